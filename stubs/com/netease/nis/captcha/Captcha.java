// Stand-in for NetEase Yidun captcha (io.github.yidun:captcha): com.netease.nis.captcha.Captcha,
// which shows Yidun's web captcha and hands back the token Yidun's servers check.
package com.netease.nis.captcha;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Yidun's captcha service can't be reached from this build, so no captcha can be solved:
 * validate() says so where the captcha would show (the SDK's own message), reports the load error
 * and closes, and never reports a passed check.
 */
public class Captcha {

    public enum CloseType {
        USER_CLOSE,
        VERIFY_SUCCESS_CLOSE,
        TIP_CLOSE
    }

    /** The SDK's code for a captcha that could not be loaded. */
    static final int ERROR_LOAD = 501;

    private static final Captcha INSTANCE = new Captcha();

    private CaptchaConfiguration configuration;

    public static Captcha getInstance() {
        return INSTANCE;
    }

    public void init(CaptchaConfiguration configuration) {
        this.configuration = configuration;
    }

    public void validate() {
        final CaptchaConfiguration config = configuration;
        if (config == null || config.listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            Toast.makeText(config.context, "The security check could not be loaded", Toast.LENGTH_LONG).show();
            config.listener.onError(ERROR_LOAD, "captcha service not available");
            config.listener.onClose(CloseType.TIP_CLOSE);
        });
    }

    public void dismissAllDialog() {
    }

    public void destroy() {
        configuration = null;
    }
}
