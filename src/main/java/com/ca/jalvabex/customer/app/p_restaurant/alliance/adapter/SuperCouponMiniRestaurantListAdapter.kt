/*
 * Feeds the super coupon restaurant list with a single row type: getViewType gives every bean
 * NORMAL_RESTAURANT's code, and registerItemProvider registers the one provider that draws those
 * rows.
 */
package com.ca.jalvabex.customer.app.p_restaurant.alliance.adapter

import com.ca.jalvabex.customer.app.p_restaurant.alliance.adapter.provider.AllianceRestaurantListNormalRestaurantProvider
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.chad.library.adapter.base.MultipleItemRvAdapterWrapper

/**
 * Restaurant list of the super coupon landing page. Every row is a normal restaurant card.
 */
class SuperCouponMiniRestaurantListAdapter(data: MutableList<MiniRestaurantItemBean>) :
    MultipleItemRvAdapterWrapper<MiniRestaurantItemBean>(data) {

    /**
     * The bean is never inspected, so every row gets the same code.
     */
    override fun getViewType(bean: MiniRestaurantItemBean): Int =
        SuperCouponMiniRestaurantListViewTag.NORMAL_RESTAURANT.code

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(AllianceRestaurantListNormalRestaurantProvider())
    }
}
