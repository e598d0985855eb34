/*
 * Holds the parcelable pre-order time choice, with parcelled server fields and unparcelled display
 * state that callers set afterwards. Selection goes from the multi-time list to a day, then to a
 * time item. At each step the entry flagged as selected is taken, or else the first entry is
 * flagged and taken, so these lookups change the list they read. The text helpers then turn a
 * chosen time item into labels. When a label is missing they fall back to string resources picked
 * by shipping type, or to detail_page_bottom_title.
 */
package com.ca.jalvabex.customer.app.p_order.create.model

import android.os.Parcelable

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.getFTHtmlFormatValue

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.order.model.OrderDeliverMultiTimeEntity
import com.ca.jalvabex.customer.app.order.model.OrderDeliveryTimeEntity
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.model.order.create.PreOrderTimeTipEntity

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class PreOrderTimeEntity(
    val detail_page_bottom_title: String?,
    val isTimeMultiple: Int?,
    val dialogTitle: String?,
    val list: List<OrderDeliverMultiTimeEntity>?,
    val desc: PreOrderTimeTipEntity?,
    val flash_estimated_time: String?,
    val isSupportAppointedTime: Int? = 0,
) : Parcelable {

    @IgnoredOnParcel
    var reservationTimeLeftContent: String? = null

    @IgnoredOnParcel
    var reservationTimeRightContent: String? = null

    @IgnoredOnParcel
    var immediatelyTime: OrderDeliveryTimeEntity.TimeItemEntity? = null

    @IgnoredOnParcel
    var reservationTimeEntity: OrderDeliveryTimeEntity.TimeItemEntity? = null

    /**
     * Only the exact value 1 enables editing; null or any other value gives false.
     */
    fun couldEditOrderTime(): Boolean = isTimeMultiple == 1

    fun supportsAppointedTime(): Boolean = !(isSupportAppointedTime != null && isSupportAppointedTime == 1)

    fun findSelectedMultiTimeEntity() : OrderDeliverMultiTimeEntity? {
        val timeList = list?.filterNotNull()
        if (timeList.isNullOrEmpty()) {
            return null
        }
        // If no entry is flagged, the first entry is flagged and returned, so a repeat call
        // returns the same entry. For example, flags [false, false] become [true, false].
        val selectedEntity =
            timeList.firstOrNull { it.isSelected } ?: timeList[0].also { it.isSelected = true }
        return selectedEntity
    }

    fun findSelectedDayTimeEntity(multiTimeEntity: OrderDeliverMultiTimeEntity?): OrderDeliveryTimeEntity? {
        val dayList = multiTimeEntity?.day_list?.filterNotNull()
        // Same first-selected-or-first rule as above. The result is null when the argument, its
        // day_list or the filtered list is null or empty.
        return dayList?.firstOrNull { it.isSelected } ?: dayList?.getOrNull(0)?.also { it.isSelected = true }

    }

    fun findSelectedTimeEntity(dayTimeEntity: OrderDeliveryTimeEntity?): OrderDeliveryTimeEntity.TimeItemEntity? {
        val timeList = dayTimeEntity?.time_list?.filterNotNull()
        // Marks the first time item as selected when none is. The result is null for a null day, a
        // null time_list or an empty list.
        return timeList?.firstOrNull { it.isSelected() }
            ?: timeList?.getOrNull(0)?.also { it.setIsSelected(true) }
    }

    fun findOrderTimeEntity(
        dayTimeEntity: OrderDeliveryTimeEntity?,
        predicate: (OrderDeliveryTimeEntity.TimeItemEntity) -> Boolean
    ): OrderDeliveryTimeEntity.TimeItemEntity? {
        // Unlike the find-selected methods, this leaves selection flags unchanged and returns null
        // when no item matches.
        val timeList = dayTimeEntity?.time_list?.filterNotNull()
        return timeList?.firstOrNull {
            predicate(it)
        }
    }

    /**
     * Left title and time text of the first entry of the day that is not a time slot
     */
    fun findReservationTimeContent(dayTimeEntity: OrderDeliveryTimeEntity?): Pair<String?, String?> {
        // A null day or time_list gives ("", ""), while a list with no non-slot entry gives (null,
        // null).
        val timeList = dayTimeEntity?.time_list?.filterNotNull() ?: return Pair("", "")
        val reservationTimeEntity = timeList.firstOrNull { !it.isTimeSlot() }
        val leftContent = reservationTimeEntity?.left_title
        // A selected entry shows its chosen time; an unselected one shows its timeHint prompt
        // instead.
        val rightContent = when {
            reservationTimeEntity?.isSelected() == true -> reservationTimeEntity.time
            reservationTimeEntity != null -> reservationTimeEntity.timeHint
            else -> null
        }
        return Pair(leftContent, rightContent)
    }

    fun getLifeTitleText(shippingType: Int, timeEntity: OrderDeliveryTimeEntity.TimeItemEntity?): String {
        // shippingType 0 picks the pick-up label and every other value picks the delivery label.
        // left_title replaces it only when it is not blank.
        val defaultTitle = FTApplication.getApp()
            .getString(if (shippingType == 0) R.string.order_pickUpTime else R.string.order_deliveryTime)
        return timeEntity?.left_title?.takeIf { it.isNotNullOrEmptyOrBlank() } ?: defaultTitle
    }

    fun getHintText(shippingType: Int, timeEntity: OrderDeliveryTimeEntity.TimeItemEntity?): String {
        val defaultHint = if (shippingType == 0) {
            FTApplication.getApp().getString(R.string.confirm_order_click_to_select_oneself_time)
        } else {
            FTApplication.getApp().getString(R.string.confirm_order_click_to_select_delivery_time)
        }
        // A blank or null timeHint falls back to the shipping-type prompt chosen above.
        return timeEntity?.timeHint?.takeIf { it.isNotNullOrEmptyOrBlank() } ?: defaultHint
    }

    /**
     * The text displayed at the bottom describes the time
     */
    fun getBottomDeliveryDescText(timeEntity: OrderDeliveryTimeEntity.TimeItemEntity?): String? =
        if (timeEntity?.isSelected() == true && timeEntity.timeDesc != null) {
            timeEntity.timeDesc
        } else {
            detail_page_bottom_title
        }

    fun getSelectedTimeText(timeEntity: OrderDeliveryTimeEntity.TimeItemEntity?): CharSequence? {
        // An unselected or null item passes null text to getFTHtmlFormatValue.
        val text = timeEntity?.takeIf { it.isSelected() }?.right_title
        return text.getFTHtmlFormatValue()
    }

    /**
     * Whether to display the express delivery icon of the selection time. The selected time tag is express delivery
     */
    fun isDisplayRapidDeliveryIcon(timeEntity: OrderDeliveryTimeEntity.TimeItemEntity?): Boolean =
        timeEntity?.takeIf { it.isSelected() }?.isExpress == 1


    /**
     * Gives null unless the item is selected, as in the rapid-delivery check above.
     */
    fun getTimePopupText(timeEntity: OrderDeliveryTimeEntity.TimeItemEntity?): String? =
        timeEntity?.takeIf { it.isSelected() }?.bubble_message

    override fun equals(other: Any?): Boolean {
        if (other is PreOrderTimeEntity) {
            return this === other && detail_page_bottom_title == other.detail_page_bottom_title
                    && isTimeMultiple == other.isTimeMultiple
                    && dialogTitle == other.dialogTitle
                    && list == other.list
        }
        return false
    }

    override fun hashCode(): Int = super.hashCode()
}
