// Stand-in for OkGo (com.lzy.okgo) CacheMode: the cache policies the app's requests choose.
package com.lzy.okgo.cache;

/**
 * Only two of OkGo's five cache modes exist here.
 */
public enum CacheMode {
    /** Always go to the network; nothing is read from the cache. */
    NO_CACHE,
    /** Go to the network; when that fails, answer from the last stored reply. */
    REQUEST_FAILED_READ_CACHE
}
