package com.monitor.oascore.bean

/**
 * 图片文字搜索请求回参
 */
data class BaseResponseBean3(
    val error_code: String,
    val error_msg: String,
    val log_id: String,
    val result: SearchParentBean
)
