/*
 * Generic response envelope of a status code, msg text and a typed data payload.
 */
package com.monitor.oascore.bean

data class BaseResponseBean<T>(
    val code: Int,
    val msg: String,
    val data: T
)
