/*
 * Holds values shared across the app: the Realm name and version read by
 * WelvinexApplication.initDb, a log tag, the download directory, pie chart colors, the
 * FileProvider authority and the business success code.
 */
package com.welvinex.app.nanjing.jianguan.config;

import android.os.Environment;

import com.github.mikephil.charting.utils.ColorTemplate;

import java.io.File;

public class Constants {
    /** Realm数据库名称 */
    static final String REALM_NAME = "multiple.realm";
    /** Realm当前版本 */
    static final int REALM_VERSION = 1;
    public static String TAG_BDLOC = "BDLoc";
    /** 文件下载路径 */
    public static final String down_path = Environment.getExternalStorageDirectory().getPath()+
            File.separator+"download";
    /** 饼图颜色 */
    public static final int[] PIE_CHART_COLOR = {
            ColorTemplate.rgb("#28ce9c"),
            ColorTemplate.rgb("#497df7"),
            ColorTemplate.rgb("#f3d052")
    };

    /**
     * Must equal the provider authority declared in the manifest for FileProvider lookups to work.
     */
    public static final String FileProviderValue = "com.welvinex.app.nanjing.jianguan.fileprovider";
    /**
     * 网络请求成功 业务返回码
     */
    public static final String REQUEST_SUCCESS_CODE = "1000000";
}
