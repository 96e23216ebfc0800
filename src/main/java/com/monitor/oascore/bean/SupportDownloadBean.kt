/*
 * Pairs a fixed Int img with a downloading flag that stays mutable after construction.
 */
package com.monitor.oascore.bean

data class SupportDownloadBean(
    val img: Int,
    var downloading: Boolean //是否在下载中
)
