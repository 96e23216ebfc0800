/*
 * Page with a video player and three tappable images. initData shows a progress dialog and asks
 * the presenter for company info using the user token. getHelpCompanyInfoSuccess dismisses the
 * dialog and keeps any non-empty video URL. Tapping play passes that URL to the SuperPlayerView,
 * and tapping share sends it with a fixed title. As the player's view callback, the activity hides
 * its header and resizes the player when entering full screen, then puts back margins, size and
 * header on exit. Both the back image and the hardware back key leave through finishAct, which
 * releases the player before finishing.
 */
package com.monitor.oascore.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.gyf.immersionbar.ImmersionBar;
import com.monitor.oascore.BaseImplActivity;
import com.monitor.oascore.R;
import com.monitor.oascore.bean.HelpCompanyInfoBean;
import com.monitor.oascore.bean.HelpCompanyInfoParam;
import com.monitor.oascore.utils.Logger;
import com.monitor.oascore.utils.Tools;
import com.monitor.oascore.utils.Utility;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef;
import com.tencent.liteav.demo.superplayer.SuperPlayerModel;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;
import com.tencent.liteav.demo.superplayer.listener.VideoPlayListener;


public class ChildServerAIActivity extends BaseImplActivity implements SuperPlayerView.OnSuperPlayerViewCallback {

    private SuperPlayerView sv_videoplayer6;
    private TextView textView61, tv_child1_share7;
    private ImageView img_child1_play, imageView56, imageView39, img_company8, img_company9, img_company10;
    private NestedScrollView child_nest2;

    /**
     * Stays null until a response carries a non-empty video address; play and share both read it,
     * so either can run before it is set.
     */
    private String videoUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        textView61 = findViewById(R.id.textView61);
        imageView56 = findViewById(R.id.imageView56);
        imageView39 = findViewById(R.id.imageView39);
        img_child1_play = findViewById(R.id.img_child1_play);
        sv_videoplayer6 = findViewById(R.id.sv_videoplayer6);
        tv_child1_share7 = findViewById(R.id.tv_child1_share7);
        img_company8 = findViewById(R.id.img_company8);
        img_company9 = findViewById(R.id.img_company9);
        img_company10 = findViewById(R.id.img_company10);
        child_nest2 = findViewById(R.id.child_nest2);
        // Registers this activity so the player's full-screen and floating-window events reach the
        // callback methods below.
        sv_videoplayer6.setPlayerViewCallback(this);
    }

    @Override
    protected void initData() {
        showProgressDialog();
        // The response arrives in getHelpCompanyInfoSuccess, which is where the progress dialog
        // shown just above is dismissed.
        mPresenter.getHelpCompanyInfo(Tools.getInstance().getUserToken(), new HelpCompanyInfoParam("aitk"));
    }

    @Override
    protected void initListener() {
        imageView56.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same teardown as the hardware back key, so the player is released
                // whichever way the user leaves.
                finishAct();
            }
        });

        img_child1_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initPlaySuperVideo();
            }
        });

        img_company8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showImgDialog(R.drawable.icon_ai_bg2);
            }
        });

        img_company9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showImgDialog(R.drawable.icon_ai_bg3);
            }
        });

        img_company10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showImgDialog(R.drawable.icon_ai_bg4);
            }
        });

        tv_child1_share7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares whatever URL getHelpCompanyInfoSuccess has stored by the time of the tap,
                // under the fixed title.
                shareVedioToWechat("AI智能题库", videoUrl);
            }
        });

        sv_videoplayer6.setVideoPlayListener(new VideoPlayListener() {
            @Override
            public void playStart() {

            }

            @Override
            public void onPlayRestart() {

            }

            @Override
            public void playEnd() {

            }

            @Override
            public void playProgress(long current, long duration) {

            }

            @Override
            public void onSeek(int position) {

            }
        });
    }

    @Override
    public void getHelpCompanyInfoSuccess(HelpCompanyInfoBean helpCompanyInfoBean) {
        // Lets the base class handle the result first, then closes the progress dialog opened in
        // initData.
        super.getHelpCompanyInfoSuccess(helpCompanyInfoBean);
        dismissProgressDialog();

        if (helpCompanyInfoBean != null) {
            // A null bean or an empty video field leaves videoUrl as it was, so an earlier good
            // URL is kept.
            if (!TextUtils.isEmpty(helpCompanyInfoBean.getVideo())) {
                videoUrl = helpCompanyInfoBean.getVideo();
            }
        }
    }

    private void initPlaySuperVideo() {
        // The play overlay is hidden while the video plays. With no URL yet it comes back after
        // the toast, so play can be tapped again once the address arrives.
        img_child1_play.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(videoUrl)) {
            // A new model is built on each tap, so every play starts from the current videoUrl.
            SuperPlayerModel model = new SuperPlayerModel();
            model.url = videoUrl;
            sv_videoplayer6.playWithModel(model);
        } else {
            showToast("播放视频不见啦!!!");
            img_child1_play.setVisibility(View.VISIBLE);
        }
    }

    //超级播放器，进入全屏时
    @Override
    public void onStartFullScreenPlay() {
        textView61.setVisibility(View.GONE);
        imageView56.setVisibility(View.GONE);
        imageView39.setVisibility(View.GONE);

        // The cast needs child_nest2's parent to supply MarginLayoutParams; its margins are
        // cleared so the scroll view can take the whole screen.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) child_nest2.getLayoutParams();
        marginLayoutParams.leftMargin = 0;
        marginLayoutParams.topMargin = 0;
        marginLayoutParams.rightMargin = 0;
        // Full screen keeps a 5-pixel bottom margin, a raw pixel value here, while the exit path
        // converts its values from dp.
        marginLayoutParams.bottomMargin = 5;
        child_nest2.setLayoutParams(marginLayoutParams);

        ViewGroup.LayoutParams playerParams = sv_videoplayer6.getLayoutParams();
        // Width takes screenHeight and height takes screenWidth, swapping the screen's axes; for
        // example a 1080 by 2340 screen gives a 2340 by 1080 player.
        playerParams.width = screenHeight;
        playerParams.height = screenWidth;

        sv_videoplayer6.setLayoutParams(playerParams);
    }

    //超级播放器，退出全屏时
    @Override
    public void onStopFullScreenPlay() {
        // Re-applies dark status-bar text through ImmersionBar after leaving full screen.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();

        // Restores the 16dp side and top margins, the 50dp bottom margin and the player size
        // that onStartFullScreenPlay changed.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) child_nest2.getLayoutParams();
        marginLayoutParams.leftMargin = Utility.dp2Px(16);
        marginLayoutParams.topMargin = Utility.dp2Px(16);
        marginLayoutParams.rightMargin = Utility.dp2Px(16);
        marginLayoutParams.bottomMargin = Utility.dp2Px(50);
        child_nest2.setLayoutParams(marginLayoutParams);

        ViewGroup.LayoutParams playerParams = sv_videoplayer6.getLayoutParams();
        playerParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        playerParams.height = Utility.dp2Px(200);
        sv_videoplayer6.setLayoutParams(playerParams);

        // Brings back exactly the three views that onStartFullScreenPlay hid.
        textView61.setVisibility(View.VISIBLE);
        imageView56.setVisibility(View.VISIBLE);
        imageView39.setVisibility(View.VISIBLE);
    }

    //超级播放器，悬浮窗开始播放
    @Override
    public void onStartFloatWindowPlay() {

    }

    //超级播放器，关闭悬浮窗
    @Override
    public void onClickFloatCloseBtn() {

    }

    //超级播放器，悬浮窗口，返回按钮
    @Override
    public void onClickSmallReturnBtn() {

    }

    // 监听手机键盘按键事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so finishAct is the only exit path and the default
        // back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishAct();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Shared exit for the back image and the back key: it stops the player and clears
     * keep-screen-on before closing the activity.
     */
    private void finishAct() {
        sv_videoplayer6.release();
        sv_videoplayer6.resetPlayer();
        if (sv_videoplayer6.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            Logger.loge("onDestroy----", "FLOAT");
            sv_videoplayer6.resetPlayer();
        }
        // Clears keep-screen-on so the display can sleep again after the video page closes.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        finish();
    }

    @Override
    protected boolean getInitWechat() {
        return true;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_child_server_aiactivity;
    }
}
