/*
 * Binds a list of help videos to rows that each hold a title, a cover image and an embedded
 * player, and runs a list-wide full-screen mode. Tapping a cover hides it, plays that row's video
 * in its own player and hands the player to the listener. When a row's player enters full screen,
 * the adapter records that row, sets its full-screen flag and rebinds every row, so every other
 * row hides its frame; leaving full screen clears the flag and rebinds again. The fields isScreen
 * and curItemPos are the state shared between these callbacks and onBindViewHolder, which reads
 * them on every bind.
 */
package com.monitor.oascore.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.monitor.oascore.R;
import com.monitor.oascore.bean.HelpVideoList;
import com.monitor.oascore.listener.PlayVideoListener;
import com.monitor.oascore.utils.Logger;
import com.tencent.liteav.demo.superplayer.SuperPlayerModel;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;
import com.tencent.liteav.demo.superplayer.listener.VideoPlayListener;

import java.util.List;

public class VideoAdvangeAdapter extends RecyclerView.Adapter<VideoAdvangeAdapter.ViewHolder> {

    private Context context;
    private List<HelpVideoList> videoList;
    private PlayVideoListener mListener;
    private int screenWidth, screenHeight;
    /**
     * -1 matches no adapter position. A cover tap or a full-screen start sets it; only in full
     * screen does it pick the row that stays shown.
     */
    private int curItemPos = -1; //当前点击播放的item角标
    /**
     * True from a player's full-screen start callback until its stop callback; while true, each
     * bind hides every title and every frame except the one at curItemPos.
     */
    private boolean isScreen; //是否全屏播放

    /**
     * 重置之前视频播放完成的布局
     */
    private void resetCurPosLayout(boolean isScreen, int curItemPos) {
        // Only stores the two values; both callers follow it with notifyDataSetChanged so every
        // row is bound again under them.
        this.isScreen = isScreen;
        this.curItemPos = curItemPos;
    }

    public VideoAdvangeAdapter(Context context, int screenWidth, int screenHeight,
                               List<HelpVideoList> videoList, PlayVideoListener mListener) {
        this.context = context;
        this.videoList = videoList;
        this.mListener = mListener;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_video_advange, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        viewHolder.tv_teacher_advantage.setText(videoList.get(position).getName());

        // A holder can be reused for any row, so both branches set visibility explicitly. For
        // example, with curItemPos 2 in full screen, rows 0, 1 and 3 bind with frame_item GONE,
        // leaving only row 2's player on screen.
        if (isScreen) { //是否全屏
            if (position == curItemPos) { //全屏
                viewHolder.tv_teacher_advantage.setVisibility(View.GONE);
                viewHolder.sp_teacher_advantage.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_teacher_advantage.setVisibility(View.GONE);
                viewHolder.frame_item.setVisibility(View.GONE);
            }
        } else {
            viewHolder.tv_teacher_advantage.setVisibility(View.VISIBLE);
            viewHolder.frame_item.setVisibility(View.VISIBLE);
        }
        // Only the row last played keeps its cover hidden, so a holder bound for another row
        // shows its cover again.
        viewHolder.img_teacher_advantage.setVisibility(position == curItemPos ? View.GONE : View.VISIBLE);

        // The callback captures this bind's position; each bind installs a new callback on the
        // holder's player, so a reused holder reports the row it was last bound to.
        viewHolder.sp_teacher_advantage.setPlayerViewCallback(new SuperPlayerView.OnSuperPlayerViewCallback() {
            @Override
            public void onStartFullScreenPlay() {
                mListener.onStartFullScreenPlay(position);
                resetCurPosLayout(true, position);
                // Rebinds every row so the full-screen visibility rules above reach the whole
                // list, not just this row.
                notifyDataSetChanged();
            }

            @Override
            public void onStopFullScreenPlay() {
                // Shows this holder's title at once; the rebind that follows sets it again through
                // onBindViewHolder.
                viewHolder.tv_teacher_advantage.setVisibility(View.VISIBLE);
                mListener.onStopFullScreenPlay(position);
                // curItemPos keeps this position, so after leaving full screen this row's cover
                // stays hidden while other rows show theirs.
                resetCurPosLayout(false, position);
                notifyDataSetChanged();
            }

            // The float-window and small-return callbacks only write a log line.
            @Override
            public void onClickFloatCloseBtn() {
                Logger.e("onClickFloatCloseBtn");
            }

            @Override
            public void onClickSmallReturnBtn() {
                Logger.e("onClickSmallReturnBtn");
            }

            @Override
            public void onStartFloatWindowPlay() {
                Logger.e("onClickSmallReturnBtn");
            }
        });


        // Each player event is left empty, so seeking, progress or reaching the end changes
        // nothing in the row.
        viewHolder.sp_teacher_advantage.setVideoPlayListener(new VideoPlayListener() {
            @Override
            public void onSeek(int progress) {
            }

            @Override
            public void playStart() {
            }

            @Override
            public void playProgress(long playTime, long loadTime) {
            }

            @Override
            public void playEnd() {
            }

            @Override
            public void onPlayRestart() {
            }
        });

        viewHolder.img_teacher_advantage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //选择了封面图
                curItemPos = position;
                // curItemPos is updated just above, but no rebind is requested, so rows already on
                // screen keep their cover state until they are bound again.
                initPlaySuperVideo(viewHolder.img_teacher_advantage, viewHolder.sp_teacher_advantage,
                        videoList.get(position).getVideo());

                if (mListener != null) {
                    // Passing the player selects the SuperPlayerView overload, the more specific
                    // of the two two-argument onItemClick methods.
                    mListener.onItemClick(viewHolder.sp_teacher_advantage, position);
                }
            }
        });

        viewHolder.tv_child1_share3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    // The name is a String, so with the raw listener type this call reaches the
                    // generic onItemClick(T, int) overload.
                    mListener.onItemClick(videoList.get(position).getName(), position);
                }
            }
        });

    }

    /**
     * 设置SuperVideo的播放
     */
    private void initPlaySuperVideo(ImageView imgVideoTemp, SuperPlayerView mSuperVideo, String videoUrl) {
        // The cover is hidden even when the URL is null or empty; in that case playWithModel is
        // never called.
        imgVideoTemp.setVisibility(View.GONE);
        //点击视频列表播放
        if (!TextUtils.isEmpty(videoUrl)) {
            //加载视频点播模型
            SuperPlayerModel model = new SuperPlayerModel();
            model.url = videoUrl;
            mSuperVideo.playWithModel(model);
        }
    }

    @Override
    public int getItemCount() {
        // The list is read live, so a caller that changes it must notify the adapter; a null list
        // throws here.
        return videoList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView tv_child1_share3,tv_teacher_advantage;
        public final FrameLayout frame_item;
        public final ImageView img_teacher_advantage;
        public final SuperPlayerView sp_teacher_advantage;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            frame_item = view.findViewById(R.id.frame_item);
            img_teacher_advantage = view.findViewById(R.id.img_teacher_advantage);
            sp_teacher_advantage = view.findViewById(R.id.sp_teacher_advantage);
            tv_child1_share3 = view.findViewById(R.id.tv_child1_share3);
            tv_teacher_advantage = view.findViewById(R.id.tv_teacher_advantage);
        }

        @Override
        public String toString() {
            // Appends an empty quoted string to the default holder description.
            return super.toString() + " ''";
        }
    }
}
