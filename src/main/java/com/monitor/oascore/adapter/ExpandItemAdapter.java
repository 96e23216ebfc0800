/*
 * Binds the courses of one promotion group into an inner list. The group's online flag decides
 * which image field is used and which share control is shown. ExpandTypeItemAdapter creates one
 * instance per outer row and supplies the group index, so both share controls report a two-level
 * position, group and course, to the same callback. The course list is read once at construction,
 * so if the group's list is later replaced, this adapter keeps showing the old one.
 */
package com.monitor.oascore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.monitor.oascore.R;
import com.monitor.oascore.bean.ExpandBean;
import com.monitor.oascore.bean.ExpandData;
import com.monitor.oascore.listener.OnItemClickCallback;
import com.monitor.oascore.utils.GlideUtils;

import java.util.List;

/**
 * Describe: 推广课程列表
 */
public class ExpandItemAdapter extends RecyclerView.Adapter<ExpandItemAdapter.ViewHolder> {

    //数据绑定
    private List<ExpandBean> courseList;

    private Context context;
    private OnItemClickCallback onItemClickCallback;
    private ExpandData expandData;
    /**
     * Index of the outer row that this inner list belongs to.
     */
    private int groupPos;

    /**
     * Rows come from expandData.getCourse(). The ExpandData is kept for its online flag, and groupPos
     * is the outer row index passed back in every callback.
     */
    public ExpandItemAdapter(Context context, int groupPos, ExpandData expandData, OnItemClickCallback onItemClickCallback) {
        this.context = context;
        this.expandData = expandData;
        // getItemCount and binding both use this reference, so the group's course list must be
        // non-null when the adapter is built.
        this.courseList = expandData.getCourse();
        this.onItemClickCallback = onItemClickCallback;
        this.groupPos = groupPos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_expand_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final ExpandBean item = courseList.get(position);
        holder.tv_expand_name.setText(item.getCourse_name());
        holder.tv_expand_title.setText(item.getBrief());

        // An online value of 0 uses pic_url for the image and hides the count and share controls.
        // Any other value uses cate_pic and shows the offline share control. For example, an outer
        // lineType of 1 arrives here as online 1 and takes the second branch.
        if (expandData.getOnline() == 0) {
            //线上课程
            GlideUtils.roundLoad(context, item.getPic_url(), R.drawable.icon_subject_default, holder.img_expand_header);

            holder.tv_expand_couse_count.setVisibility(View.GONE);
            holder.tv_expand_share.setVisibility(View.GONE);

        } else {
            //线下课程
            GlideUtils.roundLoad(context, item.getCate_pic(), R.drawable.icon_subject_default, holder.img_expand_header);

            holder.tv_expand_couse_count.setVisibility(View.GONE);
            holder.tv_expand_share.setVisibility(View.GONE);
            holder.tv_expand_off_share.setVisibility(View.VISIBLE);
        }

        // Both share controls report the same (groupPos, position) pair with a null third
        // argument, so the callback cannot tell which control was tapped.
        holder.tv_expand_off_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickCallback != null) {
                    onItemClickCallback.onItemClick(groupPos, position,null);
                }
            }
        });

        holder.tv_expand_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickCallback != null) {
                    onItemClickCallback.onItemClick(groupPos, position,null);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return courseList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView tv_expand_name, tv_expand_title, tv_expand_couse_count, tv_expand_share, tv_expand_off_share;
        public final ImageView img_expand_header;


        public ViewHolder(View view) {
            super(view);
            mView = view;
            img_expand_header = view.findViewById(R.id.img_expand_header);
            tv_expand_name = view.findViewById(R.id.tv_expand_name);
            tv_expand_title = view.findViewById(R.id.tv_expand_title);
            tv_expand_couse_count = view.findViewById(R.id.tv_expand_couse_count);
            tv_expand_share = view.findViewById(R.id.tv_expand_share);
            tv_expand_off_share = view.findViewById(R.id.tv_expand_off_share);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
