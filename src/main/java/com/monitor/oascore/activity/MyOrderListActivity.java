/*
 * Shows the user's orders filtered by one of three statuses chosen in a radio group. onCreate sets
 * the layout and calls initView, which wires the adapter and the radio listener and then clicks
 * the first button to select status 0. onResume calls initData, which requests orders for
 * currentType, and getMyOrderListSuccess replaces the list and toggles the empty view.
 */
package com.monitor.oascore.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import com.monitor.oascore.BaseImplActivity;
import com.monitor.oascore.R;
import com.monitor.oascore.adapter.OrderListItemAdapter;
import com.monitor.oascore.bean.MyOrderBean;
import com.monitor.oascore.bean.MyOrderParam;
import com.monitor.oascore.listener.OnItemSubClick;
import com.monitor.oascore.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单，按3种状态切换列表
 */
public class MyOrderListActivity extends BaseImplActivity {
    private RadioGroup rg_order;
    private RecyclerView rv_order_status_list;
    private OrderListItemAdapter orderListItemAdapter;
    /**
     * 0, 1 and 2 map to the rb_order_wait, rb_order_payed and rb_order_finish buttons and are sent
     * in MyOrderParam.
     */
    private int currentType;//当前类型
    private TextView tv_empty_order;
    private List<MyOrderBean> orderList = new ArrayList<>();
    private OnItemSubClick onItemClickCallback = new OnItemSubClick() {
        @Override
        public void onItemClick(int position) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_list);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads each time the screen returns to the front, always for the tab currently
        // selected.
        initData();
    }

    @Override
    protected void initData() {//页面加载时初始化内容
        showProgressDialog();
        mPresenter.getMyOrderList(Tools.getInstance().getUserToken(),new MyOrderParam(currentType));
    }

    @Override
    public void getMyOrderListSuccess(List<MyOrderBean> list) {
        super.getMyOrderListSuccess(list);
        dismissProgressDialog();
        // Clearing first means a null or empty reply leaves an empty list shown next to the empty
        // view, not stale orders.
        orderList.clear();//清空数据
        if(list != null && list.size() > 0){
            orderList.addAll(list);
            tv_empty_order.setVisibility(View.GONE);
        }else{
            tv_empty_order.setVisibility(View.VISIBLE);
        }
        orderListItemAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initView() {
        rg_order = findViewById(R.id.rg_order);
        rv_order_status_list = findViewById(R.id.rv_order_status_list);
        tv_empty_order = findViewById(R.id.tv_empty_order);

        orderListItemAdapter = new OrderListItemAdapter(this, orderList, onItemClickCallback);
        rv_order_status_list.setAdapter(orderListItemAdapter);

        rg_order.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Bolds only the checked button. The cast requires every child of the group to be
                // a RadioButton.
                for (int i = 0; i < rg_order.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) rg_order.getChildAt(i);
                    if (rb.isChecked()) {
                        rb.setTypeface(Typeface.DEFAULT_BOLD); //加粗字体
                    } else {
                        rb.setTypeface(Typeface.DEFAULT);
                    }
                }
                switch (checkedId) {
                    case R.id.rb_order_wait:
                        // currentType starts at 0, so the first-button click in initView sends no
                        // request here, and the first load comes from onResume. Tabs 1 and 2
                        // reload on every check change.
                        if (currentType != 0) {
                            currentType = 0;
                            initData();
                        }
                        break;
                    case R.id.rb_order_payed:
                        currentType = 1;
                        initData();
                        break;

                    case R.id.rb_order_finish:
                        currentType = 2;
                        initData();
                        break;
                    default:
                        break;
                }
            }
        });
        // Checks the first tab and fires the listener, which also applies its bold style.
        rg_order.getChildAt(0).performClick();

    }


    //用户订单
    @Override
    public int getLayout() {
        return R.layout.activity_my_order_list;
    }
}
