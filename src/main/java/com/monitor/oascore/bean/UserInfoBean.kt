/*
 * Immutable record of five string fields describing one user's profile.
 */
package com.monitor.oascore.bean

data class UserInfoBean(
    val avatar: String,
    val nickname: String,
    val stu_no: String,
    val mobile: String,
    val isoa: String
)
