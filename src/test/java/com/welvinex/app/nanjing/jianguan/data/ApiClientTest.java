/*
 * Drives the app's Retrofit service end to end, against AppTestBase's backend server and a local
 * JDK HttpServer. viaResult and viaResult2 subscribe the app's callbacks with io_main, then run
 * the main looper until a callback fills a one-slot array. Each call therefore yields either the
 * payload or a failure message. The tests compare payloads with what a direct POST returns, check
 * the messages for bad response codes and transport errors, and check what the generic calls put
 * on the wire. Config.BASE_URL is changed inside tests, and AppTestBase sets it again before each
 * test.
 */
package com.welvinex.app.nanjing.jianguan.data;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpServer;
import com.welvinex.app.nanjing.jianguan.AppTestBase;
import com.welvinex.app.nanjing.jianguan.config.APIService;
import com.welvinex.app.nanjing.jianguan.config.Config;
import com.welvinex.app.nanjing.jianguan.config.exception.ApiException;
import com.welvinex.app.nanjing.jianguan.data.bean.KJSChartBean;
import com.welvinex.app.nanjing.jianguan.data.bean.Result;
import com.welvinex.app.nanjing.jianguan.data.bean.Result2;
import com.welvinex.app.nanjing.jianguan.data.bean.SZSPMarketRankBean;
import com.welvinex.app.nanjing.jianguan.utils.DateUtil;

import org.junit.Test;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** RetrofitClient + RxSchedulers + Result/Result2 + the callbacks, as the screens use them. */
public class ApiClientTest extends AppTestBase {

    private final Gson gson = new Gson();
    /**
     * The same date goes into the direct POSTs and the API calls, so both read the same day's
     * data.
     */
    private final String date = DateUtil.getCurDateStr();

    private static APIService api() {
        // Fetched on each call; the tests change Config.BASE_URL between calls and expect the next
        // request to go to the new base.
        return RetrofitClient.getInstance().service;
    }

    /** Subscribes a Result2Callback as the screens do; gives the payload (handed on the main thread) or the message. */
    private static <T> Object viaResult2(Observable<Result2<T>> call) throws Exception {
        // A one-slot array lets the anonymous callback hand back a result. null means no answer
        // yet, so waitFor keeps idling the main looper until it is set or 10 s pass.
        final Object[] out = new Object[1];
        call.compose(RxSchedulers.<Result2<T>>io_main()).subscribe(new Result2Callback<T>() {
            @Override
            public void onSuccess(T payload) {
                // A payload delivered on another thread is replaced by a marker string, so the
                // caller's equality check fails.
                out[0] = Looper.myLooper() == Looper.getMainLooper() ? payload : "off the main thread";
            }

            @Override
            public void onFailed(String message) {
                out[0] = message;
            }
        });
        waitFor(() -> out[0] != null);
        return out[0];
    }

    /**
     * Same as viaResult2, but for the Result envelope and ResultCallback.
     */
    private static <T> Object viaResult(Observable<Result<T>> call) throws Exception {
        final Object[] out = new Object[1];
        call.compose(RxSchedulers.<Result<T>>io_main()).subscribe(new ResultCallback<T>() {
            @Override
            public void onSuccess(T payload) {
                out[0] = Looper.myLooper() == Looper.getMainLooper() ? payload : "off the main thread";
            }

            @Override
            public void onFailed(String message) {
                out[0] = message;
            }
        });
        waitFor(() -> out[0] != null);
        return out[0];
    }

    /** A local server: /404/... and /500/... answer with that status, /text/... with a page that is not JSON, others echo. */
    private static HttpServer localServer() throws Exception {
        // Port 0 lets the system choose a free port; a backlog of 0 means the system default.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", ex -> {
            String path = ex.getRequestURI().getRawPath();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            // The echo is three lines: the method and raw URI, the request Content-Type (the text
            // null when there is none), then the request body. The generic-call test expects this
            // exact shape.
            byte[] body = (ex.getRequestMethod() + " " + ex.getRequestURI() + "\n" + type + "\n"
                    + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            int code = 200;
            if (path.startsWith("/404/") || path.startsWith("/500/")) {
                // Characters 1 to 3 of the path are the status digits, so "/404/x" gives 404.
                code = Integer.parseInt(path.substring(1, 4));
                body = "error".getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/text/")) {
                body = "<html><body>维护中</body></html>".getBytes(StandardCharsets.UTF_8);
            }
            // The length is known in advance, so the header announces exactly body.length bytes
            // before the body is written and the exchange closed.
            ex.sendResponseHeaders(code, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        http.start();
        return http;
    }

    @Test
    public void bothEnvelopesHandTheComputedPayloadToTheirCallbacks() throws Exception {
        // The expected payload comes from POSTing the same form directly and parsing it with Gson.
        // Comparing both as JSON checks the client's parsing field by field without relying on
        // equals in the beans.
        Result2<KJSChartBean> chart = gson.fromJson(post(Config.GET_KJS_CHART_INFO, "date=" + date),
                new TypeToken<Result2<KJSChartBean>>() { }.getType());
        KJSChartBean got = (KJSChartBean) viaResult2(api().get_kjs_chart_info(date));
        assertEquals(gson.toJson(chart.getResult()), gson.toJson(got));
        // The chart from the backend has seven entries, the last one dated the requested day.
        assertEquals(7, got.getFivelist().size());
        assertEquals(date, got.getFivelist().get(6).getDetectDate());

        Result<List<SZSPMarketRankBean>> ten = gson.fromJson(post(Config.GET_SZSP_MARKET10_INFO, "date=" + date + "&type=1"),
                new TypeToken<Result<List<SZSPMarketRankBean>>>() { }.getType());
        // Here the Result envelope carries a list: ten rows for type "1".
        Object rows = viaResult(api().get_szsp_market10_info(date, "1"));
        assertEquals(10, ((List<?>) rows).size());
        assertEquals(gson.toJson(ten.getResultList()), gson.toJson(rows));
    }

    @Test
    public void aFailedRespCodeGivesTheServersMessage() throws Exception {
        // For deptId and syscode "none" the backend answers with a failing response code. The
        // message the callback reports must equal the respMsg of the direct answer.
        String msg = gson.fromJson(post(Config.GET_KJS_AREA_MARKET_INFO, "date=" + date + "&deptId=none"), Result.class).getRespMsg();
        assertEquals(msg, viaResult(api().get_kjs_area_market_info(date, "none")));
        String msg2 = gson.fromJson(post(Config.GET_VERSION_INFO, "syscode=none"), Result2.class).getRespMsg();
        assertEquals(msg2, viaResult2(api().get_apk_version("none")));
    }

    @Test
    public void transportErrorsGiveTheirMessages() throws Exception {
        int closedPort;
        // Binding port 0 and closing the socket at once yields a port that nothing listens on, so
        // the request's connect attempt is refused.
        try (ServerSocket s = new ServerSocket(0)) {
            closedPort = s.getLocalPort();
        }
        Config.BASE_URL = "http://127.0.0.1:" + closedPort + "/nanjing/";
        assertEquals(ApiException.CONNECT_EXCEPTION, viaResult2(api().get_main_jczx_info(date)));

        HttpServer http = localServer();
        String base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        try {
            // Each base-URL prefix selects one behaviour of localServer, so the same calls meet a
            // 404, a 500 and an HTML page that does not parse as JSON.
            Config.BASE_URL = base + "404/";
            assertEquals(ApiException.HTTP_NOT_FOUND_ERROR, viaResult2(api().get_main_jczx_info(date)));
            Config.BASE_URL = base + "500/";
            assertEquals(ApiException.HTTP_INTERNAL_SERVER_ERROR, viaResult(api().get_jczx_market10_info(date, "0")));
            Config.BASE_URL = base + "text/";
            assertEquals(ApiException.JSON_EXCEPTION, viaResult2(api().get_main_jczx_info(date)));
        } finally {
            // stop(0) shuts the server down without waiting for open exchanges to finish.
            http.stop(0);
        }
    }

    @Test
    public void genericCallsSendWhatTheyDeclareAndReturnTheBodyAsText() throws Exception {
        HttpServer http = localServer();
        String base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        try {
            Config.BASE_URL = base + "api/";
            // A GET carries no Content-Type, so the echo shows null. The path is the base URL's
            // api/ plus the path the call declares.
            assertEquals("GET /api/users/octocat\nnull\n", api().getFirstBlog("octocat").blockingFirst());
            // Form fields arrive as name=value pairs joined by &.
            assertEquals("POST /api/user/edit\napplication/x-www-form-urlencoded\nfirst_name=Li&last_name=Wei",
                    api().updateUser("Li", "Wei").blockingFirst());

            String sent = api().upload(RequestBody.create(MediaType.parse("text/plain"), "a note"),
                    MultipartBody.Part.createFormData("file", "a.txt", RequestBody.create(MediaType.parse("text/plain"), "hello")))
                    .blockingFirst();
            // (?s) lets . match line breaks. The pattern requires the description part before the
            // file part, each with a blank CRLF line between its headers and its content.
            assertTrue(sent, sent.matches("(?s)POST /api/upload\nmultipart/form-data; boundary=.*"
                    + "name=\"description\".*\r\n\r\na note\r\n--.*name=\"file\"; filename=\"a.txt\".*\r\n\r\nhello\r\n--.*"));

            // Full URLs override the base URL, here pointed elsewhere.
            Config.BASE_URL = server.baseUrl();
            assertEquals("GET /files/app.apk\nnull\n", api().downloadFileWithDynamicUrlAsync(base + "files/app.apk").blockingFirst());
            // The query string reaches the server as it was passed in.
            assertEquals("GET /v3/list?page=2\nnull\n", api().v3(base + "v3/list?page=2").blockingFirst());
        } finally {
            http.stop(0);
        }
    }
}
