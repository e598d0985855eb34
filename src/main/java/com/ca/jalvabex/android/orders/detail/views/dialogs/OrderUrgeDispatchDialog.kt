/*
 * Shows a bottom dialog about a dispatch delay and reports an "add tip" tap back to the caller
 * through fragment results. showDialog packs the texts, order number and additional type into the
 * arguments, and initView reads them back to fill the views and wire the buttons. The tap result
 * is posted on the manager that showed the dialog, under the RESULT key. So
 * setOnAdditionalTipsClickListener must be called on that same manager to receive it.
 * dismissRestoredDialogs clears any pending result and closes instances the manager restored.
 */
package com.ca.jalvabex.android.orders.detail.views.dialogs

import android.view.LayoutInflater
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.common.getScreenWidthPx
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderDetailUrgeDispatchDialogLayoutBinding
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import jalvabex.common.android.prompt.dialog.BaseBottomDialog

/**
 * 催促配送弹窗
 */
class OrderUrgeDispatchDialog : BaseBottomDialog<OrderDetailUrgeDispatchDialogLayoutBinding>() {

    override fun createViewBinding(inflater: LayoutInflater): OrderDetailUrgeDispatchDialogLayoutBinding =
        OrderDetailUrgeDispatchDialogLayoutBinding.inflate(inflater)

    override fun initView() {
        // requireArguments throws IllegalStateException when the dialog was created without the
        // bundle that showDialog sets.
        val args = this@OrderUrgeDispatchDialog.requireArguments()
        val additionalType: String? = args.getString(ARGS_ADDITIONAL_TIPS_TYPE)

        viewBinding.root.setBackgroundResource(R.drawable.resources_common_dialog_bg_shape)
        //初始化图片宽高
        viewBinding.ivHeaderImage.apply {
            updateLayoutParams {
                // The header spans the full screen width, and its height is 0.384 of that width;
                // for example, 1080 px wide gives (1080 * 0.384).toInt() = 414 px tall.
                width = context.getScreenWidthPx
                height = (context.getScreenWidthPx * 0.384).toInt()
            }
        }

        //关闭
        viewBinding.ivUrgeClose.onNoDoubleClickListener {
            this@OrderUrgeDispatchDialog.dismiss()
        }
        //我知道了
        viewBinding.tvIKnow.apply {
            background = shapeDrawable {
                setCornerRadius(8f.dp2px())
                setColor(this@apply.context.getCompatColor(R.color.common_color_F4F4F4))
            }

            onNoDoubleClickListener {
                this@OrderUrgeDispatchDialog.dismiss()
            }
        }
        //添加小费
        viewBinding.tvAddTip.apply {
            background = shapeDrawable {
                setCornerRadius(8f.dp2px())
                setColor(this@apply.context.getCompatColor(R.color.common_color_13C2C2))
            }
            onNoDoubleClickListener {
                //防止连续快速点击
                if (!args.getBoolean("action_sent")) {
                    //是否已经点击过按钮
                    args.putBoolean("action_sent", true)

                    // With a null or blank type, the dialog only closes and the registered
                    // listener is never called.
                    if (additionalType.isNotNullOrEmptyOrBlank()) {
                        // parentFragmentManager is the manager passed to show(), so the result
                        // reaches a listener registered on it with RESULT. It is delivered once
                        // that listener's owner is at least STARTED.
                        this@OrderUrgeDispatchDialog.parentFragmentManager.setFragmentResult(
                            RESULT,
                            bundleOf("orderSn" to args.getString(ARGS_ORDER_SN), "additionalType" to additionalType)
                        )
                    }

                    this@OrderUrgeDispatchDialog.dismiss()
                }
            }
        }

        viewBinding.apply {
            // A missing argument yields null here, which leaves the TextView empty.
            tvAddTip.text = args.getString(ARGS_BTN_TEXT)
            tvUrgeContent.text = args.getString(ARGS_CONTENT)
            tvStatusTitle.text = args.getString(ARGS_STATUS_TITLE)
            tvStatusDesc.text = args.getString(ARGS_STATUS_DESC)
        }
    }

    companion object {

        //结果标记
        private const val RESULT = "OrderUrgeDispatchDialog.additionalTips"

        //订单号
        private const val ARGS_ORDER_SN = "orderSn"
        //状态标题
        private const val ARGS_STATUS_TITLE = "statusTitle"
        //状态描述
        private const val ARGS_STATUS_DESC = "statusDesc"
        //内容文字
        private const val ARGS_CONTENT = "content"
        //添加小费按钮文字
        private const val ARGS_BTN_TEXT = "btnText"
        //加价类型
        private const val ARGS_ADDITIONAL_TIPS_TYPE = "additionalType"

        /**
         * 展示弹窗
         *
         * @param manager 用于展示弹窗的FragmentManager
         * @param orderSn 订单号
         * @param statusTitle 状态标题
         * @param statusDesc 状态描述
         * @param content 内容文字
         * @param btnText 按钮文字
         * @param additionalType 加价类型（为空时点击按钮不回传结果）
         */
        @JvmStatic
        fun showDialog(
            manager: FragmentManager,
            orderSn: String,
            statusTitle: String?,
            statusDesc: String?,
            content: String?,
            btnText: String?,
            additionalType: String?
        ) {
            // Committing a show after state is saved would throw, so in that case the dialog is
            // silently not shown.
            if (manager.isDestroyed || manager.isStateSaved) {
                return
            }
            OrderUrgeDispatchDialog().apply {
                arguments = bundleOf(
                    ARGS_ORDER_SN to orderSn,
                    ARGS_STATUS_TITLE to statusTitle,
                    ARGS_STATUS_DESC to statusDesc,
                    ARGS_CONTENT to content,
                    ARGS_BTN_TEXT to btnText,
                    ARGS_ADDITIONAL_TIPS_TYPE to additionalType
                )
            }.show(manager, "OrderUrgeDispatchDialog")
        }

        /**
         * 设置添加小费点击事件
         */
        @JvmStatic
        fun setOnAdditionalTipsClickListener(
            manager: FragmentManager,
            owner: LifecycleOwner,
            listener: OnAdditionalTipsClickListener
        ) {
            // The keys read here are the same "orderSn" and "additionalType" strings written at
            // the result call above; missing values become "". A second registration for RESULT on
            // the same manager replaces the earlier listener.
            manager.setFragmentResultListener(RESULT, owner) { _, result ->
                listener.onAdditionalTips(result.getString(ARGS_ORDER_SN) ?: "", result.getString(ARGS_ADDITIONAL_TIPS_TYPE) ?: "")
            }
        }

        /**
         * 防止弹窗重复呈现
         */
        @JvmStatic
        fun dismissRestoredDialogs(manager: FragmentManager) {
            // Clearing first stops a stale result from being delivered to a listener registered
            // afterwards. Restored dialogs are then closed with dismissAllowingStateLoss, which
            // does not throw after state is saved.
            manager.clearFragmentResult(RESULT)
            manager.fragments.filterIsInstance<OrderUrgeDispatchDialog>().forEach {
                it.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Declared as a fun interface so Kotlin callers can pass a lambda for onAdditionalTips.
     */
    fun interface OnAdditionalTipsClickListener {
        fun onAdditionalTips(orderSn: String, additionalType: String)
    }
}
