/*
 * Binds store feature activity entries into rows of an icon, loaded from the entry's image path,
 * and its description text.
 */
package com.ca.jalvabex.customer.app.storedetails.adapter;

import android.content.Context;

import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 店铺特色活动
 */
public class SpecialOfferAdapter extends BaseQuickAdapter<RestaurantsBean.DescTagsBean, BaseViewHolder> {
    private Context context;
    public SpecialOfferAdapter(Context context, List<RestaurantsBean.DescTagsBean> data) {
        super(R.layout.item_special_offer, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RestaurantsBean.DescTagsBean item) {
        // A null entry returns early, leaving the recycled row's earlier content in place.
        if (item == null){
            return;
        }
        GlideImageView icon = (GlideImageView) helper.getView(R.id.special_offer_icon);
        // The same local logo serves as placeholder and error image, so a missing or failed icon
        // still shows a logo.
        icon.setPlaceHolder(R.mipmap.ic_special_offers_logo_others).setErrorHolder(R.mipmap.ic_special_offers_logo_others)
                .loadImageByUrl(RequestUtils.assembleImageUrl(item.icon));
        helper.setText(R.id.special_offer_desc,item.desc);
    }
}
