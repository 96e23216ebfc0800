/*
 * Shows a scrolling page of video sections: initData asks the presenter for three video lists, and
 * the success callbacks fill videoList, videoSupportList and videoLearnList, load cover images,
 * set captions and refresh the list adapter. Play buttons go through the initPlaySuperVideo
 * methods, which pause each player recorded in spViewList that is currently playing, append their
 * own player to that list and start it from a URL. A three-tab RadioGroup picks which
 * videoSupportList entry the support share and play buttons use, and resets support playback
 * through updateSupportPlay. Each player has a full-screen callback that hides surrounding views,
 * zeroes the scroll view's margins and gives the player the screen's sizes swapped, then undoes
 * this when full screen ends. finishAct releases and resets players before finishing, and both the
 * back icon and the back key lead to it.
 */
package com.monitor.oascore.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.monitor.oascore.BaseImplActivity;
import com.monitor.oascore.R;
import com.monitor.oascore.adapter.VideoAdvangeAdapter;
import com.monitor.oascore.bean.HelpCompanyInfoBean;
import com.monitor.oascore.bean.HelpCompanyInfoParam;
import com.monitor.oascore.bean.HelpVideoList;
import com.monitor.oascore.listener.PlayVideoListener;
import com.monitor.oascore.utils.GlideUtils;
import com.monitor.oascore.utils.Logger;
import com.monitor.oascore.utils.Tools;
import com.monitor.oascore.utils.Utility;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef;
import com.tencent.liteav.demo.superplayer.SuperPlayerModel;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;
import com.tencent.liteav.demo.superplayer.listener.VideoPlayListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Page of training and support videos backed by the presenter that BaseImplActivity supplies as
 * mPresenter; the view fields below are bound in initView and used by the listeners and
 * full-screen callbacks.
 */
public class ChildServerAdvantageActivity extends BaseImplActivity {
    private RecyclerView rv_helper_advange;
    private RadioGroup rg_advantage;
    private ImageView img_company5, img_company22, img_company23;
    private ImageView img14, img15, imageView34;
    private TextView tv_child1_share1, tv_child1_share2, tv_child1_share11, tv_child1_share21, tv_child1_share13, tv_child1_share14;
    private TextView tv_video_text1, tv_video_text2, tv_video_text3, tv_video_text4;
    private LinearLayout child_liner1;
    private ImageView img_child1_play1, img_child1_play2, img_child1_play11, img_child1_play21, img_child1_play13, img_child1_play14;
    private FrameLayout frame21;
    private FrameLayout frame_play1, frame_play2, frame_play3, frame_play4;
    private TextView textView58;
    private NestedScrollView child_nest1;

    /**
     * Appended to by getTrainSupportInfoSuccess and getHelpCompanyInfoSuccess in arrival order;
     * entry 0 gives the img_company5 image, and entries 1 and 2 are the two videos that the share
     * and play buttons above the tabs use.
     */
    private List<HelpVideoList> videoList = new ArrayList<>();
    /**
     * Filled by the support response: entry 0 is the img_company22 image, entries 1 and 2 feed
     * frames 3 and 4, entries 3, 4 and 6 are the tab targets, and entry 5 is what the frame21
     * player plays.
     */
    private List<HelpVideoList> videoSupportList = new ArrayList<>();
    /**
     * Handed to VideoAdvangeAdapter in initView; getHelpLearnSuccess appends to it and then calls
     * notifyDataSetChanged, and the share callback reads it by position.
     */
    private List<HelpVideoList> videoLearnList = new ArrayList<>();
    private VideoAdvangeAdapter videoAdvangeAdapter;
    private SuperPlayerView sv_videoplayer1, sv_videoplayer2, sv_videoplayer12, sv_videoplayer13, sv_videoplayer14;
    private SuperPlayerView sv_videoplayer21;

    /**
     * Each player that has been started, appended on every play click with no duplicate check, so
     * a player started twice appears twice; the pause loops and finishAct walk the whole list.
     */
    private List<SuperPlayerView> spViewList = new ArrayList<>();

    /**
     * Set by all four support-area play methods. When updateSupportPlay clears it, it pauses
     * sv_videoplayer2, re-shows img_child1_play2 and pauses sv_videoplayer21, whose frame only the
     * second tab shows. The players above the tabs keep playing across a tab change.
     */
    private boolean supportPlaying;
    /**
     * URL that tv_child1_share2 shares and img_child1_play2 plays; it stays null until the support
     * response or a tab change with a loaded list sets it.
     */
    private String supportVideoUrl;
    /**
     * Title passed along with supportVideoUrl when sharing; it is set from the same list entry at
     * the same moments.
     */
    private String descriptionStr;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.e("onCreate");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.e("onResume");
    }

    @Override
    protected void initView() {
        textView58 = findViewById(R.id.textView58);
        imageView34 = findViewById(R.id.imageView34);
        img14 = findViewById(R.id.img14);
        img_company22 = findViewById(R.id.img_company22);

        child_nest1 = findViewById(R.id.child_nest1);
        child_liner1 = findViewById(R.id.child_liner1);
        sv_videoplayer1 = findViewById(R.id.sv_videoplayer1);
        sv_videoplayer12 = findViewById(R.id.sv_videoplayer12);
        tv_child1_share11 = findViewById(R.id.tv_child1_share11);
        img_child1_play11 = findViewById(R.id.img_child1_play11);
        tv_video_text1 = findViewById(R.id.tv_video_text1);
        tv_video_text2 = findViewById(R.id.tv_video_text2);
        frame_play1 = findViewById(R.id.frame_play1);
        frame_play2 = findViewById(R.id.frame_play2);
        sv_videoplayer2 = findViewById(R.id.sv_videoplayer2);
        img_child1_play1 = findViewById(R.id.img_child1_play1);
        img_child1_play2 = findViewById(R.id.img_child1_play2);
        rg_advantage = findViewById(R.id.rg_advantage);
        rv_helper_advange = findViewById(R.id.rv_helper_advange);
        img_company5 = findViewById(R.id.img_company5);
        tv_child1_share1 = findViewById(R.id.tv_child1_share1);
        tv_child1_share2 = findViewById(R.id.tv_child1_share2);
        img_company23 = findViewById(R.id.img_company23);
        tv_video_text3 = findViewById(R.id.tv_video_text3);
        frame_play3 = findViewById(R.id.frame_play3);
        sv_videoplayer13 = findViewById(R.id.sv_videoplayer13);
        tv_child1_share13 = findViewById(R.id.tv_child1_share13);
        img_child1_play13 = findViewById(R.id.img_child1_play13);
        tv_video_text4 = findViewById(R.id.tv_video_text4);
        frame_play4 = findViewById(R.id.frame_play4);
        sv_videoplayer14 = findViewById(R.id.sv_videoplayer14);
        tv_child1_share14 = findViewById(R.id.tv_child1_share14);
        img_child1_play14 = findViewById(R.id.img_child1_play14);
        frame21 = findViewById(R.id.frame21);
        sv_videoplayer21 = findViewById(R.id.sv_videoplayer21);
        tv_child1_share21 = findViewById(R.id.tv_child1_share21);
        img_child1_play21 = findViewById(R.id.img_child1_play21);
        img15 = findViewById(R.id.img15);
        // The callback objects are instance field initializers, so they already exist when
        // initView runs and can be attached here.
        sv_videoplayer1.setPlayerViewCallback(superPlayerViewCallback1);
        sv_videoplayer12.setPlayerViewCallback(superPlayerViewCallback3);
        sv_videoplayer13.setPlayerViewCallback(superPlayerViewCallback4);
        sv_videoplayer14.setPlayerViewCallback(superPlayerViewCallback5);
        sv_videoplayer2.setPlayerViewCallback(superPlayerViewCallback2);
        sv_videoplayer21.setPlayerViewCallback(superPlayerViewCallback21);
        // The adapter starts on the empty videoLearnList and shows rows only after
        // getHelpLearnSuccess appends and notifies.
        videoAdvangeAdapter = new VideoAdvangeAdapter(this, screenWidth, screenHeight, videoLearnList, onAdvangeItemClickCallback);
        rv_helper_advange.setAdapter(videoAdvangeAdapter);
    }

    /**
     * Shows one progress dialog and fires three requests; each success handler calls
     * dismissProgressDialog, so the first response to succeed dismisses the dialog.
     */
    @Override
    protected void initData() {
        showProgressDialog();
        //培训支持
        mPresenter.getTrainSupportInfo(Tools.getInstance().getUserToken(), new HelpCompanyInfoParam("pxzc1"));
        // The string passed to HelpCompanyInfoParam selects which list the server returns; the
        // support and learn lists use their own codes.
        mPresenter.getHelpSupportInfo(Tools.getInstance().getUserToken(), new HelpCompanyInfoParam("cjzc1"));
        mPresenter.getHelpLearnInfo(Tools.getInstance().getUserToken(), new HelpCompanyInfoParam("xgfw"));
    }

    /**
     * Only a non-null, non-empty list is used. Indexes 0 to 2 are read from the combined
     * videoList, so they point at this response's entries when it is the first to fill the list;
     * entry 0's video field is loaded as an image URL, with a bundled drawable as placeholder.
     */
    @Override
    public void getTrainSupportInfoSuccess(HelpCompanyInfoBean bean) {
        super.getTrainSupportInfoSuccess(bean);
        dismissProgressDialog();
        if (bean != null && bean.getVideolist() != null && bean.getVideolist().size() > 0) {
            videoList.addAll(bean.getVideolist());
            GlideUtils.normalLoad(context, videoList.get(0).getVideo(), R.drawable.icon_server_advantage2, img_company5);
            tv_video_text1.setText(videoList.get(1).getName());
            tv_video_text2.setText(videoList.get(2).getName());
        }
    }

    /**
     * Appends to the same videoList the train response fills, without touching any view.
     */
    @Override
    public void getHelpCompanyInfoSuccess(HelpCompanyInfoBean bean) {
        super.getHelpCompanyInfoSuccess(bean);
        dismissProgressDialog();
        if (bean != null && bean.getVideolist() != null && bean.getVideolist().size() > 0) {
            videoList.addAll(bean.getVideolist());
        }
    }

    /**
     * Fills the support area from one response: entry 0 becomes the img_company22 image, entries 1
     * and 2 the captions of frames 3 and 4, and entry 3 the share and play target.
     */
    @Override
    public void getHelpSupportInfoSuccess(HelpCompanyInfoBean bean) {
        super.getHelpSupportInfoSuccess(bean);
        dismissProgressDialog();
        if (bean != null && bean.getVideolist() != null && bean.getVideolist().size() > 0) {
            videoSupportList.addAll(bean.getVideolist());
            // If the first tab's click in initListener came before this response,
            // updateSupportPlay found an empty list and left the target null, so assigning entry 3
            // here gives tab 1 its target.
            supportVideoUrl = videoSupportList.get(3).getVideo();
            descriptionStr = videoSupportList.get(3).getName();
            GlideUtils.normalLoad(context, videoSupportList.get(0).getVideo(), R.drawable.icon_server_advantage2, img_company22);
            tv_video_text3.setText(videoSupportList.get(1).getName());
            tv_video_text4.setText(videoSupportList.get(2).getName());
        }
    }

    @Override
    public void getHelpLearnSuccess(HelpCompanyInfoBean bean) {
        super.getHelpLearnSuccess(bean);
        dismissProgressDialog();
        if (bean != null && bean.getVideolist() != null && bean.getVideolist().size() > 0) {
            // Appending to the adapter's own list and then notifying is what makes the new rows
            // appear.
            videoLearnList.addAll(bean.getVideolist());
            videoAdvangeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Starts sv_videoplayer1: playing players are paused first, then this player is recorded and
     * its overlay hidden. The overlay is hidden before the URL check, so an empty URL leaves it
     * hidden and only shows a toast.
     */
    private void initPlaySuperVideo(String vedioUrl) {
        for (int i = 0; i < spViewList.size(); i++) {
            if (spViewList.get(i).getPlayerState() == SuperPlayerDef.PlayerState.PLAYING) {
                spViewList.get(i).onPause();
            }
        }
        // Recorded before playback starts so the next play click and finishAct find it in
        // spViewList.
        spViewList.add(sv_videoplayer1);
        img_child1_play1.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(vedioUrl)) {
            SuperPlayerModel model = new SuperPlayerModel();
            model.url = vedioUrl;
            sv_videoplayer1.playWithModel(model);
        } else {
            showToast("播放视频不见啦!!!");
        }
    }

    /**
     * Same sequence for sv_videoplayer12 and its overlay img_child1_play11, used for the second
     * video above the tabs.
     */
    private void initPlaySuperVideo1(String vedioUrl) {
        for (int i = 0; i < spViewList.size(); i++) {
            if (spViewList.get(i).getPlayerState() == SuperPlayerDef.PlayerState.PLAYING) {
                spViewList.get(i).onPause();
            }
        }
        spViewList.add(sv_videoplayer12);
        img_child1_play11.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(vedioUrl)) {
            SuperPlayerModel model = new SuperPlayerModel();
            model.url = vedioUrl;
            sv_videoplayer12.playWithModel(model);
        } else {
            showToast("播放视频不见啦!!!");
        }
    }

    /**
     * Same sequence for sv_videoplayer2, the support player whose URL follows the selected tab.
     */
    private void initPlaySuperVideo2(String vedioUrl) {
        for (int i = 0; i < spViewList.size(); i++) {
            if (spViewList.get(i).getPlayerState() == SuperPlayerDef.PlayerState.PLAYING) {
                spViewList.get(i).onPause();
            }
        }
        spViewList.add(sv_videoplayer2);

        // Set before the URL check, so even a failed start makes the next tab change run the pause
        // and overlay reset in updateSupportPlay.
        supportPlaying = true;
        img_child1_play2.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(vedioUrl)) {
            SuperPlayerModel model = new SuperPlayerModel();
            model.url = vedioUrl;
            sv_videoplayer2.playWithModel(model);
        } else {
            showToast("播放视频不见啦!!!");
        }
    }

    /**
     * Same sequence for sv_videoplayer13 in frame 3, also marking support playback as active.
     */
    private void initPlaySuperVideo3(String vedioUrl) {
        for (int i = 0; i < spViewList.size(); i++) {
            if (spViewList.get(i).getPlayerState() == SuperPlayerDef.PlayerState.PLAYING) {
                spViewList.get(i).onPause();
            }
        }
        spViewList.add(sv_videoplayer13);
        supportPlaying = true;
        img_child1_play13.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(vedioUrl)) {
            SuperPlayerModel model = new SuperPlayerModel();
            model.url = vedioUrl;
            sv_videoplayer13.playWithModel(model);
        } else {
            showToast("播放视频不见啦!!!");
        }
    }

    /**
     * Same sequence for sv_videoplayer14 in frame 4, also marking support playback as active.
     */
    private void initPlaySuperVideo4(String vedioUrl) {
        for (int i = 0; i < spViewList.size(); i++) {
            if (spViewList.get(i).getPlayerState() == SuperPlayerDef.PlayerState.PLAYING) {
                spViewList.get(i).onPause();
            }
        }
        spViewList.add(sv_videoplayer14);
        supportPlaying = true;
        img_child1_play14.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(vedioUrl)) {
            SuperPlayerModel model = new SuperPlayerModel();
            model.url = vedioUrl;
            sv_videoplayer14.playWithModel(model);
        } else {
            showToast("播放视频不见啦!!!");
        }
    }

    /**
     * Same sequence for sv_videoplayer21 in frame21, which updateSupportPlay pauses on a tab
     * change.
     */
    private void initPlaySuperVideo5(String vedioUrl) {
        for (int i = 0; i < spViewList.size(); i++) {
            if (spViewList.get(i).getPlayerState() == SuperPlayerDef.PlayerState.PLAYING) {
                spViewList.get(i).onPause();
            }
        }
        spViewList.add(sv_videoplayer21);
        supportPlaying = true;
        img_child1_play21.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(vedioUrl)) {
            SuperPlayerModel model = new SuperPlayerModel();
            model.url = vedioUrl;
            sv_videoplayer21.playWithModel(model);
        } else {
            showToast("播放视频不见啦!!!");
        }
    }

    @Override
    protected void initListener() {
        // The back icon goes through finishAct, so players are released before the activity
        // finishes.
        imageView34.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAct();
            }
        });
        // The dialog shows a bundled drawable, not the image that Glide loaded into this view.
        img_company22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImgDialog(R.drawable.icon_server_advantage12);
            }
        });
        img_company5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImgDialog(R.drawable.icon_server_advantage2);
            }
        });

        // The size check guarantees that index 1 exists; with two entries, index 1 is the last and
        // is shared.
        tv_child1_share1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoList.size() > 1) {
                    shareVedioToWechat("中高考提分体验课培训", videoList.get(1).getVideo());
                }
            }
        });
        // Needs at least three entries for index 2; a list of two leaves this click doing nothing.
        tv_child1_share11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoList.size() > 2) {
                    shareVedioToWechat("中高考提分体验课培训", videoList.get(2).getVideo());
                }
            }
        });
        // No guard here: the current supportVideoUrl and descriptionStr are passed as they are,
        // including null before support data arrives.
        tv_child1_share2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareVedioToWechat(descriptionStr, supportVideoUrl);
            }
        });

        // Plays entry 1, the same entry tv_child1_share1 shares.
        img_child1_play1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoList.size() > 0) {
                    initPlaySuperVideo(videoList.get(1).getVideo());
                }
            }
        });
        // Plays entry 2, the same entry tv_child1_share11 shares.
        img_child1_play11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoList.size() > 0) {
                    initPlaySuperVideo1(videoList.get(2).getVideo());
                }
            }
        });
        // Starts playback only when a support URL is set, so the empty-URL toast in
        // initPlaySuperVideo2 is not reached from this button.
        img_child1_play2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(supportVideoUrl)) {
                    initPlaySuperVideo2(supportVideoUrl);
                }
            }
        });
        // Plays support entry 1, the video captioned by tv_video_text3.
        img_child1_play13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoSupportList.size() > 0) {
                    initPlaySuperVideo3(videoSupportList.get(1).getVideo());
                }
            }
        });

        // Plays support entry 2, the video captioned by tv_video_text4.
        img_child1_play14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoSupportList.size() > 0) {
                    initPlaySuperVideo4(videoSupportList.get(2).getVideo());
                }
            }
        });

        // Plays support entry 5 in frame21, the frame that only the second tab shows.
        img_child1_play21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoSupportList.size() > 0) {
                    initPlaySuperVideo5(videoSupportList.get(5).getVideo());
                }
            }
        });

        // Each tab sets frame21's visibility and the support entry: tab 1 uses entry 3, tab 2
        // shows frame21 and uses entry 4, tab 3 uses entry 6.
        rg_advantage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_advantage1:
                        frame21.setVisibility(View.GONE);
                        updateSupportPlay(3);
                        break;
                    case R.id.rb_advantage2:
                        frame21.setVisibility(View.VISIBLE);
                        updateSupportPlay(4);
                        break;
                    case R.id.rb_advantage3:
                        frame21.setVisibility(View.GONE);
                        updateSupportPlay(6);
                        break;
                    default:
                        break;
                }
            }
        });
        // Clicking the group's first child applies its tab through the listener above, so this
        // call has to come after setOnCheckedChangeListener or the initial tab would never be
        // applied.
        rg_advantage.getChildAt(0).performClick();
        // The play listeners on the fixed players all have empty bodies, so no play event changes
        // this page.
        sv_videoplayer1.setVideoPlayListener(new VideoPlayListener() {
            @Override
            public void playStart() {

            }

            @Override
            public void playEnd() {

            }

            @Override
            public void playProgress(long currentPosition, long duration) {

            }

            @Override
            public void onPlayRestart() {

            }

            @Override
            public void onSeek(int position) {

            }
        });
        sv_videoplayer12.setVideoPlayListener(new VideoPlayListener() {
            @Override
            public void playStart() {

            }

            @Override
            public void playEnd() {

            }

            @Override
            public void playProgress(long currentPosition, long duration) {

            }

            @Override
            public void onPlayRestart() {

            }

            @Override
            public void onSeek(int position) {

            }
        });
        sv_videoplayer2.setVideoPlayListener(new VideoPlayListener() {
            @Override
            public void playStart() {

            }

            @Override
            public void playEnd() {

            }

            @Override
            public void playProgress(long currentPosition, long duration) {

            }

            @Override
            public void onPlayRestart() {

            }

            @Override
            public void onSeek(int position) {

            }
        });
        sv_videoplayer13.setVideoPlayListener(new VideoPlayListener() {
            @Override
            public void playStart() {

            }

            @Override
            public void playEnd() {

            }

            @Override
            public void playProgress(long currentPosition, long duration) {

            }

            @Override
            public void onPlayRestart() {

            }

            @Override
            public void onSeek(int position) {

            }
        });
        sv_videoplayer14.setVideoPlayListener(new VideoPlayListener() {
            @Override
            public void playStart() {

            }

            @Override
            public void playEnd() {

            }

            @Override
            public void playProgress(long currentPosition, long duration) {

            }

            @Override
            public void onPlayRestart() {

            }

            @Override
            public void onSeek(int position) {

            }
        });
        sv_videoplayer21.setVideoPlayListener(new VideoPlayListener() {
            @Override
            public void playStart() {

            }

            @Override
            public void playEnd() {

            }

            @Override
            public void playProgress(long currentPosition, long duration) {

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
     * Points the support share and play target at one entry of videoSupportList: tab 1 uses 3, tab
     * 2 uses 4, tab 3 uses 6. With an empty list the URL and description stay as they were and
     * only the playback reset runs. The support response sets the first tab's entry itself.
     */
    private void updateSupportPlay(int pos) {
        if (videoSupportList.size() > 0) {
            // Example: picking tab 2 calls this with 4, so tv_child1_share2 then shares entry 4's
            // video under entry 4's name, and img_child1_play2 plays it.
            supportVideoUrl = videoSupportList.get(pos).getVideo();
            descriptionStr = videoSupportList.get(pos).getName();
        }
        // The flag keeps a tab change made while no support video was started from pausing idle
        // players; it is cleared so repeated tab changes reset only once.
        if (supportPlaying) {
            supportPlaying = false;
            sv_videoplayer2.onPause();
            sv_videoplayer21.onPause();
            img_child1_play2.setVisibility(View.VISIBLE);
        }
    }

    /** Puts back the page margins that full screen dropped: 16dp on the sides and top, 50dp at the bottom. */
    private void restorePageMargins() {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) child_nest1.getLayoutParams();
        marginLayoutParams.leftMargin = Utility.dp2Px(16);
        marginLayoutParams.topMargin = Utility.dp2Px(16);
        marginLayoutParams.rightMargin = Utility.dp2Px(16);
        marginLayoutParams.bottomMargin = Utility.dp2Px(50);
        child_nest1.setLayoutParams(marginLayoutParams);
    }

    /** Puts back a fixed player's portrait size: the full width, 200dp high. */
    private void restorePlayerSize(SuperPlayerView player) {
        ViewGroup.LayoutParams layoutParams = player.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = Utility.dp2Px(200);
        player.setLayoutParams(layoutParams);
    }

    /**
     * Full-screen handling for sv_videoplayer1: instead of looping over the page's children, it
     * hides the header and the fixed views above this player.
     */
    SuperPlayerView.OnSuperPlayerViewCallback superPlayerViewCallback1 = new SuperPlayerView.OnSuperPlayerViewCallback() {
        @Override
        public void onStartFullScreenPlay() {
            textView58.setVisibility(View.GONE);
            imageView34.setVisibility(View.GONE);
            img14.setVisibility(View.GONE);
            img_company5.setVisibility(View.GONE);
            tv_video_text1.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) child_nest1.getLayoutParams();
            marginLayoutParams.leftMargin = 0;
            marginLayoutParams.topMargin = 0;
            marginLayoutParams.rightMargin = 0;
            // Outer margins are dropped so the player can fill the screen. The bottom margin is 5
            // pixels, since LayoutParams values are in pixels. Leaving full screen restores the
            // layout's margins and player size.
            marginLayoutParams.bottomMargin = 5;
            child_nest1.setLayoutParams(marginLayoutParams);
            // Scrolling to the top puts the player at the scroll view's origin once the views
            // above it are gone.
            child_nest1.scrollTo(0, 0);
            ViewGroup.LayoutParams layoutParams = sv_videoplayer1.getLayoutParams();
            // Width and height take the screen's values swapped so the player fills the screen
            // turned sideways; with screenWidth 1080 and screenHeight 2340 the player becomes 2340
            // wide and 1080 high.
            layoutParams.width = screenHeight;
            layoutParams.height = screenWidth;
            sv_videoplayer1.setLayoutParams(layoutParams);
        }

        @Override
        public void onStartFloatWindowPlay() {

        }

        @Override
        public void onClickFloatCloseBtn() {

        }

        @Override
        public void onClickSmallReturnBtn() {

        }

        @Override
        public void onStopFullScreenPlay() {
            // Re-applies the status bar style with dark icons, which full-screen playback had left
            // changed.
            ImmersionBar.with(ChildServerAdvantageActivity.this).statusBarDarkFont(true, 0.2f).init();
            textView58.setVisibility(View.VISIBLE);
            imageView34.setVisibility(View.VISIBLE);
            img14.setVisibility(View.VISIBLE);
            img_company5.setVisibility(View.VISIBLE);
            tv_video_text1.setVisibility(View.VISIBLE);
            restorePageMargins();
            restorePlayerSize(sv_videoplayer1);
        }

    };

    /**
     * Full-screen handling for sv_videoplayer12, which hides a fixed set of views; the stop
     * handler shows exactly the same set again, so the two lists must be changed together.
     */
    SuperPlayerView.OnSuperPlayerViewCallback superPlayerViewCallback3 = new SuperPlayerView.OnSuperPlayerViewCallback() {
        @Override
        public void onStartFullScreenPlay() {
            textView58.setVisibility(View.GONE);
            imageView34.setVisibility(View.GONE);
            img14.setVisibility(View.GONE);
            img_company5.setVisibility(View.GONE);
            tv_video_text1.setVisibility(View.GONE);
            // frame_play1 is hidden as well as the first video's caption, since this player sits
            // below it.
            frame_play1.setVisibility(View.GONE);
            tv_video_text2.setVisibility(View.GONE);

            img15.setVisibility(View.GONE);
            img_company22.setVisibility(View.GONE);
            tv_video_text3.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) child_nest1.getLayoutParams();
            marginLayoutParams.leftMargin = 0;
            marginLayoutParams.topMargin = 0;
            marginLayoutParams.rightMargin = 0;
            marginLayoutParams.bottomMargin = 5;
            child_nest1.setLayoutParams(marginLayoutParams);
            child_nest1.scrollTo(0, 0);
            ViewGroup.LayoutParams layoutParams = sv_videoplayer12.getLayoutParams();
            layoutParams.width = screenHeight;
            layoutParams.height = screenWidth;
            sv_videoplayer12.setLayoutParams(layoutParams);
        }

        @Override
        public void onStartFloatWindowPlay() {

        }

        @Override
        public void onClickFloatCloseBtn() {

        }

        @Override
        public void onClickSmallReturnBtn() {

        }

        @Override
        public void onStopFullScreenPlay() {
            ImmersionBar.with(ChildServerAdvantageActivity.this).statusBarDarkFont(true, 0.2f).init();
            textView58.setVisibility(View.VISIBLE);
            imageView34.setVisibility(View.VISIBLE);
            img14.setVisibility(View.VISIBLE);
            img_company5.setVisibility(View.VISIBLE);
            tv_video_text1.setVisibility(View.VISIBLE);
            frame_play1.setVisibility(View.VISIBLE);
            tv_video_text2.setVisibility(View.VISIBLE);

            img15.setVisibility(View.VISIBLE);
            img_company22.setVisibility(View.VISIBLE);
            tv_video_text3.setVisibility(View.VISIBLE);
            restorePageMargins();
            restorePlayerSize(sv_videoplayer12);
        }
    };

    /**
     * Full-screen handling for sv_videoplayer13: every child of child_liner1 except the one with
     * id frame_play3 is hidden, so the page is reduced to that frame. Unlike the first two
     * callbacks, it does not scroll to the top.
     */
    SuperPlayerView.OnSuperPlayerViewCallback superPlayerViewCallback4 = new SuperPlayerView.OnSuperPlayerViewCallback() {
        @Override
        public void onStartFullScreenPlay() {
            textView58.setVisibility(View.GONE);
            imageView34.setVisibility(View.GONE);
            int childCount = child_liner1.getChildCount();
            for (int i = 0; i < childCount; i++) {
                if (child_liner1.getChildAt(i).getId() != R.id.frame_play3) {
                    child_liner1.getChildAt(i).setVisibility(View.GONE);
                }
            }
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) child_nest1.getLayoutParams();
            marginLayoutParams.leftMargin = 0;
            marginLayoutParams.topMargin = 0;
            marginLayoutParams.rightMargin = 0;
            marginLayoutParams.bottomMargin = 5;
            child_nest1.setLayoutParams(marginLayoutParams);
            ViewGroup.LayoutParams layoutParams = sv_videoplayer13.getLayoutParams();
            layoutParams.width = screenHeight;
            layoutParams.height = screenWidth;
            sv_videoplayer13.setLayoutParams(layoutParams);
        }

        @Override
        public void onStartFloatWindowPlay() {

        }

        @Override
        public void onClickFloatCloseBtn() {

        }

        @Override
        public void onClickSmallReturnBtn() {

        }

        @Override
        public void onStopFullScreenPlay() {
            ImmersionBar.with(ChildServerAdvantageActivity.this).statusBarDarkFont(true, 0.2f).init();
            textView58.setVisibility(View.VISIBLE);
            imageView34.setVisibility(View.VISIBLE);
            // Re-shows every child except frame_play3, which was never hidden.
            int childCount = child_liner1.getChildCount();
            for (int i = 0; i < childCount; i++) {
                if (child_liner1.getChildAt(i).getId() != R.id.frame_play3) {
                    child_liner1.getChildAt(i).setVisibility(View.VISIBLE);
                }
            }
            // The loop made frame21 visible together with the other children, so its visibility is
            // put back from the tab that is checked.
            frame21.setVisibility(rg_advantage.getCheckedRadioButtonId() == R.id.rb_advantage2 ? View.VISIBLE : View.GONE);
            restorePageMargins();
            restorePlayerSize(sv_videoplayer13);
            // getTop gives the tab group's offset within its parent in pixels; fling starts a
            // scroll using that value as a velocity, and scrollBy then moves the content down by
            // that many pixels from the current position, e.g. 900 for a top of 900.
            int top = rg_advantage.getTop();
            Logger.e("onStopFullScreenPlay22:" + top);
            child_nest1.fling(top);
            child_nest1.scrollBy(0, top);
        }
    };

    /**
     * Full-screen handling for sv_videoplayer14, the same as the frame_play3 callback but keeping
     * the child with id frame_play4.
     */
    SuperPlayerView.OnSuperPlayerViewCallback superPlayerViewCallback5 = new SuperPlayerView.OnSuperPlayerViewCallback() {
        @Override
        public void onStartFullScreenPlay() {
            textView58.setVisibility(View.GONE);
            imageView34.setVisibility(View.GONE);
            int childCount = child_liner1.getChildCount();
            for (int i = 0; i < childCount; i++) {
                if (child_liner1.getChildAt(i).getId() != R.id.frame_play4) {
                    child_liner1.getChildAt(i).setVisibility(View.GONE);
                }
            }
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) child_nest1.getLayoutParams();
            marginLayoutParams.leftMargin = 0;
            marginLayoutParams.topMargin = 0;
            marginLayoutParams.rightMargin = 0;
            marginLayoutParams.bottomMargin = 5;
            child_nest1.setLayoutParams(marginLayoutParams);
            ViewGroup.LayoutParams layoutParams = sv_videoplayer14.getLayoutParams();
            layoutParams.width = screenHeight;
            layoutParams.height = screenWidth;
            sv_videoplayer14.setLayoutParams(layoutParams);
        }

        @Override
        public void onStartFloatWindowPlay() {

        }

        @Override
        public void onClickFloatCloseBtn() {

        }

        @Override
        public void onClickSmallReturnBtn() {

        }

        @Override
        public void onStopFullScreenPlay() {
            ImmersionBar.with(ChildServerAdvantageActivity.this).statusBarDarkFont(true, 0.2f).init();
            textView58.setVisibility(View.VISIBLE);
            imageView34.setVisibility(View.VISIBLE);
            int childCount = child_liner1.getChildCount();
            for (int i = 0; i < childCount; i++) {
                if (child_liner1.getChildAt(i).getId() != R.id.frame_play4) {
                    child_liner1.getChildAt(i).setVisibility(View.VISIBLE);
                }
            }
            // Restores frame21 from the checked tab because the loop above re-showed it.
            frame21.setVisibility(rg_advantage.getCheckedRadioButtonId() == R.id.rb_advantage2 ? View.VISIBLE : View.GONE);
            restorePageMargins();
            restorePlayerSize(sv_videoplayer14);
            int top = rg_advantage.getTop();
            Logger.e("onStopFullScreenPlay22:" + top);
            child_nest1.fling(top);
            child_nest1.scrollBy(0, top);
        }
    };

    /**
     * Full-screen handling for sv_videoplayer2: both the child with id frame2 and frame21 are
     * kept, so frame21 keeps whatever visibility the tab gave it.
     */
    SuperPlayerView.OnSuperPlayerViewCallback superPlayerViewCallback2 = new SuperPlayerView.OnSuperPlayerViewCallback() {
        @Override
        public void onStartFullScreenPlay() {
            textView58.setVisibility(View.GONE);
            imageView34.setVisibility(View.GONE);
            int childCount = child_liner1.getChildCount();
            for (int i = 0; i < childCount; i++) {
                if (child_liner1.getChildAt(i).getId() != R.id.frame2 && child_liner1.getChildAt(i).getId() != R.id.frame21) {
                    child_liner1.getChildAt(i).setVisibility(View.GONE);
                }
            }
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) child_nest1.getLayoutParams();
            marginLayoutParams.leftMargin = 0;
            marginLayoutParams.topMargin = 0;
            marginLayoutParams.rightMargin = 0;
            marginLayoutParams.bottomMargin = 5;
            child_nest1.setLayoutParams(marginLayoutParams);
            ViewGroup.LayoutParams layoutParams = sv_videoplayer2.getLayoutParams();
            layoutParams.width = screenHeight;
            layoutParams.height = screenWidth;
            Logger.e("screenHeight:" + screenHeight);
            Logger.e("screenWidth:" + screenWidth);
            sv_videoplayer2.setLayoutParams(layoutParams);
        }

        @Override
        public void onStartFloatWindowPlay() {

        }

        @Override
        public void onClickFloatCloseBtn() {

        }

        @Override
        public void onClickSmallReturnBtn() {

        }

        @Override
        public void onStopFullScreenPlay() {
            ImmersionBar.with(ChildServerAdvantageActivity.this).statusBarDarkFont(true, 0.2f).init();
            textView58.setVisibility(View.VISIBLE);
            imageView34.setVisibility(View.VISIBLE);
            int childCount = child_liner1.getChildCount();
            for (int i = 0; i < childCount; i++) {
                // frame21 is skipped by both loops, so its tab-driven visibility is untouched and
                // needs no reset here, unlike the frame 3 and frame 4 callbacks.
                if (child_liner1.getChildAt(i).getId() != R.id.frame2 && child_liner1.getChildAt(i).getId() != R.id.frame21) {
                    child_liner1.getChildAt(i).setVisibility(View.VISIBLE);
                }
            }
            restorePageMargins();
            restorePlayerSize(sv_videoplayer2);
            int top = rg_advantage.getTop();
            Logger.e("onStopFullScreenPlay22:" + top);
            child_nest1.fling(top);
            child_nest1.scrollBy(0, top);
        }
    };

    /**
     * Full-screen handling for sv_videoplayer21, keeping only the child with id frame21.
     */
    SuperPlayerView.OnSuperPlayerViewCallback superPlayerViewCallback21 = new SuperPlayerView.OnSuperPlayerViewCallback() {
        @Override
        public void onStartFullScreenPlay() {
            textView58.setVisibility(View.GONE);
            imageView34.setVisibility(View.GONE);
            int childCount = child_liner1.getChildCount();
            for (int i = 0; i < childCount; i++) {
                if (child_liner1.getChildAt(i).getId() != R.id.frame21) {
                    child_liner1.getChildAt(i).setVisibility(View.GONE);
                }
            }
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) child_nest1.getLayoutParams();
            marginLayoutParams.leftMargin = 0;
            marginLayoutParams.topMargin = 0;
            marginLayoutParams.rightMargin = 0;
            marginLayoutParams.bottomMargin = 5;
            child_nest1.setLayoutParams(marginLayoutParams);
            ViewGroup.LayoutParams layoutParams = sv_videoplayer21.getLayoutParams();
            layoutParams.width = screenHeight;
            layoutParams.height = screenWidth;
            sv_videoplayer21.setLayoutParams(layoutParams);
        }

        @Override
        public void onStartFloatWindowPlay() {

        }

        @Override
        public void onClickFloatCloseBtn() {

        }

        @Override
        public void onClickSmallReturnBtn() {

        }

        @Override
        public void onStopFullScreenPlay() {
            ImmersionBar.with(ChildServerAdvantageActivity.this).statusBarDarkFont(true, 0.2f).init();
            textView58.setVisibility(View.VISIBLE);
            imageView34.setVisibility(View.VISIBLE);
            int childCount = child_liner1.getChildCount();
            for (int i = 0; i < childCount; i++) {
                // Skipping frame21 leaves it visible, which fits because its player can only be
                // started while tab 2 shows it.
                if (child_liner1.getChildAt(i).getId() != R.id.frame21) {
                    child_liner1.getChildAt(i).setVisibility(View.VISIBLE);
                }
            }
            restorePageMargins();
            restorePlayerSize(sv_videoplayer21);
            int top = rg_advantage.getTop();
            Logger.e("onStopFullScreenPlay22:" + top);
            child_nest1.fling(top);
            child_nest1.scrollBy(0, top);
        }
    };

    /**
     * Receives play, full-screen and share events from VideoAdvangeAdapter for the list rows.
     */
    PlayVideoListener onAdvangeItemClickCallback = new PlayVideoListener() {
        @Override
        public void onItemClick(SuperPlayerView view, int pos) {
            // pause whatever is playing before the list item starts
            for (int i = 0; i < spViewList.size(); i++) {
                if (spViewList.get(i).getPlayerState() == SuperPlayerDef.PlayerState.PLAYING) {
                    spViewList.get(i).onPause();
                }
            }
            // The row's player joins spViewList, so a later play click pauses it and finishAct
            // releases it.
            spViewList.add(view);
        }

        // Keeps only the RecyclerView among child_liner1's children and resizes the row view at
        // pos to the swapped screen sizes.
        @Override
        public void onStartFullScreenPlay(int pos) {
            textView58.setVisibility(View.GONE);
            imageView34.setVisibility(View.GONE);
            int childCount = child_liner1.getChildCount();
            for (int i = 0; i < childCount; i++) {
                if (child_liner1.getChildAt(i).getId() != R.id.rv_helper_advange) {
                    child_liner1.getChildAt(i).setVisibility(View.GONE);
                }
            }
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) child_nest1.getLayoutParams();
            marginLayoutParams.leftMargin = 0;
            marginLayoutParams.topMargin = 0;
            marginLayoutParams.rightMargin = 0;
            marginLayoutParams.bottomMargin = 5;
            child_nest1.setLayoutParams(marginLayoutParams);
            // getChildAt counts the RecyclerView's attached child views, so pos is used as an
            // index among the rows currently laid out.
            ViewGroup.LayoutParams layoutParams = rv_helper_advange.getChildAt(pos).getLayoutParams();
            layoutParams.width = screenHeight;
            layoutParams.height = screenWidth;
            rv_helper_advange.getChildAt(pos).setLayoutParams(layoutParams);
        }

        @Override
        public void onStopFullScreenPlay(int pos) {
            ImmersionBar.with(ChildServerAdvantageActivity.this).statusBarDarkFont(true, 0.2f).init();
            textView58.setVisibility(View.VISIBLE);
            imageView34.setVisibility(View.VISIBLE);
            int childCount = child_liner1.getChildCount();
            for (int i = 0; i < childCount; i++) {
                if (child_liner1.getChildAt(i).getId() != R.id.rv_helper_advange) {
                    child_liner1.getChildAt(i).setVisibility(View.VISIBLE);
                }
            }
            // The loop above re-showed frame21 with the rest, so its visibility is recomputed from
            // the checked tab.
            frame21.setVisibility(rg_advantage.getCheckedRadioButtonId() == R.id.rb_advantage2 ? View.VISIBLE : View.GONE);
            restorePageMargins();
            // List items get their size restored to match_parent by wrap_content on exit.
            ViewGroup.LayoutParams layoutParams = rv_helper_advange.getChildAt(pos).getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            rv_helper_advange.getChildAt(pos).setLayoutParams(layoutParams);
            // Posted so the scroll runs after the layout pass that the new sizes and visibilities
            // trigger; fullScroll with FOCUS_DOWN jumps to the bottom of the scroll content.
            child_nest1.post(new Runnable() {
                @Override
                public void run() {
                    // The bottom of the last child is only logged; the scroll itself comes from
                    // fullScroll.
                    int childHeight = child_nest1.getChildAt(child_nest1.getChildCount() - 1).getBottom();
                    Logger.e("childHeight:" + childHeight);
                    child_nest1.fullScroll(View.FOCUS_DOWN);
                }
            });
        }

        @Override
        public void onItemClick(int pos) {

        }

        // The title arrives as an Object and is cast to String, so a non-String value would throw
        // ClassCastException; pos indexes videoLearnList directly.
        @Override
        public void onItemClick(Object obj, int pos) {
            shareVedioToWechat((String) obj, videoLearnList.get(pos).getVideo());
        }
    };

    /**
     * Back goes through finishAct so players are released, and returning true marks the key as
     * handled so the default back handling does not run as well.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishAct();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_child_server_advantage;
    }

    @Override
    protected boolean getInitWechat() {
        return true;
    }

    /**
     * Stops the two fixed players directly, then releases and resets each player in spViewList,
     * then clears the keep-screen-on flag and finishes. Players that were never started are not in
     * the list, so they get no release call here.
     */
    private void finishAct() {
        sv_videoplayer1.release();
        sv_videoplayer2.release();
        sv_videoplayer1.resetPlayer();
        sv_videoplayer2.resetPlayer();
        // A player that is not in float mode gets a second reset here; in float mode only the
        // earlier calls apply.
        if (sv_videoplayer1.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            Logger.loge("onDestroy----", "FLOAT");
            sv_videoplayer1.resetPlayer();
        }

        if (sv_videoplayer2.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            Logger.loge("onDestroy----", "FLOAT");
            sv_videoplayer2.resetPlayer();
        }
        // Entries repeat when a player was started more than once, so such a player is released
        // and reset once per entry.
        for (int i = 0; i < spViewList.size(); i++) {
            spViewList.get(i).release();
            Logger.loge("onDestroy----", "FLOAT");
            spViewList.get(i).resetPlayer();
        }
        // Cleared before finish so the window no longer holds the screen on.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        finish();
    }
}
