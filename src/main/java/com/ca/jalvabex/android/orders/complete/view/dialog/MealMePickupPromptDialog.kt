/*
 * Shows a centred popup, at most 300dp wide, with an HTML-formatted title from resources and the
 * given contact name as HTML-formatted body text. The confirm button is the only way to close it.
 */
package com.ca.jalvabex.android.orders.complete.view.dialog

import android.content.Context
import android.view.View
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.order.R
import ca.jalvabex.android.widgets.dialog.CustomCenterDialog
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView
import ca.jalvabex.android.widgets.dialog.xpopup.XPopup

class MealMePickupPromptDialog(
    context: Context,
    private val mealMeContactName: String,
) : CustomCenterDialog(context) {

    override fun getLayoutId(): Int {
        return R.layout.activity_order_pay_success_meal_me_dialog_layout
    }

    override fun initView() {
        findViewById<AppCompatTextView>(R.id.tv_title).text =
            resources.getString(R.string.order_pay_success_meal_me_dialog_title).getFTHtmlFormatValue()
        findViewById<AppCompatTextView>(R.id.tv_content).text = mealMeContactName.getFTHtmlFormatValue()
        findViewById<View>(R.id.tv_confirm).onNoDoubleClickListener { dismissDialog() }
    }

    override fun configXPopup(builder: XPopup.Builder?): XPopup.Builder {
        builder?.maxWidth(dp2px(300))
        // Back press and outside touch are both disabled, so the confirm button is the only exit.
        // With a null builder each call is skipped and null is passed on to the base
        // configuration.
        builder?.dismissOnBackPressed(false)
        builder?.dismissOnTouchOutside(false)
        return super.configXPopup(builder)
    }
}
