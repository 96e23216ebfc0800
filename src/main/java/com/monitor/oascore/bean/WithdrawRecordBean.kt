package com.monitor.oascore.bean

//status 0--提现失败, 1--提现成功
data class WithdrawRecordBean(
    val avatar: String,
    val nickname: String,
    val money: String,
    val status: Int
)
