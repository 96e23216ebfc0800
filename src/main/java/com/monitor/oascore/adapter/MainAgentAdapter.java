/*
 * Shows a ranked list of agents, one row per AgentMenBean, using the inflate_main_agent_item
 * layout. RecyclerView calls onCreateViewHolder to inflate a row and cache its views, then calls
 * onBindViewHolder for each visible position. The first three rows get a rank badge and a circular
 * avatar. A tap on a row reports its position to the callback. The adapter keeps the caller's list
 * reference and reads it on every bind and count, so edits to that list show up when rows are next
 * bound.
 */
package com.monitor.oascore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.monitor.oascore.R;
import com.monitor.oascore.bean.AgentMenBean;
import com.monitor.oascore.listener.OnItemClickCallback;
import com.monitor.oascore.utils.GlideUtils;

import java.util.List;

/**
 * 主页代理Item适配器
 */

public class MainAgentAdapter extends RecyclerView.Adapter<MainAgentAdapter.ViewHolder> {

    /**
     * Badge backgrounds for ranks one to three, indexed by position 0 to 2.
     */
    private int[] drawableArray = new int[]{
            R.drawable.icon_agent_item_sort1,
            R.drawable.icon_agent_item_sort2,
            R.drawable.icon_agent_item_sort3
    };

    private Context context;
    private List<AgentMenBean> agentList;
    private OnItemClickCallback onItemClickCallback;

    public MainAgentAdapter(Context context,
                            List<AgentMenBean> list,
                            OnItemClickCallback onItemClickCallback) {
        this.context = context;
        this.agentList = list;
        this.onItemClickCallback = onItemClickCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the layout params from the XML apply.
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_main_agent_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        AgentMenBean agentMenBean = agentList.get(position);

        // Only positions 0, 1 and 2 get a badge background and an avatar load. The badge comes
        // from drawableArray[position], so position 3 would be out of bounds. Later rows clear
        // both, so a reused holder keeps no top row's badge or avatar.
        if (position < 3) {
            holder.tv_agent_sort_name.setBackgroundResource(drawableArray[position]);
            GlideUtils.circleLoad(context, agentMenBean.getAvatar(),
                    R.drawable.icon_user_default_header, holder.img_agent_sort_header);
        } else {
            holder.tv_agent_sort_name.setBackgroundResource(0);
            Glide.with(context).clear(holder.img_agent_sort_header);
        }

        // The name is set on every bind, so a recycled holder never keeps a previous row's name.
        holder.tv_agent_sort_name.setText(agentMenBean.getRealname());

        // A new listener replaces the old one on each bind, and it captures the position as it was
        // when the row was bound.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickCallback != null) {
                    // The first argument is always null here; only the position is passed.
                    onItemClickCallback.onItemClick(null, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return agentList.size();
    }

    /**
     * Looks up the row's views once per inflation, so each bind can skip findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final ImageView img_agent_sort_header;
        public final TextView tv_agent_sort_name;

        public ViewHolder(View view) {
            super(view);
            mView = view;

            img_agent_sort_header = view.findViewById(R.id.img_agent_sort_header);
            tv_agent_sort_name = view.findViewById(R.id.tv_agent_sort_name);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }

}
