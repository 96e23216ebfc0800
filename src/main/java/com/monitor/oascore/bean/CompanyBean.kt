/*
 * Immutable record of provinces, count, province_name and company_name that can be passed through
 * Java serialization.
 */
package com.monitor.oascore.bean

import java.io.Serializable

data class CompanyBean(
    val provinces: String, val count: Int, val province_name: String,
    val company_name: String
):Serializable
