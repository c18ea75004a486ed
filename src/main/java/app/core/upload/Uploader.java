/*
 * Setter-based upload contract: give the url, file path, params, headers, timeout and callback,
 * then call start.
 */
package app.core.upload;

import java.util.Map;

public interface Uploader {

    void setUrl(String url);

    void setFilePath(String filePath);

    void setParams(Map<String, Object> params);

    void setHeaders(Map<String, String> headers);

    void setTimeout(int timeoutMillis);

    void setCallback(ResultCallback callback);

    void start();
}
