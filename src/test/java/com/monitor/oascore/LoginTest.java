/*
 * Exercises the login screens: WeChat login through a reply intent built by the WeChat SDK, phone
 * login with an SMS code taken from the server, binding a phone after a new WeChat user signs in,
 * the input-check toasts, and location handling. wechatLogin and loginByPhone hold the steps the
 * tests share, and success is judged by the user data stored in Tools and by MainActivity being
 * the next screen started. The WeChat flow depends on order: login is paused while WXEntryActivity
 * handles the reply, resumed afterwards, and then the test waits for a non-empty token.
 */
package com.monitor.oascore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.TextView;

import com.monitor.oascore.activity.LoginActivity;
import com.monitor.oascore.activity.MainActivity;
import com.monitor.oascore.activity.OtherLoginActivity;
import com.monitor.oascore.utils.Tools;
import com.monitor.oascore.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** A2–A4: WeChat login, phone login, binding a phone after a WeChat login; their input checks. */
public class LoginTest extends ServerTestBase {

    /**
     * The parent's code leads to an account that already has a phone, so the openid, nickname and
     * mobile are stored and main opens with no bind step.
     */
    @Test
    public void wechatLoginStoresUserAndOpensMain() {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        wechatLogin(login, "WXCODE_PARENT");

        assertEquals("oPARENT1001bound", Tools.getInstance().getWechatBean().getOpenid());
        assertEquals("王妈妈", Tools.getInstance().getWechatBean().getWechatNickName());
        assertEquals("13800000001", Tools.getInstance().getUserBean(login.get()).getMobile());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void phoneLoginWithSmsCodeOpensMain() {
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.tv_login_other).performClick();
        // The other-login link must start OtherLoginActivity; the test then starts it from that
        // same recorded intent.
        OtherLoginActivity other = start(nextStarted());

        loginByPhone(other, "13900000001");

        // Phone login must store the isoa value "2" for this number before main opens.
        assertEquals("2", Tools.getInstance().getUserBean(other).getIsoa());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void newWechatUserBindsPhoneThenOpensMain() {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        wechatLogin(login, "WXCODE_NEW");
        Intent bind = nextStarted();
        assertTrue(bind.getBooleanExtra("isBind", false));
        OtherLoginActivity other = start(bind);
        assertEquals("绑定手机号", text(other, R.id.textView33));

        loginByPhone(other, "13811112222");

        assertEquals("13811112222", Tools.getInstance().getUserBean(other).getMobile());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void loginChecksShowTheirToasts() {
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.cardView1).performClick();
        assertEquals("请勾选同意隐私政策和用户协议", lastToast());

        OtherLoginActivity other = start(OtherLoginActivity.class);
        // On this screen cardView_wechat is the submit button for phone login, the same one
        // loginByPhone taps.
        other.findViewById(R.id.cardView_wechat).performClick();
        assertEquals("请勾选同意隐私政策和用户协议", lastToast());
        ((CheckBox) other.findViewById(R.id.checkbox_login_other)).setChecked(true);
        other.findViewById(R.id.cardView_wechat).performClick();
        assertEquals("请输入手机号", lastToast());
        type(other, R.id.edit_login_phone, "1380000");
        other.findViewById(R.id.tv_get_verifycode).performClick();
        assertEquals("请输入正确的手机号", lastToast());
        type(other, R.id.edit_login_phone, "13800000001");
        other.findViewById(R.id.cardView_wechat).performClick();
        assertEquals("请输入验证码", lastToast());
        type(other, R.id.edit_login_input_code, "000000");
        other.findViewById(R.id.cardView_wechat).performClick();
        // This last toast appears later than the others, hence waitFor, and the screen must stay
        // open afterwards.
        waitFor(() -> "请先获取验证码".equals(lastToast()));
        assertFalse(other.isFinishing());
    }

    @Test
    public void locationOffOpensItsSettingsAndUpdatesEndWithTheScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setLocationEnabled(false);
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextStarted().getAction());
        assertEquals(1, shadowOf(location).getLocationUpdateListeners().size());

        login.pause().stop().destroy();
        assertTrue(shadowOf(location).getLocationUpdateListeners().isEmpty());
    }

    /** Taps WeChat login with the box ticked, hands WXEntryActivity WeChat's reply, returns to login. */
    private void wechatLogin(ActivityController<LoginActivity> login, String code) {
        ((CheckBox) login.get().findViewById(R.id.checkbox_login_wechat)).setChecked(true);
        login.get().findViewById(R.id.cardView1).performClick();
        // Pausing before the reply and resuming after WXEntryActivity finishes matches leaving for
        // WeChat and coming back; the token wait then covers the login call made on resume.
        login.pause();
        WXEntryActivity wx = start(wechatReply(code));
        waitFor(wx::isFinishing);
        login.resume();
        waitFor(() -> !Tools.getInstance().getUserToken().isEmpty());
    }

    /** The intent WeChat sends back after the user allows sign-in, built by the SDK's own channel. */
    Intent wechatReply(String code) {
        // The reply's fields and the token key go into one bundle, and MMessageActV2.send starts
        // the app's callback activity, whose intent nextStarted returns.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = "wechat_sdk_demo_test";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.bundle = bundle;
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        return nextStarted();
    }

    /**
     * Requests a code, waits for the button to disable, types the code the server issued for this
     * phone, ticks the agreement box and submits; the screen finishing marks a completed login.
     */
    private void loginByPhone(OtherLoginActivity other, String phone) {
        type(other, R.id.edit_login_phone, phone);
        other.findViewById(R.id.tv_get_verifycode).performClick();
        TextView getCode = other.findViewById(R.id.tv_get_verifycode);
        waitFor(() -> !getCode.isEnabled());
        // The countdown label is read as soon as the button disables, so at that moment it must
        // read 59 seconds.
        assertEquals("59秒重新发送", getCode.getText().toString());
        type(other, R.id.edit_login_input_code, server.smsCode(phone));
        ((CheckBox) other.findViewById(R.id.checkbox_login_other)).setChecked(true);
        other.findViewById(R.id.cardView_wechat).performClick();
        waitFor(other::isFinishing);
    }
}
