/*
 * Shows the earnings dashboard for the 服务商, 运营商 and 网销部专线 roles. The dashboard includes today's,
 * this month's and last month's money, the stock count, the total, and withdrawable and withdrawn
 * amounts. It also has entries to sales records, withdrawal, the withdrawal history, statistics,
 * the team, expansion, materials and the assistant screen. It reloads like MineFragment: onResume
 * while visible and onHiddenChanged on show call initData. initData requests the data only when a
 * token exists, and getServerOaInfoSuccess fills the numbers. initView binds the views, then sets
 * the title and hides entries according to the cached user's isoa.
 */
package com.monitor.oascore.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.monitor.oascore.R;
import com.monitor.oascore.activity.AssistantActivity;
import com.monitor.oascore.activity.ExpandActivity;
import com.monitor.oascore.activity.MaterialActivity;
import com.monitor.oascore.activity.StatisticsStudentActivity;
import com.monitor.oascore.activity.TeamActivity;
import com.monitor.oascore.activity.WithDrawMoneyActivity;
import com.monitor.oascore.activity.WithdrawRecordActivity;
import com.monitor.oascore.bean.ServerOaInfoBean;
import com.monitor.oascore.utils.EngineStartAct;
import com.monitor.oascore.utils.Logger;
import com.monitor.oascore.utils.Tools;

public class ServerOaFragment extends BaseImplFragment{

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private TextView tv_server_type;
    private TextView tv_oa_operate;
    private TextView tv_oa_today_price;
    private TextView tv_oa_today_sales;
    private TextView tv_oa_month_price;
    private TextView tv_oa_last_month_price;
    private TextView tv_server_all_money;
    private TextView tv_oa_sales_surplus;
    private TextView tv_oa_sales_statistics;
    private TextView tv_oa_within_withdraw;
    private TextView tv_oa_already_withdraw;
    private TextView tv_oa_now_withdraw;
    private TextView tv_oa_withdraw_record;

    private TextView tv_server_statistics;
    private TextView tv_server_team;
    private TextView tv_server_expend;
    private TextView tv_server_material;
    private TextView tv_sales_count;
    /**
     * Starts true so the first onResume loads. onHiddenChanged updates it so a resume while hidden
     * behind another fragment does not send a request.
     */
    private boolean isFragShow = true;

    public ServerOaFragment() {
        // Required empty public constructor
    }



    /**
     * Stores the two strings in the arguments Bundle so they survive fragment recreation and are
     * read back in onCreate.
     */
    public static ServerOaFragment newInstance(String param1, String param2) {
        ServerOaFragment fragment = new ServerOaFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_server_oa, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume covers returning from another activity; showing after a hide transaction goes
        // through onHiddenChanged instead.
        if(isFragShow){
            initData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.loge("MineFragment","onHiddenChanged");
        // Set before loading so the visibility flag is already correct if the request triggers
        // further lifecycle calls.
        isFragShow = !hidden;
        if(!hidden) {
            initData();
        }
    }

    @Override
    protected void initData() {
        // The dialog is shown before the token check. The request, whose success callback
        // dismisses the dialog, is sent only when isTokenExist returns true.
        showProgressDialog();
        if(isTokenExist()) {
            mPresenter.getServerOaInfo(Tools.getInstance().getUserToken());
        }
    }

    @Override
    public void getServerOaInfoSuccess(ServerOaInfoBean serverOaInfoBean) {
        super.getServerOaInfoSuccess(serverOaInfoBean);
        dismissProgressDialog();
        // On a null response the dialog is still dismissed, but every number keeps what it last
        // showed.
        if(serverOaInfoBean!=null){
            tv_oa_today_price.setText(serverOaInfoBean.getTodaymoney());
            tv_oa_month_price.setText(serverOaInfoBean.getMonthmoney());
            tv_oa_last_month_price.setText(serverOaInfoBean.getLastmonthmoney());
            // Concatenating with "" makes the stock count a String. If it is a number, setText
            // with an int argument would look it up as a string resource id instead of showing it.
            tv_oa_sales_surplus.setText(""+serverOaInfoBean.getStockcount());
            // The overall total goes into the sales-statistics view. tv_server_all_money is only a
            // click entry and gets no text here.
            tv_oa_sales_statistics.setText(serverOaInfoBean.getTotalmoney());
            tv_oa_within_withdraw.setText(serverOaInfoBean.getCashmoney());
            tv_oa_already_withdraw.setText(serverOaInfoBean.getCashedmoney());
        }
    }

    @Override
    protected void initListener() {
        tv_oa_operate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the agreement screen with type 4; MineFragment uses 3 for its agreement
                // entry.
                new EngineStartAct().startToAgreeemntAct(getActivity(), 4);
            }
        });

        tv_oa_today_sales.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The today-sales entry and tv_server_all_money open the same sales-record screen
                // and differ only in the int passed, 0 here and 1 there.
                new EngineStartAct().startToSalesRecordAct(getActivity(),0);
            }
        });

        tv_sales_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This entry is hidden for isoa "4" in initView, so only other roles can reach the
                // assistant screen from here.
                Intent intent = new Intent(getActivity(), AssistantActivity.class);
                startActivity(intent);
            }
        });

        tv_server_all_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new EngineStartAct().startToSalesRecordAct(getActivity(),1);
            }
        });

        tv_oa_now_withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WithDrawMoneyActivity.class);
                startActivity(intent);
            }
        });

        tv_oa_withdraw_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WithdrawRecordActivity.class);
                startActivity(intent);
            }
        });

        tv_server_statistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), StatisticsStudentActivity.class);
                startActivity(intent);
            }
        });

        tv_server_team.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TeamActivity.class);
                startActivity(intent);
            }
        });

        tv_server_expend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ExpandActivity.class);
                startActivity(intent);
            }
        });

        tv_server_material.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MaterialActivity.class);
                startActivity(intent);
            }
        });


    }

    @Override
    protected void initView(View view) {
        tv_server_type = view.findViewById(R.id.tv_server_type);
        tv_oa_operate = view.findViewById(R.id.tv_oa_operate);
        tv_oa_today_price = view.findViewById(R.id.tv_oa_today_price);
        tv_oa_today_sales = view.findViewById(R.id.tv_oa_today_sales);
        tv_oa_month_price = view.findViewById(R.id.tv_oa_month_price);
        tv_oa_last_month_price = view.findViewById(R.id.tv_oa_last_month_price);
        tv_server_all_money = view.findViewById(R.id.tv_server_all_money);
        tv_oa_sales_surplus = view.findViewById(R.id.tv_oa_sales_surplus);
        tv_oa_sales_statistics = view.findViewById(R.id.tv_oa_sales_statistics);
        tv_oa_within_withdraw = view.findViewById(R.id.tv_oa_within_withdraw);
        tv_oa_already_withdraw = view.findViewById(R.id.tv_oa_already_withdraw);
        tv_oa_now_withdraw = view.findViewById(R.id.tv_oa_now_withdraw);
        tv_oa_withdraw_record = view.findViewById(R.id.tv_oa_withdraw_record);

        tv_server_statistics = view.findViewById(R.id.tv_server_statistics);
        tv_server_team = view.findViewById(R.id.tv_server_team);
        tv_server_expend = view.findViewById(R.id.tv_server_expend);
        tv_server_material = view.findViewById(R.id.tv_server_material);
        tv_sales_count = view.findViewById(R.id.tv_sales_count);

        // isoa comes from the locally cached user bean and is fetched again for each branch. "3"
        // titles the page 服务商 and hides the team entry. "2" titles it 运营商 and keeps every entry.
        // "4" titles it 网销部专线 and hides three views. Any other value, null included, leaves the
        // title as the layout sets it and every entry visible.
        if("3".equals(Tools.getInstance().getUserBean(getActivity()).getIsoa())){
            tv_server_type.setText("服务商");
            tv_server_team.setVisibility(View.GONE);
        }else if("2".equals(Tools.getInstance().getUserBean(getActivity()).getIsoa())){
            tv_server_type.setText("运营商");
        }else if("4".equals(Tools.getInstance().getUserBean(getActivity()).getIsoa())){
            tv_server_type.setText("网销部专线");
            // Hiding the stock-count view does not stop getServerOaInfoSuccess from setting its
            // text; the value is just not seen.
            tv_oa_sales_surplus.setVisibility(View.GONE);
            tv_sales_count.setVisibility(View.GONE);
            tv_server_team.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_server_oa;
    }

    @Override
    protected boolean isInitData() {
        return true;
    }
}
