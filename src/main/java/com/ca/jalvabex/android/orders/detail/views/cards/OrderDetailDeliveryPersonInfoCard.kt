/*
 * Shows the delivery person's name, description and avatar, with IM and phone buttons that pass
 * taps to an outside listener. initViews wires both buttons. initData hides the whole card when
 * the bean has no deliveryPersonInfo. Otherwise it fills the text views, loads the avatar, and
 * toggles each button and the arrow icon from that info's own checks. Each tap reads the listener
 * when it happens, so the listener can be set or replaced after setup.
 */
package com.ca.jalvabex.android.orders.detail.views.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.fragment.app.FragmentActivity

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderDetailDeliveryPersonInfoCardLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.asActivity
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.ca.jalvabex.model.order.detail.OrderDetailBean

class OrderDetailDeliveryPersonInfoCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<OrderDetailDeliveryPersonInfoCardLayoutBinding, OrderDetailBean>(
    context, attrs, defStyleAttr
) {

    /**
     * This is null by default, and while it is null, taps on the IM and phone buttons are ignored.
     */
    var listener: OrderDetailDeliveryContactClickListener? = null

    override fun createViewBinding(): OrderDetailDeliveryPersonInfoCardLayoutBinding {
        return OrderDetailDeliveryPersonInfoCardLayoutBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        setPadding(dp2px(12), 0, dp2px(10), 0)
        setBackgroundResource(R.drawable.order_detail_card_white_12_shape)
        viewBinding.flIm.onNoDoubleClickListener {
            listener?.imClick()
        }
        viewBinding.flPhone.onNoDoubleClickListener {
            listener?.phoneClick()
        }
    }

    override fun initData(data: OrderDetailBean?) {
        val deliveryPersonInfo =
            data?.deliveryPersonInfo
        if (deliveryPersonInfo == null) {
            visibility = GONE
        } else {
            visibility = VISIBLE
            viewBinding.nameTv.text = deliveryPersonInfo.name
            viewBinding.descTv.text = deliveryPersonInfo.des

            // When the context resolves to a FragmentActivity, that activity is passed to the
            // avatar load. Otherwise the one-argument loadThumbnail is used.
            val activity = context.asActivity() as? FragmentActivity
            if (activity == null) {
                viewBinding.avatar.loadThumbnail(deliveryPersonInfo.avatar)
            } else {
                viewBinding.avatar.loadThumbnail(activity, deliveryPersonInfo.avatar)
            }

            viewBinding.flIm.visibility =
                if (deliveryPersonInfo.needShowIM()) VISIBLE else GONE
            viewBinding.flPhone.visibility =
                if (deliveryPersonInfo.needShowContactButton()) VISIBLE else GONE

            // isRewardDelivery is nullable, so only an explicit true shows the arrow and makes the
            // card clickable. Null or false hides the arrow and turns clicking off.
            viewBinding.arrowIcon.visibility =
                if (deliveryPersonInfo.isRewardDelivery == true) View.VISIBLE else GONE
            isClickable = deliveryPersonInfo.isRewardDelivery == true
        }
    }
}
