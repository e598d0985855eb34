package com.ca.jalvabex.customer.app.restaurantdetail.view

import android.graphics.Bitmap

import ca.jalvabex.common.base.iml.IView

import com.jalvabex.ca.share.model.ShareItemBean

/**
 * 商品图片分享页
 */
interface ShareGoodsPhotoView : IView {

    fun initShareRecyclerView(data: List<ShareItemBean>)

    /**
     * [isFinishActivity] is false only for a download, so the page stays open after saving.
     */
    fun onShareSuccess(message: String, isFinishActivity: Boolean)

    fun onShareFailed(message: String?)

    /**
     * null when the QR code could not be created
     */
    fun onUpdateGoodsQRCode(bitmap: Bitmap?)
}
