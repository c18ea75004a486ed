/*
 * Callback that carries only an error code and message, with no success method.
 */
package sdk.user.callback;

/**
 * 带错误码及错误信息的回调接口
 *
 */

public interface CodeMessageCallback {

    void onError(int errorCode, String message);
}
