/*
 * Lists partner accounts one page at a time, with a search box and pull-to-refresh and load-more
 * gestures. Every fetch goes through initData, which asks mPresenter.getServerAccount for the
 * current page and search text. The reply comes back in getOneProvinceSuccess, which merges it
 * into teamList, redraws the adapter, ends the running gesture and switches between the list and
 * the empty-state text. onResume, the search action, pull-to-refresh and load-more each set page
 * first and then call initData. initView must run before any reply arrives, because the callback
 * uses the adapter and refresh layout it creates.
 */
package com.monitor.oascore.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.monitor.oascore.BaseImplActivity;
import com.monitor.oascore.R;
import com.monitor.oascore.adapter.OneProvinceItemAdapter;
import com.monitor.oascore.bean.ProvinceBean;
import com.monitor.oascore.bean.ProvinceListData;
import com.monitor.oascore.bean.ServerAccountParam;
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
 * 合作商信息
 */
public class ServerAccountActivity extends BaseImplActivity {
    private EditText editTextText;
    private ImageView img_province_server;
    private TextView textView74,textView72;
    private SmartRefreshLayout refreshLayout_province;
    private RecyclerView recy_province_list;
    private List<ProvinceBean> teamList = new ArrayList<>();
    private OneProvinceItemAdapter oneProvinceItemAdapter;
    /**
     * One-based page number sent with each request. Search, pull-to-refresh and a return to the
     * screen reset it to 1, and load-more increments it.
     */
    private int page = 1;
    /**
     * Trimmed search text sent as the filter with every request. Only the search action sets it,
     * so refresh and load-more keep the last search.
     */
    private String stuNo ="";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean isInitData() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, from the first page with the current search text.
        page = 1;
        initData(true);
    }

    @Override
    protected void initData(boolean isDialog) {
        // With no token, no request is sent and no progress dialog is shown.
        if (!isTokenExist())
            return;
        if(isDialog){
            showProgressDialog();
        }
        // The request carries page and stuNo as they are at call time, which is why every caller
        // sets page before calling.
        mPresenter.getServerAccount(Tools.getInstance().getUserToken(),new ServerAccountParam(page,stuNo));
    }

    @Override
    public void getOneProvinceSuccess(ProvinceListData teamDetailBean) {
        super.getOneProvinceSuccess(teamDetailBean);
        dismissProgressDialog();
        if(teamDetailBean !=null && teamDetailBean.getData() !=null){
            // Page 1 replaces the list and later pages append to it. For example, after pages 1
            // and 2 are shown, a new search resets page to 1, and its reply replaces both pages
            // instead of being added after them.
            if(page == 1 && teamList.size() > 0){
                teamList.clear();
            }
            teamList.addAll(teamDetailBean.getData());
            // The adapter holds this same teamList, so the list is changed in place and must never
            // be reassigned.
            oneProvinceItemAdapter.notifyDataSetChanged();

            // Only a pull-to-refresh is ended with finishRefresh. Any other reply, including the
            // first load from onResume and a search, is ended as a load-more. A non-empty page
            // ends it normally, and an empty page marks the end of the data. For example, if page
            // 3 returns zero items, further load-more stops while pages 1 and 2 stay shown.
            if(refreshLayout_province.isRefreshing()){
                refreshLayout_province.finishRefresh();
            }else{
                if(teamDetailBean.getData() !=null && teamDetailBean.getData().size() > 0){
                    refreshLayout_province.finishLoadMore();
                }else{
                    refreshLayout_province.finishLoadMoreWithNoMoreData();
                }
            }
            // The empty state depends on the whole list, not the latest page. An empty later page
            // keeps the list visible, and only an empty page 1 shows textView74.
            if(teamList.size() == 0){
                refreshLayout_province.setVisibility(View.GONE);
                textView74.setVisibility(View.VISIBLE);
            }else{
                refreshLayout_province.setVisibility(View.VISIBLE);
                textView74.setVisibility(View.GONE);
            }
        }else {
            // A null response or null data ends a running refresh without marking the end of the
            // list, or else ends load-more with no more data, and leaves the list as it was.
            if(refreshLayout_province.isRefreshing()){
                refreshLayout_province.finishRefresh();
            }else{
                refreshLayout_province.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    protected void initListener() {
        editTextText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search and done actions start a query. Returning true consumes every
                // editor action, including the others.
                if( actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE){
                    stuNo = editTextText.getText().toString().trim();
                    //新的搜索从第一页开始
                    page = 1;
                    initData(true);
                }
                return true;
            }
        });
    }

    @Override
    protected void initView() {
        editTextText = findViewById(R.id.editTextText);
        img_province_server = findViewById(R.id.img_province_server);
        textView72 = findViewById(R.id.textView72);
        textView74 = findViewById(R.id.textView74);
        refreshLayout_province = findViewById(R.id.refreshLayout_province);
        recy_province_list =findViewById(R.id.recy_province_list);

        //初始化一级代理的Adapter
        oneProvinceItemAdapter = new OneProvinceItemAdapter(this,teamList,1);
        recy_province_list.setAdapter(oneProvinceItemAdapter);

        textView72.setText("您名下的合作商信息如下");
        img_province_server.setVisibility(View.GONE);

        //初始化刷新头
        ClassicsHeader header = new ClassicsHeader(this);
        header.setAccentColor(getResources().getColor(R.color.refresh_header_accent));
        header.setPrimaryColor(getResources().getColor(R.color.refresh_header));

        refreshLayout_province.setRefreshHeader(header);
        refreshLayout_province.setEnableRefresh(true);
        // Load-more is offered only once the rows fill the view, so a short first page cannot
        // trigger a request for page 2.
        refreshLayout_province.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout_province.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout_province.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Passes false because the refresh header already shows progress.
                page = 1;
                initData(false);
            }
        });
        refreshLayout_province.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is raised before the request is made, and a progress dialog is
                // shown along with the footer.
                page++;
                initData(true);
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_one_province;
    }
}
