package com.monitor.oascore.bean

//stockcount 库存, vouchercount 激活码总数, total 当前类型的个数
data class AssistantActivateInfoBean(
    val stockcount: Int,
    val vouchercount: Int,
    val total: Int,
    val data: ArrayList<AssistantActivateBean>? = ArrayList()
)
