package app.archive;

import app.core.HttpManager;

/**
 * url
 */
public class ArchiveUrls implements ArchiveApi {

    /**
     * Resolved once when the class loads, so later host changes are not picked up.
     */
    public static final String baseUrl = HttpManager.getInstance().getHost().getConfig().baseUrl;

    public static final String saveUrl = baseUrl + "gamebox/archive/save";

    public static final String readUrl = baseUrl + "gamebox/archive/read";

    public static final String listUrl = baseUrl + "gamebox/archive/list";

    /**
     * The server's RSA public key. The system property "sdk.archive.rsa.key", read with the base
     * address, replaces it (e.g. with a stand-in server's key).
     */
    public static final String publicKey = System.getProperty("sdk.archive.rsa.key",
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA1IGCnhyybcCpqXf2abj7\nMQ7Rckm+rhNI6fvQjVQWXQhN7phIlo3K8oAtpGHORmuZNThyCa///HbRY9peYlbF\nttWHxp9TXERJi9MGGcBqjHt/mjanRYMNwA/MCh7uT2vco7hQJkmX7iGDbsuGqzDQ\nJk0KVUtPIl8GP5BPiPEAfxrxLQWkM9c+pPvc2NSxZx0FkuEI2WrdoZz1gYEoFhVc\nKX/gZ/8067N+0XBoCscYWnN9lsIISFOcBdQ9gRXOIv21WKk5gQCY9J6s2K7Sb78u\nN6utCC13Ly6TjOuHbuEg/ioiiHB9xviQ8B25UdvHluZqBjideA3hjWtpClYh/zDM\nlwIDAQAB");

}
