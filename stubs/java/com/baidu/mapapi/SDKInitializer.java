/*
 * Stand-in for the Baidu map SDK's SDKInitializer, written for this project: the SDK is not
 * served, and its API key check cannot be done here, so initialize() always reports a failed check.
 */
package com.baidu.mapapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class SDKInitializer {

    public static final String SDK_BROADTCAST_ACTION_STRING_PERMISSION_CHECK_OK = "permission check ok";
    public static final String SDK_BROADTCAST_ACTION_STRING_PERMISSION_CHECK_ERROR = "permission check error";
    public static final String SDK_BROADTCAST_ACTION_STRING_NETWORK_ERROR = "network error";

    private SDKInitializer() {
    }

    /**
     * Broadcasts SDK_BROADTCAST_ACTION_STRING_PERMISSION_CHECK_ERROR on the application context.
     * The broadcast is posted to the main looper, so a receiver registered right after this call
     * (on the main thread) receives it.
     */
    public static void initialize(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context can not be null");
        }
        Context app = context.getApplicationContext();
        final Context target = app != null ? app : context;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.sendBroadcast(new Intent(SDK_BROADTCAST_ACTION_STRING_PERMISSION_CHECK_ERROR));
            }
        });
    }
}
