/*
 * Lists statistics records in a RecyclerView with the shared inflate_statistics_item layout,
 * switching each row between an enrollment form and an activation-code form. A record without a
 * voucher number shows its formatted pay time and, when it has a student member id, a view-record
 * action. A record with a voucher number shows the code, the activation time and a second record
 * action. Either action reports the row position through the OnItemClickCallback given to the
 * constructor.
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
import com.monitor.oascore.bean.StatisticsRecordBean;
import com.monitor.oascore.listener.OnItemClickCallback;
import com.monitor.oascore.utils.GlideUtils;
import com.monitor.oascore.utils.Utility;

import java.util.List;

public class StatisticsRecordItemAdapter extends RecyclerView.Adapter<StatisticsRecordItemAdapter.ViewHolder> {

    private Context context;
    private List<StatisticsRecordBean> recordList;
    private int type;
    private OnItemClickCallback onItemClickCallback;

    public StatisticsRecordItemAdapter(Context context, List<StatisticsRecordBean> recordList, OnItemClickCallback onItemClickCallback) {
        this.context = context;
        this.recordList = recordList;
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
        final StatisticsRecordBean bean = recordList.get(position);
        // The avatar is loaded round through GlideUtils.circleLoad with icon_user_default_header
        // as the drawable resource.
        GlideUtils.circleLoad(context, bean.getAvatar(), R.drawable.icon_user_default_header, holder.img_sales_record_header);
        holder.tv_statistics_name.setText(bean.getNickname());
        holder.tv_statistics_subject.setText(bean.getCoursename());
        holder.tv_statistics_child_no.setText("学号:" + bean.getStu_no());
        // Concatenating with an empty string makes the argument a String, whatever type
        // getTypename returns.
        holder.tv_statistics_title.setText("" + bean.getTypename());

        // TextUtils.isEmpty treats null and "" alike, so a missing member id hides the action.
        // Both branches below set this view again, and their result is what the row finally shows.
        if (TextUtils.isEmpty(bean.getStu_member_id())) {
            holder.tv_statistics_view_record.setVisibility(View.GONE);
        } else {
            holder.tv_statistics_view_record.setVisibility(View.VISIBLE);
        }
        // The voucher number picks the form. A record whose voucher_no is null or "" takes the
        // enrollment branch, and a record with any non-empty code takes the activation branch.
        if (TextUtils.isEmpty(bean.getVoucher_no())) {
            // The pay time is formatted by Utility.String2SecDate and labelled 报名时间 (enrollment
            // time).
            holder.tv_statistics_time.setText("报名时间：" + Utility.String2SecDate(bean.getPay_time()));
            // Each branch sets all three action views, so a recycled holder never keeps another
            // row's mix. A student without a member id gets no view-record action.
            holder.tv_statistics_view_record.setVisibility(TextUtils.isEmpty(bean.getStu_member_id()) ? View.GONE : View.VISIBLE);
            holder.tv_statistics_used_code.setVisibility(View.GONE);
            holder.tv_statistics_code_record2.setVisibility(View.GONE);
        } else {
            // The code and the raw active_time string are shown as they come, labelled 激活码
            // (activation code) and 激活时间 (activation time).
            holder.tv_statistics_used_code.setText("激活码：" + bean.getVoucher_no());
            holder.tv_statistics_time.setText("激活时间：" + bean.getActive_time());
            holder.tv_statistics_view_record.setVisibility(View.GONE);
            holder.tv_statistics_used_code.setVisibility(View.VISIBLE);
            holder.tv_statistics_code_record2.setVisibility(View.VISIBLE);
        }


        // Both listeners are reattached on each bind so that they carry this row's position, and
        // both call the callback without a null check, so it must not be null. Whichever action
        // view is GONE in this row gets no taps.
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
        return recordList.size();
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
