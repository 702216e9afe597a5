/*
 * Exercises the update check that runs at launch. A newer version offered by the server leads,
 * once the dialog's positive button is pressed, to a downloaded APK and an install intent. An
 * equal versionCode gives a toast instead. An unknown system code or a stopped server shows an
 * error dialog. errorMessage reads that dialog's hint text only while the dialog is showing, so
 * the waits poll until it appears.
 */
package com.welvinex.app.nanjing.jianguan.module.update_version;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welvinex.app.nanjing.jianguan.AppTestBase;
import com.welvinex.app.nanjing.jianguan.R;
import com.welvinex.app.nanjing.jianguan.config.Config;
import com.welvinex.app.nanjing.jianguan.config.Constants;
import com.welvinex.app.nanjing.jianguan.config.exception.ApiException;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpdateManagerTest extends AppTestBase {

    @Test
    public void newerVersionIsDownloadedAndInstalled() throws Exception {
        launch();
        // A visibility of 0 is View.VISIBLE; the button is clicked only once the dialog shows it.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).getVisibility() == 0);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        Application app = RuntimeEnvironment.getApplication();
        Intent[] install = new Intent[1];
        // the permission request of the start is a started activity too: wait for the install
        waitFor(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(install[0].getAction()));

        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The APK reaches the installer as a content URI under the app's FileProvider authority,
        // with read permission granted, not as a file path.
        assertEquals(Constants.FileProviderValue, install[0].getData().getAuthority());
        assertTrue((install[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The copy saved in Constants.down_path must match the served file byte for byte.
        byte[] served = Files.readAllBytes(new File("stubs/backend/data/jianguan-2.apk").toPath());
        assertArrayEquals(served, Files.readAllBytes(new File(Constants.down_path, "jianguan-2.apk").toPath()));
        try (InputStream in = app.getContentResolver().openInputStream(install[0].getData())) {
            // The buffer is one byte longer than the file, so a stream longer than the file would
            // return more than served.length and fail the count.
            byte[] read = new byte[served.length + 1];
            assertEquals(served.length, in.read(read));
            assertArrayEquals(served, Arrays.copyOf(read, served.length));
        }
    }

    @Test
    public void sameVersionToastsUpToDate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // The installed versionCode is raised to 2 before launch, so the check meets the case that
        // the toast "版本已是最新" reports.
        installed.versionCode = 2;
        launch();
        waitFor(() -> "版本已是最新".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void failuresShowTheErrorDialog() throws Exception {
        String code = Config.VERSION_SYS_CODE;
        // VERSION_SYS_CODE is a static shared with later tests, so the finally block restores it
        // even when an assertion fails.
        Config.VERSION_SYS_CODE = "NO_SUCH_CODE";
        try {
            launch();
            waitFor(() -> errorMessage() != null);
            assertEquals("未知的系统编码: NO_SUCH_CODE", errorMessage());
        } finally {
            Config.VERSION_SYS_CODE = code;
        }

        // The first activity is torn down and the server stopped, so the second launch meets a
        // failed connection; the wait skips the dialog still holding the earlier "未知…" message.
        controller.pause().stop().destroy();
        server.stop();
        launch();
        waitFor(() -> errorMessage() != null && !errorMessage().startsWith("未知"));
        assertEquals(ApiException.CONNECT_EXCEPTION, errorMessage());
    }

    private static String errorMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView msg = dialog == null ? null : (TextView) dialog.findViewById(R.id.dialog_hint_msg);
        // Gives null when there is no dialog, when it has no dialog_hint_msg, or when it has been
        // dismissed, so waitFor keeps polling.
        return msg == null || !dialog.isShowing() ? null : msg.getText().toString();
    }
}
