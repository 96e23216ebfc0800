/*
 * Robolectric tests that drive the account screens against the test server of ServerTestBase. They
 * check that each agreement page shows the server's HTML, that a bound phone is changed by first
 * verifying the old number and then entering a new one, that an update download either installs
 * through a FileProvider intent or reports failure, that logout clears the token, and that an
 * unknown token sends the user back to login. Tests sign in with loginAs, start screens with
 * start, read queued intents with nextStarted, and poll with waitFor where work runs off the main
 * thread.
 */
package com.monitor.oascore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.monitor.oascore.activity.AgreementActivity;
import com.monitor.oascore.activity.BindPhoneActivity;
import com.monitor.oascore.activity.LoginActivity;
import com.monitor.oascore.activity.MainActivity;
import com.monitor.oascore.activity.SettingActivity;
import com.monitor.oascore.utils.Tools;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.util.zip.ZipFile;

/** A5–A9: agreements, changing the bound phone, update check, logout and clear cache, forced re-login. */
public class AccountTest extends ServerTestBase {

    @Test
    public void agreementsShowTheServersText() {
        // The login screen's consent text carries clickable spans; tapping the first one is
        // expected to open the user agreement.
        TextView links = start(LoginActivity.class).findViewById(R.id.tv_check_wechat_content);
        ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class)[0].onClick(links);
        assertTrue(agreementShown().startsWith("<h3>用户协议</h3>"));

        // The privacy policy and the operating manual are reached from screens that need a
        // signed-in operator.
        loginAs("oAGENT2001operator");
        start(SettingActivity.class).findViewById(R.id.tv_set_private_protocol).performClick();
        assertTrue(agreementShown().startsWith("<h3>隐私协议</h3>"));

        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.tv_oa_operate).performClick();
        assertTrue(agreementShown().startsWith("<h3>运营手册</h3>"));
        main.findViewById(R.id.rb_main_mine).performClick();
        // Switching to the "mine" tab and idling the main looper lets that tab's views be attached
        // before the about-us entry is clicked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_mine_user_agreement).performClick();
        assertTrue(agreementShown().startsWith("<h3>关于我们</h3>"));
    }

    @Test
    public void changeBoundPhoneInTwoSteps() {
        loginAs("oPARENT1001bound");
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.rb_main_mine).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_user_bind_phone).performClick();
        // The bind screen is started from the intent the click produced rather than by class, so
        // it gets whatever extras the "mine" tab passed.
        BindPhoneActivity bind = start(nextStarted());

        // The first step verifies the currently bound number; after that the screen asks for a new
        // number and changes its button label.
        enterPhoneAndCode(bind, "13800000001");
        waitFor(() -> "验证成功，请输入新手机号".equals(lastToast()));
        assertEquals("请输入新手机号", ((EditText) bind.findViewById(R.id.edit_bind_phone)).getHint().toString());
        assertEquals("更换", text(bind, R.id.tv_bind_phone));

        // The second step submits a new number with its own code, and the screen finishes on
        // success.
        enterPhoneAndCode(bind, "13811112222");
        waitFor(bind::isFinishing);
        assertEquals("手机号更换成功", lastToast());
    }

    @Test
    public void bindPhoneChecksShowTheirToasts() {
        loginAs("oPARENT1001bound");
        BindPhoneActivity bind = start(BindPhoneActivity.class);
        // The checks fire in order: an empty phone when asking for a code, then a malformed
        // number, then a missing code, and finally a number that differs from the bound one, which
        // only the server rejects, so that last toast is awaited.
        bind.findViewById(R.id.tv_get_code).performClick();
        assertEquals("请输入手机号", lastToast());
        type(bind, R.id.edit_bind_phone, "12345");
        bind.findViewById(R.id.tv_bind_phone).performClick();
        assertEquals("请输入正确的手机号", lastToast());
        type(bind, R.id.edit_bind_phone, "13800000009");
        bind.findViewById(R.id.tv_bind_phone).performClick();
        assertEquals("请输入验证码", lastToast());
        type(bind, R.id.edit_bind_verifyCode, "123456");
        bind.findViewById(R.id.tv_bind_phone).performClick();
        waitFor(() -> "手机号与当前绑定的手机号不一致".equals(lastToast()));
    }

    @Test
    public void updateCheckDownloadsAndInstalls() throws Exception {
        loginAs("oAGENT2001operator");
        SettingActivity setting = start(SettingActivity.class);
        setting.findViewById(R.id.tv_set_version).performClick();
        // The version check answers asynchronously, so the test waits until a dialog is showing
        // and contains the confirm button.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_exist_confirm) != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("检测到新版本，是否更新", ((TextView) update.findViewById(R.id.tv_dialog_exist_info2)).getText().toString());

        update.findViewById(R.id.btn_exist_confirm).performClick();
        // Confirming starts the download; the test waits until an activity start has been queued.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The install intent must carry the APK MIME type and a URI from the app's FileProvider
        // authority.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.monitor.oascore.fileprovider", install.getData().getAuthority());
        File apk = new File(setting.getExternalFilesDir("").getAbsolutePath() + "/apk/ktf.apk");
        // The saved file is opened as a zip and must contain README.txt.
        try (ZipFile zip = new ZipFile(apk)) {
            assertTrue(zip.getEntry("README.txt") != null);
        }
    }

    @Test
    public void failedUpdateDownloadIsToldAndInstallsNothing() throws Exception {
        loginAs("oAGENT2001operator");
        SettingActivity setting = start(SettingActivity.class);
        int closedPort;
        // Binding port 0 and closing the socket at once yields a local port with nothing listening
        // on it, so a connection to it is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // an error status from the server, then no server at all
        for (String url : new String[]{"http://127.0.0.1:" + server.port() + "/download/missing.apk",
                "http://127.0.0.1:" + closedPort + "/download/app.apk"}) {
            // confirmUpdateDialog is called directly with each URL, skipping the version check.
            setting.confirmUpdateDialog(url, "检测到新版本，是否更新", "更新", "取消", null);
            View confirm = ShadowDialog.getLatestDialog().findViewById(R.id.btn_exist_confirm);
            confirm.performClick();
            // The confirm button becoming enabled again marks the end of the failed download;
            // after that nothing may be started and no file may be left behind.
            waitFor(confirm::isEnabled);
            assertEquals("下载失败", lastToast());
            assertEquals(null, nextStarted());
            assertFalse(new File(setting.getExternalFilesDir("").getAbsolutePath() + "/apk/ktf.apk").exists());
        }
    }

    @Test
    public void logoutClearsAccountAndClearCacheToasts() {
        loginAs("oAGENT2001operator");
        SettingActivity setting = start(SettingActivity.class);
        setting.findViewById(R.id.tv_set_clear_cache).performClick();
        assertEquals("缓存清除成功", lastToast());

        setting.findViewById(R.id.tv_set_logout).performClick();
        // Logout takes effect at once: the token is already empty right after the click.
        assertEquals("", Tools.getInstance().getUserToken());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void unknownTokenForcesLoginAgain() {
        loginAs("oPARENT1001bound");
        // commit writes synchronously, so the token the server does not know is in place before
        // MainActivity starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("oascore_user", 0).edit()
                .putString("token", "expired0000").commit();
        MainActivity main = start(MainActivity.class);
        // The cleared token shows the forced logout has run; the toast, the login screen and the
        // finishing screen are checked after that.
        waitFor(() -> Tools.getInstance().getUserToken().isEmpty());
        assertTrue(ShadowToast.showedToast("登录已过期，请重新登录"));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    /** Opens the agreement screen just started and returns the text its WebView was given. */
    private String agreementShown() {
        Intent intent = nextStarted();
        assertEquals(AgreementActivity.class.getName(), intent.getComponent().getClassName());
        WebView web = start(intent).findViewById(R.id.web_agreement);
        // The WebView gets its text asynchronously, so the test polls until loadDataWithBaseURL
        // has been called.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    private void enterPhoneAndCode(BindPhoneActivity bind, String phone) {
        type(bind, R.id.edit_bind_phone, phone);
        bind.findViewById(R.id.tv_get_code).performClick();
        // The get-code button turns disabled once a code has been sent, which is the signal that
        // the server now holds a code for this phone.
        waitFor(() -> !bind.findViewById(R.id.tv_get_code).isEnabled());
        // server.smsCode returns the code the test server issued for this number.
        type(bind, R.id.edit_bind_verifyCode, server.smsCode(phone));
        bind.findViewById(R.id.tv_bind_phone).performClick();
    }
}
