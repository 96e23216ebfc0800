/*
 * Parameter object whose single field carries the member_id as a string.
 */
package com.monitor.oascore.bean

data class ViewStuRecordParam(val member_id: String)
