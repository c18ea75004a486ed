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

    public static final String saveUrl = baseUrl + "/gamebox/archive/save";

    public static final String readUrl = baseUrl + "/gamebox/archive/read";

    public static final String listUrl = baseUrl + "/gamebox/archive/list";

}
