package app.archive;

import app.core.callback.RequestCallback;

/**
 * Adds nothing to RequestCallback and only narrows it to archive requests.
 */
public interface ArchiveRequestCallback extends RequestCallback {
}
