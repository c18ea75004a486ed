/*
 * Setter-based download contract: configure the url, target dir, file name, timeout and callback,
 * then call start.
 */
package app.core.download;

public interface FileDownloader {

    void setUrl(String url);

    void setDir(String dir);

    /** The name under dir (dir + fileName) the file is saved as. */
    void setFileName(String fileName);

    void setTimeout(int timeoutMillis);

    void setCallback(FileCallback callback);

    void start();
}
