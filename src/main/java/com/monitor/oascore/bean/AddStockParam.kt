/*
 * Request body carrying agentid and count, both sent as strings.
 */
package com.monitor.oascore.bean

data class AddStockParam(val agentid: String, val count: String)
