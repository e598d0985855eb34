/*
 * Contract for handling the add, reduce and attribute clicks on a goods item, implemented by
 * AddOrReduceGoodDelegate.
 */
package com.ca.jalvabex.customer.app.p_restaurant.detail

import android.content.Context

import androidx.fragment.app.FragmentManager

import com.ca.jalvabex.customer.app.p_goods.attributes.common.model.GoodAttributesCallBackModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsAttributeUIModel
import com.ca.jalvabex.model.good.GoodsDetailsBean

interface AddOrReduceGoodInterface {

    /**
     * addGoodsAnimation is required here, while reduce takes none; a null callBack lets the
     * implementation use its own default.
     */
    fun onGoodAddClick(
        context: Context?,
        module: AddOrReduceGoodModule,
        addGoodsAnimation: () -> Unit,
        callBack: AddOrReduceGoodCallBack? = null,
    )

    /**
     * goodsDetailBean and finishCallBack default to null, so callers can open the page without
     * preloaded details or a result handler.
     */
    fun onGoodAttributesClick(
        context: Context?,
        manager: FragmentManager,
        module: AddOrReduceGoodModule,
        goodsAttributeUiModel: GoodsAttributeUIModel,
        goodsDetailBean: GoodsDetailsBean? = null,
        finishCallBack: ((GoodAttributesCallBackModel) -> Unit)? = null
    )

    fun onGoodReduceClick(
        context: Context?,
        module: AddOrReduceGoodModule,
        callBack: AddOrReduceGoodCallBack? = null,
    )
}
