/*
 * Holds the HTTP client and the uploader for archive calls. The client takes the host config that
 * is current when the instance is created.
 */
package app.archive;

import app.core.HttpManager;
import app.core.http.client.HttpClient;
import app.core.http.client.DefaultHttpClient;
import app.core.upload.Uploader;
import app.core.upload.UploaderImpl;

/**
 * archive service impl
 */
public class ArchiveServiceImpl implements ArchiveService {
    public HttpClient httpClient = new DefaultHttpClient(HttpManager.getInstance().getHost().getConfig());
    public Uploader uploader = new UploaderImpl();
}
