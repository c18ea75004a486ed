/*
 * Callback for FloatPopup child clicks, given both the popup and the clicked view.
 */
package com.m3839.sdk.common.view.popup;

import android.view.View;

/**
 * Click on a child view of a FloatPopup.
 */
public interface FloatPopupClickListener {
    void onClick(FloatPopup popup, View child);
}
