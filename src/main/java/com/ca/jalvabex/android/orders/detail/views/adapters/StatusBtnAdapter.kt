package com.ca.jalvabex.android.orders.detail.views.adapters

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.order.R
import ca.jalvabex.android.widgets.image.GlideImageViewCompat
import com.ca.jalvabex.model.order.detail.OrderDetailStatusOptButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView

/**
 * Binds the order status action buttons of the processing status card: title, tinted icon, red dot,
 * and for the evaluate action (type 5) the points tag. Same rules as the order detail page's
 * StatusBtnAdapter, on the model's OrderDetailStatusOptButton.
 */
class StatusBtnAdapter(context: Context, datas: MutableList<OrderDetailStatusOptButton>) :
    BaseQuickAdapter<OrderDetailStatusOptButton, BaseViewHolder>(R.layout.order_detail_status_info_button_item_layout, datas) {

    override fun convert(helper: BaseViewHolder, itemData: OrderDetailStatusOptButton?) {
        itemData ?: return
        val context = helper.itemView.context
        val textView = helper.getView<AppCompatTextView>(R.id.button_title)
        textView.text = itemData.title
        textView.setTextColor(ContextCompat.getColor(context, getOptButtonTextColor(itemData)))

        val iconImageView = helper.getView<GlideImageViewCompat>(R.id.button_icon)
        // The evaluate button shows a remote icon when given, else the points icon when there are
        // points, else the tinted default icon.
        if (itemData.isEvaluateType && itemData.iconUrl.isNotNullOrEmptyOrBlank()) {
            iconImageView.load(itemData.iconUrl, R.mipmap.order_detail_evaluate_icon_normal, R.mipmap.order_detail_evaluate_icon_normal, null)
        } else if (itemData.isEvaluateType && hasPoints(itemData)) {
            iconImageView.setImageResource(R.drawable.common_icon_integral_money)
        } else {
            setOptIconDrawable(iconImageView, itemData.actionType, itemData.style)
        }
        helper.getView<View>(R.id.button_integral_count).visibility = View.GONE

        // The red dot needs both the contact-delivery type and the red-point flag.
        helper.getView<AppCompatImageView>(R.id.button_red_point).visibility =
            if (itemData.isContactDelivery && itemData.isShowRedPoint) View.VISIBLE else View.GONE

        val tagView = helper.getView<View>(R.id.bl_tag)
        if (itemData.isEvaluateType && hasPoints(itemData)) {
            helper.getView<AppCompatTextView>(R.id.tv_tag).text = itemData.evaluateBtnTagText
            tagView.visibility = View.VISIBLE
        } else {
            tagView.visibility = View.GONE
        }
    }

    private fun hasPoints(itemData: OrderDetailStatusOptButton): Boolean {
        return itemData.integralDesc.isNotNullOrEmptyOrBlank() || itemData.platformPoint.isNotNullOrEmptyOrBlank()
    }

    private fun setOptIconDrawable(imageView: GlideImageViewCompat, actionType: Int, style: Int) {
        imageView.setImageResource(getDrawableResId(actionType))
        // mutate() keeps the tint from reaching other views that share the drawable.
        val drawable = DrawableCompat.wrap(imageView.drawable.mutate())
        DrawableCompat.setTint(drawable, ContextCompat.getColor(imageView.context, getDrawableColor(actionType, style)))
        imageView.setImageDrawable(drawable)
    }

    /**
     * A colour resource: types 16, 19 and 20 are always dark; a disabled style is grey (but the
     * call-restaurant types 15 and 18 stay dark); a positive style is teal except for type 13.
     */
    private fun getDrawableColor(actionType: Int, style: Int): Int {
        return when {
            actionType == 16 || actionType == 19 || actionType == 20 -> R.color.common_color_333333
            style <= -1 -> if (actionType == 15 || actionType == 18) R.color.common_color_333333 else R.color.common_color_999999
            style == 0 -> R.color.common_color_333333
            actionType == 13 -> R.color.common_color_333333
            else -> R.color.common_color_13C2C2
        }
    }

    /**
     * Unmapped action types use the order-received icon.
     */
    private fun getDrawableResId(actionType: Int): Int {
        return ICONS[actionType] ?: R.mipmap.ic_order_received_normal
    }

    private fun getOptButtonTextColor(itemData: OrderDetailStatusOptButton): Int {
        if (itemData.isEvaluateType && (itemData.iconUrl.isNotNullOrEmptyOrBlank() || hasPoints(itemData))) {
            return R.color.common_color_333333
        }
        return when (itemData.style) {
            -1 -> R.color.common_color_999999
            1 -> R.color.common_color_13C2C2
            else -> R.color.common_color_333333
        }
    }

    companion object {
        /**
         * Action type to icon; types 15 and 18 share one.
         */
        private val ICONS: Map<Int, Int> = mapOf(
            1 to R.mipmap.order_detail_pay_icon_normal,
            4 to R.mipmap.order_detail_modify_contact_icon_normal,
            2 to R.mipmap.order_detail_cancel_order_icon_normal,
            3 to R.mipmap.order_detail_again_icon_normal,
            7 to R.mipmap.order_detail_note_icon_normal,
            6 to R.mipmap.order_detail_contact_delivery_normal,
            5 to R.mipmap.order_detail_evaluate_icon_normal,
            21 to R.mipmap.order_detail_aftersales_icon_normal,
            13 to R.mipmap.ic_urge_order_normal,
            14 to R.mipmap.ic_order_received_normal,
            15 to R.mipmap.ic_order_call_restaurant_normal,
            18 to R.mipmap.ic_order_call_restaurant_normal,
            16 to R.mipmap.ic_order_modify_address_info,
            19 to R.mipmap.ic_order_reward_deliverer,
            20 to R.mipmap.ic_order_return_account,
            22 to R.drawable.order_ic_refund_tip,
            23 to R.drawable.order_ic_proxy_pay_icon_normal
        )
    }
}
