/*
 * Parcelable model of a user's task order, from which the screen derives its state. The first
 * non-null sub-task entry supplies the reward type and progress counts. The status string,
 * compared against OrderTaskStatusType values, picks the button text and decides whether progress
 * is shown.
 */
package com.ca.jalvabex.customer.app.p_user.ordertask.ui.module

import android.content.Context
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.widgets.imageSpan.CustomImageSpan

import com.ca.jalvabex.customer.R

import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderTaskStatusBean(
    val taskOrderId: String?,
    val canReceiveTaskOrderId: String?,
    val desc: String?,
    val subDesc: String?,
    val subThirdDesc: String?,
    var status: String?,
    val subTaskOrderUserInfos: List<SubTaskOrderUserInfosBean?>?,
    val receivedTime: String?,
    val rewardDesc: String?,
    val link: String?,
    /**
     * End of the task, epoch milliseconds: OrderTaskStatusView counts down to it.
     */
    val endTime: Long? = null
) : Parcelable {

    /**
     * Null entries are skipped. A null or empty list gives null, so the logo and progress checks
     * fall back to no logo and false.
     */
    val subTaskOrderUserInfo: SubTaskOrderUserInfosBean?
        get() = subTaskOrderUserInfos?.filterNotNull()?.firstOrNull()

    /**
     * JALVABEX_SCORE, unknown or missing reward types give no logo (null).
     */
    fun getTypeLogo(): Int? {
        return when (subTaskOrderUserInfo?.rewardType) {
            OrderTaskRewardType.COUPON.type -> R.mipmap.order_task_coupon_icon
            OrderTaskRewardType.COUPON_VIP.type ->
                R.mipmap.order_task_vip_icon
            else -> null
        }
    }

    val isUnReceiveStatus: Boolean
        get() = status == OrderTaskStatusType.UN_RECEIVE.type

    fun isReceiveStatus(): Boolean {
        return status == OrderTaskStatusType.RECEIVED.type
    }

    fun getStatusBtnInfo(context: Context): SpannedString {
        val builder = SpannableStringBuilder()
        // Only the unReceive status shows the receive text. Any other status, including null,
        // shows the detail text with an arrow.
        if (isUnReceiveStatus) {
            builder.append(context.getString(R.string.order_task_receive))
        } else {
            // The trailing non-breaking space is a placeholder. The span below covers just that
            // last character (length - 1 to length), so the 8dp arrow image replaces it and the
            // label text is left untouched.
            builder.append("${context.getString(R.string.order_task_detail)}\u00A0")
            builder.setSpan(
                CustomImageSpan(
                    context, R.mipmap.ic_integral_arrow_right,
                    8.dp2px(), 8.dp2px()
                ),
                builder.length - 1,
                builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return SpannedString(builder)
    }

    val isHaveProgress: Boolean
        get() {
            val subTaskOrderUserInfo = subTaskOrderUserInfo ?: return false
            if (isUnReceiveStatus) {
                return false
            }
            // For example, a received order with receivedOrderNum 3 gives true, while a null count
            // is treated as 0 and gives false.
            return (subTaskOrderUserInfo.receivedOrderNum ?: 0) > 0
        }


}
