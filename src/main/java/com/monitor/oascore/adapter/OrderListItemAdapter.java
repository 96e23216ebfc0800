/*
 * Renders a list of orders as inflate_order_item rows in a RecyclerView. Each bind loads the
 * course picture, writes the order number, course name, brief, amount and creation time, and maps
 * the payment status to a label and colour. A tap anywhere on a row reports its position through
 * the OnItemClickCallback that the caller supplies at construction.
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
import com.monitor.oascore.bean.MyOrderBean;
import com.monitor.oascore.listener.OnItemClickCallback;
import com.monitor.oascore.utils.GlideUtils;
import com.monitor.oascore.utils.Utility;

import java.util.List;

public class OrderListItemAdapter extends RecyclerView.Adapter<OrderListItemAdapter.ViewHolder> {

    private Context context;
    private List<MyOrderBean> orderList;
    private OnItemClickCallback onItemClickCallback;

    public OrderListItemAdapter(Context context, List<MyOrderBean> orderList, OnItemClickCallback onItemClickCallback) {
        this.context = context;
        this.orderList = orderList;
        this.onItemClickCallback = onItemClickCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_order_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // 绑定数据
        final MyOrderBean bean = orderList.get(position);
        GlideUtils.roundLoad(context, bean.getCourse_pic(), R.drawable.icon_subject_default, holder.img_order_course_bg);
        // The fixed prefixes label the order number here and the creation time further down; the
        // amount is shown exactly as the bean returns it.
        holder.tv_order_id.setText("订单编号：" + bean.getOrderid());
        holder.tv_order_course_name.setText(bean.getCourse_name());
        holder.tv_order_sub_title.setText(bean.getCourse_brief());
        holder.tv_order_course_price.setText(bean.getMoney());
        // The raw add_time is formatted by Utility.String2AllDate, the same helper the message
        // list uses.
        holder.tv_order_pay_time.setText("创建时间：" + Utility.String2AllDate(bean.getAdd_time()));
        // Status 0 shows 待支付 (awaiting payment) in red #EB010B. Status 1 shows 已支付 (paid) and
        // status 2 shows 已完成 (completed), both in #2ACFB7. No branch runs for any other value, so
        // the label keeps the text and colour from the row's previous bind or from the layout.
        if (bean.getPay_status() == 0) {
            holder.tv_order_status.setText("待支付");
            holder.tv_order_status.setTextColor(Color.parseColor("#EB010B"));
        } else if (bean.getPay_status() == 1) {
            holder.tv_order_status.setText("已支付");
            holder.tv_order_status.setTextColor(Color.parseColor("#2ACFB7"));
        } else if (bean.getPay_status() == 2) {
            holder.tv_order_status.setText("已完成");
            holder.tv_order_status.setTextColor(Color.parseColor("#2ACFB7"));
        }
        // A new listener is set on the whole row view on every bind, replacing the one from the
        // row's previous position. The callback is called without a null check, so the constructor
        // must receive a non-null one.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickCallback.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final ImageView img_order_course_bg;
        public final TextView tv_order_id;
        public final TextView tv_order_status;
        public final TextView tv_order_course_name;
        public final TextView tv_order_sub_title;
        public final TextView tv_order_course_price;
        public final TextView tv_order_pay_now;
        public final TextView tv_order_pay_time;
        public final View view6;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            img_order_course_bg = view.findViewById(R.id.img_order_course_bg);
            tv_order_id = view.findViewById(R.id.tv_order_id);
            tv_order_status = view.findViewById(R.id.tv_order_status);
            tv_order_course_name = view.findViewById(R.id.tv_order_course_name);
            tv_order_sub_title = view.findViewById(R.id.tv_order_sub_title);
            tv_order_course_price = view.findViewById(R.id.tv_order_course_price);
            tv_order_pay_now = view.findViewById(R.id.tv_order_pay_now);
            tv_order_pay_time = view.findViewById(R.id.tv_order_pay_time);
            view6 = view.findViewById(R.id.view6);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
