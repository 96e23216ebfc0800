/*
 * Shows courses as cards with a rounded cover image, a short title, the course name and a
 * study-status line. Taps on each card's detail button are passed to the callback by position. The
 * status line comes from the bean's course_status, and only the in-progress state adds the current
 * section title.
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
import com.monitor.oascore.bean.CourseSubjectBean;
import com.monitor.oascore.listener.OnItemClickCallback;
import com.monitor.oascore.utils.GlideUtils;

import java.util.List;

/**
 * Describe: 课程列表
 */
public class MainSubjectItemAdapter extends RecyclerView.Adapter<MainSubjectItemAdapter.ViewHolder> {

    //数据绑定
    private List<CourseSubjectBean> subjectList;

    private Context context;
    private OnItemClickCallback onItemClickCallback;

    public MainSubjectItemAdapter(Context context, List<CourseSubjectBean> items, OnItemClickCallback onItemClickCallback) {
        this.context = context;
        subjectList = items;
        this.onItemClickCallback = onItemClickCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_main_subject_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final CourseSubjectBean bean = subjectList.get(position);
        // The cover is loaded with rounded corners, with icon_subject_default passed as the
        // default drawable.
        GlideUtils.roundLoad(context, bean.getPic_url(), R.drawable.icon_subject_default, holder.img_main_subject_bg);
        holder.tv_main_subject_type.setText(bean.getBrief_title());
        holder.tv_main_subect_name.setText(bean.getCoursename());
        // Status 0 shows 未学习, and 1 shows 正在学习 followed by the current resource title. Every other
        // value, including negative ones, falls through to 已学习; for example, status 2 and status
        // -1 both show 已学习.
        if (bean.getCourse_status() == 0) {
            //未学习
            holder.tv_main_subject_count.setText("未学习");
        } else if (bean.getCourse_status() == 1) {
            //正在学习
            holder.tv_main_subject_count.setText("正在学习" + bean.getCourse_resource_title());
        } else {
            //已学习
            holder.tv_main_subject_count.setText("已学习");
        }
        // Only the detail button responds to taps, not the whole card. The callback is called
        // without a null check, so the constructor must be given a non-null one.
        holder.tv_go_course_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickCallback.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return subjectList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final ImageView img_main_subject_bg;
        public final TextView tv_main_subect_name, tv_main_subject_type, tv_main_subject_count, tv_go_course_detail;


        public ViewHolder(View view) {
            super(view);
            mView = view;
            img_main_subject_bg = view.findViewById(R.id.img_main_subject_bg);
            tv_main_subect_name = view.findViewById(R.id.tv_main_subect_name);
            tv_main_subject_type = view.findViewById(R.id.tv_main_subject_type);
            tv_main_subject_count = view.findViewById(R.id.tv_main_subject_count);
            tv_go_course_detail = view.findViewById(R.id.tv_go_course_detail);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
