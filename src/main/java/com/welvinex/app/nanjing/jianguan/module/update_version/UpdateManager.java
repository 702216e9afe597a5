/*
 * Checks whether the server offers a newer build, asks the user, downloads the package on a worker
 * thread and hands it to the system installer. checkUpdate() prompts without checking, so callers
 * gate it with isUpdate(). The worker thread and the dialogs share cancelUpdate and
 * mDownloadDialog. The worker reads the flag between reads and posts every dialog change through
 * mHandler.
 */
package com.welvinex.app.nanjing.jianguan.module.update_version;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welvinex.app.nanjing.jianguan.R;
import com.welvinex.app.nanjing.jianguan.config.Constants;
import com.welvinex.app.nanjing.jianguan.data.bean.ApkVersionBean;
import com.welvinex.app.nanjing.jianguan.utils.DialogUtil;
import com.welvinex.app.nanjing.jianguan.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * @Description 版本更新：比较服务端版本号（SYSVALUE），提示后下载SYSVALUE1处的APK并安装
 **/

public class UpdateManager {

    private Context mContext;
    private ApkVersionBean mVersion;
    private MaterialDialog mDownloadDialog;
    /** 取消下载 */
    private volatile boolean cancelUpdate = false;
    /**
     * Tied to the main looper, so the download thread's posts run where dialog calls are allowed.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public UpdateManager(Context context, ApkVersionBean version) {
        this.mContext = context;
        this.mVersion = version;
    }

    /**
     * 服务端版本号大于当前安装的版本号时需要更新
     */
    public boolean isUpdate() {
        try {
            int versionCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
            // Example: a server value of " 12 " trims to 12, so an installed 11 gives true and an
            // installed 12 gives false. A null or non-numeric value falls into the catch and gives
            // false.
            return Integer.parseInt(mVersion.getSYSVALUE().trim()) > versionCode;
        } catch (PackageManager.NameNotFoundException | NumberFormatException | NullPointerException e) {
            LogUtil.e("version check: " + e);
            return false;
        }
    }

    /**
     * 提示更新，确认后下载
     */
    public void checkUpdate() {
        DialogUtil.queryDialog(mContext, "软件更新", "检测到新版本，是否立即更新？", new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                if (which == DialogAction.POSITIVE) {
                    showDownloadDialog();
                }
            }
        });
    }

    private void showDownloadDialog() {
        mDownloadDialog = DialogUtil.downloadProgressDialog(mContext, R.string.hint, "正在下载新版本",
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (which == DialogAction.NEGATIVE) {
                            // The worker sees the flag at its next loop test, so a read already
                            // under way completes first.
                            cancelUpdate = true;
                            dialog.dismiss();
                        }
                    }
                });
        new Thread() {
            @Override
            public void run() {
                downloadApk();
            }
        }.start();
    }

    private void downloadApk() {
        String url = mVersion.getSYSVALUE1();
        File dir = new File(Constants.down_path);
        dir.mkdirs();
        // The file name is the text after the last '/', so a URL ending in /files/app.apk saves
        // app.apk.
        final File apk = new File(dir, url.substring(url.lastIndexOf('/') + 1));
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            int length = conn.getContentLength();
            try (InputStream in = conn.getInputStream(); FileOutputStream out = new FileOutputStream(apk)) {
                byte[] buf = new byte[8192];
                int count = 0;
                int n;
                while (!cancelUpdate && (n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    count += n;
                    // If getContentLength returns -1, progress stays at 0. The long product avoids
                    // int overflow above about 21 MB; for example, 5,000,000 of 20,000,000 bytes
                    // gives 25.
                    final int progress = length > 0 ? (int) (count * 100L / length) : 0;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mDownloadDialog.setProgress(progress);
                        }
                    });
                }
            }
            // Tested after try-with-resources has closed the streams, so the partial file is
            // deleted only once it has been released.
            if (cancelUpdate) {
                apk.delete();
                return;
            }
            // Dismiss and install happen on the main thread, after the file is complete and
            // closed.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mDownloadDialog.dismiss();
                    installApk(apk);
                }
            });
        } catch (final IOException e) {
            LogUtil.e("download apk failed: " + e);
            // Connection and read failures close the progress dialog and show the message on the
            // main thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mDownloadDialog.dismiss();
                    DialogUtil.errorDialog(mContext, "下载失败：" + e.getMessage());
                }
            });
        }
    }

    /**
     * 通过FileProvider安装APK
     */
    private void installApk(File apk) {
        // The authority must match a FileProvider whose paths include Constants.down_path, or
        // getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(mContext, Constants.FileProviderValue, apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI; NEW_TASK allows starting it from
        // a non-Activity context.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
