package com.m3839.sdk.auxs.dialog;

import android.widget.TextView;

import app.core.dialog.BaseUpdateDialog;

import com.m3839.sdk.auxs.ResourceIds;
import com.m3839.sdk.auxs.UpdateInfo;

/**
 * Holds a listener and the update info; both are null until assigned.
 * 版本更新弹框: 左按钮打开链接, 右按钮继续
 */
public class CheckCodeDialogBase extends BaseUpdateDialog {
    public ActionListener listener;
    public UpdateInfo updateInfo;

    public interface ActionListener {

    }

    @Override
    public int getLayoutId() {
        return ResourceIds.LayoutIds.update_tip_dialog;
    }

    @Override
    public void initView() {
        super.initView();
        contentView = (TextView) findView(ResourceIds.ViewIds.tv_tip_content);
    }

}
