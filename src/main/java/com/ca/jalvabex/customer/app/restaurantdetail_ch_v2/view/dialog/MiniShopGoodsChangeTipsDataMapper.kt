/*
 * Callable from Java as a static method; returns null for a null bean and otherwise hands the bean
 * to the displayable-item conversion.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.dialog

import com.ca.jalvabex.model.good.MiniShopCartGoodsChangeTipsBean

import kotlin.jvm.JvmStatic

object MiniShopGoodsChangeTipsDataMapper {
    @JvmStatic
    fun map(source: MiniShopCartGoodsChangeTipsBean?): MiniShopGoodsChangeTipsData? {
        if (source == null) {
            return null
        }

        return source.toDisplayableDialogData()
    }
}
