/*
 * A centered popup that asks whether an order was received, showing the restaurant photo, name,
 * title, content and two option views. The selection lives in the isSelected state of the two
 * option views. getSelectResult maps that state to true, false or null, and enableButton switches
 * the confirm button to match. Confirming with a selection calls block with the order number and
 * the result, then dismisses. showDialog wraps this view in an XPopup that is destroyed on
 * dismiss, and onCreate fills the views after the superclass has set them up.
 */
package com.ca.jalvabex.android.orderservice.view.dialogs

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderDialogUserConfirmOrderReceiveLayoutBinding
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.android.orderservice.view.widget.UserConfirmViewModel
import com.ca.jalvabex.model.order.service.OrderUserConfirmReceiveBean

import jalvabex.common.android.prompt.xpopup.KTXSupportCenterPopView

import com.lxj.xpopup.XPopup

/**
 * dialogInfo and block may both be null. With no dialogInfo, the option views get neither data nor
 * click listeners.
 */
class UserConfirmOrderReceiveDialog(context: Context, private val dialogInfo: OrderUserConfirmReceiveBean?, val block: ((String?, Boolean?) -> Unit)?) :
    KTXSupportCenterPopView<OrderDialogUserConfirmOrderReceiveLayoutBinding>(context) {

    /**
     * Caps the popup width at 312dp, converted to pixels.
     */
    override fun getMaxWidth(): Int {
        return dp2px(312)
    }
    /**
     * Built once, on first access from initView.
     */
    val bgDrawable: GradientDrawable by lazy {
        shapeDrawable {
            color = ContextCompat.getColor(context, R.color.common_color_FFFFFF)
            cornerRadius = dp2px(12f).toFloat()
        }
    }

    override fun onCreate() {
        super.onCreate()

        initView()
    }

    private fun initView() {
        viewBinding.run binding@{
            llDialog.background = bgDrawable
            dialogInfo?.let {
                ivPhoto.load(it.picUrl)
                tvRestaurantName.text = it.restaurantName
                tvTitle.text = it.title
                tvContent.text = it.content
                viewUserReceive.run {
                    updateViewWithData(UserConfirmViewModel(R.drawable.after_sale_judge_info_smile_icon, it.leftButton))
                    setUserConfirmViewClickListener(UserConfirmReceiveClickListener(this@binding, this@UserConfirmOrderReceiveDialog))
                }
                viewUserUnReceive.run {
                    updateViewWithData(UserConfirmViewModel(R.drawable.after_sale_judge_info_unhappy_icon, it.rightButton))
                    setUserConfirmViewClickListener(UserConfirmUnReceiveClickListener(this@binding, this@UserConfirmOrderReceiveDialog))
                }
            }
            // Tapping with neither option selected does nothing. With a selection, block gets the
            // order number (null if dialogInfo is null) and true for received or false for not
            // received.
            tvSure.onNoDoubleClickListener {
                getSelectResult()?.let {
                    block?.invoke(dialogInfo?.orderSn, getSelectResult())
                    dismiss()
                }
            }
        }
    }

    /**
     * Enables confirm only while one of the two options is selected.
     */
    internal fun enableButton() {
        if (getSelectResult() != null) {
            viewBinding.tvSure.isEnabled = true
        } else {
            viewBinding.tvSure.isEnabled = false
        }
    }

    /**
     * The receive option is checked first, so if both were selected the result would be true.
     */
    private fun getSelectResult(): Boolean? {
        return if (viewBinding.viewUserReceive.isSelected) {
            true
        } else if (viewBinding.viewUserUnReceive.isSelected) {
            false
        } else {
            null
        }
    }

    /**
     * Builds a new XPopup wrapper on each call. Because of isDestroyOnDismiss, this popup is torn
     * down once dismissed.
     */
    fun showDialog() {
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .asCustom(this)
            .show()
    }

    /**
     * The root view is passed for layout parameters only; attaching the inflated layout is left to
     * the popup base class.
     */
    override fun createViewBinding(rootView: ViewGroup): OrderDialogUserConfirmOrderReceiveLayoutBinding {
        return OrderDialogUserConfirmOrderReceiveLayoutBinding.inflate(context.getInflater(), rootView, false)
    }
}
