/*
 * Wraps each backend endpoint in a method that builds the request parameters, calls
 * RemoteRepository (or, for the version check, HttpServiceHelper) against APIService.API_BASE_URL,
 * and reports the outcome through a small per-endpoint listener with a success and a failure
 * callback. Every method except getVersionCode runs its request on the RxJava io scheduler and
 * delivers results on the Android main thread, so listener code may touch views. Stream errors
 * reach the listener as a fixed server-maintenance message rather than the exception text. One
 * shared instance comes from newInstance, and the Context it holds is read only by the version
 * check.
 */
package com.minelor.crame.http;

import android.content.Context;
import android.text.TextUtils;

import com.minelor.crame.ad.AD;
import com.minelor.crame.http.entity.Banners;
import com.minelor.crame.http.entity.Find;
import com.minelor.crame.http.entity.OneKey;
import com.minelor.crame.http.entity.Recommend;
import com.minelor.crame.http.entity.SearchMovie;
import com.minelor.crame.http.entity.SearchTv;
import com.minelor.crame.http.entity.TV;
import com.minelor.crame.http.entity.Teleplay;
import com.minelor.crame.http.entity.TypeAndYear;
import com.minelor.crame.http.entity.Version;
import com.minelor.crame.http.entity.VideoInfo;
import com.minelor.crame.util.Logger;
import com.minelor.crame.util.Tool;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestManager {
    private static final String TAG = "com.minelor.crame.http.RequestManager";

    /**
     * Set once by newInstance; every later call returns this same object and ignores its own
     * Context argument.
     */
    private static RequestManager instance;
    /**
     * Read only by getVersionCode, which compares the server version with the installed one.
     */
    private final Context mContext;

    public RequestManager(Context context) {
        this.mContext = context;
    }

    /**
     * 单例
     */
    public static RequestManager newInstance(Context context) {
        // Double-checked creation: the outer test skips locking once the instance exists, and the
        // inner test stops a thread that waited on the lock from building a second instance.
        if (instance == null) {
            synchronized ("") {
                if (instance == null) {
                    instance = new RequestManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 推荐轮播
     */
    public void requestBanner(final onRequestBannerListener listener) {

        // No parameters are sent; a null response is dropped without calling the listener, and a
        // non-null one passes its getData list to onSuccess.
        RemoteRepository.getInstance().requestBanner(APIService.API_BASE_URL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Banners>() {
                    // The Disposable is not kept, so a request started here runs to its end and
                    // cannot be cancelled through this class.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Banners banners) {
                        if (banners != null) {
                            if (listener != null) {
                                listener.onSuccess(banners.getData());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error the stream emits ends here, and the listener gets the fixed
                        // maintenance message instead of the exception details.
                        listener.onFail("服务器维护中...");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Callbacks for requestBanner; onSuccess receives the TV list taken from the banner response.
     */
    public interface onRequestBannerListener {
        void onSuccess(List<TV> beans);

        void onFail(String msg);
    }


    /**
     * 推荐
     */
    public void requestRecommend(final onRequestRecommendListener listener) {
        // Left empty, so the recommend endpoint receives no parameters from this method.
        HashMap<String, Object> params = new HashMap<>();

        RemoteRepository.getInstance().requestRecommend(APIService.API_BASE_URL, params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Recommend>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Recommend recommend) {
                        if (recommend != null) {
                            if (listener != null) {
                                listener.onSuccess(recommend);
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onFail("服务器维护中...");
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    public interface onRequestRecommendListener {
        void onSuccess(Recommend bean);

        void onFail(String msg);
    }


    /**
     * 分类和年代数据
     */
    public void requestYear(String typeName, final onRequestYearListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        // typeName is the only parameter sent for this lookup.
        params.put("typeName", typeName);
        RemoteRepository.getInstance().requestYear(APIService.API_BASE_URL, params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TypeAndYear>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TypeAndYear bean) {
                        if (bean != null) {
                            if (listener != null) {
                                listener.onSuccess(bean);
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onFail("服务器维护中...");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    public interface onRequestYearListener {
        void onSuccess(TypeAndYear bean);

        void onFail(String msg);
    }

    /**
     * 影视详情
     */
    public void getMovieInfo(int macVodId, final onRequestMovieInfoListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("macVodId", macVodId);

        Logger.outPut("macVodId = " + macVodId);

        RemoteRepository.getInstance().getMovieInfo(APIService.API_BASE_URL, params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VideoInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(VideoInfo videoInfo) {
                        Logger.outPut("videoInfo = " + videoInfo.toString());
                        if (videoInfo != null && videoInfo.getTv() != null) {
                            if (listener != null) {
                                listener.onSuccess(videoInfo.getTv());
                            }

                        } else {
                            if (listener != null) {
                                listener.onFail("应版权方要求，此影片已下架！");
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onFail("服务器维护中...");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    public interface onRequestMovieInfoListener {
        void onSuccess(TV bean);

        void onFail(String msg);
    }

    //电视剧
    public void requestTeleplay(final int loadType, final String typeName, final int pageIndex, final int pageSize, final String year, final onRequestTeleplayListener listener) {
        // Paging query: pageIndex and pageSize are sent as given, together with the type and year
        // filters; loadType is never sent and is only handed back to onSuccess unchanged.
        HashMap<String, Object> params = new HashMap<>();
        Logger.outPut("typeName   = " + typeName + " year = " + year);
        params.put("typeName", typeName);
        params.put("year", year);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);

        RemoteRepository.getInstance().requestTeleplay(APIService.API_BASE_URL, params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Teleplay>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Teleplay teleplay) {
                        if (teleplay != null) {
                            if (listener != null) {
                                listener.onSuccess(loadType, teleplay);
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onFail("服务器维护中...");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    public interface onRequestTeleplayListener {
        void onSuccess(int loadType, Teleplay bean);

        void onFail(String msg);
    }

    //电影
    public void requestMovie(final int loadType, final String typeName, final
    String area, final int pageIndex, final int pageSize, final String year, final onRequestMovieListener listener) {
        // Same parameters as requestTeleplay plus an area filter, and the reply is parsed into the
        // same Teleplay type.
        HashMap<String, Object> params = new HashMap<>();
        params.put("typeName", typeName);
        params.put("year", year);
        params.put("area", area);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);

        RemoteRepository.getInstance().requestMovie(APIService.API_BASE_URL, params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Teleplay>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Teleplay teleplay) {
                        if (teleplay != null) {
                            if (listener != null) {
                                listener.onSuccess(loadType, teleplay);
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onFail("服务器维护中...");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    public interface onRequestMovieListener {
        void onSuccess(int loadType, Teleplay bean);

        void onFail(String msg);
    }

    //发送消息，返回服务端的回复
    public void requestOneKey(final String message, final onOneKeyListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        // The server's reply text comes back in OneKey.getMessage.
        params.put("message", message);

        RemoteRepository.getInstance().requestOneKey(APIService.API_BASE_URL, params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OneKey>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OneKey oneKey) {
                        // A null response or an empty reply message counts as failure, so
                        // onSuccess here is only called with a non-empty string.
                        if (oneKey != null && !TextUtils.isEmpty(oneKey.getMessage())) {
                            listener.onSuccess(oneKey.getMessage());

                        } else {
                            listener.onFail("服务器维护中...");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onFail("服务器维护中...");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    //提交问题，返回服务端的回复
    public void requestQuestion(final String message, final onOneKeyListener listener) {
        // Same flow as requestOneKey but against the question endpoint, sharing the
        // onOneKeyListener callbacks.
        HashMap<String, Object> params = new HashMap<>();
        params.put("message", message);

        RemoteRepository.getInstance().requestQuestion(APIService.API_BASE_URL, params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OneKey>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OneKey oneKey) {
                        if (oneKey != null && !TextUtils.isEmpty(oneKey.getMessage())) {
                            listener.onSuccess(oneKey.getMessage());

                        } else {
                            listener.onFail("服务器维护中...");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onFail("服务器维护中...");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    public interface onOneKeyListener {
        void onSuccess(String message);

        void onFail(String msg);
    }

    //版本更新
    public void getVersionCode(final OnVersionCallback listener) {
        HashMap<String, Object> params = new HashMap<>();
        // The update service identifies the app by AD.APP_UPDATE_ID.
        params.put("appId", AD.APP_UPDATE_ID);

        // Unlike the other requests, this one goes through RxHelper.handleResult and RxSubscribe,
        // so server errors arrive in _onError as a message string, and no schedulers are set in
        // this method.
        HttpServiceHelper.getInstance().getApiService(APIService.API_BASE_URL)
                .getVersionCode(params)
                .compose(RxHelper.<Version>handleResult())
                .subscribe(new RxSubscribe<Version>() {
                    @Override
                    protected void _onError(String message) {
                        listener.onFail(message);
                    }

                    @Override
                    protected void _onNext(Version version) {

                        if (version != null) {
                            // Copies the server's ad setting into the global AD state, replacing 0
                            // with 1: adid 0 gives AD_SORT 1, while adid 3 stays 3.
                            AD.AD_SORT = version.getAdid();
                            if (AD.AD_SORT == 0) {
                                AD.AD_SORT = 1;
                            }

                            // AD.YMD keeps its previous value when the server sends a null or
                            // empty date.
                            if (!TextUtils.isEmpty(version.getDate())) {
                                AD.YMD = version.getDate();
                            }


                            // Only a strictly greater server version triggers an update: 5 against
                            // an installed 4 gives onUpdate(true, url), while an equal or lower
                            // one gives onUpdate(false, ""). A null Version produces no callback
                            // at all.
                            if (version.getVersion() > Tool.getVersionName(mContext)) {

                                listener.onUpdate(true, version.getUrl());
                            } else {
                                listener.onUpdate(false, "");
                            }
                        }

                    }
                });
    }

    public interface OnVersionCallback {
        void onUpdate(boolean isUpdate, String url);

        void onFail(String msg);
    }


    //搜索影视
    public void searchTV(final int loadType, String name, int pageIndex, int pageSize, final onSearchTVListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        // Surrounding whitespace is removed, so " abc " is searched as "abc"; the values travel in
        // a parameter map.
        params.put("name", name.trim());
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);

        RemoteRepository.getInstance().searchAreaTV(APIService.API_BASE_URL, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SearchTv>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SearchTv searchTv) {
                        Logger.outPut("searchTV = " + searchTv.toString());
                        if (searchTv != null) {
                            if (listener != null) {
                                listener.onTvSuccess(loadType, searchTv);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.outPut("searchTV = " + e.getMessage());
                        e.printStackTrace();
                        listener.onTvFail("服务器维护中...");
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    public interface onSearchTVListener {
        void onTvSuccess(int loadType, SearchTv bean);

        void onTvFail(String msg);
    }

    //搜索电影
    public void searchAreaMovie(final int loadType, String name, int pageIndex, int pageSize, final onSearchMovieListener listener) {
        // This endpoint takes a JSON body instead of a parameter map, and the name is sent as
        // given, without trimming.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", name);
            jsonObject.put("pageIndex", pageIndex);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.outPut("searchAreaMovie = " + jsonObject.toString());

        // Marks the body as application/json for the server.
        MediaType JSON = MediaType.parse("application/json");

        RequestBody requestBody = RequestBody.create(JSON, jsonObject.toString());

        RemoteRepository.getInstance().searchAreaMovie(APIService.API_BASE_URL, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SearchMovie>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SearchMovie searchMovie) {
                        if (searchMovie != null) {
                            if (listener != null) {
                                listener.onMovieSuccess(loadType, searchMovie);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onMovieFail("服务器维护中...");
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    public interface onSearchMovieListener {
        void onMovieSuccess(int loadType, SearchMovie bean);

        void onMovieFail(String msg);
    }


    /**
     * Fetches the list of Find.DataBean entries; no parameters are sent.
     */
    public void findWebUrl(final OnFindListener listener) {
        RemoteRepository.getInstance().findWebUrl(APIService.API_BASE_URL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Find>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Find find) {
                        Logger.outPut("Find = " + find.toString());
                        // Success needs code 200 and a non-null data list; any other response
                        // passes the server's own message to onFail.
                        if (find != null && find.getCode() == 200 && find.getData() != null) {
                            listener.onSuccess(find.getData());
                        } else {
                            listener.onFail(find.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onFail("服务器维护中...");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public interface OnFindListener {
        void onSuccess(List<Find.DataBean> bean);

        void onFail(String msg);
    }


}
