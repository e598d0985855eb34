/*
 * Shows a dialog where the user spends platform points on one coupon, then reports the redeemed
 * coupon back to the caller. The companion function registers a fragment-result listener first,
 * then shows the dialog with the UI model and card id packed into its arguments. initData reads
 * the model back from the arguments to fill the subtitle, points and coupon views. Tapping submit
 * asks the presenter to redeem for the card id. On success the presenter calls
 * onExchangeCouponSuccess, which posts the coupon id and type name under the shared request key
 * and closes the dialog, which fires the listener.
 */
package com.ca.jalvabex.coupon.view.fragment

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.coupon.R
import ca.jalvabex.android.coupon.databinding.CouponDialogPlatformPointExchangeLayoutBinding
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseDialogFragment
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.trimTrailingZeros
import com.ca.jalvabex.coupon.PointExchangeCouponFragmentContact
import com.ca.jalvabex.coupon.presenter.PointExchangeCouponFragmentPresenterImpl

class PlatformPointExchangeCouponDialogFragment :
    KTXSupportBaseDialogFragment<CouponDialogPlatformPointExchangeLayoutBinding, PointExchangeCouponFragmentPresenterImpl>(),
    PointExchangeCouponFragmentContact.View {

    companion object {
        @Suppress("LongParameterList")
        fun displayPlatformPointExchangeCouponDialog(
            fragmentManager: FragmentManager,
            lifecycleOwner: LifecycleOwner,
            cardId: String?,
            uiModel: PlatformPointExchangeCouponDialogUIModel?,
            resultBlock: (String?, String?) -> Unit,
        ) {
            // The listener is registered before the dialog is shown, so it is in place when a
            // result is posted. It is tied to lifecycleOwner: results are held until that owner is
            // started, and the listener is dropped when the owner is destroyed. A later call with
            // the same key replaces this listener.
            fragmentManager.setFragmentResultListener(
                REQUEST_KEY_EXCHANGE_COUPON,
                lifecycleOwner
            ) { requestKey, result ->
                if (requestKey != REQUEST_KEY_EXCHANGE_COUPON) {
                    return@setFragmentResultListener
                }
                resultBlock.invoke(
                    result.getString(RESULT_KEY_COUPON_ID),
                    result.getString(RESULT_KEY_TYPE_NAME),
                )
            }
            PlatformPointExchangeCouponDialogFragment().apply {
                // Both values may be null. They are read back lazily through the property
                // delegates below, under the same keys.
                arguments = bundleOf(
                    ARGUMENT_KEY_UI_MODEL to uiModel,
                    ARGUMENT_KEY_CARD_ID to cardId,
                )
            }.showAllowingStateLoss(
                fragmentManager,
                TAG
            )
        }

        private const val TAG = "PlatformPointExchangeCouponDialogFragment"

        private const val REQUEST_KEY_EXCHANGE_COUPON = "PointExchangeCouponRequest"
        private const val RESULT_KEY_COUPON_ID = "coupon_id"
        private const val RESULT_KEY_TYPE_NAME = "type_nmame"

        private const val ARGUMENT_KEY_UI_MODEL = "ui_model"
        private const val ARGUMENT_KEY_CARD_ID = "card_id"
    }


    /**
     * Holds the model packed by displayPlatformPointExchangeCouponDialog. When it is null,
     * initData leaves every content view as the layout defines it.
     */
    private val uiModel: PlatformPointExchangeCouponDialogUIModel? by IntentParcelableProperty(
        ARGUMENT_KEY_UI_MODEL
    )
    private val cardId: String? by IntentStringProperty(ARGUMENT_KEY_CARD_ID)

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): CouponDialogPlatformPointExchangeLayoutBinding {
        return CouponDialogPlatformPointExchangeLayoutBinding.inflate(inflater, container, false)
    }

    override fun createFactory(): IPresenter.Factory<PointExchangeCouponFragmentPresenterImpl> {
        return IPresenter.Factory { PointExchangeCouponFragmentPresenterImpl() }

    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        viewBinding.llPoints.background = shapeDrawable {
            setCornerRadius(4f.dp2px())
            setStroke(
                0.4f.dp2px().toInt(),
                ContextCompat.getColor(requireContext(), R.color.common_color_FF6600)
            )
            setColor(ContextCompat.getColor(requireContext(), R.color.common_color_3DFFEDE1))
        }
        viewBinding.tvExchangeSubmit.onNoDoubleClickListener {
            // cardId is passed as is, even when null. The presenter's success response comes back
            // through onExchangeCouponSuccess.
            supportPresenter.redemptionCoupon(context, cardId)
        }
        viewBinding.ivClose.onNoDoubleClickListener {
            dismissAllowingStateLoss()
        }
    }


    /**
     * Shrinks the window to its content and clears every background layer, so only the layout's
     * own shapes show. Super runs first so these settings are applied after whatever the base
     * class sets.
     */
    override fun initDialogWindowAttributes(dialog: Dialog?) {
        super.initDialogWindowAttributes(dialog)
        val layoutParams: WindowManager.LayoutParams? = dialog?.window?.attributes
        layoutParams?.width = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = layoutParams

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        dialog?.window?.statusBarColor = Color.TRANSPARENT
    }


    override fun initData(savedInstanceState: Bundle?) {
        // With no model the dialog still shows and can still submit, but its texts stay as the
        // layout defines them.
        uiModel?.let {
            initSubTitleView(it)
            initPointsView(it)
            initExchangedCouponView(it)
        }
    }

    /**
     * A null redeemPoints passes null as the format argument.
     */
    private fun initSubTitleView(it: PlatformPointExchangeCouponDialogUIModel) {
        viewBinding.tvSubTitle.text = getString(
            R.string.coupon_platform_point_exchange_dialog_subtitle_regex,
            it.redeemPoints?.toString()
        )
    }

    private fun initPointsView(it: PlatformPointExchangeCouponDialogUIModel) {
        viewBinding.tvPointExchange.text = getString(
            R.string.coupon_platform_point_exchange_point_count_regex,
            it.redeemPoints?.toString()
        )
    }

    /**
     * A non-blank couponPercent takes priority: it goes into the price view, tvCouponPercent is
     * shown and the currency unit is hidden. Otherwise the currency unit and couponPrice with
     * trailing zeros trimmed are shown. For example, couponPercent "10" shows 10 with the percent
     * view and ignores couponPrice entirely.
     */
    private fun initExchangedCouponView(it: PlatformPointExchangeCouponDialogUIModel) {
        if (it.couponPercent.isNotNullOrEmptyOrBlank()) {
            viewBinding.tvCouponPrice.text = it.couponPercent
            viewBinding.tvUnit.visibility = View.GONE
            viewBinding.tvCouponPercent.visibility = View.VISIBLE
        } else {
            viewBinding.tvUnit.text = it.currency
            viewBinding.tvUnit.visibility = View.VISIBLE
            viewBinding.tvCouponPrice.text = it.couponPrice?.trimTrailingZeros()
            viewBinding.tvCouponPercent.visibility = View.GONE
        }
        viewBinding.tvDiscountRules.text = it.couponRules

        // isSupperCoupon selects the super icon; every other coupon gets the plain one.
        viewBinding.ivCouponType.setImageResource(
            if (it.isSupperCoupon) R.drawable.coupon_super_text_icon else R.drawable.coupon_text_icon
        )
    }


    /**
     * Posts to parentFragmentManager, the manager this dialog is attached to. This reaches the
     * listener registered in the companion function when the dialog was shown on that same
     * manager. The result is set before dismissing.
     */
    override fun onExchangeCouponSuccess(couponId: String?, typeName: String?) {
        parentFragmentManager.setFragmentResult(
            REQUEST_KEY_EXCHANGE_COUPON,
            bundleOf(
                RESULT_KEY_COUPON_ID to couponId,
                RESULT_KEY_TYPE_NAME to typeName,
            )
        )
        // Dismissing with state loss allowed means a success that arrives after the host saved its
        // state does not throw.
        dismissAllowingStateLoss()
    }
}
