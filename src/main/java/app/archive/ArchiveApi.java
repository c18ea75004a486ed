/*
 * Marker model for the archive feature: it extends BaseModel and adds no members.
 */
package app.archive;

import app.core.mvp.BaseModel;

public interface ArchiveApi extends BaseModel {
}
