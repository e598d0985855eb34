/*
 * Wraps a single public encrypt string in a BaseRequest subclass, set once through the
 * constructor.
 */
package com.ca.jalvabex.customer.app.device.bizfriend;

import ca.jalvabex.common.base.request.BaseRequest;

public class CheckBizFriendRequest extends BaseRequest {
    public String encrypt;

    public CheckBizFriendRequest(String encrypt) {
        this.encrypt = encrypt;
    }
}
