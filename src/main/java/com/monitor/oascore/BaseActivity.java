/*
 * Base screen for the app: each activity built on it gets its layout from getLayout(), then
 * setListener() and initWeight() run in that order, and it registers itself with BaseApplication
 * until onDestroy removes it. It also offers shared UI helpers: a bottom share popup, a two-button
 * confirm dialog, an update dialog that downloads an APK and then opens the system installer,
 * toasts, and a lazily built loading dialog. RxJava work started through addSubscription runs on
 * the io scheduler and delivers on the main thread. Those subscriptions are kept in one
 * CompositeDisposable, which onDestroy disposes so no callbacks reach a destroyed screen.
 */
package com.monitor.oascore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.PermissionUtils;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.monitor.oascore.download.DownLoadManager;
import com.monitor.oascore.download.ProgressUpdateListener;
import com.monitor.oascore.listener.OnDialogClickListener;
import com.monitor.oascore.listener.OnDialogDeriveListener;
import com.monitor.oascore.utils.Logger;
import com.monitor.oascore.utils.Tools;
import com.monitor.oascore.view.TipsDialog;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * <p/>
 * Activity基类
 **/
public abstract class BaseActivity extends RxAppCompatActivity {

    /**
     * Set to this in onCreate; backgroundAlpha, installApk and showProgressDialog read these, so
     * they only work after onCreate has run.
     */
    public Context context;
    public Activity activity;
    private String mPermissionTag;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("onCreate","savedInstanceState:"+savedInstanceState);
        // A non-null bundle means the system is recreating this activity from saved state, so the
        // app restarts at SplashActivity in a cleared task; this method still goes on to build
        // this screen.
        if (savedInstanceState != null) {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        // The content view is set before the hooks below so subclasses can look up views in
        // setListener and initWeight.
        setContentView(getLayout());
        activity = this;
        context = this;
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init(); //深色字。0.2f--沉浸栏透明度
        setListener();
        initWeight();
        // Registering here lets the exit helpers in BaseApplication finish this screen; onDestroy
        // unregisters it.
        BaseApplication.getInstance().addActivity(this);
    }

    public abstract int getLayout();

    public void setListener() {
    }

    protected void initWeight(){
    }

    /**
     * Returns true only if every permission in tag is granted, e.g. camera granted but storage
     * denied gives false.
     */
    public boolean hasPermissions(String[] tag) {
        // 先判断有没有权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Before Android M permissions are granted at install time, so no runtime check is
            // needed.
            return true;
        }
        boolean allGranted = PermissionUtils.isGranted(tag);
        return allGranted;
    }

    /**
     * 回调接口设置
     **/
    public void showSharePopup(View parent, final OnDialogDeriveListener listener) {
        // Dims the whole window to half opacity while the popup is open; the dismiss listener
        // below restores full opacity.
        backgroundAlpha(0.5f);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_public_share, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tv_share_wechat = view.findViewById(R.id.tv_share_wechat);
        TextView tv_share_wechat_friends = view.findViewById(R.id.tv_share_wechat_friends);
        ImageView img_share_pop_cancel = view.findViewById(R.id.img_share_pop_cancel);
        popupWindow.setTouchable(true);
        // Outside-touchable plus focusable lets a tap outside the popup or the back key dismiss
        // it, which also undims the window.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setClippingEnabled(false);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // Set after showAtLocation but still runs on every later dismiss, including those
        // triggered by the buttons below.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        img_share_pop_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        tv_share_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called before dismiss, so the popup is still visible while the
                // share action starts.
                listener.onDialogWechatClick();
                popupWindow.dismiss();
            }
        });
        tv_share_wechat_friends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDialogFriendClick();
                popupWindow.dismiss();
            }
        });
    }

    /**普通弹窗**/
    public void confirmNormalDialog(String title, String info, String certain, boolean showTitle, final OnDialogClickListener listener) {
        // Not cancelable (see below), so only the two buttons can close this dialog, and each one
        // dismisses it before calling back.
        final TipsDialog tipsSingleDialog = TipsDialog.createTipsDialog(this, R.layout.dialog_exist_btn_two);
        TextView tvMsgContent = tipsSingleDialog.findViewById(R.id.tv_dialog_exist_info2);
        TextView titleView = tipsSingleDialog.findViewById(R.id.tv_dialog_exist_title);
        // When showTitle is false the title view is hidden and the title argument is ignored.
        if (showTitle) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        tvMsgContent.setText(info);

        TextView btnCertain = tipsSingleDialog.findViewById(R.id.btn_exist_confirm);
        btnCertain.setText(certain);
        TextView btnCancel = tipsSingleDialog.findViewById(R.id.btn_exist_cancel);

        btnCertain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipsSingleDialog.dismiss();
                listener.onDialogClick();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipsSingleDialog.dismiss();
                listener.onDialogCancel();
            }
        });
        tipsSingleDialog.setCancelable(false);
        tipsSingleDialog.show();
    }

    /*
     * @title 版本更新提示框
     */
    public void confirmUpdateDialog(String url, String info, String certain, String cancel, final OnDialogClickListener listener) {
        // Confirm does not close this dialog; it turns it into a download progress view, and only
        // the cancel button dismisses it.
        final TipsDialog tipsSingleDialog = TipsDialog.createTipsDialog(this, R.layout.dialog_vertion_update);
        final TextView tvMsgContent = tipsSingleDialog.findViewById(R.id.tv_dialog_exist_info2);
        TextView titleView = tipsSingleDialog.findViewById(R.id.tv_dialog_exist_title);
        final ProgressBar progress_new_version = tipsSingleDialog.findViewById(R.id.progress_new_version);

        titleView.setText("版本更新");

        // A max of 100 matches the percentage the download listener reports, so progress 100 means
        // complete.
        progress_new_version.setMax(100);
        tvMsgContent.setText(info);
        final TextView btnCertain = tipsSingleDialog.findViewById(R.id.btn_exist_confirm);
        btnCertain.setText(certain);
        TextView btnCancel = tipsSingleDialog.findViewById(R.id.btn_exist_cancel);
        btnCancel.setText(cancel);

        btnCertain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvMsgContent.setVisibility(View.GONE);
                progress_new_version.setVisibility(View.VISIBLE);
                // Disabled so repeated taps cannot start parallel downloads into the same file;
                // callFailed re-enables it.
                btnCertain.setEnabled(false);
                // Saves to an apk folder in the app's own external files directory, always under
                // the same name, so any earlier download is deleted first.
                File appDir = new File(getExternalFilesDir("").getAbsolutePath() + "/apk");
                String filePath = appDir.getAbsolutePath() + "/ktf.apk";

                File file = new File(filePath);
                if (file.exists()) {
                    file.delete();
                }
                if (!appDir.exists()) {
                    appDir.mkdirs();
                }

                Logger.loge("目录存在否", appDir.exists() + "");

                DownLoadManager manager = new DownLoadManager(filePath);
                manager.downLoad(url, new ProgressUpdateListener() {
                    @Override
                    public void callCurProgress(int progress) {
                        Logger.loge("", "callCurProgress:" + progress);
                        progress_new_version.setProgress(progress);
                        // Install is triggered from the progress callback once it reports exactly
                        // 100; no other callback here starts it.
                        if (progress == 100) {
                            installApk(filePath);
                        }
                    }

                    @Override
                    public void getTotalValue(long total) {
                    }

                    @Override
                    public void callBackInstall() {
                    }

                    @Override
                    public void callFailed() {
                        // Failure is posted to the main thread before the views are touched, then
                        // the dialog goes back to its message state so the user can retry.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("下载失败");
                                tvMsgContent.setVisibility(View.VISIBLE);
                                progress_new_version.setVisibility(View.GONE);
                                btnCertain.setEnabled(true);
                            }
                        });
                    }
                });
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipsSingleDialog.dismiss();
                listener.onDialogCancel();
            }
        });
        tipsSingleDialog.setCancelable(false);
        tipsSingleDialog.show();
    }

    /*
     * 检测token 是否存在
     * */
    protected boolean isTokenExist() {
        // A null or empty token both count as missing and show a toast before returning false.
        if (TextUtils.isEmpty(Tools.getInstance().getUserToken())) {
            showToast("token为空");
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * These two take a View so layouts can bind them through android:onClick; both ignore the
     * view.
     */
    public void onBackPress(View view) {
        super.onBackPressed();
    }

    public void finishCurAct(View view) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        BaseApplication.getInstance().removeActivity(this);
        // Hiding the loading dialog here keeps it from outliving its window.
        dismissProgressDialog();
        // Disposing cancels every tracked subscription; a disposed CompositeDisposable also
        // disposes anything added to it afterwards.
        onUnsubscribe();
        if (this.mCompositeDisposable != null) {
            this.mCompositeDisposable.clear();
        }
        super.onDestroy();
    }

    public void installApk(String filepath) {
        File appfile = new File(filepath);
        Logger.loge("安装包存在否", appfile.exists() + "");
        // Returns quietly when the file is missing, e.g. if the download never wrote it.
        if (!appfile.exists()) {
            return;
        }
        Uri uri = Uri.fromFile(appfile);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(activity, "com.monitor.oascore.fileprovider", appfile);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                // Gives the installer read access to the content URI.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            }
            startActivity(intent);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void showToast(String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * 设置toast显示位置
     **/
    public void showToast(String msg, int gravity) {
        Toast toast;
        // A null or empty message becomes an empty toast instead of reaching makeText.
        if (!TextUtils.isEmpty(msg)) {
            toast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
        } else {
            toast = Toast.makeText(this, "", Toast.LENGTH_LONG);
        }
        // Gravity positions the toast with zero x and y offsets.
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    /**
     * 背景透明度转换
     **/
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, e.g. 0.5f half-dims it behind a popup
        // and 1f restores it.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 带有文字的loading弹窗
     **/
    private AppCompatDialog progressDialog;

    public void showProgressDialog() {
        showProgressDialog("加载中，请稍后.......");
    }

    public void showProgressDialog(String msg) {
        // Skips showing while the activity is finishing, since a dialog cannot be added to a
        // window that is going away.
        if (activity != null && !activity.isFinishing()) {
            if (progressDialog == null) {
                progressDialog = new AppCompatDialog(activity);
                progressDialog.setCancelable(false);
                progressDialog.setContentView(R.layout.progress_loading);

                TextView tv_progress_message = progressDialog.findViewById(R.id.tv_progress_message);
                ImageView iv_frame_loading = progressDialog.findViewById(R.id.iv_frame_loading); //通过gif进行加载
                Glide.with(this).asGif().load(R.drawable.loading).into(iv_frame_loading);
                if (!TextUtils.isEmpty(msg)) {
                    tv_progress_message.setText(msg);
                }
            }
            // Calling this while the dialog is already visible changes nothing.
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }

    public void dismissProgressDialog() {
        // Does nothing if the dialog was never built or is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    /**
     * Holds every subscription added below; onDestroy disposes it and then clears it.
     */
    public CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public <T> void addSubscription(Observable<T> observable, DisposableObserver<T> subscriber) {
        // The field is public and may have been set to null from outside, so it is rebuilt before
        // use.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        // Tracked before subscribing so the observer is already covered if the screen is destroyed
        // while the work is running.
        this.mCompositeDisposable.add(subscriber);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * For disposables the caller has already subscribed; they are only tracked so onDestroy can
     * dispose them.
     */
    public void addSubscription(Disposable d) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        this.mCompositeDisposable.add(d);
    }

    public void onUnsubscribe() {
        if (mCompositeDisposable != null) {
            this.mCompositeDisposable.dispose();
        }
    }

    /**
     * 转换星期
     */
    private String getDayOfWeek(int dayOfWeek) {
        // Numbering runs 1 = Sunday to 7 = Saturday; "周一" is the default, so 2 and any value
        // outside 1–7, such as 0, return it.
        String str = "周一";

        switch (dayOfWeek) {
            case 1: //周日
                str = "周日";
                break;
            case 2: //周一
                break;
            case 3: //周二
                str = "周二";
                break;
            case 4: //周三
                str = "周三";
                break;
            case 5: //周四
                str = "周四";
                break;
            case 6: //周五
                str = "周五";
                break;
            case 7: //周六
                str = "周六";
                break;

        }
        return str;
    }
}
