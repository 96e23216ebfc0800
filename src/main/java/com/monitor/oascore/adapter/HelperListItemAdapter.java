/*
 * Shows a list of drawable resource ids as image rows, one row per id, and passes a tapped row's
 * position to a click callback. The list is kept by reference, so its size at any moment is the
 * item count. Binding unboxes the id at the row's position and sets it on the row's image.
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

import java.util.List;

public class HelperListItemAdapter extends RecyclerView.Adapter<HelperListItemAdapter.ViewHolder> {
    private Context context;
    /**
     * Holds Integer resource ids rather than text; positions index it directly.
     */
    private List<Integer> contentList;
    private int type;
    private OnItemClickCallback onItemClickCallback;

    public HelperListItemAdapter(Context context, List<Integer> contentList, OnItemClickCallback onItemClickCallback) {
        this.context = context;
        this.contentList = contentList;
        this.onItemClickCallback = onItemClickCallback;
    }

    @Override
    public HelperListItemAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_helper_list_item, viewGroup, false);
        HelperListItemAdapter.ViewHolder vh = new HelperListItemAdapter.ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(HelperListItemAdapter.ViewHolder viewHolder, final int position) {
        // Each element is unboxed to an int, so a null entry throws NullPointerException during
        // binding.
        viewHolder.img_helper_list_item.setImageResource(contentList.get(position));
        viewHolder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No null check here: the constructor must get a non-null callback or a tap throws
                // NullPointerException.
                onItemClickCallback.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return contentList.size();
    }

    /**
     * Caches the row root, which takes the clicks, and the image view that shows the id.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public final View mView;
        public final ImageView img_helper_list_item;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            img_helper_list_item = mView.findViewById(R.id.img_helper_list_item);

        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
