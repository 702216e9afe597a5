/*
 * Checks how the app reacts to system and app broadcasts. BootReceiver, declared in the manifest,
 * starts MainActivity in a new task only when this app's own package was replaced. The map SDK's
 * key check is logged under "BDLoc" about three seconds after start, and further lines follow for
 * the broadcasts sent afterwards. The test runs under RobolectricTestRunner without the shared app
 * test base and advances the main looper's clock by hand.
 */
package com.welvinex.app.nanjing.jianguan.receiver;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;

import com.welvinex.app.nanjing.jianguan.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    @Test
    public void packageReplacedRelaunchesOnlyThisApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityInfo[] receivers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_RECEIVERS).receivers;
        // Index 0 is asserted, so declaring another receiver ahead of BootReceiver breaks this
        // test.
        assertEquals(BootReceiver.class.getName(), receivers[0].name);

        // Android hands the package broadcasts to the receiver declared in the manifest.
        BootReceiver receiver = new BootReceiver();
        // Another package, an added (not replaced) package and boot must each start nothing; one
        // getNextStartedActivity check covers all three because started activities queue up.
        receiver.onReceive(app, new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:other.app")));
        receiver.onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + app.getPackageName())));
        receiver.onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(shadowOf(app).getNextStartedActivity());

        receiver.onReceive(app, new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:" + app.getPackageName())));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a non-activity
        // context.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void mapSdkKeyCheckIsLoggedThreeSecondsAfterStart() {
        Application app = RuntimeEnvironment.getApplication();
        // 2900 ms passes without the key-check line and 200 ms more (3100 ms) brings it, which
        // brackets the three-second delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertTrue(bdLogs().isEmpty());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(bdLogs().contains(Log.ERROR + " BDLoc SDK API Key Check Fail."));

        app.sendBroadcast(new Intent("permission check ok"));
        app.sendBroadcast(new Intent("network error"));
        // idle() runs the work the two broadcasts queued on the main looper, so their log lines
        // exist before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(bdLogs().contains(Log.DEBUG + " BDLoc SDK API Key Check OK."));
        assertTrue(bdLogs().contains(Log.ERROR + " No Internet Connect."));
    }

    private static List<String> bdLogs() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BDLoc")) {
            // Lines starting with "action" or "BaiDu" are dropped, and the rest are kept as the
            // level number plus the message, e.g. Log.ERROR (6) followed by the text.
            if (!item.msg.startsWith("action") && !item.msg.startsWith("BaiDu")) {
                lines.add(item.type + " " + item.msg);
            }
        }
        return lines;
    }
}
