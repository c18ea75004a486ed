package app.archive;

import app.core.callback.ResponseListener;

/**
 * archive listener
 */
public interface ArchiveResultListener extends ResponseListener {
}
