/*
 * Dialog where the user types an activation code or a gift code. initView looks up every view from
 * the layout and sets up the input field by screen orientation. It then fills the title and the
 * optional link from giftInfo and labels the dialog by mode. Finally it attaches click listeners
 * that each receive this dialog, so those listeners can reach its fields. giftInfo and mode must
 * be assigned before initView runs.
 */
package com.m3839.sdk.auxs.dialog;

import android.content.pm.ActivityInfo;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.SdkCore;
import app.core.dialog.BaseDialog;

import com.m3839.sdk.auxs.ActionClickListener;
import com.m3839.sdk.auxs.DismissClickListener;
import com.m3839.sdk.auxs.GiftCodeInfo;
import com.m3839.sdk.auxs.LinkOpenClickListener;
import com.m3839.sdk.auxs.ResourceIds;
import com.m3839.sdk.auxs.SubmitClickListener;
import com.m3839.sdk.common.util.InputFilters;
import com.m3839.sdk.common.view.loading.DigitKeyboard;

public class CheckCodeDialog extends BaseDialog {
    public DigitKeyboard digitKeyboard;
    /**
     * Mode 2 is gift-code mode; any other value gives activation-code mode.
     */
    public int mode;
    public ImageView closeButton;
    public TextView titleView;
    public EditText codeInput;
    public TextView tipView;
    public TextView submitButton;
    public TextView linkView;
    /**
     * Read in initView without a null check, so it must be set before the dialog's views are
     * built.
     */
    public GiftCodeInfo giftInfo;
    public View pointView;
    public Listener listener;


    public interface Listener {

    }

    @Override
    public int getStyleId() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return ResourceIds.LayoutIds.check_code_dialog;
    }

    @Override
    public int getDialogWidth() {
        // The dialog spans the full window width.
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        super.initView();

        // Each cast must match the view type declared in the layout, or a ClassCastException is
        // thrown here.
        closeButton = (ImageView) findView(ResourceIds.ViewIds.hykb_iv_close);
        titleView = (TextView) findView(ResourceIds.ViewIds.hykb_tv_title);
        codeInput = (EditText) findView(ResourceIds.ViewIds.hykb_edit_code);
        tipView = (TextView) findView(ResourceIds.ViewIds.hykb_tv_tip);
        submitButton = (TextView) findView(ResourceIds.ViewIds.hykb_btn_submit);
        linkView = (TextView) findView(ResourceIds.ViewIds.hykb_tv_link);
        pointView = findView(ResourceIds.ViewIds.view_point);
        // A digit keyboard is always created; in landscape it is replaced by a second one.
        digitKeyboard = new DigitKeyboard(getActivity());

        // In landscape the field does not take focus; the click handler set below handles
        // taps instead.
        if (SdkCore.getInstance().getOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            digitKeyboard = new DigitKeyboard(getActivity());
            // 输入框不获取焦点，避免自动弹出键盘
            codeInput.setFocusable(false);
            // IME_FLAG_NO_EXTRACT_UI stops Android from switching to a full-screen text editor in
            // landscape.
            codeInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        } else {
            codeInput.setFocusable(true);
        }

        // 为输入框添加过滤器
        codeInput.setFilters(new InputFilter[]{InputFilters.createFilter()});

        titleView.setText(giftInfo.popContent);

        // The link is shown only when btnStatus is exactly 1. Otherwise INVISIBLE hides it but
        // keeps its space in the layout, unlike GONE.
        if (giftInfo.btnStatus == 1) {
            linkView.setText(giftInfo.btnDesc);
            linkView.setVisibility(View.VISIBLE);
        } else {
            linkView.setVisibility(View.INVISIBLE);
        }

        if (mode == 2) {
            //1为激活码 2为礼包码
            closeButton.setVisibility(View.VISIBLE);
            submitButton.setText("兑换");
            codeInput.setHint("请输入礼包码");
        } else {
            // In activation mode there is no close button, so this dialog cannot be dismissed
            // through it.
            closeButton.setVisibility(View.GONE);
            submitButton.setText("激活");
            codeInput.setHint("请输入激活码");
        }

        closeButton.setOnClickListener(new DismissClickListener(this));

        // Orientation is checked again here. Only in landscape does a tap on the non-focusable
        // field go to ActionClickListener. In portrait any previous click listener is cleared and
        // the field takes focus normally.
        if (SdkCore.getInstance().getOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            codeInput.setOnClickListener(new ActionClickListener(this));
        } else {
            codeInput.setOnClickListener(null);
        }

        submitButton.setOnClickListener(new SubmitClickListener(this));
        linkView.setOnClickListener(new LinkOpenClickListener(this));
    }

}
