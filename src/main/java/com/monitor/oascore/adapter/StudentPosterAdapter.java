/*
 * Shows a list of posters from HelpVideoList entries, with the image loaded by Glide from each
 * entry's getVideo() value. Tapping an image passes its current drawable and the row position to
 * the callback. That lets the caller use the picture already shown without loading it again.
 */
package com.monitor.oascore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.monitor.oascore.R;
import com.monitor.oascore.bean.HelpVideoList;
import com.monitor.oascore.listener.OnItemClickCallback;

import java.util.List;

public class StudentPosterAdapter extends RecyclerView.Adapter<StudentPosterAdapter.ViewHolder> {


    private Context context;
    private List<HelpVideoList> posterList;
    private OnItemClickCallback onItemClickCallback;

    public StudentPosterAdapter(Context context, List<HelpVideoList> list, OnItemClickCallback onItemClickCallback) {
        this.context = context;
        this.posterList = list;
        this.onItemClickCallback = onItemClickCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_student_poster, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        HelpVideoList helpVideoList = posterList.get(position);

        // Glide ties the request to the ImageView, so binding a recycled holder replaces any load
        // still pending for an earlier row.
        Glide.with(context).load(helpVideoList.getVideo()).into(holder.imageView20);

        // The listener sits on the image only, so taps elsewhere in the row are not reported.
        holder.imageView20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickCallback != null) {
                    // The drawable is read at tap time. Before Glide finishes it may be the
                    // previous image, or null if none is set.
                    onItemClickCallback.onItemClick(holder.imageView20.getDrawable(), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the caller's list, so the rows change with that list once it is
        // rebound.
        return posterList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;

        public final ImageView imageView20;

        public ViewHolder(View view) {
            super(view);
            mView = view;

            imageView20 = view.findViewById(R.id.imageView20);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }

}
