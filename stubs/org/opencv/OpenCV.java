// Stand-in for OpenCV as packaged with WeChatQRCode (jenly1314 opencv): org.opencv.OpenCV.
// No native OpenCV library ships with the app: QR decoding is done by the served zxing (see
// com.king.wechat.qrcode.WeChatQRCodeDetector), so there is no library to load.
package org.opencv;

import android.content.Context;

public final class OpenCV {

    private OpenCV() {
    }

    /** Would load the native OpenCV library in the background; there is none to load. */
    public static void initAsync(Context context) {
    }
}
