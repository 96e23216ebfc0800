/*
 * Only download is var, so it can change after construction, while name and video cannot.
 */
package com.monitor.oascore.bean

data class HelpVideoList(
    val name: String,
    val video: String,
    var download: Boolean
)
