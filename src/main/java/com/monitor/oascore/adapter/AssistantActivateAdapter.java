/*
 * Binds activated assistant entries to rows that show a round avatar, the activation code, the
 * nickname and the activation time. The adapter holds the caller's list by reference, so the
 * caller must change that list and notify the adapter before the rows update. Rows have no click
 * handling.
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
import com.monitor.oascore.utils.GlideUtils;

import java.util.List;

/**
 * Describe: 助教激活列表
 */
public class AssistantActivateAdapter extends RecyclerView.Adapter<AssistantActivateAdapter.ViewHolder> {

    //数据绑定
    private List<AssistantActivateBean> activateList;

    private Context context;

    public AssistantActivateAdapter(Context context, List<AssistantActivateBean> items) {
        this.context = context;
        activateList = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_assistant_activate, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final AssistantActivateBean bean = activateList.get(position);
        // Loads the avatar as a circle through GlideUtils and passes icon_user_default_header as
        // the default drawable.
        GlideUtils.circleLoad(context, bean.getAvatar(), R.drawable.icon_user_default_header, holder.img_assistant_header);
        // Each label is prefixed with fixed text, and string concatenation turns a null code or
        // time into the text null.
        holder.tv_assistant_card_number.setText("激活码："+bean.getVoucher_no());
        // Appending an empty string means setText always gets a String. A null nickname therefore
        // shows as the text null rather than being passed as null.
        holder.tv_assistant_name.setText(bean.getNickname()+"");
        holder.tv_assistant_activate_time.setText("激活时间："+bean.getActive_time());
    }

    @Override
    public int getItemCount() {
        return activateList.size();
    }

    /**
     * Looks up the row's views once at creation, so each bind only sets values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;

        public final ImageView img_assistant_header;
        public final TextView tv_assistant_card_number, tv_assistant_name, tv_assistant_activate_time;


        public ViewHolder(View view) {
            super(view);
            mView = view;
            img_assistant_header = view.findViewById(R.id.img_assistant_header);
            tv_assistant_card_number = view.findViewById(R.id.tv_assistant_card_number);
            tv_assistant_name = view.findViewById(R.id.tv_assistant_name);
            tv_assistant_activate_time = view.findViewById(R.id.tv_assistant_activate_time);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
