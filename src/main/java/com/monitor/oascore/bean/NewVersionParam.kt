/*
 * Version-check request body of apptype and version, both sent as strings.
 */
package com.monitor.oascore.bean

data class NewVersionParam(val apptype: String, val version: String)
