/*
 * Centred dialog, at most 300dp wide, that shows the pay-success layout; tapping either the close
 * icon or the photo dismisses it.
 */
package com.ca.jalvabex.customer.app.p_restaurant.alliance.dialog

import android.content.Context

import androidx.appcompat.widget.AppCompatImageView

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.widgets.dialog.CustomCenterDialog
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.ca.jalvabex.customer.R

/**
 *@description DeityPackPaySuccessDialog 神套餐支付成功弹窗
 */
class DeityPackPaySuccessDialog(context: Context) : CustomCenterDialog(context) {

    override fun getMaxWidth(): Int {
        return 300.dp2px()
    }

    override fun getLayoutId(): Int {
        return R.layout.deity_pack_pay_success_dialog_layout
    }

    override fun initView() {
        // The not-null assertion requires the layout to contain this id, or initView throws.
        val ivDialogClose = findViewById<AppCompatImageView>(R.id.iv_deity_pack_close)!!
        ivDialogClose.onNoDoubleClickListener { dismissDialog() }
        val ivPhoto = findViewById<AppCompatImageView>(R.id.iv_deity_pack_photo)!!
        ivPhoto.onNoDoubleClickListener { dismissDialog() }
    }


}
