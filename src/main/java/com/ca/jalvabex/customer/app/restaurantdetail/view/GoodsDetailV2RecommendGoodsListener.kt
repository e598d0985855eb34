/*
 * Handles taps on the recommended-goods cards of GoodsDetailV2Activity by delegating to the
 * activity's supportPresenter. The item and add handlers read pageModel2 first and do nothing when
 * it is null. The attribute handler reports its analytics event before that check. Adding to the
 * cart reports an event, then checks whether ordering is allowed, then asks the presenter to add
 * the goods with success and failure callbacks.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view

import ca.jalvabex.common.ktx.showToast

import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils
import com.ca.jalvabex.customer.app.analytics.growingio.event.RestaurantGioEventTracker
import com.ca.jalvabex.customer.app.p_goods.common.widgets.RecommendGoodsListCardListener
import com.ca.jalvabex.model.good.GoodsDetailsBean

class GoodsDetailV2RecommendGoodsListener(private val activity: GoodsDetailV2Activity) : RecommendGoodsListCardListener {
    override fun onGoodsItemViewClick(goods: GoodsDetailsBean) {
        val pageModel = activity.pageModel2 ?: return
        // The current mini cart bean from the page's cart card is passed along with the tapped
        // goods.
        activity.supportPresenter.startGoodsDetailActivityFromRecommend(
            activity,
            pageModel,
            goods,
            activity.viewBinding.shopCartCard.getMiniShopCartBean()
        )
    }

    override fun onGoodsAddClick(goods: GoodsDetailsBean, location: IntArray?) {
        val pageModel = activity.pageModel2 ?: return
        // The event is sent before the order check, so it is reported even when the add is
        // refused.
        GrowingIOUtils.initGrowingIo(
            RestaurantGioEventTracker.goodsAddClick(
                pageModel.requestModel?.restaurantId,
                goods.goodsId,
                goods.sourceType,
                "7",
                0
            )
        )
        // When ordering is not allowed, the goods' commitOrderMessage is shown instead and the
        // presenter is never called.
        if (!activity.isCouldSubmitOrder()) {
            activity.showToast(goods.commitOrderMessage)
            return
        }
        activity.supportPresenter.addGoodsToShopCart(
            activity,
            "",
            pageModel,
            goods,
            {
                // The add animation runs only when the card supplied a screen location; a null
                // location skips it.
                location?.let { activity.addGoodsAnimation(it) }
            },
            { errorMessage ->
                activity.showToast(errorMessage)
                // After a failed add, the mini cart data is requested again so the cart view is
                // refreshed.
                activity.requestMiniShopCartData()
            }
        )
    }

    override fun onGoodsAttributesClick(goods: GoodsDetailsBean, location: IntArray?) {
        RestaurantGioEventTracker.reportRestGoodSpecClick(6)
        val pageModel = activity.pageModel2 ?: return
        activity.supportPresenter.startGoodsAttributeActivityFromRecommend(activity.supportFragmentManager, pageModel, goods, location) { parcelableModel ->
            activity.attributeFinishCallBack(parcelableModel, location)
        }
    }
}
