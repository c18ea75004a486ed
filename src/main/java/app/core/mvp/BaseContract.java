package app.core.mvp;

/**
 * Marker for presenter contracts.
 */
public interface BaseContract {
}
