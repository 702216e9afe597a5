/*
 * Declares the app's Retrofit HTTP calls. Each method returns an RxJava Observable, and the
 * request is sent once it is subscribed. Most calls are form-encoded POSTs whose relative paths
 * come from Config constants. Four report families, JCZX, SZSP, KJS and FXJC, each have a main
 * call and a chart call that take a date, and an area-market call that takes a date and a deptId.
 * Top-10 calls exist for JCZX, SZSP and FXJC, not for KJS.
 */
package com.welvinex.app.nanjing.jianguan.config;

import com.welvinex.app.nanjing.jianguan.data.bean.ApkVersionBean;
import com.welvinex.app.nanjing.jianguan.data.bean.FXJCChartBean;
import com.welvinex.app.nanjing.jianguan.data.bean.FXJCMainBean;
import com.welvinex.app.nanjing.jianguan.data.bean.FXJCMarketRankBean;
import com.welvinex.app.nanjing.jianguan.data.bean.JCZXChartBean;
import com.welvinex.app.nanjing.jianguan.data.bean.JCZXMainBean;
import com.welvinex.app.nanjing.jianguan.data.bean.JCZXMarketRankBean;
import com.welvinex.app.nanjing.jianguan.data.bean.KJSChartBean;
import com.welvinex.app.nanjing.jianguan.data.bean.KJSMainBean;
import com.welvinex.app.nanjing.jianguan.data.bean.KJSMarketRankBean;
import com.welvinex.app.nanjing.jianguan.data.bean.Result;
import com.welvinex.app.nanjing.jianguan.data.bean.Result2;
import com.welvinex.app.nanjing.jianguan.data.bean.SZSPChartBean;
import com.welvinex.app.nanjing.jianguan.data.bean.SZSPMainBean;
import com.welvinex.app.nanjing.jianguan.data.bean.SZSPMarketRankBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface APIService {

    /**
     * The user argument replaces the {user} segment of the path. hasBody false means no request
     * body is sent.
     */
    @HTTP(method = "GET", path = "users/{user}", hasBody = false)
    Observable<String> getFirstBlog(@Path("user") String user);

    @FormUrlEncoded
    @POST("user/edit")
    Observable<String> updateUser(
            @Field("first_name") String first,
            @Field("last_name") String last
    );

    /**
     * Sends a multipart body with a description part and a file part.
     */
    @Multipart
    @POST("upload")
    Observable<String> upload(
            @Part("description") RequestBody description,
            @Part MultipartBody.Part file
    );

    /**
     * 根据动态url异步下载
     *
     * @param url 地址
     * @return resultObservable
     */
    @Streaming
    @GET
    Observable<String> downloadFileWithDynamicUrlAsync(@Url String url);

    @GET
    Observable<String> v3(@Url String url);

    /**
     * Posts the syscode field, and the response is read as a Result2 wrapping one ApkVersionBean.
     */
    @FormUrlEncoded
    @POST(Config.GET_VERSION_INFO)
    Observable<Result2<ApkVersionBean>> get_apk_version(@Field("syscode") String syscode);

    /**
     * The main and chart calls each wrap a single bean in Result2.
     */
    @FormUrlEncoded
    @POST(Config.GET_MAIN_JCZX_INFO)
    Observable<Result2<JCZXMainBean>> get_main_jczx_info(@Field("date") String date);

    @FormUrlEncoded
    @POST(Config.GET_SZSP_MAIN_INFO)
    Observable<Result2<SZSPMainBean>> get_szsp_main_info(@Field("date") String date);

    @FormUrlEncoded
    @POST(Config.GET_KJS_MAIN_INFO)
    Observable<Result2<KJSMainBean>> get_kjs_main_info(@Field("date") String date);

    @FormUrlEncoded
    @POST(Config.GET_FXJC_MAIN_INFO)
    Observable<Result2<FXJCMainBean>> get_fxjc_main_info(@Field("date") String date);


    @FormUrlEncoded
    @POST(Config.GET_JCZX_CHART_INFO)
    Observable<Result2<JCZXChartBean>> get_jczx_chart_info(@Field("date") String date);

    @FormUrlEncoded
    @POST(Config.GET_SZSP_CHART_INFO)
    Observable<Result2<SZSPChartBean>> get_szsp_chart_info(@Field("date") String date);

    @FormUrlEncoded
    @POST(Config.GET_KJS_CHART_INFO)
    Observable<Result2<KJSChartBean>> get_kjs_chart_info(@Field("date") String date);

    @FormUrlEncoded
    @POST(Config.GET_FXJC_CHART_INFO)
    Observable<Result2<FXJCChartBean>> get_fxjc_chart_info(@Field("date") String date);



    /**
     * The area-market calls filter by date and deptId and wrap a list in Result.
     */
    @FormUrlEncoded
    @POST(Config.GET_JCZX_AREA_MARKET_INFO)
    Observable<Result<List<JCZXMarketRankBean>>> get_jczx_area_market_info(@Field("date") String date,
                                                                                         @Field("deptId") String deptId);

    @FormUrlEncoded
    @POST(Config.GET_SZSP_AREA_MARKET_INFO)
    Observable<Result<List<SZSPMarketRankBean>>> get_szsp_area_market_info(@Field("date") String date,
                                                                                     @Field("deptId") String deptId);

    @FormUrlEncoded
    @POST(Config.GET_KJS_AREA_MARKET_INFO)
    Observable<Result<List<KJSMarketRankBean>>> get_kjs_area_market_info(@Field("date") String date,
                                                                                       @Field("deptId") String deptId);

    @FormUrlEncoded
    @POST(Config.GET_FXJC_AREA_MARKET_INFO)
    Observable<Result<List<FXJCMarketRankBean>>> get_fxjc_area_market_info(@Field("date") String date,
                                                                                       @Field("deptId") String deptId);



    /**
     * The top-10 calls filter by date and type and return a Result list of the same rank beans as
     * the area calls.
     */
    @FormUrlEncoded
    @POST(Config.GET_JCZX_MARKET10_INFO)
    Observable<Result<List<JCZXMarketRankBean>>> get_jczx_market10_info(@Field("date") String date,
                                                                                      @Field("type") String type);

    @FormUrlEncoded
    @POST(Config.GET_SZSP_MARKET10_INFO)
    Observable<Result<List<SZSPMarketRankBean>>> get_szsp_market10_info(@Field("date") String date,
                                                                                      @Field("type") String type);

    @FormUrlEncoded
    @POST(Config.GET_FXJC_MARKET10_INFO)
    Observable<Result<List<FXJCMarketRankBean>>> get_fxjc_market10_info(@Field("date") String date,
                                                                                      @Field("type") String type);

}
