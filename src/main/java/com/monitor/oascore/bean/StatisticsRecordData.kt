/*
 * Wraps statistics rows; data is nullable and defaults to an empty ArrayList.
 */
package com.monitor.oascore.bean

data class StatisticsRecordData(
    val data: ArrayList<StatisticsRecordBean>? = ArrayList()
)
