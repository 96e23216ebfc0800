/*
 * Immutable value pairing a name string with a video string, compared by both fields.
 */
package com.monitor.oascore.bean

data class StudentPoster(
    val name: String,
    val video: String
)
