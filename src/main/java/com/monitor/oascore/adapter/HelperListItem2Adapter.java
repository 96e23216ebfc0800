/*
 * Shows a list of strings as text rows, one row per element, and passes a tapped row's position to
 * a click callback. The list is kept by reference, so its current size is the item count. Binding
 * copies the string at the position into the row's text view.
 */
package com.monitor.oascore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.monitor.oascore.R;
import com.monitor.oascore.listener.OnItemClickCallback;

import java.util.List;

public class HelperListItem2Adapter extends RecyclerView.Adapter<HelperListItem2Adapter.ViewHolder> {

    private Context context;
    /**
     * Stored as passed; positions index it directly.
     */
    private List<String> contentList;
    private int type;
    private OnItemClickCallback onItemClickCallback;

    public HelperListItem2Adapter(Context context, List<String> contentList, OnItemClickCallback onItemClickCallback) {
        this.context = context;
        this.contentList = contentList;
        this.onItemClickCallback = onItemClickCallback;
    }

    @Override
    public HelperListItem2Adapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_helper_list_item2, viewGroup, false);
        HelperListItem2Adapter.ViewHolder vh = new HelperListItem2Adapter.ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(HelperListItem2Adapter.ViewHolder viewHolder, final int position) {
        // A null element yields an empty text view rather than an error.
        viewHolder.tv_helper_list_item.setText(contentList.get(position));
        viewHolder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is called without a null check, so the constructor must receive a
                // non-null callback or any tap throws NullPointerException.
                onItemClickCallback.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return contentList.size();
    }

    /**
     * Holds the row root, which takes the clicks, and the text view the string is written to.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public final View mView;
        public final TextView tv_helper_list_item;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            tv_helper_list_item = mView.findViewById(R.id.tv_helper_list_item);

        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
