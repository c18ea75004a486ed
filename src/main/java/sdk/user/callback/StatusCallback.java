/*
 * Reports an operation through onComplete, or through onError with a code and message.
 */
package sdk.user.callback;

/**
 * 操作是否成功回调接口
 *
 */

public interface StatusCallback {
    void onError(int errorCode, String message);

    void onComplete();
}
