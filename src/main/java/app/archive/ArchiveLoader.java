/*
 * Holds an HTTP client on HttpManager's configured base URL and a default file downloader, both
 * created with each instance, reading the config at that moment.
 */
package app.archive;

import app.core.HttpManager;
import app.core.download.DefaultFileDownloader;
import app.core.download.FileDownloader;
import app.core.http.client.DefaultHttpClient;
import app.core.http.client.HttpClient;

public class ArchiveLoader {

    public HttpClient client = new DefaultHttpClient(HttpManager.getInstance().getConfig().getBaseUrl());

    public FileDownloader downloader = new DefaultFileDownloader();
}
