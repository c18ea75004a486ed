/*
 * Lazily creates one HttpManager whose HostConfig, environment and client all share a single
 * server address. The many client getters return the same DefaultHttpClient, and the Config and
 * Host views read that same HostConfig. fillHeaders and its two aliases add the game id from
 * SdkCore to a caller's header map.
 */
package app.core;

import android.util.Pair;

import java.util.Map;

import app.core.env.DefaultEnvironment;
import app.core.http.client.DefaultHttpClient;
import app.core.http.client.HttpClient;

/**
 * Holds the server address and the one HTTP client. The address is the system property
 * "sdk.base.url" (ending with "/"), read once when the manager is created; every endpoint is
 * built from it, so it must be set before the first call.
 */
public class HttpManager {

    private static HttpManager instance;

    /**
     * Field initializers run in order, so server exists before environment and client are built
     * from it; an unset property leaves baseUrl null.
     */
    private final HostConfig server = new HostConfig(System.getProperty("sdk.base.url"));
    private final Config config = new Config();
    private final Host host = new Host();
    private final DefaultEnvironment environment = new DefaultEnvironment(server);
    private final HttpClient client = new DefaultHttpClient(server);

    public static synchronized HttpManager getInstance() {
        // Synchronized so that two first callers cannot build two managers, each with its own
        // client.
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    public Config getConfig() {
        return config;
    }

    public Host getHost() {
        return host;
    }

    public DefaultEnvironment getEnvironment() {
        return environment;
    }

    public HttpClient getHttpClient() {
        return client;
    }

    public HttpClient getRequestClient() {
        return client;
    }

    public HttpClient getRequest() {
        return client;
    }

    public HttpClient getRequester() {
        return client;
    }

    public HttpClient getJsonRequest() {
        return client;
    }

    public HttpClient getClient() {
        return client;
    }

    /** Adds the headers every request carries: the game id, once it is set. */
    public void fillHeaders(Map<String, String> headers) {
        // Before SdkCore has a game id, requests carry no gameId header; once it is set, every
        // call puts it, replacing any earlier value in the map.
        if (SdkCore.getInstance().getGameId() != null) {
            headers.put("gameId", SdkCore.getInstance().getGameId());
        }
    }

    public void addCommonParams(Map<String, String> headers) {
        fillHeaders(headers);
    }

    public void appendCommonParams(Map<String, String> headers) {
        fillHeaders(headers);
    }

    /** A server address; a NetHost's requests also carry signPair as a header. */
    public static class HostConfig {
        public final String baseUrl;
        /**
         * Not set by this class; whatever pair it holds is what a NetHost sends.
         */
        public Pair<String, String> signPair;

        public HostConfig(String baseUrl) {
            this.baseUrl = baseUrl;
        }
    }

    public class Config {
        public HostConfig getServer() {
            return server;
        }

        public HostConfig getUrlConfig() {
            return server;
        }

        public String getBaseUrl() {
            return server.baseUrl;
        }
    }

    /** The host requests go to. This one does not sign, so it is not a NetHost. */
    public static class Host {
        public HostConfig getConfig() {
            // Goes through getInstance, so a Host made before the manager exists still creates it
            // and sees its server.
            return getInstance().server;
        }
    }
}
