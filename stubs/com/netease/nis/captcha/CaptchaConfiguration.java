// Stand-in for NetEase Yidun captcha (io.github.yidun:captcha):
// com.netease.nis.captcha.CaptchaConfiguration and its Builder.
package com.netease.nis.captcha;

import android.content.Context;

public class CaptchaConfiguration {

    public enum Theme {
        LIGHT,
        DARK
    }

    /**
     * Only context and listener are read, by Captcha.validate; the id, debug, theme and close
     * settings change nothing here, whereas the SDK applies them to its captcha.
     */
    final Context context;
    final String captchaId;
    final boolean debug;
    final boolean touchOutsideDisappear;
    final boolean closeButtonBottom;
    final Theme theme;
    final CaptchaListener listener;

    private CaptchaConfiguration(Builder builder, Context context) {
        this.context = context;
        this.captchaId = builder.captchaId;
        this.debug = builder.debug;
        this.touchOutsideDisappear = builder.touchOutsideDisappear;
        this.closeButtonBottom = builder.closeButtonBottom;
        this.theme = builder.theme;
        this.listener = builder.listener;
    }

    public static class Builder {
        private String captchaId;
        private boolean debug;
        private boolean touchOutsideDisappear = true;
        private boolean closeButtonBottom;
        private Theme theme = Theme.LIGHT;
        private CaptchaListener listener;

        public Builder captchaId(String captchaId) {
            this.captchaId = captchaId;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder touchOutsideDisappear(boolean touchOutsideDisappear) {
            this.touchOutsideDisappear = touchOutsideDisappear;
            return this;
        }

        public Builder isCloseButtonBottom(boolean closeButtonBottom) {
            this.closeButtonBottom = closeButtonBottom;
            return this;
        }

        public Builder theme(Theme theme) {
            this.theme = theme;
            return this;
        }

        public Builder listener(CaptchaListener listener) {
            this.listener = listener;
            return this;
        }

        public CaptchaConfiguration build(Context context) {
            return new CaptchaConfiguration(this, context);
        }
    }
}
