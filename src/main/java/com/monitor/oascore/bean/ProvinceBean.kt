/*
 * Holds one member record; the last four fields are nullable, the rest are not.
 */
package com.monitor.oascore.bean

data class ProvinceBean(
    val member_id: String,
    val add_time: String,
    val stu_no: String,
    val realname: String,
    val stockcount: Int,
    val xlcount: Int,
    val avatar: String,
    val agentid: String?,
    val sellcount: String?,
    val tjr: String?,
    val grade: String?
)
