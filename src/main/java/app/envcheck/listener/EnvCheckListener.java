/*
 * Callback contract: onSuccess when the check passes, onFailure with a code and a message
 * otherwise.
 */
package app.envcheck.listener;

/**
 * 环境检测结果回调
 */
public interface EnvCheckListener {
    void onSuccess();

    void onFailure(int code, String msg);
}
