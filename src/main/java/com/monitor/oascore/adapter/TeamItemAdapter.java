/*
 * Shows a list of team members in a RecyclerView, one inflated row per TeamBean, with avatar,
 * name, student number, stock count and sales count. The list and the click callback come in
 * through the constructor and are read at bind time. Stock counts of five or less are drawn in one
 * color and higher counts in another. Tapping a row's add-stock view reports that row's position
 * to the callback.
 */
package com.monitor.oascore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.util.ColorParser;
import com.monitor.oascore.R;
import com.monitor.oascore.bean.TeamBean;
import com.monitor.oascore.listener.OnItemClickCallback;
import com.monitor.oascore.utils.GlideUtils;

import java.util.List;

public class TeamItemAdapter extends RecyclerView.Adapter<TeamItemAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference and not copied; getItemCount and onBindViewHolder both read it, so its
     * size and order decide which rows exist.
     */
    private List<TeamBean> teamList;
    /**
     * May be null, so the click listener checks it before calling.
     */
    private OnItemClickCallback onItemClickCallback;

    public TeamItemAdapter(Context context, List<TeamBean> data, OnItemClickCallback onItemClickCallback) {
        this.context = context;
        teamList = data;
        this.onItemClickCallback = onItemClickCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_team_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // position must be within teamList, otherwise get throws.
        TeamBean bean = teamList.get(position);
        GlideUtils.roundLoad(context, bean.getAvatar(), R.drawable.icon_user_default_header, holder.img_team_header);
        holder.tv_team_name.setText(bean.getRealname());
        holder.tv_team_stu_no.setText("学号: " + bean.getStu_no());
        // Appending an empty string turns the numeric count into a String, so setText shows the
        // number itself.
        holder.tv_team_now_stock.setText(bean.getStockcount() + "");
        holder.tv_team_sales.setText(bean.getSellcount() + "");
        // The threshold is inclusive: a count of 5 takes the first color and 6 takes the second.
        // Both branches set a color because a recycled holder would otherwise keep the previous
        // row's color.
        if (bean.getStockcount() <= 5) {
            holder.tv_team_now_stock.setTextColor(ColorParser.parseCssColor("#D30202"));
        } else {
            holder.tv_team_now_stock.setTextColor(ColorParser.parseCssColor("#00C695"));
        }
        // A new listener replaces the old one on every bind, so a recycled holder reports the
        // position it was last bound with.
        holder.tv_team_add_stock.setOnClickListener(new View.OnClickListener() {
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
        return teamList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        //头像
        public final ImageView img_team_header;
        //姓名
        public final TextView tv_team_name;
        //学号
        public final TextView tv_team_stu_no;
        //当前库存
        public final TextView tv_team_now_stock;
        //销售量
        public final TextView tv_team_sales;
        //加库存按钮
        public final TextView tv_team_add_stock;

        /**
         * Looks up each child view once per holder, so binding does not repeat findViewById.
         */
        public ViewHolder(View view) {
            super(view);
            mView = view;
            img_team_header = mView.findViewById(R.id.img_team_header);
            tv_team_name = mView.findViewById(R.id.tv_team_name);
            tv_team_stu_no = mView.findViewById(R.id.tv_team_stu_no);
            tv_team_now_stock = mView.findViewById(R.id.tv_team_now_stock);
            tv_team_sales = mView.findViewById(R.id.tv_team_sales);
            tv_team_add_stock = mView.findViewById(R.id.tv_team_add_stock);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
