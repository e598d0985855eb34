// Stand-in for the Alipay security SDK (com.alipay.alipaysecuritysdk; a vendor artifact no registry
// here serves): com.alipay.alipaysecuritysdk.face.APSecuritySdk, the SDK's entry point.
package com.alipay.alipaysecuritysdk.face;

import android.content.Context;

import com.alipay.alipaysecuritysdk.common.config.Configuration;

/**
 * Keeps the configuration and app it is started with. Alipay's device-risk service can't be reached
 * from this build, so starting it contacts nothing and no device token is ever issued (see APDID).
 */
public class APSecuritySdk {

    private static volatile APSecuritySdk instance;

    private Configuration configuration;
    private String appName;
    private String appKey;

    private APSecuritySdk() {
    }

    public static APSecuritySdk getInstance() {
        if (instance == null) {
            synchronized (APSecuritySdk.class) {
                if (instance == null) {
                    instance = new APSecuritySdk();
                }
            }
        }
        return instance;
    }

    public APSecuritySdk configuration(Configuration configuration) {
        this.configuration = configuration;
        return this;
    }

    public void init(Context context, String appName, String appKey) {
        this.appName = appName;
        this.appKey = appKey;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public String getAppName() {
        return appName;
    }
}
