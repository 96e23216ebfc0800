/*
 * Shows a screen of help videos: two inline players with share buttons, and three download rows.
 * initData asks the presenter for the company's video list, and getHelpCompanyInfoSuccess stores
 * it in videoList, which every click handler later indexes by position. Entries 0 and 1 go to the
 * players and entries 2 to 4 go to the download rows. A download checks storage permission, saves
 * the file under a folder in the public Downloads directory, and reports completion through a
 * main-thread handler that clears the entry's busy flag and registers the file with the media
 * scanner. Full-screen callbacks from each player rearrange the layout, and the back key or back
 * icon releases both players before finishing.
 */
package com.monitor.oascore.activity;

import android.Manifest;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;

import com.gyf.immersionbar.ImmersionBar;
import com.monitor.oascore.BaseImplActivity;
import com.monitor.oascore.R;
import com.monitor.oascore.bean.HelpCompanyInfoBean;
import com.monitor.oascore.bean.HelpCompanyInfoParam;
import com.monitor.oascore.bean.HelpVideoList;
import com.monitor.oascore.download.DownLoadManager;
import com.monitor.oascore.download.ProgressUpdateListener;
import com.monitor.oascore.listener.OnDialogClickListener;
import com.monitor.oascore.utils.Logger;
import com.monitor.oascore.utils.Tools;
import com.monitor.oascore.utils.Utility;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef;
import com.tencent.liteav.demo.superplayer.SuperPlayerModel;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;
import com.tencent.liteav.demo.superplayer.listener.VideoPlayListener;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * The fields are bound in initView. initListener and the player callbacks dereference them, so
 * initView must run before either is used.
 */
public class BeforExamLiveActivity extends BaseImplActivity {
    private ImageView imageView87;
    private TextView textView83;
    private ImageView imageView93;
    private ImageView img_exam_download1;
    private ImageView imageView94;
    private ImageView img_exam_download2;
    private ImageView imageView95;
    private ImageView img_exam_download3;
    private TextView textView89;
    private TextView textView91;
    private TextView textView92;
    private TextView textView87;
    private TextView textView88;
    private SuperPlayerView mSuperPlayerView1;
    private SuperPlayerView mSuperPlayerView2;
    private TextView tv_before_exam;
    private TextView tv_before_exam1;
    private ImageView img_before_exam_play1;
    private ImageView img_before_exam_play2;
    private Group group_exam;
    private FrameLayout frame11;
    private FrameLayout frame12;
    private NestedScrollView nest_exam;

    /**
     * Full-screen callbacks for player 1. Entering full screen calls landscapeScreen(false), which
     * hides frame12 instead of frame11. Leaving it restores the same frame through
     * portraitScreen(false).
     */
    private SuperPlayerView.OnSuperPlayerViewCallback superPlayerViewCallback1 = new SuperPlayerView.OnSuperPlayerViewCallback() {
        @Override
        public void onStartFullScreenPlay() {
          landscapeScreen(false);
        }

        @Override
        public void onStopFullScreenPlay() {
            portraitScreen(false);
        }

        @Override
        public void onClickSmallReturnBtn() {

        }

        @Override
        public void onClickFloatCloseBtn() {

        }

        @Override
        public void onStartFloatWindowPlay() {

        }
    };

    /**
     * Callbacks for player 2, mirroring player 1 with isSecond true, so frame11 is the frame that
     * gets hidden and restored.
     */
    private SuperPlayerView.OnSuperPlayerViewCallback superPlayerViewCallback2 = new SuperPlayerView.OnSuperPlayerViewCallback() {
        @Override
        public void onStartFullScreenPlay() {
            landscapeScreen(true);
        }

        @Override
        public void onStopFullScreenPlay() {
            portraitScreen(true);
        }

        @Override
        public void onClickSmallReturnBtn() {

        }

        @Override
        public void onClickFloatCloseBtn() {

        }

        @Override
        public void onStartFloatWindowPlay() {

        }
    };


    /**
     * Built without a Looper argument, so it handles messages on the thread that created the
     * activity. The download listener posts here with what set to the list index and obj set to
     * the saved file path. The handler clears that entry's busy flag, then asks
     * MediaScannerConnection to index the file so other apps can see it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            videoList.get(msg.what).setDownload(false);
            MediaScannerConnection.scanFile(context, new String[]{msg.obj.toString()}, null, null);
        }
    };
    /**
     * Both permissions must be granted, as checked by hasPermissions, before any download begins.
     */
    private String[] file_permission = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Filled by addAll in getHelpCompanyInfoSuccess. A repeated success appends after the earlier
     * entries, so indices 0 to 4 keep pointing at the first batch.
     */
    private List<HelpVideoList> videoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    protected void initData() {
        // The dialog opened here is dismissed in getHelpCompanyInfoSuccess.
        showProgressDialog();
        mPresenter.getHelpCompanyInfo(Tools.getInstance().getUserToken(), new HelpCompanyInfoParam("cczb"));
    }


    /**
     * 横屏
     */
    private void landscapeScreen(boolean isSecond) {
        // Hides the header, the back icon, the group and the other player's frame, so that only
        // the active player stays in the scroll view.
        textView83.setVisibility(View.GONE);
        imageView87.setVisibility(View.GONE);
        group_exam.setVisibility(View.GONE);
        if (isSecond) {
            frame11.setVisibility(View.GONE);
        } else {
            frame12.setVisibility(View.GONE);
        }
        // Margins drop to zero, except a 5-pixel bottom margin, which is set in raw pixels rather
        // than converted from dp.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) nest_exam.getLayoutParams();
        layoutParams.leftMargin = 0;
        layoutParams.topMargin = 0;
        layoutParams.rightMargin = 0;
        layoutParams.bottomMargin = 5;
        nest_exam.setLayoutParams(layoutParams);
        // Width and height are swapped so the player spans the long side of the screen. For
        // example, with screenWidth 1080 and screenHeight 2340, the player becomes 2340 wide by
        // 1080 high.
        if (isSecond) {
            ViewGroup.LayoutParams params = mSuperPlayerView2.getLayoutParams();
            params.width = screenHeight;
            params.height = screenWidth;
            mSuperPlayerView2.setLayoutParams(params);
        } else {
            ViewGroup.LayoutParams params = mSuperPlayerView1.getLayoutParams();
            params.width = screenHeight;
            params.height = screenWidth;
            mSuperPlayerView1.setLayoutParams(params);
        }
    }

    /**
     * 竖屏
     */
    private void portraitScreen(boolean isSecond) {
        //状态栏字体深色
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        // Undoes landscapeScreen step by step. The same isSecond value selects the frame that was
        // hidden, so each call must be paired with the landscapeScreen call that used the same
        // flag.
        textView83.setVisibility(View.VISIBLE);
        imageView87.setVisibility(View.VISIBLE);
        group_exam.setVisibility(View.VISIBLE);
        if (isSecond) {
            frame11.setVisibility(View.VISIBLE);
        } else {
            frame12.setVisibility(View.VISIBLE);
        }
        // Puts back the 16dp margins and the player size of the portrait layout.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) nest_exam.getLayoutParams();
        layoutParams.leftMargin = Utility.dp2Px(16);
        layoutParams.topMargin = Utility.dp2Px(16);
        layoutParams.rightMargin = Utility.dp2Px(16);
        layoutParams.bottomMargin = Utility.dp2Px(16);
        nest_exam.setLayoutParams(layoutParams);
        SuperPlayerView superPlayerView = isSecond ? mSuperPlayerView2 : mSuperPlayerView1;
        ViewGroup.LayoutParams params = superPlayerView.getLayoutParams();
        // A fixed height of 200dp is applied, whatever the player's height was before it went full
        // screen.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = Utility.dp2Px(200);
        superPlayerView.setLayoutParams(params);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_befor_exam_live;
    }

    @Override
    protected boolean getInitWechat() {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is consumed here (return true), so both players are released in finishAct
        // before the activity closes, instead of going through the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishAct();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * Shared by the back key and the back icon. For player 1, resetPlayer runs unconditionally and
     * then again outside FLOAT mode. For player 2, it runs only outside FLOAT mode.
     */
    private void finishAct() {
        mSuperPlayerView1.release();
        mSuperPlayerView1.resetPlayer();
        // Only a player outside FLOAT mode is reset here (player 1 a second time).
        if (mSuperPlayerView1.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            Logger.loge("onDestroy----","FLOAT");
            mSuperPlayerView1.resetPlayer();
        }
        mSuperPlayerView2.release();
        if (mSuperPlayerView2.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            Logger.loge("onDestroy----","FLOAT");
            mSuperPlayerView2.resetPlayer();
        }

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//移除常亮状态。

        // finish is called only after both players have been released and the keep-screen-on flag
        // cleared.
        finish();
    }

    @Override
    public void getHelpCompanyInfoSuccess(HelpCompanyInfoBean bean) {
        super.getHelpCompanyInfoSuccess(bean);
        // The dialog is dismissed before the bean is checked, so a null or empty response still
        // closes the progress dialog and simply leaves every label unchanged.
        dismissProgressDialog();
        // Entries 0 and 1 feed the two players and share buttons. Entries 2 to 4 feed the three
        // download rows. A row whose entry is missing stays blank.
        if (bean != null && bean.getVideolist() != null && bean.getVideolist().size() > 0) {
            this.videoList.addAll(bean.getVideolist());
            textView89.setText(videoList.size() > 2 ? videoList.get(2).getName() : "");
            textView91.setText(videoList.size() > 3 ? videoList.get(3).getName() : "");
            textView92.setText(videoList.size() > 4 ? videoList.get(4).getName() : "");
            // Index 0 is always present here because of the size check above. Every other index is
            // guarded individually.
            textView87.setText(videoList.get(0).getName());
            textView88.setText(videoList.size() > 1 ? videoList.get(1).getName() : "");
        }
    }

    @Override
    protected void initListener() {
        // The back icon closes the screen through finishAct, so the players are released exactly
        // as they are for the hardware back key.
        imageView87.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAct();
            }
        });

        // Each download row has two tappable views, here imageView93 and img_exam_download1. Both
        // start the same download, and both pass the download icon so it can show progress.
        imageView93.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downLoadFile(2, img_exam_download1);
            }
        });
        img_exam_download1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downLoadFile(2, img_exam_download1);
            }
        });

        // The second row maps to list entry 3.
        imageView94.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downLoadFile(3, img_exam_download2);
            }
        });
        img_exam_download2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downLoadFile(3, img_exam_download2);
            }
        });

        // The third row maps to list entry 4.
        imageView95.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downLoadFile(4, img_exam_download3);
            }
        });
        img_exam_download3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downLoadFile(4, img_exam_download3);
            }
        });

        tv_before_exam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each share button shares the video URL of the matching player slot, 0 or 1,
                // once the list holds that entry.
                if (videoList.size() > 0) {
                    shareVedioToWechat("考前冲刺直播营", videoList.get(0).getVideo());
                }

            }
        });

        tv_before_exam1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoList.size() > 1) {
                    shareVedioToWechat("考前冲刺直播营", videoList.get(1).getVideo());
                }

            }
        });

        // A tap before the list has loaded, or when the list lacks the entry, does nothing, which
        // keeps initPlaySuperVideo1 from indexing past the end.
        img_before_exam_play1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoList.size() > 0) {
                    initPlaySuperVideo1();
                }
            }
        });

        img_before_exam_play2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoList.size() > 1) {
                    initPlaySuperVideo2();
                }
            }
        });

        // Starting player 1 pauses player 2 if it is PLAYING, and the listener below does the
        // reverse, so starting one video stops the other.
        mSuperPlayerView1.setVideoPlayListener(new VideoPlayListener() {
            @Override
            public void playStart() {
                if (mSuperPlayerView2.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING) {
                    mSuperPlayerView2.onPause();
                }
            }

            @Override
            public void playProgress(long currentTime, long duration) {

            }

            @Override
            public void playEnd() {

            }

            @Override
            public void onPlayRestart() {

            }

            @Override
            public void onSeek(int position) {

            }
        });

        mSuperPlayerView2.setVideoPlayListener(new VideoPlayListener() {
            @Override
            public void playStart() {
                if (mSuperPlayerView1.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING) {
                    mSuperPlayerView1.onPause();
                }
            }

            @Override
            public void playProgress(long currentTime, long duration) {

            }

            @Override
            public void playEnd() {

            }

            @Override
            public void onPlayRestart() {

            }

            @Override
            public void onSeek(int position) {

            }
        });
    }

    /**
     * The play overlay is hidden before the URL is checked, so when the URL is empty the overlay
     * stays hidden and only the toast appears.
     */
    private void initPlaySuperVideo1() {
        img_before_exam_play1.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(videoList.get(0).getVideo())) {
            SuperPlayerModel model = new SuperPlayerModel();
            model.url = videoList.get(0).getVideo();
            mSuperPlayerView1.playWithModel(model);
        } else {
            showToast("播放视频不见啦!!!");
        }
    }

    /**
     * Same as initPlaySuperVideo1, but for entry 1 and player 2.
     */
    private void initPlaySuperVideo2() {
        img_before_exam_play2.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(videoList.get(1).getVideo())) {
            SuperPlayerModel model = new SuperPlayerModel();
            model.url = videoList.get(1).getVideo();
            mSuperPlayerView2.playWithModel(model);
        } else {
            showToast("播放视频不见啦!!!");
        }
    }

    /**
     * Bounds guard for the download rows. For example, with four entries loaded, pos 4 fails 4 >
     * 4, so the third row ignores taps.
     */
    private void downLoadFile(int pos, ImageView downloadIcon) {
        if (videoList.size() > pos) {
            readyToDownload(pos, downloadIcon);
        }
    }

    //请求存储文件读写权限
    private void alertPermission() {
        // Confirming the dialog requests the permissions. Cancelling it closes the whole activity,
        // not just the dialog.
        confirmNormalDialog("温馨提示", "请授予应用存储权限进行文件下载", "确定", false, new OnDialogClickListener() {
            @Override
            public void onDialogClick() {
                requestPermission();
            }

            @Override
            public void onDialogCancel() {
                finish();
            }
        });
    }

    private void readyToDownload(int pos, ImageView downloadIcon) {
        // Without permission, this returns after the dialog is shown. Granting the permission does
        // not resume the download, so the user must tap again.
        if (!checkFilePermission()) {
            return;
        }
        try {
            // The per-entry download flag stops a second tap from starting a parallel download of
            // the same file. It is cleared by the handler after progress reaches 100, or when the
            // download fails.
            if (!videoList.get(pos).getDownload()) {
                videoList.get(pos).setDownload(true);
                downloadIcon.setImageResource(R.drawable.icon_server_advantage_donwloading);
                // The decoded URL is used only to derive a readable file name. The original,
                // still-encoded URL is what gets downloaded.
                String rawDecodeUrl = URLDecoder.decode(videoList.get(pos).getVideo(), "UTF-8");
                Logger.e("rawDecodeUrl:" + rawDecodeUrl);
                String fileName = rawDecodeUrl.substring(rawDecodeUrl.lastIndexOf("/") + 1);
                Logger.e("fileName:" + fileName);
                downloadFile(videoList.get(pos).getVideo(), fileName, pos, downloadIcon);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the target as Downloads/<folder>/<name>. Any existing file of that name is deleted
     * first, so each download writes a new copy rather than appending to an old one.
     */
    private void downloadFile(String rawEncodeUrl, String name, int pos, ImageView downloadIcon) {
        StringBuilder sb = new StringBuilder();
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        sb.append(downloads.getAbsolutePath()).append("/快提分OA/");
        String dirPath = sb.toString();
        String filePath = dirPath + name;
        Logger.loge("filePath", filePath);
        File file = new File(filePath);//要删除的文件路径
        if (file.exists()) {//如果文件存在
            file.delete();
        }
        // Creates the folder on first use. mkdirs also creates any missing parent directories.
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        final DownLoadManager downLoadUtils = new DownLoadManager(filePath);
        downLoadUtils.downLoad(rawEncodeUrl, new ProgressUpdateListener() {
            @Override
            public void callCurProgress(int progress) {
                // Logs only at 15, 30 and 60, and at every value above 90, to limit log volume.
                if (progress == 15 || progress == 30 || progress == 60 || progress > 90) {
                    Logger.loge("", "callCurProgress:" + progress);
                }
                // Completion is reported through the handler, which clears the busy flag and
                // triggers the media scan. The icon is set back to the idle image, so the row can
                // be tapped again.
                if (progress == 100) {
                    Message message = new Message();
                    message.what = pos;
                    message.obj = filePath;
                    handler.sendMessage(message);
                    downloadIcon.setImageResource(R.drawable.icon_server_advantage_donwload);
                }
            }

            @Override
            public void callBackInstall() {

            }

            @Override
            public void callFailed() {
                // Posted to the UI thread because the icon and the list are touched. Clearing the
                // flag lets the same row retry the download.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        videoList.get(pos).setDownload(false);
                        downloadIcon.setImageResource(R.drawable.icon_server_advantage_donwload);
                    }
                });
            }

            @Override
            public void getTotalValue(long total) {

            }
        });
    }

    /**
     * Returns true only when the permissions are already granted. Otherwise it shows the
     * explanation dialog and returns false, so the caller stops.
     */
    private boolean checkFilePermission() {
        if (hasPermissions(file_permission)) {
            return true;
        }
        alertPermission();
        return false;
    }

    //申请权限
    private void requestPermission() {
        // The rationale toast appears only when the system reports that an explanation should be
        // shown. The request itself is made either way.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            showToast("请授予应用存储权限,否则无法进行文件下载", Gravity.CENTER);
        }
        // Request code 1210 identifies this request in the permission result callback.
        ActivityCompat.requestPermissions(this, file_permission, 1210);
    }

    @Override
    protected void initView() {
        // Every view is looked up by id from getLayout's layout. The two players map to
        // sv_exam_videoplayer and sv_exam_videoplayer2, which correspond to indices 0 and 1 of
        // videoList.
        imageView87 = findViewById(R.id.imageView87);
        textView83 = findViewById(R.id.textView83);
        imageView93 = findViewById(R.id.imageView93);
        img_exam_download1 = findViewById(R.id.img_exam_download1);
        imageView94 = findViewById(R.id.imageView94);
        img_exam_download2 = findViewById(R.id.img_exam_download2);
        imageView95 = findViewById(R.id.imageView95);
        img_exam_download3 = findViewById(R.id.img_exam_download3);
        textView89 = findViewById(R.id.textView89);
        textView91 = findViewById(R.id.textView91);
        textView92 = findViewById(R.id.textView92);
        textView87 = findViewById(R.id.textView87);
        textView88 = findViewById(R.id.textView88);
        mSuperPlayerView1 = findViewById(R.id.sv_exam_videoplayer);
        mSuperPlayerView2 = findViewById(R.id.sv_exam_videoplayer2);
        tv_before_exam = findViewById(R.id.tv_before_exam);
        tv_before_exam1 = findViewById(R.id.tv_before_exam1);
        img_before_exam_play1 = findViewById(R.id.img_before_exam_play1);
        img_before_exam_play2 = findViewById(R.id.img_before_exam_play2);
        group_exam = findViewById(R.id.group_exam);
        frame11 = findViewById(R.id.frame11);
        frame12 = findViewById(R.id.frame12);
        nest_exam = findViewById(R.id.nest_exam);
        //设置播放器全屏切换回调
        mSuperPlayerView1.setPlayerViewCallback(superPlayerViewCallback1);
        mSuperPlayerView2.setPlayerViewCallback(superPlayerViewCallback2);

    }
}
