/*
 * Feeds a list of GoodAttributesUIModel rows to a multi-type adapter whose base class is given a
 * ChGoodAttributesItemCallback. Each of the five AttributesType values is registered with its own
 * provider. A row's view type is read from its attributesType.type, so it must be one of these
 * five. The click listener set from outside reaches only the single-select provider.
 */
package com.ca.jalvabex.customer.app.p_goods.attributes.ch.view.adapter

import com.ca.jalvabex.customer.app.p_goods.attributes.ch.view.adapter.provider.ChAttributesGoodsAttrListener
import com.ca.jalvabex.customer.app.p_goods.attributes.ch.view.adapter.provider.ChAttributesGoodsNormalListener
import com.ca.jalvabex.customer.app.p_goods.attributes.ch.view.adapter.provider.ChAttributesNormalMultiListener
import com.ca.jalvabex.customer.app.p_goods.attributes.ch.view.adapter.provider.ChAttributesNormalSingleListener
import com.ca.jalvabex.customer.app.p_goods.attributes.ch.view.adapter.provider.ChAttributesTitleListener
import com.ca.jalvabex.customer.app.p_goods.attributes.common.GoodAttributesClickListener
import com.ca.jalvabex.customer.app.p_goods.attributes.common.model.AttributesType
import com.ca.jalvabex.customer.app.p_goods.attributes.common.model.GoodAttributesUIModel
import com.jalvabex.ca.dapter.differ.BaseMultiItemDifferAdapter

class ChGoodAttributesAdapter : BaseMultiItemDifferAdapter<GoodAttributesUIModel>(ChGoodAttributesItemCallback()) {

    /**
     * Providers are kept as fields so that a listener can be handed to one of them after
     * construction.
     */
    private val titleProvider = ChAttributesTitleListener()
    private val normalSingleProvider = ChAttributesNormalSingleListener()
    private val normalMultiProvider = ChAttributesNormalMultiListener()
    private val goodsNormalProvider = ChAttributesGoodsNormalListener()
    private val goodsAttrProvider = ChAttributesGoodsAttrListener()

    /**
     * addItemType returns the adapter, so registration and the view-type lookup are chained in one
     * statement. Each registered int must match what onItemViewType returns for rows of that kind.
     */
    init {
        this.addItemType(AttributesType.TITLE_TYPE.type, titleProvider)
            .addItemType(AttributesType.NORMAL_SINGLE_TYPE.type, normalSingleProvider)
            .addItemType(
                AttributesType.NORMAL_MULTI_TYPE.type,
                normalMultiProvider
            )
            .addItemType(
                AttributesType.GOODS_NORMAL_TYPE.type,
                goodsNormalProvider
            )
            .addItemType(
                AttributesType.GOODS_ATTR_TYPE.type,
                goodsAttrProvider
            )
            .onItemViewType { position, list ->
                list[position].attributesType.type
            }
    }

    /**
     * Null is forwarded as is to the single-select provider, and the other four providers never
     * receive the listener.
     */
    fun setChGoodAttributesClickListener(listener: GoodAttributesClickListener?) {
        normalSingleProvider.setChGoodAttributesClickListener(listener)
    }
}
