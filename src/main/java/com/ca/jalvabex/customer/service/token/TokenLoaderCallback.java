/*
 * Receives a loader's result, tagged with its platform id.
 */
package com.ca.jalvabex.customer.service.token;

public interface TokenLoaderCallback {
    void onLoad(int pushPlatform, String token);
    void onFail(int pushPlatform, int errorCode, String errorMsg);
}
