/*
 * Defines the contract between screens and a presenter for this app's network requests, grouped as
 * two nested interfaces. A screen calls a method on Presenter, and results come back as calls on
 * View. Success callbacks receive a typed result object. The few failure callbacks receive only a
 * String. Every Presenter method returns Unit, so a caller never gets data from the call itself.
 * Every View method has an empty default body, so an implementer overrides only the results it
 * handles.
 */
package com.monitor.oascore.bean

/**
 * The outer class has no members of its own and is never instantiated for its behaviour; it only
 * namespaces the pair, so callers write BasicRequestContract.View and
 * BasicRequestContract.Presenter.
 */
class BasicRequestContract {
    /**
     * Each callback here has a body, even if empty, so Kotlin treats none as abstract. An
     * implementing screen compiles with zero overrides. Any result delivered to a callback it
     * didn't override is silently dropped rather than failing.
     */
    interface View : BaseContract.BaseView {
        /**
         * This is the generic failure path carrying only a message. Apart from it, just
         * getMineUserInfoFailed and getCatalogListFailed are failure callbacks tied to a specific
         * request, so most requests have no dedicated failure hook in View.
         */
        fun requestFailed(msg: String) {}
        //固定提示框
        fun requestSuccess(msg: String) {}
        //登录
        fun loginSuccess(data: UserBean) {}

        //获取我的-- 个人信息
        fun getMineUserInfoSuccess(data: UserInfoBean) {}
        /**
         * Although the parameter is named data, it is a plain String, unlike the UserInfoBean
         * delivered to the success callback above. An override should treat it as a message, not
         * as user details.
         */
        fun getMineUserInfoFailed(data: String) {}

        //绑定手机号/修改手机号
        fun lABPhoneSuccess(msg: String) {}

        //获取招生扩学
        fun getExpandListSuccess(data: MutableList<ExpandData>) {}
        /**
         * The comment above belongs to getExpandListSuccess. This callback delivers the
         * ExtendQRcodeBean for the promotion-code request getAgentQRcode, which takes an
         * ExtendQRcodeParam in Presenter.
         */
        fun getAgentQRcodeSuccess(data: ExtendQRcodeBean) {}

        //获取招生记录列表
        fun getStatisticsListSuccess(data: StatisticsRecordResult) {}

        //获取招生统计
        fun getStatisticsResultSuccess(data: StatisticsRecordData) {}

        //获取教材列表
        fun getMaterialListSuccess(data: MeterialListData) {}

        //登录步骤-获取验证码
        fun getVerifyCodeSuccess(msg: String) {}

        //手机号验证
        fun phoneLoginSuccess(data: UserBean) {}

        //获取教师列表
        fun getTeacherListSuccess(data: MutableList<TeachersBean>) {}

        //用户协议-检查是否已经认证
        fun getUserAgreementSuccess(data: AgreementBean) {}

        //获取团队列表
        fun getTeamListSuccess(data: TeamListData) {}

        //公共课程列表
        fun getPublicCourseSuccess(data: PublicCourseBean) {}

        //销售记录列表
        fun getSalesRecordListSuccess(data: SalesRecordData) {}

        //获取活动状态
        fun getAwardDetailSuccess(data: CrActiveStatusBean) {}

        //获取活动状态
        fun checkCourseStatusSuccess(data: CrActiveStatusBean){}

        //获取大礼包
        fun getAssistCardInfoSuccess(data: AssistantActivateInfoBean) {}

        //获取我的课程
        fun getCourseLearnedListSuccess(data: CourseLearnedBean) {}

        //观课-查看学生记录
        fun getMemberRecordSuccess(data: RecordDetailBean) {}

        //签到详情
        fun getSignDetailSuccess(data: SignDetailBean) {}

        //使用优惠券
        fun getCouponSuccess(msg: String) {}

        //app 升级
        fun checkNewVersionSuccess(data: NewVersionBean) {}

        //我的收藏 列表
        fun getCollectListSuccess(data: MutableList<CourseSubjectBean>) {}

        //课程资料
        fun getCatalogListSuccess(data: CourseCatalogDetail, msg: String) {}
        /**
         * This pairs with getCatalogListSuccess, the only success callback that also carries a
         * message string alongside its data. A screen showing course materials therefore gets text
         * on both paths.
         */
        fun getCatalogListFailed(msg: String) {}

        //我的订单
        fun getMyOrderListSuccess(data: MutableList<MyOrderBean>) {}

        //我的课程科目列表
        fun getExchangeCourseSuccess(data: MutableList<CourseSubjectBean>) {}

        //提现
        fun withDrawCashSuccess(msg: String) {}

        //提现记录
        fun getWithdrawRecordListSuccess(data: WithdrawRecordData) {}

        //创建订单
        fun createOrderSuccess(data: CreateOrderBean) {}
        /**
         * This callback delivers an OrderPaymentBean, a different type from the CreateOrderBean
         * given to createOrderSuccess. A screen that creates an order and then pays it needs to
         * override both.
         */
        fun orderPaySuccess(orderPaymentBean: OrderPaymentBean) {}
        //同省/同市服务商列表, 我名下的合伙人
        fun getOneProvinceSuccess(data: ProvinceListData) {}

        //学号查询经纪人
        fun searchAgentSuccess(data: ArrayList<ProvinceBean>) {}

        //助手-公司介绍等内容
        fun getHelpCompanyInfoSuccess(data: HelpCompanyInfoBean) {}

        //助手-学习内容
        fun getHelpLearnSuccess(data: HelpCompanyInfoBean) {}

        //培训支持
        fun getTrainSupportInfoSuccess(data: HelpCompanyInfoBean) {}

        //创业支持
        fun getHelpSupportInfoSuccess(data: HelpCompanyInfoBean) {}

        //心得视频
        fun getHelpMindInfo(data: HelpCompanyInfoBean) {}

        //代理指引列表
        fun getAgencyGuideSuccess(data: List<AgentGuideBean>) {}

        //助手通知列表
        fun getHelpMsgListSuccess(data: List<MessageItemBean>) {}

        //助手通知详情
        fun getHelpMsgContentSuccess(data: MessageItemBean) {}

        //音频播放列表
        fun getAllPlayListSuccess(data: PlayListData) {}
    }

    /**
     * T is only forwarded to BaseContract.BasePresenter and is not used by any method declared
     * here. login and checkNewVersion are the only methods that take no token string; every other
     * method takes one. getHelpMindInfo is declared here and in View with different parameters, so
     * a single class implementing both interfaces gets two overloads rather than a clash.
     */
    interface Presenter<T> : BaseContract.BasePresenter<T> {
        //登录
        fun login(headers: Map<String, String>,parm: LoginParam)

        //获取我的-- 个人信息
        fun getMineUserInfo(membertoken: String)

        //绑定手机号
        fun changeBindPhone(
            membertoken: String,
            param: BindPhoneParam
        )

        //获取招生列表
        fun getExpandList(membertoken: String)
        /**
         * This has the same single-token signature as getExpandList and sits under the same
         * comment. View offers only getExpandListSuccess for this data, so both variants can
         * report only through that callback or the generic ones.
         */
        fun getExpandList1(membertoken: String)

        //生成推广码
        fun getAgentQRcode(token: String,param:ExtendQRcodeParam)

        //获取招生记录列表
        fun getStatisticsList(
            membertoken: String,
            param: StatisticsParam
        )

        //获取招生统计
        fun getStatisticsResult(
            membertoken: String,
            param: StatisticsParam
        )

        //查询演讲教材列表
        fun getMaterialList(
            token: String,param: PageParam
        )

        //库存
        fun addStock(
            token: String,
            param: AddStockParam
        )

        //生成串码
        fun generateCodeList(
            membertoken: String, param: GenerateCodeParam
        )

        //登录步骤-获取验证码
        fun getVerifyCode(
            membertoken: String,
            param: VerifyCodeParam
        )

        //手机号验证
        fun phoneLogin(membertoken: String, param: PhoneLoginParam)

        //登录并绑定手机号
        fun loginAndBindPhone(
            membertoken: String,
            param: PhoneLoginParam
        )

        //授课助理
        fun addServer(
            token: String,
            param: AddServerParam
        )

        //设置签退,排课,开课,结课
        fun addSignRecord(token: String)

        //获取教师列表
        fun getTeacherList(token: String)

        //检查用户协议
        fun getUserAgreement(membertoken: String)

        //面签协议
        fun getFaceAgreement(membertoken: String)

        //私有云协议
        fun getPrivateAgreement(membertoken: String)

        //关于我们
        fun getAboutAgreement(membertoken: String)

        //生产运营服务协议
        fun getOperation(membertoken: String)

        //获取团队列表
        fun getTeamList(
            membertoken: String,
            param: SearchTeamParam
        )

        /**
         * This takes DeleteIdsParam, the same parameter type as deleteAnyCollect. View has no
         * callback named for it, so only the generic requestSuccess or requestFailed are available
         * for its outcome.
         */
        fun changeAnyMessage(
            membertoken: String,
            param: DeleteIdsParam
        )

        //公共课程列表
        fun getPublicCourse(membertoken: String)

        //销售记录列表
        fun getSalesRecordList(
            membertoken: String,
            param: SalesParam
        )

        //获取活动状态
        fun getAwardDetail(token: String)

        //获取活动状态
        fun checkCourseStatus(membertoken: String)

        //获取大礼包
        fun getAssistCardInfo(
            token: String,
            param: CardCodeParam
        )

        //获取我的课程
        fun getCourseLearnedList(
            token: String,
            param: CourseLearnedParam
        )

        //观课-查看学生记录
        fun getMemberRecord(
            token: String,
            param: ViewStuRecordParam
        )

        //签到详情
        fun getSignDetail(token: String)

        //使用优惠券
        fun getCoupon(token: String)

        //反馈
        fun feedback(
            membertoken: String,
            param: FeedbackParam
        )

        //获取最新版本号
        fun checkNewVersion(param: NewVersionParam)

        /**
         * This also uses DeleteIdsParam. View has getCollectListSuccess for reading favourites but
         * no delete-specific callback, so a screen that needs the updated list after a delete must
         * issue getCollectList itself.
         */
        fun deleteAnyCollect(
            membertoken: String,
            param: DeleteIdsParam
        )

        //我的收藏
        fun getCollectList(token: String)

        //课程资料
        fun getCatalogList(
            membertoken: String,
            param: AddCollectParam
        )

        //我的订单
        fun getMyOrderList(
            token: String,
            param: MyOrderParam
        )

        //我的课程科目列表
        fun getExchangeCourse(membertoken: String)

        //使用优惠券兑换
        fun useCouponExchange(
            membertoken: String,
            param: ExchangeCourseParam
        )

        //提现
        fun withDrawCash(
            membertoken: String,
            param: WithdrawParam
        )

        //提现记录
        fun getWithdrawRecordList(
            membertoken: String,
            param: PageParam
        )

        //创建订单
        fun createOrder(membertoken:String,parm:CreateOrderParam)
        /**
         * This takes a token and an OrderPayParam and has no comment of its own. Its result type
         * in View is the OrderPaymentBean passed to orderPaySuccess.
         */
        fun orderPay(token:String,param:OrderPayParam)

        //提交线下
        fun submitOffline(
            token: String,
            param: SubmitOfflineParam
        )

        //同省/同市服务商列表
        fun getOneProvince(isProvinceServer: Int, token: String, param: OneProvinceParam)

        //我名下的合伙人
        fun getServerAccount(token: String, param: ServerAccountParam)

        //学号查询经纪人
        fun searchAgent(token: String, param: SearchAgentParam)

        //助手-公司介绍等内容
        fun getHelpCompanyInfo(token: String, param: HelpCompanyInfoParam)

        //助手-学习内容
        fun getHelpLearnInfo(token: String, param: HelpCompanyInfoParam)

        //培训支持
        fun getTrainSupportInfo(token: String, param: HelpCompanyInfoParam)

        //创业支持
        fun getHelpSupportInfo(token: String, param: HelpCompanyInfoParam)

        //心得视频
        fun getHelpMindInfo(token: String, param: HelpCompanyInfoParam)

        //代理指引列表
        fun getAgencyGuide(token: String)

        //代理指引标为已读
        fun addAgencyGuide(token: String, param: AgentGuideParam)

        //助手通知列表
        fun getHelpMsgList(token: String)

        //助手通知详情
        fun getHelpMsgContent(token: String, param: HelperMsgParam)

        //音频播放列表
        fun getAllPlayList(token: String, param: PlayListParam)

        //记录收听时长
        fun addPlayRecord(token: String, param: AddRecordParam)
    }
}
