/*
 * A bottom sheet lets the user switch a pin code option on or off and reports the final choice
 * back to the parent fragment manager. The companion opener packs the initial state and both
 * prompt payloads into a PinCodeDialogModel argument. initData reads that model, fills the
 * "opened" item list and the "closed" prompt, and sets the switch. Each switch tap flips the
 * switch's own selected flag, which is the only record of the current state, and swaps which
 * panel, title and subtitle are shown. Confirm logs an analytics event, posts the state under the
 * "pin_code" result key, then dismisses.
 */
package com.ca.jalvabex.customer.app.order.view

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.analytics.kt.AnalyticsEvent
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBottomDialogFragment
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.OrderConfirmPinCodeToggleDialogLayoutBinding
import com.ca.jalvabex.customer.app.order.model.OrderPinCodeClosedPrompt
import com.ca.jalvabex.customer.app.order.model.OrderPinCodeOpenedPrompt
import com.ca.jalvabex.customer.app.order.model.OrderPinCodeOpenedPromptItem

class OrderPinCodeToggleDialog :
    KTXSupportBottomDialogFragment<OrderConfirmPinCodeToggleDialogLayoutBinding, OrderPinCodeToggleDialogFgtPresenter>(),
    PinCodeToggleDialogContact.View {
    companion object {
        private const val TAG = "pin_code"
        private const val KEY_DATA = "key_data"
        private const val GIO_KEY_DEVICE_TYPE = "deviceType"
        private const val GIO_KEY_RESOURCE = "Resource"

        /**
         * Listeners get the outcome through setFragmentResult under the same TAG key ("pin_code"),
         * with the boolean stored as "pin_code_status".
         */
        fun displayPinCodeToggleDialog(
            manager: FragmentManager,
            isOpened: Boolean,
            openedPromptData: OrderPinCodeOpenedPrompt?,
            closedPromptData: OrderPinCodeClosedPrompt?,
        ) {
            val fragment = OrderPinCodeToggleDialog()
            fragment.arguments = bundleOf(
                KEY_DATA to PinCodeDialogModel(
                    isOpened,
                    openedPromptData,
                    closedPromptData
                )
            )
            fragment.showAllowingStateLoss(manager, TAG)
        }
    }

    /**
     * Read from the fragment arguments under KEY_DATA; it can be null, so every use goes through a
     * null check.
     */
    private val data by IntentParcelableProperty<PinCodeDialogModel>(KEY_DATA)

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = OrderConfirmPinCodeToggleDialogLayoutBinding.inflate(inflater, container, false)

    override fun createFactory(): IPresenter.Factory<OrderPinCodeToggleDialogFgtPresenter> {
        return IPresenter.Factory {
            OrderPinCodeToggleDialogFgtPresenter()
        }
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        viewBinding.confirmTv.onNoDoubleClickListener {
            AnalyticsManager.getGrowingIOServer().event(
                AnalyticsEvent.create(
                    "ConfirmationCodeSwitchClick",
                    mutableMapOf<String, String>().apply {
                        // deviceType is "0" in all three events this dialog sends.
                        this[GIO_KEY_DEVICE_TYPE] = "0"
                        // Reads the switch at confirm time, so it is the final state: "1" if on,
                        // "0" if off.
                        this[GIO_KEY_RESOURCE] =
                            if (viewBinding.switchButton.isSelected) {
                                "1"
                            } else {
                                "0"
                            }
                    }
                )
            )
            //返回点击后选择项开关状态
            parentFragmentManager.setFragmentResult(
                TAG,
                bundleOf(
                    "pin_code_status" to viewBinding.switchButton.isSelected
                )
            )
            // Dismissal comes after the result is posted, so the listener gets the state before
            // the sheet closes.
            dismissAllowingStateLoss()
        }
        viewBinding.switchButton.setOnClickListener {
            // Inverts the view's current flag; for example, true becomes false, which shows the
            // closed panel and logs Resource "0".
            val isSelected = it.isSelected.not()
            it.isSelected = isSelected
            toggleStatusViews(isSelected)
            AnalyticsManager.getGrowingIOServer().event(
                AnalyticsEvent.create(
                    "ConfirmationCodeSwitchClick",
                    mutableMapOf<String, String>().apply {
                        this[GIO_KEY_DEVICE_TYPE] = "0"
                        this[GIO_KEY_RESOURCE] =
                            if (isSelected) {
                                "1"
                            } else {
                                "0"
                            }
                    }
                )
            )
        }
        viewBinding.openedPromptLayout.apply {
            // Dividers go only between children. The drawable is 24dp tall, which spaces the
            // prompt items 24dp apart with no line at the outer edges.
            showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            dividerDrawable = shapeDrawable {
                setSize(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(24))
            }
        }
        viewBinding.closedPromptLayout.apply {
            // Gives the closed prompt box 10dp horizontal and 8dp vertical padding on a light
            // rectangle with 4dp corners.
            setPadding(dp2px(10), dp2px(8), dp2px(10), dp2px(8))
            background = shapeDrawable {
                shape = GradientDrawable.RECTANGLE
                color = ContextCompat.getColor(context, R.color.common_color_FAFAFA)
                cornerRadius = dp2px(4f).toFloat()
            }
        }
        // Page-view event, logged once each time initView runs.
        AnalyticsManager.getGrowingIOServer().event(
            AnalyticsEvent.create(
                "ConfirmationCodePageView",
                mutableMapOf<String, String>().apply {
                    this[GIO_KEY_DEVICE_TYPE] = "0"
                }
            )
        )
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Without a model, nothing is filled in and the views keep their layout defaults.
        val data = this.data ?: return
        initViews(data)
    }

    private fun initViews(data: PinCodeDialogModel) {
        // Caps the scrolling content at 510dp so long prompt lists scroll instead of growing the
        // sheet.
        viewBinding.scrollView.maxHeight = dp2px(510f)
        initOpenedStatusViews(data.openedPromptData)
        initClosedStatusViews(data.closedPromptData)
        // Runs after both panels are filled, so toggleStatusViews decides the final visibility and
        // overrides what the init methods set.
        viewBinding.switchButton.isSelected = data.isOpened
        toggleStatusViews(data.isOpened)
    }

    /**
     * Titles and subtitles come from the stored data property, not from a parameter, so this
     * method works from both initViews and the switch listener.
     */
    private fun toggleStatusViews(isOpened: Boolean) {
        if (isOpened) {
            viewBinding.openedPromptLayout.visibility = View.VISIBLE
            viewBinding.closedPromptLayout.visibility = View.GONE
            viewBinding.titleTv.text = data?.openedPromptData?.title
            // The subtitle is hidden when it is null or blank (for example "  "). Otherwise it is
            // shown with that text.
            data?.openedPromptData?.subTitle
                ?.takeIf { it.isNotNullOrEmptyOrBlank() }
                ?.also {
                    viewBinding.subTitleTv.text = it
                    viewBinding.subTitleTv.visibility = View.VISIBLE
                } ?: run {
                viewBinding.subTitleTv.visibility = View.GONE
            }
        } else {
            viewBinding.closedPromptLayout.visibility = View.VISIBLE
            viewBinding.openedPromptLayout.visibility = View.GONE
            viewBinding.titleTv.text = data?.closedPromptData?.title
            data?.closedPromptData?.subTitle
                ?.takeIf { it.isNotNullOrEmptyOrBlank() }
                ?.also {
                    viewBinding.subTitleTv.text = it
                    viewBinding.subTitleTv.visibility = View.VISIBLE
                } ?: run {
                viewBinding.subTitleTv.visibility = View.GONE
            }
        }
    }

    private fun initOpenedStatusViews(data: OrderPinCodeOpenedPrompt?) {
        // Null items are dropped. If the list is null, empty or all nulls, the opened panel is set
        // to GONE.
        data
            ?.takeIf { it.list != null }
            ?.list
            ?.filterNotNull()
            ?.takeIf { it.isNotEmpty() }
            ?.run {
                viewBinding.openedPromptLayout.visibility = View.VISIBLE
                addOpenedPromptItems(this)
            } ?: run { viewBinding.openedPromptLayout.visibility = View.GONE }
    }

    private fun addOpenedPromptItems(data: List<OrderPinCodeOpenedPromptItem>) {
        // Clears any earlier children before the adapter is attached to the layout.
        viewBinding.openedPromptLayout.removeAllViews()
        viewBinding.openedPromptLayout.setAdapter(OrderPinCodeOpenedPromptAdapter(data))
    }

    private fun initClosedStatusViews(data: OrderPinCodeClosedPrompt?) {
        data
            ?.run {
                viewBinding.closedPromptLayout.visibility = View.VISIBLE
                // promptContentHtml is set as the text as-is; no HTML parsing happens here.
                viewBinding.labelTv.text = this.promptTitle
                viewBinding.closedPromptTv.text = this.promptContentHtml
            } ?: run {
            // With no closed prompt data, the panel is hidden and its label and text are left
            // untouched.
            viewBinding.closedPromptLayout.visibility = View.GONE
        }
    }
}
