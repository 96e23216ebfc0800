/*
 * Shows a ranked list of provincial companies, one row per CompanyBean. The first three rows use
 * their own background and header image in place of a rank number. Later rows use a gray
 * background and show their 1-based rank as text. A tap on a row passes its position to the
 * callback's single-argument onItemClick.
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
import com.monitor.oascore.bean.CompanyBean;
import com.monitor.oascore.listener.OnItemClickCallback;

import java.util.List;

/**
 * 省公司Item适配器
 */

public class MainCompanyAdapter extends RecyclerView.Adapter<MainCompanyAdapter.ViewHolder> {

    /**
     * Row backgrounds for ranks one to three. They use the same 0 to 2 index as drawableArray, so
     * both arrays must keep three entries.
     */
    private int[] bgArray = new int[]{
            R.drawable.icon_company_item_sort1,
            R.drawable.icon_company_item_sort2,
            R.drawable.icon_company_item_sort3
    };

    /**
     * Header images for ranks one to three, at the same index as bgArray.
     */
    private int[] drawableArray = new int[]{
            R.drawable.icon_company_item_header1,
            R.drawable.icon_company_item_header2,
            R.drawable.icon_company_item_header3
    };

    private Context context;
    private List<CompanyBean> companyList;
    private OnItemClickCallback onItemClickCallback;

    public MainCompanyAdapter(Context context, List<CompanyBean> list, OnItemClickCallback onItemClickCallback) {
        this.context = context;
        this.companyList = list;
        this.onItemClickCallback = onItemClickCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_main_company_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        CompanyBean companyBean = companyList.get(position);

        // Each branch sets the background and the visibility of both views, so a recycled holder
        // drops the state left by the other branch.
        if (position < 3) {//1-3  特殊处理
            holder.mView.setBackgroundResource(bgArray[position]);
            holder.img_company_item_header.setImageResource(drawableArray[position]);
            holder.tv_company_item_sort.setVisibility(View.GONE);
            holder.img_company_item_header.setVisibility(View.VISIBLE);
        } else {//4-
            holder.mView.setBackgroundResource(R.drawable.shape_rec_grayf2f6_corner7);
            holder.tv_company_item_sort.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the header image's space in the layout. GONE is used only for the
            // number text in the top rows.
            holder.img_company_item_header.setVisibility(View.INVISIBLE);
            // The addition runs before the string conversion, so position 3 shows "4" and not
            // "31".
            holder.tv_company_item_sort.setText(position + 1 + "");
        }

        // The name is set in both cases, so every bind overwrites the previous row's text.
        holder.tv_company_item_name.setText(companyBean.getProvince_name());

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickCallback != null) {
                    // Reports the position captured when the row was bound.
                    onItemClickCallback.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return companyList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;

        public final ImageView img_company_item_header;
        public final TextView tv_company_item_sort;
        public final TextView tv_company_item_name;


        public ViewHolder(View view) {
            super(view);
            mView = view;

            img_company_item_header = view.findViewById(R.id.img_company_item_header);
            tv_company_item_sort = view.findViewById(R.id.tv_company_item_sort);
            tv_company_item_name = view.findViewById(R.id.tv_company_item_name);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }

}
