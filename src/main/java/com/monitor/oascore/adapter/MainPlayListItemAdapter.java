/*
 * Shows a video play list, one row per PlayListBean, with a sequence number, a title and a play or
 * pause icon. The isBigToSmall flag, set through sorder, chooses whether the numbers count up or
 * down. Each item's isPlay value chooses the text colors and the icon. Tapping a row sends its
 * position to the callback.
 */
package com.monitor.oascore.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.monitor.oascore.R;
import com.monitor.oascore.bean.PlayListBean;
import com.monitor.oascore.listener.OnItemClickCallback;

import java.util.List;

/**
 * 视频播放列表适配器
 */

public class MainPlayListItemAdapter extends RecyclerView.Adapter<MainPlayListItemAdapter.ViewHolder> {


    private Context context;
    private List<PlayListBean> playList;
    private OnItemClickCallback onItemClickCallback;
    /**
     * False by default, so rows are numbered from 1 upward until sorder(true) is called.
     */
    private boolean isBigToSmall;

    public MainPlayListItemAdapter(Context context, List<PlayListBean> list, OnItemClickCallback onItemClickCallback) {
        this.context = context;
        this.playList = list;
        this.onItemClickCallback = onItemClickCallback;
    }

    /**
     * Only stores the flag and redraws nothing. Rows show the new numbering only when they are
     * bound again.
     */
    public void sorder(boolean isBigToSmall){
        this.isBigToSmall=isBigToSmall;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_play_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        PlayListBean playListBean = playList.get(position);

        // Counting up shows position + 1. Counting down shows size - position, so with 5 items
        // position 0 shows "5" and position 4 shows "1".
        if (!isBigToSmall) {
            holder.tv_play_item_sorder.setText(position + 1 + "");
        }else {
            holder.tv_play_item_sorder.setText(playList.size()-position + "");
        }

        // The + "" makes a null title appear as the text "null" instead of failing.
        holder.tv_play_item_name.setText(playListBean.getTitle() + "");

        // A value of 2 shows the pause icon with #945229 text. A value of 1 shows the play icon
        // with the same color. Any other value shows the play icon with #595959 text. Every branch
        // sets all three views, so a recycled row keeps no earlier state.
        if (playListBean.isPlay()==2){
            holder.tv_play_item_sorder.setTextColor(Color.parseColor("#945229"));
            holder.tv_play_item_name.setTextColor(Color.parseColor("#945229"));
            holder.img_play_item_play.setImageResource(R.drawable.icon_play_list_pause);
        }else if (playListBean.isPlay()==1){
            holder.tv_play_item_sorder.setTextColor(Color.parseColor("#945229"));
            holder.tv_play_item_name.setTextColor(Color.parseColor("#945229"));
            holder.img_play_item_play.setImageResource(R.drawable.icon_play_list_play);
        } else {
            holder.img_play_item_play.setImageResource(R.drawable.icon_play_list_play);
            holder.tv_play_item_sorder.setTextColor(Color.parseColor("#595959"));
            holder.tv_play_item_name.setTextColor(Color.parseColor("#595959"));
        }

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickCallback != null) {
                    // The position is the one captured when the row was bound.
                    onItemClickCallback.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return playList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;

        public final ImageView img_play_item_play;
        public final TextView tv_play_item_sorder;
        public final TextView tv_play_item_name;

        public ViewHolder(View view) {
            super(view);
            mView = view;

            img_play_item_play = view.findViewById(R.id.img_play_item_play);
            tv_play_item_sorder = view.findViewById(R.id.tv_play_item_sorder);
            tv_play_item_name = view.findViewById(R.id.tv_play_item_name);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }

}
