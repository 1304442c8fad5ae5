package com.minelor.crame.http;

import com.minelor.crame.http.entity.Banners;
import com.minelor.crame.http.entity.Find;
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

/**
 * APIService
 **/
public interface APIService {

    /**
     * 获取 首页Banner
     *
     * @return Banners
     */
    @POST("mac/macVod/getTuiJianAreaTv")
    Observable<Banners> requestBanner();

    /**
     * /mac/macVod/getList
     *
     * @return Recommend
     */
    @FormUrlEncoded
    @POST("mac/macVod/getList")
    Observable<Recommend> requestRecommend(@FieldMap HashMap<String, Object> map);

    /**
     * /mac/macVod/getYear
     *
     * @return TypeAndYear
     */
    @FormUrlEncoded
    @POST("mac/macVod/getYear")
    Observable<TypeAndYear> requestYear(@FieldMap HashMap<String, Object> map);

    /**
     * /mac/macVod/getMovieInfo
     *
     * @return VideoInfo
     */
    @FormUrlEncoded
    @POST("mac/macVod/getMovieInfo")
    Observable<VideoInfo> getMovieInfo(@FieldMap HashMap<String, Object> map);

    /**
     * /mac/macVod/getAreaTV
     *
     * @return Teleplay
     */
    @FormUrlEncoded
    @POST("mac/macVod/getAreaTV")
    Observable<Teleplay> requestTeleplay(@FieldMap HashMap<String, Object> map);

    /**
     * /mac/macVod/searchAreaMovie
     *
     * @return SearchMovie
     */
    @POST("mac/macVod/searchAreaMovie")
    Observable<SearchMovie> searchAreaMovie(@Body RequestBody map);

    /**
     * /mac/macVod/searchAllDY
     *
     * @return SearchTv
     */
    @FormUrlEncoded
    @POST("mac/macVod/searchAllDY")
    Observable<SearchTv> searchAreaTV(@FieldMap HashMap<String, Object> map);

    /**
     * /mac/macVod/getAreaMovie
     *
     * @return Movie
     */
    @POST("mac/macVod/getAreaMovie")
    Observable<Movie> requestMovie(@Body RequestBody map);

    /**
     * /mac/macVod/getAreaMovie
     *
     * @return Teleplay
     */
    @FormUrlEncoded
    @POST("mac/macVod/getAreaMovie")
    Observable<Teleplay> requestMovie(@FieldMap HashMap<String, Object> map);

    /**
     * /mac/macVod/qigai
     *
     * @return OneKey
     */
    @FormUrlEncoded
    @POST("mac/macVod/qigai")
    Observable<OneKey> requestOneKey(@FieldMap HashMap<String, Object> map);

    /**
     * /mac/macVod/insertProblem
     *
     * @return OneKey
     */
    @FormUrlEncoded
    @POST("mac/macVod/insertProblem")
    Observable<OneKey> requestQuestion(@FieldMap HashMap<String, Object> map);


    /**
     * /mac/macVod/webUrl
     *
     * @return Find
     */
    @POST("mac/macVod/webUrl")
    Observable<Find> findWebUrl();


    /**
     * 获取软件升级信息
     */
    @FormUrlEncoded
    @POST("girl/lison/app")
    Observable<BaseModel<Version>> getVersionCode(@FieldMap HashMap<String, Object> map);


    /**
     * 服务器Base url
     */
    String API_BASE_URL = "http://203.0.113.10:8480/";

}
