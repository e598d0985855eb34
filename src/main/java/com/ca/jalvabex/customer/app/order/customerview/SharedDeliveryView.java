/*
 * Shows a shared-delivery notice made of an icon and a line of text, taken from the order's
 * shared-delivery data. updateView hides the whole row when the order or that data is missing.
 * Otherwise it shows the row, loads the icon through Glide from an assembled URL, and sets the
 * description.
 */
package com.ca.jalvabex.customer.app.order.customerview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import ca.jalvabex.common.ui.glide.GlideUtils;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.order.model.OrderEntity;
import com.ca.jalvabex.customer.app.order.model.OrderSharedDeliveryEntity;
import com.ca.jalvabex.customer.base.BaseCustomView;
import com.ca.jalvabex.domain.logic.request.RequestUtils;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public class SharedDeliveryView extends BaseCustomView{
    private ImageView icon;
    private AppCompatTextView desc;


    public SharedDeliveryView(Context context) {
        super(context);
    }

    public SharedDeliveryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SharedDeliveryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SharedDeliveryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.confirm_order_shared_delivery_view;
    }

    @Override
    protected void initView(View view) {
        icon = view.findViewById(R.id.confirm_order_shared_delivery_icon);
        desc = view.findViewById(R.id.confirm_order_shared_delivery_desc);
    }

    @Override
    public void onNotFastClickCallBack(View v) {

    }

    /**
     * The icon loads only when its path is non-empty; an empty path leaves any earlier image in
     * place. The description is set on every visible update, even when it is null.
     */
    public void updateView(OrderEntity orderEntity) {
        if (orderEntity == null || orderEntity.getShared_delivery() == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        OrderSharedDeliveryEntity sharedDeliveryEntity = orderEntity.getShared_delivery();
        if (!TextUtils.isEmpty(sharedDeliveryEntity.getIcon()))
            GlideUtils.getInstance().loadContextBitmap(getContext(),
                    RequestUtils.assembleImageUrl(sharedDeliveryEntity.getIcon()), icon);
        desc.setText(sharedDeliveryEntity.getDesc());
    }

}
