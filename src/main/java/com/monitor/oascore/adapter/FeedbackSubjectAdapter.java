/*
 * Displays a list of drawable resource ids as images, one inflated row per id. Clicks are taken
 * from the image view only, not from the whole row, and reach the callback only when one was
 * supplied. The list is kept by reference, so its size at any moment is the item count.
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

public class FeedbackSubjectAdapter extends RecyclerView.Adapter<FeedbackSubjectAdapter.ViewHolder> {

    private Context context;
    private List<Integer> imgsList;
    private int type;
    private OnItemClickCallback onItemClickCallback;

    /**
     * The raw List argument lands in a List<Integer> field unchecked, so every element must be an
     * Integer resource id or binding throws ClassCastException on unboxing.
     */
    public FeedbackSubjectAdapter(Context context, List imgsList, OnItemClickCallback onItemClickCallback) {
        this.context = context;
        this.imgsList = imgsList;
        this.onItemClickCallback = onItemClickCallback;
    }

    @Override
    public FeedbackSubjectAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_feedback_subject_item, viewGroup, false);
        FeedbackSubjectAdapter.ViewHolder vh = new FeedbackSubjectAdapter.ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(FeedbackSubjectAdapter.ViewHolder viewHolder, final int position) {
        // The Integer is unboxed to an int resource id; a null element throws NullPointerException
        // here.
        viewHolder.imageView64.setImageResource(imgsList.get(position));
        // Because the listener sits on the image view, taps on padding outside the image do not
        // reach the callback.
        viewHolder.imageView64.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickCallback != null) {
                    // passes the image resource id rather than the position
                    onItemClickCallback.onItemClick(imgsList.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return imgsList.size();
    }

    /**
     * Keeps the row root and the single image view, found once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public final View mView;
        public final ImageView imageView64;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            imageView64 = mView.findViewById(R.id.imageView64);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
