/*
 * Holds one row of a pay channel list: the icon name, the label, the channel code and whether the
 * row is selected.
 */
package com.m3839.sdk.pay;

/**
 * 功能描述：支付渠道列表的一项
 */
public class PayChannelItem {
    public String iconName;

    public String label;

    public String channelCode;

    public boolean selected;

    /**
     * Every new item starts with selected false.
     */
    public PayChannelItem(String iconName, String label, String channelCode) {
        this.iconName = iconName;
        this.label = label;
        this.channelCode = channelCode;
        this.selected = false;
    }
}
