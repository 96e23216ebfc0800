package com.monitor.oascore.bean

//starttime 起始时间戳 否
//endtime   结束时间戳 否
//stuno     学号 否
//page      页码 否
data class StatisticsParam(
    val starttime:String?,
    val endtime:String?,
    val stuno:String?,
    val page:Int
)
