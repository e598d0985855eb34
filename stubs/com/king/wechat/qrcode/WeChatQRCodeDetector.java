// Stand-in for WeChatQRCode (jenly1314 wechat-qrcode): com.king.wechat.qrcode.WeChatQRCodeDetector.
// The app's scan screen (ca.jalvabex.android.qrcode.WechatQrCodeScanActivity) decodes with the
// served zxing, which needs no detector models, so there is nothing for init to load.
package com.king.wechat.qrcode;

import android.content.Context;

public final class WeChatQRCodeDetector {

    private WeChatQRCodeDetector() {
    }

    /** Would load the WeChat detector's CNN models; zxing decodes without them. */
    public static void init(Context context) {
    }
}
