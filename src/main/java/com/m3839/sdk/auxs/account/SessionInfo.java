/*
 * Immutable gift-code texts and links for a game's own screen: title, code link, button link, tip
 * and content, all set in the constructor.
 */
package com.m3839.sdk.auxs.account;

/**
 * 礼包码配置(供游戏自定义界面使用)
 */
public class SessionInfo {
    public final String title;
    public final String giftCodeLink;
    public final String btnKbLink;
    public final String tipText;
    public final String content;

    public SessionInfo(String title, String giftCodeLink, String btnKbLink, String tipText, String content) {
        this.title = title;
        this.giftCodeLink = giftCodeLink;
        this.btnKbLink = btnKbLink;
        this.tipText = tipText;
        this.content = content;
    }
}
