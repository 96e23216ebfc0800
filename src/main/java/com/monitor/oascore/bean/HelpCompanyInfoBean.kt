/*
 * videolist can be null only when null is passed; when omitted, it defaults to an empty ArrayList.
 */
package com.monitor.oascore.bean

data class HelpCompanyInfoBean(
    val video: String?,//当前视频地址
    val videolist: ArrayList<HelpVideoList>? = ArrayList()
)
