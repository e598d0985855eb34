package com.ca.jalvabex.android.vip.manager.widgets

import com.ca.jalvabex.model.vip.VipRightsData

/**
 * What [VipCloseSubscribeAllRightsView] shows: the description above the list (html) and the
 * membership rights listed under it.
 */
data class VipCloseSubscribeAllRightsViewData(
    val descContent: String?,
    val vipRightsDataList: List<VipRightsData>?
)
