/*
 * Contract that a goods detail screen implements. The getters supply ids and a context to the code
 * driving the screen, and the update and show methods receive loaded data to display. Together
 * these methods cover the title bar, images, introduction, evaluations, recommendations, the add
 * layout and the mini shop cart.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view

import android.content.Context

import ca.jalvabex.common.base.iml.IView

import com.ca.jalvabex.customer.app.restaurantdetail.module.RecommendGoodsListBean
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.model.good.MiniShopCartBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailEvaluateCardBean
import com.ca.jalvabex.model.restaurant.detail.GoodsPhotoFeedbackDialogInfoBean
import com.ca.jalvabex.model.restaurant.detail.RestaurantShareEntity

interface GoodsDetailV2View : IView {

    fun getRestaurantId(): String?

    fun getCartId(): String?

    fun getSchoolMealsInstitutionId(): String?

    fun getPageContext(): Context?

    fun finishActivity()

    /**
     * This method, showPhotoFeedbackDialog, updateGoodsEvaluateView and updateRecommendGoodsView
     * take nullable data, so implementations must handle it being missing. The GoodsDetailsBean
     * and MiniShopCartBean updates always get a non-null value.
     */
    fun updateGoodsTitleBarView(data: RestaurantShareEntity?)

    fun updateGoodsDetailData(data: GoodsDetailsBean)

    fun updateGoodsImageView(data: GoodsDetailsBean)

    fun showPhotoFeedbackDialog(data: GoodsPhotoFeedbackDialogInfoBean?)

    fun submitPhotoFeedbackSuccess()

    fun updateGoodsIntroduceView(data: GoodsDetailsBean)

    fun updateGoodsEvaluateView(data: GoodsDetailEvaluateCardBean?)

    fun onLoadGoodsDetailComplete()

    fun updateRecommendGoodsView(data: RecommendGoodsListBean?)

    fun updateGoodsDescriptionView(data: GoodsDetailsBean)

    fun updateGoodsAddLayout(data: GoodsDetailsBean)

    fun requestMiniShopCart()

    fun updateMiniShopCart(data: MiniShopCartBean)

    fun updateGoodsDetailByShopCart(data: MiniShopCartBean)

    fun updateRecommendByShopCart(data: MiniShopCartBean)
}
