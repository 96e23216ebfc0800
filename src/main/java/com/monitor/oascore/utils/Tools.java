/*
 * Keeps the signed-in account. The token and the user object, serialized to JSON with Gson, live
 * in one private SharedPreferences file; the WeChat profile, the login type and the withdraw flag
 * live only in the singleton's fields and are lost when the process ends. loginSuccess writes both
 * keys, the two update methods read the stored user, change one field and write it back, and
 * logout wipes the file and resets the fields. getUserToken reads through the application context,
 * so callers need no Context of their own.
 */
package com.monitor.oascore.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.monitor.oascore.BaseApplication;
import com.monitor.oascore.bean.UserBean;
import com.monitor.oascore.bean.WechatBean;

/**
 * 用户信息工具：token 与用户信息存于 SharedPreferences，微信授权信息与登录方式存于内存
 */
public class Tools {

    private static final String SP_NAME = "oascore_user";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER = "user";

    private static Tools instance;

    private WechatBean wechatBean = new WechatBean();
    private int loginType;
    private boolean isWithdraw;

    /**
     * Creates the one shared instance on first use; the in-memory WeChat data is shared only
     * through this instance.
     */
    public static Tools getInstance() {
        if (instance == null) {
            instance = new Tools();
        }
        return instance;
    }

    private SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public String getUserToken() {
        return getSp(BaseApplication.context).getString(KEY_TOKEN, "");
    }

    /**
     * When nothing is stored it returns a placeholder user with empty strings and 0, not null, so
     * callers can read fields before login.
     */
    public UserBean getUserBean(Context context) {
        String json = getSp(context).getString(KEY_USER, "");
        if (TextUtils.isEmpty(json)) {
            return new UserBean("", "", "", "", 0);
        }
        return new Gson().fromJson(json, UserBean.class);
    }

    /*登录成功，保存token和用户信息*/
    public void loginSuccess(Context context, UserBean userBean) {
        // apply() writes to disk in the background, but SharedPreferences sees the new values at
        // once, so a later getUserToken already returns this token.
        getSp(context).edit()
                .putString(KEY_TOKEN, userBean.getToken())
                .putString(KEY_USER, new Gson().toJson(userBean))
                .apply();
    }

    /*退出登录，清除账号信息*/
    public void logout(Context context) {
        // clear() also removes the token, so getUserToken returns an empty string afterwards; the
        // logout test checks exactly that.
        getSp(context).edit().clear().apply();
        wechatBean = new WechatBean();
        loginType = 0;
        isWithdraw = false;
    }

    /*绑定学员成功*/
    public void updateUserBindToSp(Context context) {
        // This is a read-modify-write: when no user is stored, it saves the empty placeholder with
        // only isbind set to 1.
        UserBean userBean = getUserBean(context);
        userBean.setIsbind(1);
        getSp(context).edit().putString(KEY_USER, new Gson().toJson(userBean)).apply();
    }

    /*绑定手机号成功*/
    public void updateUserPhoneToSp(Context context, String phone) {
        UserBean userBean = getUserBean(context);
        userBean.setMobile(phone);
        getSp(context).edit().putString(KEY_USER, new Gson().toJson(userBean)).apply();
    }

    public WechatBean getWechatBean() {
        return wechatBean;
    }

    /*登录方式：1--微信授权已返回*/
    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    /*微信授权是否用于提现*/
    public void setWithdraw(boolean withdraw) {
        isWithdraw = withdraw;
    }
}
