/*
 * Shows a bottom-sheet style price breakdown for the mini shop cart: a subtotal, a total-savings
 * header with a collapsible list of discount rows, a final total marked with a footnote asterisk,
 * and the matching footnote. The companion's show puts the bean into the fragment arguments, and
 * initData reads it back through pageData and hands it to render, which fills every view. render
 * and toggleSavings share isSavingsExpanded, so the row list's visibility and the arrow's selected
 * state stay in step. initView caps the panel height once the root has a measured size.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.dialog

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.text.style.SuperscriptSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseDialogFragment
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.databinding.MiniShopCartDiscountDetailDialogFragmentLayoutBinding
import com.ca.jalvabex.model.restaurant.detail.MiniShopCartDiscountDetailBean

class MiniShopCartDiscountDetailDialogFragment : KTXSupportBaseDialogFragment<MiniShopCartDiscountDetailDialogFragmentLayoutBinding,
        MiniShopCartDiscountDetailPresenter>(),
    MiniShopCartDiscountDetailContact.View {

    companion object {
        /**
         * The same tag is used by show, find and dismiss to locate the current instance.
         */
        const val TAG = "miniShopCartDiscountDetail"
        private const val KEY_DATA = "mini_shop_cart_discount_detail_data"
        /**
         * Share of the root height the panel may take; for example, a 2000 px root gives a
         * maxHeight of 1600 px.
         */
        private const val MAX_HEIGHT_RATIO = 0.8f

        /**
         * Any instance already under TAG is dismissed first, so a repeated call replaces the
         * dialog instead of adding a second one with the same tag.
         */
        fun show(fragmentManager: FragmentManager, containerId: Int, data: MiniShopCartDiscountDetailBean) {
            find(fragmentManager)?.dismissAllowingStateLoss()
            MiniShopCartDiscountDetailDialogFragment()
                .apply {
                    arguments = bundleOf(KEY_DATA to data)
                }
                .showAllowingStateLoss(fragmentManager, containerId, TAG)
        }

        fun find(fragmentManager: FragmentManager): MiniShopCartDiscountDetailDialogFragment? {
            // Returns null when no fragment has the tag or when it is of another type.
            return fragmentManager.findFragmentByTag(TAG) as? MiniShopCartDiscountDetailDialogFragment
        }

        fun dismiss(fragmentManager: FragmentManager) {
            find(fragmentManager)?.dismissAllowingStateLoss()
        }
    }

    /**
     * Reads the bean stored under KEY_DATA, the same key show writes to.
     */
    private val pageData: MiniShopCartDiscountDetailBean? by IntentParcelableProperty(KEY_DATA)
    private val discountAdapter = MiniShopCartDiscountDetailAdapter(isDiscount = true)
    /**
     * Starts expanded. As a plain field it is not saved, so a recreated fragment opens expanded
     * again.
     */
    private var isSavingsExpanded = true

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MiniShopCartDiscountDetailDialogFragmentLayoutBinding {
        return MiniShopCartDiscountDetailDialogFragmentLayoutBinding.inflate(inflater, container, false)
    }

    override fun createFactory(): IPresenter.Factory<MiniShopCartDiscountDetailPresenter> {
        return IPresenter.Factory {
            MiniShopCartDiscountDetailPresenter()
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        viewBinding.discountItemsRv.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = discountAdapter
            isNestedScrollingEnabled = false
        }
        val root = viewBinding.root
        // Limit the panel height to a share of the root height once it has been measured
        if (root.isLaidOut && !root.isLayoutRequested) {
            // The root is already measured, so the cap can be applied right away.
            viewBinding.discountDetailPanel.maxHeight = (root.height * MAX_HEIGHT_RATIO).toInt()
        } else {
            // Otherwise the cap waits for the first layout pass, when the root height is known.
            root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself, so the cap is computed only once and later
                    // changes to the root size do not update it.
                    v.removeOnLayoutChangeListener(this)
                    viewBinding.discountDetailPanel.maxHeight = (v.height * MAX_HEIGHT_RATIO).toInt()
                }
            })
        }
        // Tapping outside the panel closes the dialog.
        viewBinding.backgroundView.setOnClickListener {
            dismissAllowingStateLoss()
        }
        viewBinding.closeIv.onNoDoubleClickListener {
            dismissAllowingStateLoss()
        }
        // setOnClickListener makes the header clickable. render then sets isClickable from the row
        // count, so it must run after this for a header with no rows to stay untappable.
        viewBinding.savingsHeader.setOnClickListener {
            toggleSavings()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Without arguments nothing is rendered and the dialog closes itself.
        val data = pageData ?: run {
            dismissAllowingStateLoss()
            return
        }
        render(data)
    }

    /**
     * A row is dropped only when name, amount and tag are all null or blank. For example, (null,
     * "", " ") is removed, but ("Coupon", null, null) is kept.
     */
    private fun render(data: MiniShopCartDiscountDetailBean) {
        val details = data.discountItems.orEmpty()
            .filterNotNull()
            .filterNot {
                it.name.isNullOrBlank() && it.amount.isNullOrBlank() && it.tagText.isNullOrBlank()
            }
            .map {
                MiniShopCartDiscountDetailRow(
                    title = it.name,
                    amount = it.amount,
                    tag = it.tagText
                )
            }
        viewBinding.titleTv.text = data.title
        // Each section hides when its price bean is null, but its texts are still set from the
        // null values.
        viewBinding.subtotalHeader.visibility = if (data.subtotal != null) View.VISIBLE else View.GONE
        viewBinding.subtotalTitleTv.text = data.subtotal?.title
        viewBinding.subtotalAmountTv.text = getDiscountDetailPrice(
            currency = data.currency,
            amount = data.subtotal?.amount,
            smallSize = 12,
            bigSize = 20
        )
        viewBinding.savingsHeader.visibility = if (data.totalSavings != null) View.VISIBLE else View.GONE
        viewBinding.savingsTitleTv.text = data.totalSavings?.title
        viewBinding.savingsAmountTv.text = getDiscountDetailPrice(
            currency = data.currency,
            amount = data.totalSavings?.amount,
            smallSize = 12,
            bigSize = 20
        )
        // The arrow and header clickability depend on there being rows to expand.
        viewBinding.savingsArrowIv.visibility = if (details.isNotEmpty()) View.VISIBLE else View.GONE
        viewBinding.savingsHeader.isClickable = details.isNotEmpty()
        // The arrow's occupied width is measured after its visibility is set just above, so an
        // empty list passes 0.
        discountAdapter.submitList(
            data = details,
            currency = data.currency,
            amountEndMargin = horizontalOccupiedSpace(viewBinding.savingsArrowIv)
        )
        viewBinding.finalTotalLayout.visibility = if (data.finalTotal != null) View.VISIBLE else View.GONE
        viewBinding.finalTotalTitleTv.text = data.finalTotal?.title?.createFootnoteTitle()
        viewBinding.finalTotalAmountTv.text = getDiscountDetailPrice(
            currency = data.currency,
            amount = data.finalTotal?.amount,
            smallSize = 12,
            bigSize = 20
        )
        // The "* " prefix pairs with the asterisk that createFootnoteTitle adds to the final total
        // title. A blank footer is still set as text but the view is hidden.
        viewBinding.footerTv.text = data.footer?.let { "* $it" }
        viewBinding.footerTv.visibility = if (!data.footer.isNullOrBlank()) View.VISIBLE else View.GONE
        // The list shows only when it is expanded and also has rows.
        viewBinding.discountItemsRv.visibility = if (isSavingsExpanded && details.isNotEmpty()) View.VISIBLE else View.GONE
        viewBinding.savingsArrowIv.isSelected = isSavingsExpanded
    }

    /**
     * It flips visibility without checking the row count and relies on render having made the
     * header non-clickable when there are no rows.
     */
    private fun toggleSavings() {
        isSavingsExpanded = !isSavingsExpanded
        viewBinding.discountItemsRv.visibility = if (isSavingsExpanded) View.VISIBLE else View.GONE
        viewBinding.savingsArrowIv.isSelected = isSavingsExpanded
    }

    /**
     * Appends an asterisk and raises and shrinks only that last character. For "Total", the text
     * becomes "Total*" and the spans cover index 5 to 6.
     */
    private fun String.createFootnoteTitle(): CharSequence {
        val text = "${this}*"
        return SpannableString(text).apply {
            val markerStart = text.lastIndex
            setSpan(
                SuperscriptSpan(),
                markerStart,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                RelativeSizeSpan(0.6f),
                markerStart,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Returns the width from the layout params plus the start and end margins. For example, width
     * 24 with margins 8 and 4 gives 36. A hidden view gives 0, and params without margins give the
     * width alone.
     */
    private fun horizontalOccupiedSpace(view: View): Int {
        if (view.visibility != View.VISIBLE) return 0
        val margins = view.layoutParams as? ViewGroup.MarginLayoutParams
        return view.layoutParams.width +
            (margins?.marginStart ?: 0) +
            (margins?.marginEnd ?: 0)
    }
}
