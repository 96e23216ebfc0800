/*
 * Wraps the message list; data is nullable and defaults to an empty ArrayList.
 */
package com.monitor.oascore.bean

data class MessageListData(
    val data: ArrayList<MessageItemBean>? = ArrayList()
)
