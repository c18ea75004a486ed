package app.archive;

import app.core.base.BaseApi;

/**
 * ArchiveController casts its ArchiveApi to ArchiveUrls, so any other implementation fails at that
 * cast.
 */
public interface ArchiveApi extends BaseApi {
}
