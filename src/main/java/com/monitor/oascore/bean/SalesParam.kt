package com.monitor.oascore.bean

//type 0--今日, 1--累计
data class SalesParam(val page: Int, val type: Int)
