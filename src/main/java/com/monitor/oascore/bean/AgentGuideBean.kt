/*
 * Bundles four immutable strings with the isread integer in one data class.
 */
package com.monitor.oascore.bean

data class AgentGuideBean(
    val id: String,
    val oaguide_logo: String,
    val oaguide_name: String,
    val oaguide_html: String,
    val isread: Int
)
