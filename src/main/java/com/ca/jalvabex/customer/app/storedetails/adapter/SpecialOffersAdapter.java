/*
 * Binds special-offer entries into rows of a logo and a name; the logo comes from a drawable
 * resource id the entry supplies, so no image is loaded over the network.
 */
package com.ca.jalvabex.customer.app.storedetails.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.SpecialOffersBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 特色活动商家活动
 */
public class SpecialOffersAdapter extends BaseQuickAdapter<SpecialOffersBean, BaseViewHolder> {
    private Context context;
    public SpecialOffersAdapter(Context context, List<SpecialOffersBean> data) {
        super(R.layout.item_special_offers, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialOffersBean item) {
        // A null entry returns early, leaving the recycled row's earlier content in place.
        if (item == null){
            return;
        }
        ImageView iv_logo = (ImageView) helper.getView(R.id.special_offers_logo);
        TextView tv_desc = (TextView) helper.getView(R.id.special_offers_desc);
        tv_desc.setText(item.name);
        iv_logo.setImageResource(item.getImageResource());
    }





}
