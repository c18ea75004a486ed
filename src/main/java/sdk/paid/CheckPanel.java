/*
 * Wraps the views of the paid-check screen and maps status codes onto them. The constructor looks
 * up each view in the given Activity, then resets all four check rows to the pending state. Every
 * row setter uses the same code scheme: 1 shows the pass icon, 2 the reject icon plus the row's
 * action button where the row has one, and 0 or any other value the default icon with a
 * question-style label. The setters dereference the bound fields, so bindViews must have run and
 * the Activity's content view must contain those IDs.
 */
package sdk.paid;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class CheckPanel {
    
    /**
     * Source of every view; bindViews reads from it, so it must be set before that call.
     */
    public Activity activity;
    public TextView  headerText;         // 顶部文本
    public ImageView networkIcon;        // 图标-网络连接
    public TextView  networkText;        // 文本-网络连接
    public ImageView appIcon;            // 图标-快爆
    public TextView  appText;            // 文本-快爆
    public Button    downloadButton;     // 按钮-下载快爆
    public ImageView userIcon;           // 图标-登录
    public TextView  userText;           // 文本-登录
    public Button    loginButton;        // 按钮-登录
    public ImageView purchaseIcon;       // 图标-购买
    public TextView  purchaseText;       // 文本-购买
    public Button    purchaseButton;     // 按钮-购买
    public TextView  bottomTip;          // 底部提示
    
    /**
     * bindViews has to come first, because setDefaults and the setters it calls dereference the
     * view fields, which stay null until they are looked up.
     */
    public CheckPanel (Activity activity) {
        this.activity = activity;
        bindViews();
        setDefaults();
    }
    
    /**
     * Restores the header and button labels and sets every row to code 0. The network and login
     * resets each call setBottomTip(""), so the tip is unselected after this call.
     */
    public final void setDefaults() {
        headerText.setText("正在为你进行安全检测");
        downloadButton.setText("前往下载");
        loginButton.setText("前往登录");
        purchaseButton.setText("前往购买");
        
        setNetworkStatus(0);
        setAppStatus(0);
        setLoginStatus(0);
        setPurchaseStatus(0);
    }
    
    /**
     * The download button is hidden before the switch so it shows only for code 2; for example,
     * setAppStatus(1) after setAppStatus(2) hides it again.
     */
    public void setAppStatus(int code) {
        setStatusIcon(appIcon, code);
        downloadButton.setVisibility(View.GONE);
        switch (code) {
        case 1:
            appText.setText("已安装好游快爆");
            break;
        case 2:
            appText.setText("未检测到好游快爆");
            downloadButton.setVisibility(View.VISIBLE);
            break;
        case 0:
        default:
            appText.setText("是否安装好游快爆");
        }
    }
    
    /**
     * Chooses the drawable from the code, sending 0 and any unknown value to the default icon; a
     * null view is passed over and nothing is drawn.
     */
    public final void setStatusIcon(ImageView iconView, int code) {
        if (null == iconView) {
            return;
        }
        int statusIcon;
        switch (code) {
        case 1:
            statusIcon = PaidResources.Drawables.hykb_icon_check_item_pass;
            break;
        case 2:
            statusIcon = PaidResources.Drawables.hykb_icon_check_item_reject;
            break;
        case 0:
        default:
            statusIcon = PaidResources.Drawables.hykb_icon_check_item_default;
        }
        iconView.setImageResource(statusIcon);
    }
    
    /**
     * An empty or null tip only clears the selected state and leaves the earlier text in place; a
     * non-empty tip is selected and replaces the text.
     */
    public void setBottomTip(String tip) {
        if (!TextUtils.isEmpty(tip)) {
            bottomTip.setSelected(true);
            bottomTip.setText(tip);
        } else {
            bottomTip.setSelected(false);
        }
    }
    
    /**
     * IDs come from PaidResources.Ids; findViewById returns null for an ID missing from the
     * content view, and later setters would then throw NullPointerException on that text or button
     * field.
     */
    public final void bindViews() {
        headerText  = activity.findViewById(PaidResources.Ids.tv_header);
        networkIcon = activity.findViewById(PaidResources.Ids.iv_check_network_item);
        networkText = activity.findViewById(PaidResources.Ids.tv_check_network);
        appIcon=  activity.findViewById(PaidResources.Ids.iv_check_app_item);
        appText= activity.findViewById(PaidResources.Ids.tv_check_app);
        downloadButton = activity.findViewById(PaidResources.Ids.btn_check_download);
        userIcon  = activity.findViewById(PaidResources.Ids.iv_check_user_item);
        userText  = activity.findViewById(PaidResources.Ids.tv_check_user);
        loginButton= activity.findViewById(PaidResources.Ids.btn_check_login);
        purchaseIcon= activity.findViewById(PaidResources.Ids.iv_check_purchase_item);
        purchaseText= activity.findViewById(PaidResources.Ids.tv_check_purchase);
        purchaseButton= activity.findViewById(PaidResources.Ids.btn_check_purchase);
        bottomTip = activity.findViewById(PaidResources.Ids.tv_check_bottom_tip);
    }

    /**
     * The tip is cleared before the switch, so only code 2 leaves a tip set; codes 0 and 2 share
     * one label and differ only in icon and tip.
     */
    public void setNetworkStatus(int code) {
        setStatusIcon(networkIcon, code);
        setBottomTip("");
        switch (code) {
        case 1:
            networkText.setText("网络连接正常");
            break;
        case 2:
            networkText.setText("是否已连接网络");
            setBottomTip("请检测网络");
            break;
        case 0:
        default:
            networkText.setText("是否已连接网络");
        }
    }

    /**
     * Same scheme as the app row, with the buy button visible only for code 2. Unlike the network
     * and login setters it leaves the bottom tip alone, so a caller can set a tip right after it,
     * as the 5001 branch in CheckPresenter does.
     */
    public void setPurchaseStatus(int code) {
        setStatusIcon(purchaseIcon, code);
        purchaseButton.setVisibility(View.GONE);
        switch (code) {
        case 1:
            purchaseText.setText("快爆账号已购买过该游戏");
            break;
        case 2:
            purchaseText.setText("快爆账号未购买过该游戏");
            purchaseButton.setVisibility(View.VISIBLE);
            break;
        case 0:
        default:
            purchaseText.setText("快爆账号是否已购买过该游戏");
        }
    }
    
    /**
     * Also clears the bottom tip, so calling it after setNetworkStatus(2) removes the network
     * warning; the login button is visible only for code 2.
     */
    public void setLoginStatus(int code) {
        setStatusIcon(userIcon, code);
        loginButton.setVisibility(View.GONE);
        setBottomTip("");
        switch (code) {
        case 1:
            userText.setText("已登录快爆账号");
            break;
        case 2:
            userText.setText("未登录快爆账号");
            loginButton.setVisibility(View.VISIBLE);
            break;
        case 0:
        default:
            userText.setText("是否已登录快爆账号");
        }
    }
    
    
}
