/*
 * Presenter contract for the group purchase actions; every id is nullable, but checkGroupPurchase
 * needs a non-null link.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.presenter

/**
 * 拼团接口和拼团领券接口
 */
interface GroupPurchasePresenterInterface {

    fun queryGroupPurchaseInfo(rId: String?)

    fun checkGroupPurchase(merchantId: String?, productId: String?, link: String)

    fun receiveBillCoupon(cardId: String?, rId: String?)
}
