/* Stand-in for NoHttp 1.0's BasicBinary (not served by any registry): one file part of a multipart POST. */
package com.yolanda.nohttp;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.OutputStream;
import java.util.function.Consumer;

public abstract class BasicBinary {
    private final String fileName;
    private final String mimeType;
    private int what;
    private OnUploadListener uploadListener;

    protected BasicBinary(String fileName, String mimeType) {
        this.fileName = fileName;
        this.mimeType = mimeType;
    }

    public void setUploadListener(int what, OnUploadListener uploadListener) {
        this.what = what;
        this.uploadListener = uploadListener;
    }

    public String getFileName() {
        return fileName;
    }

    public String getMimeType() {
        return mimeType;
    }

    protected abstract byte[] getBytes() throws IOException;

    /** Writes the content and reports start or error to the upload listener on the main thread. */
    public void writeTo(OutputStream out) throws IOException {
        notifyListener(l -> l.onStart(what));
        try {
            out.write(getBytes());
        } catch (IOException e) {
            notifyListener(l -> l.onError(what, e));
            throw e;
        }
    }

    private void notifyListener(Consumer<OnUploadListener> event) {
        final OnUploadListener l = uploadListener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> event.accept(l));
        }
    }
}
