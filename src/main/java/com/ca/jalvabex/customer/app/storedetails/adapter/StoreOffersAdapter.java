/*
 * Binds store coupon entries: amount, currency unit or discount mark, shipping type, title, rule,
 * date and expiry text, plus a receive button and a progress figure. Clicks on the receive button
 * are reported through the adapter's child-click listener rather than handled here.
 */
package com.ca.jalvabex.customer.app.storedetails.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.storedetails.entity.StoreOffersBean;
import com.ca.jalvabex.customer.base.FTApplication;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 商家优惠活动
 */
public class StoreOffersAdapter extends BaseQuickAdapter<StoreOffersBean, BaseViewHolder> {

    public StoreOffersAdapter(Context context, List<StoreOffersBean> data) {
        super(R.layout.item_store_offers, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreOffersBean item) {
        if (item == null){
            return;
        }
        // A missing pattern leaves the amount blank instead of failing.
        helper.setText(R.id.store_offers_price,item.getPattern()!=null?item.getPattern().getDiscount():"");
        helper.setText(R.id.store_offers_unit, FTApplication.getConfig().getPriceUnit());
        // The currency unit shows only for price-type offers and the discount view only for
        // discount-type ones; setGone removes the other from layout.
        helper.setGone(R.id.store_offers_unit,item.isPrice());
        helper.setGone(R.id.store_offers_discount,item.isDiscount());
        helper.setText(R.id.store_offers_style,item.getShippingType());
        helper.setText(R.id.store_offers_title,item.getTitle());
        helper.setText(R.id.store_offers_desc,item.getRule());
        helper.setText(R.id.store_offers_time,item.getDateText());
        helper.setText(R.id.store_offers_day,item.getExpired());
        helper.setGone(R.id.store_offers_day,!TextUtils.isEmpty(item.getExpired()));
        // Once received, the button turns INVISIBLE rather than GONE, keeping its space, while the
        // received mark appears.
        helper.setVisible(R.id.store_offers_receive_coupon,!item.isReceived());
        helper.addOnClickListener(R.id.store_offers_receive_coupon);
        helper.setGone(R.id.store_offers_received,item.isReceived());
        helper.setGone(R.id.store_offers_number,item.isShowProgress());
        helper.setText(R.id.store_offers_number,item.rateOfProgress(helper.itemView.getContext()));
    }

}
