/*
 * Groups mobile, nonce, the Int sj and a signature into one read-only value.
 */
package com.monitor.oascore.bean

data class VerifyStringParam(
    val mobile: String,
    val nonce: String,
    val sj: Int,
    val signature: String
)
