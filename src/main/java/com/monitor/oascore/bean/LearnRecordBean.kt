package com.monitor.oascore.bean

//sum_watch_times 当天观看时长(秒)
data class LearnRecordBean(val sum_watch_times: Int)
