/*
 * Wraps a nullable list of WithdrawRecordBean that starts out as an empty list.
 */
package com.monitor.oascore.bean

data class WithdrawRecordData(
    val data: ArrayList<WithdrawRecordBean>? = ArrayList()
)
