/*
 * Renames CommonDialog's listener setters: the link listener goes on the left (cancel_txt) button,
 * the right listener on the confirm button.
 */
package app.core.dialog;

import android.view.View;

/**
 * Update prompt: a CommonDialog whose left button opens the link and whose right button goes on.
 */
public class BaseUpdateDialog extends CommonDialog {
    public void setLinkListener(View.OnClickListener listener) {
        setLeftClickListener(listener);
    }

    public void setRightListener(View.OnClickListener listener) {
        setRightClickListener(listener);
    }
}
