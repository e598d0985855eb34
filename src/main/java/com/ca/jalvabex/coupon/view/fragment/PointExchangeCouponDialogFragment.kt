/*
 * Shows a dialog offering to exchange points for a coupon. It is filled from a parcelable UI model
 * and a card id that are passed through the fragment arguments. Callers open it through
 * displayPointExchangeCouponDialog, which registers a fragment-result listener and then shows the
 * dialog. The submit button asks the presenter to redeem with the card id, and the presenter
 * reports back through onExchangeCouponSuccess. That method posts the coupon id and type name
 * under the shared request key, then dismisses. The close button dismisses without posting
 * anything, so the caller's block is not invoked.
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
import ca.jalvabex.android.coupon.databinding.CouponDialogPointExchangeLayoutBinding
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseDialogFragment
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.trimTrailingZeros
import ca.jalvabex.core.resources.R as CoreR
import com.ca.jalvabex.coupon.PointExchangeCouponFragmentContact
import com.ca.jalvabex.coupon.presenter.PointExchangeCouponFragmentPresenterImpl

class PointExchangeCouponDialogFragment :
    KTXSupportBaseDialogFragment<CouponDialogPointExchangeLayoutBinding, PointExchangeCouponFragmentPresenterImpl>(),
    PointExchangeCouponFragmentContact.View {

    companion object {

        private const val TAG = "PointExchangeCouponDialogFragment"

        /**
         * The result listener is registered before the dialog is shown, so it is already in place
         * when a result is posted. The listener is tied to lifecycleOwner, so it is dropped once
         * that owner is destroyed. Calling this again with the same key replaces the earlier
         * listener.
         */
        fun displayPointExchangeCouponDialog(
            fragmentManager: FragmentManager,
            lifecycleOwner: LifecycleOwner,
            cardId: String?,
            uiModel: PointExchangeCouponDialogUIModel?,
            resultBlock: (couponId: String?, typeName: String?) -> Unit
        ) {
            fragmentManager.setFragmentResultListener(
                "PointExchangeCouponRequest",
                lifecycleOwner
            ) { requestKey, result ->
                if ("PointExchangeCouponRequest" != requestKey)
                    return@setFragmentResultListener
                // Either value may be null, because onExchangeCouponSuccess accepts null ids and
                // names and they are read back with getString.
                resultBlock.invoke(
                    result.getString("coupon_id"),
                    result.getString(
                        "type_nmame"
                    )
                )
            }

            PointExchangeCouponDialogFragment().apply {
                // These argument keys must match the ones read by the uiModel and cardId property
                // delegates below.
                this.arguments = bundleOf(
                    "ui_model" to uiModel,
                    "card_id" to cardId
                )
            }.showAllowingStateLoss(fragmentManager, TAG)
        }
    }

    /**
     * Read through the delegate from the arguments bundle that displayPointExchangeCouponDialog
     * filled.
     */
    private val uiModel: PointExchangeCouponDialogUIModel? by IntentParcelableProperty(
        "ui_model"
    )
    private val cardId: String? by IntentStringProperty("card_id")

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CouponDialogPointExchangeLayoutBinding {
        return CouponDialogPointExchangeLayoutBinding.inflate(inflater, container, false)
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        // Rounded 4dp background with a 0.4dp stroke. The stroke width is converted to pixels and
        // truncated to a whole number by toInt.
        viewBinding.llPoints.background = shapeDrawable {
            cornerRadius = 4f.dp2px()
            setStroke(
                0.4f.dp2px().toInt(), ContextCompat.getColor(
                    requireContext(),
                    R.color.common_color_FF6600
                )
            )
            color = ContextCompat.getColor(requireContext(), R.color.common_color_3DFFEDE1)
        }
        viewBinding.tvExchangeSubmit.onNoDoubleClickListener {
            // cardId is passed to the presenter as it is, even when null. A successful redemption
            // comes back through onExchangeCouponSuccess.
            supportPresenter.redemptionCoupon(context, cardId)
        }
        viewBinding.ivClose.onNoDoubleClickListener {
            this.dismissAllowingStateLoss()
        }
    }

    override fun initDialogWindowAttributes(dialog: Dialog?) {
        super.initDialogWindowAttributes(dialog)
        val attributes = dialog?.window?.attributes
        // Both dimensions wrap the layout, so the dialog sizes to its content instead of the
        // window defaults set by the base class.
        attributes?.width = WindowManager.LayoutParams.WRAP_CONTENT
        attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Assigning the modified attributes back to the window is what applies the new size.
        dialog?.window?.attributes = attributes
        // Window, decor view and status bar are all made transparent, so only the layout's own
        // backgrounds are visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        dialog?.window?.statusBarColor = Color.TRANSPARENT
    }

    override fun createFactory(): IPresenter.Factory<PointExchangeCouponFragmentPresenterImpl> {
        return IPresenter.Factory<PointExchangeCouponFragmentPresenterImpl> {
            PointExchangeCouponFragmentPresenterImpl()
        }
    }

    /**
     * All three helpers read the same model. Each tolerates a null model through safe calls
     * instead of failing.
     */
    override fun initData(savedInstanceState: Bundle?) {
        initSubTitleView(uiModel)
        initPointsView(uiModel)
        initExchangedCouponView(uiModel)
    }

    private fun initSubTitleView(uiModel: PointExchangeCouponDialogUIModel?) {
        viewBinding.tvSubTitle.text = getString(
            R.string.coupon_point_exchange_dialog_subtitle_regex,
            uiModel?.redeemPoints?.toString()
        )
    }

    private fun initPointsView(uiModel: PointExchangeCouponDialogUIModel?) {
        viewBinding.tvPointExchange.text = getString(
            R.string.coupon_point_exchange_point_count_regex,
            uiModel?.redeemPoints?.toString()
        )
    }

    private fun initExchangedCouponView(uiModel: PointExchangeCouponDialogUIModel?) {
        // A non-blank percent takes priority: it is shown as the coupon value and the currency
        // unit is hidden. Otherwise the amount is shown next to a unit.
        if (uiModel?.couponPercent.isNotNullOrEmptyOrBlank()) {
            viewBinding.tvCouponPrice.text = uiModel?.couponPercent
            viewBinding.tvUnit.visibility = View.GONE
            viewBinding.tvCouponPercent.visibility = View.VISIBLE
        } else {
            // Plain let rather than ?.let, so the block also runs for a null currency. In that
            // case, and for a blank one, the app-wide price unit is used instead.
            viewBinding.tvUnit.text = uiModel?.currency.let {
                if (it.isNotNullOrEmptyOrBlank()) {
                    it
                } else {
                    ApplicationMemory.getInstance().priceUnit
                }
            }
            viewBinding.tvUnit.visibility = View.VISIBLE
            viewBinding.tvCouponPrice.text = uiModel?.couponPrice?.trimTrailingZeros()
            viewBinding.tvCouponPercent.visibility = View.GONE
        }

        // The default icon serves both as the placeholder while loading and as the image when
        // loading fails, including when the logo is null.
        viewBinding.ivRestaurantLogo.loadThumbnail(
            uiModel?.restaurantLogo,
            placeHolder = CoreR.drawable.common_icon_default,
            error = CoreR.drawable.common_icon_default
        )

        viewBinding.tvDiscountRules.text = uiModel?.couponRules
        viewBinding.tvRestaurantName.text = uiModel?.restaurantName
    }

    override fun onExchangeCouponSuccess(couponId: String?, typeName: String?) {
        // Posted with the same request key and bundle keys that displayPointExchangeCouponDialog
        // listens for. The dialog is dismissed only after the result is posted.
        this.parentFragmentManager.setFragmentResult(
            "PointExchangeCouponRequest",
            bundleOf(
                "coupon_id" to couponId,
                "type_nmame" to typeName
            )
        )
        dismissAllowingStateLoss()
    }
}
