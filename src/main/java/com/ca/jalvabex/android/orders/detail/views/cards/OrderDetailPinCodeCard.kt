/*
 * Displays a pin code from OrderDetailPinCodeEntity inside a white card with a tinted, rounded
 * inner area, and hides the card when no entity is bound. Tapping the card opens
 * OrderDetailPinCodeDialog with the bound entity's dialog title and list. When the entity has no
 * dialog, the tap does nothing and the icon is hidden.
 */
package com.ca.jalvabex.android.orders.detail.views.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.ca.jalvabex.customer.app.p_order.common.ktx.findHostFragmentManager

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderDetailPinCodeCardLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.android.orders.detail.views.dialogs.OrderDetailPinCodeDialog
import com.ca.jalvabex.android.orders.detail.views.dialogs.PinCodeDialogModel
import com.ca.jalvabex.model.order.detail.OrderDetailPinCodeEntity

@Deprecated("unused")
class OrderDetailPinCodeCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): KTXSupportLinearLayout<OrderDetailPinCodeCardLayoutBinding, OrderDetailPinCodeEntity>(context, attrs, defStyleAttr) {

    /**
     * Inflates the layout and attaches it directly to this view.
     */
    override fun createViewBinding(): OrderDetailPinCodeCardLayoutBinding {
        return OrderDetailPinCodeCardLayoutBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        setBackgroundResource(R.drawable.order_detail_card_white_12_shape)
        orientation = VERTICAL
        // Rounds the code area by 4dp and fills it with a color resolved without a theme.
        viewBinding.pinCodeLayout.background = shapeDrawable {
            setCornerRadius(dp2px(4f))
            this.setColor(ResourcesCompat.getColor(viewBinding.pinCodeLayout.resources,
                R.color.common_color_EBFFF7, null))
        }

        // Registered once in initViews, yet the listener reads viewData only at click time, so it
        // always uses the most recently bound entity.
        onNoDoubleClickListener {
            // A null viewData or a null dialog makes the tap a no-op.
            viewData?.dialog?.let {
                // findHostFragmentManager throws if this view sits in neither a fragment nor a
                // FragmentActivity.
                OrderDetailPinCodeDialog.showPinCodeDialog(this@OrderDetailPinCodeCard.findHostFragmentManager(), PinCodeDialogModel(it.title, it.list))
            }
        }
    }

    /**
     * A null entity hides the card. Otherwise the code text is set, and the icon shows only when a
     * dialog exists, matching the cases where a tap opens something.
     */
    override fun initData(type: OrderDetailPinCodeEntity?) {
        if (type != null) {
            visibility = View.VISIBLE
            viewBinding.pinCodeCount.text = type.code
            viewBinding.icon.visibility = if (type.dialog == null) View.GONE else View.VISIBLE
        } else {
            visibility = View.GONE
        }
    }
}
