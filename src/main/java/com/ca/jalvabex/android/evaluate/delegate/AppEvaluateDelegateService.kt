/*
 * Declares app-rating operations: showing a rate dialog, requesting rating data per scene with a
 * callback, and starting a rating flow.
 */
package com.ca.jalvabex.android.evaluate.delegate

import com.ca.jalvabex.model.order.evaluate.AppRateBean

/**
 * 评价 模块delegate层总接口, 提供App评分相关功能的声明
 */
interface AppEvaluateDelegateService {

    fun showAppEvaluateRateDialog(dataModel: AppRateBean)

    fun requestAppRateAndGetMili(scene: String, block: (showDialog: Boolean) -> Unit)

    /**
     * Only type is required; the others default to null.
     */
    fun startRequestGetMili(
        type: String,
        rate: Int? = null,
        linkId: String? = null,
        scene: String? = null
    )

    fun startAppRateEvaluate(scene: String, completeBlock: () -> Unit = {})
}
