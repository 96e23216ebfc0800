/*
 * Takes a withdrawal amount, stores it on the WeChat bean returned by Tools.getInstance(), and
 * starts a WeChat authorization request. The withdrawal itself goes out from onResume, once the
 * login type is 1 and the bean holds an openid. The amount and openid pass between methods only
 * through that shared bean: the click handler writes the amount, and withDrawCash reads the amount
 * and openid when it runs. withDrawCashSuccess closes the progress dialog and shows the returned
 * text as a toast.
 */
package com.monitor.oascore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.monitor.oascore.BaseImplActivity;
import com.monitor.oascore.R;
import com.monitor.oascore.bean.WechatBean;
import com.monitor.oascore.bean.WithdrawParam;
import com.monitor.oascore.utils.Logger;
import com.monitor.oascore.utils.Tools;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WithDrawMoneyActivity extends BaseImplActivity {
    private EditText edit_withdraw_money;
    private TextView tv_withdraw_get_verifycode;
    private TextView tv_go_withdraw;

    private IWXAPI msgApi;
    /**
     * Countdown value that starts at 25; the runnable lowers it by one per tick, and
     * resetVerifyCode puts it back to 25.
     */
    private int count = 25;
    private Handler timeHandler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // At zero the pending callbacks are removed and the button restored; otherwise each
            // tick hides the button, schedules the next tick one second later and calls
            // withDrawCash, so starting from 25 gives 25 ticks before the reset.
            if (count == 0) {
                resetVerifyCode();
            } else {
                count--;
                tv_withdraw_get_verifycode.setVisibility(View.GONE);
                timeHandler.postDelayed(this, 1000);
                withDrawCash();
            }
        }
    };

    private String money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initIntentData() {
        // 微信
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void initListener() {
        tv_go_withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                money = edit_withdraw_money.getText().toString().trim();
                // An empty amount is ignored silently, with no message.
                if (TextUtils.isEmpty(money)) {
                    return;
                }
                // 获取用户授权
                Tools.getInstance().getWechatBean().setMoney(money);
                loginWechat();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.e("Login--onActivityResult:" + resultCode + "|openid:" + data.getStringExtra("openID"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        WechatBean wechatBean = Tools.getInstance().getWechatBean();
        Logger.e("Login--onResume:" + Tools.getInstance().getLoginType() + "|openid:" + wechatBean.getOpenid());
        // Both conditions are required; login type is set back to 0 and the withdraw flag cleared
        // before sending, so a later resume sends again only if the type becomes 1 again.
        if (Tools.getInstance().getLoginType() == 1 && !TextUtils.isEmpty(wechatBean.getOpenid())) {
            Tools.getInstance().setLoginType(0);
            Tools.getInstance().setWithdraw(false);
            withDrawCash();
        }
    }

    // 向服务器申请提现
    private void withDrawCash() {
        showProgressDialog("提现进行中，请勿关闭.......");
        // Both values come from the shared bean at call time, so a later change to the bean alters
        // what the next call sends.
        mPresenter.withDrawCash(Tools.getInstance().getUserToken(), new WithdrawParam(Tools.getInstance().getWechatBean().getMoney(), Tools.getInstance().getWechatBean().getOpenid()));
    }

    @Override
    public void withDrawCashSuccess(String data) {
        super.withDrawCashSuccess(data);
        dismissProgressDialog();
        showToast(data, Gravity.CENTER);
    }

    // 重置按钮状态
    private void resetVerifyCode() {
        timeHandler.removeCallbacks(runnable);
        tv_withdraw_get_verifycode.setText("获取验证码");
        tv_withdraw_get_verifycode.setEnabled(true);
        count = 25;
    }

    // 微信授权登录
    private void loginWechat() {
        // 微信授权登录
        Tools.getInstance().setWithdraw(true);
        SendAuth.Req req = new SendAuth.Req();
        //应用授权作用域，如获取用户个人信息则填写snsapi_userinfo
        req.scope = "snsapi_userinfo";
        //用于保持请求和回调的状态，授权请求后原样带回给第三方。
        req.state = "wechat_sdk_demo_test";
        msgApi.sendReq(req);
    }

    @Override
    protected void initView() {
        edit_withdraw_money = findViewById(R.id.edit_withdraw_money);
        tv_go_withdraw = findViewById(R.id.tv_go_withdraw);
        tv_withdraw_get_verifycode = findViewById(R.id.tv_withdraw_get_verifycode);
        // The verification-code button starts hidden, and the runnable keeps it hidden while it
        // ticks.
        tv_withdraw_get_verifycode.setVisibility(View.GONE);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_with_draw_money;
    }
}
