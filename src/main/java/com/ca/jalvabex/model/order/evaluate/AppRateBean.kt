package com.ca.jalvabex.model.order.evaluate

/**
 * App评分弹窗数据。scene is set by the client after the request, not sent by the server.
 */
data class AppRateBean(
    /*是否弹出评分弹窗*/
    val alert: Boolean?,
    var linkId: String?,
    /*好评（5分）结果弹窗*/
    val goodEvaluateInfo: AppEvaluateResultDialogInfo?,
    /*差评结果弹窗*/
    val badEvaluateInfo: AppEvaluateResultDialogInfo?,
    /*支持的奖励类型 [AppRateSupportType]*/
    val supportType: String?
) {
    /*弹窗场景 [AppRateSceneType]*/
    var scene: String? = null

    /**
     * 是否支持评分送里程
     */
    fun supportMiLi(): Boolean = supportType == AppRateSupportType.TYPE_MILI.type
}
