/*
 * Adds no members to PayErrorListener, so implementing it means implementing PayErrorListener
 * alone.
 */
package com.m3839.sdk.pay;

public interface PayEvents extends PayErrorListener {
}
