/*
 * Handles a crash by showing a toast on a separate thread, logging the trace and mailing a report
 * built by getTraceInfo. It then returns true, so the base class waits and exits the application.
 */
package com.welvinex.app.nanjing.jianguan.config.exception;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

import com.welvinex.app.nanjing.jianguan.service.ServiceConst;
import com.welvinex.app.nanjing.jianguan.service.mail.SendMail;
import com.welvinex.app.nanjing.jianguan.utils.ComUtils;
import com.welvinex.app.nanjing.jianguan.utils.LogUtil;

/**
 * @Description 本地异常捕获
 **/

public class LocalExceptionHandler extends BaseExceptionHandler {

    /**
     * Context given at construction, used for both the toast and the mail task.
     */
    private Context mContext;

    public LocalExceptionHandler(Context context) {
        this.mContext = context;
    }

    @Override
    public boolean handleException(Throwable ex) {
        // A null throwable is refused, which lets the base class pass it to the previous handler.
        if (ex == null) {
            return false;
        }
        // The crashing thread is busy in this call, so the toast runs on a fresh thread that
        // prepares its own Looper, as Toast requires, and loops to keep that thread alive while
        // the message shows.
        new Thread() {
            public void run() {
                Looper.prepare();
                Toast.makeText(mContext, "很抱歉，程序出现未知异常，即将退出！", Toast.LENGTH_LONG).show();
                Looper.loop();
            }
        }.start();
        // Gives an empty string when no stack frame matches the package filter in getTraceInfo, so
        // only the title is mailed.
        String msg = getTraceInfo(ex).toString();
        LogUtil.e("[UnCatchedExceptionInfo] =" + msg);
        SendMail s = new SendMail(mContext);
        s.execute(ServiceConst.MailExceptionTitle + "\n" + msg);
        return true;
    }


    /**
     * 获取异常详细信息
     *
     * @param throwable
     * @return
     */
    public StringBuffer getTraceInfo(Throwable throwable) {
        // Reports only the first frame from the top of the stack whose class name contains
        // ServiceConst.MailExceptionPck, with its method, line, the exception text and the full
        // trace; if no frame matches, the buffer stays empty.
        StringBuffer sb = new StringBuffer();
        StackTraceElement[] stackTraceElements = throwable.getStackTrace();
        for (int i = 0; i < stackTraceElements.length; i++) {
            if (stackTraceElements[i].getClassName().contains(ServiceConst.MailExceptionPck)) {
                sb.append("类名：").append(stackTraceElements[i].getClassName()).append("\n").append("方法：").append(stackTraceElements[i].getMethodName()).append("\n").append("行号：").append(stackTraceElements[i].getLineNumber()).append("\n").append("异常：").append(throwable.toString()).append("\n").append("详情：").append(ComUtils.getStackTraceString(throwable));
                break;
            }
        }
        return sb;
    }
}
