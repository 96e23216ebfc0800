/*
 * Binds activation codes that are not yet activated to rows showing the code and a copy control,
 * whose background reflects the bean's copy flag. A click anywhere on a row passes its position to
 * the OnItemClickCallback given at construction, and the owner decides what happens next. After a
 * bean's copy flag changes, the owner must notify the adapter for the row's background to change.
 */
package com.monitor.oascore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.monitor.oascore.R;
import com.monitor.oascore.bean.AssistantActivateBean;
import com.monitor.oascore.listener.OnItemClickCallback;

import java.util.List;

/**
 * Describe: 助教未激活列表
 */
public class AssistantActivateNoAdapter extends RecyclerView.Adapter<AssistantActivateNoAdapter.ViewHolder> {

    //数据绑定
    private List<AssistantActivateBean> activateList;

    private Context context;
    /**
     * Receives the row position on click. It may be null.
     */
    private OnItemClickCallback mListener;

    private boolean isShowAssigin = false;

    public void setShowAssigin(boolean showAssigin) {
        isShowAssigin = showAssigin;
    }

    private int userCount;

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public AssistantActivateNoAdapter(Context context, List<AssistantActivateBean> items, OnItemClickCallback listener) {
        this.context = context;
        activateList = items;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_assistant_activate_no, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final AssistantActivateBean bean = activateList.get(position);
        holder.tv_assistant_card_number1.setText("激活码："+bean.getVoucher_no());
        // The background is chosen from the copy flag on every bind, and both branches set it, so
        // a recycled row never keeps the previous row's background.
        if (bean.isCopy()) {
            //已复制
            holder.tv_assistant_card_copy.setBackgroundResource(R.drawable.shape_rec_grayddd_corner6);
        } else {
            //未复制
            holder.tv_assistant_card_copy.setBackgroundResource(R.drawable.shape_rec_green01c_corner6);
        }
        // The click reports the position this row was bound at. A null callback makes the click do
        // nothing.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return activateList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView tv_assistant_card_number1, tv_assistant_card_copy;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            tv_assistant_card_number1 = view.findViewById(R.id.tv_assistant_card_number1);
            tv_assistant_card_copy = view.findViewById(R.id.tv_assistant_card_copy);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
