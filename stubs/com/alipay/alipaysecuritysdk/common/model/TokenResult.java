// Stand-in for the Alipay security SDK (com.alipay.alipaysecuritysdk; a vendor artifact no registry
// here serves): com.alipay.alipaysecuritysdk.common.model.TokenResult.
package com.alipay.alipaysecuritysdk.common.model;

/** A device token handed out by the security SDK. */
public class TokenResult {
    public String apdidToken;
}
