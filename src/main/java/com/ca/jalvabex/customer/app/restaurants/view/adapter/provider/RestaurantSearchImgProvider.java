/*
 * Fills one row of a multi-type list with a search-recommendation category's image and name. The
 * row is used for items of view type 3. The adapter reads viewType(), layout() and
 * createViewHolder() to build the row, then calls convert() each time the row is bound to data.
 */
package com.ca.jalvabex.customer.app.restaurants.view.adapter.provider;

import android.view.View;
import android.widget.TextView;

import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.ensearch.model.SearchExpandBean;
import com.ca.jalvabex.customer.app.restaurants.model.SearchRecommendBean;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

@Deprecated
public class RestaurantSearchImgProvider extends BaseItemProvider<SearchRecommendBean, BaseViewHolder> {
    @Override
    public int viewType() {
        // The adapter sends items whose type is 3 to this provider, so no other provider in the
        // same adapter may use 3.
        return 3;
    }

    @Override
    public int layout() {
        return R.layout.item_search_recommend_img_layout_new;
    }

    @Override
    public void convert(BaseViewHolder helper, SearchRecommendBean data, int position) {
        // Rows with no data or no img are left unbound.
        if (data != null && data.img != null) {
            SearchExpandBean.CategoriesBean.ListBean img = data.img;
            GlideImageView ivSearchImgView = helper.getView(R.id.iv_photo_radio_search);
            // The same empty-category drawable is shown while loading and on failure.
            // RequestUtils.assembleImageUrl turns the raw categoryImage into the URL that is
            // loaded.
            ivSearchImgView.setPlaceHolder(R.mipmap.ic_search_category_empty)
                    .setErrorHolder(R.mipmap.ic_search_category_empty)
                    .loadImageSource(RequestUtils.assembleImageUrl(img.categoryImage));
            TextView tvImg = helper.getView(R.id.tv_photo_radio_search);
            tvImg.setText(img.categoryName);
            // Makes the image a child click target, so the adapter's child-click listener gets
            // taps on the image rather than on the whole row.
            helper.addOnClickListener(R.id.iv_photo_radio_search);
        }
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new BaseViewHolder(view);
    }
}
