/*
 * Single instance created when SharedInstanceHolder is first used; CheckPresenter passes it to
 * AntiCheckCallback.
 */
package sdk.paid;

/**
 * 全局单例.
 */

public class SharedInstance {
    public static class SharedInstanceHolder {
        public static final SharedInstance INSTANCE = new SharedInstance();
    }
}
