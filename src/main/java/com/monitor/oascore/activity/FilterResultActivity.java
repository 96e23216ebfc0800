/*
 * Lists statistics records that match the student number and date range received as intent extras,
 * in pages, inside a pull-to-refresh layout. Pull-to-refresh resets page to 1 and load-more
 * advances it, and both call initData, which sends the filter and page to the presenter.
 * getStatisticsListSuccess merges the two result sets of each reply into saleRecordList, ends the
 * refresh or load-more state and switches between the list and the empty label. Tapping a row that
 * has a member id opens that student's record.
 */
package com.monitor.oascore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.monitor.oascore.BaseImplActivity;
import com.monitor.oascore.R;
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

public class FilterResultActivity extends BaseImplActivity {

    private SmartRefreshLayout refreshLayout_filter;
    private RecyclerView rv_filter;
    private TextView tv_filter_result_empty;
    private StatisticsRecordItemAdapter statisticsItemAdapter;
    private List<StatisticsRecordBean> saleRecordList = new ArrayList<>();

    /**
     * Pages are 1-based; refresh sets this to 1 and load-more raises it before the request is
     * sent.
     */
    private int page = 1;

    /**
     * Filter values sent with every page request; any of them is null when its extra was not
     * passed.
     */
    private String startTimeStr, endTimeStr, stuNo;

    @Override
    public int getLayout() {
        return R.layout.activity_filter_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initIntentData() {
        Intent intent = getIntent();
        stuNo = intent.getStringExtra("stuNo");
        startTimeStr = intent.getStringExtra("startTimeStr");
        endTimeStr = intent.getStringExtra("endTimeStr");
    }

    @Override
    protected void initData(boolean state) {
        // Nothing is requested without a token. state only controls the progress dialog: load-more
        // passes true, pull-to-refresh passes false because the header already shows progress.
        if(isTokenExist()){
            if (state) {
                showProgressDialog();
            }
            StatisticsParam statisticsParam = new StatisticsParam(startTimeStr, endTimeStr, stuNo, page);
            mPresenter.getStatisticsList(Tools.getInstance().getUserToken(), statisticsParam);
        }
    }

    @Override
    public void getStatisticsListSuccess(StatisticsRecordResult statisticsResult) {
        super.getStatisticsListSuccess(statisticsResult);
        dismissProgressDialog();
        if (statisticsResult != null) {
            StatisticsRecordData statisticsData = statisticsResult.getList();
            StatisticsRecordData statisticsData1 = statisticsResult.getList1();
            // A missing getList1 block becomes an empty list, so the later addAll and size check
            // need no null test.
            List<StatisticsRecordBean> rows1 = statisticsData1 != null && statisticsData1.getData() != null ? statisticsData1.getData() : new ArrayList<StatisticsRecordBean>();
            if (statisticsData != null && statisticsData.getData() != null) {
                // Page 1 replaces the list; later pages are appended after the rows already shown.
                if (page == 1) {
                    if (saleRecordList.size() > 0) {
                        saleRecordList.clear();
                    }
                }
                // Both result sets go into one list, the getList rows first and then the getList1
                // rows; a missing getList1 set adds none.
                saleRecordList.addAll(statisticsData.getData());
                saleRecordList.addAll(rows1);
                statisticsItemAdapter.notifyDataSetChanged();

                // During a pull-to-refresh only the header is closed. For a load-more, rows in
                // either set keep loading open, but if page 3 returns no rows in both sets the
                // footer switches to no more data.
                if (refreshLayout_filter.isRefreshing()) {
                    refreshLayout_filter.finishRefresh();
                } else {
                    if (statisticsData.getData() != null && (statisticsData.getData().size() > 0 || rows1.size() > 0)) {
                        refreshLayout_filter.finishLoadMore();
                    } else {
                        refreshLayout_filter.finishLoadMoreWithNoMoreData();
                    }
                }

                // The empty label shows only when the merged list has no rows, even after a
                // refresh.
                if (saleRecordList.size() == 0) {
                    refreshLayout_filter.setVisibility(View.GONE);
                    tv_filter_result_empty.setVisibility(View.VISIBLE);
                }else {
                    refreshLayout_filter.setVisibility(View.VISIBLE);
                    tv_filter_result_empty.setVisibility(View.GONE);
                }
            } else {
                // A missing data block also ends the refresh and further loading.
                refreshLayout_filter.finishRefresh();
                refreshLayout_filter.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    protected void initView() {
        refreshLayout_filter = findViewById(R.id.refreshLayout_filter);
        rv_filter = findViewById(R.id.rv_filter);
        tv_filter_result_empty = findViewById(R.id.tv_filter_result_empty);

        statisticsItemAdapter = new StatisticsRecordItemAdapter(FilterResultActivity.this, saleRecordList, onItemClickCallback);
        rv_filter.setAdapter(statisticsItemAdapter);

        ClassicsHeader mClassicsHeader = new ClassicsHeader(FilterResultActivity.this);
        mClassicsHeader.setAccentColor(getResources().getColor(R.color.refresh_header_accent));
        mClassicsHeader.setPrimaryColor(getResources().getColor(R.color.refresh_header));
        refreshLayout_filter.setRefreshHeader(mClassicsHeader);
        refreshLayout_filter.setEnableRefresh(true);
        // Load-more is not offered while the rows do not fill the screen.
        refreshLayout_filter.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout_filter.setRefreshFooter(new ClassicsFooter(FilterResultActivity.this));
        refreshLayout_filter.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                initData(false);
            }
        });

        refreshLayout_filter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page = page + 1;
                initData(true);
            }
        });
    }

    OnItemClickCallback onItemClickCallback = new OnItemSubClick() {
        @Override
        public void onItemClick(int position) {
            super.onItemClick(position);
            // Rows without a member id do nothing when tapped.
            if (!TextUtils.isEmpty(saleRecordList.get(position).getStu_member_id())) {
                EngineStartAct engineStartAct = new EngineStartAct();
                engineStartAct.startToViewStuRecord(FilterResultActivity.this, saleRecordList.get(position).getStu_member_id());
            }
        }
    };
}
