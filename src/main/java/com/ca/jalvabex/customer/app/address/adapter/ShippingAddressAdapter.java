/*
 * Binds each saved shipping address into the my-address row layout. Each row shows an address line
 * taken from the business address or the full address, a name and phone line, an optional route
 * error notice and an optional address tag. The edit icon is registered as a child click, so the
 * adapter's child-click listener receives taps on it.
 */
package com.ca.jalvabex.customer.app.address.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;

import com.ca.jalvabex.address.create.view.widgets.AddressTagEnum;
import com.ca.jalvabex.address.create.view.widgets.AddressTagEnumJavaHelper;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.dao.address.ShippingAddress;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

import java.util.List;

public class ShippingAddressAdapter extends BaseQuickAdapter<ShippingAddress, BaseViewHolder> {

    public ShippingAddressAdapter(List<ShippingAddress> shippingAddressList) {
        super(R.layout.item_my_address, shippingAddressList);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShippingAddress item) {
        // A null item returns before anything is set, so a recycled row keeps whatever its
        // previous binding showed.
        if (item == null) {
            return;
        }
        helper.addOnClickListener(R.id.iv_edit_address);
        //商家地址不为空，显示商家地址
        if (TextUtils.isEmpty(item.getBusinessAddress())) {
            //业务地址为空，那么展示realFullAddress
            helper.setGone(R.id.tv_shipping_address_street, false);
            helper.setText(R.id.tv_shipping_address_format, item.getRealFullAddress());
        } else {
            helper.setVisible(R.id.tv_shipping_address_street, true);
            //业务地址不为空，显示businessAddress和detail
            helper.setText(R.id.tv_shipping_address_format, item.getBusinessAddress());
            helper.setText(R.id.tv_shipping_address_street, item.getDetailAddress());
        }
        // The name and mobile are joined by a space, so name "A" and mobile "1" give "A 1". For
        // another person's address, ", " and the owner's mobile are appended, giving "A 1, 2".
        StringBuilder nameBuilder = new StringBuilder(item.getName() + " " + item.getMobile());
        // Any positive isOther value counts as an address for someone else and shows the
        // for-others block. Zero or a negative value hides it.
        if(item.getIsOther() > 0){
            nameBuilder.append(", ");
            nameBuilder.append(item.getOwnerMobile());
            helper.setGone(R.id.rl_for_others, true);
        }else{
            nameBuilder.append("");
            helper.setGone(R.id.rl_for_others, false);
        }
        helper.setText(R.id.tv_shipping_name_phone, nameBuilder);
        //路由错误提示
        if (item.isRouteErrorAddress() && !TextUtils.isEmpty(item.getErrorMessage())){
            helper.getView(R.id.address_error_layout).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_address_error, item.getErrorMessage());
        }else {
            helper.getView(R.id.address_error_layout).setVisibility(View.GONE);
        }
        //地址标签展示
        AppCompatTextView tvAddressTag = (AppCompatTextView) helper.getView(R.id.tv_address_tag);
        // When no tag matches the type, the tag view is hidden. Otherwise its title, background
        // and text color all come from the matched enum.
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

}
