/*
 * Request body carrying a single code string.
 */
package com.monitor.oascore.bean

data class HelpCompanyInfoParam(val code: String)
