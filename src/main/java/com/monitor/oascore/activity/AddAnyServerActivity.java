/*
 * Screen that submits one member by student number through the injected presenter. initView binds
 * the input field and the confirm button, initListener wires the click, and requestSuccess ends
 * the flow.
 */
package com.monitor.oascore.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.monitor.oascore.BaseImplActivity;
import com.monitor.oascore.R;
import com.monitor.oascore.bean.AddServerParam;
import com.monitor.oascore.utils.Tools;

/**
 * 添加团队成员：填写成员学号，提交后返回团队列表
 */
public class AddAnyServerActivity extends BaseImplActivity {
    private EditText edit_add_server_stu_no;
    private TextView tv_add_server_confirm;

    @Override
    public int getLayout() {
        return R.layout.activity_add_any_server;
    }

    @Override
    protected void initView() {
        edit_add_server_stu_no = findViewById(R.id.edit_add_server_stu_no);
        tv_add_server_confirm = findViewById(R.id.tv_add_server_confirm);
    }

    @Override
    protected void initListener() {
        tv_add_server_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog opened here is closed in requestSuccess; the number is
                // trimmed, and an empty entry is still sent.
                showProgressDialog();
                mPresenter.addServer(Tools.getInstance().getUserToken(),
                        new AddServerParam(edit_add_server_stu_no.getText().toString().trim()));
            }
        });
    }

    @Override
    public void requestSuccess(String msg) {
        super.requestSuccess(msg);
        dismissProgressDialog();
        showToast(msg);
        // After toasting the server's message, the screen closes and returns to the previous one.
        finish();
    }
}
