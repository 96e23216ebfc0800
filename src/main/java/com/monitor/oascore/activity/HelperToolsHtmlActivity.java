/*
 * Shows a web page or HTML text chosen by the htmlType extra, and can share the loaded page link
 * to a WeChat chat. onCreate sets the title and asks the presenter for data. Type 0 fetches a
 * record whose video URL is loaded directly and kept in htmlUrl. Types 1, 3 and 4 receive HTML
 * text that detectHtml unescapes and setWebDetail rewrites with jsoup before loading. The chrome
 * client handles fullscreen custom views and pop-up windows. onCreate uses textView70 right after
 * super.onCreate, so initView must already have assigned it by then.
 */
package com.monitor.oascore.activity;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.monitor.oascore.BaseImplActivity;
import com.monitor.oascore.R;
import com.monitor.oascore.bean.AgreementBean;
import com.monitor.oascore.bean.HelpCompanyInfoBean;
import com.monitor.oascore.bean.HelpCompanyInfoParam;
import com.monitor.oascore.utils.Tools;
import com.monitor.oascore.utils.Utility;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HelperToolsHtmlActivity extends BaseImplActivity {
    private TextView textView70;
    private WebView web_agreement_helper;
    private TextView textView75;
    private static final int THUMB_SIZE = 150;
    /**
     * Set only in the type 0 success callback; invokeWechat shares whatever value it holds.
     */
    private String htmlUrl;

    public int getLayout() {
        return R.layout.activity_helper_tools_html;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0 when absent, so a missing extra loads the trial lesson page. Type 2 and
        // unlisted values set no title and request nothing.
        int type = this.getIntent().getIntExtra("htmlType", 0);
        if (type == 0) {
            this.textView70.setText("试听课展示");
            // "stk" is passed as the request code in HelpCompanyInfoParam, and the reply is
            // handled in getHelpCompanyInfoSuccess.
            this.getInitData("stk");
        } else if (type == 1) {
            this.textView70.setText("隐私协议");
            // Unlike getInitData, this path shows no progress dialog.
            this.mPresenter.getPrivateAgreement(Tools.getInstance().getUserToken());
        } else if (type == 3) {
            this.textView70.setText("关于我们");
            this.mPresenter.getAboutAgreement(Tools.getInstance().getUserToken());
        } else if (type == 4) {
            this.textView70.setText("运营手册");
            this.mPresenter.getOperation(Tools.getInstance().getUserToken());
        }

    }

    protected void initView() {
        this.textView70 = this.findViewById(R.id.textView70);
        this.textView75 = this.findViewById(R.id.textView75);
        this.web_agreement_helper = this.findViewById(R.id.web_agreement_helper);
        WebSettings webSettings = this.web_agreement_helper.getSettings();
        // JavaScript and DOM storage are enabled so page scripts run. Media may start without a
        // tap, and wide viewport with overview mode fits wide pages to the screen width.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        this.web_agreement_helper.setWebChromeClient(new WebChromeClient() {
            // State for the single custom view allowed at a time; mOriginalOrientation keeps the
            // requested orientation to restore on hide.
            private View mCustomView;
            private CustomViewCallback mCustomViewCallback;
            private int mOriginalOrientation;

            // New windows are handed to a detached WebView that is never shown
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                WebView newWebView = new WebView(view.getContext());
                ((WebView.WebViewTransport)resultMsg.obj).setWebView(newWebView);
                resultMsg.sendToTarget();
                // Returning true reports that the new window was supplied through resultMsg.
                return true;
            }

            public void onShowCustomView(View view, CustomViewCallback callback) {
                // A second show while one is active is refused by telling the caller its view is
                // already hidden.
                if (this.mCustomView != null) {
                    callback.onCustomViewHidden();
                } else {
                    this.mCustomView = view;
                    this.mCustomViewCallback = callback;
                    this.mOriginalOrientation = HelperToolsHtmlActivity.this.getRequestedOrientation();
                    FrameLayout decor = (FrameLayout)HelperToolsHtmlActivity.this.getWindow().getDecorView();
                    // The view covers the whole decor view.
                    decor.addView(this.mCustomView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    // Landscape is forced while the custom view is shown.
                    HelperToolsHtmlActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }

            public void onHideCustomView() {
                // Does nothing unless a view is showing, so repeated hide calls have no effect.
                if (this.mCustomView != null) {
                    FrameLayout decor = (FrameLayout)HelperToolsHtmlActivity.this.getWindow().getDecorView();
                    decor.removeView(this.mCustomView);
                    this.mCustomView = null;
                    // The callback is told after the view leaves the decor view, then orientation
                    // returns to what it was before the show.
                    this.mCustomViewCallback.onCustomViewHidden();
                    this.mCustomViewCallback = null;
                    HelperToolsHtmlActivity.this.setRequestedOrientation(this.mOriginalOrientation);
                }
            }
        });
    }

    protected void getInitData(String code) {
        // The dialog is closed again in getHelpCompanyInfoSuccess.
        this.showProgressDialog();
        this.mPresenter.getHelpCompanyInfo(Tools.getInstance().getUserToken(), new HelpCompanyInfoParam(code));
    }

    protected void initListener() {
        this.textView75.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                HelperToolsHtmlActivity.this.invokeWechat();
            }
        });
    }

    public void getHelpCompanyInfoSuccess(HelpCompanyInfoBean result) {
        // The dialog is dismissed even when result is null or has no video; then the WebView keeps
        // its previous content and htmlUrl is unchanged.
        super.getHelpCompanyInfoSuccess(result);
        this.dismissProgressDialog();
        if (result != null && !TextUtils.isEmpty(result.getVideo())) {
            this.htmlUrl = result.getVideo();
            this.web_agreement_helper.loadUrl(this.htmlUrl);
        }
    }

    // Types 1, 3 and 4 get their page text here and show it through setWebDetail.
    public void getUserAgreementSuccess(AgreementBean agreementBean) {
        super.getUserAgreementSuccess(agreementBean);
        // A null bean loads nothing and leaves the WebView as it was.
        if (agreementBean != null) {
            this.setWebDetail(agreementBean.getContent());
        }
    }

    /**
     * Builds a webpage share message around htmlUrl with a fixed title and description, and sends
     * it through msgApi.
     */
    private void invokeWechat() {
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = this.htmlUrl;
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = "试听课";
        msg.description = "试听课";
        // The thumbnail is the launcher icon scaled to 150 by 150.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher), THUMB_SIZE, THUMB_SIZE, true);
        msg.thumbData = Utility.bmpToByteArray(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Tags the request, e.g. "webpage" followed by the current millisecond count.
        req.transaction = this.buildTransaction("webpage");
        req.message = msg;
        // This sends to a WeChat chat session rather than to moments.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        msgApi.sendReq(req);
    }

    /**
     * Overrides the BaseImplActivity method with a constant true.
     */
    protected boolean getInitWechat() {
        return true;
    }

    private String buildTransaction(String type) {
        // A null type gives the bare millisecond count; otherwise the type is prefixed to it.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private void setWebDetail(String html) {
        // Entities are decoded first, so escaped markup becomes real tags before jsoup parses it.
        html = this.detectHtml(html);
        Document document;
        // If "&lt;" is still present, Html.fromHtml decodes the entities and drops the tags it
        // parses. jsoup then parses the resulting plain text as markup.
        if (html.contains("&lt;")) {
            document = Jsoup.parse(Html.fromHtml(html).toString());
        } else {
            document = Jsoup.parse(html);
        }

        // Each img and video gets full width and automatic height, both as attributes and as
        // inline style, so media scales to the WebView width.
        Elements elementMedia = document.getElementsByTag("img");
        Elements elementVideo = document.getElementsByTag("video");
        if (elementMedia.size() != 0) {
            for (Element media : elementMedia) {
                media.attr("width", "100%");
                media.attr("height", "auto");
                media.attr("style", "width:100%;height:auto");
            }
        }

        if (elementVideo.size() != 0) {
            for (Element media : elementVideo) {
                media.attr("width", "100%");
                media.attr("height", "auto");
                media.attr("style", "width:100%;height:auto");
            }
        }

        // With a null base URL, relative links and images in the content resolve against
        // about:blank.
        String content = document.toString();
        this.web_agreement_helper.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }

    /**
     * html must not be null. "&amp;" is replaced first, so double-escaped markup is reduced in one
     * call: "&amp;lt;p&amp;gt;" becomes "&lt;p&gt;" and then "<p>".
     */
    private String detectHtml(String html) {
        if (html.contains("&amp;")) {
            html = html.replace("&amp;", "&");
        }

        if (html.contains("&lt;")) {
            html = html.replace("&lt;", "<");
        }

        if (html.contains("&#39;")) {
            html = html.replace("&#39;", "'");
        }

        if (html.contains("&gt;")) {
            html = html.replace("&gt;", ">");
        }

        // "&nbsp;" becomes a plain space, so non-breaking spacing is lost.
        if (html.contains("&nbsp;")) {
            html = html.replace("&nbsp;", " ");
        }

        if (html.contains("&amp;nbsp;")) {
            html = html.replace("&amp;nbsp;", " ");
        }

        return html;
    }
}
