/*
 * Holds audio_id, listen_time and status as one immutable data class value.
 */
package com.monitor.oascore.bean

data class AddRecordParam(
    val audio_id: String,
    val listen_time: Int,
    val status : Int
)
