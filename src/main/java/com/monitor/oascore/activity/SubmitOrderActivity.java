/*
 * Shows an order summary with address, phone and price, either for a new order built from a course
 * id and coupon flag or for an existing order passed in from the order list. onCreate sets the
 * layout and creates and registers a WeChat API instance. It then calls initView, initListener and
 * initData in that order; initData writes into the views that initView looks up, so it must run
 * after initView. An address chosen on another screen comes back through onActivityResult, and
 * requestSuccess closes the dialog and finishes the activity.
 */
package com.monitor.oascore.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.monitor.oascore.BaseImplActivity;
import com.monitor.oascore.R;
import com.monitor.oascore.bean.MyOrderBean;
import com.monitor.oascore.utils.Utility;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class SubmitOrderActivity extends BaseImplActivity {
    private TextView tv_submit_order_address;
    private TextView tv_submit_order_phone;
    private ConstraintLayout cst_order_item;
    private TextView tv_order_detail_id;
    private TextView tv_order_detail_time;
    private ConstraintLayout cst_submit_order;
    private TextView tv_submit_order_price;
    private IWXAPI msgApi;
    private String courseID;
    private boolean isCoupon;
    private String name;
    private String phone;
    private String address;
    private int isOrderListAct;
    private MyOrderBean myOrderBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_order);
        // 微信支付
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        // 初始化
        initView();
        initListener();
        initData();
    }

    @Override
    protected void initData() {
        // 数据
        Intent intent = getIntent();
        // -1 means the extra is absent, which is the new-order case; any other value, 0 included,
        // takes the existing-order branch.
        isOrderListAct = intent.getIntExtra("isOrderListAct", -1);
        if (isOrderListAct == -1) {
            // 不是从订单列表进来
            cst_order_item.setVisibility(View.GONE);
            courseID = intent.getStringExtra("courseID");
            isCoupon = intent.getBooleanExtra("isCoupon", false);
        } else {
            // This branch dereferences the bean directly, so any caller that sends isOrderListAct
            // must also send the "MyOrderBean" extra.
            myOrderBean = (MyOrderBean) intent.getSerializableExtra("MyOrderBean");
            cst_order_item.setVisibility(View.VISIBLE);
            tv_submit_order_price.setText(myOrderBean.getMoney());
            tv_order_detail_id.setText(myOrderBean.getOrderid());
            tv_order_detail_time.setText(Utility.String2Date(myOrderBean.getAdd_time()));
            tv_submit_order_address.setText(myOrderBean.getAddress());
            tv_submit_order_phone.setText(myOrderBean.getName() + "  " + myOrderBean.getMobile());
        }
    }

    @Override
    public void requestSuccess(String data) {
        // Any request reported through this callback ends the screen once it succeeds.
        super.requestSuccess(data);
        dismissProgressDialog();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 262 with RESULT_OK is handled, so a cancelled pick keeps the previous
        // address and phone.
        if (requestCode == 262 && resultCode == Activity.RESULT_OK) {
            // 获取回调的数据
            name = data.getStringExtra("name");
            phone = data.getStringExtra("phone");
            // The two parts are joined with no separator, e.g. "Main St" and "No. 5" become "Main
            // StNo. 5".
            address = data.getStringExtra("address") + data.getStringExtra("subAddress");
            tv_submit_order_address.setText(address);
            tv_submit_order_phone.setText(name + "  " + phone);
        }
    }

    @Override
    protected void initView() {
        tv_submit_order_address = findViewById(R.id.tv_submit_order_address);
        tv_submit_order_phone = findViewById(R.id.tv_submit_order_phone);
        cst_order_item = findViewById(R.id.cst_order_item);
        tv_order_detail_id = findViewById(R.id.tv_order_detail_id);
        tv_order_detail_time = findViewById(R.id.tv_order_detail_time);
        cst_submit_order = findViewById(R.id.cst_submit_order);
        tv_submit_order_price = findViewById(R.id.tv_submit_order_price);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_submit_order;
    }
}
