/* Stand-in for NoHttp 1.0's OnResponseListener (not served by any registry); called on the main thread. */
package com.yolanda.nohttp.rest;

public interface OnResponseListener<T> {
    /** Any HTTP answer, whatever its status code. */
    void onSucceed(int what, Response<T> response);

    /** No HTTP answer (connection or I/O error) and no cached body to fall back on. */
    void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis);
}
