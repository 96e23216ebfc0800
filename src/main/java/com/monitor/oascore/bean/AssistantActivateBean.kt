/*
 * One activation-code record; isCopy is its only mutable field, tracking whether it was copied.
 */
package com.monitor.oascore.bean

data class AssistantActivateBean(
    val voucher_no: String,
    val avatar: String,
    val nickname: String,
    val stu_no: String,
    val course_id: String,
    val course_name: String,
    val active_time: String,
    var isCopy: Boolean //是否已复制
)
