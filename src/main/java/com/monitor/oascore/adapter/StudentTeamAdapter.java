/*
 * Shows a grid or list of team images from HelpVideoList entries, with Glide loading each picture
 * from the entry's getVideo() value into the inflate_student_team layout. A tap on the image sends
 * the drawable currently shown and the row position to the callback, so the caller can show that
 * picture directly.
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

public class StudentTeamAdapter extends RecyclerView.Adapter<StudentTeamAdapter.ViewHolder> {


    private Context context;
    private List<HelpVideoList> posterList;
    private OnItemClickCallback onItemClickCallback;

    public StudentTeamAdapter(Context context, List<HelpVideoList> list, OnItemClickCallback onItemClickCallback) {
        this.context = context;
        this.posterList = list;
        this.onItemClickCallback = onItemClickCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_student_team, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        HelpVideoList helpVideoList = posterList.get(position);
        // Each bind starts a new Glide load into the same ImageView, and that cancels an older
        // request still running on a recycled view.
        Glide.with(context).load(helpVideoList.getVideo()).into(holder.imageView101);

        // Only the image is clickable. Taps on the rest of the item produce no callback.
        holder.imageView101.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickCallback != null) {
                    // getDrawable() is read when the tap happens. It can still be an earlier row's
                    // image, or null, if the load has not finished.
                    onItemClickCallback.onItemClick(holder.imageView101.getDrawable(), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the caller's list on each call.
        return posterList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;

        public final ImageView imageView101;

        public ViewHolder(View view) {
            super(view);
            mView = view;

            imageView101 = view.findViewById(R.id.imageView101);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }

}
