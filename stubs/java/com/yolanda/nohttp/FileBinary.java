/* Stand-in for NoHttp 1.0's FileBinary (not served by any registry): a file sent as a multipart part. */
package com.yolanda.nohttp;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.file.Files;

public class FileBinary extends BasicBinary {
    private final File file;

    public FileBinary(File file) {
        super(file.getName(), mimeOf(file.getName()));
        this.file = file;
    }

    private static String mimeOf(String name) {
        String mime = URLConnection.guessContentTypeFromName(name);
        return mime == null ? "application/octet-stream" : mime;
    }

    @Override
    protected byte[] getBytes() throws IOException {
        return Files.readAllBytes(file.toPath());
    }
}
