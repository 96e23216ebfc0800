/*
 * Shows sales records in a RecyclerView, one inflate_sales_record_item row per SalesRecordBean.
 * Each row shows a circular buyer avatar, the formatted pay time, the nickname, the student
 * number, the course name and a commission line. The list given to the constructor is kept by
 * reference and read directly by onBindViewHolder and getItemCount.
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
import com.monitor.oascore.bean.SalesRecordBean;
import com.monitor.oascore.listener.OnItemClickCallback;
import com.monitor.oascore.utils.GlideUtils;
import com.monitor.oascore.utils.Utility;

import java.util.List;

public class SalesRecordItemAdapter extends RecyclerView.Adapter<SalesRecordItemAdapter.ViewHolder> {

    private Context context;
    private List<SalesRecordBean> recordList;
    private OnItemClickCallback onItemClickCallback;

    public SalesRecordItemAdapter(Context context, List<SalesRecordBean> recordList, OnItemClickCallback onItemClickCallback) {
        this.context = context;
        this.recordList = recordList;
        this.onItemClickCallback = onItemClickCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_sales_record_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // 绑定数据
        final SalesRecordBean bean = recordList.get(position);
        // The avatar is loaded through GlideUtils.circleLoad, with icon_user_default_header passed
        // as the drawable resource, into the header image view.
        GlideUtils.circleLoad(context, bean.getAvatar(), R.drawable.icon_user_default_header, holder.img_sales_record_header);
        // The pay time is formatted with Utility.String2Date, not String2AllDate as in the order
        // and message lists, so its text form follows that helper.
        holder.tv_sales_record_time.setText(Utility.String2Date(bean.getPay_time()));
        holder.tv_sales_record_name.setText(bean.getNickname());
        // The 学号 prefix labels the student number, which is appended as the bean returns it.
        holder.tv_sales_record_no.setText("学号:" + bean.getStu_no());
        holder.tv_sales_record_title.setText(bean.getCourse_name());
        // A commission of 0 is shown as 线下开通 (opened offline). Any other amount is appended after
        // 提成+ (commission +), rendered as Java string concatenation renders the getter's value.
        // Because one of the two branches always runs, a recycled row never keeps an old label.
        if (bean.getPercentmoney() == 0) {
            holder.tv_sales_record_additional.setText("线下开通");
        } else {
            holder.tv_sales_record_additional.setText("提成+" + bean.getPercentmoney());
        }
    }

    @Override
    public int getItemCount() {
        return recordList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final ImageView img_sales_record_header;
        public final TextView tv_sales_record_time;
        public final TextView tv_sales_record_additional;
        public final TextView tv_sales_record_name;
        public final TextView tv_sales_record_no;
        public final TextView tv_sales_record_title;

        public ViewHolder(View view) {
            super(view);
            mView = view;

            img_sales_record_header = view.findViewById(R.id.img_sales_record_header);
            tv_sales_record_time = view.findViewById(R.id.tv_sales_record_time);
            tv_sales_record_additional = view.findViewById(R.id.tv_sales_record_additional);
            tv_sales_record_name = view.findViewById(R.id.tv_sales_record_name);
            tv_sales_record_no = view.findViewById(R.id.tv_sales_record_no);
            tv_sales_record_title = view.findViewById(R.id.tv_sales_record_title);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
