/* Stand-in for NoHttp 1.0's Request (not served by any registry): URL, method, parameters and files, cache mode, cancel. */
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.BasicBinary;
import com.yolanda.nohttp.RequestMethod;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Request<T> {
    final String url;
    final RequestMethod method;
    /** String values are form parameters, BasicBinary values file parts. */
    final Map<String, Object> params = new LinkedHashMap<>();
    CacheMode cacheMode = CacheMode.ONLY_REQUEST_NETWORK;
    private volatile boolean canceled;
    volatile boolean finished;

    protected Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    public void add(String key, String value) {
        params.put(key, value);
    }

    public void add(String key, BasicBinary binary) {
        params.put(key, binary);
    }

    public void setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
    }

    /** No result is delivered after this. */
    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public boolean isFinished() {
        return finished;
    }

    protected abstract T parseResponse(byte[] body);
}
