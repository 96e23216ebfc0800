/*
 * Binds a list of student videos to rows that each hold a cover image, a text view and an embedded
 * player. Tapping the cover hides it, plays that row's video and hands the player to the listener;
 * tapping the text hands over the video's name instead. Full screen stays inside the row: entering
 * it resizes the row's player to the swapped screen size, and leaving it restores a fixed size. No
 * playing row is tracked, so every bind shows the cover again and no other row is rebound.
 */
package com.monitor.oascore.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.monitor.oascore.R;
import com.monitor.oascore.bean.HelpVideoList;
import com.monitor.oascore.listener.PlayVideoListener;
import com.monitor.oascore.utils.Logger;
import com.monitor.oascore.utils.Utility;
import com.tencent.liteav.demo.superplayer.SuperPlayerModel;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;
import com.tencent.liteav.demo.superplayer.listener.VideoPlayListener;

import java.util.List;

public class VideoStudentAdapter extends RecyclerView.Adapter<VideoStudentAdapter.ViewHolder> {

    private Context context;
    private List<HelpVideoList> videoList;
    private PlayVideoListener mListener;
    /**
     * Sizes given at construction; only the full-screen callback reads them, and in swapped order.
     */
    private int screenWidth, screenHeight;

    public VideoStudentAdapter(Context context, int screenWidth, int screenHeight,
                               List<HelpVideoList> videoList, PlayVideoListener mListener) {
        this.context = context;
        this.videoList = videoList;
        this.mListener = mListener;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_video_student, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // A holder bound for another row shows its cover again.
        viewHolder.img_excellent_student23.setVisibility(View.VISIBLE);
        // The callback captures this bind's position; binding a reused holder again replaces it
        // with one for the new row.
        viewHolder.sp_excellent_item.setPlayerViewCallback(new SuperPlayerView.OnSuperPlayerViewCallback() {
            @Override
            public void onStartFullScreenPlay() {
                mListener.onStartFullScreenPlay(position);
                ViewGroup.LayoutParams param = viewHolder.sp_excellent_item.getLayoutParams();
                // Width and height are swapped: given portrait sizes of 1080 by 2340, the player
                // becomes 2340 wide and 1080 tall, matching a landscape screen.
                param.width = screenHeight;
                param.height = screenWidth;
                // The changed params are set back on the view so it is laid out again with the new
                // size.
                viewHolder.sp_excellent_item.setLayoutParams(param);

            }

            @Override
            public void onStopFullScreenPlay() {
                mListener.onStopFullScreenPlay(position);
                // Puts back the layout's full width and 200 dp height.
                ViewGroup.LayoutParams param = viewHolder.sp_excellent_item.getLayoutParams();
                param.width = ViewGroup.LayoutParams.MATCH_PARENT;
                param.height = Utility.dp2Px(200);
                viewHolder.sp_excellent_item.setLayoutParams(param);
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
        viewHolder.sp_excellent_item.setVideoPlayListener(new VideoPlayListener() {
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

        viewHolder.img_excellent_student23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //选择了封面图
                initPlaySuperVideo(viewHolder.img_excellent_student23, viewHolder.sp_excellent_item,
                        videoList.get(position).getVideo());

                // Passing the player selects the SuperPlayerView overload of onItemClick; the text
                // tap below passes a String and so reaches the generic overload.
                if (mListener != null) {
                    mListener.onItemClick(viewHolder.sp_excellent_item, position);
                }
            }
        });

        viewHolder.tv_child1_share9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onItemClick(videoList.get(position).getName(), position);
                }
            }
        });

    }

    /**
     * 设置SuperVideo的播放
     */
    private void initPlaySuperVideo(ImageView img_excellent_student23, SuperPlayerView sp_excellent_item,
                                    String url) {
        // The cover is hidden even for a null or empty URL, though then no model is played.
        img_excellent_student23.setVisibility(View.GONE);
        //点击视频列表播放
        if (!TextUtils.isEmpty(url)) {
            //加载视频点播模型
            SuperPlayerModel model = new SuperPlayerModel();
            model.url = url;
            sp_excellent_item.playWithModel(model);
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
        public final ImageView img_excellent_student23;
        public final TextView tv_child1_share9;
        public final SuperPlayerView sp_excellent_item;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            img_excellent_student23 = view.findViewById(R.id.img_excellent_student23);
            tv_child1_share9 = view.findViewById(R.id.tv_child1_share9);
            sp_excellent_item = view.findViewById(R.id.sp_excellent_item);
        }

        @Override
        public String toString() {
            // Appends an empty quoted string to the default holder description.
            return super.toString() + " ''";
        }
    }
}
