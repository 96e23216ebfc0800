/*
 * Lists team members page by page, with a search by student number and a popup that adds stock for
 * a chosen member's agent id. `page` and `stuNo` are shared state. onResume, pull-to-refresh, the
 * keyboard search action and a successful stock addition all reset `page` to 1 and call initData,
 * while load-more advances it. getTeamListSuccess merges each page into `teamList`, the list the
 * adapter reads, and initData sends nothing unless isTokenExist returns true. Tapping an item
 * opens the stock popup; its confirm button calls addStock, and requestSuccess then reloads the
 * first page.
 */
package com.monitor.oascore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.monitor.oascore.BaseImplActivity;
import com.monitor.oascore.R;
import com.monitor.oascore.adapter.TeamItemAdapter;
import com.monitor.oascore.bean.AddStockParam;
import com.monitor.oascore.bean.SearchTeamParam;
import com.monitor.oascore.bean.TeamBean;
import com.monitor.oascore.bean.TeamListData;
import com.monitor.oascore.listener.OnItemSubClick;
import com.monitor.oascore.utils.Tools;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TeamActivity extends BaseImplActivity {
    private ConstraintLayout cst_team;
    private EditText edit_team_search;
    private ImageView img_add_any_server;
    private SmartRefreshLayout refreshLayout_team;
    private RecyclerView rv_team;
    private TeamItemAdapter teamItemAdapter;
    private TextView tv_team_empty;
    private List<TeamBean> teamList = new ArrayList<>();
    private int page = 1;
    /**
     * Search term sent with every list request; only the keyboard search or done action updates
     * it, so text typed without that action is not used.
     */
    private String stuNo = "";

    /**
     * `position` indexes `teamList` directly, which matches the rows because the adapter was given
     * this same list instance.
     */
    private OnItemSubClick onItemClickCallback = new OnItemSubClick() {
        @Override
        public void onItemClick(int position) {
            showAddStockPopup(teamList.get(position).getAgentid());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, from the first page with the current search term.
        page = 1;
        initData(true);
    }

    @Override
    protected void initData(boolean isShowProgress) {
        if (isTokenExist()) {
            if (isShowProgress) {
                showProgressDialog();
            }
            // Page and search term are read at call time, so whoever sets them must do so before
            // calling initData.
            mPresenter.getTeamList(Tools.getInstance().getUserToken(), new SearchTeamParam(page, stuNo));
        }
    }

    @Override
    public void getTeamListSuccess(TeamListData data) {
        super.getTeamListSuccess(data);
        dismissProgressDialog();
        if (data != null && data.getData() != null) {
            // Page 1 replaces the rows, which covers refresh, search and resume; later pages
            // append, e.g. 10 rows on page 1 plus 8 on page 2 gives 18.
            if (page == 1 && teamList.size() > 0) {
                teamList.clear();
            }
            teamList.addAll(data.getData());
            teamItemAdapter.notifyDataSetChanged();
            // A running refresh is closed as a refresh, and any other response is treated as a
            // load-more; an empty page switches the footer to no-more-data.
            if (refreshLayout_team.isRefreshing()) {
                refreshLayout_team.finishRefresh();
            } else {
                if (data.getData() != null && data.getData().size() > 0) {
                    refreshLayout_team.finishLoadMore();
                } else {
                    refreshLayout_team.finishLoadMoreWithNoMoreData();
                }
            }
            // The check is on the whole list, so the empty text shows only when the first page
            // came back with no rows.
            if (teamList.size() == 0) {
                refreshLayout_team.setVisibility(View.GONE);
                tv_team_empty.setVisibility(View.VISIBLE);
            } else {
                refreshLayout_team.setVisibility(View.VISIBLE);
                tv_team_empty.setVisibility(View.GONE);
            }
        } else {
            // With a null body or null data the rows stay as they were; a running refresh is
            // finished, otherwise the footer is told there is no more data.
            if (refreshLayout_team.isRefreshing()) {
                refreshLayout_team.finishRefresh();
            } else {
                refreshLayout_team.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void requestSuccess(String data) {
        super.requestSuccess(data);
        dismissProgressDialog();
        // After a stock is added, the list is requested again from the first page to show updated
        // data.
        page = 1;
        initData(true);
    }

    // 增加库存弹窗
    public void showAddStockPopup(String agentid) {
        // The background is dimmed to half opacity while the popup is open; the dismiss listener
        // below restores full opacity whether the popup closes by confirm, the close icon or an
        // outside tap.
        backgroundAlpha(0.5f);
        View popupView = LayoutInflater.from(this).inflate(R.layout.layout_popop_add_stock, null);
        PopupWindow popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ImageView img_team_popup_close = popupView.findViewById(R.id.img_team_popup_close);
        TextView tv_popup_team_title = popupView.findViewById(R.id.tv_popup_team_title);
        EditText edit_team_popup_count = popupView.findViewById(R.id.edit_team_popup_count);
        TextView tv_team_popup_confirm = popupView.findViewById(R.id.tv_team_popup_confirm);
        tv_popup_team_title.setText(Html.fromHtml("请填写你要添加的库存数量<font color=\"#E81D1D\">（不少于20套）</font>"));

        // 设置popwindow的特性
        popupWindow.setTouchable(true);
        // Focusable lets the count field receive keyboard input, and outside-touchable lets a tap
        // outside the popup dismiss it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setClippingEnabled(false);
        // Anchored to the root layout and shown at the bottom, with clipping off so it can extend
        // past the window edge.
        popupWindow.showAtLocation(cst_team, Gravity.BOTTOM, 0, 0);

        // 确认添加库存
        tv_team_popup_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked; the trimmed text is sent as given, without parsing or
                // a minimum check.
                String count = edit_team_popup_count.getText().toString().trim();
                if (TextUtils.isEmpty(count)) {
                    showToast("请填写数量", Gravity.CENTER);
                    return;
                }
                // The popup closes as soon as the request is sent; the progress dialog stays until
                // requestSuccess dismisses it.
                showProgressDialog();
                mPresenter.addStock(Tools.getInstance().getUserToken(), new AddStockParam(agentid, count));
                popupWindow.dismiss();
            }
        });

        // 关闭
        img_team_popup_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // 弹窗消失时改变透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

    }

    @Override
    protected void initListener() {
        img_add_any_server.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent addAnyServerIntent = new Intent(TeamActivity.this, AddAnyServerActivity.class);
                startActivity(addAnyServerIntent);
            }
        });

        edit_team_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The handler returns true for every action id, so the event is consumed even when
                // no search runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                    stuNo = edit_team_search.getText().toString().trim();
                    // 新的搜索从第一页开始
                    page = 1;
                    initData(true);
                }
                return true;
            }
        });
    }

    @Override
    protected void initView() {
        cst_team = findViewById(R.id.cst_team);
        edit_team_search = findViewById(R.id.edit_team_search);
        img_add_any_server = findViewById(R.id.img_add_any_server);
        refreshLayout_team = findViewById(R.id.refreshLayout_team);
        rv_team = findViewById(R.id.rv_team);
        tv_team_empty = findViewById(R.id.tv_team_empty);
        // 创建列表
        teamItemAdapter = new TeamItemAdapter(this, teamList, onItemClickCallback);
        rv_team.setAdapter(teamItemAdapter);
        // 更新Header Footer UI
        ClassicsHeader mClassicsHeader_team = new ClassicsHeader(this);
        mClassicsHeader_team.setAccentColor(getResources().getColor(R.color.refresh_header_accent));
        mClassicsHeader_team.setPrimaryColor(getResources().getColor(R.color.refresh_header));
        refreshLayout_team.setRefreshHeader(mClassicsHeader_team);
        refreshLayout_team.setEnableRefresh(true);
        // Load-more fires only when the rows fill the view, so a short first page does not request
        // page 2 on its own.
        refreshLayout_team.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout_team.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout_team.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                initData(false);
            }
        });
        refreshLayout_team.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request, so two load-mores after the first page ask for
                // page 3.
                page++;
                initData(true);
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_team;
    }

    @Override
    protected boolean isInitData() {
        return true;
    }
}
