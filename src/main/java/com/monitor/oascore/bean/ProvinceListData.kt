/*
 * Holds one page of ProvinceBean records plus paging counts; data defaults to empty but may be
 * null.
 */
package com.monitor.oascore.bean

data class ProvinceListData(
    val total: Int,
    val per_page: Int,
    val current_page: Int,
    val last_page: Int,
    val data: ArrayList<ProvinceBean>? = ArrayList()
)
