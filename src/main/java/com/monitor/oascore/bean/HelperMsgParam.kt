/*
 * Wraps a single noticeid string in an immutable data class value.
 */
package com.monitor.oascore.bean

data class HelperMsgParam(
    val noticeid: String
)
