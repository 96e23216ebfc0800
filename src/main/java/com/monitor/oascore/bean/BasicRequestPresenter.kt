/*
 * Turns each request in BasicRequestContract.Presenter into a network call through RetrofitHelper
 * and sends the reply to a subscriber made for that request. Every method follows the same path:
 * RetrofitHelper builds the stream from the caller's arguments, compose applies the transformer
 * returned by rxSchedulerHelper, subscribeWith attaches a new subscriber built from this presenter
 * and the current mView, and addSubscribe from RxPresenter receives that subscriber. No method
 * returns a value or reads the reply itself, so results reach the view only through the subscriber
 * classes. The state the methods share is the inherited mView and whatever addSubscribe keeps.
 */
package com.monitor.oascore.bean

import com.monitor.oascore.retrofit.RetrofitHelper
import com.monitor.oascore.retrofit.RxPresenter
import com.monitor.oascore.rx.rxSchedulerHelper
import javax.inject.Inject

class BasicRequestPresenter @Inject constructor(val retrofitHelper:RetrofitHelper)
    :RxPresenter<BasicRequestContract.View>(),BasicRequestContract.Presenter<BasicRequestContract.View>{

    /**
     * The token goes to RetrofitHelper unchanged. Nothing here checks for an empty or blank value,
     * so such input reaches the request as it is.
     */
    override fun getMineUserInfo(membertoken:String) {
        // subscribeWith hands back the same subscriber object it was given, so addSubscribe
        // receives this GetMineUserInfoSubscriber instance itself. mView is read at the moment of
        // this call, so the subscriber is built with whatever view is attached then.
        addSubscribe(retrofitHelper.getMineUserInfo(membertoken)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetMineUserInfoSubscriber(this,mView)))
    }

    /**
     * This method takes no token, unlike most methods here, so the whole request is described by
     * the NewVersionParam object.
     */
    override fun checkNewVersion(param: NewVersionParam) {
        addSubscribe(retrofitHelper.checkNewVersion(param)
                .compose(rxSchedulerHelper())
                .subscribeWith(CheckNewVersionSubscriber(this,mView)))
    }

    /**
     * Calling this twice starts two independent subscriptions, each with its own subscriber and
     * each passed to addSubscribe. Nothing in this method cancels or merges an earlier request
     * that is still running.
     */
    override fun getAwardDetail(token:String) {
        addSubscribe(retrofitHelper.getAwardDetail(token)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetAwardDetailSubscriber(this,mView)))
    }

    /**
     * The token and the WithdrawParam are forwarded in the same order RetrofitHelper.withDrawCash
     * declares them. compose has to come before subscribeWith because subscribeWith ends the
     * chain, so a transformer applied after it would not be possible.
     */
    override fun withDrawCash(token:String,param:WithdrawParam) {
        addSubscribe(retrofitHelper.withDrawCash(token,param)
                .compose(rxSchedulerHelper())
                .subscribeWith(WithDrawCashSubscriber(this,mView)))
    }

    /**
     * getSignDetail and addSignRecord take only a token and differ only in the helper method and
     * subscriber class they use.
     */
    override fun getSignDetail(token:String) {
        addSubscribe(retrofitHelper.getSignDetail(token)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetSignDetailSubscriber(this,mView)))
    }

    override fun addSignRecord(token:String) {
        addSubscribe(retrofitHelper.addSignRecord(token)
                .compose(rxSchedulerHelper())
                .subscribeWith(AddSignRecordSubscriber(this,mView)))
    }

    /**
     * The pattern here is the same as in the other token-only methods, so adding a new one means
     * three matching parts: a RetrofitHelper method, a subscriber class taking (presenter, view),
     * and this wrapper.
     */
    override fun getCoupon(token:String) {
        addSubscribe(retrofitHelper.getCoupon(token)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetCouponSubscriber(this,mView)))
    }

    override fun getCollectList(token:String) {
        addSubscribe(retrofitHelper.getCollectList(token)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetCollectListSubscriber(this,mView)))
    }

    /**
     * DeleteIdsParam is shared with changeAnyMessage, so a change to that type affects the body of
     * both requests.
     */
    override fun deleteAnyCollect(membertoken:String,param:DeleteIdsParam) {
        addSubscribe(retrofitHelper.deleteAnyCollect(membertoken,param)
                .compose(rxSchedulerHelper())
                .subscribeWith(DeleteAnyCollectSubscriber(this,mView)))
    }

    override fun changeAnyMessage(membertoken:String, param: DeleteIdsParam) {
        addSubscribe(retrofitHelper.changeAnyMessage(membertoken,param)
                .compose(rxSchedulerHelper())
                .subscribeWith(ChangeAnyMessageSubscriber(this,mView)))
    }

    /**
     * getTeacherList and checkCourseStatus both send only the member token, and each result goes
     * to its own subscriber type.
     */
    override fun getTeacherList(membertoken:String) {
        addSubscribe(retrofitHelper.getTeacherList(membertoken)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetTeacherListSubscriber(this,mView)))
    }

    override fun checkCourseStatus(membertoken:String) {
        addSubscribe(retrofitHelper.checkCourseStatus(membertoken)
                .compose(rxSchedulerHelper())
                .subscribeWith(CheckCourseStatusSubscriber(this,mView)))
    }

    /**
     * This reuses AddCollectParam as the request body for the catalog list rather than a type of
     * its own, so that class shapes this request too.
     */
    override fun getCatalogList(membertoken:String,param:AddCollectParam) {
        addSubscribe(retrofitHelper.getCatalogList(membertoken,param)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetCatalogListSubscriber(this,mView)))
    }

    /**
     * The verify-code and bind-phone calls each take a token plus a parameter object, and neither
     * one depends on the result of the other here. Any order between them has to be kept by the
     * caller.
     */
    override fun getVerifyCode(membertoken:String,param:VerifyCodeParam) {
        addSubscribe(retrofitHelper.getVerifyCode(membertoken, param)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetVerifyCodeSubscriber(this,mView)))
    }

    override fun changeBindPhone(membertoken:String,param:BindPhoneParam) {
        addSubscribe(retrofitHelper.changeBindPhone(membertoken, param)
                .compose(rxSchedulerHelper())
                .subscribeWith(ChangeBindPhoneSubscriber(this,mView)))
    }

    /**
     * phoneLogin and loginAndBindPhone take the same PhoneLoginParam. They differ only in the
     * RetrofitHelper method called and the subscriber that handles the reply.
     */
    override fun phoneLogin(membertoken:String,param: PhoneLoginParam) {
        addSubscribe(retrofitHelper.phoneLogin(membertoken, param)
                .compose(rxSchedulerHelper())
                .subscribeWith(PhoneLoginSubscriber(this,mView)))
    }

    override fun loginAndBindPhone(membertoken:String,param: PhoneLoginParam) {
        addSubscribe(retrofitHelper.loginAndBindPhone(membertoken, param)
                .compose(rxSchedulerHelper())
                .subscribeWith(LoginAndBindPhoneSubscriber(this,mView)))
    }

    /**
     * Feedback follows the same chain: the request is built, then transformed, then subscribed,
     * and the subscriber is passed to addSubscribe.
     */
    override fun feedback(membertoken:String,param: FeedbackParam) {
        addSubscribe(retrofitHelper.feedback(membertoken, param)
                .compose(rxSchedulerHelper())
                .subscribeWith(FeedbackSubscriber(this,mView)))
    }

    /**
     * The token and ExtendQRcodeParam go to RetrofitHelper unchanged, and GetAgentQRcodeSubscriber
     * receives the reply.
     */
    override fun getAgentQRcode(token:String,param: ExtendQRcodeParam) {
        addSubscribe(retrofitHelper.getAgentQRcode(token, param)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetAgentQRcodeSubscriber(this,mView)))
    }

    override fun useCouponExchange(membertoken:String,param: ExchangeCourseParam) {
        addSubscribe(retrofitHelper.useCouponExchange(membertoken, param)
                .compose(rxSchedulerHelper())
                .subscribeWith(UseCouponExchangeSubscriber(this,mView)))
    }

    /**
     * Only this method passes a header map in place of a token. The map reaches
     * RetrofitHelper.login as given, so an empty map means no extra headers are added at this
     * level.
     */
    override fun login(headers: Map<String, String>, parm: LoginParam) {
        addSubscribe(retrofitHelper.login(headers,parm)
                .compose(rxSchedulerHelper())
                .subscribeWith(LoginSubscriber(this,mView)))
    }

    /**
     * Order creation and payment are separate calls with separate subscribers. Any sequence
     * between createOrder and orderPay has to be driven from outside this class.
     */
    override fun createOrder(membertoken:String,parm:CreateOrderParam) {
        addSubscribe(retrofitHelper.createOrder(membertoken,parm)
                .compose(rxSchedulerHelper())
                .subscribeWith(CreateOrderSubscriber(this,mView)))
    }


    override fun orderPay(token:String, param: OrderPayParam) {
        addSubscribe(retrofitHelper.orderPay(token,param)
                .compose(rxSchedulerHelper())
                .subscribeWith(OrderPaySubscriber(this,mView)))
    }

    /**
     * The paging or filter values in CourseLearnedParam are passed through untouched, and no
     * default is applied here.
     */
    override fun getCourseLearnedList(membertoken:String, param: CourseLearnedParam) {
        addSubscribe(retrofitHelper.getCourseLearnedList(membertoken,param)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetCourseLearnedListSubscriber(this,mView)))
    }

    override fun getSalesRecordList(membertoken:String,param:SalesParam) {
        addSubscribe(retrofitHelper.getSalesRecordList(membertoken,param)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetSalesRecordListSubscriber(this,mView)))
    }

    /**
     * getWithdrawRecordList and getMaterialList both take PageParam, so one page object shape
     * serves both lists.
     */
    override fun getWithdrawRecordList(membertoken:String,param:PageParam) {
        addSubscribe(retrofitHelper.getWithdrawRecordList(membertoken,param)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetWithdrawRecordListSubscriber(this,mView)))
    }

    override fun getMaterialList(membertoken:String,param:PageParam) {
        addSubscribe(retrofitHelper.getMaterialList(membertoken,param)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetMaterialListSubscriber(this,mView)))
    }

    /**
     * getStatisticsList and getStatisticsResult send the same StatisticsParam to two different
     * helper methods. A caller may therefore reuse one parameter object for both requests.
     */
    override fun getStatisticsList(membertoken:String,param:StatisticsParam) {
        addSubscribe(retrofitHelper.getStatisticsList(membertoken,param)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetStatisticsListSubscriber(this,mView)))
    }

    override fun getStatisticsResult(membertoken:String,param:StatisticsParam) {
        addSubscribe(retrofitHelper.getStatisticsResult(membertoken,param)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetStatisticsResultSubscriber(this,mView)))
    }

    /**
     * The search criteria in SearchTeamParam are forwarded unchanged.
     */
    override fun getTeamList(membertoken:String,param:SearchTeamParam) {
        addSubscribe(retrofitHelper.getTeamList(membertoken,param)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetTeamListSubscriber(this,mView)))
    }

    /**
     * addStock and addServer each send their own parameter type. Their replies go to separate
     * subscribers.
     */
    override fun addStock(membertoken:String,param:AddStockParam) {
        addSubscribe(retrofitHelper.addStock(membertoken,param)
                .compose(rxSchedulerHelper())
                .subscribeWith(AddStockSubscriber(this,mView)))
    }

    override fun addServer(membertoken:String,param: AddServerParam) {
        addSubscribe(retrofitHelper.addServer(membertoken,param)
                .compose(rxSchedulerHelper())
                .subscribeWith(AddServerSubscriber(this,mView)))
    }

    /**
     * This takes a token and MyOrderParam like the other list methods and adds nothing to them.
     */
    override fun getMyOrderList(token:String,param:MyOrderParam) {
        addSubscribe(retrofitHelper.getMyOrderList(token,param)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetMyOrderListSubscriber(this,mView)))
    }

    /**
     * The four agreement getters take only the member token. They differ only in the helper method
     * called and the subscriber type used.
     */
    override fun getPublicCourse(membertoken:String) {
        addSubscribe(retrofitHelper.getPublicCourse(membertoken)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetPublicCourseSubscriber(this,mView)))
    }

    override fun getUserAgreement(membertoken:String) {
        addSubscribe(retrofitHelper.getUserAgreement(membertoken)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetUserAgreementSubscriber(this,mView)))
    }

    override fun getPrivateAgreement(membertoken:String) {
        addSubscribe(retrofitHelper.getPrivateAgreement(membertoken)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetPrivateAgreementSubscriber(this,mView)))
    }

    override fun getAboutAgreement(membertoken:String) {
        addSubscribe(retrofitHelper.getAboutAgreement(membertoken)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetAboutAgreementSubscriber(this,mView)))
    }

    override fun getFaceAgreement(membertoken:String) {
        addSubscribe(retrofitHelper.getFaceAgreement(membertoken)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetFaceAgreementSubscriber(this,mView)))
    }

    /**
     * getOperation and getExchangeCourse follow the same token-only pattern.
     */
    override fun getOperation(membertoken:String) {
        addSubscribe(retrofitHelper.getOperation(membertoken)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetOperationSubscriber(this,mView)))
    }

    override fun getExchangeCourse(membertoken:String) {
        addSubscribe(retrofitHelper.getExchangeCourse(membertoken)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetExchangeCourseSubscriber(this,mView)))
    }

    /**
     * getExpandList and getExpandList1 share the same signature. They differ only in the helper
     * method and the subscriber class, so each reply is handled separately.
     */
    override fun getExpandList(membertoken: String) {
        addSubscribe(retrofitHelper.getExpandList(membertoken)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetExpandListSubscriber(this,mView)))
    }

    override fun getExpandList1(membertoken: String) {
        addSubscribe(retrofitHelper.getExpandList1(membertoken)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetExpandList1Subscriber(this,mView)))
    }

    /**
     * The SubmitOfflineParam object is forwarded as the request body together with the token.
     */
    override fun submitOffline(membertoken: String,param: SubmitOfflineParam) {
        addSubscribe(retrofitHelper.submitOffline(membertoken, param)
                .compose(rxSchedulerHelper())
                .subscribeWith(SubmitOfflineSubscriber(this,mView)))
    }

    /**
     * getMemberRecord and getAssistCardInfo each wrap one helper call and pass their parameter
     * object unchanged.
     */
    override fun getMemberRecord(membertoken:String,param:ViewStuRecordParam) {
        addSubscribe(retrofitHelper.getMemberRecord(membertoken,param)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetMemberRecordSubscriber(this,mView)))
    }

    override fun getAssistCardInfo(membertoken:String,param:CardCodeParam) {
        addSubscribe(retrofitHelper.getAssistCardInfo(membertoken, param)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetAssistCardInfoSubscriber(this,mView)))
    }

    /**
     * generateCodeList passes GenerateCodeParam unchanged to RetrofitHelper.
     */
    override fun generateCodeList(membertoken:String,param:GenerateCodeParam) {
        addSubscribe(retrofitHelper.generateCodeList(membertoken, param)
                .compose(rxSchedulerHelper())
                .subscribeWith(GenerateCodeListSubscriber(this,mView)))
    }

    /**
     * This is the only method with an extra leading Int argument. It is passed to RetrofitHelper
     * unchanged and in first position, and no range check is made here.
     */
    override fun getOneProvince(isProvinceServer:Int,token:String,param:OneProvinceParam) {
        addSubscribe(retrofitHelper.getOneProvince(isProvinceServer,token,param)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetOneProvinceSubscriber(this,mView)))
    }

    /**
     * getServerAccount and searchAgent each take a token and a parameter object. Their replies go
     * to separate subscribers.
     */
    override fun getServerAccount(token:String,param:ServerAccountParam) {
        addSubscribe(retrofitHelper.getServerAccount(token,param)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetServerAccountSubscriber(this,mView)))
    }

    override fun searchAgent(token:String,param:SearchAgentParam) {
        addSubscribe(retrofitHelper.searchAgent(token,param)
                .compose(rxSchedulerHelper())
                .subscribeWith(SearchAgentSubscriber(this,mView)))
    }

    /**
     * This is one of five methods that take HelpCompanyInfoParam. A change to that type affects
     * getHelpCompanyInfo, getHelpLearnInfo, getTrainSupportInfo, getHelpSupportInfo and
     * getHelpMindInfo together.
     */
    override fun getHelpCompanyInfo(token:String,param:HelpCompanyInfoParam) {
        addSubscribe(retrofitHelper.getHelpCompanyInfo(token,param)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetHelpCompanyInfoSubscriber(this,mView)))
    }

    override fun getHelpLearnInfo(token:String,param:HelpCompanyInfoParam) {
        addSubscribe(retrofitHelper.getHelpLearnInfo(token,param)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetHelpLearnInfoSubscriber(this,mView)))
    }

    override fun getTrainSupportInfo(token:String,param:HelpCompanyInfoParam) {
        addSubscribe(retrofitHelper.getTrainSupportInfo(token,param)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetTrainSupportInfoSubscriber(this,mView)))
    }

    override fun getHelpSupportInfo(token:String,param:HelpCompanyInfoParam) {
        addSubscribe(retrofitHelper.getHelpSupportInfo(token,param)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetHelpSupportInfoSubscriber(this,mView)))
    }

    override fun getHelpMindInfo(token:String,param:HelpCompanyInfoParam) {
        addSubscribe(retrofitHelper.getHelpMindInfo(token,param)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetHelpMindInfoSubscriber(this,mView)))
    }

    /**
     * getAgencyGuide reads with only a token, while addAgencyGuide sends an AgentGuideParam. Each
     * has its own subscriber.
     */
    override fun getAgencyGuide(token:String) {
        addSubscribe(retrofitHelper.getAgencyGuide(token)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetAgencyGuideSubscriber(this,mView)))
    }

    override fun addAgencyGuide(token:String,param:AgentGuideParam) {
        addSubscribe(retrofitHelper.addAgencyGuide(token,param)
                .compose(rxSchedulerHelper())
                .subscribeWith(AddAgencyGuideSubscriber(this,mView)))
    }

    /**
     * The message list call takes only the token, while the content call also needs a
     * HelperMsgParam.
     */
    override fun getHelpMsgList(token:String) {
        addSubscribe(retrofitHelper.getHelpMsgList(token)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetHelpMsgListSubscriber(this,mView)))
    }

    override fun getHelpMsgContent(token:String,param:HelperMsgParam) {
        addSubscribe(retrofitHelper.getHelpMsgContent(token,param)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetHelpMsgContentSubscriber(this,mView)))
    }

    /**
     * getAllPlayList and addPlayRecord are independent requests. Recording playback does not wait
     * for the list to load here.
     */
    override fun getAllPlayList(token:String,param:PlayListParam) {
        addSubscribe(retrofitHelper.getAllPlayList(token,param)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetAllPlayListSubscriber(this,mView)))
    }

    /**
     * This is the last wrapper in the class. Like every other method here it hands a fresh
     * subscriber built with this presenter and the current mView to addSubscribe, and it returns
     * nothing.
     */
    override fun addPlayRecord(token:String,param:AddRecordParam) {
        addSubscribe(retrofitHelper.addPlayRecord(token,param)
                .compose(rxSchedulerHelper())
                .subscribeWith(AddPlayRecordSubscriber(this,mView)))
    }
}
