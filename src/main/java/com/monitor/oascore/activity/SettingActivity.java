/*
 * Settings screen whose rows start a version check, open one of two agreement screens, show a
 * cache-cleared toast, or sign the user out. The version check goes through the presenter and
 * comes back in checkNewVersionSuccess, which either offers an update dialog carrying the returned
 * link or reports that the app is current. Both sign-out rows share clearAccount, which logs out
 * through Tools, starts the login screen, finishes this screen and clears the application's
 * activity list.
 */
package com.monitor.oascore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.monitor.oascore.BaseApplication;
import com.monitor.oascore.BaseImplActivity;
import com.monitor.oascore.R;
import com.monitor.oascore.bean.NewVersionBean;
import com.monitor.oascore.bean.NewVersionParam;
import com.monitor.oascore.listener.OnDialogClickListener;
import com.monitor.oascore.utils.EngineStartAct;
import com.monitor.oascore.utils.Tools;

public class SettingActivity extends BaseImplActivity {


    private TextView tv_set_version;
    private TextView tv_set_private_protocol;
    private TextView tv_set_user_protocol;
    private TextView tv_set_clear_cache;
    private TextView tv_set_logout;
    private TextView tv_set_unsubscribe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Every listener here is set on a view looked up in initView, so initView must have run first
     * or these calls fail on null views.
     */
    @Override
    protected void initListener() {
        /**检查版本更新*/
        tv_set_version.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog();
                // The progress dialog shown here is dismissed in checkNewVersionSuccess.
                mPresenter.checkNewVersion(new NewVersionParam("android","1.5"));
            }
        });
        /**隐私协议*/
        tv_set_private_protocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second argument picks the agreement: 1 for the privacy row here, 0 for the
                // user row below.
                new EngineStartAct().startToAgreeemntAct(SettingActivity.this,1);
            }
        });
        /**用户协议*/
        tv_set_user_protocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new EngineStartAct().startToAgreeemntAct(SettingActivity.this,0);
            }
        });
        /**清除缓存*/
        tv_set_clear_cache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast("缓存清除成功",Gravity.CENTER);
            }
        });
        /**登出*/
        tv_set_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearAccount();
            }
        });
        /**注销*/
        tv_set_unsubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearAccount();
            }
        });
    }

    /**清除账号相关信息*/
    private void clearAccount() {
        //清除账号，退回到登录页面
        Tools.getInstance().logout(SettingActivity.this);
        BaseApplication.instance.exitOther();
        // The login screen is started before finish(), so this screen does not close with nothing
        // queued to replace it.
        startActivity(new Intent(SettingActivity.this, LoginActivity.class));
        finish();
        BaseApplication.instance.clearActList();
    }

    @Override
    public void checkNewVersionSuccess(NewVersionBean result) {
        super.checkNewVersionSuccess(result);
        dismissProgressDialog();

        // A null result and a result whose link is null or empty both fall through to the
        // already-latest toast; only a non-empty link opens the dialog.
        if (result!=null && !TextUtils.isEmpty(result.getLink())){

            // The returned link goes to confirmUpdateDialog together with the prompt text and the
            // labels of the two buttons.
            confirmUpdateDialog(result.getLink(), "检测到新版本，是否更新", "确定", "取消", new OnDialogClickListener() {
                @Override
                public void onDialogClick() {
                    //确定按钮
                }

                @Override
                public void onDialogCancel() {
                    //取消按钮
                }
            });

        }else {
            showToast("当前已是最新版本",Gravity.CENTER);
        }

    }

    @Override
    protected void initView() {
        // findViewById returns null for an id missing from activity_setting, and initListener
        // would then fail on that row.
        tv_set_version = findViewById(R.id.tv_set_version);
        tv_set_private_protocol = findViewById(R.id.tv_set_private_protocol);
        tv_set_user_protocol = findViewById(R.id.tv_set_user_protocol);
        tv_set_clear_cache = findViewById(R.id.tv_set_clear_cache);
        tv_set_logout = findViewById(R.id.tv_set_logout);
        tv_set_unsubscribe = findViewById(R.id.tv_set_unsubscribe);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_setting;
    }
}
