/*
 * Shows the user's withdrawal records as a paged list inside a pull-to-refresh layout. initView
 * wires the layout so that pull-down resets page to 1 and pull-up increments it. Both gestures
 * then call initData, which asks the presenter for that page only when a token exists.
 * getWithdrawRecordListSuccess receives the result: page 1 replaces the rows in the shared
 * withdrawRecordList and later pages append to it, and the adapter redraws from that same list
 * object. It then closes the running gesture, and an empty-text view replaces the list when no
 * rows have been collected.
 */
package com.monitor.oascore.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.monitor.oascore.BaseImplActivity;
import com.monitor.oascore.R;
import com.monitor.oascore.adapter.WithdrawRecordItemAdapter;
import com.monitor.oascore.bean.PageParam;
import com.monitor.oascore.bean.WithdrawRecordBean;
import com.monitor.oascore.bean.WithdrawRecordData;
import com.monitor.oascore.utils.Tools;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 提现记录列表页面
 */
public class WithdrawRecordActivity extends BaseImplActivity {

    private SmartRefreshLayout refreshLayout_withdraw_record;
    private RecyclerView rv_withdraw_record;
    private WithdrawRecordItemAdapter withdrawRecordItemAdapter;
    private TextView tv_withdraw_empty;
    /**
     * The same list instance is handed to the adapter in initView. It is only cleared and
     * refilled, never replaced, which is why notifyDataSetChanged picks up the new rows.
     */
    private List<WithdrawRecordBean> withdrawRecordList = new ArrayList<>();
    /**
     * Page number sent with each request. It starts at 1, is reset to 1 on pull-down and is
     * incremented before each load-more request.
     */
    private int page = 1; //页码
    private int record_type;

    @Override //Activity生命周期--onCreate
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData(boolean isShow) {
        // Without a token, no dialog is shown and no request is sent, so this method does not
        // finish a gesture that is in progress.
        if (isTokenExist()) {
            if (isShow) {
                showProgressDialog();
            }
            // The token is read from Tools on every request, and the page sent is whatever value
            // page holds at this moment, so callers set page before calling.
            mPresenter.getWithdrawRecordList(Tools.getInstance().getUserToken(), new PageParam(page));
        }
    }

    @Override
    public void getWithdrawRecordListSuccess(WithdrawRecordData withdrawRecordData) {
        super.getWithdrawRecordListSuccess(withdrawRecordData);
        dismissProgressDialog();
        if (withdrawRecordData != null && withdrawRecordData.getData() != null) {
            // Only page 1 clears the old rows. For example, a pull-down after pages 1 to 3 have
            // loaded drops those rows and keeps only the fresh first page.
            if (page == 1 && withdrawRecordList.size() > 0) {
                withdrawRecordList.clear();
            }
            withdrawRecordList.addAll(withdrawRecordData.getData());
            withdrawRecordItemAdapter.notifyDataSetChanged();
            // A running pull-down ends with finishRefresh. Any other response is treated as
            // load-more, and an empty page (size 0) closes the footer in its no-more-data state.
            if (refreshLayout_withdraw_record.isRefreshing()) {
                refreshLayout_withdraw_record.finishRefresh();
            } else {
                if (withdrawRecordData.getData() != null && withdrawRecordData.getData().size() > 0) {
                    refreshLayout_withdraw_record.finishLoadMore();
                } else {
                    refreshLayout_withdraw_record.finishLoadMoreWithNoMoreData();
                }
            }
            // Visibility follows the accumulated list, not this page, so an empty later page still
            // leaves the earlier rows on screen.
            if (withdrawRecordList.size() == 0) {
                refreshLayout_withdraw_record.setVisibility(View.GONE);
                tv_withdraw_empty.setVisibility(View.VISIBLE);
            } else {
                refreshLayout_withdraw_record.setVisibility(View.VISIBLE);
                tv_withdraw_empty.setVisibility(View.GONE);
            }
        } else {
            // A null response or null data list ends a running refresh without marking the end
            // of the list, or else ends load-more with no more data. The progress dialog has
            // already been dismissed above.
            if (refreshLayout_withdraw_record.isRefreshing()) {
                refreshLayout_withdraw_record.finishRefresh();
            } else {
                refreshLayout_withdraw_record.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override //初始化控件
    protected void initView() {
        refreshLayout_withdraw_record = findViewById(R.id.refreshLayout_withdraw_record);
        rv_withdraw_record = findViewById(R.id.rv_withdraw_record);
        tv_withdraw_empty = findViewById(R.id.tv_withdraw_empty);

        //提现记录列表
        withdrawRecordItemAdapter = new WithdrawRecordItemAdapter(this, withdrawRecordList);
        rv_withdraw_record.setAdapter(withdrawRecordItemAdapter);

        ClassicsHeader mClassicsHeader = new ClassicsHeader(this);
        mClassicsHeader.setAccentColor(getResources().getColor(R.color.refresh_header_accent));
        mClassicsHeader.setPrimaryColor(getResources().getColor(R.color.refresh_header));


        refreshLayout_withdraw_record.setRefreshHeader(mClassicsHeader);
        refreshLayout_withdraw_record.setEnableRefresh(true);
        // Load-more stays off while the rows do not fill the screen, so a short first page cannot
        // fetch page 2 through a pull-up.
        refreshLayout_withdraw_record.setEnableLoadMoreWhenContentNotFull(false);
        ClassicsFooter mClassicsFooter = new ClassicsFooter(this);
        refreshLayout_withdraw_record.setRefreshFooter(mClassicsFooter);
        refreshLayout_withdraw_record.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                initData(false);
            }
        });

        refreshLayout_withdraw_record.setOnLoadMoreListener(new OnLoadMoreListener() {


            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is advanced before the request. Load-more passes true, so the progress
                // dialog is shown, while pull-down passes false.
                page++;
                initData(true);
            }
        });

    }

    @Override
    public int getLayout() {
        return R.layout.activity_withdraw_record;
    }
}
