/*
 * Routing screen with no layout of its own. onCreate reads the stored user token and starts
 * LoginActivity when it is null or empty, or MainActivity otherwise.
 */
package com.monitor.oascore;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.monitor.oascore.activity.LoginActivity;
import com.monitor.oascore.activity.MainActivity;
import com.monitor.oascore.utils.Tools;

/**
 * 启动页：已登录进入主页，否则进入登录页
 **/
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent;
        if (TextUtils.isEmpty(Tools.getInstance().getUserToken())) {
            intent = new Intent(this, LoginActivity.class);
        } else {
            intent = new Intent(this, MainActivity.class);
        }
        startActivity(intent);
        // finish removes the splash from the back stack, so pressing back does not return to it.
        finish();
    }
}
