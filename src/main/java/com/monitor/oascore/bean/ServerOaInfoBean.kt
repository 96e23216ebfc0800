package com.monitor.oascore.bean

import java.io.Serializable

//todaymoney --- * 今日新增结算分成
//monthmoney --- * 本月结算分成(不含上月)
//lastmonthmoney --- * 上月结算分成
//stockcount --- * 现股指标数
//totalmoney --- * 累计结算分成
//cashedmoney --- * 已提现的销售额分成
//cashmoney --- * 目前可提现销售额分成
//province_sort --- * 省公司排行
data class ServerOaInfoBean(
    val todaymoney: String,
    val monthmoney: String,
    val lastmonthmoney: String,
    val stockcount: String,
    val totalmoney: String,
    val cashedmoney: String,
    val cashmoney: String,
    val province_sort: ArrayList<CompanyBean>?
) : Serializable
