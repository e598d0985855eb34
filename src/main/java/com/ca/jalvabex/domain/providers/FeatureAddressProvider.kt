/*
 * Declares a provider contract that first builds a map address bubble view from a Context and an
 * address, then refreshes that same view in place; isShowTag defaults to true in both calls.
 */
package com.ca.jalvabex.domain.providers

import android.content.Context
import android.view.View
import com.ca.jalvabex.spi.IProvider

interface FeatureAddressProvider : IProvider {

    /**
     * 获取地图气泡样式view
     */
    fun getMapAddressBubbleView(
        context: Context,
        address: String,
        isShowTag: Boolean = true
    ): View

    /**
     * 更新地图气泡样式view
     */
    fun updateMapAddressBubbleView(
        view: View,
        address: String,
        isShowTag: Boolean = true
    )
}
