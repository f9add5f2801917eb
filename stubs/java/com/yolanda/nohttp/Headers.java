/* Stand-in for NoHttp 1.0's response Headers (not served by any registry): only the status code is read. */
package com.yolanda.nohttp;

public class Headers {
    private final int responseCode;

    public Headers(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
