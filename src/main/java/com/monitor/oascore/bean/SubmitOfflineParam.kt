/*
 * Offline-record submission body carrying a single url string.
 */
package com.monitor.oascore.bean

data class SubmitOfflineParam(val url: String)
