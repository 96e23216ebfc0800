/*
 * Request body naming the student number to bind, used by bindChildID.
 */
package com.monitor.oascore.bean

data class BindStuParam(val stu_no: String)
