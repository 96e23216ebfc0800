package com.monitor.oascore.bean

//percentmoney 提成, 0--线下开通
data class SalesRecordBean(
    val avatar: String,
    val nickname: String,
    val stu_no: String,
    val course_name: String,
    val pay_time: String,
    val percentmoney: Int
)
