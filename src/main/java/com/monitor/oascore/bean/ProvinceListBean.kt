/*
 * Pairs a string id with a province name, both non-null.
 */
package com.monitor.oascore.bean

data class ProvinceListBean(val id:String, val province:String)
