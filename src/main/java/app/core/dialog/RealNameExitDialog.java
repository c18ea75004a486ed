/*
 * Fixed prompt whose constructor fills the title, message and confirm text; the cancel text stays
 * null, so refresh hides the left button and the divider.
 */
package app.core.dialog;

import android.view.View;

/**
 * Blocking exit dialog: a message and one button that cannot be dismissed by back or outside taps.
 */
public class RealNameExitDialog extends CommonDialog {
    public RealNameExitDialog() {
        setTitle("防沉迷提示");
        setMessage("根据国家防沉迷规定，需完成实名认证后才能继续游戏，请退出游戏");
        setPositiveText("退出游戏");
    }

    public void setButtonListener(View.OnClickListener listener) {
        setPositiveListener(listener);
    }
}
