package com.ca.jalvabex.customer.app.member_v2.view.adapter

import com.ca.jalvabex.customer.app.member_v2.view.adapter.provider.MemberRestaurantListNormalProvider
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.chad.library.adapter.base.MultipleItemRvAdapterWrapper

/**
 * Restaurant list of the member centre (restaurants taking the member benefits). Every row is a
 * normal restaurant card.
 */
class MemberMiniRestaurantListAdapter(data: MutableList<MiniRestaurantItemBean>) :
    MultipleItemRvAdapterWrapper<MiniRestaurantItemBean>(data) {

    override fun getViewType(bean: MiniRestaurantItemBean): Int =
        MemberMiniRestaurantListViewTag.NORMAL_RESTAURANT.code

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(MemberRestaurantListNormalProvider())
    }
}
