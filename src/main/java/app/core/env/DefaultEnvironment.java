/*
 * Immutable holder of the API host configuration passed in at construction; getApiConfig returns
 * that same object.
 */
package app.core.env;

import app.core.HttpManager;

/**
 * The production environment; its API address is the server address.
 */
public class DefaultEnvironment {

    private final HttpManager.HostConfig apiConfig;

    public DefaultEnvironment(HttpManager.HostConfig apiConfig) {
        this.apiConfig = apiConfig;
    }

    public HttpManager.HostConfig getApiConfig() {
        return apiConfig;
    }
}
