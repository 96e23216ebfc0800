/*
 * Company introduction page with an embedded SuperPlayerView video. initData requests the company
 * info and getHelpCompanyInfoSuccess stores its video URL. Playback starts only when the play
 * image is tapped, and the player's callbacks then drive the layout. Starting full screen hides
 * the page's header and images and stretches the player, and stopping it restores margins, size
 * and visibility. onResume and onPause forward to the player. The back key and back image both go
 * through finishAct, which releases the player before finishing. The share text passes a title and
 * the video URL to shareVedioToWechat.
 */
package com.monitor.oascore.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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


public class HelperToolChild1Activity extends BaseImplActivity implements SuperPlayerView.OnSuperPlayerViewCallback {

    private ImageView imageView26, img_company1, img_company2;
    private SuperPlayerView mSuperPlayerView;
    private TextView textView52;
    /**
     * Set only by getHelpCompanyInfoSuccess when the response carries a non-empty video; it stays
     * null until then.
     */
    private String videoUrl;
    private NestedScrollView child_nest;
    private ImageView img11, img12;
    private TextView tv11;
    private ImageView img13;
    private TextView tv_child1_share;
    private ImageView img_child1_play;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        img_child1_play = findViewById(R.id.img_child1_play);
        img_company1 = findViewById(R.id.img_company1);
        img_company2 = findViewById(R.id.img_company2);
        tv_child1_share = findViewById(R.id.tv_child1_share);
        mSuperPlayerView = findViewById(R.id.sv_videoplayer);
        // Registers this activity for the player's full-screen and float-window callbacks
        // implemented below.
        mSuperPlayerView.setPlayerViewCallback(this);
        textView52 = findViewById(R.id.textView52);
        imageView26 = findViewById(R.id.imageView26);
        child_nest = findViewById(R.id.child_nest);
        img11 = findViewById(R.id.img11);
        img12 = findViewById(R.id.img12);
        tv11 = findViewById(R.id.tv11);
        img13 = findViewById(R.id.img13);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a player that was playing or paused is resumed, so one that never started stays
        // idle; a floating player is brought back into the page window.
        if (mSuperPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING || mSuperPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PAUSE) {
            Logger.e("onResume", "onResume state :" + mSuperPlayerView.getPlayerState());
            mSuperPlayerView.onResume();
            if (mSuperPlayerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FLOAT) {
                mSuperPlayerView.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
            }
        }
        // In full-screen mode these flags hide the status and navigation bars again;
        // IMMERSIVE_STICKY lets a swipe show them briefly before they hide again.
        if (mSuperPlayerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            View decorView = getWindow().getDecorView();
            if (decorView == null) {
                return;
            }
            int uiOptions =  View.SYSTEM_UI_FLAG_FULLSCREEN|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.loge("", "onPause state :" + mSuperPlayerView.getPlayerState());
        // A floating player keeps running while the activity is paused; a player in any other mode
        // is paused.
        if (mSuperPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            mSuperPlayerView.onPause();
        }
    }

    @Override
    protected void initData() {
        // The progress dialog is closed in getHelpCompanyInfoSuccess.
        showProgressDialog();
        mPresenter.getHelpCompanyInfo(Tools.getInstance().getUserToken(), new HelpCompanyInfoParam("gsjs"));
    }

    @Override
    protected void initListener() {
        imageView26.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAct();
            }
        });
        img_company1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showImgDialog(R.drawable.icon_tools_child_bg2);
            }
        });
        img_company2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showImgDialog(R.drawable.icon_tools_child_bg5);
            }
        });
        tv_child1_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // videoUrl is still null here if the info request has not succeeded or carried no
                // video.
                shareVedioToWechat("示例文化公司介绍", videoUrl);
            }
        });
        img_child1_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initPlaySuperVideo();
            }
        });
        // No playback event needs handling on this page, so every listener method is left empty.
        mSuperPlayerView.setVideoPlayListener(new VideoPlayListener() {
            @Override
            public void playEnd() {
            }

            @Override
            public void playProgress(long current, long duration) {
            }

            @Override
            public void onSeek(int position) {
            }

            @Override
            public void onPlayRestart() {


            }

            @Override
            public void playStart() {
            }
        });

    }

    @Override
    public void getHelpCompanyInfoSuccess(HelpCompanyInfoBean helpCompanyInfoBean) {
        super.getHelpCompanyInfoSuccess(helpCompanyInfoBean);
        dismissProgressDialog();
        // A missing bean or an empty video leaves any earlier videoUrl unchanged.
        if (null != helpCompanyInfoBean && !TextUtils.isEmpty(helpCompanyInfoBean.getVideo())) {
            videoUrl = helpCompanyInfoBean.getVideo();
        }
    }

    private void initPlaySuperVideo() {
        // The overlay is hidden before the URL check, so it also stays hidden in the case that
        // only shows the toast.
        img_child1_play.setVisibility(ViewGroup.GONE);
        if (!TextUtils.isEmpty(videoUrl)) {
            SuperPlayerModel model = new SuperPlayerModel();
            model.url = videoUrl;
            mSuperPlayerView.playWithModel(model);
        } else {
            showToast("播放视频不见啦!!!");
        }
    }

    @Override
    public void onStartFullScreenPlay() {
        // The player calls this when it enters full screen; it changes only this page's views and
        // sizes.
        landscapeScreen();
    }

    @Override
    public void onStopFullScreenPlay() {
        portraitScreen();
    }

    /**
     * The float-close, small-return and float-start callbacks need no action on this page.
     */
    @Override
    public void onClickFloatCloseBtn() {

    }

    @Override
    public void onClickSmallReturnBtn() {

    }

    @Override
    public void onStartFloatWindowPlay() {

    }

    /**
     * Hides the header text, the back image and the company images and labels, so only the player
     * shows; showViewsWhenPortraitScreen makes the same eight views visible again.
     */
    private void hideViewsWhenFullScreen() {
        textView52.setVisibility(View.GONE);
        imageView26.setVisibility(View.GONE);
        img11.setVisibility(View.GONE);
        img_company1.setVisibility(View.GONE);
        img12.setVisibility(View.GONE);
        tv11.setVisibility(View.GONE);
        img13.setVisibility(View.GONE);
        img_company2.setVisibility(View.GONE);
    }

    /**
     * Restores the margins that resetSuperPlayerView zeroed: 16dp on the sides and top, 50dp at
     * the bottom; and the player's portrait size: the full width, 200dp high.
     */
    private void showViewsWhenPortraitScreen() {
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) child_nest.getLayoutParams();
        marginParams.leftMargin = Utility.dp2Px(16);
        marginParams.topMargin = Utility.dp2Px(16);
        marginParams.rightMargin = Utility.dp2Px(16);
        marginParams.bottomMargin = Utility.dp2Px(50);
        child_nest.setLayoutParams(marginParams);
        ViewGroup.LayoutParams params = mSuperPlayerView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = Utility.dp2Px(200);
        mSuperPlayerView.setLayoutParams(params);
        textView52.setVisibility(View.VISIBLE);
        imageView26.setVisibility(View.VISIBLE);
        img11.setVisibility(View.VISIBLE);
        img_company1.setVisibility(View.VISIBLE);
        img12.setVisibility(View.VISIBLE);
        tv11.setVisibility(View.VISIBLE);
        img13.setVisibility(View.VISIBLE);
        img_company2.setVisibility(View.VISIBLE);
    }

    private void landscapeScreen() {
        hideViewsWhenFullScreen();
        resetSuperPlayerView();
    }

    /**
     * Zeroes the scroll container's side and top margins and leaves 5 at the bottom, which is raw
     * pixels, unlike the dp values used for portrait.
     */
    private void resetSuperPlayerView() {
        ViewGroup.MarginLayoutParams margin0Params = (ViewGroup.MarginLayoutParams) child_nest.getLayoutParams();
        margin0Params.leftMargin = 0;
        margin0Params.topMargin = 0;
        margin0Params.rightMargin = 0;
        margin0Params.bottomMargin = 5;
        child_nest.setLayoutParams(margin0Params);
        final DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        final ViewGroup.LayoutParams params = mSuperPlayerView.getLayoutParams();
        // Width and height are swapped from the current metrics: on a 1080x2340 portrait display
        // the player gets a width of 2340 and a height of 1080, the landscape frame.
        params.width = screenHeight;
        params.height = screenWidth;
        mSuperPlayerView.setLayoutParams(params);

    }

    private void portraitScreen() {
        // Restores a dark status-bar font after full screen; 0.2f is the status-bar alpha
        // ImmersionBar uses on devices that cannot show a dark font.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        showViewsWhenPortraitScreen();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed through finishAct so that the player is released;
        // other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishAct();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishAct() {
        // Playback is released and the player reset before the activity finishes; clearing
        // FLAG_KEEP_SCREEN_ON lets the screen time out again afterwards.
        mSuperPlayerView.release();
        Logger.loge("onDestroy----", "FLOAT");
        mSuperPlayerView.resetPlayer();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        finish();
    }

    @Override
    protected boolean getInitWechat() {
        return true;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_helper_tool_child1;
    }
}
