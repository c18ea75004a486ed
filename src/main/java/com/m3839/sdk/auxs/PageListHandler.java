/*
 * Parses the page list response. On server code 1000 it turns each pageTurn element into a
 * PageEntry keyed by pageId. It then stores qqKey on SdkCore and hands the map to the callback's
 * onSuccess. Other codes go to onFailure with the server's code and message.
 */
package com.m3839.sdk.auxs;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.SdkCore;
import app.core.callback.ResponseCallback;
import app.core.http.callback.ResponseHandler;

public class PageListHandler extends ResponseHandler {

    public final ResponseCallback callback;
    public PageListHandler(ForceSdkConfig config, ResponseCallback configCallback) {
        this.callback = configCallback;
    }

    @Override
    public void onFailure(int code, String msg) {
        if (callback != null) {
            callback.onFailure(code, msg);
        }
    }

    @Override
    public void onSuccess(String data) throws JSONException {
        JSONObject jsonObject = new JSONObject(data);
        // getInt and getString throw JSONException when code or msg is missing, so no callback
        // method runs for such a body.
        int code = jsonObject.getInt("code");
        String msg = jsonObject.getString("msg");
        JSONObject dataObj = jsonObject.optJSONObject("data");
        if (code == 1000) {
            JSONArray pageTurnArray = dataObj.optJSONArray("pageTurn");
            Map<Integer, PageEntry> pages = new HashMap<>();
            for (int i = 0; i < pageTurnArray.length(); i++) {
                JSONObject entryObj = pageTurnArray.optJSONObject(i);
                int pageId = entryObj.optInt("pageId");
                int categoryId = entryObj.optInt("categoryId");
                String moduleName = entryObj.optString("moduleName");
                String kbLink = entryObj.optString("kbLink");
                String h5Link = entryObj.optString("h5Link");
                PageEntry pageEntry = new PageEntry(pageId, categoryId, moduleName, kbLink, h5Link);
                // Elements sharing a pageId overwrite each other, so the last one in the array
                // wins. A missing pageId becomes 0 through optInt.
                pages.put(pageId, pageEntry);
            }
            // getString throws JSONException when qqKey is missing, so onSuccess is not reached
            // even though the pages were parsed.
            String qqKey = dataObj.getString("qqKey");
            // Stored before the callback runs, so the callback can already read the key from
            // SdkCore.
            SdkCore.getInstance().setQqKey(qqKey);
            if (callback != null) {
                callback.onSuccess(pages);
            }

        } else {
            // Routes the server's own code and message through the same onFailure used for request
            // failures.
            onFailure(code, msg);
        }
    }

}
