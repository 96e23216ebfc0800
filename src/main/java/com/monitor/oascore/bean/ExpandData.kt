package com.monitor.oascore.bean

//online 0--线上, 1--线下
data class ExpandData(
    val name1: String,
    var online: Int,
    val course: ArrayList<ExpandBean>? = ArrayList()
)
