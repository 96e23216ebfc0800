/*
 * Shows withdrawal records in a RecyclerView, one inflated row per WithdrawRecordBean, with
 * avatar, nickname, amount and a status label. Rows are bound straight from the list passed to the
 * constructor, and rows have no click handling.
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
import com.monitor.oascore.bean.WithdrawRecordBean;
import com.monitor.oascore.utils.GlideUtils;

import java.util.List;

public class WithdrawRecordItemAdapter extends RecyclerView.Adapter<WithdrawRecordItemAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference; the row count and row content follow this list at bind time.
     */
    private List<WithdrawRecordBean> recordList;

    public WithdrawRecordItemAdapter(Context context, List<WithdrawRecordBean> data) {
        this.context = context;
        recordList = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, and attaching it
        // here as well would add it twice.
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_withdraw_record_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // position must be within recordList, otherwise get throws.
        WithdrawRecordBean bean = recordList.get(position);
        GlideUtils.roundLoad(context, bean.getAvatar(), R.drawable.icon_user_default_header, holder.img_withdraw_header);
        holder.tv_withdraw_name.setText(bean.getNickname());
        holder.tv_withdraw_record_money.setText(bean.getMoney());
        // Only status 0 gives the failure label; every other value, including any unexpected code,
        // shows the success label.
        holder.tv_withdraw_status.setText(bean.getStatus() == 0 ? "提现失败" : "提现成功");

    }

    @Override
    public int getItemCount() {
        return recordList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        //头像
        public final ImageView img_withdraw_header;
        //昵称
        public final TextView tv_withdraw_name;
        //时间
        public final TextView tv_withdraw_time;
        //提现金额
        public final TextView tv_withdraw_record_money;
        //提现状态
        public final TextView tv_withdraw_status;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            img_withdraw_header = mView.findViewById(R.id.img_withdraw_header);
            tv_withdraw_name = mView.findViewById(R.id.tv_withdraw_name);
            tv_withdraw_time = mView.findViewById(R.id.tv_withdraw_time);
            tv_withdraw_record_money = mView.findViewById(R.id.tv_withdraw_record_money);
            tv_withdraw_status = mView.findViewById(R.id.tv_withdraw_status);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
