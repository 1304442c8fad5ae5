/*
 * Declares the video backend's HTTP endpoints for Retrofit, each a POST that returns an RxJava
 * Observable of a typed response entity. Callers pass parameters either as form fields from a map
 * or as a ready-made request body. The interface holds no state beyond the base address constant,
 * and every endpoint path below is relative to it.
 */
package com.minelor.crame.http;

import com.minelor.crame.http.entity.Banners;
import com.minelor.crame.http.entity.Movie;
import com.minelor.crame.http.entity.OneKey;
import com.minelor.crame.http.entity.Recommend;
import com.minelor.crame.http.entity.SearchMovie;
import com.minelor.crame.http.entity.SearchTv;
import com.minelor.crame.http.entity.Teleplay;
import com.minelor.crame.http.entity.TypeAndYear;
import com.minelor.crame.http.entity.Version;
import com.minelor.crame.http.entity.VideoInfo;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface BookApi {

    /**
     * Ends with a slash because Retrofit rejects a base URL without one, and the relative paths
     * below are resolved against it.
     */
    String API_BASE_URL = "http://203.0.113.10:8480/";

    @POST("mac/macVod/getTuiJianAreaTv")
    Observable<Banners> requestBanner();

    /**
     * Each map entry is sent as one form field. Retrofit stringifies each value and fails the call
     * if the map holds a null key or value.
     */
    @FormUrlEncoded
    @POST("girl/lison/app")
    Observable<Version> requestVersion(@FieldMap HashMap<String, Object> map);

    /**
     * 查询电影
     */
    @POST("mac/macVod/getAreaMovie")
    Observable<Movie> requestMovie(@Body RequestBody body);

    /**
     * 搜索电影
     */
    @POST("mac/macVod/searchAreaMovie")
    Observable<SearchMovie> searchAreaMovie(@Body RequestBody body);

    /**
     * 查询视频
     */
    @FormUrlEncoded
    @POST("mac/macVod/getAreaTV")
    Observable<Teleplay> requestTeleplay(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("mac/macVod/getList")
    Observable<Recommend> requestRecommend(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("mac/macVod/getMovieInfo")
    Observable<VideoInfo> getMovieInfo(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("mac/macVod/qigai")
    Observable<OneKey> requestOneKey(@FieldMap HashMap<String, Object> map);

    /**
     * 搜索视频
     */
    @FormUrlEncoded
    @POST("mac/macVod/searchAreaTV")
    Observable<SearchTv> searchAreaTV(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("mac/macVod/getYear")
    Observable<TypeAndYear> requestYear(@FieldMap HashMap<String, Object> map);

    /**
     * Reuses the OneKey response entity, so its reply is parsed into the same shape as
     * requestOneKey.
     */
    @FormUrlEncoded
    @POST("mac/macVod/insertProblem")
    Observable<OneKey> requestQuestion(@FieldMap HashMap<String, Object> map);


}
