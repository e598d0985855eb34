/*
 * Shows a voucher-package purchase prompt card with two looks, chosen by the isBuy flag of the
 * bound view model. initData hides the card when there is no data. Otherwise it sets the card
 * background, then the title strip, then the price breakdown through updateOrderPriceInfo, then
 * the action button. The four drawables below are built once per view and reused on every bind. A
 * button click reads the currently bound data through getViewData and calls either
 * buyVoucherPackage or notBuyVoucherPackage on the listener. Clicks do nothing until a listener is
 * set.
 */
package com.ca.jalvabex.android.orders.create.view.widgets

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderCreateVoucherBuyPromptViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.OnVoucherPackageBuyPromptDialogClickListener
import com.ca.jalvabex.domain.restaurant.ktx.getEstimatePrice
import com.ca.jalvabex.model.order.create.PreOrderVoucherPackageBuyPromptEntity

class OrderCreateVoucherBuyPromptView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<OrderCreateVoucherBuyPromptViewLayoutBinding, OrderCreateVoucherBuyPromptViewModel>(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * 点击事件监听器
     */
    private var listener: OnVoucherPackageBuyPromptDialogClickListener? = null

    /**
     * Title-strip background for the non-buy state. The GradientDrawable cornerRadii array holds
     * x/y pairs in the order top-left, top-right, bottom-right, bottom-left. The first four values
     * therefore round only the two top corners to 24dp and leave the bottom corners square.
     */
    private val defaultTitleBg = shapeDrawable {
        shape = GradientDrawable.RECTANGLE
        color = ContextCompat.getColor(context, R.color.common_color_FAFAFA)
        cornerRadii = floatArrayOf(
            dp2px(24f).toFloat(),
            dp2px(24f).toFloat(),
            dp2px(24f).toFloat(),
            dp2px(24f).toFloat(),
            0f, 0f, 0f,
            0f
        )
    }

    /**
     * Same top-only 24dp rounding as defaultTitleBg, but white, for the buy state.
     */
    private val titleBg = shapeDrawable {
        shape = GradientDrawable.RECTANGLE
        color = ContextCompat.getColor(context, R.color.common_color_FFFFFF)
        cornerRadii = floatArrayOf(
            dp2px(24f).toFloat(),
            dp2px(24f).toFloat(),
            dp2px(24f).toFloat(),
            dp2px(24f).toFloat(),
            0f, 0f, 0f,
            0f
        )
    }

    /**
     * Filled button background for the buy state, with 22dp rounded corners.
     */
    private val buyVoucherButtonBg = shapeDrawable {
        shape = GradientDrawable.RECTANGLE
        color = ContextCompat.getColor(context, R.color.common_color_13c2c2)
        cornerRadius = dp2px(22f).toFloat()
    }

    /**
     * Grey button background for the non-buy state, with a 1dp darker grey stroke.
     */
    private val defaultButtonBg = shapeDrawable {
        shape = GradientDrawable.RECTANGLE
        setStroke(dp2px(1), ContextCompat.getColor(context, R.color.common_color_DBDBDB))
        color = ContextCompat.getColor(context, R.color.common_color_E5E5E5)
        cornerRadius = dp2px(22f).toFloat()
    }

    /**
     * Passing null removes the listener, so later clicks reach nothing.
     */
    fun setOnVoucherPackageBuyPromptDialogClickListener(listener: OnVoucherPackageBuyPromptDialogClickListener?) {
        this.listener = listener
    }

    /**
     * Passes this view as the parent, so the inflated layout is attached directly to it.
     */
    override fun createViewBinding(): OrderCreateVoucherBuyPromptViewLayoutBinding {
        return OrderCreateVoucherBuyPromptViewLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        // Turning off clipping lets child views draw outside this layout's bounds and its padding
        // area.
        setClipChildren(false)
        setClipToPadding(false)

        // The click branch is chosen from the currently bound data, not from the data at setup
        // time.
        viewBinding.tvBuy.onNoDoubleClickListener {
            val buyData = getViewData()

            if (buyData != null) {
                // Only bound data with isBuy true leads to buyVoucherPackage.
                if (buyData.isBuy) {
                    listener?.buyVoucherPackage()
                    return@onNoDoubleClickListener
                }
            }
            // Also reached when no data is bound, so a click before binding still counts as not
            // buying.
            listener?.notBuyVoucherPackage()

        }
    }

    override fun initData(data: OrderCreateVoucherBuyPromptViewModel?) {
        data ?: run {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // The whole-card background rounds all four corners at 24dp and is recreated on each bind.
        background = shapeDrawable {
            shape = GradientDrawable.RECTANGLE
            color = ContextCompat.getColor(context, R.color.common_color_FFFFFF)
            cornerRadius = dp2px(24f).toFloat()
        }
        val isBuy = data.isBuy
        viewBinding.apply {
            clVoucherBuyTitle.background = if (isBuy) {
                titleBg
            } else {
                defaultTitleBg
            }

            tvVoucherBuyTitle.apply {
                text = if (isBuy) {
                    context.getString(R.string.order_create_voucher_package_prompt_buy_title)
                } else {
                    context.getString(R.string.order_create_voucher_package_prompt_title)
                }

                setTextColor(
                    if (isBuy) {
                        ContextCompat.getColor(context, R.color.common_color_1B1D1D)
                    } else {
                        ContextCompat.getColor(context, R.color.common_color_5C6060)
                    }
                )
            }

            // The price section is updated before the button, and both use the same isBuy flag.
            updateOrderPriceInfo(isBuy, data.orderVoucherInfo)

            tvBuy.apply {
                background = if (isBuy) {
                    buyVoucherButtonBg
                } else {
                    defaultButtonBg
                }

                text = if (isBuy) {
                    context.getString(R.string.order_create_voucher_package_prompt_btn_buy)
                } else {
                    context.getString(R.string.order_create_voucher_package_prompt_btn)
                }

                setTextColor(
                    if (isBuy) {
                        ContextCompat.getColor(context, R.color.common_color_FFFFFF)
                    } else {
                        ContextCompat.getColor(context, R.color.common_color_5C6060)
                    }
                )

            }
        } ?: run {
            visibility = View.GONE
            return
        }

    }

    private fun updateOrderPriceInfo(
        isBuy: Boolean,
        orderVoucherInfo: PreOrderVoucherPackageBuyPromptEntity?
    ) {
        // With no entity the price views keep whatever an earlier bind put in them. Only the title
        // and button are refreshed.
        orderVoucherInfo ?: return

        viewBinding.apply {
            // The fee breakdown row appears only in the buy state.
            clVoucherBuyFeeDesc.visibility = if (isBuy) {
                View.VISIBLE
            } else {
                View.GONE
            }
            voucherPackageView.updateViewWithData(orderVoucherInfo.voucherPackage)

            // When voucherPackage is null, the description text is set to null.
            tvVoucherPackageDesc.text = orderVoucherInfo.voucherPackage?.getOverlayExplain()
            tvVoucherOrderAmountValue.text = orderVoucherInfo.unitOriginPrice
            tvVoucherFeeValue.text = orderVoucherInfo.voucherPurchasePrice
            tvOrderDiscountValue.text = orderVoucherInfo.discountPrice
            tvTotalFeePrice.apply {
                setTextColor(
                    if (isBuy) {
                        ContextCompat.getColor(context, R.color.common_color_FE3810)
                    } else {
                        ContextCompat.getColor(context, R.color.common_color_5C6060)
                    }
                )

                // Shows the price with the voucher in the buy state and the original order price
                // otherwise. In both cases the value comes from getEstimatePrice, along with the
                // unit and the two fixed numbers.
                text = getEstimatePrice(
                    orderVoucherInfo.unit,
                    if (isBuy) {
                        orderVoucherInfo.orderPriceWithVoucher
                    } else {
                        orderVoucherInfo.orderOriginPrice
                    },
                    14,
                    20
                )
            }
            tvTotalDashPrice.apply {
                // INVISIBLE rather than GONE keeps the struck-through price's layout space, so the
                // total price does not move between the two states.
                visibility = if (isBuy) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }

                paint?.run {
                    // Adds strike-through to the paint's existing flags, keeping the rest of
                    // the flag set.
                    flags = flags or Paint.STRIKE_THRU_TEXT_FLAG //实现中划线效果
                }

                // The struck-through price is the same unitOriginPrice that is shown as the order
                // amount.
                text = orderVoucherInfo.unitOriginPrice
            }
        }
    }
}
