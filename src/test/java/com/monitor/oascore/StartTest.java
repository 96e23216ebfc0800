package com.monitor.oascore;

import static org.junit.Assert.assertEquals;

import com.monitor.oascore.activity.LoginActivity;
import com.monitor.oascore.activity.MainActivity;

import org.junit.Test;

/** A1: the launcher opens the login screen with no stored account, the main screen with one. */
public class StartTest extends ServerTestBase {

    @Test
    public void startGoesToLoginWithoutTokenAndToMainWhenLoggedIn() {
        start(SplashActivity.class);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        loginAs("oAGENT2001operator");
        start(SplashActivity.class);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
