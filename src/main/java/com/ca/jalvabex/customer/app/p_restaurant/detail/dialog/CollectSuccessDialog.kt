/*
 * Shows a centered dialog that reports collected points and a running total from an optional
 * PointInfoBean, then runs a caller-supplied callback when it closes. initView gives the info
 * panel a shadowed white background, fills the two texts and wires the confirm button to dismiss
 * the dialog. onDismiss calls block before the superclass handling, so the callback runs on each
 * pass through onDismiss, whether or not the confirm button started it.
 */
package com.ca.jalvabex.customer.app.p_restaurant.detail.dialog

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.widgets.dialog.CustomCenterDialog
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.utils.ShadowDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.model.restaurant.detail.PointInfoBean

class CollectSuccessDialog(
        context: Context,
        private val integralBean: PointInfoBean?,
        private val block: () -> Unit
) : CustomCenterDialog(context) {

    override fun getLayoutId(): Int {
        return R.layout.dialog_collect_integral
    }

    override fun initView() {
        ShadowDrawable.setShadowDrawable(findViewById<LinearLayout>(R.id.collect_integral_info_view),
                ContextCompat.getColor(context, R.color.color_FFFFFF), dp2px(6),
                ContextCompat.getColor(context, R.color.color_33000000), dp2px(2),
                0, 0)
        val presentTv = findViewById<TextView>(R.id.collect_integral_present)
        val collectTotal = findViewById<TextView>(R.id.collect_integral_total)
        context.run {
            // When integralBean is null both texts are set to null, so the dialog opens with empty
            // labels rather than failing.
            presentTv!!.text = integralBean?.collectDesc
            collectTotal!!.text = integralBean?.totalDesc
        }
        val sureTV = findViewById<TextView>(R.id.collect_integral_sure)
        sureTV!!.onNoDoubleClickListener {
            dismissDialog()
        }
    }

    override fun onDismiss() {
        // The callback runs before super.onDismiss.
        block()
        super.onDismiss()
    }
}
