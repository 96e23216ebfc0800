/*
 * Displays one agency guide page in a WebView and reports the opened guide to the presenter.
 * initView enables scripts, DOM storage, autoplaying media and page-width layout, and installs a
 * chrome client that handles fullscreen video and new-window requests. It then loads guide_url
 * from the launching intent and shows a progress dialog while addAgencyGuide runs with guide_id;
 * requestSuccess closes that dialog.
 */
package com.monitor.oascore.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.monitor.oascore.BaseImplActivity;
import com.monitor.oascore.R;
import com.monitor.oascore.bean.AgentGuideParam;
import com.monitor.oascore.utils.Tools;

/**
 * 代理引导-详情
 */

public class AgencyGuideDetailActivity extends BaseImplActivity {

    private WebView web_agent_detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_agency_guide_detail;
    }

    @Override
    public void requestSuccess(String msg) {
        super.requestSuccess(msg);
        dismissProgressDialog();
    }

    @Override
    protected void initView() {
        web_agent_detail = findViewById(R.id.web_agent_detail);
        WebSettings settings = web_agent_detail.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false); // 允许视频自动播放
        settings.setUseWideViewPort(true); // 支持 viewport 设置
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        web_agent_detail.setWebChromeClient(new WebChromeClient() {
            // Non-null only while a fullscreen view is on screen; the next two fields hold the
            // orientation to restore and the callback to notify when that view goes away.
            private View mCustomView;
            private int mOriginalOrientation;
            private WebChromeClient.CustomViewCallback mCustomViewCallback;

            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                // A second fullscreen request while one is already showing is declined at once
                // through its own callback.
                if (mCustomView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                mCustomView = view;
                mCustomViewCallback = callback;
                // Saves the current orientation before forcing landscape so onHideCustomView can
                // put it back.
                mOriginalOrientation = getRequestedOrientation();
                FrameLayout decor = (FrameLayout) getWindow().getDecorView();
                // Adding to the decor view lays the player over the whole window, layout included,
                // at full size.
                decor.addView(mCustomView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            @Override
            public void onHideCustomView() {
                if (mCustomView == null) {
                    return;
                }
                FrameLayout decor = (FrameLayout) getWindow().getDecorView();
                decor.removeView(mCustomView);
                mCustomView = null;
                mCustomViewCallback.onCustomViewHidden();
                mCustomViewCallback = null;
                setRequestedOrientation(mOriginalOrientation);
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                WebView newWebView = new WebView(view.getContext());
                // Answers a page's request to open a window by handing a new WebView back through
                // the transport carried in resultMsg; sending the message completes the request,
                // and returning true tells WebView a window was supplied.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                return true;
            }
        });

        Intent intent = getIntent();
        String guide_url = intent.getStringExtra("guide_url");
        String guide_id = intent.getStringExtra("guide_id");

        web_agent_detail.loadUrl(guide_url);

        showProgressDialog();
        mPresenter.addAgencyGuide(Tools.getInstance().getUserToken(), new AgentGuideParam(guide_id));
    }

}
