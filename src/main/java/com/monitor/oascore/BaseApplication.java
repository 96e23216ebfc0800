/*
 * Application object that prepares multidex, the blankj utility library, crash reporting and the
 * Dagger AppComponent, and keeps itself in a static field that BaseActivity reaches through
 * getInstance(). It tracks activities in three registries. mActivityList is filled and emptied by
 * BaseActivity, mChoiceActList is filled through addChoiceAct, and destroyMap is a static map
 * keyed by name. The exit methods finish the activities in these registries selectively or all at
 * once. It also holds static liveness-detection settings shared across screens.
 */
package com.monitor.oascore;

import android.app.Activity;
import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.blankj.utilcode.util.Utils;
import com.monitor.oascore.activity.LoginActivity;
import com.monitor.oascore.activity.SettingActivity;
import com.monitor.oascore.di.component.AppComponent;
import com.monitor.oascore.di.component.DaggerAppComponent;
import com.monitor.oascore.di.module.ApiModule;
import com.monitor.oascore.di.module.AppModule;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BaseApplication extends MultiDexApplication {

    /**
     * Set in onCreate; the static context is the application context and stays valid for the life
     * of the process.
     */
    public static BaseApplication instance;
    public static Context context;
    /**
     * Keyed by name, so adding a second activity under an existing name replaces the first one.
     */
    private static Map<String,Activity> destroyMap = new HashMap<>();

    AppComponent appComponent = null;

    public List<Activity> mActivityList = new LinkedList<>();
    public List<Activity> mChoiceActList = new LinkedList<>();

    public static BaseApplication getInstance() {
        // Returns the instance assigned in onCreate; a new object is only created if this is
        // called before that.
        if(instance==null){
            instance = new BaseApplication();
        }
        return instance;
    }

    public static List<LivenessTypeEnum> livenessList = new ArrayList<>();
    public static int qualityLevel = 0;
    public static boolean isLivenessRandom = true; // 是否活体随机
    public static boolean isOpenSound = true; // 是否打开声音
    public static boolean isActionLive = true; // 是否动作活体

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files before onCreate, so classes outside the main dex can
        // load.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        instance = this;

        Utils.init(this);   //初始化工具类

        initUtilsAndBugly();
        // Built after instance is set, and passes this application to AppModule.
        appComponent = DaggerAppComponent.builder()
                .apiModule(new ApiModule())
                .appModule(new AppModule(this))
                .build();
    }

    /*
    * 初始化工具类和腾讯的bugly
    * */
    public void initUtilsAndBugly(){
        Utils.init(this);   //初始化工具类
        //腾讯bugly
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public void addActivity(Activity activity) {
        mActivityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivityList.remove(activity);
    }

    public void addChoiceAct(Activity activity) {
        mChoiceActList.add(activity);
    }

    /**
     * Finishes every tracked activity except SettingActivity instances, leaving the settings
     * screen open.
     */
    public void exitOther() {
        for (Activity activity : mActivityList) {
            if (null != activity && !activity.getClass().equals(SettingActivity.class)) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes only LoginActivity instances; all other screens stay open.
     */
    public void exitOneKeyLogin() {
        for (Activity activity : mActivityList) {
            if (null != activity && activity.getClass().equals(LoginActivity.class)) {
                activity.finish();
            }
        }
    }

    public void exitAllActivity() {
        for (Activity activity : mActivityList) {
            if (null != activity) {
                activity.finish();
            }
        }
    }

    /**
     * Only covers activities added through addChoiceAct; nothing ever removes them from this list.
     */
    public void exitChoiceAllAct() {
        for (Activity activity : mChoiceActList) {
            if (null != activity) {
                activity.finish();
            }
        }
    }

    public void clearActList() {
        mActivityList.clear();
    }

    public static void addDestroyActivity(Activity activity, String activityName) {
        destroyMap.put(activityName,activity);
    }

    /**
     * Finishes each named activity but leaves them in the map; removeDestroyActivity or
     * clearDestroyActivity is needed to drop them.
     */
    public static void destroyAllActivity() {
        for (String key : destroyMap.keySet()) {
            destroyMap.get(key).finish();
        }
    }

    public static void removeDestroyActivity(String activityName) {
        destroyMap.remove(activityName);
    }

    public static void clearDestroyActivity() {
        if (destroyMap.size() > 0) {
            destroyMap.clear();
        }
    }

    /**
     * The finally block ends the process even if finishing an activity throws.
     */
    public void exit() {
        try {
            for (Activity activity : mActivityList) {
                if (null != activity) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }
}
