/*
 * Plain holder for the pay config the server returns; PayConfigCallback copies it before a session
 * starts.
 */
package com.m3839.sdk.pay;

import java.util.List;

/**
 * 功能描述：支付配置数据类
 * <p>
 */
public class PayConfig {
    public List<String> goodsList;
    public List<String> tags;
    public String orderId;
    public String serverId;
    public String roleId;
}
