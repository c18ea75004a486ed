package app.core.callback;

/**
 * Marker of the listeners that receive results.
 */
public interface ResponseListener {
}
