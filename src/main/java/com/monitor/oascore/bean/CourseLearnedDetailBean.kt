package com.monitor.oascore.bean

//watch_time 课时时长, watched_time 已学习时长
data class CourseLearnedDetailBean(
    val course_resource_title: String,
    val watch_time: Int,
    val watched_time: Int
)
