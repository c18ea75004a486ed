/*
 * Lets a subclass describe a dialog through overrides for layout, style, width and whether to
 * clear the window background, which onCreate, onCreateView and onStart apply during the platform
 * fragment lifecycle. rootView is set on each view creation, and findView looks up children inside
 * it. show and dismiss both check isAdded, and both allow state loss, so they still go through
 * after the activity has saved its state.
 */
package app.core.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Dialog base on the platform DialogFragment. Each show inflates getLayoutId(), then runs
 * initView(Bundle) and initData(). Back and outside taps do not close it unless a subclass calls
 * setCancelable(true).
 */
public abstract class BaseDialog extends DialogFragment {
    public View rootView;

    public abstract int getLayoutId();

    /**
     * True when the layout draws its own background, so the window background is cleared.
     */
    public boolean useCustomStyle() {
        return false;
    }

    public int getStyleId() {
        return 0;
    }

    /**
     * Window width, e.g. -1 for match_parent.
     */
    public int getDialogWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public void initView() {
    }

    public void initView(Bundle savedInstanceState) {
        initView();
    }

    public void initData() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A style id of 0 lets the platform pick the dialog theme; STYLE_NO_TITLE drops the title
        // bar.
        setStyle(STYLE_NO_TITLE, getStyleId());
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        initView(savedInstanceState);
        initData();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            if (useCustomStyle()) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            // Sized in onStart, once the dialog exists; height always wraps content.
            window.setLayout(getDialogWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public View findView(int id) {
        // Usable only after onCreateView; before that rootView is null.
        return rootView.findViewById(id);
    }

    /**
     * Adds this dialog to the activity at once, so its views exist when this returns. A dialog
     * that is already added is left as it is.
     */
    public BaseDialog show(Activity activity) {
        if (isAdded()) {
            return this;
        }
        // The tag is the subclass's simple name, so two dialogs of one class share a tag.
        activity.getFragmentManager().beginTransaction()
                .add(this, getClass().getSimpleName()).commitAllowingStateLoss();
        // Runs the pending add now instead of on a later main-loop pass.
        activity.getFragmentManager().executePendingTransactions();
        return this;
    }

    public void showDialog(Activity activity) {
        show(activity);
    }

    /**
     * Removes this dialog if it is added; a dialog that was never shown is ignored.
     */
    @Override
    public void dismiss() {
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }
}
