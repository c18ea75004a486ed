/*
 * Gives the url and the extra signed parameters of one heartbeat variant.
 */
package com.m3839.sdk.anti;

import java.util.Map;

public interface HeartbeatRequest {
    String getUrl();
    Map<String, String> getParams();
}
