/*
 * Base Fragment that gets its presenter by field injection and uses its host Activity for progress
 * dialogs. onCreate calls super first, then the subclass's initInject and initPresenter.
 * getFragmentComponent builds a Dagger component from the application component and a
 * FragmentModule for that injection. Toasts are shown directly as long Toasts placed by gravity.
 */
package com.monitor.oascore;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.monitor.oascore.bean.BaseContract;
import com.monitor.oascore.di.component.DaggerFragmentComponent;
import com.monitor.oascore.di.component.FragmentComponent;
import com.monitor.oascore.di.module.FragmentModule;
import com.monitor.oascore.utils.Tools;

import javax.inject.Inject;

/**
 * 注入Presenter的Fragment基类，弹窗交给所在的BaseActivity
 **/
public abstract class BaseInjectFragment<T extends BaseContract.BasePresenter> extends Fragment implements BaseContract.BaseView {

    @Inject
    protected T mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike BaseInjectActivity, injection happens after super.onCreate here.
        initInject();
        initPresenter();
    }

    protected abstract void initInject();

    protected abstract void initPresenter();

    protected FragmentComponent getFragmentComponent() {
        return DaggerFragmentComponent.builder()
                .appComponent(BaseApplication.getInstance().getAppComponent())
                .fragmentModule(new FragmentModule(this))
                .build();
    }

    @Override
    public void onDestroy() {
        // detachView is called before the superclass teardown, matching the Activity base.
        mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void stateMain() {
    }

    @Override
    public void showErrorMsg(int code, String msg) {
        dismissProgressDialog();
        showLToastGravity(msg, Gravity.CENTER);
    }

    /**
     * The host Activity must be a BaseActivity, or this cast throws ClassCastException.
     */
    public void showProgressDialog() {
        ((BaseActivity) getActivity()).showProgressDialog();
    }

    public void dismissProgressDialog() {
        ((BaseActivity) getActivity()).dismissProgressDialog();
    }

    public void showLToastGravity(String msg, int gravity) {
        // Long duration, placed at the given gravity with zero x and y offsets.
        Toast toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    /*
     * 检测token 是否存在
     * */
    protected boolean isTokenExist() {
        // TextUtils.isEmpty treats null and empty alike, so a missing token gives a centered toast
        // and false.
        if (TextUtils.isEmpty(Tools.getInstance().getUserToken())) {
            showLToastGravity("token为空", Gravity.CENTER);
            return false;
        }
        return true;
    }
}
