/*
 * Displays drawable resource ids as cards from the layout_item_card1 layout, inflated with the
 * parent's context. addMoreData appends more ids to the same list and redraws. A tap on a card's
 * image hands its position to the callback when one was given.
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

public class GalleryStudentAdapter extends RecyclerView.Adapter<GalleryStudentAdapter.ViewHolder> {
    /**
     * Overwritten by the constructor, so the adapter works on the caller's list; addMoreData
     * appends to it in place, so it must be a list that allows addAll.
     */
    private List<Integer> imageList = new ArrayList<>();
    private OnItemClickCallback onItemClickCallback;

    public GalleryStudentAdapter(List<Integer> imageList, OnItemClickCallback onItemClickCallback) {
        this.imageList = imageList;
        this.onItemClickCallback = onItemClickCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_card1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Each element is unboxed to an int resource id, so the list must not hold null.
        holder.img_software1.setImageResource(imageList.get(position));
        holder.img_software1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickCallback != null) {
                    onItemClickCallback.onItemClick(position);
                }
            }
        });
    }

    public void addMoreData(List<Integer> list) {
        // Null or empty input is ignored without a redraw.
        if (list == null || list.isEmpty()) {
            return;
        }
        imageList.addAll(list);
        // Marks every row as changed, so all visible cards are rebound, not only the new ones.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }

    /**
     * Static holder that caches the single card image view.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView img_software1;

        public ViewHolder(View itemView) {
            super(itemView);
            img_software1 = itemView.findViewById(R.id.img_software1);
        }
    }
}
