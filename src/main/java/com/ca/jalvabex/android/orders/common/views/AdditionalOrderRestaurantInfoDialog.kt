/*
 * Shows a bottom dialog with a title, a list of prompt rows, an optional tip and a confirm button,
 * all taken from one AdditionalOrderPromptUiModel. configXPopup disables dragging, lets touch
 * outside or back dismiss it, picks navigation bar colors by API level and caps the height.
 * initView binds the inflated content and fills it, and both the close icon and the button only
 * dismiss the dialog. Callers open it through the companion show.
 */
package com.ca.jalvabex.android.orders.common.views

import android.content.Context
import android.os.Build
import android.util.TypedValue
import android.view.View
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.AdditionalOrderRestaurantInfoDialogLayoutBinding
import ca.jalvabex.android.widgets.dialog.CustomBottomDialog
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.android.orders.common.additionalorder.presentation.AdditionalOrderPromptUiModel
import ca.jalvabex.android.widgets.dialog.xpopup.XPopup

/**
 * 追单餐馆信息弹框，展示追单说明信息。
 */
internal class AdditionalOrderRestaurantInfoDialog(
    context: Context,
    private val data: AdditionalOrderPromptUiModel,
) : CustomBottomDialog(context) {

    override fun getLayoutId(): Int {
        return R.layout.additional_order_restaurant_info_dialog_layout
    }

    override fun configXPopup(builder: XPopup.Builder?): XPopup.Builder {
        // Starts from the base class configuration and adjusts only these options.
        val builder = super.configXPopup(builder)
        builder.enableDrag(false)
        builder.dismissOnTouchOutside(true)
        builder.dismissOnBackPressed(true)
        builder.hasNavigationBar(true)
        // Light navigation bars with dark icons need API 26, so older versions get a dark bar with
        // light icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.navigationBarColor(context.getCompatColor(R.color.common_color_FFFFFF))
            builder.isLightNavigationBar(true)
        } else {
            builder.navigationBarColor(context.getCompatColor(R.color.common_color_171717))
            builder.isLightNavigationBar(false)
        }
        // Caps the height at 560 dp, converted to pixels.
        builder.maxHeight(DIALOG_MAX_HEIGHT.dp2px())
        return builder
    }

    /**
     * 初始化 dialog 标题、列表和底部 CTA。
     */
    override fun initView() {
        val prompts = data.content
        // Binds onto the content_layout view that the base dialog inflated from getLayoutId.
        AdditionalOrderRestaurantInfoDialogLayoutBinding.bind(
            findViewById(R.id.content_layout)
        ).apply {
            dialogTitle.text = data.title.getFTHtmlFormatValue()
            closeIcon.onNoDoubleClickListener { dismissDialog() }

            promptList.apply {
                // An empty list is hidden but still gets a layout manager, adapter and decoration.
                visibility = if (prompts.isNotEmpty()) View.VISIBLE else View.GONE
                layoutManager = LinearLayoutManager(context)
                adapter = AdditionalOrderRestaurantPromptAdapter(prompts)
                // Turns off item animations for the list.
                itemAnimator = null
                addItemDecoration(AdditionalOrderRestaurantPromptItemDecoration(context))
            }

            //温馨提示
            tipsContainer.visibility = if (data.tips.isNullOrBlank()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            // Sets a fixed 16 sp line height on the tip text whether or not the tip is shown.
            TextViewCompat.setLineHeight(tipsText, TypedValue.COMPLEX_UNIT_SP, 16f)
            // Text is set even when the container is hidden.
            tipsText.text = data.tips.getFTHtmlFormatValue()

            confirmButton.apply {
                // A blank button label falls back to the default string resource before HTML
                // formatting.
                text = data.button.ifBlank {
                    context.getString(R.string.additional_order_prompt_button)
                }.getFTHtmlFormatValue()
                onNoDoubleClickListener { dismissDialog() }
            }
        }
    }

    companion object {
        private const val DIALOG_MAX_HEIGHT = 560

        /**
         * 显示追加点单说明 dialog。
         */
        fun show(
            context: Context,
            data: AdditionalOrderPromptUiModel,
        ) {
            // Creates a new dialog for each call; nothing prevents two from showing at once.
            AdditionalOrderRestaurantInfoDialog(context, data).showDialog()
        }
    }
}
