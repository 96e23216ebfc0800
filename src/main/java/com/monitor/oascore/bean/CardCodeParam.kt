package com.monitor.oascore.bean

//type 1--已使用, 0--未使用; voucher_no 要查询的激活码
data class CardCodeParam(val page: Int, val type: Int, val voucher_no: String)
