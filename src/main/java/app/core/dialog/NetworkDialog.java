/*
 * Same title, message and button behavior as CommonDialog, only inflated from a different layout
 * resource.
 */
package app.core.dialog;

import app.core.R;

/**
 * CommonDialog with the network error layout.
 */
public class NetworkDialog extends CommonDialog {
    @Override
    public int getLayoutId() {
        return R.layout.hykb_common_dialog_network_bad;
    }
}
