/*
 * Turns a Throwable's printed stack trace, causes included, into one String by printing it into an
 * in-memory writer.
 */
package com.welvinex.app.nanjing.jianguan.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ComUtils {

    /**
     * 异常堆栈转字符串
     */
    public static String getStackTraceString(Throwable throwable) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        throwable.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }
}
