/*
 * Wraps a nullable list of TeamBean that starts out as an empty list.
 */
package com.monitor.oascore.bean

data class TeamListData(
    val data: ArrayList<TeamBean>? = ArrayList()
)
