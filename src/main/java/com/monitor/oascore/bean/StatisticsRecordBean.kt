package com.monitor.oascore.bean

/**
 * pay_time holds an amount in yuan, not a time, and as an Int it only carries whole yuan;
 * active_time stays a String.
 */
data class StatisticsRecordBean(
    val member_id:String,
    val stu_member_id:String,
    val avatar:String,
    val type:Int,
    val course_id:String,
    val mobile:String,
    val pay_time:Int,
    val ppid:String,
    val typename:String,
    val coursename:String,
    val stu_no:String,
    val nickname:String,
    val voucher_no:String,
    val active_time:String,
    val agent_id:String
)

/*
*member_id---跟单员ID
* stu_member_id---学生ID
*avatar---头像
*type---类型(1--半年结算,2--代理结算(老学生翻新),3-机构结算)
*course_id---课程ID
*mobile---手机号码
*pay_time---支付金额(元)
*ppid---协议编号
*typename---类型名称(单课,轮课,机构)
*coursename---课程名称
*stu_no---学号
*nickname---昵称
*voucher_no---代金券/商品券
*active_time---激活时间
*agent_id---经纪人ID
*
* */
