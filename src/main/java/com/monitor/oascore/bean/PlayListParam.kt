/*
 * Bundles three integer fields: islisten, isorder and the page number.
 */
package com.monitor.oascore.bean

data class PlayListParam(val islisten: Int, val isorder: Int,val page:Int)
