/*
 * Lists MessageItemBean messages, each row showing the message's time, title, content and an
 * unread marker. Each bind formats the add time through Utility.String2AllDate, fills the three
 * text views, then sets or clears the status image according to the read flag. A tap anywhere on
 * the row sends its position to the optional callback. The message list is shared with the caller
 * by reference, so a caller that marks a message read must notify the adapter before the marker
 * clears.
 */
package com.monitor.oascore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.monitor.oascore.R;
import com.monitor.oascore.bean.MessageItemBean;
import com.monitor.oascore.listener.OnItemClickCallback;
import com.monitor.oascore.utils.Utility;

import java.util.List;

public class HelperMessageItemAdapter extends RecyclerView.Adapter<HelperMessageItemAdapter.ViewHolder> {
    /**
     * Stored as passed; its indexes are the adapter positions reported to the callback.
     */
    private List<MessageItemBean> messageList;
    private Context context;
    private OnItemClickCallback onItemClickCallback;

    public HelperMessageItemAdapter(Context context, List<MessageItemBean> messageList, OnItemClickCallback onItemClickCallback) {
        this.context = context;
        this.messageList = messageList;
        this.onItemClickCallback = onItemClickCallback;
    }

    @Override
    public HelperMessageItemAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_helper_msg_item, viewGroup, false);
        HelperMessageItemAdapter.ViewHolder vh = new HelperMessageItemAdapter.ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(HelperMessageItemAdapter.ViewHolder viewHolder, final int position) {
        MessageItemBean bean = messageList.get(position);
        // The raw add time is not shown; it is first passed through Utility.String2AllDate.
        viewHolder.tv_helper_msg_time.setText(Utility.String2AllDate(bean.getAddtime()));
        viewHolder.tv_helper_msg_title.setText(bean.getTitle());
        viewHolder.tv_helper_msg_intro.setText(bean.getContent());
        // 0 means the message is unread
        if (bean.is_read() == 0) {
            viewHolder.img_helper_msg_status.setImageResource(R.drawable.icon_helper_msg_status);
        } else {
            // Resource id 0 clears the image, so a recycled row that showed the unread marker
            // loses it when bound to a read message.
            viewHolder.img_helper_msg_status.setImageResource(0);
        }

        // Set again on each bind so a recycled row reports its current position; the null check
        // lets callers pass no callback.
        viewHolder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickCallback != null) {
                    onItemClickCallback.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return messageList.size();
    }

    /**
     * Caches the row root and its four child views: three text fields and the status image, each
     * found once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public final View mView;
        public final TextView tv_helper_msg_title;
        public final TextView tv_helper_msg_intro;
        public final TextView tv_helper_msg_time;
        public final ImageView img_helper_msg_status;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            tv_helper_msg_title = mView.findViewById(R.id.tv_helper_msg_title);
            tv_helper_msg_intro = mView.findViewById(R.id.tv_helper_msg_intro);
            img_helper_msg_status = mView.findViewById(R.id.img_helper_msg_status);
            tv_helper_msg_time = mView.findViewById(R.id.tv_helper_msg_time);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
