/*
 * Multi-type list adapter for restaurant reviews. Each row bean reports its own type, and the
 * adapter hands the row to the registered provider whose view type matches. The four providers
 * differ only in layout and image card. They share the review text binding and click registration
 * of their common base class.
 */
package com.ca.jalvabex.customer.app.evaluate.adapter;

import com.ca.jalvabex.customer.app.evaluate.adapter.provider.evaluatelist.RestaurantEvaluateBigImageItemProvider;
import com.ca.jalvabex.customer.app.evaluate.adapter.provider.evaluatelist.RestaurantEvaluateEqualImageItemProvider;
import com.ca.jalvabex.customer.app.evaluate.adapter.provider.evaluatelist.RestaurantEvaluateNormalImageItemProvider;
import com.ca.jalvabex.customer.app.evaluate.adapter.provider.evaluatelist.RestaurantEvaluateThreeImageItemProvider;
import com.ca.jalvabex.customer.app.evaluate.model.viewtype.RestaurantEvaluateViewTypeBean;
import com.chad.library.adapter.base.MultipleItemRvAdapterWrapper;

import java.util.List;

public class RestaurantEvaluateAdapter extends MultipleItemRvAdapterWrapper<RestaurantEvaluateViewTypeBean> {

    /**
     * The providers are created with the adapter and reused for every row of their type. Each one
     * keeps mutable per-bind state in its itemData field, so an instance belongs to one adapter.
     */
    RestaurantEvaluateBigImageItemProvider bigImageItemProvider = new RestaurantEvaluateBigImageItemProvider();
    RestaurantEvaluateEqualImageItemProvider equalImageItemProvider = new RestaurantEvaluateEqualImageItemProvider();
    RestaurantEvaluateThreeImageItemProvider threeImageItemProvider = new RestaurantEvaluateThreeImageItemProvider();
    RestaurantEvaluateNormalImageItemProvider normalImageItemProvider = new RestaurantEvaluateNormalImageItemProvider();

    public RestaurantEvaluateAdapter(List<RestaurantEvaluateViewTypeBean> data) {
        super(data);
    }

    @Override
    protected int getViewType(RestaurantEvaluateViewTypeBean restaurantEvaluateViewTypeBean) {
        // The returned int has to equal one of the registered viewType values: 1 for big image, 2
        // for equal images, 3 for three images, 9 for normal.
        return restaurantEvaluateViewTypeBean.getType();
    }

    @Override
    public void registerItemProvider() {
        // Registration goes through the library's provider delegate. Each provider's viewType and
        // layout decide which rows it inflates and binds.
        mProviderDelegate.registerProvider(bigImageItemProvider);
        mProviderDelegate.registerProvider(equalImageItemProvider);
        mProviderDelegate.registerProvider(threeImageItemProvider);
        mProviderDelegate.registerProvider(normalImageItemProvider);
    }
}
