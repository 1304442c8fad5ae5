/*
 * Wraps each APIService endpoint in a method that also takes a baseUrl, so the same calls can be
 * sent to different servers. Each wrapper gets the service for that baseUrl through getBookApi,
 * which asks HttpServiceHelper for it, and returns the call's Observable as is. Nothing is
 * subscribed here, so the caller decides when and on which thread the request runs. A single
 * shared instance comes from getInstance.
 */
package com.minelor.crame.http;

import com.minelor.crame.http.entity.Banners;
import com.minelor.crame.http.entity.Find;
import com.minelor.crame.http.entity.OneKey;
import com.minelor.crame.http.entity.Recommend;
import com.minelor.crame.http.entity.SearchMovie;
import com.minelor.crame.http.entity.SearchTv;
import com.minelor.crame.http.entity.Teleplay;
import com.minelor.crame.http.entity.TypeAndYear;
import com.minelor.crame.http.entity.VideoInfo;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * RemoteRepository
 */

public class RemoteRepository {

    /**
     * Created lazily on the first getInstance call.
     */
    private static RemoteRepository sInstance;
    /**
     * Set by getBookApi to the service it last returned.
     */
    private APIService mAPIService;

    public static RemoteRepository getInstance() {
        // The outer check skips locking once the instance exists, and the inner check stops two
        // threads that both passed the outer one from each creating an instance. The lock is
        // HttpServiceHelper's class object, not this class.
        if (sInstance == null) {
            synchronized (HttpServiceHelper.class) {
                if (sInstance == null) {
                    sInstance = new RemoteRepository();
                }
            }
        }
        return sInstance;
    }

    /**
     * Every request goes through here, so mAPIService always holds the service for the most recent
     * baseUrl only; each caller gets the service for its own baseUrl.
     */
    public APIService getBookApi(String baseUrl) {
        APIService service = HttpServiceHelper.getInstance().getApiService(baseUrl);
        mAPIService = service;
        return service;
    }

    /**
     * 获取 首页Banner
     *
     * @return Banners
     */
    public Observable<Banners> requestBanner(String baseUrl) {
        return getBookApi(baseUrl).requestBanner();
    }

    /**
     * 首页推荐页面：电影，电视，纪录片，动漫
     *
     * @return Recommend
     */
    public Observable<Recommend> requestRecommend(String baseUrl, HashMap<String, Object> map) {
        return getBookApi(baseUrl).requestRecommend(map);
    }

    /**
     * 首页推荐页面：类型，年份，地区信息
     *
     * @return TypeAndYear
     */
    public Observable<TypeAndYear> requestYear(String baseUrl, HashMap<String, Object> map) {
        return getBookApi(baseUrl).requestYear(map);
    }

    /**
     * 首页推荐页面：根据id查询视频信息
     *
     * @return VideoInfo
     */
    public Observable<VideoInfo> getMovieInfo(String baseUrl, HashMap<String, Object> map) {
        return getBookApi(baseUrl).getMovieInfo(map);
    }

    /**
     * 电视剧列表
     *
     * @return Teleplay
     */
    public Observable<Teleplay> requestTeleplay(String baseUrl, HashMap<String, Object> map) {
        return getBookApi(baseUrl).requestTeleplay(map);
    }

    /**
     * 不同模块的搜索接口
     *
     * @return SearchMovie
     */
    public Observable<SearchMovie> searchAreaMovie(String baseUrl, RequestBody map) {
        // Takes a ready-built RequestBody rather than form fields, so the caller chooses the
        // body's encoding.
        return getBookApi(baseUrl).searchAreaMovie(map);
    }

    /**
     * 不同模块的搜索接口
     *
     * @return SearchTv
     */
    public Observable<SearchTv> searchAreaTV(String baseUrl, HashMap<String, Object> map) {
        return getBookApi(baseUrl).searchAreaTV(map);
    }

    /**
     * 影片搜索
     *
     * @return Teleplay
     */
    public Observable<Teleplay> requestMovie(String baseUrl, HashMap<String, Object> map) {
        // A HashMap argument selects the form-encoded overload that returns Teleplay, not the
        // RequestBody overload that returns Movie, although both post to the same path.
        return getBookApi(baseUrl).requestMovie(map);
    }

    /**
     * 一键更新
     *
     * @return OneKey
     */
    public Observable<OneKey> requestOneKey(String baseUrl, HashMap<String, Object> map) {
        return getBookApi(baseUrl).requestOneKey(map);
    }

    /**
     * 提交问题
     *
     * @return OneKey
     */
    public Observable<OneKey> requestQuestion(String baseUrl, HashMap<String, Object> map) {
        return getBookApi(baseUrl).requestQuestion(map);
    }

    /**
     * 获取网页地址
     *
     * @return Find
     */
    public Observable<Find> findWebUrl(String baseUrl) {
        // Like requestBanner, this endpoint sends no parameters.
        return getBookApi(baseUrl).findWebUrl();
    }


}
