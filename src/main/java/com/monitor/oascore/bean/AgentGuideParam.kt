/*
 * Wraps a single guide_id string in an immutable data class value.
 */
package com.monitor.oascore.bean

data class AgentGuideParam(
    val guide_id: String
)
