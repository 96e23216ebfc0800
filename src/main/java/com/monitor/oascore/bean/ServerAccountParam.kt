/*
 * Pairs a page number with a stuno string that may be null.
 */
package com.monitor.oascore.bean

data class ServerAccountParam(val page: Int, val stuno: String?)
