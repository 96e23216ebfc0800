/*
 * Shows one course subject's header, taken from the intent extras, above a paged list of learned
 * items for one member. initIntentData stores the course bean and member id, and initView fills
 * the header and wires pull-to-refresh and load-more. Those gestures set `page` to 1 or advance
 * it, then call initData, which requests that page with the course id and member id.
 * getCourseLearnedListSuccess merges the returned rows into `courseLearnedList`, which the adapter
 * also reads, then closes whichever refresh state is open. initView and initData both dereference
 * `courseSubjectBean` with no null check, so the "courseBean" extra has to be present.
 */
package com.monitor.oascore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.monitor.oascore.BaseImplActivity;
import com.monitor.oascore.R;
import com.monitor.oascore.adapter.MainLearnItemAdapter;
import com.monitor.oascore.bean.CourseLearnedBean;
import com.monitor.oascore.bean.CourseLearnedDetailBean;
import com.monitor.oascore.bean.CourseLearnedParam;
import com.monitor.oascore.bean.CourseSubjectBean;
import com.monitor.oascore.utils.GlideUtils;
import com.monitor.oascore.utils.Tools;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class StudentLearnDetailActivity extends BaseImplActivity {
    private ImageView img_main_subject_bg;
    private TextView tv_main_subect_name;
    private TextView tv_main_subject_type;
    private TextView tv_main_subject_count;
    private TextView tv_go_course_detail;
    private TextView tv_empty_learn;
    private SmartRefreshLayout refreshLayout_course;
    private RecyclerView rv_main_learn;
    private MainLearnItemAdapter mainLearnItemAdapter;
    /**
     * The adapter built in initView holds this same list instance, so rows are cleared or appended
     * in place and then announced with notifyDataSetChanged; assigning a new list here would leave
     * the adapter showing the old one.
     */
    private List<CourseLearnedDetailBean> courseLearnedList = new ArrayList<>();
    private CourseSubjectBean courseSubjectBean;
    private String member_id;
    /**
     * One-based page index sent with each request; refresh sets it to 1 and each load-more adds 1
     * first, so two load-mores after the first page request page 3.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initIntentData() {
        // 获取数据
        Intent intent = getIntent();
        courseSubjectBean = (CourseSubjectBean) intent.getSerializableExtra("courseBean");
        member_id = intent.getStringExtra("member_id");
    }

    @Override
    protected void initData(boolean isShowProgress) {
        if (isShowProgress) showProgressDialog();
        // Pull-to-refresh passes false because the refresh header is already visible, while
        // load-more passes true and shows the progress dialog.
        mPresenter.getCourseLearnedList(Tools.getInstance().getUserToken(), new CourseLearnedParam(courseSubjectBean.getCourse_id(), page, member_id));
    }

    @Override
    public void getCourseLearnedListSuccess(CourseLearnedBean data) {
        super.getCourseLearnedListSuccess(data);
        dismissProgressDialog();
        if (data != null && data.getData() != null) {
            // Page 1 replaces the rows instead of appending, so a refresh does not duplicate them;
            // later pages append, e.g. 10 rows on page 1 plus 10 on page 2 gives 20.
            if (page == 1 && courseLearnedList.size() > 0) {
                courseLearnedList.clear();
            }
            courseLearnedList.addAll(data.getData());
            mainLearnItemAdapter.notifyDataSetChanged();
            // A running refresh is closed as a refresh, and every other response is treated as a
            // load-more, including the first load; an empty page then switches the footer to
            // no-more-data, e.g. page 4 returning 0 rows.
            if (refreshLayout_course.isRefreshing()) {
                refreshLayout_course.finishRefresh();
            } else {
                if (data.getData() != null && data.getData().size() > 0) {
                    refreshLayout_course.finishLoadMore();
                } else {
                    refreshLayout_course.finishLoadMoreWithNoMoreData();
                }
            }
            // This tests the accumulated list, not the page just received, so the empty text
            // appears only when no rows have been loaded at all.
            if (courseLearnedList.size() == 0) {
                refreshLayout_course.setVisibility(View.GONE);
                tv_empty_learn.setVisibility(View.VISIBLE);
            } else {
                refreshLayout_course.setVisibility(View.VISIBLE);
                tv_empty_learn.setVisibility(View.GONE);
            }
        } else {
            // With a null body or null data the rows stay as they were; a running refresh is
            // finished, otherwise the footer is told there is no more data.
            if (refreshLayout_course.isRefreshing()) {
                refreshLayout_course.finishRefresh();
            } else {
                refreshLayout_course.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    protected void initView() {
        img_main_subject_bg = findViewById(R.id.img_main_subject_bg);
        tv_main_subect_name = findViewById(R.id.tv_main_subect_name);
        tv_main_subject_type = findViewById(R.id.tv_main_subject_type);
        tv_main_subject_count = findViewById(R.id.tv_main_subject_count);
        tv_go_course_detail = findViewById(R.id.tv_go_course_detail);
        tv_empty_learn = findViewById(R.id.tv_empty_learn);
        GlideUtils.roundLoad(context, courseSubjectBean.getPic_url(), R.drawable.icon_subject_default, img_main_subject_bg);
        tv_main_subect_name.setText(courseSubjectBean.getCoursename());
        tv_main_subject_type.setText(courseSubjectBean.getBrief_title());
        // Statuses 0, 1 and 2 map to the three study-state labels; any other value leaves the
        // label as the layout defines it.
        if (courseSubjectBean.getCourse_status() == 0) {
            tv_main_subject_count.setText("未学习");
        } else if (courseSubjectBean.getCourse_status() == 1) {
            tv_main_subject_count.setText("正在学习");
        } else if (courseSubjectBean.getCourse_status() == 2) {
            tv_main_subject_count.setText("已学习");
        }
        // The course-detail link is hidden unconditionally on this screen.
        tv_go_course_detail.setVisibility(View.GONE);

        // 刷新/加载
        refreshLayout_course = findViewById(R.id.refreshLayout_course);
        // 创建列表
        rv_main_learn = findViewById(R.id.rv_main_learn);
        mainLearnItemAdapter = new MainLearnItemAdapter(this, courseLearnedList, null);
        rv_main_learn.setAdapter(mainLearnItemAdapter);

        // 更新Header Footer UI
        ClassicsHeader mClassicsHeader_course = new ClassicsHeader(this);
        mClassicsHeader_course.setAccentColor(getResources().getColor(R.color.refresh_header_accent));
        mClassicsHeader_course.setPrimaryColor(getResources().getColor(R.color.refresh_header));
        refreshLayout_course.setRefreshHeader(mClassicsHeader_course);
        refreshLayout_course.setEnableRefresh(true);
        // Load-more fires only once the rows fill the view, so a short first page does not trigger
        // an immediate request for page 2.
        refreshLayout_course.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout_course.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout_course.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                initData(false);
            }
        });
        refreshLayout_course.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                initData(true);
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_student_learn_detail;
    }
}
