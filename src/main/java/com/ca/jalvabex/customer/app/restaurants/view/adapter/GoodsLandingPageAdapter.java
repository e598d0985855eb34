/*
 * Binds a list of GoodsDetailsBean entries into item_goods_landing rows, filling the goods photo,
 * name, price, crossed-out price and the restaurant's photo, name and shipping fees. One new-user
 * flag, set on the adapter, switches the new-user label and the plus-button artwork on every row.
 */
package com.ca.jalvabex.customer.app.restaurants.view.adapter;

import android.text.TextUtils;

import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.domain.logic.request.RequestUtils;
import com.ca.jalvabex.model.good.GoodsDetailsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GoodsLandingPageAdapter extends BaseQuickAdapter<GoodsDetailsBean, BaseViewHolder> {

    /**
     * Read on every bind; setNewUser does not notify the adapter, so rows already on screen change
     * only after the caller refreshes them.
     */
    private boolean isNewUser;

    public GoodsLandingPageAdapter(List<GoodsDetailsBean> data) {
        super(R.layout.item_goods_landing, data);
    }

    public void setNewUser(boolean newUser) {
        isNewUser = newUser;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetailsBean item) {
        if (item == null) {
            return;
        }
        GlideImageView imageView = helper.getView(R.id.good_img);
        imageView.setPlaceHolder(R.mipmap.ph_goods)
                .setErrorHolder(R.mipmap.ph_goods)
                .loadThumbnail(item.getPhoto());

        helper.setText(R.id.tv_good_name, item.getName());
        helper.setText(R.id.tv_good_price, item.getPrice());
        helper.setText(R.id.tv_good_unit, item.getCurrency());

        if (!TextUtils.isEmpty(item.getDashPrice())) {
            // A null currency becomes empty so the text is not prefixed with "null": currency null
            // and dash price "12" shows "12".
            String currency = item.getCurrency() == null ? "" : item.getCurrency();
            helper.setText(R.id.tv_good_dash_price, currency + item.getDashPrice());
        } else {
            // Cleared explicitly because rows are recycled and would otherwise keep the previous
            // item's dash price.
            helper.setText(R.id.tv_good_dash_price, "");
        }

        GlideImageView storeIcon = helper.getView(R.id.restaurant_img);
        storeIcon.loadImageByUrl(RequestUtils.assembleImageUrl(item.getRestaurantPhoto()));
        helper.setText(R.id.tv_restaurant_name, item.getRestaurantName());
        helper.setText(R.id.tv_restaurant_shipping_fee, item.getShippingFee());
        // BaseViewHolder.setGone shows the view when its flag is true and hides it otherwise, so
        // the dashed shipping fee appears only when present.
        helper.setGone(R.id.tv_restaurant_shipping_dash_fee, !TextUtils.isEmpty(item.getRestaurantDashShippingFee()));
        helper.setText(R.id.tv_restaurant_shipping_dash_fee, item.getRestaurantDashShippingFee());
        helper.setGone(R.id.iv_new_user_label, isNewUser);
        helper.setBackgroundRes(R.id.iv_plus, isNewUser ? R.mipmap.ic_new_user_add : R.mipmap.ic_plus_sign);
    }
}
