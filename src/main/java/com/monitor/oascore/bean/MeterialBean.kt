package com.monitor.oascore.bean

//isnew 0--旧, img 图片/视频地址
data class MeterialBean(
    val img: String,
    val content: String,
    val isnew: Int
)
