/*
 * Maps each goods attribute model to one of five item providers, so a single differ-backed list
 * can mix title, single-choice, multi-choice and goods rows. The init block registers one provider
 * per AttributesType value and tells the base adapter to take the view type of each position from
 * that item's attributesType.type. Diffing uses ChGoodAttributesItemCallback, the same callback
 * type as the Ch attributes adapter.
 */
package com.ca.jalvabex.customer.app.p_goods.attributes.en.view.adapter

import com.ca.jalvabex.customer.app.p_goods.attributes.ch.view.adapter.ChGoodAttributesItemCallback
import com.ca.jalvabex.customer.app.p_goods.attributes.common.model.AttributesType
import com.ca.jalvabex.customer.app.p_goods.attributes.common.model.GoodAttributesUIModel
import com.ca.jalvabex.customer.app.p_goods.attributes.en.view.adapter.provider.EnAttributesGoodsSingleOneListener
import com.ca.jalvabex.customer.app.p_goods.attributes.en.view.adapter.provider.EnAttributesGoodsSingleThreeListener
import com.ca.jalvabex.customer.app.p_goods.attributes.en.view.adapter.provider.EnAttributesNormalMultiListener
import com.ca.jalvabex.customer.app.p_goods.attributes.en.view.adapter.provider.EnAttributesNormalSingleListener
import com.ca.jalvabex.customer.app.p_goods.attributes.en.view.adapter.provider.EnAttributesTitleListener
import com.jalvabex.ca.dapter.differ.BaseMultiItemDifferAdapter

class EnGoodAttributesAdapter :
    BaseMultiItemDifferAdapter<GoodAttributesUIModel>(ChGoodAttributesItemCallback()) {

    /**
     * Each provider is created once per adapter and then shared by every row of its type.
     */
    private var goodsSingleOneListener = EnAttributesGoodsSingleOneListener()
    private var goodsSingleThreeListener = EnAttributesGoodsSingleThreeListener()
    private var normalMultiListener = EnAttributesNormalMultiListener()
    private var normalSingleListener = EnAttributesNormalSingleListener()
    private var titleListener = EnAttributesTitleListener()

    init {
        // The type key passed to addItemType must match what onItemViewType returns for an item,
        // because both read AttributesType.type; registration order plays no part in the match.
        addItemType(AttributesType.GOODS_SINGLE_ONE_TYPE.type, goodsSingleOneListener)
            .addItemType(AttributesType.GOODS_SINGLE_THREE_TYPE.type, goodsSingleThreeListener)
            .addItemType(AttributesType.NORMAL_MULTI_TYPE.type, normalMultiListener)
            .addItemType(AttributesType.NORMAL_SINGLE_TYPE.type, normalSingleListener)
            .addItemType(AttributesType.TITLE_TYPE.type, titleListener)
            .onItemViewType { position, list ->
                list[position].attributesType.type
            }
    }
}
