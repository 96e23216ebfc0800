/*
 * One shareable course entry; only isWechat is mutable and selects the share target.
 */
package com.monitor.oascore.bean

data class ExpandBean(
    val course_id: String,
    val course_name: String,
    val name1: String,
    val brief: String,
    val pic_url: String,
    val cate_pic: String,
    var isWechat: Boolean //分享到微信好友还是朋友圈
)
