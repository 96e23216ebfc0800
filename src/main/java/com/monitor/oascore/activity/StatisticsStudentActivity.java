/*
 * Shows a cumulative student count and a paged list of student records split across two tabs, with
 * pull-to-refresh, load-more, a filter button and item clicks that open one student's records. The
 * page request is the same for both tabs: each reply carries both tab lists, and
 * getStatisticsListSuccess picks one by save_tag_state. Tapping a tab goes through
 * resetUsedCodeState or resetUseNoCodeState, which restyle the tabs, empty the list, reset paging
 * and request page 1 again. The page field is shared by the tab handlers, the refresh and
 * load-more listeners and the reply handler, which uses it to choose between replacing and
 * appending.
 */
package com.monitor.oascore.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.monitor.oascore.BaseImplActivity;
import com.monitor.oascore.R;
import com.monitor.oascore.adapter.StatisticsCodeItemAdapter;
import com.monitor.oascore.adapter.StatisticsRecordItemAdapter;
import com.monitor.oascore.bean.StatisticsParam;
import com.monitor.oascore.bean.StatisticsRecordBean;
import com.monitor.oascore.bean.StatisticsRecordData;
import com.monitor.oascore.bean.StatisticsRecordResult;
import com.monitor.oascore.listener.OnItemClickCallback;
import com.monitor.oascore.listener.OnItemSubClick;
import com.monitor.oascore.utils.EngineStartAct;
import com.monitor.oascore.utils.Tools;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class StatisticsStudentActivity extends BaseImplActivity {


    private TextView tv_statistics_student_count;
    private SmartRefreshLayout refreshLayout_statistics;
    private RecyclerView rv_statistics_record;
    private TextView tv_pay_by_order;
    private TextView tv_pay_by_code;
    private TextView tv_statistics_filter;
    private TextView tv_statistics_empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**已使用/未使用标签*/
    private int save_tag_state = 0;

    /**储存列表集合的*/
    private List<StatisticsRecordBean> saleRecordList = new ArrayList<>();
    private StatisticsRecordItemAdapter statisticsItemAdapter;
    private StatisticsCodeItemAdapter statisticsCodeItemAdapter;
    /***页数初始值为1*/
    private int page = 1;
    /**
     * Set together with save_tag_state but with the opposite values: 1 for the first tab, 0 for
     * the second.
     */
    private int type = 1;

    @Override
    protected void initData(boolean isShowProgress) {
        if (isTokenExist()) {
            if (isShowProgress){
                showProgressDialog();
            }
            // The request carries only three empty strings and the page, so the tab choice is not
            // sent and is applied to the reply instead.
            mPresenter.getStatisticsList(Tools.getInstance().getUserToken(),new StatisticsParam("","","",page));
        }

    }

    @Override
    protected void initListener() {
        tv_pay_by_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetUsedCodeState();
            }
        });

        tv_pay_by_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetUseNoCodeState();
            }
        });
    }

    /**点击已使用课时后，设置操作*/
    private void resetUsedCodeState() {
        // On a tab switch the no-more-data flag is cleared so load-more works again, the list is
        // emptied at once so rows of the other tab are not shown while waiting, and page goes back
        // to 1 before the request so the reply replaces the list.
        save_tag_state = 0;
        type  = 1;
        setActivateClick();
        rv_statistics_record.smoothScrollToPosition(0);
        refreshLayout_statistics.setNoMoreData(false);
        statisticsItemAdapter.setCurType(save_tag_state);
        if (saleRecordList.size()>0) {
            saleRecordList.clear();
            statisticsItemAdapter.notifyDataSetChanged();
        }
        page=1;
        initData(true);
    }

    /**点击未使用课时后，设置的*/
    private void resetUseNoCodeState() {
        // Same steps as resetUsedCodeState for the second tab; save_tag_state 1 makes the reply
        // handler show getList1.
        save_tag_state = 1;
        type  = 0;
        setActivateNoClick();
        refreshLayout_statistics.setNoMoreData(false);
        rv_statistics_record.smoothScrollToPosition(0);
        statisticsItemAdapter.setCurType(save_tag_state);
        if (saleRecordList.size()>0){
            saleRecordList.clear();
            statisticsItemAdapter.notifyDataSetChanged();
        }
        page=1;
        initData(true);
    }


    /**已使用背景色点击效果*/
    private void setActivateClick(){
        // The active tab gets the rounded green background with bold white text, while the other
        // tab loses its background (resource id 0 clears it) and gets grey, normal-weight text.
        tv_pay_by_order.setBackgroundResource(R.drawable.shape_rec_green3fd_corner26);
        tv_pay_by_order.setTextColor(getResources().getColor(R.color.white));
        tv_pay_by_order.setTypeface(Typeface.DEFAULT_BOLD);

        //设置未使用效果
        tv_pay_by_code.setBackgroundResource(0);
        tv_pay_by_code.setTextColor(Color.parseColor("#76787A"));
        tv_pay_by_code.setTypeface(Typeface.DEFAULT);
    }

    /**未使用背景色点击效果*/
    private void setActivateNoClick(){
        // Mirror of setActivateClick, making the second tab the active one.
        tv_pay_by_order.setBackgroundResource(0);
        tv_pay_by_order.setTextColor(Color.parseColor("#76787A"));
        tv_pay_by_order.setTypeface(Typeface.DEFAULT);

        tv_pay_by_code.setBackgroundResource(R.drawable.shape_rec_green3fd_corner26);
        tv_pay_by_code.setTextColor(getResources().getColor(R.color.white));
        tv_pay_by_code.setTypeface(Typeface.DEFAULT_BOLD);
    }


    @Override
    public void getStatisticsListSuccess(StatisticsRecordResult result) {
        super.getStatisticsListSuccess(result);
        dismissProgressDialog();

        // For a non-null reply the count is updated whichever tab is active; adding "" turns it
        // into a string for setText.
        if (result!=null){

            //学员累计
            tv_statistics_student_count.setText(result.getCount()+"");

            // save_tag_state 0 takes getList and 1 takes getList1, so a reply is read for the tab
            // selected when it arrives, not when it was requested.
            StatisticsRecordData data;
            if (save_tag_state == 0){
                //已使用
                data = result.getList();
            }else{
                //未使用
                data = result.getList1();
            }
            if (data != null && data.getData() != null) {
                // Page 1 drops the old rows so a refresh or tab switch replaces the list; for
                // example, after a refresh sets page to 1, ten old rows are cleared before the new
                // ones are added.
                if (page == 1 && saleRecordList.size() > 0) {
                    saleRecordList.clear();
                }
                saleRecordList.addAll(data.getData());
                statisticsItemAdapter.notifyDataSetChanged();

                //刷新或加载完成后需要主动关闭，否则就一直显示
                if (refreshLayout_statistics.isRefreshing()) {
                    refreshLayout_statistics.finishRefresh();
                }else{
                    if (data.getData() != null && data.getData().size() > 0) {
                        refreshLayout_statistics.finishLoadMore();
                    }else{
                        refreshLayout_statistics.finishLoadMoreWithNoMoreData();
                    }
                }

                // Based on the whole list, so an empty later page still keeps the earlier rows
                // visible.
                if (saleRecordList.size() == 0){//空界面
                    refreshLayout_statistics.setVisibility(View.GONE);
                    tv_statistics_empty.setVisibility(View.VISIBLE);
                }else{//不空界面
                    refreshLayout_statistics.setVisibility(View.VISIBLE);
                    tv_statistics_empty.setVisibility(View.GONE);
                }

            }else{
                // Missing data for the active tab ends a running refresh without marking the end
                // of the list, or else ends load-more with no more data.
                if (refreshLayout_statistics.isRefreshing()) {
                    refreshLayout_statistics.finishRefresh();
                }else{
                    refreshLayout_statistics.finishLoadMoreWithNoMoreData();
                }
            }
        }

    }

    @Override
    protected void initView() {
        tv_statistics_student_count = findViewById(R.id.tv_statistics_student_count);
        refreshLayout_statistics = findViewById(R.id.refreshLayout_statistics);
        rv_statistics_record = findViewById(R.id.rv_statistics_record);
        tv_statistics_filter = findViewById(R.id.tv_statistics_filter);
        tv_statistics_empty = findViewById(R.id.tv_statistics_empty);
        tv_pay_by_order = findViewById(R.id.tv_pay_by_order);
        tv_pay_by_code = findViewById(R.id.tv_pay_by_code);

        // onItemClickCallback is a field initializer, so it already exists when it is passed to
        // the adapter here.
        statisticsItemAdapter = new StatisticsRecordItemAdapter(this, saleRecordList,onItemClickCallback);
        rv_statistics_record.setAdapter(statisticsItemAdapter);

        ClassicsHeader mClassicsHeader = new ClassicsHeader(this);
        mClassicsHeader.setAccentColor(getResources().getColor(R.color.refresh_header_accent));
        mClassicsHeader.setPrimaryColor(getResources().getColor(R.color.refresh_header));
        refreshLayout_statistics.setRefreshHeader(mClassicsHeader);
        refreshLayout_statistics.setEnableRefresh(true);
        // Load-more is not offered while the rows do not fill the screen.
        refreshLayout_statistics.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout_statistics.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout_statistics.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to page 1 so the reply replaces the rows of the current tab.
                page = 1;
                initData(false);
            }
        });
        refreshLayout_statistics.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request, so the reply for page 2 is appended after the rows
                // of page 1.
                page++;
                initData(true);
            }
        });

        tv_statistics_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //筛选
                Intent intent = new Intent(StatisticsStudentActivity.this, FilterStatisticsActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    public int getLayout() {
        return R.layout.activity_statistics_student;
    }


    /**点击学员item进入学员查看记录的界面*/
    OnItemClickCallback onItemClickCallback = new OnItemSubClick(){
        @Override
        public void onItemClick(int position) {
            super.onItemClick(position);
            // position is used as an index into saleRecordList, so it must match the order of the
            // rows the adapter shows; a record with a null or empty member id opens nothing.
            if (!TextUtils.isEmpty(saleRecordList.get(position).getStu_member_id())){
                new EngineStartAct().startToViewStuRecord(StatisticsStudentActivity.this,saleRecordList.get(position).getStu_member_id());
            }
        }
    };
}
