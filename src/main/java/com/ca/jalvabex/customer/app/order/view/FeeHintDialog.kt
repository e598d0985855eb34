/*
 * Builds a fee hint dialog from its argument bundle: a title, a button label, an optional
 * description and a list of fee items, each turned into an inflated row with an optional icon and
 * a struck-through original amount. initView reads the arguments, parses non-blank strings as HTML
 * through parseFeeHtml, and passes each text through setFeeText, which attaches FeeLineHeightSpan
 * to set a minimum line height given in sp. The shared click and insets listeners are attached in
 * initView and detached in onClearContentView, so those two calls bracket the view's life. The
 * nested Builder makes the base builder produce this dialog.
 */
package com.ca.jalvabex.customer.app.order.view

import android.app.Activity
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.LineHeightSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.core.os.BundleCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.R
import ca.jalvabex.common.databinding.DialogFeeHintItemLayoutBinding
import ca.jalvabex.common.databinding.DialogFeeHintLayoutBinding
import ca.jalvabex.common.html.FTHtmlCompat
import ca.jalvabex.common.utils.Utils
import ca.jalvabex.common.widgets.dialog.hint.HintDialog

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView

import jalvabex.common.android.prompt.dialog.DialogConfig

import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Hint dialog that lists fee items with optional icons and struck-through original prices.
 */
class FeeHintDialog : HintDialog() {

    /**
     * One listener instance serves both the button and the close icon, telling them apart by view
     * id.
     */
    private val feeActionClickCallback = FeeActionClickListener()
    private val feeInsetsCallback = FeeInsetsListener()

    override fun createViewBinding(inflater: LayoutInflater): DialogFeeHintLayoutBinding =
        DialogFeeHintLayoutBinding.inflate(inflater)

    override fun initView() {
        val binding = DialogFeeHintLayoutBinding.bind(viewBinding.root)
        binding.root.setBackgroundResource(R.drawable.resources_common_ffffff_16_shape)

        val args = requireArguments()
        val title = args.getString("title")
        val buttonText = args.getString("button")
        val desc = args.getCharSequence("desc")
        val items = BundleCompat.getParcelableArrayList(
            args,
            "items",
            HintDialog.Builder.Item::class.java
        )

        // The numbers are line heights in sp: title 28, button 26, item title 24, description 22.
        // A null or blank button label falls back to R.string.common_dialogBtn_iGotIt.
        binding.tvTitle.setFeeText(title.parseFeeHtml(), 28)
        binding.tvBtn.setFeeText(
            buttonText?.parseFeeHtml() ?: getString(R.string.common_dialogBtn_iGotIt),
            26
        )
        binding.llItems.removeAllViews()
        // Null items and items whose title and content are both blank are skipped, so they add no
        // row and no margin.
        items?.forEach { item ->
            if (item == null || (!item.title.isNotNullOrEmptyOrBlank() &&
                        !item.content.isNotNullOrEmptyOrBlank())) {
                return@forEach
            }
            // childCount is read before addView, so the first kept row gets no top margin and each
            // later one gets the 8 spacing from Utils.dip2px; three kept items give margins 0, 8,
            // 8.
            binding.llItems.addView(
                createFeeItemView(item, binding.llItems).apply {
                    (layoutParams as LinearLayout.LayoutParams).topMargin =
                        if (binding.llItems.childCount == 0) 0 else Utils.dip2px(requireContext(), 8f)
                }
            )
        }

        val hasItems = binding.llItems.childCount > 0
        val hasDesc = desc?.toString().isNotNullOrEmptyOrBlank()
        binding.llItems.isVisible = hasItems
        binding.tvDesc.isVisible = hasDesc
        // A plain String description is parsed as HTML; any other CharSequence, such as already
        // styled text, is shown unchanged.
        binding.tvDesc.setFeeText(
            when (desc) {
                is String -> desc.parseFeeHtml()
                else -> desc
            },
            22
        )
        (binding.tvDesc.layoutParams as LinearLayout.LayoutParams).topMargin =
            if (hasItems && hasDesc) Utils.dip2px(requireContext(), 8f) else 0
        // topMargin was changed in place; assigning the same params back goes through
        // setLayoutParams, which requests a new layout so the margin takes effect.
        binding.tvDesc.layoutParams = binding.tvDesc.layoutParams

        binding.tvBtn.setOnClickListener(feeActionClickCallback)
        binding.feeHintClose.setOnClickListener(feeActionClickCallback)
        ViewCompat.setOnApplyWindowInsetsListener(binding.feeHintActionContainer, feeInsetsCallback)
        // Requesting insets after registering the listener makes it run for the current insets
        // instead of waiting for the next change.
        ViewCompat.requestApplyInsets(binding.root)
    }

    override fun configure(config: DialogConfig) {
        super.configure(config)
        config.isAppearanceLightNavigationBars = true
    }

    override fun onClearContentView(contentView: View) {
        val binding = DialogFeeHintLayoutBinding.bind(contentView)
        // Listeners are detached before super so the views keep no reference to this dialog's
        // inner listeners after the content is cleared.
        ViewCompat.setOnApplyWindowInsetsListener(binding.feeHintActionContainer, null)
        binding.tvBtn.setOnClickListener(null)
        binding.feeHintClose.setOnClickListener(null)
        super.onClearContentView(contentView)
    }

    private fun createFeeItemView(item: HintDialog.Builder.Item, parent: LinearLayout): View {
        val itemBinding = DialogFeeHintItemLayoutBinding.inflate(
            layoutInflater,
            parent,
            false
        )
        val hasTitle = item.title.isNotNullOrEmptyOrBlank()
        val hasContent = item.content.isNotNullOrEmptyOrBlank()

        itemBinding.clTitleContent.isVisible = hasTitle
        itemBinding.tvTitle.setFeeText(item.title.parseFeeHtml(), 24)
        itemBinding.tvDesc.isVisible = hasContent
        itemBinding.tvDesc.setFeeText(item.content.parseFeeHtml(), 22)

        // The icon and struck-through price are shown only when the title is visible; an item with
        // content alone gets neither.
        val hasIcon = hasTitle && item.icon.isNotNullOrEmptyOrBlank()
        itemBinding.ivIcon.isVisible = hasIcon
        if (hasIcon) {
            itemBinding.ivIcon.loadImageByUrl(item.icon)
        }

        val hasDashPrice = hasTitle && item.originAmount.isNotNullOrEmptyOrBlank()
        itemBinding.tvDashPrice.isVisible = hasDashPrice
        itemBinding.tvDashPrice.setFeeText(
            text = if (hasDashPrice) item.originAmount else null,
            lineHeightSp = 24
        )
        // The flag is OR-ed into the existing flags so other paint settings stay; it is set even
        // when the view is hidden and empty.
        itemBinding.tvDashPrice.paintFlags =
            itemBinding.tvDashPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        return itemBinding.root
    }

    /**
     * Null or blank input gives null instead of an HTML result, which setFeeText then turns into
     * empty text.
     */
    private fun String?.parseFeeHtml(): CharSequence? =
        if (isNotNullOrEmptyOrBlank()) {
            FTHtmlCompat.fromHtml(this)
        } else {
            null
        }

    private fun AppCompatTextView.setFeeText(text: CharSequence?, lineHeightSp: Int) {
        // Null becomes empty text with no span. Example: 24 sp at a scaled density of 2 becomes 48
        // px.
        val value = SpannableStringBuilder(text ?: "")
        if (value.isNotEmpty()) {
            val lineHeight =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    lineHeightSp.toFloat(),
                    resources.displayMetrics
                ).roundToInt()
            value.setSpan(
                FeeLineHeightSpan(lineHeight),
                0,
                value.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        this.text = value
    }

    class Builder(activity: Activity) : HintDialog.Builder(activity) {
        /**
         * Overriding createDialog makes the inherited builder produce a FeeHintDialog.
         */
        override fun createDialog(): HintDialog = FeeHintDialog()
    }

    private inner class FeeActionClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            when (v.id) {
                // The button goes through the dialog's inherited onClick; the close icon uses
                // dismissAllowingStateLoss, which does not throw when state is already saved.
                R.id.tv_btn -> this@FeeHintDialog.onClick(v)
                R.id.fee_hint_close -> this@FeeHintDialog.dismissAllowingStateLoss()
            }
        }
    }

    private inner class FeeInsetsListener : OnApplyWindowInsetsListener {
        override fun onApplyWindowInsets(
            view: View,
            insets: WindowInsetsCompat
        ): WindowInsetsCompat {
            val bottomInset = insets.getInsets(
                WindowInsetsCompat.Type.navigationBars() or WindowInsetsCompat.Type.displayCutout()
            ).bottom
            // The target is the 34 spacing from Utils.dip2px minus the bottom inset of navigation
            // bar and cutout, floored at 0. Example: a 102 px target and a 63 px bar give 39 px; a
            // 120 px bar gives 0.
            val targetBottomPadding = max(0, Utils.dip2px(requireContext(), 34f) - bottomInset)
            if (view.paddingBottom != targetBottomPadding) {
                view.setPadding(
                    view.paddingLeft,
                    view.paddingTop,
                    view.paddingRight,
                    targetBottomPadding
                )
            }
            // Insets are returned unconsumed, so views below this container still receive them.
            return insets
        }
    }

    private class FeeLineHeightSpan(private val lineHeightPx: Int) : LineHeightSpan {
        override fun chooseHeight(
            text: CharSequence,
            start: Int,
            end: Int,
            spanstartv: Int,
            lineHeight: Int,
            fm: Paint.FontMetricsInt
        ) {
            // Grows the line to lineHeightPx by splitting the missing space between ascent and
            // descent; lines already that tall stay unchanged. Example: ascent -30 and descent 10
            // give height 40; for 47 px, the extra 7 splits 3 above and 4 below, giving -33 and
            // 14.
            val fontHeight = fm.descent - fm.ascent
            val extraHeight = lineHeightPx - fontHeight
            if (extraHeight <= 0) {
                return
            }
            val topExtra = extraHeight / 2
            val bottomExtra = extraHeight - topExtra
            fm.ascent -= topExtra
            fm.descent += bottomExtra
            // top and bottom move only if the new ascent or descent passes them, so the line box
            // still encloses the glyph box.
            fm.top = minOf(fm.top, fm.ascent)
            fm.bottom = maxOf(fm.bottom, fm.descent)
        }
    }
}
