package app.envcheck.listener;

/**
 * 环境检测结果回调; onSuccess/onFailure 转到 onPass/onError
 */
public interface EnvCheckListener {
    void onPass();

    void onError(int code, String msg);

    default void onSuccess() {
        onPass();
    }

    default void onFailure(int code, String msg) {
        onError(code, msg);
    }
}
