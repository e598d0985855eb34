// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.params.ComponentParams, where and how a component is shown.
package com.alipay.ams.component.params;

import android.widget.FrameLayout;

import com.alipay.ams.component.sdk.model.AMSPaymentAppearance;

/** The caller's container (null: the SDK's own page) and the appearance to apply. */
public class ComponentParams {

    private final FrameLayout mountContainer;
    private final AMSPaymentAppearance appearance;

    public ComponentParams(AMSPaymentAppearance appearance) {
        this(null, appearance);
    }

    public ComponentParams(FrameLayout mountContainer, AMSPaymentAppearance appearance) {
        this.mountContainer = mountContainer;
        this.appearance = appearance;
    }

    public FrameLayout getMountContainer() {
        return mountContainer;
    }

    public AMSPaymentAppearance getAppearance() {
        return appearance;
    }
}
