package com.monitor.oascore.bean

//type 1--验证原手机号, 2--绑定新手机号
data class BindPhoneParam(val mobile: String, val code: String, val type: String)
