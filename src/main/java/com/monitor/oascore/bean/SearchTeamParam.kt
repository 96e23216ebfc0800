/*
 * Team search request body of a page number and a stu_no string.
 */
package com.monitor.oascore.bean

data class SearchTeamParam(val page: Int, val stu_no: String)
