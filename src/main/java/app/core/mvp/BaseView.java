/*
 * isFinishing must be implemented; release is an optional no-op hook.
 */
package app.core.mvp;

/**
 * View side of the MVP contracts. Presenters drop results once the view is finishing.
 */
public interface BaseView {
    boolean isFinishing();

    default void release() {
    }
}
