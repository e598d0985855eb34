/*
 * A bottom-sheet dialog that lets the user change the refund tip on an order and choose whether to
 * use the offered refund account, then submits the change through its presenter. The companion's
 * show function registers a fragment-result listener under REQUEST_KEY before it shows the dialog.
 * onRefundTipsSuccess posts an empty result under that same key so the caller's block runs. The
 * option model and page source travel as arguments, and initData fills the views from them. The
 * adapter holds the current selection, which Save reads when it submits.
 */
package com.ca.jalvabex.android.orders.detail.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.FragmentRefundTipsDialogLayoutBinding
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBottomDialogFragment
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.gone
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.showToast
import ca.jalvabex.common.ktx.visible
import com.ca.jalvabex.android.orders.detail.presenter.RefundTipsDialogFragmentPresenter
import com.ca.jalvabex.android.orders.detail.views.RefundTipsOptionFragmentContact
import com.ca.jalvabex.android.orders.detail.views.adapters.RefundTipsOptionAdapter
import com.ca.jalvabex.model.order.detail.RefundTipsOptionItemModel
import com.ca.jalvabex.model.order.detail.RefundTipsOptionModel
import java.math.RoundingMode

class RefundTipsOptionDialogFragment :
    KTXSupportBottomDialogFragment<FragmentRefundTipsDialogLayoutBinding, RefundTipsDialogFragmentPresenter>(),
    RefundTipsOptionFragmentContact.View {

    /**
     * Lazy, so the arguments this reads are only touched when the adapter is first used, not while
     * the fragment is being constructed. The currency falls back to the app-wide price unit when
     * the model has none.
     */
    private val mTipOptionAdapter: RefundTipsOptionAdapter by lazy {
        RefundTipsOptionAdapter(
            data?.optionItems.orEmpty(),
            data?.currency ?: ApplicationMemory.getInstance().priceUnit
        ).apply {
            setOnCustomTipClickListener(CustomTipClickListener(this@RefundTipsOptionDialogFragment, this))
        }
    }

    private val data by IntentParcelableProperty<RefundTipsOptionModel>(KEY_DATA)
    private val refundPageSource by IntentStringProperty(KEY_REFUND_PAGE_SOURCE)

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRefundTipsDialogLayoutBinding {
        return FragmentRefundTipsDialogLayoutBinding.inflate(inflater, container, false)
    }

    override fun createFactory(): IPresenter.Factory<RefundTipsDialogFragmentPresenter>? {
        return IPresenter.Factory { RefundTipsDialogFragmentPresenter() }
    }

    override fun initDialogStyle() {
        super.initDialogStyle()
        setStyle(STYLE_NO_TITLE, R.style.RefundTipDialogFragmentStyle)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        viewBinding.clRefundAccount.apply {
            background = shapeDrawable {
                cornerRadius = dp2px(10f)
                setStroke(dp2px(1), ContextCompat.getColor(this@apply.context, R.color.common_color_F1F1F2))
            }
            // The switch state lives only in the view. It is seeded in initData and read at Save
            // to decide whether a refund mode is sent.
            onNoDoubleClickListener {
                viewBinding.ivRefundSwitch.isSelected = viewBinding.ivRefundSwitch.isSelected.not()
            }
        }

        viewBinding.llTipSelectGroup.apply {
            // With SHOW_DIVIDER_MIDDLE, this sized drawable acts as a 10dp gap between option
            // children only, not before the first or after the last.
            showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            dividerDrawable = shapeDrawable {
                setSize(dp2px(10), ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }

        viewBinding.tvCancel.onNoDoubleClickListener {
            dismissAllowingStateLoss()
        }

        viewBinding.tvSave.onNoDoubleClickListener {
            // Both amounts are scaled to two places with HALF_UP before comparing, because
            // BigDecimal equality is scale-sensitive. For example, an original of "5" and a
            // selection of "5.004" both become 5.00 and count as unchanged. A missing or
            // unparseable amount on either side returns without a toast and leaves the dialog
            // open.
            val originTip = data?.amount?.toBigDecimalOrNull()
                ?.setScale(2, RoundingMode.HALF_UP) ?: return@onNoDoubleClickListener
            val selectedTip = mTipOptionAdapter.getSelectedAmount()?.toBigDecimalOrNull()
                ?.setScale(2, RoundingMode.HALF_UP) ?: return@onNoDoubleClickListener
            // Tip unchanged: nothing to submit
            if (originTip == selectedTip) {
                context?.showToast(R.string.order_refund_tip_confirm_toast)
                dismissAllowingStateLoss()
                return@onNoDoubleClickListener
            }
            // The raw selected string is sent, not the scaled value used for the comparison. The
            // refund mode goes only when the account switch is on, otherwise null.
            supportPresenter.doRefundTips(
                data?.orderSn,
                mTipOptionAdapter.getSelectedAmount(),
                if (viewBinding.ivRefundSwitch.isSelected) data?.account?.refundMode else null,
                refundPageSource
            )
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        data?.let { refundTipOptionGiftsData ->
            viewBinding.tvDialogTitle.text = refundTipOptionGiftsData.title
            viewBinding.tvDialogPrompt.text = refundTipOptionGiftsData.desc

            // An absent or empty option list hides the selector, so the adapter is never attached.
            if (refundTipOptionGiftsData.optionItems.isNullOrEmpty()) {
                viewBinding.llTipSelectGroup.gone()
            } else {
                viewBinding.llTipSelectGroup.visible()
                viewBinding.llTipSelectGroup.adapter = mTipOptionAdapter
            }
            // Only the first item flagged selected drives the description. If none is flagged,
            // updateTipDesc receives null and hides the text.
            val selectedItem = refundTipOptionGiftsData.optionItems?.firstOrNull {
                it.selected == true
            }
            updateTipDesc(selectedItem)

            refundTipOptionGiftsData.account?.let { refundAccount ->
                viewBinding.clRefundAccount.visible()
                viewBinding.tvRefundAccountName.text = refundAccount.accountName
                viewBinding.tvRefundAccountDesc.text = "(${refundAccount.accountDesc})"
                viewBinding.ivRefundSwitch.isSelected = refundAccount.selected == true
            } ?: viewBinding.clRefundAccount.gone()
        } ?: dismissAllowingStateLoss()
    }

    private fun updateTipDesc(tipOptionData: RefundTipsOptionItemModel?) {
        val currency = data?.currency ?: ApplicationMemory.getInstance().priceUnit
        tipOptionData?.let {
            // Missing or unparseable amounts count as 0.00, so the description still renders.
            val currentTip = it.selectedAmount?.toBigDecimalOrNull()
                ?.setScale(2, RoundingMode.HALF_UP) ?: "0.00".toBigDecimal()

            val originTip = (data?.amount?.toBigDecimalOrNull()
                ?.setScale(2, RoundingMode.HALF_UP) ?: "0.00".toBigDecimal())

            // difference is original minus current. For example, 10.00 minus 7.50 gives 2.50, and
            // the text shows currency+7.50 and currency+2.50. Raising the tip gives a negative
            // value such as -2.50. Both operands have scale 2, so the result has scale 2 and the
            // equality check against "0.00" holds when they match.
            val difference = originTip.subtract(currentTip)
            if (difference == "0.00".toBigDecimal()) {
                viewBinding.tvTipDesc.gone()
            } else {
                viewBinding.tvTipDesc.visible()
                viewBinding.tvTipDesc.text = getString(R.string.order_refund_tip_desc_regex, "$currency$currentTip", "$currency$difference")
            }
        } ?: viewBinding.tvTipDesc.gone()
    }

    override fun onRefundTipsSuccess() {
        // The bundle is empty because the listener only checks the key.
        parentFragmentManager.setFragmentResult(REQUEST_KEY, Bundle())
        dismissAllowingStateLoss()
    }

    companion object {
        private const val TAG = "refund_tips"
        private const val KEY_DATA = "key_data"
        private const val KEY_REFUND_PAGE_SOURCE = "refundPageSource"
        private const val REQUEST_KEY = "refund_tips"

        fun showRefundTipsOptionDialog(fragmentManager: FragmentManager,
                                       owner: LifecycleOwner,
                                       data: RefundTipsOptionModel,
                                       refundPageSource: String,
                                       block: () -> Unit) {
            // The listener is registered before showing and is bound to owner's lifecycle.
            // FragmentManager keeps one listener per key, so a later call replaces the earlier
            // block.
            fragmentManager.setFragmentResultListener(
                REQUEST_KEY,
                owner
            ) { requestKey, _ ->
                if (requestKey != REQUEST_KEY) {
                    return@setFragmentResultListener
                }
                block.invoke()
            }

            val args = bundleOf(
                KEY_DATA to data,
                KEY_REFUND_PAGE_SOURCE to refundPageSource
            )
            // Going through the manager's fragmentFactory lets any custom factory build the
            // instance. The arguments are attached before showing so the property delegates can
            // read them.
            val fragment = fragmentManager.fragmentFactory.instantiate(
                ClassLoader.getSystemClassLoader(),
                RefundTipsOptionDialogFragment::class.java.name) as RefundTipsOptionDialogFragment
            fragment.arguments = args
            fragment.showAllowingStateLoss(fragmentManager, TAG)
        }
    }
}
