/*
 * Presenter that keeps the view it is given and creates its own model object when it is
 * constructed.
 */
package com.m3839.sdk.auxs;

/**
 * 控制层，持有视图与数据层
 */
public class ForceCheckPresenter implements AuthFlowContract {
    public CodeView view;
    public ActivateListener model;

    public ForceCheckPresenter(CodeView view) {
        this.view = view;
        this.model = new SdkConfigUrls();
    }
}
