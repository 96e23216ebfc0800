/*
 * Searches agents by a term typed into a text field and lists the results. The term stuNo starts
 * empty, so a request made before any input sends an empty term. Each IME search or done action
 * stores the trimmed text and repeats the request. searchAgentSuccess replaces the list contents
 * and switches between the result header and the empty-state text.
 */
package com.monitor.oascore.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.monitor.oascore.BaseImplActivity;
import com.monitor.oascore.R;
import com.monitor.oascore.adapter.OneProvinceItemAdapter;
import com.monitor.oascore.bean.ProvinceBean;
import com.monitor.oascore.bean.SearchAgentParam;
import com.monitor.oascore.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class TeamManagerSearchActivity extends BaseImplActivity {
    private TextView textView36,tv_search_empty;
    private EditText edit_team_manager_search;
    private RecyclerView rv_manager;
    private OneProvinceItemAdapter oneProvinceItemAdapter;
    private List<ProvinceBean> teamList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_team_manager_search;
    }

    @Override
    protected boolean isInitData() {
        return true;
    }
    private int page =1;
    private String stuNo ="";
    @Override
    protected void initData(boolean isShowProgress) {
        showProgressDialog();
        mPresenter.searchAgent(Tools.getInstance().getUserToken(),new SearchAgentParam(stuNo));
    }

    @Override
    public void searchAgentSuccess(ArrayList<ProvinceBean> list) {
        super.searchAgentSuccess(list);
        dismissProgressDialog();
        // Old results are cleared first, so a new search replaces them rather than appending. A
        // null or empty list leaves the adapter empty and shows the empty-state text instead of
        // textView36.
        if(teamList.size()>0){
            teamList.clear();
        }
        if(list!=null && list.size()>0){
            teamList.addAll(list);
            textView36.setVisibility(View.VISIBLE);
            tv_search_empty.setVisibility(View.GONE);
        }else{
            textView36.setVisibility(View.GONE);
            tv_search_empty.setVisibility(View.VISIBLE);
            tv_search_empty.setText("暂无记录");
        }
        oneProvinceItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestSuccess(String msg) {
        super.requestSuccess(msg);
        dismissProgressDialog();
        initData(true);
    }

    @Override
    protected void initListener() {
        edit_team_manager_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_DONE) {

                    stuNo = edit_team_manager_search.getText().toString().trim();
                    initData(true);
                }
                // Returns true for every action, so other editor actions are consumed too and do
                // nothing.
                return true;
            }
        });
    }

    @Override
    protected void initView() {
        textView36 = findViewById(R.id.textView36);
        edit_team_manager_search = findViewById(R.id.edit_team_manager_search);
        rv_manager = findViewById(R.id.rv_manager);
        tv_search_empty = findViewById(R.id.tv_search_empty);
        // The adapter holds teamList itself, which is why searchAgentSuccess changes it in place
        // before notifying.
        oneProvinceItemAdapter = new OneProvinceItemAdapter(this,teamList,0);
        rv_manager.setAdapter(oneProvinceItemAdapter);
        // Until a result arrives, the header is hidden and the empty-state view is shown. Its text
        // is only set when an empty result comes back.
        textView36.setVisibility(View.GONE);
        tv_search_empty.setVisibility(View.VISIBLE);
    }
}
