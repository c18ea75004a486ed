/*
 * Listener whose close handler calls AntiController.stopAnti; confirming does nothing, and the
 * constructor stores nothing from its argument.
 */
package sdk.paid;

import com.m3839.sdk.anti.AntiController;

import sdk.verify.listener.VerifyListener;

/**
 * 校验回调：关闭时停止防沉迷
 */
public class AntiCheckCallback implements VerifyListener {

    public AntiCheckCallback(SharedInstance instance) {}

    @Override
    public void onConfirm() {

    }

    @Override
    public void onClose() {
        AntiController.getInstance().stopAnti();
    }
}
