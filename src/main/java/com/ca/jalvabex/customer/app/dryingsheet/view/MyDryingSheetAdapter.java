/*
 * Binds each DryingSheetBean to an item_my_drying_sheet row. The goods image loads from a URL
 * built by RequestUtils.assembleImageUrl, and the four text fields go straight into their text
 * views.
 */
package com.ca.jalvabex.customer.app.dryingsheet.view;

import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.dryingsheet.bean.DryingSheetBean;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyDryingSheetAdapter extends BaseQuickAdapter<DryingSheetBean, BaseViewHolder> {

    public MyDryingSheetAdapter(List<DryingSheetBean> data) {
        super(R.layout.item_my_drying_sheet, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DryingSheetBean item) {
        // A null entry returns before any binding, so the recycled row keeps whatever it last
        // showed.
        if (item == null) {
            return;
        }

        GlideImageView image = (GlideImageView) helper.getView(R.id.iv_goods_image);
        image.loadImageByUrl(RequestUtils.assembleImageUrl(item.getGoodsImage()));

        // The server's strings are shown unformatted, including orderCreatedAt, which is displayed
        // exactly as received.
        helper.setText(R.id.tv_follow_success_count, item.getFollowCntDesc());
        helper.setText(R.id.tv_goods_count, item.getGoodsInfo());
        helper.setText(R.id.tv_order_create_at, item.getOrderCreatedAt());
        helper.setText(R.id.tv_restaurant_name, item.getRestaurantName());
    }
}
