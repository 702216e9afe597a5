/*
 * Turns a failed network call's Throwable into a user-facing Chinese message. handleApiExMsg tests
 * the exception type in a fixed chain. Connection, socket timeout and host lookup errors come
 * first, then Retrofit HttpException by status code, then the three parse exception types. Only
 * HTTP codes without their own case, and exceptions that match no branch, print a stack trace and
 * append the exception's own message; every other branch returns a fixed string. Both Retrofit
 * callback classes pass their onError throwable through this method.
 */
package com.welvinex.app.nanjing.jianguan.config.exception;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * @Description 网络请求异常
 **/

public class ApiException {
    /**
     * HTTP status codes that the switch in handleApiExMsg maps to their own message; any other
     * code takes the default branch.
     */
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;
    private static final int UNAUTHORIZED = 401;

    /**
     * Messages returned by handleApiExMsg; they are public and not final, so reassigning one
     * changes the text for every later call.
     */
    public static String UNKNOWN_EXCEPTION = "未知异常";
    public static String HTTP_ERROR = "网络异常";
    public static String HTTP_UNAUTHORIZED_ERROR = "请求未授权，请联系管理员";
    public static String HTTP_FORBIDDEN_ERROR = "拒绝访问，请联系管理员";
    public static String HTTP_NOT_FOUND_ERROR = "请求无效，请联系管理员";
    public static String HTTP_REQUEST_TIMEOUT_ERROR = "请求超时，请检查您的网络状态";
    public static String HTTP_INTERNAL_SERVER_ERROR = "响应错误，请联系管理员";
    public static String HTTP_BAD_GATEWAY_ERROR = "网关错误，请联系管理员";
    public static String HTTP_SERVICE_UNAVAILABLE_ERROR = "服务不可用，请联系管理员";
    public static String HTTP_GATEWAY_TIMEOUT_ERROR = "网关超时，请检查您的网络状态";
    public static String CONNECT_EXCEPTION = "网络连接异常，请检查您的网络状态";
    public static String SOCKET_TIMEOUT_EXCEPTION = "请求响应超时，请检查您的网络状态";
    public static String UNKNOWN_HOST_EXCEPTION = "域名解析失败，请检查您的网络状态或联系管理员";
    public static String JSON_EXCEPTION = "数据解析异常，请检查您的网络状态或请联系管理员";

    /**
     * 操作异常处理返回异常信息
     *
     * @param e
     */
    public static String handleApiExMsg(Throwable e) {
        String msg = UNKNOWN_EXCEPTION;
        if (e instanceof ConnectException) {
            msg = CONNECT_EXCEPTION;
        } else if (e instanceof SocketTimeoutException) {
            msg = SOCKET_TIMEOUT_EXCEPTION;
        } else if (e instanceof UnknownHostException) {
            msg = UNKNOWN_HOST_EXCEPTION;
        } else if (e instanceof HttpException) {
            // Only the status code is read here; the response body is not consulted when choosing
            // a message.
            HttpException httpException = (HttpException) e;
            // 网络异常处理
            switch (httpException.code()) {
                case UNAUTHORIZED:
                    msg = HTTP_UNAUTHORIZED_ERROR;
                    break;
                case FORBIDDEN:
                    msg = HTTP_FORBIDDEN_ERROR;
                    break;
                case NOT_FOUND:
                    msg = HTTP_NOT_FOUND_ERROR;
                    break;
                case REQUEST_TIMEOUT:
                    msg = HTTP_REQUEST_TIMEOUT_ERROR;
                    break;
                case INTERNAL_SERVER_ERROR:
                    msg = HTTP_INTERNAL_SERVER_ERROR;
                    break;
                case BAD_GATEWAY:
                    msg = HTTP_BAD_GATEWAY_ERROR;
                    break;
                case SERVICE_UNAVAILABLE:
                    msg = HTTP_SERVICE_UNAVAILABLE_ERROR;
                    break;
                case GATEWAY_TIMEOUT:
                    msg = HTTP_GATEWAY_TIMEOUT_ERROR;
                    break;
                default:
                    e.printStackTrace();
                    // For example, a 418 response gives HTTP_ERROR, a colon, then the exception's
                    // own message.
                    msg = HTTP_ERROR + ":" + e.getMessage();
                    break;
            }
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            msg = JSON_EXCEPTION;
        } else {
            // Anything not matched above, such as an IOException of another kind, is logged and
            // reported with its own message after the generic text.
            e.printStackTrace();
            msg = UNKNOWN_EXCEPTION + ":" + e.getMessage();
        }
        return msg;
    }
}
