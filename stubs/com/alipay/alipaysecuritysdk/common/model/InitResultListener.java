// Stand-in for the Alipay security SDK (com.alipay.alipaysecuritysdk; a vendor artifact no registry
// here serves): com.alipay.alipaysecuritysdk.common.model.InitResultListener.
package com.alipay.alipaysecuritysdk.common.model;

/** Told whether a device token was obtained, with the token and a message. */
public interface InitResultListener {
    void onResult(Boolean resultCode, TokenResult tokenResult, String message);
}
