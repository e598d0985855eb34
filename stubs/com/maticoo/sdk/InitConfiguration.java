// Stand-in for zMaticoo ads (io.github.maticooads:maticoo-android-sdk):
// com.maticoo.sdk.InitConfiguration and its Builder, the SDK start options.
package com.maticoo.sdk;

public class InitConfiguration {

    /**
     * Neither field is read: MaticooAds.init here fails whatever appKey or logEnable hold.
     */
    private final String appKey;
    private final boolean logEnable;

    private InitConfiguration(Builder builder) {
        this.appKey = builder.appKey;
        this.logEnable = builder.logEnable;
    }


    public static class Builder {
        private String appKey;
        private boolean logEnable;

        public Builder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder logEnable(boolean logEnable) {
            this.logEnable = logEnable;
            return this;
        }

        public InitConfiguration build() {
            return new InitConfiguration(this);
        }
    }
}
