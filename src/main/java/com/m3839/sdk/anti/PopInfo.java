/*
 * Parsed from one JSON object by the static parse, which fills every field with org.json's opt
 * methods. The lists start empty and stay non-null, while link and switchAccount stay null when
 * their objects are absent.
 */
package com.m3839.sdk.anti;

import com.m3839.sdk.common.bean.PopButtonInfo;
import com.m3839.sdk.common.bean.PopLinkInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 防沉迷弹窗信息: type 1 弹窗, type 2 悬浮窗. As a heartbeat task it is shown when the remaining
 * time reaches triggerTime.
 */
public class PopInfo {
    public int type;
    public String content;
    public int countdownSeconds;
    public String countdownFormat;
    public String publicPolicyTip;
    public List<String> warmTips = new ArrayList<>();
    public PopLinkInfo link;
    public List<PopButtonInfo> buttons = new ArrayList<>();
    public SwitchAccount switchAccount;
    /**
     * -1 means no trigger time was given, which tells it apart from an explicit 0.
     */
    public int triggerTime = -1;

    public static class SwitchAccount {
        public boolean enabled;
        public String text;
    }

    /** Link and button keys follow the bean fields: name is the label, text the url or action. */
    public static PopInfo parse(JSONObject json) {
        PopInfo info = new PopInfo();
        info.type = json.optInt("type");
        info.content = json.optString("content");
        info.countdownSeconds = json.optInt("countdownSeconds");
        info.countdownFormat = json.optString("countdownFormat");
        info.publicPolicyTip = json.optString("publicPolicyTip");
        // Example: {"type":2,"triggerTime":300} yields type 2, triggerTime 300, empty strings and
        // empty lists; without triggerTime the field stays -1.
        info.triggerTime = json.optInt("triggerTime", -1);
        JSONArray tips = json.optJSONArray("warmTips");
        for (int i = 0; tips != null && i < tips.length(); i++) {
            // optString turns non-string entries into their text, so the number 5 becomes "5".
            info.warmTips.add(tips.optString(i));
        }
        JSONObject link = json.optJSONObject("link");
        if (link != null) {
            // The link's name, text and url values are passed to the constructor in that order.
            info.link = new PopLinkInfo(link.optString("name"), link.optString("text"), link.optString("url"));
        }
        JSONArray buttons = json.optJSONArray("buttons");
        for (int i = 0; buttons != null && i < buttons.length(); i++) {
            JSONObject button = buttons.optJSONObject(i);
            info.buttons.add(new PopButtonInfo(button.optString("name"), button.optString("text")));
        }
        JSONObject switchAccount = json.optJSONObject("switchAccount");
        if (switchAccount != null) {
            info.switchAccount = new SwitchAccount();
            // optBoolean gives false when enabled is missing.
            info.switchAccount.enabled = switchAccount.optBoolean("enabled");
            info.switchAccount.text = switchAccount.optString("text");
        }
        return info;
    }
}
