// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.base.ComponentBase, the base of
// the processor-driven components (EasyPay).
package com.alipay.ams.component.base;

import android.app.Activity;
import android.content.Context;

import com.alipay.ams.component.dto.PaymentMethodProcessorDTO;
import com.alipay.ams.component.sdk.AMSBaseConfiguration;
import com.alipay.ams.component.support.MonitorReporter;

/**
 * Sets the SDK core up with the component's processors. Antom's checkout can't be reached from this
 * build: launching reports SDK_INTERNAL_ERROR ("not available") to the configuration's listener and
 * runs no processor, so nothing is ever paid.
 */
public abstract class ComponentBase {

    protected final Activity activity;
    protected final AMSBaseConfiguration configuration;
    protected final SdkCore antomSDKCore;

    protected ComponentBase(Activity activity, AMSBaseConfiguration configuration) {
        this.activity = activity;
        this.configuration = configuration;
        this.antomSDKCore = new SdkCore(configuration, createSdkMetaInfoProvider());
        onBeforeSdkCoreInit(activity, configuration);
    }

    public abstract SdkMetaInfoProvider createSdkMetaInfoProvider();

    public abstract void onBeforeSdkCoreInit(Context context, AMSBaseConfiguration configuration);

    /** The SDK core: the registered processors and the launch of a payment page. */
    public static class SdkCore extends PaymentMethodProcessorDTO {
        private final AMSBaseConfiguration configuration;
        private final SdkMetaInfoProvider metaInfo;

        SdkCore(AMSBaseConfiguration configuration, SdkMetaInfoProvider metaInfo) {
            this.configuration = configuration;
            this.metaInfo = metaInfo;
        }

        public void launch(Activity activity, String url) {
            MonitorReporter.report(configuration, "SDK_INTERNAL_ERROR",
                    (metaInfo == null ? "" : metaInfo.getSdkName() + ": ") + "Antom checkout is not available", null);
        }
    }

    /** Builds a component of type T from its configuration C. */
    public abstract static class Builder<C extends AMSBaseConfiguration, T extends ComponentBase> {
        protected final Activity activity;
        protected final C mConfiguration;

        public Builder(Activity activity, C configuration) {
            this.activity = activity;
            this.mConfiguration = configuration;
        }

        public abstract T build();
    }
}
