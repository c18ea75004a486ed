/*
 * Receives the real-name prompt's two button presses: confirm or close.
 */
package sdk.verify.listener;

/**
 * 实名提示的按钮回调
 */
public interface VerifyListener {
    void onConfirm();

    void onClose();
}
