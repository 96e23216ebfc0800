package com.monitor.oascore.bean

//content 协议内容(html)
data class AgreementBean(val content: String)
