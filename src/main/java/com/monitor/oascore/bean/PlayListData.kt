/*
 * Carries one page of PlayListBean items plus paging counts and a separate info entry.
 */
package com.monitor.oascore.bean

data class PlayListData(
    val total: Int,
    val per_page: Int,
    val current_page: Int,
    val last_page: Int,
    val data: ArrayList<PlayListBean>? = ArrayList(),
    val info: PlayListBean
)
