/*
 * Holds one HTTP client on HttpManager's configured base URL, read when the instance is created.
 */
package app.archive;

import app.core.HttpManager;
import app.core.http.client.DefaultHttpClient;
import app.core.http.client.HttpClient;

public class ArchiveNetwork {

    public HttpClient client = new DefaultHttpClient(HttpManager.getInstance().getConfig().getBaseUrl());
}
