/*
 * Base fragment that gets a FragmentRequestPresenter through the fragment component, attaches
 * itself as that presenter's view, and gives every View callback an empty default, so subclasses
 * override only the results they consume. After super.onViewCreated, setup runs in a fixed order:
 * initView with the root view, then initListener, then initData() and initData(true). Failed
 * requests dismiss the progress dialog and show the message as a centered toast.
 */
package com.monitor.oascore.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.monitor.oascore.BaseInjectFragment;
import com.monitor.oascore.bean.CrActiveStatusBean;
import com.monitor.oascore.bean.FragmentRequestContract;
import com.monitor.oascore.bean.FragmentRequestPresenter;
import com.monitor.oascore.bean.MessageCountBean;
import com.monitor.oascore.bean.MessageListData;
import com.monitor.oascore.bean.RecordDetailBean;
import com.monitor.oascore.bean.ServerOaInfoBean;
import com.monitor.oascore.bean.UserActiveCourseBean;
import com.monitor.oascore.bean.UserInfoBean;

import java.util.List;

public class BaseImplFragment extends BaseInjectFragment<FragmentRequestPresenter> implements FragmentRequestContract.View {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.initView(view);
        this.initListener();
        // isInitData returns false by default, so both data hooks run; a subclass that returns
        // true skips both of them here.
        if (!isInitData()) {
            this.initData();
            // The no-argument overload runs first, and then the boolean overload receives true.
            this.initData(true);
        }
    }

    @Override
    protected void initInject() {
        this.getFragmentComponent().inject(this);
    }

    @Override
    protected void initPresenter() {
        mPresenter.attachView(this);
    }

    public int getLayoutId() {
        return 0;
    }

    protected void initView(View view) {
    }

    protected void initListener() {
    }

    protected boolean isInitData() {
        return false;
    }

    protected void initData() {
    }

    protected void initData(boolean isFirst) {
    }

    /*特殊接口请求实现类或覆写此方法*/
    @Override
    public void requestFailed(String msg) {
        // The progress dialog is dismissed before the toast appears, so a failed request does not
        // leave the dialog showing on top of the error.
        dismissProgressDialog();
        showLToastGravity(msg, Gravity.CENTER);
    }

    @Override
    public void requestSuccess(String msg) {

    }

    @Override
    public void getMessageListSuccess(MessageListData data) {

    }

    @Override
    public void checkCourseStatusSuccess(CrActiveStatusBean data) {

    }

    @Override
    public void getMessageCountSuccess(MessageCountBean data) {

    }

    @Override
    public void getUserActiveCourseSuccess(List<UserActiveCourseBean> data) {

    }

    @Override
    public void getMineUserInfoSuccess(UserInfoBean data) {

    }

    @Override
    public void getMemberRecordSuccess(RecordDetailBean data) {

    }

    @Override
    public void getServerOaInfoSuccess(ServerOaInfoBean data) {

    }
}
