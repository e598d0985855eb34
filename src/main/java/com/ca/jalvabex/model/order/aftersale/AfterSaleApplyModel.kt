/*
 * Holds one nullable flag, parcelled by Parcelize; isShowJudgeInfoForm reads null as false.
 */
package com.ca.jalvabex.model.order.aftersale

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 售后申请提交结果，作为结果回传给订单详情页。
 */
@Parcelize
data class AfterSaleApplyModel(
    /*是否需要弹出信息收集表单*/
    val showJudgeInfoForm: Boolean?
) : Parcelable {

    fun isShowJudgeInfoForm(): Boolean = showJudgeInfoForm == true
}
