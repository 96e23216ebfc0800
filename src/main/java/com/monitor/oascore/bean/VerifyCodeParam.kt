/*
 * Parameter object whose single field carries the mobile number as a string.
 */
package com.monitor.oascore.bean

data class VerifyCodeParam(val mobile: String)
