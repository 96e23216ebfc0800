/*
 * One subscriber class per request, each fixing the payload type inside BaseResponseBean and a
 * failure text. onSuccess unwraps the envelope. For String payloads it hands the view the msg text
 * instead of data; for other payloads it hands over the data field, and the catalog list gets
 * both. onFailure drops the numeric code and forwards only the message. The view is a nullable
 * property reached through safe calls, so a null view drops the result. Several classes share one
 * view callback, and the view cannot tell those requests apart by method.
 */
package com.monitor.oascore.bean

import com.monitor.oascore.retrofit.BaseSubscriber

/**
 * BasicRequestPresenter 各请求的Subscriber: 成功时把结果交给对应的View回调, 失败时交给requestFailed,
 * 连接出错时由BaseSubscriber用构造时的提示语调用showErrorMsg.
 */
class GetMineUserInfoSubscriber(presenter: BasicRequestPresenter, private val view: BasicRequestContract.View?) :
    BaseSubscriber<BaseResponseBean<UserInfoBean>>(view, "获取个人信息失败") {
    override fun onSuccess(data: BaseResponseBean<UserInfoBean>) {
        view?.getMineUserInfoSuccess(data.data)
    }

    /**
     * The numeric code is dropped here, as in every class in this file; only the message text
     * reaches the view.
     */
    override fun onFailure(code: Int, message: String) {
        view?.requestFailed(message)
    }
}

/**
 * Unwraps a NewVersionBean and passes it unchanged to checkNewVersionSuccess.
 */
class CheckNewVersionSubscriber(presenter: BasicRequestPresenter, private val view: BasicRequestContract.View?) :
    BaseSubscriber<BaseResponseBean<NewVersionBean>>(view, "检测新版本失败") {
    override fun onSuccess(data: BaseResponseBean<NewVersionBean>) {
        view?.checkNewVersionSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        view?.requestFailed(message)
    }
}

/**
 * Shares the CrActiveStatusBean payload with CheckCourseStatusSubscriber, but reports through
 * getAwardDetailSuccess.
 */
class GetAwardDetailSubscriber(presenter: BasicRequestPresenter, private val view: BasicRequestContract.View?) :
    BaseSubscriber<BaseResponseBean<CrActiveStatusBean>>(view, "获取活动状态失败") {
    override fun onSuccess(data: BaseResponseBean<CrActiveStatusBean>) {
        view?.getAwardDetailSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        view?.requestFailed(message)
    }
}

/**
 * String payload: the view gets the envelope's msg text rather than the data field, so the
 * server's message is what the user sees.
 */
class WithDrawCashSubscriber(presenter: BasicRequestPresenter, private val view: BasicRequestContract.View?) :
    BaseSubscriber<BaseResponseBean<String>>(view, "提现失败") {
    override fun onSuccess(data: BaseResponseBean<String>) {
        view?.withDrawCashSuccess(data.msg)
    }

    override fun onFailure(code: Int, message: String) {
        view?.requestFailed(message)
    }
}

/**
 * Passes the SignDetailBean payload straight to getSignDetailSuccess.
 */
class GetSignDetailSubscriber(presenter: BasicRequestPresenter, private val view: BasicRequestContract.View?) :
    BaseSubscriber<BaseResponseBean<SignDetailBean>>(view, "获取签到详情失败") {
    override fun onSuccess(data: BaseResponseBean<SignDetailBean>) {
        view?.getSignDetailSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        view?.requestFailed(message)
    }
}

/**
 * Reports through the generic requestSuccess with msg, like the other message-only results.
 */
class AddSignRecordSubscriber(presenter: BasicRequestPresenter, private val view: BasicRequestContract.View?) :
    BaseSubscriber<BaseResponseBean<String>>(view, "签到失败") {
    override fun onSuccess(data: BaseResponseBean<String>) {
        view?.requestSuccess(data.msg)
    }

    override fun onFailure(code: Int, message: String) {
        view?.requestFailed(message)
    }
}

/**
 * Coupon claims get their own callback, getCouponSuccess, which carries msg instead of the String
 * data field.
 */
class GetCouponSubscriber(presenter: BasicRequestPresenter, private val view: BasicRequestContract.View?) :
    BaseSubscriber<BaseResponseBean<String>>(view, "领取优惠券失败") {
    override fun onSuccess(data: BaseResponseBean<String>) {
        view?.getCouponSuccess(data.msg)
    }

    override fun onFailure(code: Int, message: String) {
        view?.requestFailed(message)
    }
}

/**
 * The parsed MutableList of CourseSubjectBean is passed by reference, not copied, so the view can
 * change it in place.
 */
class GetCollectListSubscriber(presenter: BasicRequestPresenter, private val view: BasicRequestContract.View?) :
    BaseSubscriber<BaseResponseBean<MutableList<CourseSubjectBean>>>(view, "获取收藏列表失败") {
    override fun onSuccess(data: BaseResponseBean<MutableList<CourseSubjectBean>>) {
        view?.getCollectListSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        view?.requestFailed(message)
    }
}

/**
 * A delete result reaches requestSuccess as msg only; no ids or payload come back.
 */
class DeleteAnyCollectSubscriber(presenter: BasicRequestPresenter, private val view: BasicRequestContract.View?) :
    BaseSubscriber<BaseResponseBean<String>>(view, "删除收藏失败") {
    override fun onSuccess(data: BaseResponseBean<String>) {
        view?.requestSuccess(data.msg)
    }

    override fun onFailure(code: Int, message: String) {
        view?.requestFailed(message)
    }
}

/**
 * Marking a message read reports only msg through requestSuccess.
 */
class ChangeAnyMessageSubscriber(presenter: BasicRequestPresenter, private val view: BasicRequestContract.View?) :
    BaseSubscriber<BaseResponseBean<String>>(view, "消息标为已读失败") {
    override fun onSuccess(data: BaseResponseBean<String>) {
        view?.requestSuccess(data.msg)
    }

    override fun onFailure(code: Int, message: String) {
        view?.requestFailed(message)
    }
}

/**
 * Delivers the teacher list as a MutableList of TeachersBean.
 */
class GetTeacherListSubscriber(presenter: BasicRequestPresenter, private val view: BasicRequestContract.View?) :
    BaseSubscriber<BaseResponseBean<MutableList<TeachersBean>>>(view, "获取教师列表失败") {
    override fun onSuccess(data: BaseResponseBean<MutableList<TeachersBean>>) {
        view?.getTeacherListSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        view?.requestFailed(message)
    }
}

/**
 * Same CrActiveStatusBean payload as GetAwardDetailSubscriber; only the callback,
 * checkCourseStatusSuccess, differs.
 */
class CheckCourseStatusSubscriber(presenter: BasicRequestPresenter, private val view: BasicRequestContract.View?) :
    BaseSubscriber<BaseResponseBean<CrActiveStatusBean>>(view, "获取课程状态失败") {
    override fun onSuccess(data: BaseResponseBean<CrActiveStatusBean>) {
        view?.checkCourseStatusSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        view?.requestFailed(message)
    }
}

class GetCatalogListSubscriber(presenter: BasicRequestPresenter, private val view: BasicRequestContract.View?) :
    BaseSubscriber<BaseResponseBean<CourseCatalogDetail>>(view, "获取课程资料失败") {
    /**
     * The only subscriber here that forwards both data and msg, because getCatalogListSuccess
     * takes two arguments.
     */
    override fun onSuccess(data: BaseResponseBean<CourseCatalogDetail>) {
        view?.getCatalogListSuccess(data.data, data.msg)
    }

    override fun onFailure(code: Int, message: String) {
        view?.requestFailed(message)
    }
}

/**
 * The msg text, not the data field, goes to getVerifyCodeSuccess.
 */
class GetVerifyCodeSubscriber(presenter: BasicRequestPresenter, private val view: BasicRequestContract.View?) :
    BaseSubscriber<BaseResponseBean<String>>(view, "获取验证码失败") {
    override fun onSuccess(data: BaseResponseBean<String>) {
        view?.getVerifyCodeSuccess(data.msg)
    }

    override fun onFailure(code: Int, message: String) {
        view?.requestFailed(message)
    }
}

/**
 * Phone-change results arrive through requestSuccess as msg.
 */
class ChangeBindPhoneSubscriber(presenter: BasicRequestPresenter, private val view: BasicRequestContract.View?) :
    BaseSubscriber<BaseResponseBean<String>>(view, "修改手机号失败") {
    override fun onSuccess(data: BaseResponseBean<String>) {
        view?.requestSuccess(data.msg)
    }

    override fun onFailure(code: Int, message: String) {
        view?.requestFailed(message)
    }
}

/**
 * Carries UserBean to phoneLoginSuccess; LoginSubscriber uses the same payload with a different
 * callback.
 */
class PhoneLoginSubscriber(presenter: BasicRequestPresenter, private val view: BasicRequestContract.View?) :
    BaseSubscriber<BaseResponseBean<UserBean>>(view, "登录失败") {
    override fun onSuccess(data: BaseResponseBean<UserBean>) {
        view?.phoneLoginSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        view?.requestFailed(message)
    }
}

/**
 * Sends msg to lABPhoneSuccess; the String data field is ignored.
 */
class LoginAndBindPhoneSubscriber(presenter: BasicRequestPresenter, private val view: BasicRequestContract.View?) :
    BaseSubscriber<BaseResponseBean<String>>(view, "绑定手机号失败") {
    override fun onSuccess(data: BaseResponseBean<String>) {
        view?.lABPhoneSuccess(data.msg)
    }

    override fun onFailure(code: Int, message: String) {
        view?.requestFailed(message)
    }
}

/**
 * A feedback submission reports msg through requestSuccess.
 */
class FeedbackSubscriber(presenter: BasicRequestPresenter, private val view: BasicRequestContract.View?) :
    BaseSubscriber<BaseResponseBean<String>>(view, "提交反馈失败") {
    override fun onSuccess(data: BaseResponseBean<String>) {
        view?.requestSuccess(data.msg)
    }

    override fun onFailure(code: Int, message: String) {
        view?.requestFailed(message)
    }
}

/**
 * Passes the ExtendQRcodeBean payload to getAgentQRcodeSuccess.
 */
class GetAgentQRcodeSubscriber(presenter: BasicRequestPresenter, private val view: BasicRequestContract.View?) :
    BaseSubscriber<BaseResponseBean<ExtendQRcodeBean>>(view, "生成推广码失败") {
    override fun onSuccess(data: BaseResponseBean<ExtendQRcodeBean>) {
        view?.getAgentQRcodeSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        view?.requestFailed(message)
    }
}

/**
 * Exchange results are message-only, reported through requestSuccess.
 */
class UseCouponExchangeSubscriber(presenter: BasicRequestPresenter, private val view: BasicRequestContract.View?) :
    BaseSubscriber<BaseResponseBean<String>>(view, "兑换课程失败") {
    override fun onSuccess(data: BaseResponseBean<String>) {
        view?.requestSuccess(data.msg)
    }

    override fun onFailure(code: Int, message: String) {
        view?.requestFailed(message)
    }
}

/**
 * Same UserBean payload and failure text as PhoneLoginSubscriber, routed to loginSuccess instead.
 */
class LoginSubscriber(presenter: BasicRequestPresenter, private val view: BasicRequestContract.View?) :
    BaseSubscriber<BaseResponseBean<UserBean>>(view, "登录失败") {
    override fun onSuccess(data: BaseResponseBean<UserBean>) {
        view?.loginSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        view?.requestFailed(message)
    }
}

/**
 * Forwards the CreateOrderBean payload to createOrderSuccess.
 */
class CreateOrderSubscriber(presenter: BasicRequestPresenter, private val view: BasicRequestContract.View?) :
    BaseSubscriber<BaseResponseBean<CreateOrderBean>>(view, "创建订单失败") {
    override fun onSuccess(data: BaseResponseBean<CreateOrderBean>) {
        view?.createOrderSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        view?.requestFailed(message)
    }
}

/**
 * Forwards the OrderPaymentBean payload to orderPaySuccess.
 */
class OrderPaySubscriber(presenter: BasicRequestPresenter, private val view: BasicRequestContract.View?) :
    BaseSubscriber<BaseResponseBean<OrderPaymentBean>>(view, "订单支付失败") {
    override fun onSuccess(data: BaseResponseBean<OrderPaymentBean>) {
        view?.orderPaySuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        view?.requestFailed(message)
    }
}

/**
 * Hands over the whole CourseLearnedBean wrapper; its nullable data list is not unpacked here.
 */
class GetCourseLearnedListSubscriber(presenter: BasicRequestPresenter, private val view: BasicRequestContract.View?) :
    BaseSubscriber<BaseResponseBean<CourseLearnedBean>>(view, "获取学习记录失败") {
    override fun onSuccess(data: BaseResponseBean<CourseLearnedBean>) {
        view?.getCourseLearnedListSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        view?.requestFailed(message)
    }
}

/**
 * Hands over the whole SalesRecordData wrapper, leaving it to the view to read the list.
 */
class GetSalesRecordListSubscriber(presenter: BasicRequestPresenter, private val view: BasicRequestContract.View?) :
    BaseSubscriber<BaseResponseBean<SalesRecordData>>(view, "获取销售记录失败") {
    override fun onSuccess(data: BaseResponseBean<SalesRecordData>) {
        view?.getSalesRecordListSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        view?.requestFailed(message)
    }
}

/**
 * Passes WithdrawRecordData unchanged to getWithdrawRecordListSuccess.
 */
class GetWithdrawRecordListSubscriber(presenter: BasicRequestPresenter, private val view: BasicRequestContract.View?) :
    BaseSubscriber<BaseResponseBean<WithdrawRecordData>>(view, "获取提现记录失败") {
    override fun onSuccess(data: BaseResponseBean<WithdrawRecordData>) {
        view?.getWithdrawRecordListSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        view?.requestFailed(message)
    }
}

/**
 * Passes MeterialListData unchanged to getMaterialListSuccess.
 */
class GetMaterialListSubscriber(presenter: BasicRequestPresenter, private val view: BasicRequestContract.View?) :
    BaseSubscriber<BaseResponseBean<MeterialListData>>(view, "获取素材列表失败") {
    override fun onSuccess(data: BaseResponseBean<MeterialListData>) {
        view?.getMaterialListSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        view?.requestFailed(message)
    }
}

/**
 * Delivers StatisticsRecordResult, which bundles a count and two nullable lists, to
 * getStatisticsListSuccess.
 */
class GetStatisticsListSubscriber(presenter: BasicRequestPresenter, private val view: BasicRequestContract.View?) :
    BaseSubscriber<BaseResponseBean<StatisticsRecordResult>>(view, "获取招生记录失败") {
    override fun onSuccess(data: BaseResponseBean<StatisticsRecordResult>) {
        view?.getStatisticsListSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        view?.requestFailed(message)
    }
}

/**
 * Delivers a single StatisticsRecordData, not the combined result, to getStatisticsResultSuccess.
 */
class GetStatisticsResultSubscriber(presenter: BasicRequestPresenter, private val view: BasicRequestContract.View?) :
    BaseSubscriber<BaseResponseBean<StatisticsRecordData>>(view, "获取招生统计失败") {
    override fun onSuccess(data: BaseResponseBean<StatisticsRecordData>) {
        view?.getStatisticsResultSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        view?.requestFailed(message)
    }
}

/**
 * Passes TeamListData unchanged to getTeamListSuccess.
 */
class GetTeamListSubscriber(presenter: BasicRequestPresenter, private val view: BasicRequestContract.View?) :
    BaseSubscriber<BaseResponseBean<TeamListData>>(view, "获取团队列表失败") {
    override fun onSuccess(data: BaseResponseBean<TeamListData>) {
        view?.getTeamListSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        view?.requestFailed(message)
    }
}

/**
 * Adding stock reports msg through requestSuccess.
 */
class AddStockSubscriber(presenter: BasicRequestPresenter, private val view: BasicRequestContract.View?) :
    BaseSubscriber<BaseResponseBean<String>>(view, "添加库存失败") {
    override fun onSuccess(data: BaseResponseBean<String>) {
        view?.requestSuccess(data.msg)
    }

    override fun onFailure(code: Int, message: String) {
        view?.requestFailed(message)
    }
}

/**
 * Adding a member reports msg through requestSuccess; nothing about the member is returned.
 */
class AddServerSubscriber(presenter: BasicRequestPresenter, private val view: BasicRequestContract.View?) :
    BaseSubscriber<BaseResponseBean<String>>(view, "添加成员失败") {
    override fun onSuccess(data: BaseResponseBean<String>) {
        view?.requestSuccess(data.msg)
    }

    override fun onFailure(code: Int, message: String) {
        view?.requestFailed(message)
    }
}

/**
 * Passes the order list as a MutableList of MyOrderBean.
 */
class GetMyOrderListSubscriber(presenter: BasicRequestPresenter, private val view: BasicRequestContract.View?) :
    BaseSubscriber<BaseResponseBean<MutableList<MyOrderBean>>>(view, "获取订单列表失败") {
    override fun onSuccess(data: BaseResponseBean<MutableList<MyOrderBean>>) {
        view?.getMyOrderListSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        view?.requestFailed(message)
    }
}

/**
 * Passes PublicCourseBean to getPublicCourseSuccess.
 */
class GetPublicCourseSubscriber(presenter: BasicRequestPresenter, private val view: BasicRequestContract.View?) :
    BaseSubscriber<BaseResponseBean<PublicCourseBean>>(view, "获取公共课程失败") {
    override fun onSuccess(data: BaseResponseBean<PublicCourseBean>) {
        view?.getPublicCourseSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        view?.requestFailed(message)
    }
}

/**
 * First of five subscribers that all end in getUserAgreementSuccess; among them only the payload
 * source and the failure text differ.
 */
class GetUserAgreementSubscriber(presenter: BasicRequestPresenter, private val view: BasicRequestContract.View?) :
    BaseSubscriber<BaseResponseBean<AgreementBean>>(view, "获取用户协议失败") {
    override fun onSuccess(data: BaseResponseBean<AgreementBean>) {
        view?.getUserAgreementSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        view?.requestFailed(message)
    }
}

/**
 * Private-agreement content also goes to getUserAgreementSuccess.
 */
class GetPrivateAgreementSubscriber(presenter: BasicRequestPresenter, private val view: BasicRequestContract.View?) :
    BaseSubscriber<BaseResponseBean<AgreementBean>>(view, "获取隐私协议失败") {
    override fun onSuccess(data: BaseResponseBean<AgreementBean>) {
        view?.getUserAgreementSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        view?.requestFailed(message)
    }
}

/**
 * About content also goes to getUserAgreementSuccess.
 */
class GetAboutAgreementSubscriber(presenter: BasicRequestPresenter, private val view: BasicRequestContract.View?) :
    BaseSubscriber<BaseResponseBean<AgreementBean>>(view, "获取关于我们失败") {
    override fun onSuccess(data: BaseResponseBean<AgreementBean>) {
        view?.getUserAgreementSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        view?.requestFailed(message)
    }
}

/**
 * Face-agreement content also goes to getUserAgreementSuccess.
 */
class GetFaceAgreementSubscriber(presenter: BasicRequestPresenter, private val view: BasicRequestContract.View?) :
    BaseSubscriber<BaseResponseBean<AgreementBean>>(view, "获取面签协议失败") {
    override fun onSuccess(data: BaseResponseBean<AgreementBean>) {
        view?.getUserAgreementSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        view?.requestFailed(message)
    }
}

/**
 * Operation-manual content also goes to getUserAgreementSuccess.
 */
class GetOperationSubscriber(presenter: BasicRequestPresenter, private val view: BasicRequestContract.View?) :
    BaseSubscriber<BaseResponseBean<AgreementBean>>(view, "获取运营手册失败") {
    override fun onSuccess(data: BaseResponseBean<AgreementBean>) {
        view?.getUserAgreementSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        view?.requestFailed(message)
    }
}

/**
 * Delivers a MutableList of CourseSubjectBean to getExchangeCourseSuccess.
 */
class GetExchangeCourseSubscriber(presenter: BasicRequestPresenter, private val view: BasicRequestContract.View?) :
    BaseSubscriber<BaseResponseBean<MutableList<CourseSubjectBean>>>(view, "获取课程列表失败") {
    override fun onSuccess(data: BaseResponseBean<MutableList<CourseSubjectBean>>) {
        view?.getExchangeCourseSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        view?.requestFailed(message)
    }
}

/**
 * Delivers a MutableList of ExpandData to getExpandListSuccess.
 */
class GetExpandListSubscriber(presenter: BasicRequestPresenter, private val view: BasicRequestContract.View?) :
    BaseSubscriber<BaseResponseBean<MutableList<ExpandData>>>(view, "获取课程列表失败") {
    override fun onSuccess(data: BaseResponseBean<MutableList<ExpandData>>) {
        view?.getExpandListSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        view?.requestFailed(message)
    }
}

/**
 * Same payload type, failure text and callback as GetExpandListSubscriber, so the view cannot tell
 * which request answered.
 */
class GetExpandList1Subscriber(presenter: BasicRequestPresenter, private val view: BasicRequestContract.View?) :
    BaseSubscriber<BaseResponseBean<MutableList<ExpandData>>>(view, "获取课程列表失败") {
    override fun onSuccess(data: BaseResponseBean<MutableList<ExpandData>>) {
        view?.getExpandListSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        view?.requestFailed(message)
    }
}

/**
 * An offline submission reports msg through requestSuccess.
 */
class SubmitOfflineSubscriber(presenter: BasicRequestPresenter, private val view: BasicRequestContract.View?) :
    BaseSubscriber<BaseResponseBean<String>>(view, "提交线下记录失败") {
    override fun onSuccess(data: BaseResponseBean<String>) {
        view?.requestSuccess(data.msg)
    }

    override fun onFailure(code: Int, message: String) {
        view?.requestFailed(message)
    }
}

/**
 * Passes RecordDetailBean to getMemberRecordSuccess.
 */
class GetMemberRecordSubscriber(presenter: BasicRequestPresenter, private val view: BasicRequestContract.View?) :
    BaseSubscriber<BaseResponseBean<RecordDetailBean>>(view, "获取学员记录失败") {
    override fun onSuccess(data: BaseResponseBean<RecordDetailBean>) {
        view?.getMemberRecordSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        view?.requestFailed(message)
    }
}

/**
 * Passes AssistantActivateInfoBean, with its counts and code list, to getAssistCardInfoSuccess.
 */
class GetAssistCardInfoSubscriber(presenter: BasicRequestPresenter, private val view: BasicRequestContract.View?) :
    BaseSubscriber<BaseResponseBean<AssistantActivateInfoBean>>(view, "获取激活码失败") {
    override fun onSuccess(data: BaseResponseBean<AssistantActivateInfoBean>) {
        view?.getAssistCardInfoSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        view?.requestFailed(message)
    }
}

/**
 * Code generation reports msg only; no generated codes reach the view from here.
 */
class GenerateCodeListSubscriber(presenter: BasicRequestPresenter, private val view: BasicRequestContract.View?) :
    BaseSubscriber<BaseResponseBean<String>>(view, "生成激活码失败") {
    override fun onSuccess(data: BaseResponseBean<String>) {
        view?.requestSuccess(data.msg)
    }

    override fun onFailure(code: Int, message: String) {
        view?.requestFailed(message)
    }
}

/**
 * Passes ProvinceListData to getOneProvinceSuccess.
 */
class GetOneProvinceSubscriber(presenter: BasicRequestPresenter, private val view: BasicRequestContract.View?) :
    BaseSubscriber<BaseResponseBean<ProvinceListData>>(view, "获取服务商列表失败") {
    override fun onSuccess(data: BaseResponseBean<ProvinceListData>) {
        view?.getOneProvinceSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        view?.requestFailed(message)
    }
}

/**
 * Shares ProvinceListData and getOneProvinceSuccess with GetOneProvinceSubscriber; only the
 * failure text differs.
 */
class GetServerAccountSubscriber(presenter: BasicRequestPresenter, private val view: BasicRequestContract.View?) :
    BaseSubscriber<BaseResponseBean<ProvinceListData>>(view, "获取合伙人列表失败") {
    override fun onSuccess(data: BaseResponseBean<ProvinceListData>) {
        view?.getOneProvinceSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        view?.requestFailed(message)
    }
}

/**
 * Delivers an ArrayList of ProvinceBean to searchAgentSuccess.
 */
class SearchAgentSubscriber(presenter: BasicRequestPresenter, private val view: BasicRequestContract.View?) :
    BaseSubscriber<BaseResponseBean<ArrayList<ProvinceBean>>>(view, "查询经纪人失败") {
    override fun onSuccess(data: BaseResponseBean<ArrayList<ProvinceBean>>) {
        view?.searchAgentSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        view?.requestFailed(message)
    }
}

/**
 * Passes HelpCompanyInfoBean to getHelpCompanyInfoSuccess.
 */
class GetHelpCompanyInfoSubscriber(presenter: BasicRequestPresenter, private val view: BasicRequestContract.View?) :
    BaseSubscriber<BaseResponseBean<HelpCompanyInfoBean>>(view, "获取内容失败") {
    override fun onSuccess(data: BaseResponseBean<HelpCompanyInfoBean>) {
        view?.getHelpCompanyInfoSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        view?.requestFailed(message)
    }
}

/**
 * Same HelpCompanyInfoBean payload and failure text as GetHelpCompanyInfoSubscriber, but calls
 * getHelpLearnSuccess.
 */
class GetHelpLearnInfoSubscriber(presenter: BasicRequestPresenter, private val view: BasicRequestContract.View?) :
    BaseSubscriber<BaseResponseBean<HelpCompanyInfoBean>>(view, "获取内容失败") {
    override fun onSuccess(data: BaseResponseBean<HelpCompanyInfoBean>) {
        view?.getHelpLearnSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        view?.requestFailed(message)
    }
}

/**
 * HelpCompanyInfoBean again, routed to getTrainSupportInfoSuccess.
 */
class GetTrainSupportInfoSubscriber(presenter: BasicRequestPresenter, private val view: BasicRequestContract.View?) :
    BaseSubscriber<BaseResponseBean<HelpCompanyInfoBean>>(view, "获取培训支持失败") {
    override fun onSuccess(data: BaseResponseBean<HelpCompanyInfoBean>) {
        view?.getTrainSupportInfoSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        view?.requestFailed(message)
    }
}

/**
 * HelpCompanyInfoBean again, routed to getHelpSupportInfoSuccess.
 */
class GetHelpSupportInfoSubscriber(presenter: BasicRequestPresenter, private val view: BasicRequestContract.View?) :
    BaseSubscriber<BaseResponseBean<HelpCompanyInfoBean>>(view, "获取内容失败") {
    override fun onSuccess(data: BaseResponseBean<HelpCompanyInfoBean>) {
        view?.getHelpSupportInfoSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        view?.requestFailed(message)
    }
}

/**
 * HelpCompanyInfoBean routed to getHelpMindInfo, a callback without the Success suffix.
 */
class GetHelpMindInfoSubscriber(presenter: BasicRequestPresenter, private val view: BasicRequestContract.View?) :
    BaseSubscriber<BaseResponseBean<HelpCompanyInfoBean>>(view, "获取内容失败") {
    override fun onSuccess(data: BaseResponseBean<HelpCompanyInfoBean>) {
        view?.getHelpMindInfo(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        view?.requestFailed(message)
    }
}

/**
 * Delivers a read-only List of AgentGuideBean to getAgencyGuideSuccess.
 */
class GetAgencyGuideSubscriber(presenter: BasicRequestPresenter, private val view: BasicRequestContract.View?) :
    BaseSubscriber<BaseResponseBean<List<AgentGuideBean>>>(view, "获取代理指引失败") {
    override fun onSuccess(data: BaseResponseBean<List<AgentGuideBean>>) {
        view?.getAgencyGuideSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        view?.requestFailed(message)
    }
}

/**
 * A reading-record submission reports msg through requestSuccess.
 */
class AddAgencyGuideSubscriber(presenter: BasicRequestPresenter, private val view: BasicRequestContract.View?) :
    BaseSubscriber<BaseResponseBean<String>>(view, "提交阅读记录失败") {
    override fun onSuccess(data: BaseResponseBean<String>) {
        view?.requestSuccess(data.msg)
    }

    override fun onFailure(code: Int, message: String) {
        view?.requestFailed(message)
    }
}

/**
 * Delivers a List of MessageItemBean to getHelpMsgListSuccess.
 */
class GetHelpMsgListSubscriber(presenter: BasicRequestPresenter, private val view: BasicRequestContract.View?) :
    BaseSubscriber<BaseResponseBean<List<MessageItemBean>>>(view, "获取通知列表失败") {
    override fun onSuccess(data: BaseResponseBean<List<MessageItemBean>>) {
        view?.getHelpMsgListSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        view?.requestFailed(message)
    }
}

/**
 * Delivers one MessageItemBean to getHelpMsgContentSuccess.
 */
class GetHelpMsgContentSubscriber(presenter: BasicRequestPresenter, private val view: BasicRequestContract.View?) :
    BaseSubscriber<BaseResponseBean<MessageItemBean>>(view, "获取通知详情失败") {
    override fun onSuccess(data: BaseResponseBean<MessageItemBean>) {
        view?.getHelpMsgContentSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        view?.requestFailed(message)
    }
}

/**
 * Passes PlayListData to getAllPlayListSuccess.
 */
class GetAllPlayListSubscriber(presenter: BasicRequestPresenter, private val view: BasicRequestContract.View?) :
    BaseSubscriber<BaseResponseBean<PlayListData>>(view, "获取播放列表失败") {
    override fun onSuccess(data: BaseResponseBean<PlayListData>) {
        view?.getAllPlayListSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        view?.requestFailed(message)
    }
}

/**
 * Recording listening time reports msg through requestSuccess.
 */
class AddPlayRecordSubscriber(presenter: BasicRequestPresenter, private val view: BasicRequestContract.View?) :
    BaseSubscriber<BaseResponseBean<String>>(view, "记录收听时长失败") {
    override fun onSuccess(data: BaseResponseBean<String>) {
        view?.requestSuccess(data.msg)
    }

    override fun onFailure(code: Int, message: String) {
        view?.requestFailed(message)
    }
}
