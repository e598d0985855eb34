// Stand-in for Huawei Push Kit (com.huawei.hms:push): com.huawei.hms.aaid.HmsInstanceId, which
// asks HMS Core for the device's push token.
package com.huawei.hms.aaid;

import android.content.Context;

/**
 * There is no HMS Core here, so no token is handed out. getToken answers an empty token, which
 * the SDK itself answers when the token is not ready (it then arrives later through
 * HmsMessageService.onNewToken, which here never happens).
 */
public class HmsInstanceId {

    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) throws Exception {
        return "";
    }
}
