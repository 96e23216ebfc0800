package com.monitor.oascore.bean

//isoa 1--家长, 2/3/4--代理; isbind 0--未绑定学员
data class UserBean(
    val userid: String,
    val token: String,
    val isoa: String,
    var mobile: String,
    var isbind: Int
)
