/*
 * Wraps one nonce string in a data class, which supplies equality, copy and destructuring.
 */
package com.monitor.oascore.bean

data class VerifyStringBean(val nonce: String)
