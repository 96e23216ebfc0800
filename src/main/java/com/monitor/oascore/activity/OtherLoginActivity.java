/*
 * Logs in with a phone number and SMS code, or binds a phone to the current account when started
 * with isBind true. initIntentData reads isBind; initView hides the WeChat switch and retitles the
 * page when binding, and builds the agreement text. The get-code button checks the phone and
 * requests a code, and its success starts a 60-second countdown that disables the button. The
 * submit card checks the agreement box, phone and code, then calls loginAndBindPhone or
 * phoneLogin; both success callbacks open MainActivity and finish this screen.
 */
package com.monitor.oascore.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.blankj.utilcode.util.RegexUtils;
import com.monitor.oascore.BaseImplActivity;
import com.monitor.oascore.R;
import com.monitor.oascore.bean.PhoneLoginParam;
import com.monitor.oascore.bean.UserBean;
import com.monitor.oascore.bean.VerifyCodeParam;
import com.monitor.oascore.utils.EngineStartAct;
import com.monitor.oascore.utils.Tools;

/**
 * 其它方式登录
 */
public class OtherLoginActivity extends BaseImplActivity {
    private EditText edit_login_phone,edit_login_input_code;
    private TextView tv_get_verifycode,tv_other_go_wechat;
    private TextView tv_check_other_content,textView33;

    private CardView cardView_wechat;
    private CheckBox checkbox_login_other;
    /**
     * Defaults to false when the extra is missing; initView reads it, so it relies on
     * initIntentData running first.
     */
    private boolean isBind;//是否进行绑定操作

    @Override
    public int getLayout() {
        return R.layout.activity_other_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initIntentData() {
        isBind = getIntent().getBooleanExtra("isBind",false);
    }

    @Override
    protected void initListener() {
        tv_get_verifycode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = edit_login_phone.getText().toString().trim();
                if(TextUtils.isEmpty(phone)){
                    showToast("请输入手机号",Gravity.CENTER);
                    return;
                }
                // Both handlers repeat this empty-then-format check, so the phone is validated the
                // same way before either request.
                if(!RegexUtils.isMobileSimple(phone)){
                    showToast("请输入正确的手机号",Gravity.CENTER);
                    return;
                }
                showProgressDialog();
                mPresenter.getVerifyCode(Tools.getInstance().getUserToken(),new VerifyCodeParam(phone));
            }
        });


        // Although named for WeChat, this card submits the phone-and-code login or bind.
        cardView_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkbox_login_other.isChecked()) {
                    showToast("请勾选同意隐私政策和用户协议",Gravity.CENTER);
                    return;
                }
                String phone = edit_login_phone.getText().toString().trim();
                if(TextUtils.isEmpty(phone)){
                    showToast("请输入手机号",Gravity.CENTER);
                    return;
                }
                if(!RegexUtils.isMobileSimple(phone)){
                    showToast("请输入正确的手机号",Gravity.CENTER);
                    return;
                }
                String verifyCode = edit_login_input_code.getText().toString().trim();
                if(TextUtils.isEmpty(verifyCode)){
                    showToast("请输入验证码",Gravity.CENTER);
                    return;
                }
                showProgressDialog();
                // The same phone and code go to one of two presenter calls, and each has its own
                // success callback below.
                if(isBind){
                    mPresenter.loginAndBindPhone(Tools.getInstance().getUserToken(),new PhoneLoginParam(phone,verifyCode));
                }else{
                    mPresenter.phoneLogin(Tools.getInstance().getUserToken(),new PhoneLoginParam(phone,verifyCode));
                }

            }
        });

        tv_other_go_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OtherLoginActivity.this,LoginActivity.class);
                startActivity(intent);
                // Finishing keeps Back from returning to this screen from the WeChat login page.
                finish();
            }
        });

    }

    @Override
    public void phoneLoginSuccess(UserBean userBean) {
        super.phoneLoginSuccess(userBean);
        dismissProgressDialog();
        // A null user only dismisses the dialog and keeps the user on this page.
        if(userBean != null){
            Tools.getInstance().loginSuccess(this,userBean);
            startActivity(new Intent(this,MainActivity.class));
            finish();
        }
    }

    @Override
    public void lABPhoneSuccess(String object) {
        super.lABPhoneSuccess(object);
        dismissProgressDialog();
        //绑定成功，保存手机号并跳转到APP主页
        Tools.getInstance().updateUserPhoneToSp(this,edit_login_phone.getText().toString().trim());
        startActivity(new Intent(this,MainActivity.class));
        finish();
    }

    @Override
    public void getVerifyCodeSuccess(String object) {
        super.getVerifyCodeSuccess(object);
        dismissProgressDialog();
        // The first run happens at once: count goes from 60 to 59, the button shows 59 and is
        // disabled.
        timeHandler.post(runnable);
    }

    /**
     * Seconds left before the button re-enables; shared by runnable and resetVerifyCode.
     */
    private int count = 60;
    private Handler timeHandler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // From 1 the run shows 0 and schedules once more, and the next run resets, so the
            // button stays disabled about 60 seconds.
            if (count == 0) {
                resetVerifyCode();
            } else {
                count--;
                tv_get_verifycode.setText(count + "秒重新发送");
                tv_get_verifycode.setEnabled(false);
                timeHandler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending run stops the countdown from touching views after the activity is
        // gone.
        timeHandler.removeCallbacks(runnable);
    }

    private void resetVerifyCode() {
        // Cancels any scheduled tick so the countdown stops, and puts count back to 60 for the
        // next request.
        timeHandler.removeCallbacks(runnable);
        tv_get_verifycode.setText("获取验证码");
        tv_get_verifycode.setEnabled(true);
        count = 60;
    }

    //初始化协议内容
    private void initAgreementContent() {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("登录即代表您已阅读并同意《用户协议》与《隐私协议》");
        ClickableSpan agreement = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ((TextView) widget).setHighlightColor(getResources().getColor(R.color.transparent));
                // 0 opens the user agreement here, and the privacy span passes 1.
                new EngineStartAct().startToAgreeemntAct(OtherLoginActivity.this,0);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Both links share this color with no underline.
                ds.setColor(Color.parseColor("#F5ECC8"));
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan privacy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ((TextView) widget).setHighlightColor(getResources().getColor(R.color.transparent));
                new EngineStartAct().startToAgreeemntAct(OtherLoginActivity.this,1);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#F5ECC8"));
                ds.setUnderlineText(false);
            }
        };

        // Offsets are counted in characters: 12 to 18 spans 《用户协议》 and 19 to 25 spans 《隐私协议》. They
        // must be recounted whenever the appended sentence changes.
        ssb.setSpan(agreement, 12, 18, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.setSpan(privacy, 19, 25, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the clickable spans draw but never receive taps.
        tv_check_other_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_check_other_content.setText(ssb);
    }

    @Override
    protected void initView() {
        edit_login_phone = findViewById(R.id.edit_login_phone);
        edit_login_input_code = findViewById(R.id.edit_login_input_code);
        tv_get_verifycode = findViewById(R.id.tv_get_verifycode);

        cardView_wechat = findViewById(R.id.cardView_wechat);
        tv_other_go_wechat = findViewById(R.id.tv_other_go_wechat);

        checkbox_login_other = findViewById(R.id.checkbox_login_other);
        tv_check_other_content = findViewById(R.id.tv_check_other_content);
        textView33 = findViewById(R.id.textView33);
        // In bind mode the way back to WeChat login is hidden and the heading changes to phone
        // binding.
        if(isBind){
            tv_other_go_wechat.setVisibility(View.GONE);
            textView33.setText("绑定手机号");
        }

        initAgreementContent();
    }
}
