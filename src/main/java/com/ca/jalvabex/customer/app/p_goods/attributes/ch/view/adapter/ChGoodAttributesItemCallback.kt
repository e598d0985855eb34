package com.ca.jalvabex.customer.app.p_goods.attributes.ch.view.adapter

import androidx.recyclerview.widget.DiffUtil
import com.ca.jalvabex.customer.app.p_goods.attributes.common.model.GoodAttributesUIModel

/**
 * Rows are the same item when type, attribute id and value id match; contents compare the row's
 * objects, so a replaced attribute or value is redrawn.
 */
class ChGoodAttributesItemCallback : DiffUtil.ItemCallback<GoodAttributesUIModel>() {
    override fun areItemsTheSame(oldItem: GoodAttributesUIModel, newItem: GoodAttributesUIModel): Boolean =
        oldItem.attributesType == newItem.attributesType && oldItem.attrData?.id == newItem.attrData?.id &&
            oldItem.valueData?.id == newItem.valueData?.id

    override fun areContentsTheSame(oldItem: GoodAttributesUIModel, newItem: GoodAttributesUIModel): Boolean =
        oldItem.attrData === newItem.attrData && oldItem.valueData === newItem.valueData &&
            oldItem.valueData?.count == newItem.valueData?.count
}
