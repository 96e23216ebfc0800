/*
 * Lists messages in a RecyclerView with one inflate_message_item row each, showing the formatted
 * add time and the content text. The adapter keeps the caller's list by reference, and its rows
 * have no click handling.
 */
package com.monitor.oascore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.monitor.oascore.R;
import com.monitor.oascore.bean.MessageItemBean;
import com.monitor.oascore.utils.Utility;

import java.util.List;

public class MessageItemAdapter extends RecyclerView.Adapter<MessageItemAdapter.ViewHolder> {

    private Context context;
    private List<MessageItemBean> messageList;
    private boolean isShow;

    public MessageItemAdapter(Context context, List<MessageItemBean> messageList) {
        this.context = context;
        this.messageList = messageList;
    }

    /**
     * Stores the flag and then calls notifyDataSetChanged, so every visible row is bound again
     * through onBindViewHolder.
     */
    public void setShow(boolean isShow) {
        this.isShow = isShow;
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_message_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // 绑定数据

        final MessageItemBean bean = messageList.get(position);
        // The raw add_time goes through Utility.String2AllDate before it is displayed.
        holder.tv_msg_time.setText(Utility.String2AllDate(bean.getAdd_time()));
        holder.tv_msg_content.setText(bean.getContent());
    }

    @Override
    public int getItemCount() {
        return messageList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView tv_msg_content;
        public final TextView tv_msg_time;

        public ViewHolder(View view) {
            super(view);
            mView = view;

            tv_msg_content = view.findViewById(R.id.tv_msg_content);
            tv_msg_time = view.findViewById(R.id.tv_msg_time);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
