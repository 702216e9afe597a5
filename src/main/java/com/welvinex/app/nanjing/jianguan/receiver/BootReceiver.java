/*
 * Logs package install, removal, update and restart broadcasts as well as device boot, and
 * relaunches the app after it has been updated. The package name comes from the intent's data
 * string. Each action is tested in its own if statement, and at most one of them can match a given
 * action. Only PACKAGE_REPLACED for this app's own package starts anything.
 */
package com.welvinex.app.nanjing.jianguan.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welvinex.app.nanjing.jianguan.utils.LogUtil;

public class BootReceiver extends BroadcastReceiver{
    /***************用于在本APP更新后,重启APP******************/
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // 数据串形如 "package:包名"，开机广播不带数据
        String dataString = intent.getDataString();
        // The data string starts with "package:", which is eight characters, so substring(8)
        // leaves just the package name; with no data, as at boot, the name is empty.
        String packageName = dataString == null ? "" : dataString.substring(8);
        LogUtil.d("BootReceiver onReceive():接收到Intent.getAction() = " + intent.getAction()
                + " , 包名 = "+intent.getDataString());

        if(action.equals("android.intent.action.PACKAGE_ADDED"))
        {
            LogUtil.d("BootReceiver onReceive():安装了:" +packageName + "包名的程序");
        }

        if(action.equals("android.intent.action.PACKAGE_REMOVED"))
        {
            LogUtil.d("BootReceiver onReceive():卸载了:" +packageName + "包名的程序");
        }

        if(action.equals("android.intent.action.PACKAGE_REPLACED"))
        {
            LogUtil.d("BootReceiver onReceive():更新了:" +packageName + "包名的程序");
            // Relaunch only when the updated package is this app, not on updates to other apps.
            if(packageName.equals(context.getPackageName())){
                Intent it =new Intent();
                // The activity class name is built from the package name plus a relative path, so
                // MainActivity has to stay under the app's root package.
                it.setClassName(packageName, packageName+".module.main.MainActivity");
                it.setAction(Intent.ACTION_MAIN);
                it.addCategory(Intent.CATEGORY_LAUNCHER);
                it.addCategory(Intent.CATEGORY_HOME);
                it.addCategory(Intent.CATEGORY_DEFAULT);
                // NEW_TASK is needed because a receiver's context is not an activity and cannot
                // start one without a task.
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(it);
            }
        }

        if(action.equals("android.intent.action.PACKAGE_RESTARTED"))
        {
            LogUtil.d("BootReceiver onReceive():重启了:" +packageName + "包名的程序");
        }

        if(action.equals("android.intent.action.BOOT_COMPLETED"))
        {
            LogUtil.d("BootReceiver onReceive():仪器开机，开启了:" +packageName + "包名的程序");
        }

    }
}
