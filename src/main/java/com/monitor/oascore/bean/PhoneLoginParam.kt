/*
 * Phone login request body made of the mobile and code strings.
 */
package com.monitor.oascore.bean

data class PhoneLoginParam(val mobile: String, val code: String)
