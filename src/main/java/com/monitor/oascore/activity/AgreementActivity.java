/*
 * Shows server-provided HTML chosen by the "type" extra. initIntentData reads the type, and
 * initData sets the title and sends the matching presenter request under a progress dialog.
 * getUserAgreementSuccess then renders the result in the WebView.
 */
package com.monitor.oascore.activity;

import android.webkit.WebView;
import android.widget.TextView;

import com.monitor.oascore.BaseImplActivity;
import com.monitor.oascore.R;
import com.monitor.oascore.bean.AgreementBean;
import com.monitor.oascore.utils.Tools;

/**
 * 协议页面：type 0--用户协议 1--隐私政策 3--关于我们 4--操作手册，内容由服务器返回
 */
public class AgreementActivity extends BaseImplActivity {
    private TextView tv_agreement_title;
    private WebView web_agreement;
    private int type;

    @Override
    public int getLayout() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void initIntentData() {
        // A missing extra defaults to 0, the user agreement.
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initView() {
        tv_agreement_title = findViewById(R.id.tv_agreement_title);
        web_agreement = findViewById(R.id.web_agreement);
    }

    @Override
    protected void initData() {
        String token = Tools.getInstance().getUserToken();
        showProgressDialog();
        // Any type other than 0, 1 or 3, such as 2 or 4, falls through to the operation manual
        // request.
        if (type == 0) {
            tv_agreement_title.setText("用户协议");
            mPresenter.getUserAgreement(token);
        } else if (type == 1) {
            tv_agreement_title.setText("隐私协议");
            mPresenter.getPrivateAgreement(token);
        } else if (type == 3) {
            tv_agreement_title.setText("关于我们");
            mPresenter.getAboutAgreement(token);
        } else {
            tv_agreement_title.setText("运营手册");
            mPresenter.getOperation(token);
        }
    }

    /**
     * GetPrivateAgreementSubscriber, GetAboutAgreementSubscriber and GetOperationSubscriber also
     * report through getUserAgreementSuccess.
     */
    @Override
    public void getUserAgreementSuccess(AgreementBean agreementBean) {
        super.getUserAgreementSuccess(agreementBean);
        dismissProgressDialog();
        if (agreementBean != null) {
            // With a null base URL and text/html in utf-8, the content string loads as an HTML
            // page; a null bean leaves the WebView empty but still closes the dialog.
            web_agreement.loadDataWithBaseURL(null, agreementBean.getContent(), "text/html", "utf-8", null);
        }
    }
}
