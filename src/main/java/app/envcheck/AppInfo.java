/*
 * Plain data holder; both fields are public and start null.
 */
package app.envcheck;

/**
 * 检测配置中的应用(包名与名称)
 */
public class AppInfo {
    public String packageName;
    public String appName;
}
