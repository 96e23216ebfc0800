/*
 * Shows a paged list of material items and shares a tapped item's image or video to WeChat
 * Moments, copying its text to the clipboard. initView wires the adapter and the refresh layout,
 * whose pull and load-more gestures set page and call initData; the presenter's reply arrives in
 * getMaterialListSuccess, which fills materialList. Tapping an item stores its URL and text in
 * curImgUrl and curContentStr, then getURLimage downloads the URL on a worker thread and posts the
 * result to handler. handler then goes through callShare to the image or video path, chosen by the
 * URL's suffix. msgApi must already be built in initIntentData before any share runs.
 */
package com.monitor.oascore.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.monitor.oascore.BaseImplActivity;
import com.monitor.oascore.R;
import com.monitor.oascore.adapter.MaterialItemAdapter;
import com.monitor.oascore.bean.MeterialBean;
import com.monitor.oascore.bean.MeterialListData;
import com.monitor.oascore.bean.PageParam;
import com.monitor.oascore.listener.OnItemSubClick;
import com.monitor.oascore.utils.Tools;
import com.monitor.oascore.utils.Utility;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * @method：素材广播列表
 */
public class MaterialActivity extends BaseImplActivity {
    private SmartRefreshLayout refreshLayout_expand;
    private RecyclerView rv_expand;
    private TextView tv_material_empty;
    private ConstraintLayout cst_material;
    private MaterialItemAdapter materialItemAdapter;
    private IWXAPI msgApi;
    /**
     * Both share paths scale the thumbnail to this square size, so a 600x300 image becomes a
     * 150x150 thumbnail with its aspect ratio stretched.
     */
    private static final int THUMB_SIZE = 150;
    private int mTargetScene = SendMessageToWX.Req.WXSceneSession;
    /**
     * Set by each item tap and read later by the share methods. A second tap before the first
     * download finishes overwrites it, so the share then uses the later item's URL.
     */
    private String curImgUrl;
    /**
     * Text of the tapped item, used both as the WeChat message description and as the clipboard
     * text.
     */
    private String curContentStr;
    /**
     * The adapter holds this same list instance, so it is changed in place and then followed by
     * notifyDataSetChanged, never reassigned.
     */
    private List<MeterialBean> materialList = new ArrayList<>();
    /**
     * The page to request next: pull-to-refresh resets it to 1, and load-more increments it before
     * calling initData.
     */
    private int page = 1;
    private int record_type;
    private OnItemSubClick onItemClickCallback = new OnItemSubClick() {
        @Override
        public void onItemClick(Object param, int pos) {
            // pos indexes materialList directly, so it must be a position in the list as currently
            // loaded.
            curImgUrl = materialList.get(pos).getImg();
            curContentStr = materialList.get(pos).getContent();//转发时文字描述
            getURLimage(materialList.get(pos).getImg());//获取网络视频/图片资源
        }

        @Override
        public void onItemClick(int pos) {
        }
    };

    @Override
    public int getLayout() {
        return R.layout.activity_material;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initIntentData() {//初始化页面获取参数
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");//向微信注册APPID
    }

    /**
     * The request runs only when a token exists. The dialog shows for the first load and load-more
     * (isManual true), not for pull-to-refresh, which has its own header animation.
     */
    @Override
    protected void initData(boolean isManual) {//页面加载时初始化内容
        if (isTokenExist()) {
            if (isManual) showProgressDialog();
            // The page value is read at call time, so callers set page before calling this.
            mPresenter.getMaterialList(Tools.getInstance().getUserToken(),new PageParam(page));
        }
    }

    /**
     * Page 1 replaces the list and later pages append to it. A null response or null data ends a
     * running refresh, or else ends load-more with no more data, leaving the list and the empty
     * view as they were.
     */
    @Override
    public void getMaterialListSuccess(MeterialListData response) {
        super.getMaterialListSuccess(response);
        dismissProgressDialog();//取消显示加载动画
        if (response == null || response.getData() == null) {
            if (refreshLayout_expand.isRefreshing()) {
                refreshLayout_expand.finishRefresh();
            } else {
                refreshLayout_expand.finishLoadMoreWithNoMoreData();
            }
        } else {
            // Only page 1 clears first. For example, with 20 items from pages 1 and 2, a refresh
            // sets page to 1, and a reply of 10 items leaves exactly 10.
            if (page == 1) {//第一页数据清空后加载
                if (materialList.size() > 0) materialList.clear();
            }
            materialList.addAll(response.getData());
            materialItemAdapter.notifyDataSetChanged();
            if (refreshLayout_expand.isRefreshing()) {//下拉刷新
                refreshLayout_expand.finishRefresh();
            } else {//上拉加载更多
                //判断是否还有更多数据
                if (response.getData() != null && response.getData().size() > 0) {
                    refreshLayout_expand.finishLoadMore();
                } else {
                    refreshLayout_expand.finishLoadMoreWithNoMoreData();
                }
            }

            // The empty view replaces the whole refresh layout, so the pull gesture is hidden
            // along with the list.
            if (materialList.size() == 0) {//无数据显示空布局视图
                refreshLayout_expand.setVisibility(View.GONE);
                tv_material_empty.setVisibility(View.VISIBLE);
            } else {
                refreshLayout_expand.setVisibility(View.VISIBLE);
                tv_material_empty.setVisibility(View.GONE);
            }
        }

    }


    @Override
    protected void initView() {//初始化view控件
        cst_material = findViewById(R.id.cst_material);
        refreshLayout_expand = findViewById(R.id.refreshLayout_expand);
        rv_expand = findViewById(R.id.rv_expand);
        tv_material_empty = findViewById(R.id.tv_material_empty);
        // Passes materialList itself, which ties the adapter to the list that
        // getMaterialListSuccess edits.
        materialItemAdapter = new MaterialItemAdapter(this, materialList, onItemClickCallback);
        rv_expand.setAdapter(materialItemAdapter);

        ClassicsHeader refreshHeader = new ClassicsHeader(this);
        refreshHeader.setAccentColor(getResources().getColor(R.color.refresh_header_accent));
        refreshHeader.setPrimaryColor(getResources().getColor(R.color.refresh_header));
        refreshLayout_expand.setRefreshHeader(refreshHeader);
        refreshLayout_expand.setEnableRefresh(true);
        // Load-more stays off until the list fills the screen, so a short first page does not
        // trigger page 2 at once.
        refreshLayout_expand.setEnableLoadMoreWhenContentNotFull(false);//是否在列表不满一页时候开启上拉加载功能
        ClassicsFooter classicsFooter = new ClassicsFooter(this);
        refreshLayout_expand.setRefreshFooter(classicsFooter);
        refreshLayout_expand.setOnRefreshListener(new OnRefreshListener() { // 下拉刷新
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 first makes getMaterialListSuccess clear the old items instead of
                // appending.
                page = 1;
                initData(false);
            }
        });
        refreshLayout_expand.setOnLoadMoreListener(new OnLoadMoreListener() {//加载更多
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request so the next page is fetched; true shows the
                // progress dialog.
                page++;
                initData(true);
            }
        });

    }

    //新建线程获取网络视频/图片资源
    public void getURLimage(final String url) {
        // The download runs on a worker thread and hands the bitmap to the main-thread handler.
        // For a video the bytes decode to no bitmap, so the video URL is sent without a thumbnail.
        showProgressDialog();
        Thread thread = new Thread(new Runnable() {
            // Held on the runnable and handed to the main thread through the message object.
            Bitmap bitmap = null;
            @Override
            public void run() {
                try {
                    URL uri = new URL(url);
                    HttpURLConnection con = (HttpURLConnection) uri.openConnection();
                    // The connection gives up after 6000 ms. On any exception the stack trace is
                    // printed, and the main thread dismisses the dialog and tells the user.
                    con.setConnectTimeout(6000);
                    con.setDoInput(true);
                    con.setUseCaches(false);
                    con.connect();
                    InputStream is = con.getInputStream();
                    bitmap = BitmapFactory.decodeStream(is);
                    is.close();
                    con.disconnect();
                    Message msg = new Message();
                    msg.obj = bitmap;
                    // The suffix test is case-sensitive: "a.png" gives what 0, while "a.mp4" and
                    // "a.JPG" give what 1 and go down the video path.
                    if(url.endsWith(".jpg") || url.endsWith(".png") || url.endsWith(".jpeg")){
                        msg.what = 0;
                    }else {
                        msg.what = 1;
                    }
                    // Sending to handler moves the result back to the main thread, where the
                    // dialog and share calls are made.
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showErrorMsg(0, "素材下载失败");
                        }
                    });
                }
            }
        });
        thread.start();
    }

    /**
     * Created as a field, so it is bound to the main thread's looper, and handleMessage runs
     * there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissProgressDialog();
            if (msg != null) {
                Bitmap bitmap = (Bitmap) msg.obj;
                // what 0 marks an image URL and anything else a video URL, as set in getURLimage.
                if(msg.what == 0){
                    callShare(bitmap,true);
                }else{
                    callShare(bitmap,false);
                }
            }
        }
    };

    //可进行图片或视频转发操作
    private void callShare(Bitmap bitmap,boolean isImage) {
        if(isImage){
            friendShare(bitmap);
        }else{
            // The video is shared by curImgUrl, the tapped item's URL; the bitmap serves only as
            // an optional thumbnail.
            friendVideoShare(bitmap,curImgUrl);
        }
    }

    //朋友圈-图片
    private void friendShare(Bitmap bitmap) {
        // The full bitmap goes into the image object, and a scaled copy is used as the thumbnail.
        WXImageObject imgObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.description = curContentStr;
        msg.mediaObject = imgObj;
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        msg.thumbData = Utility.bmpToByteArray(thumbBmp, true);  // 设置缩略图
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The "img" prefix plus the current time identifies this request.
        req.transaction = buildTransaction("img");
        req.message = msg;
        // Posts to Moments (the timeline scene) rather than a chat.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        msgApi.sendReq(req);

        //将内容复制到粘贴板上
        ClipboardManager cmb = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is copied after the request is sent, so the user can paste the description into
        // the post.
        cmb.setPrimaryClip(ClipData.newPlainText("快提分", curContentStr));
        showToast("内容已复制",Gravity.CENTER);
    }

    //朋友圈-视频
    private void friendVideoShare(Bitmap bitmap,String videoUrl) {
        // 初始化一个 WXVideoObject
        WXVideoObject video = new WXVideoObject();
        // The video is passed by URL, not by its bytes.
        video.videoUrl = videoUrl;
        WXMediaMessage msg = new WXMediaMessage(video);
        // 设置标签位
        msg.mediaTagName = "mediaTagName";
        msg.title = "快提分";
        msg.description = curContentStr;
        // A video URL usually decodes to no bitmap, and in that case the message goes out with no
        // thumbnail.
        if (bitmap != null) {
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
            msg.thumbData = Utility.bmpToByteArray(thumbBmp, true);
        }
        //创建发送的请求对象
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("video");  //用来唯一标示某次请求
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        //调用api接口发送数据到微信
        msgApi.sendReq(req);

        //将内容复制到粘贴板上
        ClipboardManager cmb = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("快提分", curContentStr));
        showToast("内容已复制",Gravity.CENTER);
    }

    //生成请求的唯一标识
    private String buildTransaction(final String type) {
        // Returns the type followed by the current time in milliseconds, such as "video" plus that
        // number; a null type gives the milliseconds alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
