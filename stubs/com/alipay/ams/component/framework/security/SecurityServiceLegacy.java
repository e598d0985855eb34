// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.framework.security.SecurityServiceLegacy, the
// security SDK service of one scene.
package com.alipay.ams.component.framework.security;

import android.content.Context;

import com.alipay.ams.component.model.InitParam;
import com.alipay.ams.component.sdk.AMSBaseConfiguration;
import com.alipay.plus.webview.kit.log.AlipayLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Alipay's device-risk service can't be reached from this build: starting it is only logged. */
public class SecurityServiceLegacy {

    private static final Map<String, SecurityServiceLegacy> INSTANCES = new ConcurrentHashMap<>();

    private final String scene;

    private SecurityServiceLegacy(String scene) {
        this.scene = scene;
    }

    public static SecurityServiceLegacy getInstance(String scene) {
        String key = scene == null ? "" : scene;
        SecurityServiceLegacy instance = INSTANCES.get(key);
        if (instance == null) {
            instance = new SecurityServiceLegacy(key);
            INSTANCES.put(key, instance);
        }
        return instance;
    }

    public void init(boolean beforePayment, Context context, InitParam initParam, AMSBaseConfiguration configuration) {
        AlipayLog.i("SecurityServiceLegacy", "#" + scene + "# security service not available");
    }
}
