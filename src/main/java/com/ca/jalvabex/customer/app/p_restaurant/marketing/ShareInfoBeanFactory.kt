/*
 * Picks a share adapter by the runtime type of the given source object and returns the ShareModel
 * it builds, or null for any other type. The type parameter is unconstrained, so the match happens
 * only at run time, through the chain of is-checks in convert.
 */
package com.ca.jalvabex.customer.app.p_restaurant.marketing

import ca.jalvabex.common.shareinfo.ShareInfoBean
import com.ca.jalvabex.customer.app.p_restaurant.marketing.adapter.OrderBannerShareModelAdapter

import com.ca.jalvabex.customer.app.p_restaurant.marketing.adapter.H5ActivityShareModelAdapter
import com.ca.jalvabex.customer.app.p_restaurant.marketing.adapter.H5CloudLadderShareModelAdapter
import com.ca.jalvabex.customer.app.p_restaurant.marketing.adapter.H5ComponentShareModelAdapter
import com.ca.jalvabex.customer.app.p_restaurant.marketing.adapter.RestaurantShareModelAdapter
import com.ca.jalvabex.customer.business.bridge.component.HybridShareComponent
import com.ca.jalvabex.customer.business.h5.ShareBean
import com.ca.jalvabex.model.order.list.OrderBannerShareBean
import com.ca.jalvabex.model.restaurant.detail.RestaurantShareEntity
import com.jalvabex.ca.share.model.ShareModel

object ShareInfoBeanFactory {

    /**
     * 根据传入的参数转换为具体的ShareModel
     * @param shareEntity 具体的分享数据源
     */
    fun <D> convert(shareEntity: D): ShareModel? {
        // Checks run top to bottom and the first match wins. A null argument fails every check and
        // yields null. Each call makes a fresh adapter, so no state carries over between calls.
        if (shareEntity is RestaurantShareEntity) {
            return RestaurantShareModelAdapter().createShareModel(shareEntity)
        } else if (shareEntity is ShareInfoBean) {
            return H5ActivityShareModelAdapter().createShareModel(shareEntity)
        } else if (shareEntity is ShareBean) {
            return H5CloudLadderShareModelAdapter().createShareModel(shareEntity)
        } else if (shareEntity is HybridShareComponent.ShareComponent.ShareComponentData) {
            return H5ComponentShareModelAdapter().createShareModel(shareEntity)
        } else if (shareEntity is OrderBannerShareBean) {
            return OrderBannerShareModelAdapter().createShareModel(shareEntity)
        }
        return null
    }
}
