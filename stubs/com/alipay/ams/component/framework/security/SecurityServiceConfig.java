// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.framework.security.SecurityServiceConfig, the
// security SDK's start parameters per product scene.
package com.alipay.ams.component.framework.security;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.ams.component.model.InitParam;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Parameters a payment session brought are kept for the process; none are built in. */
public class SecurityServiceConfig {

    private static final Map<String, InitParam> SAVED = new ConcurrentHashMap<>();

    private SecurityServiceConfig() {
    }

    /** The scene is the product scene when the session names one, else the product id. */
    public static String getSceneByProductInfo(String productId, String productScene) {
        return TextUtils.isEmpty(productScene) ? productId : productScene;
    }

    public static InitParam getInitParamByProductScene(Context context, String productId) {
        return productId == null ? null : SAVED.get(productId);
    }

    public static InitParam getInitParamByProductScene(Context context, String productId, String scene) {
        InitParam saved = getInitParamByProductScene(context, productId);
        if (saved == null || scene == null || scene.equals(saved.getScene())) {
            return saved;
        }
        return null;
    }

    public static void saveInitParamByProductScene(Context context, String productId, InitParam initParam) {
        if (productId != null && initParam != null) {
            SAVED.put(productId, initParam);
        }
    }
}
