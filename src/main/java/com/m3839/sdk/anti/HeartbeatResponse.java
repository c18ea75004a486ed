/*
 * Filled by parse from the heartbeat result object, which reads the scalar fields with org.json's
 * opt methods and builds each list entry through PopInfo.parse.
 */
package com.m3839.sdk.anti;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The heartbeat's result: the session, the timer settings and the popups to show now (popInfos)
 * or at a remaining time (tasks). The lists are never null.
 */
public class HeartbeatResponse {
    public String userId;
    public String token;
    public int interval;
    public int remainingTime;
    public List<PopInfo> popInfos = new ArrayList<>();
    public List<PopInfo> tasks = new ArrayList<>();

    /** A missing result (error codes) leaves the defaults. */
    public void parse(JSONObject result) {
        if (result == null) {
            return;
        }
        // optString and optInt give "" and 0 for missing keys, so absent fields do not leave null
        // strings.
        userId = result.optString("userId");
        token = result.optString("token");
        interval = result.optInt("interval");
        remainingTime = result.optInt("remainingTime");
        // The lists are appended to, not cleared, so parse each result into a fresh instance.
        parseList(result.optJSONArray("popInfos"), popInfos);
        parseList(result.optJSONArray("tasks"), tasks);
    }

    private static void parseList(JSONArray array, List<PopInfo> into) {
        for (int i = 0; array != null && i < array.length(); i++) {
            into.add(PopInfo.parse(array.optJSONObject(i)));
        }
    }
}
