/*
 * Lists activation records in a RecyclerView using the same inflate_statistics_item layout as
 * StatisticsRecordItemAdapter, but always in the activation-code form. Each bind writes the
 * avatar, nickname, course, student number and activation time, then sets which action views are
 * visible. Both clickable labels report only the row position through OnItemClickCallback, so the
 * caller receives the same call from either one.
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
import com.monitor.oascore.bean.AssistantActivateBean;
import com.monitor.oascore.listener.OnItemClickCallback;
import com.monitor.oascore.utils.GlideUtils;

import java.util.List;

public class StatisticsCodeItemAdapter extends RecyclerView.Adapter<StatisticsCodeItemAdapter.ViewHolder> {

    private Context context;
    private List<AssistantActivateBean> activateList;
    private int type;
    private OnItemClickCallback onItemClickCallback;

    public StatisticsCodeItemAdapter(Context context, List<AssistantActivateBean> activateList, OnItemClickCallback onItemClickCallback) {
        this.context = context;
        this.activateList = activateList;
        this.onItemClickCallback = onItemClickCallback;
    }

    public void setCurType(int type) {
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_statistics_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // 绑定数据
        final AssistantActivateBean bean = activateList.get(position);
        // The avatar goes through GlideUtils.circleLoad with icon_user_default_header as the
        // drawable resource, as in the sales record list.
        GlideUtils.circleLoad(context, bean.getAvatar(), R.drawable.icon_user_default_header, holder.img_sales_record_header);
        holder.tv_statistics_name.setText(bean.getNickname());
        holder.tv_statistics_subject.setText(bean.getCourse_name());
        holder.tv_statistics_child_no.setText("学号:" + bean.getStu_no());
        // The activation time is shown as the bean returns it, with no date formatting, unlike the
        // pay and add times in the other lists.
        holder.tv_statistics_time.setText("激活时间：" + bean.getActive_time());
        // Every bind sets the same three visibilities, so this form never offers the view-record
        // action. The listener below is still attached to it, but a GONE view receives no taps.
        holder.tv_statistics_view_record.setVisibility(View.GONE);
        holder.tv_statistics_used_code.setVisibility(View.VISIBLE);
        holder.tv_statistics_code_record2.setVisibility(View.VISIBLE);

        // Listeners are reattached on each bind so that they capture this row's position. Both
        // call the callback without a null check, so the constructor needs a non-null callback.
        holder.tv_statistics_view_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickCallback.onItemClick(position);
            }
        });
        holder.tv_statistics_code_record2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickCallback.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return activateList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final ImageView img_sales_record_header;
        public final TextView tv_statistics_time;
        public final TextView tv_statistics_subject;
        public final TextView tv_statistics_name;
        public final TextView tv_statistics_child_no;
        public final TextView tv_statistics_title;
        public final TextView tv_statistics_view_record;
        public final TextView tv_statistics_used_code;
        public final TextView tv_statistics_code_record2;

        public ViewHolder(View view) {
            super(view);
            mView = view;

            img_sales_record_header = view.findViewById(R.id.img_sales_record_header);
            tv_statistics_time = view.findViewById(R.id.tv_statistics_time);
            tv_statistics_subject = view.findViewById(R.id.tv_statistics_subject);
            tv_statistics_name = view.findViewById(R.id.tv_statistics_name);
            tv_statistics_child_no = view.findViewById(R.id.tv_statistics_child_no);
            tv_statistics_title = view.findViewById(R.id.tv_statistics_title);
            tv_statistics_view_record = view.findViewById(R.id.tv_statistics_view_record);
            tv_statistics_used_code = view.findViewById(R.id.tv_statistics_used_code);
            tv_statistics_code_record2 = view.findViewById(R.id.tv_statistics_code_record2);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
