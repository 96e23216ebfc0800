/*
 * Receives WeChat's callback after a login request. The WeChat SDK dispatches the intent to
 * onResp; a successful authorization code is then exchanged on a background thread for an access
 * token and openid, and those are used to fetch the user's profile. The profile is written into
 * the WechatBean held by the Tools singleton and the login type is set to 1. The activity then
 * finishes on the UI thread whatever the outcome, returning to the screen that started the login;
 * any other request or response just finishes.
 */
package com.monitor.oascore.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.monitor.oascore.bean.WechatBean;
import com.monitor.oascore.utils.Logger;
import com.monitor.oascore.utils.Tools;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 微信授权回调：用授权码换取 openid 与用户信息，存入 Tools 的 WechatBean 并置登录方式为 1，
 * 回到发起授权的页面（登录页登录，提现页提现）。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent returns false when the intent is not a WeChat callback, and the activity
        // then closes because there is nothing to handle.
        api = WXAPIFactory.createWXAPI(this, APP_ID, false);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest callback when an existing instance
        // receives a new one.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests coming from WeChat are not handled here.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        Logger.e("WXEntry--onResp:" + resp.errCode);
        // Only an authorization response with ERR_OK carries a usable code; a cancel, a denial or
        // any other kind of response just closes the screen.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            getWechatUser(((SendAuth.Resp) resp).code);
        } else {
            finish();
        }
    }

    /** 授权码换 access_token 与 openid，再取用户信息；网络请求在后台线程 */
    private void getWechatUser(final String code) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient client = new OkHttpClient();
                    // The API base is read from a system property and falls back to the WeChat API
                    // host; setting that property redirects both calls below.
                    HttpUrl base = HttpUrl.get(System.getProperty("oascore.wechat.base", "https://api.weixin.qq.com/"));
                    JsonObject token = get(client, base.newBuilder().addPathSegments("sns/oauth2/access_token")
                            .addQueryParameter("appid", APP_ID).addQueryParameter("secret", APP_SECRET)
                            .addQueryParameter("code", code).addQueryParameter("grant_type", "authorization_code").build());
                    // A token reply without openid skips the profile call and leaves the bean and
                    // the login type unchanged.
                    if (token.has("openid")) {
                        JsonObject info = get(client, base.newBuilder().addPathSegments("sns/userinfo")
                                .addQueryParameter("access_token", token.get("access_token").getAsString())
                                .addQueryParameter("openid", token.get("openid").getAsString()).build());
                        // The fields are set one after another; if a field read before the last
                        // one throws, the bean keeps the ones already set and the login type stays
                        // unchanged.
                        if (info.has("openid")) {
                            WechatBean bean = Tools.getInstance().getWechatBean();
                            bean.setOpenid(info.get("openid").getAsString());
                            bean.setWechatNickName(info.get("nickname").getAsString());
                            bean.setHeadimgurl(info.get("headimgurl").getAsString());
                            bean.setSex(info.get("sex").getAsInt());
                            // unionid may be missing from the reply; in that case an empty string
                            // is stored.
                            bean.setUnionid(info.has("unionid") ? info.get("unionid").getAsString() : "");
                            // The login type is set only after every field is filled, so a value
                            // of 1 tells the calling screen the bean is complete.
                            Tools.getInstance().setLoginType(1);
                        }
                    }
                } catch (Exception e) {
                    // Network and parse failures are only printed; the finish below runs anyway.
                    e.printStackTrace();
                }
                // finish is posted to the UI thread and runs after every outcome, so the activity
                // never stays open.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        }).start();
    }

    private JsonObject get(OkHttpClient client, HttpUrl url) throws Exception {
        // try-with-resources closes the response. The body is parsed as a JSON object whatever the
        // HTTP status; a body that is not a JSON object throws to the caller.
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }
}
