/*
 * Lists service providers page by page, in either the default mode (isProvinceServer 0) or the
 * same-province mode (1). The mode comes from the intent extra read in initIntentData. onResume,
 * the search action, pull-to-refresh and load-more each set page and call initData, which sends
 * the mode, the token and OneProvinceParam(page, stuNo) to the presenter. getOneProvinceSuccess
 * appends each page to teamList, the list the adapter holds, clearing it first for page 1. It then
 * ends the refresh or load-more animation and switches between the list and the empty hint.
 */
package com.monitor.oascore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.monitor.oascore.BaseImplActivity;
import com.monitor.oascore.R;
import com.monitor.oascore.adapter.OneProvinceItemAdapter;
import com.monitor.oascore.bean.OneProvinceParam;
import com.monitor.oascore.bean.ProvinceBean;
import com.monitor.oascore.bean.ProvinceListData;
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
 * 同省&同科目服务商列表
 */
public class OneProvinceActivity extends BaseImplActivity{

    private EditText editTextText;
    //是否是同省服务商列表，0为否，1为是
    private int isProvinceServer;
    private ImageView img_province_server;
    private TextView textView72;
    private TextView textView74;
    private SmartRefreshLayout refreshLayout_province;
    private RecyclerView recy_province_list;
    private OneProvinceItemAdapter oneProvinceItemAdapter;
    //搜索关键词
    private String stuNo = "";
    /**
     * The adapter holds this same list, so it is changed in place and then followed by
     * notifyDataSetChanged.
     */
    private List<ProvinceBean> teamList = new ArrayList<>();
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean isInitData() {
        return true;
    }

    @Override
    protected void initIntentData() {
        getIntent();
        // Defaults to 0 when the extra is missing. initView reads this value to pick the heading
        // text, so it needs to be set before initView runs.
        isProvinceServer = getIntent().getIntExtra("isProvinceServer",0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads from page 1 every time the screen resumes, including on the way back
        // from a same-province screen opened from here.
        page = 1;
        initData(true);
    }

    @Override
    protected void initListener() {

        img_province_server.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果是同省服务商则正常关闭，否则跳转到同省服务商列表
                if(isProvinceServer == 1){
                    finish();
                }else{
                    Intent intent = new Intent(OneProvinceActivity.this,OneProvinceActivity.class);
                    intent.putExtra("isProvinceServer",1);
                    startActivity(intent);
                }
            }
        });

        editTextText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search and done actions start a query. Returning true for every action
                // reports the event as handled whatever the action was.
                if(actionId==EditorInfo.IME_ACTION_SEARCH || actionId==EditorInfo.IME_ACTION_DONE){
                    stuNo = editTextText.getText().toString().trim();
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
        recy_province_list = findViewById(R.id.recy_province_list);
        oneProvinceItemAdapter = new OneProvinceItemAdapter(this,teamList,0);
        recy_province_list.setAdapter(oneProvinceItemAdapter);
        if(isProvinceServer == 1){
            textView72.setText("同省服务商信息如下");
        }

        ClassicsHeader classicsHeader = new ClassicsHeader(this);
        classicsHeader.setAccentColor(getResources().getColor(R.color.refresh_header_accent));
        classicsHeader.setPrimaryColor(getResources().getColor(R.color.refresh_header));
        refreshLayout_province.setRefreshHeader(classicsHeader);
        refreshLayout_province.setEnableRefresh(true);
        refreshLayout_province.setEnableLoadMoreWhenContentNotFull(false);

        refreshLayout_province.setRefreshFooter(new ClassicsFooter(this));

        refreshLayout_province.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // Pull-to-refresh passes false because the refresh header already shows progress.
                initData(false);
            }
        });
        refreshLayout_province.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is incremented before the request, so the response is appended
                // after the existing rows.
                page++;
                initData(true);
            }
        });

    }

    @Override
    protected void initData(boolean isLoadProgress) {

        // Without a token, no request is sent and no dialog is shown.
        if(isTokenExist()){
            if(isLoadProgress) showProgressDialog();
            mPresenter.getOneProvince(isProvinceServer,Tools.getInstance().getUserToken(), new OneProvinceParam(page, stuNo));
        }
    }

    @Override
    public void getOneProvinceSuccess(ProvinceListData res) {
        super.getOneProvinceSuccess(res);
        dismissProgressDialog();
        if(res!=null && res.getData()!=null){
            // Clearing happens only when data arrived, so a page-1 response with no data keeps the
            // old rows on screen.
            if(page == 1 && teamList.size()>0) teamList.clear();
            teamList.addAll(res.getData());
            oneProvinceItemAdapter.notifyDataSetChanged();
            if(refreshLayout_province.isRefreshing()){
                refreshLayout_province.finishRefresh();
            }else{
                if(res.getData()!=null && res.getData().size()>0){
                    refreshLayout_province.finishLoadMore();
                }else{
                    refreshLayout_province.finishLoadMoreWithNoMoreData();
                }
            }
            //当列表没有数据时隐藏列表，显示提示
            if(teamList.size() == 0){
                refreshLayout_province.setVisibility(View.GONE);
                textView74.setVisibility(View.VISIBLE);
            }else{
                refreshLayout_province.setVisibility(View.VISIBLE);
                textView74.setVisibility(View.GONE);
            }
        }else{
            // A response with no data only marks that no more data exists. The rows and the list
            // and hint visibility stay as they were.
            refreshLayout_province.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_one_province;
    }
}
