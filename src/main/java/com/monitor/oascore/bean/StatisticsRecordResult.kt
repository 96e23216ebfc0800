package com.monitor.oascore.bean

//count 学员累计, list 订单报名, list1 激活码报名
data class StatisticsRecordResult(
    val count: Int,
    val list: StatisticsRecordData?,
    val list1: StatisticsRecordData?
)
