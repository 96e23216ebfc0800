/*
 * Holds one dated sign-in entry; only isTodayOrFree can change after construction.
 */
package com.monitor.oascore.bean

data class SignRecordBean(
    val date_time:String,
    val issign:Int,
    var isTodayOrFree:Int//0---过去签到，1--当天未签到，2--未来签到
)
