/*
 * Lists SupportDownloadBean entries; each row shows the entry's own image resource and a download
 * icon that switches between two drawables according to the entry's downloading flag. Binding
 * reads the bean at the row's position, so a caller that changes the flag must notify the adapter
 * before the icon updates. A tap anywhere on a row hands its position to the optional callback.
 */
package com.monitor.oascore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.monitor.oascore.R;
import com.monitor.oascore.bean.SupportDownloadBean;
import com.monitor.oascore.listener.OnItemClickCallback;

import java.util.List;

public class ChildSupportItemAdapter extends RecyclerView.Adapter<ChildSupportItemAdapter.ViewHolder> {
    private Context context;
    private OnItemClickCallback onItemClickCallback;
    /**
     * Stored as passed; adapter positions index this list directly and its size is the item count.
     */
    private List<SupportDownloadBean> supportList;

    public ChildSupportItemAdapter(Context context, List<SupportDownloadBean> supportList, OnItemClickCallback onItemClickCallback) {
        this.context = context;
        this.supportList = supportList;
        this.onItemClickCallback = onItemClickCallback;
    }

    @Override
    public ChildSupportItemAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_child_support_item, viewGroup, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ChildSupportItemAdapter.ViewHolder viewHolder, final int position) {
        SupportDownloadBean bean = supportList.get(position);
        // The value from getImg is used directly as a drawable resource id, so each bean must
        // carry a valid one.
        viewHolder.img_child1_support.setImageResource(supportList.get(position).getImg());
        // Both branches set the icon so a recycled row never keeps the drawable from the other
        // downloading state.
        if (bean.getDownloading()) {
            viewHolder.img_support_download.setImageResource(R.drawable.icon_server_advantage_donwloading);
        } else {
            viewHolder.img_support_download.setImageResource(R.drawable.icon_server_advantage_donwload);
        }
        // Set again on each bind; the click reports the position captured when this holder was
        // last bound.
        viewHolder.mView.setOnClickListener(new View.OnClickListener() {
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
        return supportList.size();
    }

    /**
     * Holds the row root and its two image views, found once when the row is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public final View mView;
        public final ImageView img_child1_support;
        public final ImageView img_support_download;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            img_child1_support = mView.findViewById(R.id.img_child1_support);
            img_support_download = mView.findViewById(R.id.img_support_download);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
