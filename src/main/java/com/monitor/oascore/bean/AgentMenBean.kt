package com.monitor.oascore.bean

import java.io.Serializable

/**
 * Serializable with no serialVersionUID, so adding or removing fields changes the default serial
 * ID.
 */
data class AgentMenBean(
    val count: Int,
    val id: String,/** 经纪人id**/
    val province: String,/** 省份**/
    val company: String,/** 公司**/
    val realname: String,/** 名称**/
    val add_time: String,/** 加入平台时间**/
    val avatar: String,/**经纪人头像**/
    val stars: Float /**评星数**/
) : Serializable
