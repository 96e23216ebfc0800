/*
 * Shows drawable resource ids as cards from the layout_item_card2 layout, inflated with the
 * parent's context. addMoreData appends ids to the shared list and redraws every row. A tap on a
 * card's image passes its position to the callback when one is set.
 */
package com.monitor.oascore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.monitor.oascore.R;
import com.monitor.oascore.listener.OnItemClickCallback;

import java.util.ArrayList;
import java.util.List;

public class GalleryStudent2Adapter extends RecyclerView.Adapter<GalleryStudent2Adapter.ViewHolder> {
    private Context context;
    /**
     * Replaced by the constructor argument, so this is the caller's list; appends through
     * addMoreData change it for the caller too, and it must allow addAll.
     */
    private List<Integer> imageList = new ArrayList<>();
    private OnItemClickCallback onItemClickCallback;

    public GalleryStudent2Adapter(Context context, List<Integer> imageList,OnItemClickCallback onItemClickCallback) {
        this.context=context;
        this.imageList = imageList;
        this.onItemClickCallback=onItemClickCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflation uses the parent's context; the stored context field is not read anywhere in
        // this class.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_card2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.img_software2.setImageResource(imageList.get(position));
        holder.img_software2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickCallback!=null){
                    onItemClickCallback.onItemClick(position);
                }
            }
        });
    }

    public void addMoreData(List<Integer> list) {
        // A null or empty batch returns before addAll, so no redraw happens.
        if (list == null || list.isEmpty()) {
            return;
        }
        imageList.addAll(list);
        // A full notify rebinds all rows; for example, appending 3 ids to 5 leaves a count of 8,
        // and all 8 positions are treated as changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }

    /**
     * Static holder that only caches the card's image view.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView img_software2;

        public ViewHolder(View itemView) {
            super(itemView);
            img_software2 = itemView.findViewById(R.id.img_software2);
        }
    }
}
