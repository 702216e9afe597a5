/*
 * Creates one Retrofit-backed APIService and caches it per base address, so callers share a single
 * HTTP client until Config.BASE_URL changes. The private constructor builds the stack and
 * getInstance() decides when to build it again. Callers read the public service field of the
 * returned object.
 */
package com.welvinex.app.nanjing.jianguan.data;

import com.google.gson.GsonBuilder;
import com.welvinex.app.nanjing.jianguan.config.APIService;
import com.welvinex.app.nanjing.jianguan.config.Config;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * @Description Retrofit客户端：基础地址为Config.BASE_URL，文本响应按String返回，其余由Gson解析
 **/

public class RetrofitClient {

    private static RetrofitClient instance;
    /**
     * Address the cached instance was built with; compared by value on each call.
     */
    private static String baseUrl;

    public APIService service;

    private RetrofitClient() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        // Retrofit tries converters in the order they were registered, so String results go to the
        // scalars converter and any other type reaches Gson.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Config.BASE_URL)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                // Lenient, so a body that is not JSON fails as a JsonParseException (ApiException.JSON_EXCEPTION)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        service = retrofit.create(APIService.class);
    }

    /**
     * Built again when Config.BASE_URL has been reassigned since the last call.
     */
    public static synchronized RetrofitClient getInstance() {
        if (instance == null || !Config.BASE_URL.equals(baseUrl)) {
            baseUrl = Config.BASE_URL;
            instance = new RetrofitClient();
        }
        return instance;
    }
}
