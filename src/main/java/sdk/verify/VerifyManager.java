/*
 * Keeps at most one real-name prompt at a time in an eager singleton. show dismisses any earlier
 * prompt, then builds a dialog that cannot be cancelled; its text is the SDK's notice content and
 * its two buttons call the listener. release dismisses the current prompt.
 */
package sdk.verify;

import android.app.Activity;
import android.app.AlertDialog;

import app.core.SdkCore;
import sdk.verify.listener.VerifyListener;

/**
 * 实名提示：付费检测通过且账号未实名时弹出，内容为检测页取得的防沉迷公告
 */
public class VerifyManager {

    private static final VerifyManager INSTANCE = new VerifyManager();

    /**
     * The dialog from the latest show, kept so the next show or release can dismiss it.
     */
    private AlertDialog dialog;

    public static VerifyManager getInstance() {
        return INSTANCE;
    }

    /**
     * Shows one prompt at a time; a finishing or collected activity shows nothing.
     */
    public void show(Activity activity, final VerifyListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Dismissing the old prompt first keeps only one on screen.
        release();
        // Back presses and outside touches leave it up, so only the two buttons close it. Each
        // button calls its listener method, and the dialog closes as AlertDialog buttons do.
        dialog = new AlertDialog.Builder(activity)
                .setTitle("实名认证")
                .setMessage(SdkCore.getInstance().getNoticeContent())
                .setCancelable(false)
                .setPositiveButton("确定", (d, which) -> listener.onConfirm())
                .setNegativeButton("关闭", (d, which) -> listener.onClose())
                .show();
    }

    public void release() {
        // Does nothing when no dialog is held, so repeated calls are harmless.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
