package com.monitor.oascore.bean

import java.util.ArrayList

//days, daylist
data class SignDetailBean (
    val days:Int,
    val daylist:ArrayList<SignRecordBean>? = ArrayList()
)
