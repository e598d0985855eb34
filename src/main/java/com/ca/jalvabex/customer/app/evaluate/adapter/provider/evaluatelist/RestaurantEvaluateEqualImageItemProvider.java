/*
 * Row provider for view type 2 with the equal-image layout. It runs the shared base binding, then
 * passes the same review on to the equal-image card.
 */
package com.ca.jalvabex.customer.app.evaluate.adapter.provider.evaluatelist;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.evaluate.card.image.EvaluateItemEqualImageCard;
import com.ca.jalvabex.customer.app.evaluate.model.viewtype.RestaurantEvaluateViewTypeBean;
import com.chad.library.adapter.base.BaseViewHolder;

public class RestaurantEvaluateEqualImageItemProvider extends RestaurantEvaluateBaseItemProvider {

    @Override
    public int layout() {
        return R.layout.restaurant_evaluate_item_equal_img_layout;
    }

    @Override
    public void convert(BaseViewHolder holder, RestaurantEvaluateViewTypeBean restaurantEvaluateViewTypeBean, int position) {
        // Reset before the base call, so this row never binds the review stored while binding the
        // previous row.
        itemData = null;
        super.convert(holder, restaurantEvaluateViewTypeBean, position);
        EvaluateItemEqualImageCard imageLayout = holder.getView(R.id.image_layout);
        imageLayout.bindData(itemData);
    }

    @Override
    public int viewType() {
        return 2;
    }

}
