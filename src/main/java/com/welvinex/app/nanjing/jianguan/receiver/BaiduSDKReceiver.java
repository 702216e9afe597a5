/*
 * Logs the results the location SDK broadcasts, by matching the intent action against three fixed
 * strings. A failed API key check and a network error are logged as errors; a passed key check is
 * logged at debug level.
 */
package com.welvinex.app.nanjing.jianguan.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welvinex.app.nanjing.jianguan.config.Constants;
import com.welvinex.app.nanjing.jianguan.utils.LogUtil;

public class BaiduSDKReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        LogUtil.d(Constants.TAG_BDLOC,"action = " + action);

        // An action matching none of the three strings is only recorded by the debug line above.
        if (action.equals("permission check error"))
        {
            LogUtil.e(Constants.TAG_BDLOC,"BDLoc SDK API Key Check Fail.");
        }
        else if (action.equals("permission check ok"))
        {
            LogUtil.d(Constants.TAG_BDLOC,"BDLoc SDK API Key Check OK.");
        }
        else if (action.equals("network error"))
        {
            LogUtil.e(Constants.TAG_BDLOC,"No Internet Connect.");
        }
    }

}
