// Stand-in for RxHttp (not served): keeps the HTTP client, debug and cache settings for later requests.
package rxhttp;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import rxhttp.wrapper.cahce.CacheMode;

public class RxHttpPlugins {
    private static OkHttpClient okHttpClient;
    private static boolean debug;
    private static boolean segmentPrint;
    private static File cacheDirectory;
    private static long cacheMaxSize;
    private static CacheMode cacheMode;
    private static List<String> excludeCacheKeys = Arrays.asList();

    public static void init(OkHttpClient client) {
        okHttpClient = client;
    }

    /**
     * The flags are only stored and nothing reads them, so no request logging is switched on,
     * unlike the library.
     */
    public static void setDebug(boolean debug, boolean segmentPrint) {
        RxHttpPlugins.debug = debug;
        RxHttpPlugins.segmentPrint = segmentPrint;
    }

    /**
     * Only records the settings; unlike the library, no disk cache is created in the folder.
     */
    public static void setCache(File directory, long maxSize, CacheMode mode) {
        cacheDirectory = directory;
        cacheMaxSize = maxSize;
        cacheMode = mode;
    }

    public static void setExcludeCacheKeys(String... keys) {
        excludeCacheKeys = Arrays.asList(keys);
    }

    /**
     * Returns null until init has run, whereas the library builds a default client when none was
     * set.
     */
    public static OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public static File getCacheDirectory() {
        return cacheDirectory;
    }

    public static long getCacheMaxSize() {
        return cacheMaxSize;
    }

    public static CacheMode getCacheMode() {
        return cacheMode;
    }

    public static List<String> getExcludeCacheKeys() {
        return excludeCacheKeys;
    }
}
