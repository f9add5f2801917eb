/* Stand-in for NoHttp 1.0's OnUploadListener (not served by any registry). */
package com.yolanda.nohttp;

public interface OnUploadListener {
    void onStart(int what);

    void onCancel(int what);

    void onProgress(int what, int progress);

    void onFinish(int what);

    void onError(int what, Exception exception);
}
