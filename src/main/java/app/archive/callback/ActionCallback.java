package app.archive.callback;

/**
 * Receives the outcome of a request that returns no data.
 */
public interface ActionCallback {
    /**
     * 请求成功
     */
    void onSuccess();
    /**
     * 请求失败
     * @param code code
     * @param msg msg
     */
    void onError(int code, String msg);
}
