/*
 * Base for two-button dialogs. Texts and listeners live in public fields that setters may fill at
 * any time, and refresh copies the texts onto the views once initView has found them. Clicks go
 * through wrappers that read the listener fields when tapped. onStart reapplies the outside-tap
 * flag and installs a back-key hook that subclasses steer through interceptBackPress.
 */
package app.core.dialog;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.core.R;

/**
 * Two-button tip dialog; the subclass layout holds cancel_txt (left), divider_view and confirm_txt
 * (right). A button whose text is empty is hidden. Confirm/cancel and primary/secondary name the
 * same buttons; listeners are read at click time, so they may be set after show.
 */
public abstract class BaseTipDialog extends BaseDialog {
    public final String TAG = getClass().getSimpleName();
    public String confirmText, cancelText;
    public View.OnClickListener confirmListener, cancelListener;
    public boolean outsideCancelable;
    public TextView confirmView, cancelView;
    public View dividerView;

    @Override
    public int getStyleId() {
        return R.style.CommonDlgTheme;
    }

    /**
     * Looks up cancel_txt, divider_view and confirm_txt in the subclass layout.
     */
    @Override
    public void initView() {
        super.initView();
        confirmView = (TextView) findView(R.id.confirm_txt);
        cancelView = (TextView) findView(R.id.cancel_txt);
        dividerView = findView(R.id.divider_view);
        // A tap with a null listener does nothing.
        confirmView.setOnClickListener(v -> {
            if (confirmListener != null) confirmListener.onClick(v);
        });
        cancelView.setOnClickListener(v -> {
            if (cancelListener != null) cancelListener.onClick(v);
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Applies texts that setters stored before the views existed; refresh dispatches to any
        // override, so subclass views are filled in the same pass.
        refresh();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // Reapplied on every start because setOutsideCancelable may have run while getDialog()
            // was still null.
            getDialog().setCanceledOnTouchOutside(outsideCancelable);
            // The listener sees both the down and the up event of one back press, since the action
            // is not checked, so interceptBackPress runs twice per press; any other key returns
            // false and keeps its default handling.
            getDialog().setOnKeyListener((d, keyCode, event) ->
                    keyCode == KeyEvent.KEYCODE_BACK && interceptBackPress());
        }
        onShow();
    }

    /**
     * Called each time the dialog starts showing, after its views exist.
     */
    public void onShow() {
    }

    /**
     * True consumes the back key.
     */
    public boolean interceptBackPress() {
        return false;
    }

    public boolean isAttached() {
        return isAdded();
    }

    /**
     * Puts the current texts on the views; does nothing before the views exist.
     */
    public void refresh() {
        // Setters call refresh before the views are found, for example from a subclass
        // constructor; the texts stay in the fields until a later refresh.
        if (confirmView == null) {
            return;
        }
        confirmView.setText(confirmText);
        cancelView.setText(cancelText);
        confirmView.setVisibility(TextUtils.isEmpty(confirmText) ? View.GONE : View.VISIBLE);
        cancelView.setVisibility(TextUtils.isEmpty(cancelText) ? View.GONE : View.VISIBLE);
        // The divider shows only between two visible buttons: confirmText "OK" with cancelText
        // null hides cancel and the divider and leaves confirm visible.
        dividerView.setVisibility(TextUtils.isEmpty(confirmText) || TextUtils.isEmpty(cancelText)
                ? View.GONE : View.VISIBLE);
    }

    public void setConfirmText(String text) {
        confirmText = text;
        refresh();
    }

    public void setCancelText(String text) {
        cancelText = text;
        refresh();
    }

    public void setConfirmListener(View.OnClickListener listener) {
        confirmListener = listener;
    }

    public void setCancelListener(View.OnClickListener listener) {
        cancelListener = listener;
    }

    public void setPrimaryText(String text) {
        setConfirmText(text);
    }

    public void setSecondaryText(String text) {
        setCancelText(text);
    }

    public void setPrimaryListener(View.OnClickListener listener) {
        setConfirmListener(listener);
    }

    public void setSecondaryListener(View.OnClickListener listener) {
        setCancelListener(listener);
    }

    public void setOutsideCancelable(boolean cancelable) {
        outsideCancelable = cancelable;
        // Before the dialog exists only the field is set, and onStart applies it.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(cancelable);
        }
    }

    public void setCanceledOnTouchOutside(boolean cancelable) {
        setOutsideCancelable(cancelable);
    }
}
