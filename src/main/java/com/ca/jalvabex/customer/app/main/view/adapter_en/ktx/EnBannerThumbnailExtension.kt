package com.ca.jalvabex.customer.app.main.view.adapter_en.ktx

import ca.jalvabex.android.widgets.image.thumbnail.ThumbnailSizeModelImpl
import com.ca.jalvabex.customer.app.p_main.home.common.utils.InformationFlowBannerUtil
import com.ca.jalvabex.model.common.BannerItemBean

/**
 * The photo's thumbnail address sized to a middle banner (two in a row, new style height).
 */
fun BannerItemBean.getThumbnailMiddleBannerPhoto(): String {
    return ThumbnailSizeModelImpl(photo).formatThumbnailImageSizeUrl(
        InformationFlowBannerUtil.middleBannerWidth,
        InformationFlowBannerUtil.getNewMiddleBannerHeight()
    )
}

/**
 * The photo's thumbnail address sized to a small banner (three in a row, new style height).
 */
fun BannerItemBean.getThumbnailSmallBannerPhoto(): String {
    return ThumbnailSizeModelImpl(photo).formatThumbnailImageSizeUrl(
        InformationFlowBannerUtil.smallBannerWidth,
        InformationFlowBannerUtil.getNewSmallBannerHeight()
    )
}
