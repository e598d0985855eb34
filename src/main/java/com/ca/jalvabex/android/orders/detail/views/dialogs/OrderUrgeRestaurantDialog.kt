/*
 * Shows a bottom dialog about urging the restaurant, driven by one Parcelable
 * OrderUrgeRestaurantDialogModel stored in the arguments under "data". initView sets the content
 * text and shows a reminded badge when isReminded is true. Its call button dials the restaurant's
 * phone and then closes the dialog. No result goes back to the caller.
 */
package com.ca.jalvabex.android.orders.detail.views.dialogs

import android.view.LayoutInflater
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentManager
import ca.jalvabex.android.common.getScreenWidthPx
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderDetailUrgeRestaurantDialogLayoutBinding
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.jalvabex.utils.phone.CallPhoneUtil
import jalvabex.common.android.prompt.dialog.BaseBottomDialog

/**
 * 催促商家完成订单
 */
class OrderUrgeRestaurantDialog : BaseBottomDialog<OrderDetailUrgeRestaurantDialogLayoutBinding>() {

    override fun createViewBinding(inflater: LayoutInflater): OrderDetailUrgeRestaurantDialogLayoutBinding =
        OrderDetailUrgeRestaurantDialogLayoutBinding.inflate(inflater)

    override fun initView() {
        val args = this@OrderUrgeRestaurantDialog.requireArguments()
        // BundleCompat reads the typed Parcelable across API levels. If it is absent, initView
        // returns before any background, text or click listener is set.
        val dialogModel: OrderUrgeRestaurantDialogModel =
            BundleCompat.getParcelable(args, ARGS_DATA_KEY, OrderUrgeRestaurantDialogModel::class.java) ?: return

        viewBinding.root.setBackgroundResource(R.drawable.resources_common_dialog_bg_shape)
        //初始化图片宽高
        viewBinding.ivHeaderImage.apply {
            updateLayoutParams {
                // Same sizing as the dispatch dialog: full screen width, height 0.384 of it; for
                // example, 720 px wide gives 276 px tall.
                width = context.getScreenWidthPx
                height = (context.getScreenWidthPx * 0.384).toInt()
            }
        }

        //关闭
        viewBinding.ivUrgeClose.onNoDoubleClickListener {
            this@OrderUrgeRestaurantDialog.dismiss()
        }
        //我知道了
        viewBinding.tvIKnow.apply {
            background = shapeDrawable {
                setCornerRadius(8f.dp2px())
                setColor(this@apply.context.getCompatColor(R.color.common_color_F4F4F4))
            }

            onNoDoubleClickListener {
                this@OrderUrgeRestaurantDialog.dismiss()
            }
        }
        //联系商家
        viewBinding.tvCallPhone.apply {
            background = shapeDrawable {
                setCornerRadius(8f.dp2px())
                setColor(this@apply.context.getCompatColor(R.color.common_color_13C2C2))
            }
            onNoDoubleClickListener {
                // With a blank phone number nothing is dialed, but the dialog still closes.
                if (dialogModel.phone.isNotNullOrEmptyOrBlank()) {//联系商家
                    CallPhoneUtil.dialPhone(this.context, dialogModel.phone)
                }
                this@OrderUrgeRestaurantDialog.dismiss()
            }
        }

        viewBinding.apply {
            //弹窗内容
            tvUrgeContent.text = dialogModel.content

            // The icon and the label share the isReminded flag, so they always appear or hide
            // together.
            ivUrgedRemind.isVisible = dialogModel.isReminded//是否显示已提醒过商家的标识
            tvUrgedRemind.isVisible = dialogModel.isReminded
            //提醒过商家标签的背景
            if (tvUrgedRemind.isVisible) {
                tvUrgedRemind.background = shapeDrawable {
                    setCornerRadius(18f.dp2px())
                    setColor(tvUrgedRemind.context.getCompatColor(R.color.common_color_FE6748))
                }
            }
        }
    }

    companion object {
        /** 传参key */
        private const val ARGS_DATA_KEY = "data"

        /**
         * 展示弹窗
         */
        @JvmStatic
        fun showDialog(manager: FragmentManager, dialogModel: OrderUrgeRestaurantDialogModel) {
            // Showing after state is saved would throw, so the call returns without showing
            // anything.
            if (manager.isDestroyed || manager.isStateSaved) {
                return
            }
            OrderUrgeRestaurantDialog().apply {
                // The model is stored as a Parcelable, so it is kept with the fragment's saved
                // arguments when the dialog is recreated.
                arguments = bundleOf(
                    ARGS_DATA_KEY to dialogModel
                )
            }.show(manager, "OrderUrgeRestaurantDialog")
        }
    }

}
