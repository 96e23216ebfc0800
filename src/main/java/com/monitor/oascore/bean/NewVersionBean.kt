package com.monitor.oascore.bean

//link 新版本下载地址, 为空表示已是最新版本
data class NewVersionBean(val link: String)
