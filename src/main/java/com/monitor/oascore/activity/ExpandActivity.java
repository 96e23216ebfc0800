/*
 * Shows the user's extension courses in two tabs, online and offline, and shares a chosen course
 * to WeChat through the WeChat Open SDK. Each tab click records the tab in save_tag_state,
 * restyles the two tab labels and asks the presenter for that tab's list; getExpandListSuccess
 * then refills expandList, which the adapter shows. Tapping a course opens a share popup whose two
 * buttons pick the course, build shareUrl and start either a chat share or a timeline share.
 * Online shares are sent at once, while offline shares first submit the link and are only sent
 * from requestSuccess, using the course and target saved in expandBean.
 */
package com.monitor.oascore.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.monitor.oascore.BaseImplActivity;
import com.monitor.oascore.R;
import com.monitor.oascore.adapter.ExpandTypeItemAdapter;
import com.monitor.oascore.bean.ExpandBean;
import com.monitor.oascore.bean.ExpandData;
import com.monitor.oascore.bean.SubmitOfflineParam;
import com.monitor.oascore.listener.OnDialogDeriveListener;
import com.monitor.oascore.listener.OnItemSubClick;
import com.monitor.oascore.utils.Logger;
import com.monitor.oascore.utils.Tools;
import com.monitor.oascore.utils.Utility;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class ExpandActivity extends BaseImplActivity {

    private LinearLayout linear_expand;
    private RecyclerView rv_expand;
    private TextView tv_expand_empty, tv_expand_online, tv_expand_offline;
    private ExpandTypeItemAdapter expandTypeItemAdapter;
    private List<ExpandData> expandList = new ArrayList<>();
    /**
     * Besides choosing the list request, this value picks the share link form and whether a share
     * is sent at once (0) or submitted first (1).
     */
    private int save_tag_state = 0; //0-在线课程，1-离线课程

    /**
     * Course picked in the share dialog; requestSuccess and both send methods read it, so it must
     * be set before any share or submit result arrives.
     */
    private ExpandBean expandBean;

    private IWXAPI msgApi;

    /**
     * Built in the dialog callbacks just before sharing; an offline link also carries the current
     * millisecond count, so two offline shares of one course get different links.
     */
    private String shareUrl;

    private final static int THUMB_SIZE = 150;
    /**
     * Chat scene used by invokeWechat; nothing here changes it, while invokeWechatFriend always
     * sends to the timeline scene instead.
     */
    private int mTargetScene = SendMessageToWX.Req.WXSceneSession;

    @Override
    public int getLayout() {
        return R.layout.activity_expand;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initIntentData() {
        // Both send methods call msgApi, so it has to be created and registered here before any
        // share can run.
        msgApi= WXAPIFactory.createWXAPI(ExpandActivity.this, "YOUR_WECHAT_APP_ID", false);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void initView() {
        linear_expand = findViewById(R.id.linear_expand);
        rv_expand = findViewById(R.id.rv_expand);
        tv_expand_empty = findViewById(R.id.tv_expand_empty);
        tv_expand_online = findViewById(R.id.tv_expand_online);
        tv_expand_offline = findViewById(R.id.tv_expand_offline);

        expandTypeItemAdapter = new ExpandTypeItemAdapter(this, expandList, onItemClickCallback);
        rv_expand.setAdapter(expandTypeItemAdapter);

        invokeOnline();
    }

    @Override
    protected void initData(boolean state) {
        // The dialog is closed in getExpandListSuccess; state true loads the online list via
        // getExpandList, false the offline list via getExpandList1.
        showProgressDialog();
        if (state) {
            mPresenter.getExpandList(Tools.getInstance().getUserToken());
        }else {
            mPresenter.getExpandList1(Tools.getInstance().getUserToken());
        }
    }

    @Override
    public void getExpandListSuccess(List<ExpandData> expandLists) {
        super.getExpandListSuccess(expandLists);
        dismissProgressDialog();
        // Rows are replaced, not appended, so switching tabs never mixes online and offline
        // courses in one list.
        if (expandList.size() > 0) {
            expandList.clear();
        }
        if (expandLists != null && expandLists.size() > 0) {
            expandList.addAll(expandLists);
            // The adapter is told the current tab only when rows arrive; an empty reply leaves the
            // old line type, but then there are no rows to draw.
            expandTypeItemAdapter.setLineType(save_tag_state);
        }

        expandTypeItemAdapter.notifyDataSetChanged();
        // An empty or null reply leaves expandList empty, which shows the empty label instead of
        // the list.
        if (expandList.size() > 0) {
            tv_expand_empty.setVisibility(View.GONE);
        }else {
            tv_expand_empty.setVisibility(View.VISIBLE);

        }
    }    /**
     * 微信分享
     */
    private void wechatShare(){
        // Online shares go to WeChat now; offline ones submit shareUrl first, and the chat send
        // happens later in requestSuccess.
        if (save_tag_state == 0) {
            invokeWechat();
        }else {
            submitOffline();
        }
        Logger.e("url", shareUrl + "");
    }

    /**
     * 微信朋友圈分享
     */
    private void friendShare(){
        // Same split as wechatShare, but the online case posts to the timeline.
        if (save_tag_state == 0) {
            invokeWechatFriend();
        }else {
            submitOffline();
        }
        Logger.e("url", shareUrl + "");
    }

    /**
     * Sends shareUrl with the user token; the progress dialog shown here is closed in
     * requestSuccess.
     */
    private void submitOffline(){
        showProgressDialog();
        SubmitOfflineParam submitOfflineParam = new SubmitOfflineParam(shareUrl);
        mPresenter.submitOffline(Tools.getInstance().getUserToken(), submitOfflineParam);
    }


    @Override
    public void requestSuccess(String requestResult) {
        super.requestSuccess(requestResult);
        dismissProgressDialog();
        // isWechat was set by the dialog button, so the delayed offline share still goes where the
        // user chose: true to a chat, false to the timeline.
        if (expandBean.isWechat()) {
            invokeWechat();
        }else {
            invokeWechatFriend();
        }
    }

    private void invokeWechat(){
        // Builds a webpage message for shareUrl, titled with the course name and described by its
        // brief, and sends it to mTargetScene.
        WXWebpageObject webPage = new WXWebpageObject();
        if (save_tag_state == 0) {
            webPage.webpageUrl = shareUrl;
        }else {
            webPage.webpageUrl = shareUrl;
        }

        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = expandBean.getName1();
        msg.description = expandBean.getBrief();

        // The launcher icon is scaled to a 150×150 thumbnail; the unscaled source is recycled once
        // the scaled copy exists, and only the copy becomes thumbData.
        Bitmap thumbBmp = BitmapFactory.decodeResource(getResources(),R.mipmap.ic_launcher);
        Bitmap thumbBmp1 = Bitmap.createScaledBitmap(thumbBmp, THUMB_SIZE, THUMB_SIZE, true);
        thumbBmp.recycle();
        msg.thumbData = Utility.bmpToByteArray(thumbBmp1, true);

        SendMessageToWX.Req req =new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = mTargetScene;
        msgApi.sendReq(req);
    }
    private void invokeWechatFriend(){
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = shareUrl;

        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = expandBean.getName1();
        msg.description = expandBean.getBrief();

        Bitmap thumbBmp = BitmapFactory.decodeResource(getResources(),R.mipmap.ic_launcher);
        Bitmap thumbBmp1 = Bitmap.createScaledBitmap(thumbBmp, THUMB_SIZE, THUMB_SIZE, true);
        thumbBmp.recycle();
        msg.thumbData = Utility.bmpToByteArray(thumbBmp1, true);

        SendMessageToWX.Req req =new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // Unlike invokeWechat, this send always targets the timeline scene.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        msgApi.sendReq(req);
    }

    private String buildTransaction(String type) {
        // Gives each request a distinct transaction id: type "webpage" at millisecond count 1234
        // yields "webpage1234", and a null type yields just "1234".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * groupPos picks the course group in expandList and pos the course inside it; both buttons
     * resolve the same course and differ only in the isWechat flag and the share method called.
     */
    private OnItemSubClick onItemClickCallback = new OnItemSubClick() {
        @Override
        public void onItemClick(final int groupPos, int pos, String type) {
            super.onItemClick(groupPos, pos, type);
            showSharePopup(linear_expand, new OnDialogDeriveListener() {
                @Override
                public void onDialogWechatClick() {
                    expandBean = expandList.get(groupPos).getCourse().get(pos);
                    expandBean.setWechat(true);
                    if (save_tag_state == 0) {
                        // The online link carries the user id and course id; the offline branch
                        // uses a different endpoint and adds randcode.
                        shareUrl = "https://www.app.example/api/wxktf/wxcode?userid="+Tools.getInstance().getUserBean(ExpandActivity.this).getUserid()+"&courseid="+expandBean.getCourse_id();
                    }else {
                        shareUrl = "https://www.app.example/api/wxktf/wxcode2?userid="+Tools.getInstance().getUserBean(ExpandActivity.this).getUserid()+"&courseid="+expandBean.getCourse_id()+"&randcode="+System.currentTimeMillis();
                    }
                    wechatShare();

                }

                @Override
                public void onDialogFriendClick() {
                    expandBean = expandList.get(groupPos).getCourse().get(pos);
                    expandBean.setWechat(false);
                    if (save_tag_state == 0) {
                        shareUrl = "https://www.app.example/api/wxktf/wxcode?userid="+Tools.getInstance().getUserBean(ExpandActivity.this).getUserid()+"&courseid="+expandBean.getCourse_id();
                    }else {
                        shareUrl = "https://www.app.example/api/wxktf/wxcode2?userid="+Tools.getInstance().getUserBean(ExpandActivity.this).getUserid()+"&courseid="+expandBean.getCourse_id()+"&randcode="+System.currentTimeMillis();
                    }
                    friendShare();
                }
            });
        }
    };

    @Override
    protected void initListener() {

        tv_expand_online.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invokeOnline();
            }
        });

        tv_expand_offline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tab state is set before initData so that getExpandListSuccess tags the returned
                // rows as offline.
                save_tag_state = 1;
                setActivateNoClick();
                initData(false);
            }
        });
    }

    /**
     * Also called from initView, so the screen opens on the online tab and loads its list at once.
     */
    private void invokeOnline(){
        save_tag_state = 0;
        setActivateClick();
        initData(true);
    }

    /**
     * Highlights the online tab and clears the offline one; setActivateNoClick does the reverse,
     * and a background resource of 0 removes the drawable.
     */
    private void setActivateClick(){
        tv_expand_online.setBackgroundResource(R.drawable.shape_rec_gradient_green00c_corner23);
        tv_expand_online.setTextColor(Color.parseColor("#F4F5F7"));

        tv_expand_offline.setBackgroundResource(0);
        tv_expand_offline.setTextColor(Color.parseColor("#76787A"));
    }
    private void setActivateNoClick(){
        tv_expand_online.setBackgroundResource(0);
        tv_expand_online.setTextColor(Color.parseColor("#76787A"));

        tv_expand_offline.setBackgroundResource(R.drawable.shape_rec_gradient_green00c_corner23);
        tv_expand_offline.setTextColor(Color.parseColor("#F4F5F7"));
    }

    @Override
    protected boolean isInitData() {
        return true;
    }
}
