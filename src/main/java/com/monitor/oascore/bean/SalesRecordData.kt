/*
 * Wraps sales records; data is nullable and defaults to an empty ArrayList.
 */
package com.monitor.oascore.bean

data class SalesRecordData(
    val data: ArrayList<SalesRecordBean>? = ArrayList()
)
