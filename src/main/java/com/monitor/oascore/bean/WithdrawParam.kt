/*
 * Parameter object pairing a money amount string with an openid string.
 */
package com.monitor.oascore.bean

data class WithdrawParam(val money: String, val openid: String)
