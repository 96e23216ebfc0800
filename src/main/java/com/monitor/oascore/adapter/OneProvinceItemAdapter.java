/*
 * Shows the detailed records of one province, one row per ProvinceBean. Each row has an avatar, a
 * name, a student number and a stock count. The type passed in decides which fields fill the sell
 * and time columns and whether the grade view is shown. The constructor reads the user's isoa
 * value once, through the Tools singleton. Rows are display-only and have no click handling.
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
import com.monitor.oascore.bean.ProvinceBean;
import com.monitor.oascore.utils.GlideUtils;
import com.monitor.oascore.utils.Tools;

import java.util.List;

/**
 * 记录详细内容适配器
 */

public class OneProvinceItemAdapter extends RecyclerView.Adapter<OneProvinceItemAdapter.ViewHolder> {


    private Context context;
    private List<ProvinceBean> provinceList;
    /**
     * 1 selects the agent set of columns. Any other value selects the alternate set.
     */
    private int type;
    private String oaType;

    public OneProvinceItemAdapter(Context context,
                                  List<ProvinceBean> provinceList,
                                  int type) {
        this.context = context;
        this.provinceList = provinceList;
        this.type = type;
        // Runs once at construction. getUserBean must return a non-null bean by then, or the
        // getIsoa call throws.
        oaType=Tools.getInstance().getUserBean(context).getIsoa();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_one_province_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ProvinceBean provinceBean = provinceList.get(position);

        // The avatar is reloaded on every bind, with the default header image as the placeholder.
        GlideUtils.circleLoad(context, provinceBean.getAvatar(),
                R.drawable.icon_user_default_header, holder.img_province_item_header);

        holder.tv_province_item_name.setText(provinceBean.getRealname());
        holder.tv_province_item_stuno.setText("学号: " + provinceBean.getStu_no());
        // The + "" passes a String, so setText treats the value as text. A bare int would select
        // setText(int), which looks up a string resource instead.
        holder.tv_province_item_store.setText(provinceBean.getStockcount() + "");

        // Each branch sets the visibility of tv_server_account, so a recycled row does not keep
        // the grade view from the other type.
        if (type == 1) {//代理
            holder.tv_province_item_sell.setText(provinceBean.getSellcount() + "");
            holder.tv_server_account.setText(provinceBean.getGrade() + "");
            holder.tv_server_account.setVisibility(View.VISIBLE);
            // For type 1, the time view shows getTjr(), not a time.
            holder.tv_province_item_time.setText(provinceBean.getTjr() + "");
        } else {
            holder.tv_province_item_sell.setText(provinceBean.getXlcount() + "");
            holder.tv_server_account.setVisibility(View.GONE);
            // For other types, the sell column uses getXlcount() and the time view shows
            // getAdd_time().
            holder.tv_province_item_time.setText(provinceBean.getAdd_time() + "");
        }

    }

    @Override
    public int getItemCount() {
        return provinceList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;

        public final ImageView img_province_item_header;
        public final TextView tv_province_item_name;
        public final TextView tv_server_account;
        public final TextView tv_province_item_stuno;
        public final TextView tv_province_item_store;
        public final TextView tv_province_item_sell;
        public final TextView tv_province_item_time;

        public ViewHolder(View view) {
            super(view);
            mView = view;

            img_province_item_header = view.findViewById(R.id.img_province_item_header);
            tv_province_item_name = view.findViewById(R.id.tv_province_item_name);
            tv_province_item_stuno = view.findViewById(R.id.tv_province_item_stuno);
            tv_province_item_store = view.findViewById(R.id.tv_province_item_store);
            tv_province_item_sell = view.findViewById(R.id.tv_province_item_sell);
            tv_province_item_time = view.findViewById(R.id.tv_province_item_time);
            tv_server_account = view.findViewById(R.id.tv_server_account);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }

}
