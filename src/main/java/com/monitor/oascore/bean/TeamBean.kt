/*
 * Immutable record for one team member: five string or text fields plus two integer counts.
 */
package com.monitor.oascore.bean

data class TeamBean(
    val agentid: String,
    val avatar: String,
    val realname: String,
    val stu_no: String,
    val stockcount: Int,
    val sellcount: Int
)
