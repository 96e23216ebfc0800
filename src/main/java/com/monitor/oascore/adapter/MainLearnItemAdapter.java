/*
 * Lists course sections with a percent-watched label and a progress bar, both computed from each
 * bean's watched time and total watch time. A tap on a row passes its position to the callback.
 * The progress field is scratch space reused by every bind, not state kept per row.
 */
package com.monitor.oascore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.monitor.oascore.R;
import com.monitor.oascore.bean.CourseLearnedDetailBean;
import com.monitor.oascore.listener.OnItemClickCallback;

import java.util.List;

/**
 * Describe: 学习进度列表
 */
public class MainLearnItemAdapter extends RecyclerView.Adapter<MainLearnItemAdapter.ViewHolder> {

    //数据绑定
    private List<CourseLearnedDetailBean> learnedList;

    private Context context;
    private OnItemClickCallback onItemClickCallback;
    /**
     * Percent for the row currently being bound. Each bind overwrites it.
     */
    private int progress;
    private boolean isShow;

    public MainLearnItemAdapter(Context context, List<CourseLearnedDetailBean> items, OnItemClickCallback onItemClickCallback) {
        this.context = context;
        learnedList = items;
        this.onItemClickCallback = onItemClickCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_main_learn_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final CourseLearnedDetailBean bean = learnedList.get(position);

        holder.tv_catalog_name.setText(bean.getCourse_resource_title());

        // Percent is watched time times 100 divided by total, computed in float and truncated to
        // int. For example, 45 watched of 120 gives 4500 / 120 = 37.5, shown as 37%. A watched
        // time of 0 goes straight to 0 without dividing.
        if (bean.getWatched_time() == 0) {
            progress = 0;
        } else {
            progress = (int) ((bean.getWatched_time() * 100f) / bean.getWatch_time());
        }
        holder.tv_catalog_learn_status.setText("已学习" + progress + "%");
        holder.pb_catalog_learn.setProgress(progress);

        // The click reports the bound position. A null callback makes the click do nothing.
        holder.mView.setOnClickListener(new View.OnClickListener() {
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
        return learnedList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView tv_catalog_name, tv_catalog_learn_status, tv_catalog_number;
        public final ProgressBar pb_catalog_learn;


        public ViewHolder(View view) {
            super(view);
            mView = view;
            tv_catalog_number = view.findViewById(R.id.tv_catalog_number);
            tv_catalog_name = view.findViewById(R.id.tv_catalog_name);
            tv_catalog_learn_status = view.findViewById(R.id.tv_catalog_learn_status);
            pb_catalog_learn = view.findViewById(R.id.pb_catalog_learn);


        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
