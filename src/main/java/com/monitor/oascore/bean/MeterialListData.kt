/*
 * Wraps the material list; data is nullable and defaults to an empty ArrayList.
 */
package com.monitor.oascore.bean

data class MeterialListData(
    val data: ArrayList<MeterialBean>? = ArrayList()
)
