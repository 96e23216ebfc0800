/*
 * WeChat login screen that also collects the device's province, city and district for the login
 * request. onCreate starts location: if neither location permission is granted it asks for them,
 * otherwise it requests network updates whose listener reverse-geocodes a fix into the three
 * fields. Tapping the WeChat card, once the agreement box is checked, sends a WeChat auth request.
 * On each onResume, if Tools reports login type 1 and a stored openid, the WeChat profile and
 * URL-encoded location are sent to the presenter's login. loginSuccess then routes to phone
 * binding or the main screen. Location only reaches the request if a fix arrived first; otherwise
 * empty strings are sent.
 */
package com.monitor.oascore.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import com.monitor.oascore.BaseImplActivity;
import com.monitor.oascore.R;
import com.monitor.oascore.bean.BasicRequestPresenter;
import com.monitor.oascore.bean.LoginParam;
import com.monitor.oascore.bean.UserBean;
import com.monitor.oascore.bean.WechatBean;
import com.monitor.oascore.listener.OnDialogClickListener;
import com.monitor.oascore.utils.EngineStartAct;
import com.monitor.oascore.utils.Logger;
import com.monitor.oascore.utils.Tools;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LoginActivity extends BaseImplActivity {
    private CardView cardView1;//微信登录
    private TextView tv_login_other;//其他方式登录
    private IWXAPI msgApi;
    private CheckBox checkbox_login_wechat;
    private TextView tv_check_wechat_content;

    /**
     * False on the first initLocalLocation call, which checks permissions; later calls, such as
     * after a grant, skip the check and request updates directly.
     */
    private boolean isCheckPermission;
    private LocationManager locationManager;//声明地理位置管理器变量
    /**
     * Requested together under request code 295, which onRequestPermissionsResult checks.
     */
    private String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};//需要的动态权限集合

    private String province;
    private String city;
    private String district;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Location starts at creation so a fix can arrive before the user returns from WeChat.
        initLocalLocation();//定位
    }

    @Override
    protected void initIntentData() {
        // Creates the WeChat API object and registers the app with the same id.
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void onResume() {
        super.onResume();
        WechatBean bean=Tools.getInstance().getWechatBean();
        Logger.e("Login--onResume:"+Tools.getInstance().getLoginType()+"|openid:"+bean.getOpenid());
        // Login proceeds only for login type 1 with a non-empty openid; the type is reset to 0
        // first so a later onResume does not send the login again.
        if(Tools.getInstance().getLoginType()==1&&!TextUtils.isEmpty(bean.getOpenid())){
            Tools.getInstance().setLoginType(0);
                try {
                    showProgressDialog();
                    Map<String,String> params=new HashMap<>();
                    params.put("APPTYPE","android");
                    // Null or empty location fields are sent as ""; others are URL-encoded as
                    // UTF-8, and URLEncoder.encode's checked exception is why this block sits in
                    // try/catch.
                    params.put("PROVINCE", TextUtils.isEmpty(province)?"":URLEncoder.encode(province,"utf-8"));
                    params.put("CITY",TextUtils.isEmpty(city)?"":URLEncoder.encode(city,"utf-8"));
                    params.put("DISTRICT",TextUtils.isEmpty(district)?"":URLEncoder.encode(district,"utf-8"));
                    Logger.e("province:"+province+"|city:"+city+"|district:"+district);
                    ((BasicRequestPresenter) mPresenter).login(params,new LoginParam(bean.getOpenid(),bean.getWechatNickName(),
                            bean.getHeadimgurl(),bean.getSex(),bean.getUnionid()));

                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    @Override
    public void loginSuccess(UserBean userBean) {
        super.loginSuccess(userBean);
        dismissProgressDialog();
        // A null user only dismisses the dialog and leaves this screen open.
        if(userBean!=null){
            Tools.getInstance().loginSuccess(this,userBean);
            // An empty or null mobile means no bound phone, so the user goes to OtherLoginActivity
            // with isBind true; both branches finish this screen so Back does not return to it.
            if(TextUtils.isEmpty(userBean.getMobile())){
                //跳转到绑定手机号页面
                Intent intent=new Intent(this,OtherLoginActivity.class);
                intent.putExtra("isBind",true);
                startActivity(intent);
                finish();
            }else{
                //跳转主页
                Intent intent=new Intent(this,MainActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    protected void initListener() {
        cardView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The privacy policy and user agreement checkbox must be ticked before any auth
                // request is sent.
                if(!checkbox_login_wechat.isChecked()){
                    showToast("请勾选同意隐私政策和用户协议",Gravity.CENTER);
                    return;
                }
                final SendAuth.Req req = new SendAuth.Req();
                // snsapi_userinfo asks WeChat for access to the user's profile, which the later
                // login sends as nickname, avatar, sex and unionid.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                msgApi.sendReq(req);
            }
        });
        tv_login_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching to another login method finishes this screen.
                Intent intent=new Intent(LoginActivity.this,OtherLoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }
    private void initLocalLocation() {
        //判断是否已经赋予权限
        if(!isCheckPermission) {
            isCheckPermission=true;
            // Permission is requested only when both fine and coarse are denied; either one
            // granted goes straight to location updates.
            if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED)
            ) {//没有权限
                //申请权限
                ActivityCompat.requestPermissions(this, permissions, 295);
            } else {
                showProgressDialog();
                locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                // Uses the network provider with at least 60000 ms and 1 m between updates until
                // the screen is destroyed. The listener dismisses the dialog shown above.
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 1, listener);
            }
        }else{
            // Reached on a repeat call, e.g. from onRequestPermissionsResult after a grant,
            // without checking permissions again.
            showProgressDialog();
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 1, listener);
        }
    }

    LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // A fix is reverse-geocoded to one address whose admin area, locality and sub-locality
            // become province, city and district; any of them may be null, which onResume sends as
            // "".
            if(location != null){
                double lng = location.getLongitude();
                double lat = location.getLatitude();
                Logger.loge("TAG", "longitude = " + lng);
                Logger.loge("TAG", "latitude = " + lat);

                try {
                    Geocoder mGeocoder = new Geocoder(LoginActivity.this, Locale.getDefault());//地址解析器
                    // Geocoder.getFromLocation can throw, e.g. IOException when no geocoding
                    // backend answers; the catch keeps the old field values.
                    List<Address> mAddresses = mGeocoder.getFromLocation(lat, lng, 1);
                    if(mAddresses!=null && mAddresses.size()>0){
                        Address mAddress = mAddresses.get(0);
                        Logger.loge("地理位置",""+mAddress.getAdminArea()+"|"+mAddress.getLocality()+"|"+
                                mAddress.getPostalCode()+"|"+mAddress.getCountryName()+"|"+mAddress.getCountryCode()+"|"+
                                mAddress.getSubLocality()+"|"+mAddress.getPostalCode()+"|"+mAddress.getCountryCode()+"|"+mAddress.getFeatureName());
                        LoginActivity.this.province=mAddress.getAdminArea();
                        LoginActivity.this.city=mAddress.getLocality();
                        LoginActivity.this.district=mAddress.getSubLocality();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }finally {
                    // The progress dialog shown before requesting updates is dismissed whether or
                    // not geocoding succeeded.
                    dismissProgressDialog();
                }
            }else{
                // No location: if the system location mode is off, the system location settings
                // screen is opened so the user can turn it on.
                dismissProgressDialog();
                if(!isLocationEnabled()){
                    Intent i = new Intent();
                    i.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(i);
                }
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {
            // Called at once when the provider is off as updates are requested: no location will
            // come, so this is handled as a null location.
            onLocationChanged((Location) null);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops updates so the listener, which refers to this activity, is not called after
        // destruction.
        if (locationManager != null) locationManager.removeUpdates(listener);
    }

    /**
     * 跳转到权限设置界面
     */
    private void goSetPermission() {
        // Dialog whose confirm button opens this app's system details page, where the location
        // permission can be granted by hand.
        confirmNormalDialog("温馨提示", "您需要开通定位权限进行激活", "去开启",true, new OnDialogClickListener() {
            @Override
            public void onDialogClick() {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The package URI makes the settings screen show this app rather than the general
                // list.
                Uri uri = Uri.fromParts("package", getPackageName(),null);
                intent.setData(uri);
                startActivity(intent);
            }

            @Override
            public void onDialogCancel() {

            }
        });
    }
    /**
     * Reads the system location mode; a missing setting is treated as location off.
     */
    public boolean isLocationEnabled() {
        int locationMode = 0;
        try {
            locationMode = Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE);
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which belongs to ACCESS_COARSE_LOCATION, the first
        // entry of the requested array; on a grant initLocalLocation runs again and, with the flag
        // now set, requests updates.
        if(requestCode == 295 && grantResults.length >0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            initLocalLocation();
        }
    }
    private void initAgreementContent() {
        // The four strings are appended in order, and the span offsets below are computed from
        // their lengths.
        String one = "登录即代表您已阅读并同意";

        String two = "《用户协议》";

        String three = "与";

        String four = "《隐私协议》";
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        spanBuilder.append(one).append(two).append(three).append(four);

        ClickableSpan userAgeement = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                TextView tv = (TextView) widget;
                // A transparent highlight hides the colour a TextView shows while a link is
                // pressed.
                tv.setHighlightColor(getResources().getColor(R.color.transparent));
                // Argument 0 opens the user agreement; the privacy span below passes 1.
                new EngineStartAct().startToAgreeemntAct(LoginActivity.this,0);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#F5ECC8"));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan Privacy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                TextView tv = (TextView) widget;
                tv.setHighlightColor(getResources().getColor(R.color.transparent));
                new EngineStartAct().startToAgreeemntAct(LoginActivity.this,1);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#F5ECC8"));
                ds.setUnderlineText(false);
            }
        };
        // The user agreement span covers only the second string: with 12 characters in one and 6
        // in two, it spans 12 to 18, and the privacy span 19 to 25.
        spanBuilder.setSpan(userAgeement, one.length(), one.length() + two.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanBuilder.setSpan(Privacy, one.length() + two.length() + three.length() , one.length() + two.length() + three.length() + four.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what makes the TextView deliver taps to the clickable spans.
        tv_check_wechat_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_check_wechat_content.setText(spanBuilder);
    }
    @Override
    protected void initView() {
        cardView1=findViewById(R.id.cardView1);
        tv_login_other=findViewById(R.id.tv_login_other);
        checkbox_login_wechat=findViewById(R.id.checkbox_login_wechat);
        tv_check_wechat_content=findViewById(R.id.tv_check_wechat_content);
        initAgreementContent();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_wechat_login;
    }
}
