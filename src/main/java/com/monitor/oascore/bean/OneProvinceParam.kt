/*
 * Carries a page number and a stu_no string that may be null.
 */
package com.monitor.oascore.bean

data class OneProvinceParam(
    val page: Int,
    val stu_no: String?
)
