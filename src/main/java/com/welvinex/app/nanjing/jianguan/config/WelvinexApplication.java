/*
 * Sets up the process at start: it stores the singleton, installs LocalExceptionHandler, sets the
 * default Realm configuration and schedules Baidu map SDK start-up three seconds later. It also
 * keeps a list of live activities, which BaseActivity adds to in onCreate and removes from in
 * onDestroy, so exit can finish them all before ending the process.
 */
package com.welvinex.app.nanjing.jianguan.config;

import android.app.Activity;
import android.app.Application;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;

import com.baidu.mapapi.SDKInitializer;
import com.welvinex.app.nanjing.jianguan.config.exception.LocalExceptionHandler;
import com.welvinex.app.nanjing.jianguan.data.RealmMigration;
import com.welvinex.app.nanjing.jianguan.receiver.BaiduSDKReceiver;
import com.welvinex.app.nanjing.jianguan.utils.LogUtil;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.LinkedList;
import java.util.List;

public class WelvinexApplication extends Application {

    private static WelvinexApplication mApplication;

    private List<Activity> mList = new LinkedList<>();

    /**
     * Null until onCreate assigns mApplication.
     */
    public static synchronized WelvinexApplication getInstance() {
        return mApplication;
    }

    /**
     * Created with the Application on the main thread, so message 1 runs on that thread's Looper.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 1:
                    //初始化地图SDK
                    SDKInitializer.initialize(WelvinexApplication.this);
                    //接入百度LBS定位服务，请在主工程的Application类中检查服务端返回的APIKEY
                    chkBDApiKey();
                    break;
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        mApplication = this;
        //初始化日志工具
        LogUtil.isDebug = true;
        //异常监听
        initCrashListen();
        //加载第三方SO
        loadSo();
        //数据库初始化
        initDb();
        //文件夹初始化
        initDir();
        //额外服务初始化
        initService();
    }

    /**
     * 异常监听处理
     */
    private void initCrashListen() {
        Thread.setDefaultUncaughtExceptionHandler(new LocalExceptionHandler(this));
    }

    /**
     * 加载SO文件
     */
    private void loadSo() {
    }

    /**
     * 数据文件初始化
     */
    private void initDb() {
        // Realm.init must come before building the configuration.
        Realm.init(this);
        RealmConfiguration realmConfiguration = new RealmConfiguration.Builder()
                .name(Constants.REALM_NAME)
                .schemaVersion(Constants.REALM_VERSION)
                .migration(new RealmMigration())
                .build();
        Realm.setDefaultConfiguration(realmConfiguration);
    }

    private void initDir() {
    }

    private void initService() {
        // Delays the map SDK start and the key check by 3000 ms through message 1.
        mHandler.sendEmptyMessageDelayed(1, 3000);
    }

    /**
     * 权限检测
     */
    public void chkBDApiKey() {
        LogUtil.d(Constants.TAG_BDLOC,"BaiDuLocation chkBDApiKey():----> ");
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction(SDKInitializer.SDK_BROADTCAST_ACTION_STRING_PERMISSION_CHECK_OK);
        iFilter.addAction(SDKInitializer.SDK_BROADTCAST_ACTION_STRING_PERMISSION_CHECK_ERROR);
        iFilter.addAction(SDKInitializer.SDK_BROADTCAST_ACTION_STRING_NETWORK_ERROR);
        BaiduSDKReceiver mReceiver = new BaiduSDKReceiver();
        // Each call registers a new BaiduSDKReceiver for the permission-ok, permission-error and
        // network-error broadcasts.
        registerReceiver(mReceiver, iFilter);
    }


    public void addActivity(Activity activity) {
        mList.add(activity);
    }

    public void removeActivity(Activity activity) {
        mList.remove(activity);
    }


    /**
     * The finally block runs System.exit(0) even if finishing an activity throws, so the process
     * always ends here.
     */
    public void exit() {
        try {
            for (Activity activity : mList) {
                if (activity != null) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            LogUtil.e("WelvinexApplication", "^^^^^ UnCatchedException to Exit App ^^^^^");
            System.exit(0);
        }
    }

}
