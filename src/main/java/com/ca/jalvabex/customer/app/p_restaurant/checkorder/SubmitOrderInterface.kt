package com.ca.jalvabex.customer.app.p_restaurant.checkorder

import com.ca.jalvabex.model.order.create.SubmitOrderDelegateModel
import com.ca.jalvabex.model.order.create.SubmitOrderInterface2

/**
 * @Description submit order interface
 */

interface SubmitOrderInterface : SubmitOrderInterface2 {
    /**
     * 下单
     * @param delegateModule SubmitOrderDelegateModel
     */
    fun doSubmit(delegateModule: SubmitOrderDelegateModel,callBack: SubmitOrderCallBackDelegate? = null)

}
