/*
 * Collects url, dir, fileName, timeout and callback through setters. start hands them to
 * DefaultHttpClient's static send, which writes the body to the file and passes the File to the
 * callback.
 */
package app.core.download;

import java.io.File;

import app.core.http.client.DefaultHttpClient;

/**
 * Downloads url into dir + fileName on a background thread.
 */
public class DefaultFileDownloader implements FileDownloader {

    private String url;
    private String dir;
    private String fileName;
    private int timeout = 15000;
    private FileCallback callback;

    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void setDir(String dir) {
        this.dir = dir;
    }

    @Override
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public void setTimeout(int timeoutMillis) {
        this.timeout = timeoutMillis;
    }

    @Override
    public void setCallback(FileCallback callback) {
        this.callback = callback;
    }

    @Override
    public void start() {
        // dir and fileName are joined as plain strings, so dir must end with its separator: "/a/"
        // and "b.apk" give "/a/b.apk".
        DefaultHttpClient.send("GET", url, null, null, null, timeout, new File(dir + fileName), callback);
    }
}
