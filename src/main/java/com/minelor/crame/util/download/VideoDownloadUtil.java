/*
 * Lazily builds process-wide singletons: a database provider, a download cache, an HTTP source
 * factory and the download manager built from them. Each of these getters is synchronized and
 * checks for null, so concurrent first calls share one instance. getDataSourceFactory builds a
 * fresh reader over the same cache on each call, for playback.
 */
package com.minelor.crame.util.download;

import android.content.Context;

import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;

import java.io.File;
import java.util.concurrent.Executors;

/**
 * One download manager per process over one cache of downloaded episodes. Downloads are keyed by
 * their play URL, which is also how playback finds a finished one.
 */
public class VideoDownloadUtil {

    private static final String DOWNLOAD_DIR = "downloads";

    private static ExoDatabaseProvider databaseProvider;
    private static Cache downloadCache;
    private static DownloadManager downloadManager;
    private static DataSource.Factory httpDataSourceFactory;

    public static synchronized DownloadManager getDownloadManager(Context context) {
        if (downloadManager == null) {
            // The application context is the one kept in these long-lived objects, so no activity
            // is held past its life.
            Context app = context.getApplicationContext();
            // The manager and the playback reader share getDownloadCache's instance. The
            // two-thread pool is the executor that the manager's downloads run on.
            downloadManager = new DownloadManager(app, getDatabaseProvider(app), getDownloadCache(app),
                    getHttpDataSourceFactory(app), Executors.newFixedThreadPool(2));
        }
        return downloadManager;
    }

    /**
     * Reads the download cache, going to the network for what it does not hold.
     */
    public static DataSource.Factory getDataSourceFactory(Context context) {
        // The null sink factory makes the reader read-only: bytes fetched from the network during
        // playback are not written to the cache, so the cache holds only what the manager
        // downloaded.
        return new CacheDataSource.Factory()
                .setCache(getDownloadCache(context.getApplicationContext()))
                .setUpstreamDataSourceFactory(getHttpDataSourceFactory(context))
                .setCacheWriteDataSinkFactory(null);
    }

    public static synchronized DataSource.Factory getHttpDataSourceFactory(Context context) {
        if (httpDataSourceFactory == null) {
            httpDataSourceFactory = new DefaultHttpDataSource.Factory()
                    .setUserAgent(Util.getUserAgent(context, context.getPackageName()))
                    .setAllowCrossProtocolRedirects(true);
        }
        return httpDataSourceFactory;
    }

    private static synchronized ExoDatabaseProvider getDatabaseProvider(Context context) {
        if (databaseProvider == null) {
            databaseProvider = new ExoDatabaseProvider(context);
        }
        return databaseProvider;
    }

    private static synchronized Cache getDownloadCache(Context context) {
        if (downloadCache == null) {
            // External app storage is preferred. When it is unavailable (null), the internal files
            // directory is used.
            File dir = new File(context.getExternalFilesDir(null) != null
                    ? context.getExternalFilesDir(null) : context.getFilesDir(), DOWNLOAD_DIR);
            // SimpleCache allows one instance per directory in a process, so this one must be
            // reused. NoOpCacheEvictor never deletes entries, so downloads stay until they are
            // removed.
            downloadCache = new SimpleCache(dir, new NoOpCacheEvictor(), getDatabaseProvider(context));
        }
        return downloadCache;
    }
}
