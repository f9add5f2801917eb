/* Stand-in for NoHttp 1.0's Response (not served by any registry): parsed body, status, request method, address and time taken. */
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.Headers;
import com.yolanda.nohttp.RequestMethod;

public class Response<T> {
    private final RequestMethod requestMethod;
    private final Headers headers;
    private final T result;
    private final String url;
    private final long networkMillis;

    Response(RequestMethod requestMethod, Headers headers, T result, String url, long networkMillis) {
        this.requestMethod = requestMethod;
        this.headers = headers;
        this.result = result;
        this.url = url;
        this.networkMillis = networkMillis;
    }

    public String url() {
        return url;
    }

    // No request here carries a tag.
    public Object getTag() {
        return null;
    }

    public long getNetworkMillis() {
        return networkMillis;
    }

    public T get() {
        return result;
    }

    public Headers getHeaders() {
        return headers;
    }

    public RequestMethod getRequestMethod() {
        return requestMethod;
    }
}
