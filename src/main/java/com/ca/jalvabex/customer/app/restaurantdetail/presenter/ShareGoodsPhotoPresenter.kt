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
     * Both the context and the returned list are nullable and mutable respectively, so callers may
     * edit the result.
     */
    fun loadShareItemList(context: Context?, shareData: RestaurantShareEntity): MutableList<ShareItemBean>
    /**
     * Returns nothing to the caller.
     */
    fun createGoodsQRCodeBitmap(content: String, height: Int)
    fun doGoodsPhotoShare(activity: AppCompatActivity?, shareData: ShareItemBean, shareBitMap: Bitmap)
}
