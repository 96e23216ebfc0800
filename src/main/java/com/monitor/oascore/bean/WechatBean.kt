package com.monitor.oascore.bean

//微信授权后由WXEntryActivity填入; money 提现金额
data class WechatBean(
    var openid: String? = null,
    var wechatNickName: String? = null,
    var headimgurl: String? = null,
    var sex: Int = 0,
    var unionid: String? = null,
    var money: String? = null
)
