/*
 * Learning-record query by course_id and page; member_id may be null.
 */
package com.monitor.oascore.bean

data class CourseLearnedParam(val course_id: String, val page: Int, val member_id: String?)
