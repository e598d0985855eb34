package com.ca.jalvabex.model.order.create

/**
 * 下单入口（不带回调），供功能模块之间调用；SubmitOrderInterface 在此基础上增加带回调的下单。
 */
interface SubmitOrderInterface2 {
    /**
     * 下单
     * @param delegateModule 下单参数
     */
    fun doSubmit2(delegateModule: SubmitOrderDelegateModel)
}
