/*
 * Base for a process-wide uncaught-exception handler. Subclasses decide in handleException whether
 * they took care of the crash. uncaughtException either passes the crash on to the previously
 * installed handler or shuts the application down after a pause.
 */
package com.welvinex.app.nanjing.jianguan.config.exception;

import com.welvinex.app.nanjing.jianguan.config.WelvinexApplication;

import java.text.DateFormat;

/**
 * @Description 全局捕获线程异常
 **/

abstract class BaseExceptionHandler implements Thread.UncaughtExceptionHandler {
    
    final static DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.FULL);

    // The handler in place before this one is installed; it gets what handleException refuses.
    private final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Delegation happens only when the subclass refuses and an earlier handler exists; a
        // refusal with no earlier handler also ends in the timed exit.
        if (!handleException(ex) && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                // Three seconds let work that handleException started on other threads, such as a
                // toast or a mail task, run before exit.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            WelvinexApplication.getInstance().exit();
        }
    }

    /**
     * 自定义错误处理,收集错误信息&发送错误报告等操作均在此完成.
     */
    public abstract boolean handleException(Throwable ex);
}
