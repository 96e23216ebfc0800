/*
 * Wraps the learned-course list; data is nullable and defaults to an empty ArrayList.
 */
package com.monitor.oascore.bean

data class CourseLearnedBean(
    val data: ArrayList<CourseLearnedDetailBean>? = ArrayList()
)
