/* Stand-in for NoHttp 1.0's CacheMode (not served by any registry): the two modes the app names. */
package com.yolanda.nohttp.rest;

public enum CacheMode {
    /** Always the network; a failure is reported. */
    ONLY_REQUEST_NETWORK,
    /** The network; on failure the last good body of the same URL and parameters, if any. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
