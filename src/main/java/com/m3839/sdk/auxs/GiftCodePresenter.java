package com.m3839.sdk.auxs;

public class GiftCodePresenter implements VerifyContract {

    public ConfigRequestTask view;
    public VerifyModel model;

    /**
     * Each presenter creates its own ForceCheckApi. The view is kept so results can reach its
     * callback.
     */
    public GiftCodePresenter(ConfigRequestTask view){
        this.view = view;
        this.model = new ForceCheckApi();
    }
}
