/*
 * Types into an EditText from a popup keypad. show inflates and wires the popup once, then only
 * swaps target and shows it below the anchor; because each key reads target when clicked, a reused
 * popup types into whichever field was passed last. dismiss hides the popup but keeps it for
 * reuse.
 */
package com.m3839.sdk.common.view.loading;

import android.app.Activity;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.core.R;

/**
 * On-screen digit keyboard (hykb_digit_keyboard) shown below an anchor. Each digit key appends
 * to the target field; the delete key removes its last character.
 */
public class DigitKeyboard {
    public final Activity activity;
    public EditText target;
    public PopupWindow window;

    public DigitKeyboard(Activity activity) {
        this.activity = activity;
    }

    public void show(Activity activity, View anchor, EditText target) {
        // Set before the window check so a later show retargets the keys that already exist.
        this.target = target;
        if (window == null) {
            // Inflated with show's activity argument, not the stored field; the null parent means
            // the root's own layout params are not applied.
            View root = LayoutInflater.from(activity).inflate(R.layout.hykb_digit_keyboard, null);
            bindKeys(root);
            window = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setOutsideTouchable(true);
        }
        // A show while already visible neither moves nor reopens the popup.
        if (!window.isShowing()) {
            window.showAsDropDown(anchor);
        }
    }

    public void dismiss() {
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
    }

    /**
     * Wires every key without an id: a button whose text is a digit types it, the delete image
     * removes one character.
     */
    public final void bindKeys(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                bindKeys(group.getChildAt(i));
            }
        } else if (view.getId() == View.NO_ID) {
            // Leaf views that have an id, and containers themselves, get no listener.
            view.setOnClickListener(v -> {
                Editable text = target.getText();
                if (v instanceof TextView) {
                    // Any TextView key appends its whole label, whatever that text is.
                    text.append(((TextView) v).getText());
                } else if (text.length() > 0) {
                    // Any other key deletes the last character; an empty field is left as is.
                    text.delete(text.length() - 1, text.length());
                }
            });
        }
    }
}
