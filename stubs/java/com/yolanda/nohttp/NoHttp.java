/* Stand-in for NoHttp 1.0's entry point (not served by any registry): string requests and a request queue. */
package com.yolanda.nohttp;

import android.app.Application;

import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;

import java.nio.charset.StandardCharsets;

public class NoHttp {

    /** Nothing to set up: the requests use HttpURLConnection and need no context. */
    public static void initialize(Application application) {
    }

    public static Request<String> createStringRequest(String url, RequestMethod requestMethod) {
        return new Request<String>(url, requestMethod) {
            @Override
            protected String parseResponse(byte[] body) {
                return new String(body, StandardCharsets.UTF_8);
            }
        };
    }

    public static RequestQueue newRequestQueue() {
        return new RequestQueue(3);
    }
}
