/*
 * Shows a centred popup with a point count, a close icon and an action button. initView binds the
 * layout, writes the count and draws rounded and gradient backgrounds in code. The action button
 * runs an optional callback and then closes the dialog; the close icon just closes it.
 * configXPopup keeps the base popup setup and fixes the width at 300 dp.
 */
package com.ca.jalvabex.android.orders.list.view.dialog

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.get
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderListDialogReceiveMiliPointLayoutBinding
import ca.jalvabex.android.widgets.dialog.CustomCenterDialog
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.android.widgets.dialog.xpopup.XPopup

/**
 * @des: 获得点数弹窗
 */

class OrderListReceiveMiliPointDialog(context: Context,private val points: Int): CustomCenterDialog(context) {

    /**
     * Read only at click time, so it can be set at any point before the button is tapped.
     */
    private var interestPointClickBlock : (() -> Unit)? = null

    fun setInterestPointClickListener(block: () -> Unit){
        interestPointClickBlock = block
    }

    override fun getLayoutId(): Int {
        return R.layout.order_list_dialog_receive_mili_point_layout
    }

    override fun initView() {
        // Binds to the first child of the view with id centerPopupContainer, so the item layout
        // must be that container's first child.
        with(OrderListDialogReceiveMiliPointLayoutBinding.bind(findViewById<FrameLayout>(R.id.centerPopupContainer)[0])){
            tvMiliPoint.text = points.toString()
            ivBottomClose.onNoDoubleClickListener { dismissDialog() }
            ivMiliPoint.background = shapeDrawable {
                setColor(ContextCompat.getColor(ivMiliPoint.context,R.color.common_color_FFECCB))
                setCornerRadius(7f.dp2px())
            }
            // The callback runs before dismissal, so it still sees the dialog open; when no
            // callback is set, the tap only closes the dialog.
            tvInterestMiliPoint.onNoDoubleClickListener {
                interestPointClickBlock?.invoke()
                dismissDialog()
            }
            tvInterestMiliPoint.background = shapeDrawable {
                setCornerRadius(28f.dp2px())
                setGradientType(GradientDrawable.LINEAR_GRADIENT)
                setOrientation(GradientDrawable.Orientation.LEFT_RIGHT)
                setColors(intArrayOf(ContextCompat.getColor(tvInterestMiliPoint.context,R.color.common_color_FF7F0F),ContextCompat.getColor(tvInterestMiliPoint.context,R.color.common_color_FE3810)))
            }
            llContent.background = shapeDrawable {
                setCornerRadius(16f.dp2px())
                setGradientType(GradientDrawable.LINEAR_GRADIENT)
                setOrientation(GradientDrawable.Orientation.TOP_BOTTOM)
                setColors(intArrayOf(ContextCompat.getColor(context,R.color.common_color_FFF5DA),ContextCompat.getColor(context,R.color.common_color_FFFFFF)))
            }
        }
    }

    override fun configXPopup(builder: XPopup.Builder): XPopup.Builder {
        // The base configuration is applied first and only the width is then overridden.
        return super.configXPopup(builder).apply {
            popupWidth(300.dp2px())
        }
    }
}
