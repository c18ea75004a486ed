package app.archive;

import app.core.mvp.BaseView;

/**
 * Adds nothing to BaseView and only narrows it to archive requests.
 */
public interface ArchiveRequestCallback extends BaseView {
}
