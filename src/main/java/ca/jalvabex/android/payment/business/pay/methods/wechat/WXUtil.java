/*
 * Tells whether the WeChat app is installed, using a fresh API object for the given app id that is
 * never registered.
 */
package ca.jalvabex.android.payment.business.pay.methods.wechat;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXUtil {

    public static boolean isAppInstall(Context context, String appId) {
        return WXAPIFactory.createWXAPI(context.getApplicationContext(), appId).isWXAppInstalled();
    }
}
