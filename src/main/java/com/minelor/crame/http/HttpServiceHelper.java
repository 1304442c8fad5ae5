/*
 * Builds and caches Retrofit services, keyed by the base URL actually used, all sharing one
 * OkHttpClient. The server property is read on every call, so setting or clearing it affects the
 * next service lookup, not services callers already hold. getApiService is synchronized so
 * concurrent callers never build two services for one URL or touch the map at the same time.
 */
package com.minelor.crame.http;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds one APIService per base URL. The system property {@value #SERVER_PROPERTY}, when set,
 * replaces every base URL the code names, so that a run can point the app at another server.
 */
public class HttpServiceHelper {

    public static final String SERVER_PROPERTY = "crame.server";

    private static HttpServiceHelper sInstance;
    private final Map<String, APIService> services = new HashMap<>();
    /**
     * One client serves every cached service, so its connection pool and 15-second connect and
     * read timeouts apply to all of them.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    public static HttpServiceHelper getInstance() {
        if (sInstance == null) {
            synchronized (HttpServiceHelper.class) {
                if (sInstance == null) {
                    sInstance = new HttpServiceHelper();
                }
            }
        }
        return sInstance;
    }

    public synchronized APIService getApiService(String baseUrl) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server != null && !server.isEmpty()) {
            baseUrl = server.endsWith("/") ? server : server + "/";
        }
        // Keyed after the override, so while the property is set every caller shares one service
        // whatever URL they passed.
        APIService service = services.get(baseUrl);
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(APIService.class);
            services.put(baseUrl, service);
        }
        return service;
    }
}
