/*
 * Binds one address row per ShippingAddress item in one of two modes fixed at construction. The
 * delete mode shows the delete icon and reports delete-area taps as child clicks. The other mode
 * shows an edit button and reports its taps instead. Each row shows the full address and a name
 * and mobile line, extended with the owner's mobile for addresses marked for others.
 */
package com.ca.jalvabex.customer.business.shippingAddress.adapter;

import android.content.Context;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.dao.address.ShippingAddress;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShippingAddressAdapter extends BaseQuickAdapter<ShippingAddress, BaseViewHolder> {

    /**
     * True in the management page, false in the selection page; the hosting activity switches on
     * the clicked view id to tell the two actions apart.
     */
    private boolean isCanDelete;

    public ShippingAddressAdapter(Context context, List<ShippingAddress> data, boolean isCanDelete) {
        super(R.layout.item_my_address, data);
        //If you can delete it, you can't edit it
        //The selection page can be edited, and the entrance page can be deleted
        this.isCanDelete = isCanDelete;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShippingAddress item) {
        // Only the view shown in the current mode is registered for clicks, so a row produces
        // either delete or edit child clicks, never both.
        if (isCanDelete) {
            helper.setGone(R.id.iv_delete_address, true);
            helper.addOnClickListener(R.id.rl_delete_address);
            helper.setGone(R.id.tv_edit_address, false);

        } else {
            helper.setGone(R.id.iv_delete_address, false);
            helper.setGone(R.id.tv_edit_address, true);
            helper.addOnClickListener(R.id.tv_edit_address);
        }
        helper.setText(R.id.tv_shipping_address_format, item.getFull_address());
        // Example: name "Sam", mobile "111", owner_mobile "222" and is_other 1 give "Sam 111,
        // 222"; with is_other 0 the text is "Sam 111".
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
