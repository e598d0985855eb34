/*
 * Declares the contract between the restaurant points-redemption detail screen and its presenter.
 * Each side also inherits the matching mini cart contract, so one view and presenter pair covers
 * both roles.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view

import ca.jalvabex.common.base.iml.IView

import com.ca.jalvabex.customer.app.restaurantdetail.RestaurantMiniCartContact
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantPointsDetailRedeemGoodsBean

interface RestaurantPointsDetailContract {

    interface View : IView, RestaurantMiniCartContact.View {
        val pursuitSessionId: String?

        fun showErrorLayout()

        /**
         * The detail argument is nullable, so implementations must handle a missing item.
         */
        fun showDetailContent(detailInfo: RestaurantPointsDetailRedeemGoodsBean?)
    }

    interface Presenter : RestaurantMiniCartContact.Presenter {
        /**
         * 查询会员积分兑换的商品详情
         *
         * */
        fun queryRestaurantPointsDetail(restaurantId: String?, shippingType: String?, cartId: String?)
    }
}
