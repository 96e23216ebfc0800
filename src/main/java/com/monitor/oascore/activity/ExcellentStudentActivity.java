/*
 * Shows a screen of student case videos and two image galleries, filled through a chain of
 * presenter requests. Each onResume binds the views, builds three video-list adapters over the
 * activity's lists, sets the listeners, then clears the lists and starts the chain. Each success
 * callback issues the next request: "cfsp", then "23xb", then "24xb", then "xdsp". The last one
 * builds the galleries and closes the progress dialog. The top player and every list player that
 * has been started are kept in spViewList, so starting one pauses any that are playing and the
 * back key releases them all. The full-screen callbacks hide the other sections and zero the
 * scroll container's margins, then restore both on exit.
 */
package com.monitor.oascore.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.monitor.oascore.BaseImplActivity;
import com.monitor.oascore.R;
import com.monitor.oascore.adapter.GalleryStudent2Adapter;
import com.monitor.oascore.adapter.GalleryStudentAdapter;
import com.monitor.oascore.adapter.VideoStudentAdapter;
import com.monitor.oascore.bean.HelpCompanyInfoBean;
import com.monitor.oascore.bean.HelpCompanyInfoParam;
import com.monitor.oascore.bean.HelpVideoList;
import com.monitor.oascore.listener.OnItemClickCallback;
import com.monitor.oascore.listener.OnItemSubClick;
import com.monitor.oascore.listener.PlayVideoListener;
import com.monitor.oascore.utils.Logger;
import com.monitor.oascore.utils.Tools;
import com.monitor.oascore.utils.Utility;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef;
import com.tencent.liteav.demo.superplayer.SuperPlayerModel;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;
import com.tencent.liteav.demo.superplayer.listener.VideoPlayListener;

import java.util.ArrayList;
import java.util.List;

import recycler.coverflow.RecyclerCoverFlow;

public class ExcellentStudentActivity extends BaseImplActivity {


    /**
     * Scroll container for the whole page. Full screen sets its margins to 0/0/0/5 px, and leaving
     * full screen sets them back to 16/16/16/50 dp.
     */
    private NestedScrollView child_nest3;
    private TextView tvCom1;
    /**
     * Top player. It plays videoUrl when the play image is tapped, and its full-screen changes go
     * to superPlayerViewCallback1.
     */
    private SuperPlayerView sp_excellent_student;
    /**
     * Parent of the page sections. In list full screen, every child except the list being played
     * is set to GONE.
     */
    private LinearLayout child_liner2;
    private ImageView imageView69;
    private TextView tvCom2;
    private TextView tvCom3;
    private TextView textView68;
    private ImageView imageView70;
    private TextView tvCom4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_excellent_student;
    }

    @Override
    protected boolean getInitWechat() {
        return true;
    }




    @Override
    protected void onResume() {
        // Runs on every resume, not just on create. Each return re-binds the views, builds new
        // adapters and restarts the whole request chain. initView1 must come before initData1,
        // because the success callbacks notify the adapters created there.
        super.onResume();
        initView1();
        initListener1();
        initData1();
    }


    protected void initData1() {
        // Clearing all five lists first keeps the chain's addAll calls and initImgsList from
        // adding to the contents of an earlier resume. Without it, the 13 and 18 gallery ids would
        // be added again each time.
        student23List.clear();
        student24List.clear();
        studentMindList.clear();
        excellentImgsList.clear();
        excellentImgsList1.clear();
        // In this class the dialog is dismissed at the end of initImgsList, so it stays up until
        // the fourth response in the chain has arrived.
        showProgressDialog();
        // First link of the chain. Its success handler, getHelpCompanyInfoSuccess, sends the next
        // request.
        mPresenter.getHelpCompanyInfo(Tools.getInstance().getUserToken(), new HelpCompanyInfoParam("cfsp"));

    }

    @Override
    public void getHelpCompanyInfoSuccess(HelpCompanyInfoBean result) {
        super.getHelpCompanyInfoSuccess(result);
        Logger.e("getHelpMindInfo+-----------++==");
        // The next request is sent before the result is checked, so the chain goes on even when
        // this result is null or has no video.
        mPresenter.getHelpSupportInfo(Tools.getInstance().getUserToken(), new HelpCompanyInfoParam("23xb"));
        if (result != null && !TextUtils.isEmpty(result.getVideo())) {
            // Set only for a non-empty video. Otherwise videoUrl keeps its earlier value, or stays
            // null on the first load.
            videoUrl = result.getVideo();
        }
    }

    @Override
    public void getHelpSupportInfoSuccess(HelpCompanyInfoBean result) {
        super.getHelpSupportInfoSuccess(result);
        // Sends the "24xb" request, then fills the first video list from this "23xb" response.
        mPresenter.getHelpLearnInfo(Tools.getInstance().getUserToken(), new HelpCompanyInfoParam("24xb"));
        Logger.e("getHelpMindInfo+***********+==");
        if (result != null && result.getVideolist() != null) {
            student23List.addAll(result.getVideolist());
            // The adapter was built over student23List in initView1, so this list must be filled
            // in place and then notified; assigning a new list would not reach the adapter.
            videoStudent23Adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getHelpLearnSuccess(HelpCompanyInfoBean result) {
        super.getHelpLearnSuccess(result);
        // Sends the final "xdsp" request, then fills student24List in the same way.
        mPresenter.getHelpMindInfo(Tools.getInstance().getUserToken(), new HelpCompanyInfoParam("xdsp"));
        Logger.e("getHelpMindInfo++++++==");
        if (result != null && result.getVideolist() != null) {
            student24List.addAll(result.getVideolist());
            videoStudent24Adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void getHelpMindInfo(HelpCompanyInfoBean result) {
        super.getHelpMindInfo(result);
        Logger.e("getHelpMindInfo============");
        if (result != null && result.getVideolist() != null) {
            studentMindList.addAll(result.getVideolist());
            videoStudentMindAdapter.notifyDataSetChanged();
        }
        // Runs whether or not the result had videos, so the galleries are built and the dialog
        // closed whenever this last callback arrives.
        initImgsList();
    }

    protected void initListener1() {
        // Shares the top video under a fixed title. If the chain has not yet set videoUrl, the
        // value passed is null.
        tv_child1_share8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareVedioToWechat("学生进步案例视频", videoUrl);
            }
        });

        // Tapping the overlay image starts the top player through initPlaySuperVideo.
        img_excellent_student_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPlaySuperVideo();
            }
        });

        //设置视频监听事件
        sp_excellent_student.setVideoPlayListener(new VideoPlayListener() {
            @Override
            public void playStart() {

            }

            @Override
            public void playEnd() {

            }

            @Override
            public void playProgress(long progress, long duration) {

            }

            @Override
            public void onSeek(int seek) {

            }

            @Override
            public void onPlayRestart() {

            }
        });
    }


    /**
     * First pauses every tracked player whose state is PLAYING, so only one video sounds at a
     * time. It then registers the top player and starts it. The view is added on every call, so
     * spViewList can hold it more than once.
     */
    private void initPlaySuperVideo() {
        for (int i = 0; i < spViewList.size(); i++) {
            if (spViewList.get(i).getPlayerState() == SuperPlayerDef.PlayerState.PLAYING) {
                spViewList.get(i).onPause();
            }
        }
        spViewList.add(sp_excellent_student);
        // The overlay is hidden before the URL check, so it is gone even when only the toast
        // appears.
        img_excellent_student_play.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(videoUrl)) {
            SuperPlayerModel superPlayerModel = new SuperPlayerModel();
            superPlayerModel.url = videoUrl;
            sp_excellent_student.playWithModel(superPlayerModel);
        } else {
            showToast("播放视频不见啦!!!");
        }
    }

    protected void initView1() {
        imageView69 = findViewById(R.id.imageView69);
        textView68 = findViewById(R.id.textView68);
        imageView70 = findViewById(R.id.imageView70);
        child_nest3 = findViewById(R.id.child_nest3);
        tvCom1 = findViewById(R.id.tvCom1);
        tvCom2 = findViewById(R.id.tvCom2);
        tvCom3 = findViewById(R.id.tvCom3);
        tvCom4 = findViewById(R.id.tvCom4);
        sp_excellent_student = findViewById(R.id.sp_excellent_student);
        tv_child1_share8 = findViewById(R.id.tv_child1_share8);
        img_excellent_student_play = findViewById(R.id.img_excellent_student_play);

        rv_helper_excellent23 = findViewById(R.id.rv_helper_excellent23);
        rv_helper_excellent24 = findViewById(R.id.rv_helper_excellent24);
        rv_mind_excellent = findViewById(R.id.rv_mind_excellent);
        send_student_recy = findViewById(R.id.send_student_recy);
        send_student_recy1 = findViewById(R.id.send_student_recy1);
        child_liner2 = findViewById(R.id.child_liner2);
        // Each adapter gets the screen size from the base class, one of the shared lists and its
        // own PlayVideoListener. That is how a click on an item is routed to the matching list and
        // section.
        videoStudent23Adapter = new VideoStudentAdapter(this, screenWidth, screenHeight, student23List, onVideoItemClickCallback23);
        rv_helper_excellent23.setAdapter(videoStudent23Adapter);
        videoStudent24Adapter = new VideoStudentAdapter(this, screenWidth, screenHeight, student24List, onVideoItemClickCallback24);
        rv_helper_excellent24.setAdapter(videoStudent24Adapter);
        videoStudentMindAdapter = new VideoStudentAdapter(this, screenWidth, screenHeight, studentMindList, onVideoItemClickCallbackMind);
        rv_mind_excellent.setAdapter(videoStudentMindAdapter);
        // Full-screen switches of the top player are handled by superPlayerViewCallback1, not by
        // the list listeners.
        sp_excellent_student.setPlayerViewCallback(superPlayerViewCallback1);
    }


    /**
     * Callbacks for the first video list: sharing an item, pausing other players and entering or
     * leaving full screen.
     */
    PlayVideoListener onVideoItemClickCallback23 = new PlayVideoListener() {
        @Override
        public void onItemClick(int pos) {
        }

        @Override
        public void onItemClick(Object obj, int pos) {
            // The adapter passes the share title as obj, which is cast to String. pos must be a
            // valid index into student23List, or get throws.
            shareVedioToWechat((String) obj, student23List.get(pos).getVideo());
        }

        @Override
        public void onItemClick(SuperPlayerView superPlayerView, int player_state) {

            // Pauses any tracked player that is playing, then tracks the item's player, so it is
            // paused later when another video starts.
            for (int i = 0; i < spViewList.size(); i++) {
                if (spViewList.get(i).getPlayerState() == SuperPlayerDef.PlayerState.PLAYING) {
                    spViewList.get(i).onPause();
                }
            }
            spViewList.add(superPlayerView);
        }

        // Hides the header views and every section except rv_helper_excellent23, then removes the
        // scroll margins. It scrolls to the top and then down by the item's top. getChildAt(pos)
        // indexes the views currently attached to the RecyclerView, not adapter positions. For
        // example, an item top of 400 leaves the container scrolled to 400.
        @Override
        public void onStartFullScreenPlay(int pos) {
            //隐藏导航栏
            textView68.setVisibility(View.GONE);
            imageView69.setVisibility(View.GONE);
            imageView70.setVisibility(View.GONE);
            int childCount = child_liner2.getChildCount();
            for (int i = 0; i < childCount; i++) {
                if (child_liner2.getChildAt(i).getId() != R.id.rv_helper_excellent23) {
                    child_liner2.getChildAt(i).setVisibility(View.GONE);
                }
            }
            // The cast assumes the scroll view's parent gives it margin layout params. The 5 px
            // bottom margin is the only margin left in full screen.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child_nest3.getLayoutParams();
            params.leftMargin = 0;
            params.topMargin = 0;
            params.rightMargin = 0;
            params.bottomMargin = 5;
            child_nest3.setLayoutParams(params);
            child_nest3.scrollTo(0, 0);
            //recyvlevew 距离顶部
            int childHeight = rv_helper_excellent23.getChildAt(pos).getTop();
            Logger.e("childHeight:" + childHeight + "|posHeight:" + ((pos * childHeight) + 100));
            child_nest3.scrollBy(0, childHeight);
        }

        @Override
        public void onStopFullScreenPlay(int pos) {
            // Re-applies dark status-bar text with the ImmersionBar library, because leaving full
            // screen does not restore it here.
            ImmersionBar.with(ExcellentStudentActivity.this).statusBarDarkFont(true, 0.2f).init();
            //解除隐藏导航栏
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child_nest3.getLayoutParams();
            // dp2Px converts density-independent units to pixels, restoring the 16 dp side and top
            // margins and the 50 dp bottom margin removed on entry.
            params.leftMargin = Utility.dp2Px(16);
            params.topMargin = Utility.dp2Px(16);
            params.rightMargin = Utility.dp2Px(16);
            params.bottomMargin = Utility.dp2Px(50);
            child_nest3.setLayoutParams(params);
            textView68.setVisibility(View.VISIBLE);
            imageView69.setVisibility(View.VISIBLE);
            imageView70.setVisibility(View.VISIBLE);
            int childCount = child_liner2.getChildCount();
            for (int i = 0; i < childCount; i++) {
                if (child_liner2.getChildAt(i).getId() != R.id.rv_helper_excellent23) {
                    child_liner2.getChildAt(i).setVisibility(View.VISIBLE);
                }
            }
            // The target is the item's top minus 100 px, plus tvCom2's top. For example, a top
            // of 500 and tvCom2 at 600 give a scroll to 1000.
            int childHeight = rv_helper_excellent23.getChildAt(pos).getTop() - 100;
            int posHeight = tvCom2.getTop();
            Logger.e("onStopFullScreenPlay:" + (childHeight));
            child_nest3.fling(childHeight);
            child_nest3.scrollTo(0, (childHeight) + (posHeight));
        }
    };

    /**
     * Same structure as the first list's listener, applied to student24List and
     * rv_helper_excellent24.
     */
    PlayVideoListener onVideoItemClickCallback24 = new PlayVideoListener() {
        @Override
        public void onItemClick(int pos) {
        }

        @Override
        public void onItemClick(Object obj, int pos) {
            // The title comes from the adapter as obj, and the URL is taken from student24List at
            // pos.
            shareVedioToWechat((String) obj, student24List.get(pos).getVideo());
        }

        @Override
        public void onItemClick(SuperPlayerView superPlayerView, int player_state) {

            for (int i = 0; i < spViewList.size(); i++) {
                if (spViewList.get(i).getPlayerState() == SuperPlayerDef.PlayerState.PLAYING) {
                    spViewList.get(i).onPause();
                }
            }
            spViewList.add(superPlayerView);
        }

        // Unlike the first list, imageView70 stays visible here; only textView68, imageView69 and
        // the other sections are hidden.
        @Override
        public void onStartFullScreenPlay(int pos) {
            //隐藏导航栏
            textView68.setVisibility(View.GONE);
            imageView69.setVisibility(View.GONE);
            int childCount = child_liner2.getChildCount();
            for (int i = 0; i < childCount; i++) {
                if (child_liner2.getChildAt(i).getId() != R.id.rv_helper_excellent24) {
                    child_liner2.getChildAt(i).setVisibility(View.GONE);
                }
            }
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child_nest3.getLayoutParams();
            params.leftMargin = 0;
            params.topMargin = 0;
            params.rightMargin = 0;
            params.bottomMargin = 5;
            child_nest3.setLayoutParams(params);
            // Scrolls to the top after the margin change, then down by the item's top within the
            // list, e.g. 250 px.
            child_nest3.scrollTo(0, 0);
            //recyvlevew 距离顶部
            int childHeight = rv_helper_excellent24.getChildAt(pos).getTop();
            Logger.e("childHeight:" + childHeight + "|posHeight:" + ((pos * childHeight) + 100));
            child_nest3.scrollBy(0, childHeight);
        }

        @Override
        public void onStopFullScreenPlay(int pos) {
            // Undoes the full-screen changes. The scroll target then adds tvCom3's top to the
            // item's top, so the view returns to this list's section of the page.
            ImmersionBar.with(ExcellentStudentActivity.this).statusBarDarkFont(true, 0.2f).init();
            //解除隐藏导航栏
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child_nest3.getLayoutParams();
            params.leftMargin = Utility.dp2Px(16);
            params.topMargin = Utility.dp2Px(16);
            params.rightMargin = Utility.dp2Px(16);
            params.bottomMargin = Utility.dp2Px(50);
            child_nest3.setLayoutParams(params);
            textView68.setVisibility(View.VISIBLE);
            imageView69.setVisibility(View.VISIBLE);
            int childCount = child_liner2.getChildCount();
            for (int i = 0; i < childCount; i++) {
                if (child_liner2.getChildAt(i).getId() != R.id.rv_helper_excellent24) {
                    child_liner2.getChildAt(i).setVisibility(View.VISIBLE);
                }
            }
            // The target is the item's top plus tvCom3's top. For example, a top of 300 and
            // tvCom3 at 800 give 300 + 800 = 1100.
            int childHeight = rv_helper_excellent24.getChildAt(pos).getTop();
            int posHeight = tvCom3.getTop();
            Logger.e("onStopFullScreenPlay:" + (childHeight));
            child_nest3.fling((childHeight) + (posHeight));
            child_nest3.scrollTo(0, (childHeight) + (posHeight));
        }
    };

    /**
     * Listener for the list filled by the last request in the chain, backed by studentMindList and
     * rv_mind_excellent.
     */
    PlayVideoListener onVideoItemClickCallbackMind = new PlayVideoListener() {
        @Override
        public void onItemClick(int pos) {
        }

        @Override
        public void onItemClick(Object obj, int pos) {
            // pos indexes studentMindList, which is filled only when the "xdsp" response has a
            // video list.
            shareVedioToWechat((String) obj, studentMindList.get(pos).getVideo());
        }

        @Override
        public void onItemClick(SuperPlayerView superPlayerView, int player_state) {

            for (int i = 0; i < spViewList.size(); i++) {
                if (spViewList.get(i).getPlayerState() == SuperPlayerDef.PlayerState.PLAYING) {
                    spViewList.get(i).onPause();
                }
            }
            spViewList.add(superPlayerView);
        }

        // Hides the other sections around rv_mind_excellent. Like the second list, it leaves
        // imageView70 visible.
        @Override
        public void onStartFullScreenPlay(int pos) {
            //隐藏导航栏
            textView68.setVisibility(View.GONE);
            imageView69.setVisibility(View.GONE);
            int childCount = child_liner2.getChildCount();
            for (int i = 0; i < childCount; i++) {
                if (child_liner2.getChildAt(i).getId() != R.id.rv_mind_excellent) {
                    child_liner2.getChildAt(i).setVisibility(View.GONE);
                }
            }
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child_nest3.getLayoutParams();
            params.leftMargin = 0;
            params.topMargin = 0;
            params.rightMargin = 0;
            params.bottomMargin = 5;
            child_nest3.setLayoutParams(params);
            child_nest3.scrollTo(0, 0);
            //recyvlevew 距离顶部
            int childHeight = rv_mind_excellent.getChildAt(pos).getTop();
            Logger.e("childHeight:" + childHeight + "|posHeight:" + ((pos * childHeight) + 100));
            child_nest3.scrollBy(0, childHeight);
        }

        @Override
        public void onStopFullScreenPlay(int pos) {
            // Restores the margins and sections, then scrolls with tvCom4's top as the section
            // anchor.
            ImmersionBar.with(ExcellentStudentActivity.this).statusBarDarkFont(true, 0.2f).init();
            //解除隐藏导航栏
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child_nest3.getLayoutParams();
            params.leftMargin = Utility.dp2Px(16);
            params.topMargin = Utility.dp2Px(16);
            params.rightMargin = Utility.dp2Px(16);
            params.bottomMargin = Utility.dp2Px(50);
            child_nest3.setLayoutParams(params);
            textView68.setVisibility(View.VISIBLE);
            imageView69.setVisibility(View.VISIBLE);
            int childCount = child_liner2.getChildCount();
            for (int i = 0; i < childCount; i++) {
                if (child_liner2.getChildAt(i).getId() != R.id.rv_mind_excellent) {
                    child_liner2.getChildAt(i).setVisibility(View.VISIBLE);
                }
            }
            // Same formula as the 24 list, with tvCom4 as the section anchor. For example, a top
            // of 250 and tvCom4 at 1200 give 250 + 1200 = 1450.
            int childHeight = rv_mind_excellent.getChildAt(pos).getTop();
            int posHeight = tvCom4.getTop();
            Logger.e("onStopFullScreenPlay:" + (childHeight));
            child_nest3.fling((childHeight) + (posHeight));
            child_nest3.scrollTo(0, (childHeight) + (posHeight));
        }
    };

    /**
     * 处理全屏播放切换时的UI变化
     */
    SuperPlayerView.OnSuperPlayerViewCallback superPlayerViewCallback1 = new SuperPlayerView.OnSuperPlayerViewCallback() {
        // The top player is not inside child_liner2, so this hides the header views and tvCom1
        // directly. It sets the player to screenHeight wide by screenWidth high, the screen size
        // swapped, e.g. 1080 by 2340 becomes 2340 by 1080.
        @Override
        public void onStartFullScreenPlay() {
            //隐藏导航栏
            textView68.setVisibility(View.GONE);
            imageView69.setVisibility(View.GONE);
            imageView70.setVisibility(View.GONE);
            tvCom1.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child_nest3.getLayoutParams();
            params.leftMargin = 0;
            params.topMargin = 0;
            params.rightMargin = 0;
            params.bottomMargin = 5;
            child_nest3.setLayoutParams(params);
            ViewGroup.LayoutParams layoutParams = sp_excellent_student.getLayoutParams();
            layoutParams.width = screenHeight;
            layoutParams.height = screenWidth;
            sp_excellent_student.setLayoutParams(layoutParams);
        }

        @Override
        public void onStopFullScreenPlay() {
            ImmersionBar.with(ExcellentStudentActivity.this).statusBarDarkFont(true, 0.2f).init();
            //解除隐藏导航栏
            textView68.setVisibility(View.VISIBLE);
            imageView69.setVisibility(View.VISIBLE);
            imageView70.setVisibility(View.VISIBLE);
            tvCom1.setVisibility(View.VISIBLE);

            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child_nest3.getLayoutParams();
            params.leftMargin = Utility.dp2Px(16);
            params.topMargin = Utility.dp2Px(16);
            params.rightMargin = Utility.dp2Px(16);
            params.bottomMargin = Utility.dp2Px(50);
            child_nest3.setLayoutParams(params);
            ViewGroup.LayoutParams layoutParams = sp_excellent_student.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = Utility.dp2Px(200);
            sp_excellent_student.setLayoutParams(layoutParams);
        }

        // The floating-window and small-return callbacks have empty bodies here.
        @Override
        public void onClickFloatCloseBtn() {

        }

        @Override
        public void onClickSmallReturnBtn() {

        }

        @Override
        public void onStartFloatWindowPlay() {

        }
    };

    /**
     * Adds 13 drawable ids to the first gallery and 18 to the second, in a fixed order rather than
     * by number, then builds the cover-flow adapters. Each gallery starts scrolling toward its
     * middle item, 13 / 2 = 6 and 18 / 2 = 9. The progress dialog from initData1 is closed last.
     */
    private void initImgsList() {
        excellentImgsList.add(R.drawable.icon_student_part1);
        excellentImgsList.add(R.drawable.icon_student_part7);
        excellentImgsList.add(R.drawable.icon_student_part3);
        excellentImgsList.add(R.drawable.icon_student_part4);
        excellentImgsList.add(R.drawable.icon_student_part5);
        excellentImgsList.add(R.drawable.icon_student_part6);
        excellentImgsList.add(R.drawable.icon_student_part2);
        excellentImgsList.add(R.drawable.icon_student_part8);
        excellentImgsList.add(R.drawable.icon_student_part9);
        excellentImgsList.add(R.drawable.icon_student_part10);
        excellentImgsList.add(R.drawable.icon_student_part11);
        excellentImgsList.add(R.drawable.icon_student_part12);
        excellentImgsList.add(R.drawable.icon_student_part13);
        excellentImgsList1.add(R.drawable.icon_student_hor10);
        excellentImgsList1.add(R.drawable.icon_student_hor2);
        excellentImgsList1.add(R.drawable.icon_student_hor3);
        excellentImgsList1.add(R.drawable.icon_student_hor4);
        excellentImgsList1.add(R.drawable.icon_student_hor5);
        excellentImgsList1.add(R.drawable.icon_student_hor6);
        excellentImgsList1.add(R.drawable.icon_student_hor7);
        excellentImgsList1.add(R.drawable.icon_student_hor8);
        excellentImgsList1.add(R.drawable.icon_student_hor9);
        excellentImgsList1.add(R.drawable.icon_student_hor1);
        excellentImgsList1.add(R.drawable.icon_student_hor11);
        excellentImgsList1.add(R.drawable.icon_student_hor12);
        excellentImgsList1.add(R.drawable.icon_student_hor13);
        excellentImgsList1.add(R.drawable.icon_student_hor14);
        excellentImgsList1.add(R.drawable.icon_student_hor15);
        excellentImgsList1.add(R.drawable.icon_student_hor16);
        excellentImgsList1.add(R.drawable.icon_student_hor17);
        excellentImgsList1.add(R.drawable.icon_student_hor18);

        // The first gallery's adapter takes the activity as context; the second one is built from
        // the list and callback only.
        galleryAdapter = new GalleryStudent2Adapter(this, excellentImgsList,onItemClickCallback);
        send_student_recy.setAdapter(galleryAdapter);
        send_student_recy.smoothScrollToPosition(excellentImgsList.size() / 2);
        galleryAdapter1 = new GalleryStudentAdapter(excellentImgsList1,onItemClickCallback1);
        send_student_recy1.setAdapter(galleryAdapter1);
        send_student_recy1.smoothScrollToPosition(excellentImgsList1.size() / 2);
        dismissProgressDialog();
    }

    /**
     * Top video's address, written only by getHelpCompanyInfoSuccess and read by the play and
     * share actions.
     */
    private String videoUrl;

    private TextView tv_child1_share8;
    private ImageView img_excellent_student_play;

    private RecyclerView rv_helper_excellent23;
    private RecyclerView rv_helper_excellent24;
    private RecyclerView rv_mind_excellent;
    private RecyclerCoverFlow send_student_recy;
    private RecyclerCoverFlow send_student_recy1;

    private VideoStudentAdapter videoStudent23Adapter;
    private VideoStudentAdapter videoStudent24Adapter;
    private VideoStudentAdapter videoStudentMindAdapter;
    /**
     * Drawable resource ids for the first gallery. It is cleared in initData1 and filled in
     * initImgsList.
     */
    private List<Integer> excellentImgsList = new ArrayList<>();
    private List<Integer> excellentImgsList1 = new ArrayList<>();
    private GalleryStudent2Adapter galleryAdapter;
    private GalleryStudentAdapter galleryAdapter1;

    /**
     * Backing lists for the three video adapters. They are cleared on each resume and filled by
     * the chain's callbacks.
     */
    private List<HelpVideoList> student23List = new ArrayList<>();
    private List<HelpVideoList> student24List = new ArrayList<>();
    private List<HelpVideoList> studentMindList = new ArrayList<>();


    /**
     * Players that have been started, from the top button or from list items. The list is used to
     * pause whichever is playing and to release them all on back.
     */
    private List<SuperPlayerView> spViewList = new ArrayList<>();

    /**
     * Back releases the top player and every tracked player, resets those not in FLOAT mode,
     * clears the keep-screen-on flag and finishes. Returning true consumes the key; any other key
     * goes to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            sp_excellent_student.release();
            for (int i = 0; i < spViewList.size(); i++) {
                spViewList.get(i).release();
                // Players in FLOAT mode are released but not reset.
                if (spViewList.get(i).getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
                    Logger.loge("onDestroy----","FLOAT");
                    spViewList.get(i).resetPlayer();
                }
            }
            if (sp_excellent_student.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
                Logger.loge("onDestroy----","FLOAT");
                sp_excellent_student.resetPlayer();
            }
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A tap on the first gallery opens the image dialog for the drawable id at pos. The
     * OnItemSubClick instance is stored under the OnItemClickCallback type the adapter takes.
     */
    OnItemClickCallback onItemClickCallback =new OnItemSubClick() {
        @Override
        public void onItemClick(int pos) {
            showImgDialog(true,excellentImgsList.get(pos));
        }
    };
    /**
     * Same for the second gallery, reading from excellentImgsList1.
     */
    OnItemClickCallback onItemClickCallback1 =new OnItemSubClick() {
        @Override
        public void onItemClick(int pos) {
            showImgDialog(true,excellentImgsList1.get(pos));
        }
    };
}
