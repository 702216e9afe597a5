package com.welvinex.app.nanjing.jianguan;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;


import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvinex.app.nanjing.jianguan.base.BaseActivity;
import com.welvinex.app.nanjing.jianguan.config.Config;
import com.welvinex.app.nanjing.jianguan.config.Constants;
import com.welvinex.app.nanjing.jianguan.data.bean.JCZXMainBean;
import com.welvinex.app.nanjing.jianguan.data.bean.Result2;
import com.welvinex.app.nanjing.jianguan.module.main.MainActivity;
import com.welvinex.app.nanjing.jianguan.utils.DateUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import backend.DashboardServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in on a free port, points Config.BASE_URL at it, and launches
 * MainActivity from the launcher intent as Android would; holds the helpers the tests share.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected DashboardServer server;
    protected ActivityController<MainActivity> controller;

    @Before
    public void startServer() throws Exception {
        server = DashboardServer.start(0, new File("stubs/backend/data"));
        Config.BASE_URL = server.baseUrl();
        // Constants.down_path is fixed when the sandbox first loads Constants (maybe in an earlier
        // test), and FileProvider keeps the external root of its first use: keep this test's external
        // storage where down_path is, so both agree whichever test came first.
        File downloads = new File(Constants.down_path);
        downloads.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(downloads.getParentFile().toPath());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected MainActivity launch() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The crash handler would mail and end the JVM on a stray background error.
        Thread.setDefaultUncaughtExceptionHandler(null);
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return controller.get();
    }

    /** Runs the main looper until the condition holds (requests finish on background threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            Thread.sleep(20);
        }
    }

    /** POSTs the form to the stand-in and gives its answer as text. */
    protected String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** POSTs today's date (and more fields, name then value) to the stand-in and parses the answer with Gson. */
    protected <T> T fetch(String path, TypeToken<T> type, String... fields) throws Exception {
        StringBuilder form = new StringBuilder("date=" + DateUtil.getCurDateStr());
        for (int i = 0; i < fields.length; i += 2) {
            form.append('&').append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        return new Gson().fromJson(post(path, form.toString()), type.getType());
    }

    /** The stand-in's JCZX overview for today. */
    protected JCZXMainBean mainBean() throws Exception {
        return fetch(Config.GET_MAIN_JCZX_INFO, new TypeToken<Result2<JCZXMainBean>>() {}).getResult();
    }

    /** The view of the fragment now shown. */
    protected static View screen() {
        return BaseActivity.currentFragment.getView();
    }

    /** A view of the fragment now shown (hidden fragments keep views with the same ids). */
    protected static View view(int id) {
        return screen().findViewById(id);
    }

    /** The text of the TextView with that id in the row. */
    protected static String cell(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The resource the ImageView's drawable was made from. */
    protected static int iconRes(View image) {
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    /** Status "0" shows icon_up, any other icon_down. */
    protected static void assertIcon(String status, View image) {
        assertEquals(status.equals("0") ? R.mipmap.icon_up : R.mipmap.icon_down, iconRes(image));
    }

    /** Status "1" (lower than the day before) shows icon_down, any other icon_up. */
    protected static void assertIconDownOnlyOnOne(String status, View image) {
        assertEquals(status.equals("1") ? R.mipmap.icon_down : R.mipmap.icon_up, iconRes(image));
    }

    /** Clicks the view and runs what the click posted to the main looper. */
    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the activity's window out at a phone's size, so views have real bounds. */
    protected static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1280);
    }

    /** Every visible text under the view, one per line. */
    public static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
