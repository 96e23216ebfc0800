/*
 * Holds one audio entry whose listen_time and isPlay fields stay mutable after construction.
 */
package com.monitor.oascore.bean

data class PlayListBean(
    val id: String,
    val quarter_id: String,
    val audio: String,
    val title: String,
    val add_time: String,
    val quarter: String,
    var listen_time: Int,
    val status: Int,
    var isPlay: Int // 是否正在播放
)
