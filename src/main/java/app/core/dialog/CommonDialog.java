/*
 * Concrete tip dialog that adds a title view and a message view to the two buttons of its base.
 * Every setter stores the value, calls refresh and returns this, so calls chain before or after
 * show. refresh is overridden, so both the base's initData pass and each setter update all four
 * views.
 */
package app.core.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.core.R;

/**
 * Title and message above two buttons, built with chained setters. Both naming sets address the
 * same buttons: positive = right = confirm, negative = left = cancel; setContent = setMessage.
 */
public class CommonDialog extends BaseTipDialog {
    public String title, message;
    public TextView titleView, contentView;

    @Override
    public int getLayoutId() {
        return R.layout.hykb_common_dialog_tip;
    }

    @Override
    public void initView() {
        super.initView();
        titleView = (TextView) findView(R.id.title_txt);
        contentView = (TextView) findView(R.id.content_txt);
    }

    @Override
    public void refresh() {
        // super.refresh handles the buttons; the title and content views are set only after this
        // class's initView has found them, since subclass constructors call setters first.
        super.refresh();
        if (titleView != null) {
            titleView.setText(title);
            // An empty or null title hides the title view, while the message view stays visible,
            // even with null text.
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            contentView.setText(message);
        }
    }

    public CommonDialog setTitle(String title) {
        this.title = title;
        refresh();
        return this;
    }

    public CommonDialog setMessage(String message) {
        this.message = message;
        refresh();
        return this;
    }

    public CommonDialog setContent(String content) {
        return setMessage(content);
    }

    public CommonDialog setPositiveText(String text) {
        setConfirmText(text);
        return this;
    }

    public CommonDialog setNegativeText(String text) {
        setCancelText(text);
        return this;
    }

    public CommonDialog setPositiveListener(View.OnClickListener listener) {
        setConfirmListener(listener);
        return this;
    }

    public CommonDialog setNegativeListener(View.OnClickListener listener) {
        setCancelListener(listener);
        return this;
    }

    public CommonDialog setRightText(String text) {
        return setPositiveText(text);
    }

    public CommonDialog setLeftText(String text) {
        return setNegativeText(text);
    }

    public CommonDialog setRightClickListener(View.OnClickListener listener) {
        return setPositiveListener(listener);
    }

    public CommonDialog setLeftClickListener(View.OnClickListener listener) {
        return setNegativeListener(listener);
    }

    /**
     * Shows the dialog and returns it, so listeners can be chained after show.
     */
    public CommonDialog show(Activity activity) {
        // Returns this so the chain stays typed as CommonDialog.
        super.show(activity);
        return this;
    }
}
