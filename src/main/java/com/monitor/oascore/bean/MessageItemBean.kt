package com.monitor.oascore.bean

//addtime 帮助消息时间, add_time 代理消息时间, is_read 0--未读
data class MessageItemBean(
    val id: String,
    val title: String,
    val content: String,
    val pic: String,
    val addtime: String,
    val add_time: String,
    val is_read: Int
)
