/*
 * Binds each RestaurantListItemBean to an item_concentration row showing photo, name, the
 * rate/ETA/state info view, a row of style tags and a row of rank and promotion tags. Each tag row
 * is hidden when its list is empty and otherwise gets a new adapter on every bind. Because rows
 * are recycled, both branches set visibility explicitly so a row never keeps the state or tags of
 * the item it showed before.
 */
package com.ca.jalvabex.customer.app.pickupv2.view.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import ca.jalvabex.android.utils.CollectionUtils;
import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout;
import ca.jalvabex.android.widgets.image.GlideImageView;
import ca.jalvabex.common.ui.widgets.RestaurantTagFlowPackUpAdapter;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_restaurant.common.utils.TagsBeanConvertUtils;
import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean;
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantListItemBean;
import com.ca.jalvabex.customer.app.restaurants.view.adapter.RestaurantRankTagFlowAdapter;
import com.ca.jalvabex.customer.app.restaurants.view.widgets.RestaurantInformationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ConcentrationAdapter extends BaseQuickAdapter<RestaurantListItemBean, BaseViewHolder> {

    /**
     * A null list is passed to BaseQuickAdapter as is.
     */
    public ConcentrationAdapter(@Nullable List<RestaurantListItemBean> data) {
        super(R.layout.item_concentration, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RestaurantListItemBean item) {
        // A null item returns before any view is touched, so the recycled row keeps whatever it
        // showed last.
        if (item == null) {
            return;
        }

        GlideImageView resPhotoIv = (GlideImageView) helper.getView(R.id.concentration_photo);
        resPhotoIv.loadImageByUrl(item.getRestaurantPhoto());

        helper.setText(R.id.concentration_name, item.getRestaurantName());

        RestaurantInformationView informationView = (RestaurantInformationView) helper.getView(R.id.concentration_info_view);
        // The info view gets the rate, whether to show the ETA logo, and the state label in one
        // call.
        informationView.updateView(
                item.getRestaurantRate(),
                item.isShowETALogo(),
                item.getRestaurantStateLabel());

        MaterialTagFlowLayout tagFlowLayout = (MaterialTagFlowLayout) helper.getView(R.id.concentration_tag_flow);
        List<StyleTagsBean> tagList = item.getTagList();
        // Visibility is set in both branches because the row may have been hidden or shown for a
        // previous item.
        if (CollectionUtils.checkCollectionEmpty(tagList)) {
            tagFlowLayout.setVisibility(View.GONE);
        } else {
            tagFlowLayout.setVisibility(View.VISIBLE);
            // Style tags are converted to the tag type RestaurantTagFlowPackUpAdapter takes; it is
            // set with -1, unlike the 2 used for the rank tags.
            RestaurantTagFlowPackUpAdapter adapter = new RestaurantTagFlowPackUpAdapter(TagsBeanConvertUtils.INSTANCE.styleTagsBeanConvertToTagsBean(tagList));
            tagFlowLayout.setTagFlowAdapter(adapter, -1);
        }

        //设置满减优惠等活动优惠标签
        initRankTagFlowLayout(helper, item);
    }

    /**
     * 设置满减优惠/满减优惠/进店领券等活动优惠标签
     */
    private void initRankTagFlowLayout(BaseViewHolder holder, RestaurantListItemBean bean) {
        MaterialTagFlowLayout tagFlowLayout = (MaterialTagFlowLayout) holder.getView(R.id.rank_tag_flow_layout);
        // Same hide-or-show pattern as the style tags, driven by getRankAndPublicizeTags.
        if (CollectionUtils.checkCollectionEmpty(bean.getRankAndPublicizeTags())) {
            tagFlowLayout.setVisibility(View.GONE);
        } else {
            tagFlowLayout.setVisibility(View.VISIBLE);
            // Keeps at least one line for the rank tags before the adapter is set with 2.
            tagFlowLayout.setMinLines(1);
            RestaurantRankTagFlowAdapter tagFlowAdapter = new RestaurantRankTagFlowAdapter(bean.getRankAndPublicizeTags());
            tagFlowLayout.setTagFlowAdapter(tagFlowAdapter, 2);
        }
    }
}
