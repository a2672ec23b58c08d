// Stand-in for RxHttp (not served; the package keeps the library's own spelling): how requests use the cache.
package rxhttp.wrapper.cahce;

/**
 * One mode only; the library's enum has others, such as ONLY_NETWORK.
 */
public enum CacheMode {
    REQUEST_NETWORK_FAILED_READ_CACHE
}
