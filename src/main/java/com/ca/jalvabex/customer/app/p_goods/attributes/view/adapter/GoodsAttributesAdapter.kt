/*
 * Shows a list of goods attribute groups, where each entry's groupType picks which of the two
 * registered providers draws its row. The providers are built along with the adapter. Setting a
 * click listener hands that same listener to both providers, so taps from every row type reach one
 * receiver.
 */
package com.ca.jalvabex.customer.app.p_goods.attributes.view.adapter

import com.ca.jalvabex.customer.app.p_goods.attributes.view.adapter.provider.GoodsAttributesNumberProvider
import com.ca.jalvabex.customer.app.p_goods.attributes.view.adapter.provider.GoodsAttributesSingleProvider
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailAttrEntity
import com.chad.library.adapter.base.MultipleItemRvAdapterWrapper

class GoodsAttributesAdapter(data: List<GoodsDetailAttrEntity>?) :
    MultipleItemRvAdapterWrapper<GoodsDetailAttrEntity>(data) {

    /**
     * The row type comes straight from the entity's groupType, and the library matches it against
     * the view types of the registered providers.
     */
    override fun getViewType(data: GoodsDetailAttrEntity): Int = data.groupType

    private var listener: GoodsAttributesClickListener? = null

    private val singleProvider = GoodsAttributesSingleProvider()
    private val numberProvider = GoodsAttributesNumberProvider()

    override fun registerItemProvider() {
        // Both providers must be registered here for the adapter to render their row types.
        mProviderDelegate.run {
            registerProvider(singleProvider)
            registerProvider(numberProvider)
        }
    }

    /**
     * The providers already exist when the adapter is constructed, so this can be called at any
     * time afterwards, and it gives both providers the same listener.
     */
    fun setGoodsAttributesClickListener(listener: GoodsAttributesClickListener) {
        this.listener = listener
        singleProvider.setGoodsAttributesClickListener(listener)
        numberProvider.setGoodsAttributesClickListener(listener)
    }
}
