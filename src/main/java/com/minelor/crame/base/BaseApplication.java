/*
 * Application subclass that, at process start, sets up the ad SDK, the player's media-source hook,
 * the screen-casting SDK and the analytics and crash SDKs, and exposes itself and its context
 * through static getters. The ExoPlayer hook serves completed offline HLS downloads from local
 * storage and hands out one shared HTTP data source factory. Playback speed, frame ratio and a
 * played-video counter are stored through SharedPreferencesUtils, and that counter drives the
 * every-fifth-video ad decision.
 */
package com.minelor.crame.base;

import android.content.Context;
import android.os.Bundle;

import androidx.multidex.MultiDexApplication;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadIndex;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.minelor.crame.ad.AD;
import com.minelor.crame.ad.util.TTAdManagerHolder;
import com.minelor.crame.util.Logger;
import com.minelor.crame.util.SharedPreferencesUtils;
import com.minelor.crame.util.download.VideoDownloadUtil;
import com.uc.crashsdk.export.CrashApi;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import tv.danmaku.ijk.media.exo2.ExoMediaSourceInterceptListener;
import tv.danmaku.ijk.media.exo2.ExoSourceManager;

public class BaseApplication extends MultiDexApplication {

    /**
     * Assigned only in onCreate, so getInstance and getContext return null until the application
     * object has been created.
     */
    private static BaseApplication sInstance;
    private static Context context;

    public static Context getContext(){
        return context;
    }

    public static BaseApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TTAdManagerHolder.init(this);

        // Both statics are set before initPlayer, whose interceptor reads context each time the
        // player asks for a source.
        sInstance = this;
        BaseApplication.context = this;
        initPlayer();
        initLeBo();

        //友盟统计
        initYM();
    }

    private void initLeBo() {
        //初始化投屏
        LelinkSourceSDK.getInstance().setBindSdkListener(isSuccess -> {
            Logger.outPut("投屏初始化成功 = " + isSuccess);
            AD.TOUPING_ENABLE= isSuccess;
        }).setSdkInitInfo(
                getApplicationContext(),
                AD.TP_APP_ID,
                AD.TP_APP_SECRET).bindSdk();
    }

    private void initYM() {
        // preInit has to come before init; logging is on, and pages are then collected
        // automatically rather than reported by hand.
        UMConfigure.setLogEnabled(true);
        //预初始化
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "tuiguang");//友盟appkey
        UMConfigure.setEncryptEnabled(false);/** 是否对日志信息进行加密, 默认false(不加密). */
        UMConfigure.init(this,
                "YOUR_UMENG_APP_KEY",//友盟的AppKey
                "tuiguang",//友盟的渠道
                UMConfigure.DEVICE_TYPE_PHONE,
                ""
        );//正式初始化
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        //捕获Native Crash
        Bundle bundle = new Bundle();
        //true 忽略，false 上报，默认为false
        bundle.putBoolean("mCallNativeDefaultHandler", true);
        CrashApi.getInstance().updateCustomInfo(bundle);
    }

    /**
     * 初始化exo
     */
    private void initPlayer() {
        // The player consults this listener for each source it opens, so local playback of
        // downloads takes effect app-wide.
        ExoSourceManager.setExoMediaSourceInterceptListener(new ExoMediaSourceInterceptListener() {

            @Override
            public MediaSource getMediaSource(String dataSource, boolean preview, boolean cacheEnable, boolean isLooping, File cacheDir) {
                // m3u8 缓存
                DownloadIndex downloadIndex = VideoDownloadUtil.getDownloadManager(context).getDownloadIndex();

                try {
                    Download download = downloadIndex.getDownload(dataSource);
                    // Only STATE_COMPLETED counts; a queued, running or failed download falls
                    // through to return null. A match is played as HLS from the stored request,
                    // read through VideoDownloadUtil's factory.
                    if (download != null && download.state == Download.STATE_COMPLETED) {
                        DataSource.Factory dataSourceFactory = VideoDownloadUtil.getDataSourceFactory(context);

                        HlsMediaSource.Factory factory = new HlsMediaSource.Factory(dataSourceFactory);

                        return factory.createMediaSource(download.request.toMediaItem());
                    }

                } catch (IOException e) {
                    // A failed index read is printed and handled as if there were no local copy.
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            public DataSource.Factory getHttpDataSourceFactory(String userAgent, TransferListener listener, int connectTimeoutMillis, int readTimeoutMillis, Map<String, String> mapHeadData, boolean allowCrossProtocolRedirects) {
                // None of the arguments are used (user agent, listener, timeouts, headers,
                // redirect flag); every call gets VideoDownloadUtil's factory for the app context.
                return VideoDownloadUtil.getHttpDataSourceFactory(context);
            }
        });
    }

    /**
     * 播放倍速
     */
    public int getSpeed() {
        // Reads through sInstance, so it works only after onCreate; the value returned when
        // nothing is stored comes from SharedPreferencesUtils.
        return SharedPreferencesUtils.getInt(sInstance,SharedPreferencesUtils.Speed);
    }

    /**
     * 画面比例
     */
    public int getFrame() {
        return SharedPreferencesUtils.getInt(sInstance,SharedPreferencesUtils.Frame);
    }

    /**
     * 记录播放视频的个数
     */
    public void countVideoPlayer() {
        // Read, increment, write back: a stored 4 becomes 5.
        int adCount = SharedPreferencesUtils.getInt(sInstance, SharedPreferencesUtils.AD_COUNT);
        adCount ++;
        Logger.outPut("countVideoPlayer = "+adCount);
        SharedPreferencesUtils.putInt(sInstance,SharedPreferencesUtils.AD_COUNT,adCount);
    }

    /**
     * 是否播放视频广告，每5个视频一次
     */
    public boolean isAdVideoPlay() {
        // Only reads the counter; countVideoPlayer advances it. Example: 0 is treated as 1 and
        // gives false, 5 and 10 give true, 7 gives false.
        int adCount = SharedPreferencesUtils.getInt(sInstance, SharedPreferencesUtils.AD_COUNT);
        if(adCount == 0){
            adCount = 1;
        }
        Logger.outPut("isAdVideoPlay = "+adCount);
        if(adCount % 5 == 0){
            return true;
        }else {
            return false;
        }
    }
}
