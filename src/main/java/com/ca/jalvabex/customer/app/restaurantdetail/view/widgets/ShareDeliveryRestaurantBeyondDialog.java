/*
 * A centred dialog using a fixed layout with one description and one button, capped at 300 dp
 * wide. The confirm button closes the dialog.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.widgets;

import android.content.Context;

import androidx.annotation.NonNull;

import ca.jalvabex.android.widgets.dialog.CustomCenterDialog;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.utils.DisplayUtils;
import ca.jalvabex.android.widgets.dialog.xpopup.XPopup;

/**
 * 共享配送到达餐厅超出单次配送距离的异常提示弹窗
 *
 */
public class ShareDeliveryRestaurantBeyondDialog extends CustomCenterDialog {

    public ShareDeliveryRestaurantBeyondDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected XPopup.Builder configXPopup(XPopup.Builder builder) {
        // Adds the 300 dp width cap, then lets the parent class apply its own builder settings.
        builder.maxWidth(DisplayUtils.dp2px(getContext(), 300));
        return super.configXPopup(builder);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_one_desc_one_btn_restaurant_beyond_delivery;
    }

    @Override
    protected void initView() {
        // Expects the layout to contain tv_confirm. Tapping it only dismisses the dialog.
        findViewById(R.id.tv_confirm).setOnClickListener(view -> dismissDialog());
    }
}
