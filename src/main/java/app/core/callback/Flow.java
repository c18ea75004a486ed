/*
 * onDestroy defaults to nothing, so implementers need supply only start.
 */
package app.core.callback;

/**
 * A step that runs once started and is told when its owner goes away.
 */
public interface Flow {

    void start();

    default void onDestroy() {
    }
}
