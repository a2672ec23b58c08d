/*
 * Sets up RxHttp once at application start with an OkHttp client that saves cookies, ten-second
 * timeouts and a response cache under the external cache directory.
 */
package com.valravia.simulation.util;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;

import okhttp3.OkHttpClient;

public class NetworkInitializer {
    private static final OkHttpClient okHttpClient = new OkHttpClient.Builder().build();

    public static void init(Application application) {
        // 缓存目录
        File cacheDir = new File(application.getExternalCacheDir(), "RxHttpCache");
        // 100 * 1000 = 100,000, passed to RxHttpPlugins.setCache as the maximum cache size.
        long cacheMaxSize = 100 * 1000;
        // In this mode a request goes to the network first and reads the cache only when the
        // network request fails.
        CacheMode cacheStrategy = CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE;
        // Cookies are saved to files under RxHttpCookie, so they last beyond the process.
        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(new CookieStore(new File(application.getExternalCacheDir(), "RxHttpCookie")))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        // 配置OkHttp客户端
        RxHttp.init(client);
        // Turns on RxHttp's debug logging.
        RxHttp.setDebug(true, true);
        // 设置缓存
        RxHttpPlugins.setCache(cacheDir, cacheMaxSize, cacheStrategy);
        // Requests that differ only in a parameter named time share one cache entry, because that
        // key is left out of the cache key.
        RxHttpPlugins.setExcludeCacheKeys("time");
    }
}
