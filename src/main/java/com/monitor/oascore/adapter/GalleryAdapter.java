/*
 * Displays a growing list of drawable resource ids as card images, inflating the card layout from
 * the parent's context so no Context is passed in. addMoreData appends further ids to the same
 * list and redraws it. A tap on a card's image sends that card's position to the optional
 * callback.
 */
package com.monitor.oascore.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.monitor.oascore.R;
import com.monitor.oascore.listener.OnItemClickCallback;

import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
    /**
     * The empty list is replaced by the constructor argument, so the adapter shares the caller's
     * list and addMoreData mutates it; that list must support addAll.
     */
    private List<Integer> imageList = new ArrayList<>();
    private OnItemClickCallback onItemClickCallback;

    public GalleryAdapter(List<Integer> imageList, OnItemClickCallback onItemClickCallback) {
        this.imageList = imageList;
        this.onItemClickCallback = onItemClickCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.img_software.setImageResource(imageList.get(position));
        holder.img_software.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickCallback != null) {
                    onItemClickCallback.onItemClick(position);
                }
            }
        });
    }

    public void addMoreData(List<Integer> list) {
        // Null or empty input returns early and skips a full redraw with nothing new.
        if (list == null || list.isEmpty()) {
            return;
        }
        imageList.addAll(list);
        // Invalidates every row, not just the appended range, so each visible card is rebound
        // after an append.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }

    /**
     * Static, so it holds no reference to the adapter; it caches the card's image view.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView img_software;

        public ViewHolder(View itemView) {
            super(itemView);
            img_software = itemView.findViewById(R.id.img_software);
        }
    }
}
