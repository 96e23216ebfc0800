/*
 * Login request body of openid, nickname, headimgurl, sex and unionid.
 */
package com.monitor.oascore.bean

data class LoginParam(
    val openid: String,
    val nickname: String,
    val headimgurl: String,
    val sex: Int,
    val unionid: String
)
