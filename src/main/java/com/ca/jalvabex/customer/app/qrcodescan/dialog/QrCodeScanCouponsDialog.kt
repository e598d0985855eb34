/*
 * Center dialog for a scanned QR popup that shows the popup's content text, an optional coupon
 * block with its save and over values, and a confirm button titled from popup.button. Confirm
 * opens the button link on the top stack activity that is not a BaseLoginActivity, logs a click
 * event, then dismisses. Cancel only dismisses.
 */
package com.ca.jalvabex.customer.app.qrcodescan.dialog

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import ca.jalvabex.android.login.BaseLoginActivity
import ca.jalvabex.android.manager.ActivityStackManager
import ca.jalvabex.android.widgets.dialog.CustomCenterDialog
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.analytics.growingio.event.GioBaseEventTracker
import com.ca.jalvabex.customer.app.qrcodescan.model.QrCodeScanBean
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager

class QrCodeScanCouponsDialog(
    context: Context,
    private val qrCodeScanBean: QrCodeScanBean,
) : CustomCenterDialog(context) {

    override fun getLayoutId(): Int {
        return R.layout.dialog_qr_code_scan
    }

    override fun initView() {
        val tvContent = findViewById<TextView>(R.id.tv_content_qr_code_scan)
        val llCoupon = findViewById<LinearLayout>(R.id.ll_coupon_qr_code_scan)
        val tvPrice = findViewById<TextView>(R.id.tv_price_qr_code_scan)
        val tvConditions = findViewById<TextView>(R.id.tv_coupons_info_qr_code_scan)
        val tvCancel = findViewById<TextView>(R.id.tv_cancel_qr_code_scan)
        val tvSure = findViewById<TextView>(R.id.tv_sure_qr_code_scan)
        tvContent.text = qrCodeScanBean.popup?.content
        val coupon = qrCodeScanBean.popup?.coupon
        // The coupon block is hidden whenever there is no coupon; the content text above is set
        // either way, possibly to null.
        if (qrCodeScanBean.popup == null || coupon == null) {
            llCoupon.visibility = View.GONE
        } else {
            llCoupon.visibility = View.VISIBLE
            tvPrice.text = coupon.save
            tvConditions.text = coupon.over

        }
        // Without a button the confirm text keeps whatever the layout defines.
        qrCodeScanBean.popup?.button?.let {
            tvSure.text = it.title
        }
        tvCancel.onNoDoubleClickListener {
            dismiss()
        }
        tvSure.onNoDoubleClickListener {
           // Navigation happens only when a button exists and a non-login activity is found, using
           // link type "1".
           qrCodeScanBean.popup?.button?.let {
               ActivityStackManager.getInstance().getStackTopActivityExceptAssignActivity(
                   BaseLoginActivity::class.java
               )?.let { it1 ->
                   LinkSkipActivityManager.skipActivity(
                       it1,
                       it.link, "1"
                   )
               }
           }
            // The click is tracked and the dialog dismissed even when no navigation took place.
            GioBaseEventTracker.homeScanGoToUseClick(qrCodeScanBean.popup?.button?.link,qrCodeScanBean.type)
            dismiss()
        }
    }
}
