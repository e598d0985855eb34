/*
 * Contract for the VIP purchase dialog's presenter: two builders turn the selected VIP data and a
 * source into query or create requests, and createVipOrder submits a create request.
 */
package com.ca.jalvabex.customer.app.p_restaurant.vip.presenter

import ca.jalvabex.common.base.iml.IPresenter
import com.ca.jalvabex.customer.app.p_restaurant.vip.model.VipInfoRequest
import com.ca.jalvabex.customer.app.p_restaurant.vip.model.VipSimpleInfoData
import com.ca.jalvabex.customer.app.p_restaurant.vip.view.BuyVipDialogFragmentIView

interface Presenter : IPresenter<BuyVipDialogFragmentIView> {

    fun getCreateOrderRequest(vipInfoData: VipSimpleInfoData?, source: String?): VipInfoRequest

    fun createPreOrderRequest(vipInfoData: VipSimpleInfoData?, source: String?): VipInfoRequest

    fun createVipOrder(vipCreateOrderRequest: VipInfoRequest)
}
