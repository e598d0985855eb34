package com.ca.jalvabex.customer.app.restaurantdetail.presenter

import android.content.Context
import android.graphics.Bitmap

import androidx.appcompat.app.AppCompatActivity

import ca.jalvabex.common.base.iml.IPresenter

import com.ca.jalvabex.customer.app.restaurantdetail.view.ShareGoodsPhotoView
import com.ca.jalvabex.model.restaurant.detail.RestaurantShareEntity
import com.jalvabex.ca.share.model.ShareItemBean

interface ShareGoodsPhotoPresenter : IPresenter<ShareGoodsPhotoView> {
    /**
     * The share entries the goods' share data allows; a missing share data gives an empty list.
     */
    fun loadShareItemList(context: Context, shareData: RestaurantShareEntity?): List<ShareItemBean>
    /**
     * Returns nothing to the caller; the bitmap is handed to the view. A missing content gives no code.
     */
    fun createGoodsQRCodeBitmap(content: String?, height: Int)
    fun doGoodsPhotoShare(activity: AppCompatActivity, shareData: ShareItemBean, shareBitMap: Bitmap?)
}
