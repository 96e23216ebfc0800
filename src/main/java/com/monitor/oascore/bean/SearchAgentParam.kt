/*
 * Wraps a single stu_no string, which may be null.
 */
package com.monitor.oascore.bean

data class SearchAgentParam(val stu_no: String?)
