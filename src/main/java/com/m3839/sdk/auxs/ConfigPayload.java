/*
 * Immutable result of the config request: update info, the activation-code and gift-code settings
 * (both GiftCodeInfo) and an environment mode, all set once in the constructor.
 */
package com.m3839.sdk.auxs;

/**
 * game/forceSdk/config 的解析结果
 */
public class ConfigPayload {
    public final UpdateInfo updateInfo;
    public final GiftCodeInfo activationInfo;
    public final GiftCodeInfo giftInfo;
    /**
     * fastCheck: 1 = 仅允许在快爆环境下运行
     */
    public final int envMode;

    public ConfigPayload(UpdateInfo updateInfo, GiftCodeInfo activationInfo, GiftCodeInfo giftInfo, int envMode) {
        this.updateInfo = updateInfo;
        this.activationInfo = activationInfo;
        this.giftInfo = giftInfo;
        this.envMode = envMode;
    }
}
