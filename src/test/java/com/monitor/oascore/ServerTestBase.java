package com.monitor.oascore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.monitor.oascore.bean.LoginParam;
import com.monitor.oascore.bean.UserBean;
import com.monitor.oascore.utils.Tools;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Runs each test against a fresh server stand-in on this machine, with the app's base-URL settings
 * pointed at it, and gives the few steps every job test takes: log in, start a screen, wait for
 * the server's answer to reach it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("oascore.api.base", server.apiBase());
        System.setProperty("oascore.wechat.base", server.wechatBase());
        Tools.getInstance().logout(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Logs in as the seed user with this WeChat openid through the app's own login request. */
    protected UserBean loginAs(String openid) {
        UserBean user = BaseApplication.getInstance().getAppComponent().getRetrofitHelper()
                .login(Collections.singletonMap("APPTYPE", "android"), new LoginParam(openid, "", "", 0, ""))
                .blockingFirst().getData();
        Tools.getInstance().loginSuccess(RuntimeEnvironment.getApplication(), user);
        return user;
    }

    protected <T extends Activity> T start(Class<T> screen) {
        return start(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    @SuppressWarnings("unchecked")
    protected <T extends Activity> T start(Intent intent) {
        try {
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the main thread run until the condition holds, as replies arrive from the server. */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the screen");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the list's refresh header run its animations on the main looper's clock; whether it still spins. */
    protected static boolean stillRefreshing(SmartRefreshLayout list) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return list.isRefreshing();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    protected String lastToast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** The message the app last handed WeChat to share, as WeChat receives it. */
    protected WXMediaMessage sharedToWeChat() {
        Intent sent = nextStarted();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        return WXMediaMessage.Builder.fromBundle(sent.getExtras());
    }

    /** The address the server stand-in serves a media file under. */
    protected String media(String file) {
        return "http://127.0.0.1:" + server.port() + "/media/" + file;
    }

    protected void assertSharedVideo(String title, String url) {
        WXMediaMessage shared = sharedToWeChat();
        assertEquals(title, shared.title);
        assertEquals(url, ((WXVideoObject) shared.mediaObject).videoUrl);
    }

    protected Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
