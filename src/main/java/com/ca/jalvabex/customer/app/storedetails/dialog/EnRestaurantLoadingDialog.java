/*
 * Centered dialog that shows the common loading layout with no dimmed background and no show or
 * hide animation, so it appears and vanishes at once. It needs no view setup, which is why
 * initView is empty.
 */
package com.ca.jalvabex.customer.app.storedetails.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import ca.jalvabex.android.widgets.dialog.CustomCenterDialog;
import ca.jalvabex.android.widgets.dialog.xpopup.XPopup;
import ca.jalvabex.android.widgets.dialog.xpopup.enums.PopupAnimation;

import com.ca.jalvabex.customer.R;

public class EnRestaurantLoadingDialog extends CustomCenterDialog {
    public EnRestaurantLoadingDialog(Context context) {
        super(context);
    }

    @NonNull
    @Override
    protected XPopup.Builder configXPopup(XPopup.Builder builder) {
        // These flags are set before delegating, so the base configuration receives the builder
        // with them already applied.
        builder.hasShadowBg(false).popupAnimation(PopupAnimation.NoAnimation);

        return super.configXPopup(builder);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_loading_page_layout;
    }

    @Override
    protected void initView() {

    }


}
