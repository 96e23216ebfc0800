/*
 * Declares the app's remote API as Retrofit calls, each returning a Flowable of BaseResponseBean
 * that wraps the endpoint's own data type. Retrofit's create turns this interface into an
 * implementation; with an RxJava 2 call adapter, no request goes out until the Flowable is
 * subscribed. When a BaseSubscriber is used to subscribe, it reads the code field of that wrapper
 * to choose between success, failure and the forced re-login on 402. Apart from login and
 * checkNewVersion, each method takes the member token as its first argument and sends it in the
 * membertoken header, with a request body after it where the endpoint needs one.
 */
package com.monitor.oascore.retrofit

import com.monitor.oascore.bean.AddCollectParam
import com.monitor.oascore.bean.AddRecordParam
import com.monitor.oascore.bean.AddServerParam
import com.monitor.oascore.bean.AddStockParam
import com.monitor.oascore.bean.AgentGuideBean
import com.monitor.oascore.bean.AgentGuideParam
import com.monitor.oascore.bean.AgreementBean
import com.monitor.oascore.bean.AssistantActivateInfoBean
import com.monitor.oascore.bean.BaseResponseBean
import com.monitor.oascore.bean.BindPhoneParam
import com.monitor.oascore.bean.BindStuParam
import com.monitor.oascore.bean.CardCodeParam
import com.monitor.oascore.bean.CourseCatalogDetail
import com.monitor.oascore.bean.CourseLearnedBean
import com.monitor.oascore.bean.CourseLearnedParam
import com.monitor.oascore.bean.CourseSubjectBean
import com.monitor.oascore.bean.CrActiveStatusBean
import com.monitor.oascore.bean.CreateOrderBean
import com.monitor.oascore.bean.CreateOrderParam
import com.monitor.oascore.bean.DeleteIdsParam
import com.monitor.oascore.bean.ExchangeCourseParam
import com.monitor.oascore.bean.ExpandData
import com.monitor.oascore.bean.ExtendQRcodeBean
import com.monitor.oascore.bean.ExtendQRcodeParam
import com.monitor.oascore.bean.FeedbackParam
import com.monitor.oascore.bean.GenerateCodeParam
import com.monitor.oascore.bean.HelpCompanyInfoBean
import com.monitor.oascore.bean.HelpCompanyInfoParam
import com.monitor.oascore.bean.HelperMsgParam
import com.monitor.oascore.bean.LoginParam
import com.monitor.oascore.bean.MessageCountBean
import com.monitor.oascore.bean.MessageItemBean
import com.monitor.oascore.bean.MessageListData
import com.monitor.oascore.bean.MeterialListData
import com.monitor.oascore.bean.MyOrderBean
import com.monitor.oascore.bean.MyOrderParam
import com.monitor.oascore.bean.NewVersionBean
import com.monitor.oascore.bean.NewVersionParam
import com.monitor.oascore.bean.OneProvinceParam
import com.monitor.oascore.bean.OrderPayParam
import com.monitor.oascore.bean.OrderPaymentBean
import com.monitor.oascore.bean.PageParam
import com.monitor.oascore.bean.PhoneLoginParam
import com.monitor.oascore.bean.PlayListData
import com.monitor.oascore.bean.PlayListParam
import com.monitor.oascore.bean.ProvinceBean
import com.monitor.oascore.bean.ProvinceListData
import com.monitor.oascore.bean.PublicCourseBean
import com.monitor.oascore.bean.RecordDetailBean
import com.monitor.oascore.bean.SalesParam
import com.monitor.oascore.bean.SalesRecordData
import com.monitor.oascore.bean.SearchAgentParam
import com.monitor.oascore.bean.SearchTeamParam
import com.monitor.oascore.bean.ServerAccountParam
import com.monitor.oascore.bean.ServerOaInfoBean
import com.monitor.oascore.bean.SignDetailBean
import com.monitor.oascore.bean.StatisticsParam
import com.monitor.oascore.bean.StatisticsRecordData
import com.monitor.oascore.bean.StatisticsRecordResult
import com.monitor.oascore.bean.SubmitOfflineParam
import com.monitor.oascore.bean.TeachersBean
import com.monitor.oascore.bean.TeamListData
import com.monitor.oascore.bean.UserActiveCourseBean
import com.monitor.oascore.bean.UserBean
import com.monitor.oascore.bean.UserInfoBean
import com.monitor.oascore.bean.VerifyCodeParam
import com.monitor.oascore.bean.ViewStuRecordParam
import com.monitor.oascore.bean.WithdrawParam
import com.monitor.oascore.bean.WithdrawRecordData

import io.reactivex.Flowable

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * Every method is a POST to a path that starts with ./ and ends with /, so Retrofit resolves it
 * against the base URL's directory; Retrofit requires that base URL to end in a slash. Some
 * endpoints are declared more than once with different result types: coursestatus for
 * checkCourseStatus and getAwardDetail, agentmemberlist for getStatisticsList and
 * getStatisticsResult with the same StatisticsParam, and favlist for getCollectList with no body
 * and deleteAnyCollect with a DeleteIdsParam. Each reply is decoded into the type named by the
 * method that was called, so changing one bean of a pair leaves the other unchanged. login takes a
 * whole header map instead of the token, and checkNewVersion sends no header.
 */
interface AppService {
    /*设备登录*/
    @POST("./ktfagentlog/")
    fun login(@HeaderMap headers: Map<String, String>, @Body param: LoginParam): Flowable<BaseResponseBean<UserBean>>

    /*检测版本*/
    @POST("./ver/")
    fun checkNewVersion(@Body param: NewVersionParam): Flowable<BaseResponseBean<NewVersionBean>>

    /*获取agreement*/
    @POST("./agreement/")
    fun getUserAgreement(@Header("membertoken") token: String): Flowable<BaseResponseBean<AgreementBean>>

    /*获取facerecognition*/
    @POST("./facerecognition/")
    fun getFaceAgreement(@Header("membertoken") token: String): Flowable<BaseResponseBean<AgreementBean>>

    /*会员绑定学员*/
    @POST("./bindstu/")
    fun bindChildID(@Header("membertoken") token: String, @Body param: BindStuParam): Flowable<BaseResponseBean<String>>

    /*会员课程发放*/
    @POST("./getcoupon/")
    fun getCoupon(@Header("membertoken") token: String): Flowable<BaseResponseBean<String>>

    /*获取验证码*/
    @POST("./smscode/")
    fun getVerifyCode(@Header("membertoken") token: String, @Body param: VerifyCodeParam): Flowable<BaseResponseBean<String>>

    /*手机号登录*/
    @POST("./mobilelogin/")
    fun phoneLogin(@Header("membertoken") token: String, @Body param: PhoneLoginParam): Flowable<BaseResponseBean<UserBean>>

    /*手机号绑定*/
    @POST("./mobilebind/")
    fun loginAndBindPhone(@Header("membertoken") token: String, @Body param: PhoneLoginParam): Flowable<BaseResponseBean<String>>

    /*接口获取私密协议*/
    @POST("./conceal/")
    fun getPrivateAgreement(@Header("membertoken") token: String): Flowable<BaseResponseBean<AgreementBean>>

    /*接口获取关于我们*/
    @POST("./about/")
    fun getAboutAgreement(@Header("membertoken") token: String): Flowable<BaseResponseBean<AgreementBean>>

    /*接口获取个人信息*/
    @POST("./pmemberinfo/")
    fun getMineUserInfo(@Header("membertoken") token: String): Flowable<BaseResponseBean<UserInfoBean>>


    /*接口获取课程状态*/
    @POST("./coursestatus/")
    fun checkCourseStatus(@Header("membertoken") token: String): Flowable<BaseResponseBean<CrActiveStatusBean>>

    /*接口获取课程状态*/
    @POST("./coursestatus/")
    fun getAwardDetail(@Header("membertoken") token: String): Flowable<BaseResponseBean<CrActiveStatusBean>>

    /*接口获取用户已激活课程*/
    @POST("./membercourse/")
    fun getUserActiveCourse(@Header("membertoken") token: String): Flowable<BaseResponseBean<MutableList<UserActiveCourseBean>>>

    /*接口获取课程目录*/
    @POST("./courseresourcelist/")
    fun getCatalogList(@Header("membertoken") token: String, @Body param: AddCollectParam): Flowable<BaseResponseBean<CourseCatalogDetail>>

    /* 获取公开课id bean*/
    @POST("./coursegkk/")
    fun getPublicCourse(@Header("membertoken") token: String): Flowable<BaseResponseBean<PublicCourseBean>>

    /* 获取授权老师列表*/
    @POST("./managerlist/")
    fun getTeacherList(@Header("membertoken") token: String): Flowable<BaseResponseBean<MutableList<TeachersBean>>>

    /* 获取代理信息*/
    @POST("./agentindex/")
    fun getServerOaInfo(@Header("membertoken") token: String): Flowable<BaseResponseBean<ServerOaInfoBean>>

    /* 获取代理操作指引*/
    @POST("./agentabout/")
    fun getOperation(@Header("membertoken") token: String): Flowable<BaseResponseBean<AgreementBean>>

    /* 生成渠道二维码*/
    @POST("./qrcode/")
    fun getAgentQRcode(@Header("membertoken") token: String, @Body param: ExtendQRcodeParam): Flowable<BaseResponseBean<ExtendQRcodeBean>>

    /* 获取代理消息数量*/
    @POST("./unreadmessagecount/")
    fun getMessageCount(@Header("membertoken") token: String): Flowable<BaseResponseBean<MessageCountBean>>

    /* 获取代理消息列表*/
    @POST("./agentmessage/")
    fun getMessageList(@Header("membertoken") token: String, @Body param: PageParam): Flowable<BaseResponseBean<MessageListData>>

    /* 消息标为已读*/
    @POST("./readmessges/")
    fun changeAnyMessage(@Header("membertoken") token: String, @Body param: DeleteIdsParam): Flowable<BaseResponseBean<String>>

    /* 收藏列表*/
    @POST("./favlist/")
    fun getCollectList(@Header("membertoken") token: String): Flowable<BaseResponseBean<MutableList<CourseSubjectBean>>>

    /* 课程列表*/
    @POST("./courselist/")
    fun getExpandList(@Header("membertoken") token: String): Flowable<BaseResponseBean<MutableList<ExpandData>>>

    /* 课程列表*/
    @POST("./courselist1/")
    fun getExpandList1(@Header("membertoken") token: String): Flowable<BaseResponseBean<MutableList<ExpandData>>>

    /* 添加收藏*/
    @POST("./addfav/")
    fun addToCollect(@Header("membertoken") token: String, @Body param: AddCollectParam): Flowable<BaseResponseBean<String>>

    /* 益品答疑列表*/
    @POST("./materiallist/")
    fun getMaterialList(@Header("membertoken") token: String, @Body param: PageParam): Flowable<BaseResponseBean<MeterialListData>>

    /* 取消收藏*/
    @POST("./delresourcefav/")
    fun cancelCollect(@Header("membertoken") token: String, @Body param: AddCollectParam): Flowable<BaseResponseBean<String>>

    /* 批量删除收藏*/
    @POST("./favlist/")
    fun deleteAnyCollect(@Header("membertoken") token: String, @Body param: DeleteIdsParam): Flowable<BaseResponseBean<String>>

    /* 成员记录*/
    @POST("./agentmemberlist/")
    fun getStatisticsList(@Header("membertoken") token: String, @Body param: StatisticsParam): Flowable<BaseResponseBean<StatisticsRecordResult>>

    /* 成员记录统计结果*/
    @POST("./agentmemberlist/")
    fun getStatisticsResult(@Header("membertoken") token: String, @Body param: StatisticsParam): Flowable<BaseResponseBean<StatisticsRecordData>>

    /* 放给代理的课程列表  CourseSubjectBean*/
    @POST("./couponcourselist/")
    fun getExchangeCourse(@Header("membertoken") token: String): Flowable<BaseResponseBean<MutableList<CourseSubjectBean>>>

    /* 课程答疑课时学习时长记录的bean*/
    @POST("./stucoursedetail/")
    fun getCourseLearnedList(@Header("membertoken") token: String, @Body param: CourseLearnedParam): Flowable<BaseResponseBean<CourseLearnedBean>>

    /*使用兑换券来兑课*/
    @POST("./usecoupon/")
    fun useCouponExchange(@Header("membertoken") token: String, @Body param: ExchangeCourseParam): Flowable<BaseResponseBean<String>>

    /*反馈与建议*/
    @POST("./feedback/")
    fun feedback(@Header("membertoken") token: String, @Body param: FeedbackParam): Flowable<BaseResponseBean<String>>

    /* 获取成员信息*/
    @POST("./studetail/")
    fun getMemberRecord(@Header("membertoken") token: String, @Body param: ViewStuRecordParam): Flowable<BaseResponseBean<RecordDetailBean>>

    /*代理打卡记录*/
    @POST("./signrecord/")
    fun getSignDetail(@Header("membertoken") token: String): Flowable<BaseResponseBean<SignDetailBean>>

    /*代理打卡*/
    @POST("./addsign/")
    fun addSignRecord(@Header("membertoken") token: String): Flowable<BaseResponseBean<String>>

    /*代理我的订单列表*/
    @POST("./memberorder/")
    fun getMyOrderList(@Header("membertoken") token: String, @Body param: MyOrderParam): Flowable<BaseResponseBean<MutableList<MyOrderBean>>>

    /*创建订单*/
    @POST("./createorder/")
    fun createOrder(@Header("membertoken") token: String, @Body param: CreateOrderParam): Flowable<BaseResponseBean<CreateOrderBean>>

    /*订单支付*/
    @POST("./payorder/")
    fun orderPay(@Header("membertoken") token: String, @Body param: OrderPayParam): Flowable<BaseResponseBean<OrderPaymentBean>>

    /* 提现记录列表*/
    @POST("./agentcashlist/")
    fun getWithdrawRecordList(@Header("membertoken") token: String, @Body param: PageParam): Flowable<BaseResponseBean<WithdrawRecordData>>

    /* 销售记录列表*/
    @POST("./todaymoney/")
    fun getSalesRecordList(@Header("membertoken") token: String, @Body param: SalesParam): Flowable<BaseResponseBean<SalesRecordData>>

    /*提交离线上传记录*/
    @POST("./adagentshare/")
    fun submitOffline(@Header("membertoken") token: String, @Body param: SubmitOfflineParam): Flowable<BaseResponseBean<String>>

    /*兑换券码列表*/
    @POST("./agentvoucherlist/")
    fun getAssistCardInfo(@Header("membertoken") token: String, @Body param: CardCodeParam): Flowable<BaseResponseBean<AssistantActivateInfoBean>>

    /*添加渠道成员*/
    @POST("./addteammember/")
    fun addServer(@Header("membertoken") token: String, @Body param: AddServerParam): Flowable<BaseResponseBean<String>>

    /*查询渠道成员*/
    @POST("./agentteam/")
    fun getTeamList(@Header("membertoken") token: String, @Body param: SearchTeamParam): Flowable<BaseResponseBean<TeamListData>>

    /*迁移学员*/
    @POST("./resetmobile/")
    fun changeBindPhone(@Header("membertoken") token: String, @Body param: BindPhoneParam): Flowable<BaseResponseBean<String>>

    /*提现*/
    @POST("./requestcash/")
    fun withDrawCash(@Header("membertoken") token: String, @Body param: WithdrawParam): Flowable<BaseResponseBean<String>>

    /*添加stock*/
    @POST("./addstock/")
    fun addStock(@Header("membertoken") token: String, @Body param: AddStockParam): Flowable<BaseResponseBean<String>>

    /*生成兑换码*/
    @POST("./addagentvoucher/")
    fun generateCodeList(@Header("membertoken") token: String, @Body param: GenerateCodeParam): Flowable<BaseResponseBean<String>>

    /*同省服务商列表*/
    @POST("./provinceagent/")
    fun getProvinceAgent(@Header("membertoken") token: String, @Body param: OneProvinceParam): Flowable<BaseResponseBean<ProvinceListData>>

    /*同市服务商列表*/
    @POST("./cityagent/")
    fun getCityAgent(@Header("membertoken") token: String, @Body param: OneProvinceParam): Flowable<BaseResponseBean<ProvinceListData>>

    /*我名下的合伙人*/
    @POST("./serveraccount/")
    fun getServerAccount(@Header("membertoken") token: String, @Body param: ServerAccountParam): Flowable<BaseResponseBean<ProvinceListData>>

    /*学号查询经纪人*/
    @POST("./searchagent/")
    fun searchAgent(@Header("membertoken") token: String, @Body param: SearchAgentParam): Flowable<BaseResponseBean<ArrayList<ProvinceBean>>>

    /*助手-公司介绍等内容*/
    @POST("./helpcompany/")
    fun getHelpCompanyInfo(@Header("membertoken") token: String, @Body param: HelpCompanyInfoParam): Flowable<BaseResponseBean<HelpCompanyInfoBean>>

    /*助手-学习内容*/
    @POST("./helplearn/")
    fun getHelpLearnInfo(@Header("membertoken") token: String, @Body param: HelpCompanyInfoParam): Flowable<BaseResponseBean<HelpCompanyInfoBean>>

    /*培训支持*/
    @POST("./trainsupport/")
    fun getTrainSupportInfo(@Header("membertoken") token: String, @Body param: HelpCompanyInfoParam): Flowable<BaseResponseBean<HelpCompanyInfoBean>>

    /*创业支持*/
    @POST("./helpsupport/")
    fun getHelpSupportInfo(@Header("membertoken") token: String, @Body param: HelpCompanyInfoParam): Flowable<BaseResponseBean<HelpCompanyInfoBean>>

    /*心得视频*/
    @POST("./helpmind/")
    fun getHelpMindInfo(@Header("membertoken") token: String, @Body param: HelpCompanyInfoParam): Flowable<BaseResponseBean<HelpCompanyInfoBean>>

    /*代理指引列表*/
    @POST("./oaguide/")
    fun getAgencyGuide(@Header("membertoken") token: String): Flowable<BaseResponseBean<List<AgentGuideBean>>>

    /*代理指引标为已读*/
    @POST("./addoaguide/")
    fun addAgencyGuide(@Header("membertoken") token: String, @Body param: AgentGuideParam): Flowable<BaseResponseBean<String>>

    /*助手通知列表*/
    @POST("./oanotice/")
    fun getHelpMsgList(@Header("membertoken") token: String): Flowable<BaseResponseBean<List<MessageItemBean>>>

    /*助手通知详情*/
    @POST("./oanoticedetail/")
    fun getHelpMsgContent(@Header("membertoken") token: String, @Body param: HelperMsgParam): Flowable<BaseResponseBean<MessageItemBean>>

    /*音频播放列表*/
    @POST("./audiolist/")
    fun getAllPlayList(@Header("membertoken") token: String, @Body param: PlayListParam): Flowable<BaseResponseBean<PlayListData>>

    /*记录收听时长*/
    @POST("./addaudiorecord/")
    fun addPlayRecord(@Header("membertoken") token: String, @Body param: AddRecordParam): Flowable<BaseResponseBean<String>>
}
