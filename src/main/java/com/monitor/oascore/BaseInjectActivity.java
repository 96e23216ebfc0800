/*
 * Base Activity for screens that get a presenter by field injection and share image-viewing,
 * image-saving and WeChat video-sharing helpers. onCreate first runs the subclass's initInject and
 * initPresenter. It then caches the display size and, only when getInitWechat returns true,
 * creates and registers the WeChat API. super.onCreate is called last. getActivityComponent builds
 * the Dagger component that subclasses can inject from. The cached screenWidth and screenHeight
 * size the image dialog and the fallback bitmap used when saving, and onDestroy detaches the view
 * from mPresenter.
 */
package com.monitor.oascore;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.monitor.oascore.bean.BaseContract;
import com.monitor.oascore.di.component.ActivityComponent;
import com.monitor.oascore.di.component.DaggerActivityComponent;
import com.monitor.oascore.di.module.ActivityModule;
import com.monitor.oascore.listener.OnDialogClickListener;
import com.monitor.oascore.utils.Utility;
import com.monitor.oascore.view.TipsDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.inject.Inject;

/**
 * 注入Presenter的Activity基类
 **/
public abstract class BaseInjectActivity<T extends BaseContract.BasePresenter> extends BaseActivity implements BaseContract.BaseView {

    /**
     * Set by the subclass's initInject; onDestroy calls it unconditionally, so every subclass has
     * to leave it non-null.
     */
    @Inject
    protected T mPresenter;

    /**
     * Stays null unless getInitWechat returned true during onCreate; shareVedioToWechat needs it
     * set.
     */
    protected IWXAPI msgApi;

    /**
     * Pixel size of the display read once in onCreate, e.g. 1080 and 2340 on a 1080 x 2340 screen.
     */
    public int screenWidth;
    public int screenHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection and presenter setup run before super.onCreate, so mPresenter is already set
        // when BaseActivity's own onCreate runs.
        initInject();
        initPresenter();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        if (getInitWechat()) {
            // The same app id string creates the API object and registers it; the false argument
            // turns off the SDK's signature check.
            msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
            msgApi.registerApp("YOUR_WECHAT_APP_ID");
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * First step of onCreate, ahead of super.onCreate; it must assign mPresenter.
     */
    protected abstract void initInject();

    /**
     * Runs right after initInject, still before super.onCreate.
     */
    protected abstract void initPresenter();

    /**
     * Builds a new component on every call, linking the application-wide component with an
     * ActivityModule bound to this Activity.
     */
    protected ActivityComponent getActivityComponent() {
        return DaggerActivityComponent.builder()
                .appComponent(BaseApplication.getInstance().getAppComponent())
                .activityModule(new ActivityModule(this))
                .build();
    }

    /*需要微信分享的页面覆写返回true*/
    protected boolean getInitWechat() {
        // Default false leaves msgApi null, so sharing is off unless a subclass overrides this.
        return false;
    }

    @Override
    protected void onDestroy() {
        // Calls the presenter's detachView, the counterpart of BasePresenter.attachView, before
        // the superclass teardown.
        mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void stateMain() {
    }

    @Override
    public void showErrorMsg(int code, String msg) {
        // Closes any open progress dialog, then toasts msg; the numeric code is not used here.
        dismissProgressDialog();
        showToast(msg);
    }

    /**
     * 微信好友-视频
     **/
    public void shareVedioToWechat(String title, String videoUrl) {
        // The video is shared by URL, and the title doubles as the description.
        WXVideoObject video = new WXVideoObject();
        video.videoUrl = videoUrl;
        WXMediaMessage msg = new WXMediaMessage(video);
        msg.title = title;
        msg.description = title;
        // The thumbnail is the launcher icon, scaled with filtering to 150 x 150 pixels and then
        // encoded to bytes.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher), 150, 150, true);
        msg.thumbData = Utility.bmpToByteArray(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The epoch-millisecond suffix gives each request a distinct transaction string.
        req.transaction = "video" + System.currentTimeMillis();
        req.message = msg;
        // WXSceneSession sends to a single chat rather than moments; msgApi must have been created
        // in onCreate.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        msgApi.sendReq(req);
    }

    /**
     * 放大显示图片
     **/
    public void showImgDialog(int imgRes) {
        // Goes through the Drawable overload, so the dialog gets the full-width layout.
        showImgDialog(getResources().getDrawable(imgRes));
    }

    /*isLandscape: 横图铺满宽度，竖图限制高度*/
    public void showImgDialog(boolean isLandscape, int imgRes) {
        TipsDialog imgDialog = createImgDialog(getResources().getDrawable(imgRes));
        // Landscape images fill the screen width with wrapped height; portrait ones get wrapped
        // width and a height of four-fifths of the screen, e.g. 2340 * 4 / 5 = 1872 px with
        // integer division.
        if (isLandscape) {
            imgDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            imgDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, screenHeight * 4 / 5);
        }
        imgDialog.show();
    }

    public void showImgDialog(Drawable drawable) {
        TipsDialog imgDialog = createImgDialog(drawable);
        // Layout is set before show, so the first frame already has the full-width size.
        imgDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imgDialog.show();
    }

    private TipsDialog createImgDialog(Drawable drawable) {
        // Each call inflates a new dialog from dialog_show_img; tapping the image or pressing back
        // dismisses it.
        final TipsDialog imgDialog = TipsDialog.createTipsDialog(this, R.layout.dialog_show_img);
        ImageView img_dialog_show = imgDialog.findViewById(R.id.img_dialog_show);
        img_dialog_show.setImageDrawable(drawable);
        img_dialog_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgDialog.dismiss();
            }
        });
        imgDialog.setCancelable(true);
        return imgDialog;
    }

    /**
     * 保存图片到相册目录
     **/
    public void showSaveImgDialog(final String fileName, final int imgRes) {
        // Resolves the resource to a Drawable and reuses the confirm-then-save flow.
        showSaveImgUrlDialog(fileName, getResources().getDrawable(imgRes));
    }

    public void showSaveImgUrlDialog(final String fileName, final Drawable drawable) {
        // The image is saved only after the user confirms; cancelling does nothing.
        confirmNormalDialog("保存图片", "是否保存图片到相册？", "保存", true, new OnDialogClickListener() {
            @Override
            public void onDialogClick() {
                saveImgToPictures(fileName, drawable);
            }

            @Override
            public void onDialogCancel() {
            }
        });
    }

    private void saveImgToPictures(String fileName, Drawable drawable) {
        // A null drawable ends the call with no toast.
        if (drawable == null) {
            return;
        }
        Bitmap bitmap;
        // A BitmapDrawable's own bitmap is saved directly; any other drawable is rendered onto a
        // new ARGB_8888 bitmap.
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // A non-positive intrinsic size, such as the -1 a ColorDrawable reports, falls back to
            // screenWidth for both sides, e.g. a 1080 x 1080 bitmap.
            int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : screenWidth;
            int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : screenWidth;
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Bounds must be set before draw, because a drawable with its default empty bounds
            // paints nothing.
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
        }
        // Writes fileName.png into the app-specific external Pictures directory; an existing file
        // of that name is overwritten.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName + ".png");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            showToast("图片已保存至" + file.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
            showToast("图片保存失败");
        }
    }
}
