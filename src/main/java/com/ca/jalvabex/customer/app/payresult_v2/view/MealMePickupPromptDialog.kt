/*
 * Shows a centered dialog with a title and the given contact name, both rendered through HTML
 * formatting. Back press and outside touches are disabled, so only the confirm button closes it.
 */
package com.ca.jalvabex.customer.app.payresult_v2.view

import android.content.Context
import android.view.View

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.widgets.dialog.CustomCenterDialog
import ca.jalvabex.android.widgets.dialog.xpopup.XPopup
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.ca.jalvabex.customer.R
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView

class MealMePickupPromptDialog(context: Context, private val mealMeContactName:String) : CustomCenterDialog(context) {
    override fun getLayoutId() = R.layout.activity_order_pay_success_meal_me_dialog_layout

    override fun initView() {
        findViewById<AppCompatTextView>(R.id.tv_title).text = resources.getString(R.string.order_pay_success_meal_me_dialog_title).getFTHtmlFormatValue()
        findViewById<AppCompatTextView>(R.id.tv_content).text = mealMeContactName.getFTHtmlFormatValue()
        // The no-double-click listener keeps a quick second tap from calling dismissDialog twice.
        findViewById<View>(R.id.tv_confirm).onNoDoubleClickListener {
            dismissDialog()
        }
    }

    override fun configXPopup(builder: XPopup.Builder?): XPopup.Builder {
        // These options go on the builder before the base configuration runs. If the builder is
        // null, none of them are applied.
        builder?.maxWidth(dp2px(300))
        builder?.dismissOnBackPressed(false)
        builder?.dismissOnTouchOutside(false)
        return super.configXPopup(builder)
    }
}
