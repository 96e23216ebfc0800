package com.monitor.oascore.bean

//days 签到天数, coursecount 课时数, recordcount 已学习课时数, 时长单位为秒
data class RecordDetailBean(
    val days: Int,
    val coursecount: Int,
    val recordcount: Int,
    val today_watch_time: Int,
    val sum_watch_day: Int,
    val total_watch_time: Int,
    val daylist: ArrayList<LearnRecordBean>? = ArrayList(),
    val list: ArrayList<CourseSubjectBean>? = ArrayList()
)
