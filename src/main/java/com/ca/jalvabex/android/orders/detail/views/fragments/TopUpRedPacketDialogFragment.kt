/*
 * Shows a bottom-sheet dialog where the user picks an extra amount for an order, and sends the
 * submitted result back through the fragment manager's result API. The static entry point
 * registers a result listener on the caller's fragment manager, then shows the fragment with the
 * model, order number and business type in its arguments. The option adapter lists preset amounts,
 * and its custom option opens a separate input dialog whose amount is fed back into the adapter.
 * The submit button sends the selected price to the presenter, and onSubmitSuccess posts the
 * result under the same request key and closes the dialog.
 */
package com.ca.jalvabex.android.orders.detail.views.fragments

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderDetailDialogTopUpRedPacketLayoutBinding
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBottomDialogFragment
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.android.deliverer.view.dialog.CustomRewardMoneyInputDialog
import com.ca.jalvabex.android.orders.create.view.dialogs.OrderTipCustomTipModel
import com.ca.jalvabex.android.orders.detail.TopUpRedPacketDialogContact
import com.ca.jalvabex.android.orders.detail.presenter.TopUpRedPacketDialogPresenter
import com.ca.jalvabex.android.orders.detail.views.adapters.TopUpRedPacketOptionAdapter
import com.ca.jalvabex.model.order.detail.OrderDetailSubmitTopUpRedPacketResultModel
import com.ca.jalvabex.model.order.detail.TopUpRedPacketModel
import kotlin.collections.emptyList
import kotlin.text.toDoubleOrNull

class TopUpRedPacketDialogFragment :
    KTXSupportBottomDialogFragment<OrderDetailDialogTopUpRedPacketLayoutBinding, TopUpRedPacketDialogPresenter>(),
    TopUpRedPacketDialogContact.View {

    companion object {

        private const val TAG = "TopUpRedPacketDialog"

        private const val KEY_DATA = "dataModel"
        private const val KEY_ORDER_SN = "orderSn"
        private const val KEY_BUSINESS_TYPE = "businessType"
        private const val KEY_REQUEST = "key_request"
        private const val KEY_RESULT_DATA = "resultData"

        fun showTopUpRedPacketDialog(
            fragmentManager: FragmentManager,
            lifecycleOwner: LifecycleOwner,
            data: TopUpRedPacketModel,
            orderSn: String,
            businessType: String,
            success: (OrderDetailSubmitTopUpRedPacketResultModel) -> Unit
        ) {
            // The listener is registered before the dialog is shown and is tied to lifecycleOwner,
            // so it only receives results while that owner is started. Registering again with the
            // same key replaces the earlier listener.
            fragmentManager.setFragmentResultListener(
                KEY_REQUEST,
                lifecycleOwner
            ) { requestKey, bundle ->
                if (KEY_REQUEST == requestKey) {
                    // On API 33 and above the typed overload of getParcelable is used, and older
                    // versions use the untyped one. When no model is in the bundle, success is not
                    // called.
                    val payMethodModel: OrderDetailSubmitTopUpRedPacketResultModel? =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            bundle.getParcelable(
                                KEY_RESULT_DATA,
                                OrderDetailSubmitTopUpRedPacketResultModel::class.java
                            )
                        } else {
                            @Suppress("DEPRECATION")
                            bundle.getParcelable(KEY_RESULT_DATA)
                        }
                    payMethodModel?.let {
                        success.invoke(it)
                    }
                }
            }
            TopUpRedPacketDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_DATA, data)
                    putString(KEY_ORDER_SN, orderSn)
                    putString(KEY_BUSINESS_TYPE, businessType)
                }
            }.showAllowingStateLoss(fragmentManager, TAG)
        }
    }

    /**
     * These three values come from the arguments bundle built in showTopUpRedPacketDialog, and
     * checkPageParams requires all three before the view is filled.
     */
    private val data: TopUpRedPacketModel? by IntentParcelableProperty(KEY_DATA)
    private val orderSn: String? by IntentStringProperty(KEY_ORDER_SN)
    private val businessType: String? by IntentStringProperty(KEY_BUSINESS_TYPE)

    /**
     * Built lazily on first use in initView, after the arguments can be read. The currency falls
     * back to the application's price unit when the model has none.
     */
    private val optionAdapter by lazy {
        TopUpRedPacketOptionAdapter(
            this,
            data?.additionRiderFeesPriceList ?: emptyList(),
            data?.currency ?: ApplicationMemory.getInstance().priceUnit
        ).apply {
            setOnOptionItemSelectedListener {
                CustomRewardMoneyInputDialog(requireContext()).apply {
                    // Min and max arrive as strings. A missing or unparsable value falls back to
                    // 1.0 or 188.0, so a min of "abc" gives a lower bound of 1.0.
                    val tipInfo = OrderTipCustomTipModel(
                        context.getString(R.string.order_detail_top_up_red_packet_dialog_title),
                        data?.min?.toDoubleOrNull() ?: 1.0,
                        data?.max?.toDoubleOrNull() ?: 188.0
                    )
                    // The chosen option's price is passed in as the input dialog's starting value.
                    setCustomTipInfo(
                        tipInfo,
                        data?.currency ?: ApplicationMemory.getInstance().priceUnit,
                        it.price
                    )
                    // The entered amount goes back into the adapter, so it becomes the selected
                    // item that the submit button reads.
                    setTipInputComplete { _, amount ->
                        setCustomOptionItemSelected(amount)
                    }
                    showDialog()
                }
            }
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): OrderDetailDialogTopUpRedPacketLayoutBinding {
        return OrderDetailDialogTopUpRedPacketLayoutBinding.inflate(inflater, container, false)
    }

    override fun createFactory(): IPresenter.Factory<TopUpRedPacketDialogPresenter> {
        return IPresenter.Factory { TopUpRedPacketDialogPresenter() }
    }

    override fun initDialogStyle() {
        super.initDialogStyle()
        setStyle(
            STYLE_NO_TITLE,
            R.style.common_bottom_dialog_style
        )
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // With missing arguments the view is left unfilled and the adapter is never attached.
        if (!checkPageParams()) return

        viewBinding.apply {
            // These non-null assertions depend on checkPageParams having returned true just above.
            tvTitle.text = data!!.title
            tvTitleDesc.apply {
                text = data!!.desc
                isVisible = data!!.desc.isNotNullOrEmptyOrBlank()
            }
            tvTaxRateDesc.apply {
                text = data!!.taxRateDesc
                isVisible = data!!.taxRateDesc.isNotNullOrEmptyOrBlank()
            }
            llOptionList.apply {
                showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                // The divider has no content, only a 6 dp size, so it acts as a gap between option
                // views and adds none at the ends.
                dividerDrawable = shapeDrawable {
                    setSize(dp2px(6), ViewGroup.LayoutParams.MATCH_PARENT)
                }
                adapter = optionAdapter
            }

            ivSubmit.onNoDoubleClickListener {
                // The arguments are checked again at click time. If they are incomplete, the
                // dialog closes instead of submitting.
                if (!checkPageParams()) {
                    dismissAllowingStateLoss()
                    return@onNoDoubleClickListener
                }
                // If no option is selected, or the selected option has no price, the click sends
                // nothing.
                optionAdapter.getSelectedOptionItem()?.price?.let {
                    supportPresenter.submitTopUpRedPacket(
                        orderSn!!,
                        businessType!!,
                        it,
                        data?.additionType
                    )
                }
            }
        }

    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    private fun checkPageParams(): Boolean {
        // Blank strings count as missing, so an orderSn of "  " fails the check.
        return data != null && orderSn.isNotNullOrEmptyOrBlank() && businessType.isNotNullOrEmptyOrBlank()
    }

    override fun onSubmitSuccess(data: OrderDetailSubmitTopUpRedPacketResultModel) {
        // The result is posted to parentFragmentManager, the manager the dialog was shown on. The
        // listener registered in showTopUpRedPacketDialog reads it back under KEY_RESULT_DATA.
        parentFragmentManager.setFragmentResult(
            KEY_REQUEST,
            bundleOf(KEY_RESULT_DATA to data)
        )
        dismissAllowingStateLoss()
    }
}
