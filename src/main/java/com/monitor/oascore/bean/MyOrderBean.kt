package com.monitor.oascore.bean

import java.io.Serializable

//pay_status 0--待支付, 1--已支付, 2--已完成
data class MyOrderBean(
    val orderid: String,
    val money: String,
    val add_time: String,
    val pay_status: Int,
    val course_name: String,
    val course_brief: String,
    val course_pic: String,
    val name: String,
    val mobile: String,
    val address: String
) : Serializable
