// Stand-in for NetEase Yidun captcha (io.github.yidun:captcha): com.netease.nis.captcha.CaptchaListener.
package com.netease.nis.captcha;

public interface CaptchaListener {

    void onValidate(String result, String validate, String msg);

    void onCaptchaShow();

    void onError(int code, String msg);

    void onClose(Captcha.CloseType closeType);
}
