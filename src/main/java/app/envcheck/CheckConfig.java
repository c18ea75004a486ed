/*
 * Holds the environment-check settings: apps of which one must be installed, with a tip and a
 * website, and apps whose presence fails the check, with their tip. parseAppList turns a JSON
 * array into AppInfo entries.
 */
package app.envcheck;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CheckConfig {
    /**
     * 需要安装的app
     */
    public List<AppInfo> checkApps;
    public String checkTip;
    public String website;

    /**
     * 非法app
     */
    public List<AppInfo> illegalApps;
    public String illegalAppTip;

    /**
     * Returns an empty list for null input and skips elements that are not JSON objects; a missing
     * packageName or appName becomes an empty string through optString.
     */
    public final List parseAppList(JSONArray appsArray) {
        List apps = new ArrayList<>();
        if (null == appsArray) {
            return apps;
        }

        for (int i = 0, size = appsArray.length(); i < size; i++) {
            JSONObject appJson = appsArray.optJSONObject(i);
            AppInfo appInfo = null;
            if (null != appJson) {
                appInfo = new AppInfo();
                appInfo.packageName = appJson.optString("packageName");
                appInfo.appName = appJson.optString("appName");
            }
            if (null != appInfo) {
                apps.add(appInfo);
            }
        }
        return apps;
    }
}
