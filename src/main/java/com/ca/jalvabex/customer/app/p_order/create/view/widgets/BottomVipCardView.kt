/*
 * Shows a bottom strip on the order page that offers a VIP membership. initData decides whether
 * the strip is shown and mirrors the current selection. Tapping while unselected reports a
 * selection to the listener, together with the config id, prime type and coupon package id.
 * Tapping while selected opens a confirmation dialog, and an unselection is reported only if that
 * dialog returns a confirming result. The close button hides the strip for as long as this view
 * lives.
 */
package com.ca.jalvabex.customer.app.p_order.create.view.widgets

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_order.create.view.cards.interfaces.OnBottomVipCardViewClickListener
import com.ca.jalvabex.customer.app.p_vip.order.view.OrderVipConfirmDialogFragment
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.OrderCreateBottomVipCardLayoutBinding

import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.verticalPadding

class BottomVipCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<OrderCreateBottomVipCardLayoutBinding, BottomVipCardModule>(context, attrs, defStyleAttr) {

    /**
     * Once set by the close button, this flag keeps the strip hidden through every later initData
     * call.
     */
    private var isClosed:Boolean = false
    private var mBottomVipCardViewClickListener: OnBottomVipCardViewClickListener? = null
    fun setOnBottomVipCardViewClickListener(listener: OnBottomVipCardViewClickListener) {
        mBottomVipCardViewClickListener = listener
    }



    /**
     * The binding inflates directly into this layout.
     */
    override fun createViewBinding() = OrderCreateBottomVipCardLayoutBinding.inflate(getInflater(context), this)

    override fun initViews() {

        verticalPadding = 8.dp2px()
        horizontalPadding = 12.dp2px()

        background = shapeDrawable {
            setColor(ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_ECFDFD))
        }
        onNoDoubleClickListener {
            // Taps before any data has been bound do nothing.
            if (viewData == null) {
                return@onNoDoubleClickListener
            }

            //当前已经选中
            if ((viewBinding.ivBottomVipSelector).isSelected) {
                //需要对打开的dialog做处理
                displayUnSelectedPromptDialog()
            } else {
                // A missing prime type is sent as "-1".
                mBottomVipCardViewClickListener?.onVipCardChangeSelected(
                    true,
                    viewData?.selectedPrimeConfigId,
                    viewData?.selectedPrimeType ?: "-1",
                    viewData?.primeCouponPackageId
                )


            }
        }

        viewBinding.ivBottomVipClose.onNoDoubleClickListener {
            isClosed = true
            visibility = View.GONE
        }
    }


    override fun initData(data: BottomVipCardModule?) {

        // The strip is hidden when the model is null, the user closed it, isShowBuyPrimeCard is
        // anything but true (including null), or the discount tip is blank.
        if (data == null || isClosed || data.isShowBuyPrimeCard != true || !data.vipCardDiscountTip.isNotNullOrEmptyOrBlank()) {
            this.visibility = View.GONE
        } else {

            this.visibility = View.VISIBLE
            // A null isSelectedVip shows as unselected.
            viewBinding.ivBottomVipSelector.isSelected = data.isSelectedVip == true
            viewBinding.tvBottomVipMessage.text = data.vipCardDiscountTip.getFTHtmlFormatValue()


            // A blank renewal description hides the subtitle instead of leaving old text visible.
            if (!data.renewalDescription.isNotNullOrEmptyOrBlank()) {
                viewBinding.tvBottomVipMessageSub.visibility = View.GONE
            } else {
                viewBinding.tvBottomVipMessageSub.text = data.renewalDescription
                viewBinding.tvBottomVipMessageSub.visibility = View.VISIBLE
            }
        }
    }


    /**
     * 当把选择器从选中状态转为未选中时，进需要再一次确认
     */
    private fun displayUnSelectedPromptDialog() {
        // If the context is not a FragmentActivity, the method returns and no dialog is shown.
        val mActivity = if (context is FragmentActivity) {
            context as FragmentActivity
        } else {
            return
        }

        val supportFragmentManager = mActivity.supportFragmentManager

        // The result listener is registered only when there is a lifecycle owner. Results are then
        // delivered while that owner is started, and registering again under the same key replaces
        // the previous listener.
        val lifecycle: LifecycleOwner? = this.lifecycleOwner

        //询问dialog的回调
        lifecycle?.let {
            supportFragmentManager.setFragmentResultListener("cancel_vip_request", it) { requestKey: String, result: Bundle ->
                if (requestKey == "cancel_vip_request" && result.containsKey("cancel_vip_state")
                    && result.getBoolean("cancel_vip_state", false)
                ) {
                    // The callback reports whether a coupon package purchase is needed; a null
                    // value counts as false.
                    mBottomVipCardViewClickListener?.onVipCardUnSelected(viewData?.isNeedPurchaseCouponPackage == true)
                }
            }
        }

        // The dialog is shown even when no result listener could be registered, in which case its
        // answer is not acted on.
        OrderVipConfirmDialogFragment.showDialog(supportFragmentManager)
    }

}
