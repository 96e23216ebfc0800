/*
 * Shows a paged list of sales records in a pull-to-refresh layout, with its title and request
 * parameter chosen by the record_type extra. initIntentData reads that extra, initView wires the
 * list, the refresh header and footer, and initData requests the current page.
 * getSalesRecordListSuccess then clears the list on page 1 or appends on later pages, closes the
 * refresh or load-more state, and swaps between the list and the empty text. The page field is
 * shared by the refresh and load-more listeners and the reply handler, and it decides whether a
 * reply replaces or extends the list.
 */
package com.monitor.oascore.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.monitor.oascore.BaseImplActivity;
import com.monitor.oascore.R;
import com.monitor.oascore.adapter.SalesRecordItemAdapter;
import com.monitor.oascore.bean.SalesParam;
import com.monitor.oascore.bean.SalesRecordBean;
import com.monitor.oascore.bean.SalesRecordData;
import com.monitor.oascore.utils.Tools;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SalesRecordActivity extends BaseImplActivity {


    private TextView tv_sales_record_title;
    private SmartRefreshLayout refreshLayout_sales_record;
    private RecyclerView rv_sales_record;
    private TextView tv_sales_record_empty;

    /**
     * Read from the "record_type" intent extra, defaulting to 0; it picks the title in initView
     * and goes into every request, so it must be set before initView runs.
     */
    private int record_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**储存列表集合的*/
    private List<SalesRecordBean> saleRecordList = new ArrayList<>();
    private SalesRecordItemAdapter salesRecordItemAdapter;
    /***页数初始值为1*/
    private int page = 1;

    @Override
    protected void initIntentData() {
        record_type = getIntent().getIntExtra("record_type",0);
    }

    @Override
    protected void initData(boolean isShowProgress) {
        if (isTokenExist()) {
            if (isShowProgress){
                showProgressDialog();
            }
            // No request is sent without a token; the page sent is whatever page holds at call
            // time, for example 3 after two load-mores.
            mPresenter.getSalesRecordList(Tools.getInstance().getUserToken(),new SalesParam(page,record_type));
        }

    }

    @Override
    public void getSalesRecordListSuccess(SalesRecordData result) {
        super.getSalesRecordListSuccess(result);
        dismissProgressDialog();

        if (result != null && result.getData() != null){
            // Page 1 means a first load or a pull-to-refresh, so the old rows are dropped and the
            // reply replaces the list; later pages are appended.
            if (page==1 && saleRecordList.size()>0) {
                saleRecordList.clear();
            }
            saleRecordList.addAll(result.getData());
            salesRecordItemAdapter.notifyDataSetChanged();

            //刷新或加载完成后需要主动关闭，否则就一直显示
            if (refreshLayout_sales_record.isRefreshing()) {
                refreshLayout_sales_record.finishRefresh();
            }else{
                if (result.getData() != null && result.getData().size() > 0) {
                    refreshLayout_sales_record.finishLoadMore();
                }else{
                    refreshLayout_sales_record.finishLoadMoreWithNoMoreData();
                }
            }
            // Checked on the whole list rather than on the reply, so an empty page 3 after two
            // full pages still leaves the list visible.
            if (saleRecordList.size() == 0){//空界面
                refreshLayout_sales_record.setVisibility(View.GONE);
                tv_sales_record_empty.setVisibility(View.VISIBLE);
            }else{//不空界面
                refreshLayout_sales_record.setVisibility(View.VISIBLE);
                tv_sales_record_empty.setVisibility(View.GONE);
            }
        }else{
            // A null result or null data ends a running refresh without marking the end of the
            // list, or else ends load-more with no more data.
            if (refreshLayout_sales_record.isRefreshing()) {
                refreshLayout_sales_record.finishRefresh();
            }else{
                refreshLayout_sales_record.finishLoadMoreWithNoMoreData();
            }
        }

    }

    @Override
    protected void initView() {

        tv_sales_record_title = findViewById(R.id.tv_sales_record_title);
        refreshLayout_sales_record = findViewById(R.id.refreshLayout_sales_record);
        rv_sales_record = findViewById(R.id.rv_sales_record);
        tv_sales_record_empty = findViewById(R.id.tv_sales_record_empty);

        // 0 selects the first title; any other value selects the second.
        if (record_type==0){
            tv_sales_record_title.setText("今日销售");
        }else{
            tv_sales_record_title.setText("直营总计");
        }

        salesRecordItemAdapter = new SalesRecordItemAdapter(this, saleRecordList,null);
        rv_sales_record.setAdapter(salesRecordItemAdapter);

        ClassicsHeader mClassicsHeader = new ClassicsHeader(this);
        mClassicsHeader.setAccentColor(getResources().getColor(R.color.refresh_header_accent));
        mClassicsHeader.setPrimaryColor(getResources().getColor(R.color.refresh_header));
        refreshLayout_sales_record.setRefreshHeader(mClassicsHeader);
        refreshLayout_sales_record.setEnableRefresh(true);
        // With this off, load-more is not offered while the rows do not fill the screen.
        refreshLayout_sales_record.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout_sales_record.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout_sales_record.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the reply handler clear the list instead of appending to
                // it.
                page = 1;
                initData(false);
            }
        });
        refreshLayout_sales_record.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, so the reply for page 2 is appended
                // after the rows of page 1.
                page++;
                initData(true);
            }
        });


    }

    @Override
    public int getLayout() {
        return R.layout.activity_sales_record;
    }
}
