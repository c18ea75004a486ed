/*
 * An abstract class, so implementers extend it and supply only onValue.
 */
package app.core.callback;

public abstract class ValueCallback<T> {

    public abstract void onValue(T value);
}
