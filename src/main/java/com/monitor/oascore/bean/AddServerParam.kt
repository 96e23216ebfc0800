package com.monitor.oascore.bean

//stu_no 要添加的成员学号
data class AddServerParam(val stu_no: String)
