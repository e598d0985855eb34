/*
 * Static helpers that warm up the RPC connection, the checkout app and the security SDK ahead of
 * checkout, and record which products were preloaded. RPC and checkout-app preloads log exceptions
 * instead of throwing. Security initialisation is deferred: it is registered as a listener on the
 * checkout-app preloader and runs only when that preloader calls onLoad. The preloaded-product
 * registry is a static concurrent map shared by every caller in the process.
 */
package com.alipay.ams.component.sdk.payment.optimize;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.ams.component.config.CheckoutAppPreloader;
import com.alipay.ams.component.config.FeatureSwitchUtil;
import com.alipay.ams.component.config.PreloadOptions;
import com.alipay.ams.component.framework.security.SecurityPreloadConfigLegacy;
import com.alipay.ams.component.framework.security.SecurityServiceConfig;
import com.alipay.ams.component.framework.security.SecurityServiceLegacy;
import com.alipay.ams.component.model.InitParam;
import com.alipay.ams.component.monitor.Logger2;
import com.alipay.ams.component.monitor.MonitorContext;
import com.alipay.ams.component.rpc.RpcConnectionPreloader;
import com.alipay.ams.component.runtime.RuntimeInitializer;
import com.alipay.ams.component.sdk.AMSBaseConfiguration;
import com.alipay.ams.component.sdk.payment.SDKInfo;
import com.alipay.ams.component.util.VersionInfo;
import com.alipay.ams.component.warmup.ConfigPreloader;
import com.alipay.plus.webview.kit.log.AlipayLog;

import j$.util.concurrent.ConcurrentHashMap;

public class PreloadHelper {

    /**
     * Keys are product ids; the value is always true, and only the key's presence is checked.
     */
    public static final ConcurrentHashMap<String, Boolean> preloadedProducts = new ConcurrentHashMap<>();

    public static void preloadRpcConnection(Context context, AMSBaseConfiguration configuration) {
        try {
            RpcConnectionPreloader.preload(context, configuration);
        } catch (Exception e) {
            Logger2.logError("preload_checkout_error", e);
        }
    }

    public static void preloadCheckoutApp(Context context, AMSBaseConfiguration configuration) {
        try {
            // Runtime initialisation uses the application context, so an activity passed in is not
            // kept by it.
            RuntimeInitializer.init(context.getApplicationContext());
            // Fills the version only when it is still empty, so an earlier value is never
            // overwritten.
            if (TextUtils.isEmpty(VersionInfo.sdkVersion)) {
                VersionInfo.sdkVersion = SDKInfo.SDK_VERSION;
            }
            CheckoutAppPreloader.getInstance()
                    .preload(
                            context,
                            FeatureSwitchUtil.getPreloadUrl(configuration),
                            PreloadOptions.from(configuration)
                    );

            // Shares the try block with the app preload, so a failure there skips the config
            // preload too.
            ConfigPreloader.preload(configuration);
        } catch (Exception e) {
            Logger2.logError("preload_checkout_error", e);
        }
    }

    public static void preloadSecuritySdk(Context context,
                                          String productId,
                                          String scene,
                                          AMSBaseConfiguration configuration) {
        // Monitoring parameters are set immediately, before any security initialisation happens.
        MonitorContext.getInstance()
                .putCommonParam("sdkVersion", SDKInfo.SDK_VERSION);
        MonitorContext.getInstance()
                .putCommonParam("sdkVersionName", "1.31.1.20250319");

        CheckoutAppPreloader.OnLoadListener preloadCallBack = new CheckoutAppPreloader.OnLoadListener() {
            @Override
            public void onLoad() {
                try {
                    SecurityPreloadConfigLegacy.ProductConfigLegacy productConfig = SecurityPreloadConfigLegacy.getCheckoutAppPreloadConfig(
                            productId, SDKInfo.SDK_VERSION);
                    // Same skip rule as the checkout constructor: a null config proceeds, while a
                    // config disabled for this version stops here.
                    if (productConfig != null && !productConfig.isEnable(SDKInfo.SDK_VERSION)) {
                        AlipayLog.i("ProductPreloader", "ignore security init");
                        return;
                    }
                    // Looks up init parameters by both product id and scene, unlike the
                    // two-argument lookup used elsewhere.
                    InitParam initParam = SecurityServiceConfig.getInitParamByProductScene(context,
                            productId, scene);
                    if (initParam == null || TextUtils.isEmpty(initParam.getScene())) {
                        return;
                    }

                    SecurityServiceLegacy securitySdk =
                            SecurityServiceLegacy.getInstance(initParam.getScene());
                    securitySdk.init(true, context, initParam, configuration);
                } catch (Exception e) {
                    Logger2.logError("init security SDK#exception", e);
                }
            }
        };

        // Each call adds another listener, so calling this twice registers two initialisations.
        CheckoutAppPreloader.getInstance().addOnLoadListener(preloadCallBack);
    }

    public static boolean hasCalledPreload(String productId) {
        return preloadedProducts.containsKey(productId);
    }

    /**
     * Entries are never removed by this class, so a product stays marked for the rest of the
     * process.
     */
    public static void markProductPreloaded(String productId) {
        preloadedProducts.put(productId, true);
    }

}
