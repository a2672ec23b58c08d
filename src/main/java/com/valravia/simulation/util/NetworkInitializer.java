package com.valravia.simulation.util;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import l.e_2;
import l.f.b.b;
import l.f.e.a;
import l.f.i.r;

import okhttp3.OkHttpClient;

public class NetworkInitializer {
    private static final OkHttpClient okHttpClient = new OkHttpClient.Builder().build();

    public static void init(Application application) {
        // 缓存目录
        File cacheDir = new File(application.getExternalCacheDir(), "RxHttpCache");
        // 100 * 1000 = 100,000, passed to e_2.h as the maximum cache size.
        long cacheMaxSize = 100 * 1000;
        b cacheStrategy = b.REQUEST_NETWORK_FAILED_READ_CACHE;
        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(new a(new File(application.getExternalCacheDir(), "RxHttpCookie")))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        // 配置OkHttp客户端
        r.p(client);
        r.s(true, true);
        // 设置缓存
        e_2.h(cacheDir, cacheMaxSize, cacheStrategy);
        // This runs after the cache setup above.
        e_2.j("time");
    }
}
