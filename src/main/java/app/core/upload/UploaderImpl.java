/*
 * Builds the whole multipart body in memory from the params and the file, then sends it with
 * DefaultHttpClient's static send, so the ResultCallback gets the response text on the main
 * thread.
 */
package app.core.upload;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import app.core.http.client.DefaultHttpClient;

/**
 * Posts params and the file (part "file") as multipart/form-data.
 */
public class UploaderImpl implements Uploader {

    /**
     * Fixed boundary used in every part header, in the closing line and in the Content-Type.
     */
    private static final String BOUNDARY = "----UploaderBoundary7MA4YWxkTrZu0gW";

    private String url;
    private String filePath;
    private Map<String, Object> params;
    private Map<String, String> headers;
    private int timeout = 15000;
    private ResultCallback callback;

    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    @Override
    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public void setTimeout(int timeoutMillis) {
        this.timeout = timeoutMillis;
    }

    @Override
    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void start() {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            // Each param becomes a text part with no Content-Type, its value turned to text by
            // String.valueOf; params must be set before start.
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                part(body, "name=\"" + entry.getKey() + "\"", null, String.valueOf(entry.getValue()).getBytes(StandardCharsets.UTF_8));
            }
            File file = new File(filePath);
            // The file is read whole into memory; its name, not the full path, is sent as the
            // filename.
            part(body, "name=\"file\"; filename=\"" + file.getName() + "\"", "application/octet-stream", Files.readAllBytes(file.toPath()));
            // The closing boundary carries two trailing dashes and ends the body.
            body.write(("--" + BOUNDARY + "--\r\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // A read failure, such as a missing file, is reported with NETWORK_ERROR right away on
            // the calling thread, and nothing is sent.
            callback.onError(DefaultHttpClient.NETWORK_ERROR, e.getMessage());
            return;
        }
        DefaultHttpClient.send("POST", url, "multipart/form-data; boundary=" + BOUNDARY, body.toByteArray(),
                headers, timeout, null, callback);
    }

    private static void part(ByteArrayOutputStream body, String disposition, String type, byte[] data) throws IOException {
        // Part layout: a boundary line, Content-Disposition, an optional Content-Type, a blank
        // line, the data, then CRLF.
        body.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; " + disposition + "\r\n"
                + (type == null ? "" : "Content-Type: " + type + "\r\n") + "\r\n").getBytes(StandardCharsets.UTF_8));
        body.write(data);
        body.write("\r\n".getBytes(StandardCharsets.UTF_8));
    }
}
