/*
 * Shows, in a RecyclerView, the province-sorted company entries of the ServerOaInfoBean passed in
 * the "serverBean" intent extra. The initIntentData hook copies the entries into companyList, and
 * the initView hook hands that same list to a MainCompanyAdapter.
 */
package com.monitor.oascore.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.monitor.oascore.BaseImplActivity;
import com.monitor.oascore.R;
import com.monitor.oascore.adapter.MainCompanyAdapter;
import com.monitor.oascore.bean.CompanyBean;
import com.monitor.oascore.bean.ServerOaInfoBean;

import java.util.ArrayList;
import java.util.List;

public class CompanyListActivity extends BaseImplActivity {

    private RecyclerView recy_company_list;
    private List<CompanyBean> companyList = new ArrayList<>();
    private MainCompanyAdapter mainCompanyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initIntentData() {
        // A missing "serverBean" extra casts to null, and the next line then throws a
        // NullPointerException; a null province list also throws, inside addAll.
        ServerOaInfoBean serverOaInfoBean = (ServerOaInfoBean) getIntent().getSerializableExtra("serverBean");
        companyList.addAll(serverOaInfoBean.getProvince_sort());
    }

    @Override
    protected void initView() {
        recy_company_list = findViewById(R.id.recy_company_list);
        // The adapter gets this activity's companyList reference, so it works on the entries added
        // in initIntentData.
        mainCompanyAdapter = new MainCompanyAdapter(this, companyList, null);
        recy_company_list.setAdapter(mainCompanyAdapter);
        mainCompanyAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_company_list;
    }
}
