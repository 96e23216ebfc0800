/*
 * Template base screen for activities that use BasicRequestPresenter and implement its view
 * contract. onCreate sets the content view from getLayout() when it is non-zero, otherwise from
 * getContentView(). It then calls initIntentData, initView, initListener and initData in that
 * order, so intent values and views are ready before data loading starts. Every contract callback
 * has an empty default so subclasses override only the responses they need. Only requestFailed
 * does something by default: it closes the loading dialog and shows a toast.
 */
package com.monitor.oascore;

import android.os.Bundle;
import android.view.View;

import com.monitor.oascore.bean.AgentGuideBean;
import com.monitor.oascore.bean.AgreementBean;
import com.monitor.oascore.bean.AssistantActivateInfoBean;
import com.monitor.oascore.bean.BasicRequestContract;
import com.monitor.oascore.bean.BasicRequestPresenter;
import com.monitor.oascore.bean.CourseCatalogDetail;
import com.monitor.oascore.bean.CourseLearnedBean;
import com.monitor.oascore.bean.CourseSubjectBean;
import com.monitor.oascore.bean.CrActiveStatusBean;
import com.monitor.oascore.bean.CreateOrderBean;
import com.monitor.oascore.bean.ExpandData;
import com.monitor.oascore.bean.ExtendQRcodeBean;
import com.monitor.oascore.bean.HelpCompanyInfoBean;
import com.monitor.oascore.bean.MessageItemBean;
import com.monitor.oascore.bean.MeterialListData;
import com.monitor.oascore.bean.MyOrderBean;
import com.monitor.oascore.bean.NewVersionBean;
import com.monitor.oascore.bean.OrderPaymentBean;
import com.monitor.oascore.bean.PlayListData;
import com.monitor.oascore.bean.ProvinceBean;
import com.monitor.oascore.bean.ProvinceListData;
import com.monitor.oascore.bean.PublicCourseBean;
import com.monitor.oascore.bean.RecordDetailBean;
import com.monitor.oascore.bean.SalesRecordData;
import com.monitor.oascore.bean.SignDetailBean;
import com.monitor.oascore.bean.StatisticsRecordData;
import com.monitor.oascore.bean.StatisticsRecordResult;
import com.monitor.oascore.bean.TeachersBean;
import com.monitor.oascore.bean.TeamListData;
import com.monitor.oascore.bean.UserBean;
import com.monitor.oascore.bean.UserInfoBean;
import com.monitor.oascore.bean.WithdrawRecordData;

import java.util.ArrayList;
import java.util.List;

public class BaseImplActivity extends BaseInjectActivity<BasicRequestPresenter> implements BasicRequestContract.View{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-zero layout id takes priority; subclasses that build views in code return 0 from
        // getLayout and override getContentView instead.
        int layout = this.getLayout();
        if (layout != 0) {
            this.setContentView(layout);
        } else {
            this.setContentView(this.getContentView());
        }

        this.initIntentData();

        this.initView();
        this.initListener();

        // initData() always runs; the initData(true) overload also runs when isInitData() returns
        // false, which is the default, so by default both are called.
        this.initData();
        if(!isInitData()){
            this.initData(true);
        }

    }

    @Override
    protected void initInject() {
        // The activity component injects this screen, which is how mPresenter gets its value.
        this.getActivityComponent().inject(this);
    }

    @Override
    protected void initPresenter() {
        // attachView needs mPresenter to be set already, so it relies on the injection in
        // initInject having run first.
        mPresenter.attachView(this);
    }

    @Override
    public int getLayout() {
        // 0 is the value the onCreate above checks for to fall back to getContentView.
        return 0;
    }

    /**
     * Only consulted when getLayout returns 0, so a subclass returning 0 from both methods must
     * override this.
     */
    public View getContentView() {
        return null;
    }

    protected void initIntentData() {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    /**
     * Return true to skip the initData(true) call in onCreate.
     */
    protected boolean isInitData(){
        return false;
    }
    protected void initData(){
    }
    protected void initData(boolean isFirst){
    }

    /*特殊接口请求实现类或覆写此方法*/
    @Override
    public void requestFailed(String msg) {
        // Closes any loading dialog first, so a failed request does not leave it on screen behind
        // the error toast.
        dismissProgressDialog();
        showToast(msg);
    }

    @Override
    public void requestSuccess(String msg) {

    }

    @Override
    public void getVerifyCodeSuccess(String verifyCode) {

    }

    @Override
    public void phoneLoginSuccess(UserBean user) {

    }

    @Override
    public void getCouponSuccess(String couponCount) {

    }

    @Override
    public void getCollectListSuccess(List<CourseSubjectBean> collectList) {

    }

    @Override
    public void getUserAgreementSuccess(AgreementBean agreementBean) {

    }

    @Override
    public void getPublicCourseSuccess(PublicCourseBean publicCourseBean) {

    }

    @Override
    public void getTeacherListSuccess(List<TeachersBean> teacherList) {

    }

    @Override
    public void getSignDetailSuccess(SignDetailBean signDetailBean) {

    }

    /**
     * 检测更新
     */
    @Override
    public void checkNewVersionSuccess(NewVersionBean versionBean) {

    }

    @Override
    public void orderPaySuccess(OrderPaymentBean result) {

    }


    /**
     * 获取用户信息
     */
    @Override
    public void getMineUserInfoSuccess(UserInfoBean userinfoBean) {

    }



    /**
     * 登录
     */
    @Override
    public void loginSuccess(UserBean userInfo) {

    }


    @Override
    public void getSalesRecordListSuccess(SalesRecordData recordData) {

    }

    @Override
    public void getStatisticsResultSuccess(StatisticsRecordData recordData) {

    }

    @Override
    public void getTeamListSuccess(TeamListData recordData) {

    }

    @Override
    public void getAgentQRcodeSuccess(ExtendQRcodeBean result) {

    }

    @Override
    public void getExpandListSuccess(List<ExpandData> result) {

    }

    /*
     * 已学习课程
     * */
    @Override
    public void getCourseLearnedListSuccess(CourseLearnedBean courseLearnedBean) {
    }

    @Override
    public void getExchangeCourseSuccess(List<CourseSubjectBean> exchangeCourseBean) {

    }

    @Override
    public void getMaterialListSuccess(MeterialListData result) {

    }

    @Override
    public void checkCourseStatusSuccess(CrActiveStatusBean result) {

    }

    @Override
    public void getAwardDetailSuccess(CrActiveStatusBean result) {

    }

    /*
    * 获取统计的列表
    * */
    @Override
    public void getStatisticsListSuccess(StatisticsRecordResult statisticsRecordResult) {
    }

    @Override
    public void getMyOrderListSuccess(List<MyOrderBean> orderListBeanList) {

    }

    /**
     * addType is passed through from the presenter unchanged; only overriding screens use it.
     */
    @Override
    public void getCatalogListSuccess(CourseCatalogDetail catalogDetail, String addType) {

    }

    /**
     * Unlike requestFailed this failure shows nothing by default, so screens that need a message
     * must override it.
     */
    @Override
    public void getCatalogListFailed(String msg) {
    }

    @Override
    public void createOrderSuccess(CreateOrderBean result) {
    }

    @Override
    public void getMemberRecordSuccess(RecordDetailBean result) {

    }

    /**
     * Also silent by default, with no toast and no dialog dismissal.
     */
    @Override
    public void getMineUserInfoFailed(String result) {

    }

    @Override
    public void getAssistCardInfoSuccess(AssistantActivateInfoBean detailBean) {

    }

    @Override
    public void lABPhoneSuccess(String result) {

    }

    @Override
    public void getWithdrawRecordListSuccess(WithdrawRecordData recordData) {

    }

    @Override
    public void withDrawCashSuccess(String result) {

    }

    @Override
    public void getOneProvinceSuccess(ProvinceListData result) {

    }

    @Override
    public void searchAgentSuccess(ArrayList<ProvinceBean> result) {

    }

    @Override
    public void getHelpCompanyInfoSuccess(HelpCompanyInfoBean result) {

    }

    @Override
    public void getHelpLearnSuccess(HelpCompanyInfoBean result) {

    }

    @Override
    public void getTrainSupportInfoSuccess(HelpCompanyInfoBean result) {

    }

    @Override
    public void getHelpSupportInfoSuccess(HelpCompanyInfoBean result) {

    }

    @Override
    public void getHelpMindInfo(HelpCompanyInfoBean result) {

    }

    @Override
    public void getAgencyGuideSuccess(List<AgentGuideBean> result) {

    }

    @Override
    public void getHelpMsgListSuccess(List<MessageItemBean> result) {

    }

    @Override
    public void getHelpMsgContentSuccess(MessageItemBean result) {

    }

    /**
     * Empty like the other success callbacks; play-list screens override it to receive the data.
     */
    @Override
    public void getAllPlayListSuccess(PlayListData result) {

    }
}
