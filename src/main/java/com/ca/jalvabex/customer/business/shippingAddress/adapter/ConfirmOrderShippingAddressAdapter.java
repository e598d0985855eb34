/*
 * Binds address cards on the order-confirmation screen from a list of ShippingAddress items. The
 * card whose id equals the id given to the constructor has its edit icon hidden. Every other card
 * shows the icon and reports its taps as child clicks. When beyondDistribution is true, every card
 * gets dimmer text colors and a lighter shadow border color. Each card shows the full address,
 * plus a name and mobile line that gains the owner's mobile for addresses marked for others.
 */
package com.ca.jalvabex.customer.business.shippingAddress.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.dao.address.ShippingAddress;
import com.ca.jalvabex.customer.utils.ShadowDrawable;
import com.ca.jalvabex.customer.utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ConfirmOrderShippingAddressAdapter extends BaseQuickAdapter<ShippingAddress, BaseViewHolder> {

    /**
     * Id of the address treated as current; it is compared against each item's id in convert.
     */
    private int shippingAddressId;
    private Context context;
    private boolean beyondDistribution = false;

    public ConfirmOrderShippingAddressAdapter(Context context, List<ShippingAddress> data, int id, boolean beyondDistribution) {
        super(R.layout.item_confirm_order_my_address, data);
        this.context = context;
        shippingAddressId = id;
        this.beyondDistribution = beyondDistribution;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShippingAddress item) {
        if (shippingAddressId == item.id) {
            View view1 = helper.getView(R.id.iv_edit_address);
            // INVISIBLE rather than GONE keeps the icon's space, so the current card keeps the
            // same layout as the others.
            view1.setVisibility(View.INVISIBLE);
        } else {
            View view1 = helper.getView(R.id.iv_edit_address);
            view1.setVisibility(View.VISIBLE);
            // Registers the icon for child-click callbacks only on cards that show it, so the
            // current card produces no edit clicks.
            helper.addOnClickListener(R.id.iv_edit_address);
        }

        int shadowBorderColor;
        // One flag for the whole adapter, so all cards switch between the dim and normal color
        // sets together.
        if (beyondDistribution) {
            helper.setTextColor(R.id.tv_shipping_address_format, context.getResources().getColor(R.color.color_B3333333));
            helper.setTextColor(R.id.tv_shipping_name_phone, context.getResources().getColor(R.color.color_B3666666));
            shadowBorderColor = context.getResources().getColor(R.color.color_F4F4F4);
        } else {
            helper.setTextColor(R.id.tv_shipping_address_format, context.getResources().getColor(R.color.color_333333));
            helper.setTextColor(R.id.tv_shipping_name_phone, context.getResources().getColor(R.color.color_666666));
            shadowBorderColor = context.getResources().getColor(R.color.color_1A000000);
        }

        LinearLayout linearLayout = helper.getView(R.id.ll_address_card);
        ShadowDrawable.setShadowDrawable(linearLayout, context.getResources().getColor(R.color.color_FFFFFF), Utils.dip2px(context, 4),
                shadowBorderColor, Utils.dip2px(context, 5), 0, 0);

        helper.setText(R.id.tv_shipping_address_format, item.getFull_address());
        // Example: name "Sam", mobile "111" and owner_mobile "222" with is_other > 0 give "Sam
        // 111, 222"; with is_other 0 the text is "Sam 111" and the for-others row is gone.
        StringBuilder nameMobile = new StringBuilder(item.name + " " + item.mobile);
        if (item.is_other > 0) {//For others
            nameMobile.append(", ").append(item.owner_mobile);
            helper.setGone(R.id.rl_for_others, true);
        } else {
            nameMobile.append("");
            helper.setGone(R.id.rl_for_others, false);
        }
        helper.setText(R.id.tv_shipping_name_phone, nameMobile);

    }
}
