/*
 * Declares the same three app-rating methods, with identical signatures and defaults, as
 * FeatureAppEvaluateProvider, here under the order provider contract. One method answers through a
 * Boolean callback, one starts the flow with an optional completion lambda, and one shows the
 * dialog from an AppRateBean.
 */
package com.ca.jalvabex.domain.providers

import com.ca.jalvabex.domain.logic.route.context.RouteContext
import com.ca.jalvabex.model.order.evaluate.AppRateBean
import com.ca.jalvabex.spi.IProvider

interface FeatureOrderProvider : IProvider {
    /**
     * 查询app评价是否需要显示弹窗
     * @param scene 触发场景，具体可看后台接入时配置的场景
     */
    fun requestAppEvaluateGetMili(context: RouteContext<*>, scene: String, block: (Boolean) -> Unit)

    /**
     * 展示app评价弹窗
     * @param scene 触发场景，具体可看后台接入时配置的场景
     * @param completeBlock 获取app评价完成回调，不论是否有该配置信息
     */
    fun startAppRateEvaluate(
        context: RouteContext<*>,
        scene: String,
        completeBlock: () -> Unit = {}
    )


    /**
     * 显示app评价流程弹窗（包含第一次确认弹窗和应用商店评论弹窗）
     */
    fun showAppEvaluateRateDialog(context: RouteContext<*>, dataModel: AppRateBean)

}
