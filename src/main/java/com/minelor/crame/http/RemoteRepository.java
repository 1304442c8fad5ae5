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
     * Lazily created on the first getInstance call.
     */
    private static RemoteRepository sInstance;
    private APIService mAPIService;

    public static RemoteRepository getInstance() {
        if (sInstance == null) {
            // The second check inside the lock stops two threads that both saw null from each
            // creating an instance. The monitor is HttpServiceHelper's class object, shared with
            // any other code locking on it.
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
     * bashUrl only; each caller gets the service for its own bashUrl.
     */
    public APIService getBookApi(String bashUrl) {
        APIService service = HttpServiceHelper.getInstance().getApiService(bashUrl);
        mAPIService = service;
        return service;
    }

    /**
     * 获取 首页Banner
     *
     * @return Banners
     */
    public Observable<Banners> requestBanner(String bashUrl) {
        return getBookApi(bashUrl).requestBanner();
    }

    /**
     * 首页推荐页面：电影，电视，纪录片，动漫
     *
     * @return Recommend
     */
    public Observable<Recommend> requestRecommend(String bashUrl, HashMap<String, Object> map) {
        return getBookApi(bashUrl).requestRecommend(map);
    }

    /**
     * 首页推荐页面：类型，年份，地区信息
     *
     * @return TypeAndYear
     */
    public Observable<TypeAndYear> requestYear(String bashUrl, HashMap<String, Object> map) {
        return getBookApi(bashUrl).requestYear(map);
    }

    /**
     * 首页推荐页面：根据id查询视频信息
     *
     * @return VideoInfo
     */
    public Observable<VideoInfo> getMovieInfo(String bashUrl, HashMap<String, Object> map) {
        return getBookApi(bashUrl).getMovieInfo(map);
    }

    /**
     * 电视剧列表
     *
     * @return Teleplay
     */
    public Observable<Teleplay> requestTeleplay(String bashUrl, HashMap<String, Object> map) {
        return getBookApi(bashUrl).requestTeleplay(map);
    }

    /**
     * 不同模块的搜索接口
     *
     * @return SearchMovie
     */
    public Observable<SearchMovie> searchAreaMovie(String bashUrl, RequestBody map) {
        // Sent as a raw RequestBody rather than form fields, so the caller chooses the content
        // type.
        return getBookApi(bashUrl).searchAreaMovie(map);
    }

    /**
     * 不同模块的搜索接口
     *
     * @return SearchTv
     */
    public Observable<SearchTv> searchAreaTV(String bashUrl, HashMap<String, Object> map) {
        return getBookApi(bashUrl).searchAreaTV(map);
    }

    /**
     * 影片搜索
     *
     * @return Teleplay
     */
    public Observable<Teleplay> requestMovie(String bashUrl, HashMap<String, Object> map) {
        // This overload sends form fields and parses the response as Teleplay, unlike the
        // RequestBody form of the same endpoint, which yields Movie.
        return getBookApi(bashUrl).requestMovie(map);
    }

    /**
     * 一键更新
     *
     * @return OneKey
     */
    public Observable<OneKey> requestOneKey(String bashUrl, HashMap<String, Object> map) {
        return getBookApi(bashUrl).requestOneKey(map);
    }

    /**
     * 提交问题
     *
     * @return OneKey
     */
    public Observable<OneKey> requestQuestion(String bashUrl, HashMap<String, Object> map) {
        return getBookApi(bashUrl).requestQuestion(map);
    }

    /**
     * 获取网页地址
     *
     * @return Find
     */
    public Observable<Find> findWebUrl(String bashUrl) {
        return getBookApi(bashUrl).findWebUrl();
    }


}
