/*
 * Each cell loads its photo's url as a thumbnail. The same goods placeholder shows while loading
 * and on error.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter

import ca.jalvabex.android.widgets.image.GlideImageViewCompat

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantPhotoInfoBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 商家相册的照片网格，一格一张照片
 */
class RestaurantPhotoAdapter(data: MutableList<RestaurantPhotoInfoBean>) :
    BaseQuickAdapter<RestaurantPhotoInfoBean, BaseViewHolder>(R.layout.restaurant_photo_list_item_layout, data) {

    override fun convert(helper: BaseViewHolder, item: RestaurantPhotoInfoBean?) {
        // A null item returns early, so a recycled cell keeps the image it last had.
        item ?: return
        helper.getView<GlideImageViewCompat>(R.id.iv_restaurant_photo)
            .loadThumbnail(item.url, placeHolder = R.mipmap.ph_goods, error = R.mipmap.ph_goods)
    }
}
