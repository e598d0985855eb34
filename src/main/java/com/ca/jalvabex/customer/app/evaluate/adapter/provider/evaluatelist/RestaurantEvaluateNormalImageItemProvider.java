/*
 * Row provider for view type 9 with the normal-image layout. It performs the shared base binding
 * and then gives the resulting review to the normal-image card.
 */
package com.ca.jalvabex.customer.app.evaluate.adapter.provider.evaluatelist;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.evaluate.card.image.EvaluateItemNormalImageCard;
import com.ca.jalvabex.customer.app.evaluate.model.viewtype.RestaurantEvaluateViewTypeBean;
import com.chad.library.adapter.base.BaseViewHolder;

public class RestaurantEvaluateNormalImageItemProvider extends RestaurantEvaluateBaseItemProvider {

    @Override
    public int layout() {
        return R.layout.restaurant_evaluate_item_normal_img_layout;
    }

    @Override
    public void convert(BaseViewHolder holder, RestaurantEvaluateViewTypeBean restaurantEvaluateViewTypeBean, int position) {
        // Reset first, so whatever review the shared field held from an earlier row is not carried
        // into this one.
        itemData = null;
        super.convert(holder, restaurantEvaluateViewTypeBean, position);
        EvaluateItemNormalImageCard imageCardLayout = holder.getView(R.id.image_layout);
        imageCardLayout.bindData(itemData);
    }

    @Override
    public int viewType() {
        return 9;
    }

}
