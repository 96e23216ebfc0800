/*
 * Exposes the app's backend calls as a single class, and each method hands its arguments straight
 * to one matching AppService method and returns that method's Flowable untouched. The helper adds
 * no scheduler choice, retry, error mapping or caching, so whatever thread or failure handling a
 * caller relies on comes from AppService or from the caller's own subscription. Most methods pass
 * a member token first and an optional parameter bean second. Every result arrives wrapped in
 * BaseResponseBean, so callers unwrap the payload and read the outcome from that wrapper.
 * getOneProvince is the only method that picks between two service calls.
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

/**
 * Takes its one dependency through the constructor and keeps no mutable state of its own, so one
 * instance can be shared across screens without calls affecting each other through it.
 */
class RetrofitHelper(private val appService: AppService) {

    /**
     * getAwardDetail and checkCourseStatus have the same signature and payload type,
     * CrActiveStatusBean, but reach different AppService methods, so swapping them changes which
     * request is made.
     */
    fun getAwardDetail(membertoken: String): Flowable<BaseResponseBean<CrActiveStatusBean>> {
        return appService.getAwardDetail(membertoken)
    }

    fun getSignDetail(membertoken: String): Flowable<BaseResponseBean<SignDetailBean>> {
        return appService.getSignDetail(membertoken)
    }

    /**
     * Write-style calls such as this one carry only a String payload, so the caller reads success
     * or failure from the BaseResponseBean wrapper rather than from a returned object.
     */
    fun addSignRecord(membertoken: String): Flowable<BaseResponseBean<String>> {
        return appService.addSignRecord(membertoken)
    }

    fun checkCourseStatus(membertoken: String): Flowable<BaseResponseBean<CrActiveStatusBean>> {
        return appService.checkCourseStatus(membertoken)
    }

    fun getCoupon(membertoken: String): Flowable<BaseResponseBean<String>> {
        return appService.getCoupon(membertoken)
    }

    fun getCollectList(membertoken: String): Flowable<BaseResponseBean<MutableList<CourseSubjectBean>>> {
        return appService.getCollectList(membertoken)
    }

    /**
     * deleteAnyCollect and changeAnyMessage both take a DeleteIdsParam and differ only in the
     * service method they reach.
     */
    fun deleteAnyCollect(  membertoken: String, param: DeleteIdsParam): Flowable<BaseResponseBean<String>> {
        return appService.deleteAnyCollect( membertoken, param)
    }

    fun changeAnyMessage(  membertoken: String, param: DeleteIdsParam): Flowable<BaseResponseBean<String>> {
        return appService.changeAnyMessage( membertoken, param)
    }

    /**
     * PageParam is the same paging bean later passed to getWithdrawRecordList and getMaterialList,
     * so a change to its fields affects all three list requests.
     */
    fun getMessageList(  membertoken: String, param: PageParam): Flowable<BaseResponseBean<MessageListData>> {
        return appService.getMessageList( membertoken, param)
    }

    fun getMessageCount(  membertoken: String): Flowable<BaseResponseBean<MessageCountBean>> {
        return appService.getMessageCount( membertoken)
    }

    fun getTeacherList(  membertoken: String): Flowable<BaseResponseBean<MutableList<TeachersBean>>> {
        return appService.getTeacherList( membertoken)
    }

    fun getMemberRecord(  membertoken: String, param: ViewStuRecordParam): Flowable<BaseResponseBean<RecordDetailBean>> {
        return appService.getMemberRecord( membertoken, param)
    }

    fun getUserActiveCourse(  membertoken: String): Flowable<BaseResponseBean<MutableList<UserActiveCourseBean>>> {
        return appService.getUserActiveCourse( membertoken)
    }

    fun getMineUserInfo(  membertoken: String): Flowable<BaseResponseBean<UserInfoBean>> {
        return appService.getMineUserInfo( membertoken)
    }

    /**
     * The four agreement getters and getOperation all return AgreementBean and take only the
     * token, so one screen can render any of them; only the service method differs.
     */
    fun getUserAgreement(  membertoken: String): Flowable<BaseResponseBean<AgreementBean>> {
        return appService.getUserAgreement( membertoken)
    }

    fun getPrivateAgreement(  membertoken: String): Flowable<BaseResponseBean<AgreementBean>> {
        return appService.getPrivateAgreement( membertoken)
    }

    fun getAboutAgreement(  membertoken: String): Flowable<BaseResponseBean<AgreementBean>> {
        return appService.getAboutAgreement( membertoken)
    }

    fun getFaceAgreement(  membertoken: String): Flowable<BaseResponseBean<AgreementBean>> {
        return appService.getFaceAgreement( membertoken)
    }

    fun getOperation(  membertoken: String): Flowable<BaseResponseBean<AgreementBean>> {
        return appService.getOperation( membertoken)
    }

    fun getPublicCourse(  membertoken: String): Flowable<BaseResponseBean<PublicCourseBean>> {
        return appService.getPublicCourse( membertoken)
    }

    fun getExchangeCourse(  membertoken: String): Flowable<BaseResponseBean<MutableList<CourseSubjectBean>>> {
        return appService.getExchangeCourse( membertoken)
    }

    /**
     * The WithdrawParam is forwarded exactly as the caller built it; this layer reads none of its
     * fields, so any checks on the request have to happen before this call.
     */
    fun withDrawCash(  membertoken: String,param: WithdrawParam): Flowable<BaseResponseBean<String>> {
        return appService.withDrawCash( membertoken,param)
    }

    fun bindChildID(  membertoken: String,param: BindStuParam): Flowable<BaseResponseBean<String>> {
        return appService.bindChildID( membertoken,param)
    }

    fun getServerOaInfo(  membertoken: String): Flowable<BaseResponseBean<ServerOaInfoBean>> {
        return appService.getServerOaInfo( membertoken)
    }


    fun useCouponExchange(  membertoken: String,param: ExchangeCourseParam): Flowable<BaseResponseBean<String>> {
        return appService.useCouponExchange( membertoken,param)
    }
    /**
     * getCourseLearnedList is the only method here that takes a CourseLearnedParam, and it yields
     * a CourseLearnedBean.
     */
    fun getCourseLearnedList(  membertoken:String,param:CourseLearnedParam): Flowable<BaseResponseBean<CourseLearnedBean>> {
      return appService.getCourseLearnedList( membertoken,param)
    }
    /**
     * addToCollect, cancelCollect and getCatalogList all take the same AddCollectParam type, so a
     * single bean built by the caller can be reused across these three requests.
     */
    fun addToCollect(  membertoken:String,param:AddCollectParam): Flowable<BaseResponseBean<String>> {
      return appService.addToCollect( membertoken,param)
    }
    fun cancelCollect(  membertoken:String,param:AddCollectParam): Flowable<BaseResponseBean<String>> {
      return appService.cancelCollect( membertoken,param)
    }
    fun getCatalogList(  membertoken:String,param:AddCollectParam): Flowable<BaseResponseBean<CourseCatalogDetail>> {
      return appService.getCatalogList( membertoken,param)
    }

    fun changeBindPhone(  membertoken:String,param:BindPhoneParam): Flowable<BaseResponseBean<String>> {
      return appService.changeBindPhone( membertoken,param)
    }

    /**
     * loginAndBindPhone and phoneLogin take the same PhoneLoginParam, but only phoneLogin returns
     * a UserBean; this one carries just a String.
     */
    fun loginAndBindPhone(  membertoken:String,param:PhoneLoginParam): Flowable<BaseResponseBean<String>> {
      return appService.loginAndBindPhone( membertoken,param)
    }

    fun phoneLogin(  membertoken:String,param:PhoneLoginParam): Flowable<BaseResponseBean<UserBean>> {
      return appService.phoneLogin( membertoken,param)
    }

    /**
     * Yields a CreateOrderBean, while orderPay below takes its own OrderPayParam and yields an
     * OrderPaymentBean.
     */
    fun createOrder(  membertoken:String,param:CreateOrderParam): Flowable<BaseResponseBean<CreateOrderBean>> {
      return appService.createOrder( membertoken,param)
    }
    /**
     * The first argument is named token here rather than membertoken, but it sits in the same
     * leading position and is passed through unchanged in the same way.
     */
    fun orderPay( token: String, param: OrderPayParam): Flowable<BaseResponseBean<OrderPaymentBean>> {
      return appService.orderPay( token,param)
    }

    fun getSalesRecordList(  membertoken:String,param:SalesParam): Flowable<BaseResponseBean<SalesRecordData>> {
      return appService.getSalesRecordList( membertoken,param)
    }

    fun getWithdrawRecordList(  membertoken:String,param:PageParam): Flowable<BaseResponseBean<WithdrawRecordData>> {
      return appService.getWithdrawRecordList( membertoken,param)
    }

    /**
     * getStatisticsList and getStatisticsResult share StatisticsParam but yield different
     * payloads, StatisticsRecordResult and StatisticsRecordData respectively.
     */
    fun getStatisticsList(  membertoken:String,param:StatisticsParam): Flowable<BaseResponseBean<StatisticsRecordResult>> {
      return appService.getStatisticsList( membertoken,param)
    }
    fun getStatisticsResult(  membertoken:String,param:StatisticsParam): Flowable<BaseResponseBean<StatisticsRecordData>> {
      return appService.getStatisticsResult( membertoken,param)
    }
    fun getTeamList(  membertoken:String,param:SearchTeamParam): Flowable<BaseResponseBean<TeamListData>> {
      return appService.getTeamList( membertoken,param)
    }

    /**
     * addStock and addServer each return only a String payload, so nothing about the created
     * record comes back through this helper.
     */
    fun addStock(  membertoken:String,param: AddStockParam): Flowable<BaseResponseBean<String>> {
      return appService.addStock( membertoken,param)
    }
    fun addServer(  membertoken:String,param: AddServerParam): Flowable<BaseResponseBean<String>> {
        return appService.addServer( membertoken,param)
    }

    fun getMaterialList(  membertoken:String,param:PageParam): Flowable<BaseResponseBean<MeterialListData>> {
        return appService.getMaterialList( membertoken,param)
    }

    /**
     * Unlike most list calls here, the payload is a bare MutableList of MyOrderBean rather than a
     * wrapping data bean.
     */
    fun getMyOrderList( token: String, param: MyOrderParam): Flowable<BaseResponseBean<MutableList<MyOrderBean>>> {
        return appService.getMyOrderList(token,param)
    }
    fun getAssistCardInfo( token: String, param: CardCodeParam): Flowable<BaseResponseBean<AssistantActivateInfoBean>> {
        return appService.getAssistCardInfo(token,param)
    }
    /**
     * generateCodeList takes a GenerateCodeParam, but its payload is a single String rather than a
     * list type.
     */
    fun generateCodeList( token: String, param: GenerateCodeParam): Flowable<BaseResponseBean<String>> {
        return appService.generateCodeList(token,param)
    }

    fun getVerifyCode(  membertoken:String,param:VerifyCodeParam): Flowable<BaseResponseBean<String>> {
        return appService.getVerifyCode( membertoken,param)
    }
    fun feedback(  membertoken:String,param:FeedbackParam): Flowable<BaseResponseBean<String>> {
        return appService.feedback( membertoken,param)
    }
    fun getAgentQRcode(  membertoken:String,param:ExtendQRcodeParam): Flowable<BaseResponseBean<ExtendQRcodeBean>> {
        return appService.getAgentQRcode( membertoken,param)
    }
    /**
     * Login is the only call that takes a whole header map instead of a token string; the map and
     * the LoginParam are forwarded as given.
     */
    fun login(  headers:Map<String, String>,parm:LoginParam): Flowable<BaseResponseBean<UserBean>> {
        return appService.login( headers,parm)
    }

    /**
     * checkNewVersion is the only method here with no token argument at all, so it needs nothing
     * from the caller beyond the NewVersionParam.
     */
    fun checkNewVersion(  param:NewVersionParam): Flowable<BaseResponseBean<NewVersionBean>> {
        return appService.checkNewVersion( param)
    }

    /**
     * getExpandList and getExpandList1 share a signature and payload type but call separate
     * AppService methods, so callers must pick the one matching the request they need.
     */
    fun getExpandList(  membertoken:String): Flowable<BaseResponseBean<MutableList<ExpandData>>> {
        return appService.getExpandList( membertoken)
    }

    fun getExpandList1(  membertoken:String): Flowable<BaseResponseBean<MutableList<ExpandData>>> {
        return appService.getExpandList1( membertoken)
    }
    /**
     * submitOffline returns only a String payload, and the SubmitOfflineParam is forwarded as the
     * caller built it.
     */
    fun submitOffline(  membertoken:String,param: SubmitOfflineParam): Flowable<BaseResponseBean<String>> {
        return appService.submitOffline( membertoken,param)
    }

    /**
     * isProvinceServer 1 asks for the same-province list, any other value for the same-city list.
     */
    fun getOneProvince( isProvinceServer: Int, membertoken:String,param: OneProvinceParam): Flowable<BaseResponseBean<ProvinceListData>> {
        // Only the exact value 1 selects getProvinceAgent; 0, 2 or -1 all fall to getCityAgent.
        // Both branches receive the same token and param and share the ProvinceListData payload,
        // so the caller handles either result the same way.
        return if (isProvinceServer == 1) appService.getProvinceAgent( membertoken,param) else appService.getCityAgent( membertoken,param)
    }
    /**
     * getServerAccount returns the same ProvinceListData type as getOneProvince, though it takes a
     * ServerAccountParam instead of a OneProvinceParam.
     */
    fun getServerAccount(  membertoken:String,param: ServerAccountParam): Flowable<BaseResponseBean<ProvinceListData>> {
        return appService.getServerAccount( membertoken,param)
    }
    /**
     * searchAgent's payload is an ArrayList of ProvinceBean, a different shape from the
     * ProvinceListData the two methods above return.
     */
    fun searchAgent(  membertoken:String,param: SearchAgentParam): Flowable<BaseResponseBean<ArrayList<ProvinceBean>>> {
        return appService.searchAgent( membertoken,param)
    }
    /**
     * This and the next four help getters all take a HelpCompanyInfoParam and yield a
     * HelpCompanyInfoBean; only the AppService method each one calls differs.
     */
    fun getHelpCompanyInfo(  membertoken:String,param: HelpCompanyInfoParam): Flowable<BaseResponseBean<HelpCompanyInfoBean>> {
        return appService.getHelpCompanyInfo( membertoken,param)
    }
    fun getHelpLearnInfo(  membertoken:String,param: HelpCompanyInfoParam): Flowable<BaseResponseBean<HelpCompanyInfoBean>> {
        return appService.getHelpLearnInfo( membertoken,param)
    }
    fun getTrainSupportInfo(  membertoken:String,param: HelpCompanyInfoParam): Flowable<BaseResponseBean<HelpCompanyInfoBean>> {
        return appService.getTrainSupportInfo( membertoken,param)
    }
    fun getHelpSupportInfo(  membertoken:String,param: HelpCompanyInfoParam): Flowable<BaseResponseBean<HelpCompanyInfoBean>> {
        return appService.getHelpSupportInfo( membertoken,param)
    }
    fun getHelpMindInfo(  membertoken:String,param: HelpCompanyInfoParam): Flowable<BaseResponseBean<HelpCompanyInfoBean>> {
        return appService.getHelpMindInfo( membertoken,param)
    }
    /**
     * getAgencyGuide reads a List of AgentGuideBean, and addAgencyGuide writes one entry through
     * an AgentGuideParam.
     */
    fun getAgencyGuide(  membertoken:String): Flowable<BaseResponseBean<List<AgentGuideBean>>> {
        return appService.getAgencyGuide( membertoken)
    }
    fun addAgencyGuide(  membertoken:String,param: AgentGuideParam): Flowable<BaseResponseBean<String>> {
        return appService.addAgencyGuide( membertoken,param)
    }
    /**
     * getHelpMsgList returns a List of MessageItemBean, and getHelpMsgContent returns a single
     * MessageItemBean selected by a HelperMsgParam.
     */
    fun getHelpMsgList(  membertoken:String): Flowable<BaseResponseBean<List<MessageItemBean>>> {
        return appService.getHelpMsgList( membertoken)
    }
    fun getHelpMsgContent(  membertoken:String,param: HelperMsgParam): Flowable<BaseResponseBean<MessageItemBean>> {
        return appService.getHelpMsgContent( membertoken,param)
    }
    /**
     * getAllPlayList reads a PlayListData page through a PlayListParam, and addPlayRecord writes
     * an AddRecordParam and returns only a String payload.
     */
    fun getAllPlayList(  membertoken:String,param: PlayListParam): Flowable<BaseResponseBean<PlayListData>> {
        return appService.getAllPlayList( membertoken,param)
    }
    fun addPlayRecord(  membertoken:String,param: AddRecordParam): Flowable<BaseResponseBean<String>> {
        return appService.addPlayRecord( membertoken,param)
    }
}
