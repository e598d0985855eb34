/*
 * View contract for the buy-VIP dialog: refresh all views or only the VIP info, and report
 * purchase success or failure.
 */
package com.ca.jalvabex.customer.app.p_restaurant.vip.view

import androidx.fragment.app.FragmentActivity

import ca.jalvabex.common.base.iml.IView

import com.ca.jalvabex.customer.app.p_restaurant.vip.model.VipSimpleInfoData

/**
 *Describe  : 弹窗购买Vip页面，View层接口
 */
interface BuyVipDialogFragmentIView:IView {

    fun getFragmentActivity():FragmentActivity?

    fun updateAllViews(data: VipSimpleInfoData)

    fun updateVipInfoData(data: VipSimpleInfoData)

    fun onBuyVipSuccess()
    /**
     * Both code and msg may be null, and msg can be left out.
     */
    fun onBuyVipFailed(code: Int?, msg: String?=null)
}
