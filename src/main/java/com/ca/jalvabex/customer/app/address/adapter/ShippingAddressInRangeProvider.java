/*
 * Binds the address rows of the delivery address list into the confirm-order address layout. It
 * repeats the saved-address binding: the address line, the name and phone, the route error notice
 * and the address tag. It also sets fixed text colors, a visible edit icon and a delayed-delivery
 * label on every bind.
 */
package com.ca.jalvabex.customer.app.address.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;

import com.ca.jalvabex.address.create.view.widgets.AddressTagEnum;
import com.ca.jalvabex.address.create.view.widgets.AddressTagEnumJavaHelper;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.dao.address.ShippingAddress;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public class ShippingAddressInRangeProvider extends BaseItemProvider<ShippingAddress, BaseViewHolder> {
    /**
     * Used to look up the two fixed text colors. The tag drawable and tag colors resolve through
     * the inherited mContext instead.
     */
    private Context context;
    private int currentAddressId;

    public ShippingAddressInRangeProvider(Context context, int currentAddressId) {
        this.context = context;
        this.currentAddressId = currentAddressId;
    }

    @Override
    public int viewType() {
        // Must equal the value ShippingAddress.getViewType() returns for address rows, because
        // DeliveryAddressAdapter routes items to this provider by it.
        return 0;
    }

    @Override
    public int layout() {
        return R.layout.item_confirm_order_my_address;
    }

    @Override
    public void convert(BaseViewHolder helper, ShippingAddress item, int position) {
        if (item == null) {
            return;
        }
        // Visibility is set explicitly on each bind instead of relying on the inflated layout,
        // because holders are reused across positions.
        helper.getView(R.id.iv_edit_address).setVisibility(View.VISIBLE);
        helper.addOnClickListener(R.id.iv_edit_address);

        // Both colors are reapplied on every bind, so the address and the name line look the same
        // whichever item the holder showed before.
        helper.setTextColor(R.id.tv_shipping_address_format,context.getResources().getColor(R.color.color_333333));
        helper.setTextColor(R.id.tv_shipping_name_phone,context.getResources().getColor(R.color.color_666666));


        //商家地址不为空，显示商家地址
        if (TextUtils.isEmpty(item.getBusinessAddress())) {
            //业务地址为空，那么展示realFullAddress
            helper.setGone(R.id.tv_shipping_address_street, false);
            helper.setText(R.id.tv_shipping_address_format, item.getRealFullAddress());
        } else {
            helper.setGone(R.id.tv_shipping_address_street, true);
            //业务地址不为空，显示businessAddress和detail
            helper.setText(R.id.tv_shipping_address_format, item.getBusinessAddress());
            helper.setText(R.id.tv_shipping_address_street, item.getDetailAddress());
        }
        // Same format as the saved-address list: name "A" with mobile "1" gives "A 1". If isOther
        // is positive, it becomes "A 1, 2" with the owner's mobile.
        StringBuilder nameBuilder = new StringBuilder(item.getName() + " " + item.getMobile());
        if(item.getIsOther() > 0){
            nameBuilder.append(", ");
            nameBuilder.append(item.getOwnerMobile());
            helper.setGone(R.id.rl_for_others, true);
        }else{
            nameBuilder.append("");
            helper.setGone(R.id.rl_for_others, false);
        }
        helper.setText(R.id.tv_shipping_name_phone, nameBuilder);
        //延时配送标签展示
        String delayedDeliveryTitle = item.getDelayedDeliveryTitle();
        // The label shows only when the title is non-empty and the address is flagged for delayed
        // delivery. If either is missing, the label is hidden.
        if (!TextUtils.isEmpty(delayedDeliveryTitle) && item.isDelayedDeliveryAddress()) {
            helper.setGone(R.id.delayedDeliveryTitle, true);
            helper.setText(R.id.delayedDeliveryTitle, delayedDeliveryTitle);
        } else {
            helper.setGone(R.id.delayedDeliveryTitle, false);
        }
        //路由错误提示
        if (item.isRouteErrorAddress() && !TextUtils.isEmpty(item.getErrorMessage())){
            helper.getView(R.id.address_error_layout).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_address_error, item.getErrorMessage());
        }else {
            helper.getView(R.id.address_error_layout).setVisibility(View.GONE);
        }
        //地址标签展示
        AppCompatTextView tvAddressTag = (AppCompatTextView) helper.getView(R.id.tv_address_tag);
        // A null lookup hides the tag view. A match supplies the title, background and text color.
        AddressTagEnum addressTag = AddressTagEnumJavaHelper.findAddressTagByType(item.getAddressTag());
        if (addressTag == null){
            tvAddressTag.setVisibility(View.GONE);
        }else {
            tvAddressTag.setVisibility(View.VISIBLE);
            tvAddressTag.setText(addressTag.getTitle());
            tvAddressTag.setBackground(AppCompatResources.getDrawable(mContext, addressTag.getBgDrawable()));
            tvAddressTag.setTextColor(AppCompatResources.getColorStateList(mContext,addressTag.getTxtColor()));
        }
    }

    @Override
    public BaseViewHolder createViewHolder(View itemView) {
        // Wraps the row view in a plain holder with no extra state.
        return new BaseViewHolder(itemView);
    }

}
