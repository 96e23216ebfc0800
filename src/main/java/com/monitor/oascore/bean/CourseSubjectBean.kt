package com.monitor.oascore.bean

import java.io.Serializable

//course_status 0--未学习, 1--正在学习, 2--已学习
data class CourseSubjectBean(
    val course_id: String,
    val coursename: String,
    val brief_title: String,
    val pic_url: String,
    val course_status: Int,
    val course_resource_title: String
) : Serializable
