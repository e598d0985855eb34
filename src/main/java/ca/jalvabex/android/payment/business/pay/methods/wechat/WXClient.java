package ca.jalvabex.android.payment.business.pay.methods.wechat;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The WeChat API registered for the app id of the payment started last.
 */
public class WXClient {

    private static IWXAPI api;
    private static String appId;

    public static void init(String appId, Context context) {
        WXClient.appId = appId;
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
        api.registerApp(appId);
    }

    /**
     * Null before the first init.
     */
    public static IWXAPI getApi() {
        return api;
    }

    public static String getAppId() {
        return appId;
    }
}
