/*
 * Rebinds the account's phone in two steps: the user first verifies the current phone with an SMS
 * code, then enters and verifies a new number. The phone field's tag holds the step, 1 then 2, and
 * is set in initView. The bind button sends the step as "1" or "2", and requestSuccess uses it
 * either to move to step two or to close. A 60-second countdown on the get-code button, driven by
 * a Handler runnable, starts when a code is sent and is reset between steps and stopped on
 * destroy.
 */
package com.monitor.oascore.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.RegexUtils;
import com.monitor.oascore.BaseImplActivity;
import com.monitor.oascore.R;
import com.monitor.oascore.bean.BindPhoneParam;
import com.monitor.oascore.bean.VerifyCodeParam;
import com.monitor.oascore.utils.Tools;

public class BindPhoneActivity extends BaseImplActivity {

    private EditText edit_bind_phone;
    private EditText edit_bind_verifyCode;
    private TextView tv_get_code;
    private TextView tv_bind_phone;

    /**
     * Seconds left on the countdown. resetVerifyCode puts it back to 60.
     */
    private int count = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void getVerifyCodeSuccess(String data) {
        super.getVerifyCodeSuccess(data);
        dismissProgressDialog();
        //开始倒计时
        tv_get_code.setEnabled(false);
        timeHandler.post(runnable);
    }

    @Override
    public void requestSuccess(String data) {
        super.requestSuccess(data);
        dismissProgressDialog();
        // The tag is set to an Integer in initView, so the cast reads the current step.
        int tag = (int)edit_bind_phone.getTag();
        if(tag == 1){
            //第一次 验证成功
            showToast("验证成功，请输入新手机号", Gravity.CENTER);
            edit_bind_phone.setTag(2);
            edit_bind_phone.setHint("请输入新手机号");
            edit_bind_phone.setText("");
            edit_bind_verifyCode.setText("");
            tv_bind_phone.setText("更换");
            // Clears the countdown so a code for the new number can be requested straight away.
            resetVerifyCode();
        }else if(tag == 2){
            //第二次 绑定成功
            showToast(data, Gravity.CENTER);
            finish();
        }

    }
    /**
     * Removes any pending tick before re-enabling the button, so a queued tick cannot overwrite
     * the text afterwards.
     */
    private void resetVerifyCode() {
        timeHandler.removeCallbacks(runnable);
        tv_get_code.setText("获取验证码");
        tv_get_code.setEnabled(true);
        count = 60;
    }

    /**
     * Created while the activity is constructed on the main thread, so ticks run on the UI thread
     * and can touch views.
     */
    private Handler timeHandler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Starting from 60, ticks show 59 down to 0 about one second apart, and the next tick
            // resets the button.
            if (count == 0) {
                resetVerifyCode();
            } else {
                count--;
                tv_get_code.setText(count + "秒重新发送");
                timeHandler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending tick so it does not run after the activity is gone.
        timeHandler.removeCallbacks(runnable);
    }

    @Override
    protected void initListener() {
        tv_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneNum = edit_bind_phone.getText().toString().trim();
                if(TextUtils.isEmpty(phoneNum)){
                    showToast("请输入手机号", Gravity.CENTER);
                    return;
                }
                // Checks the number's format before any request is sent.
                if(!RegexUtils.isMobileSimple(phoneNum)){
                    showToast("请输入正确的手机号", Gravity.CENTER);
                    return;
                }
                showProgressDialog();
                mPresenter.getVerifyCode(Tools.getInstance().getUserToken(), new VerifyCodeParam(phoneNum));
            }
        });
        tv_bind_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneNum = edit_bind_phone.getText().toString().trim();
                if(TextUtils.isEmpty(phoneNum)){
                    showToast("请输入手机号", Gravity.CENTER);
                    return;
                }
                if(!RegexUtils.isMobileSimple(phoneNum)){
                    showToast("请输入正确的手机号", Gravity.CENTER);
                    return;
                }
                String verifyCode = edit_bind_verifyCode.getText().toString().trim();
                if(TextUtils.isEmpty(verifyCode)){
                    showToast("请输入验证码", Gravity.CENTER);
                    return;
                }
                showProgressDialog();
                // The current step decides which stage the server is asked to complete.
                int tag = (int)edit_bind_phone.getTag();
                if(tag == 1){
                    mPresenter.changeBindPhone(Tools.getInstance().getUserToken(), new BindPhoneParam(phoneNum, verifyCode, "1"));
                }else if(tag == 2){
                    mPresenter.changeBindPhone(Tools.getInstance().getUserToken(), new BindPhoneParam(phoneNum, verifyCode, "2"));
                }
            }
        });
    }

    @Override
    protected void initView() {

        edit_bind_phone = findViewById(R.id.edit_bind_phone);
        edit_bind_verifyCode = findViewById(R.id.edit_bind_verifyCode);
        tv_get_code = findViewById(R.id.tv_get_code);
        tv_bind_phone = findViewById(R.id.tv_bind_phone);

        // Starts at step 1, verifying the current phone.
        edit_bind_phone.setTag(1);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_bind_phone;
    }


}
