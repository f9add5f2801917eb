/* Stand-in for NoHttp 1.0's Response (not served by any registry): parsed body, status and request method. */
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.Headers;
import com.yolanda.nohttp.RequestMethod;

public class Response<T> {
    private final RequestMethod requestMethod;
    private final Headers headers;
    private final T result;

    Response(RequestMethod requestMethod, Headers headers, T result) {
        this.requestMethod = requestMethod;
        this.headers = headers;
        this.result = result;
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
