/*
 * Binds package models into rows that show a coupon's description, face value, quantity and rule,
 * a sale price, and an optional struck-through original price. On each bind the row shows either a
 * break-even label or a discount summary, and the label takes priority. When it is not yet known
 * whether a text fits, the code waits for the first pre-draw pass, checks whether the last layout
 * line is ellipsized, and stores the answer on the model so later binds skip the measurement. One
 * selected position, set from outside, drives the triangle arrow and getSelectedPackagesModel,
 * while the multiple-choice icon follows each model's own isSelected flag.
 */
package com.ca.jalvabex.coupon.view.adapter

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.coupon.R
import ca.jalvabex.android.coupon.databinding.OrderCreateDeityPackItemLayoutBinding
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.domain.restaurant.ktx.getEstimatePrice
import com.ca.jalvabex.customer.app.p_coupon.deitypack.model.PackagesModel
import com.chad.library.adapter4.BaseQuickAdapter
import com.jalvabex.ca.dapter.holder.FTQuickViewHolderCompat

/**
 * Only a value of true shows the selection arrow; null and false both hide it with GONE.
 */
class OrderDeityPackAdapter(val isShowSelectedArrow: Boolean? = null) :
    BaseQuickAdapter<PackagesModel, OrderDeityPackAdapter.ViewHolder>() {
    companion object {
        const val KEY_DEITY_PACK_SELECTED = "KEY_DEITY_PACK_SELECTED"
    }

    /**
     * -1 means nothing is selected, so getSelectedPackagesModel returns null until a valid index
     * is stored.
     */
    private var lastSelectedPosition = -1

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // attachToParent is false because the RecyclerView attaches the row itself.
        val viewBinding = OrderCreateDeityPackItemLayoutBinding.inflate(
            parent.context.getInflater(), parent, false
        )
        return ViewHolder(viewBinding)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        item: PackagesModel?
    ) {
        // A null item binds nothing, so a recycled row keeps the content from its previous bind.
        item?.apply {
            holder.viewBinding.tvCouponExplain.text = desc
            // The face value is formatted with the package's own currency, not the global price
            // unit used for the sale price below.
            holder.viewBinding.tvCouponPrice.text = item.currency.getEstimatePrice(item.fixed, 14, 24)
            holder.viewBinding.tvCouponNumber.text = item.getQuantityNumber(context)
            holder.viewBinding.tvCouponRule.text = rule
            holder.viewBinding.tvOrderDeityPackPrice.text =
                ApplicationMemory.getInstance().getPriceUnit().getEstimatePrice(price, 12, 18)
            // A blank dash price hides the view with GONE, so it takes no space in the row.
            if (dashPrice.isNotNullOrEmptyOrBlank()) {
                holder.viewBinding.tvOrderDeityPackDashPrice.visibility = View.VISIBLE
                holder.viewBinding.tvOrderDeityPackDashPrice.text =
                    ApplicationMemory.getInstance().getPriceUnit() + dashPrice
                // OR-ing in the strike-through flag keeps the paint's existing flags, such as
                // anti-aliasing.
                holder.viewBinding.tvOrderDeityPackDashPrice.paint?.flags =
                    holder.viewBinding.tvOrderDeityPackDashPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                holder.viewBinding.tvOrderDeityPackDashPrice.visibility = View.GONE
            }
            //处理打标label显示
            initBreakEvenLabelView(holder, this)
            // The multiple-choice icon reflects isSelected, which is separate from
            // lastSelectedPosition.
            holder.viewBinding.ivOrderDeityPackMultipleChoice.isSelected = isSelected
            holder.viewBinding.ivCouponTriangle.apply {
                if (isShowSelectedArrow == true) {
                    // INVISIBLE keeps the arrow's space, so selected and unselected rows keep the
                    // same layout.
                    visibility = if (position == lastSelectedPosition) {
                        View.VISIBLE
                    } else {
                        View.INVISIBLE
                    }
                } else {
                    visibility = View.GONE
                }
            }
        }
    }

    /**
     * label 优先级高于折扣
     */
    private fun initBreakEvenLabelView(holder: ViewHolder, packagesModel: PackagesModel) {
        // The label can show only when breakEvenLabel is non-blank and the cached language is
        // Chinese; in every other case it is hidden and the discount summary path runs.
        val cachedChineseLanguage = InternationalLanguageManager.getInstance()
            .isCachedChineseLanguage(holder.itemView.context)
        if (packagesModel.breakEvenLabel.isNotNullOrEmptyOrBlank() && cachedChineseLanguage) {
            with(holder.viewBinding.tvOrderDeityBreakEvenLabel) {
                text = packagesModel.breakEvenLabel
                // The model's tri-state flag caches the fit check: null means not measured yet,
                // true shows the label and hides the discount, and false hides the label and falls
                // back to the discount.
                when (packagesModel.isShowBreakEvenLabel) {
                    null -> {
                        // The text is measured in a pre-draw callback because its layout exists
                        // only after the view has been laid out.
                        viewTreeObserver.addOnPreDrawListener(object :
                            ViewTreeObserver.OnPreDrawListener {
                            override fun onPreDraw(): Boolean {
                                // The listener removes itself first, so the check runs once per
                                // bind instead of on every frame.
                                holder.viewBinding.tvOrderDeityBreakEvenLabel.viewTreeObserver.removeOnPreDrawListener(
                                    this
                                )
                                // Only the last line is checked. For example, if 4 characters are
                                // cut on the last line, the count is 4, so the label is hidden and
                                // false is cached. A missing layout yields 0 and counts as
                                // fitting.
                                val ellipsisCount =
                                    holder.viewBinding.tvOrderDeityBreakEvenLabel.layout?.getEllipsisCount(
                                        (holder.viewBinding.tvOrderDeityBreakEvenLabel.layout?.lineCount ?: 0) - 1
                                    ) ?: 0
                                if (ellipsisCount > 0) {
                                    //不显示
                                    packagesModel.isShowBreakEvenLabel = false
                                    holder.viewBinding.tvOrderDeityBreakEvenLabel.visibility =
                                        View.GONE
                                    initDiscountView(holder, packagesModel)
                                } else {
                                    //显示
                                    packagesModel.isShowBreakEvenLabel = true
                                    holder.viewBinding.tvOrderDeityBreakEvenLabel.visibility =
                                        View.VISIBLE
                                    holder.viewBinding.tvOrderDeityPackDiscount.visibility =
                                        View.GONE
                                }
                                // Returning false cancels this draw pass, so the frame is drawn
                                // again with the visibility just set.
                                return false
                            }
                        })
                    }
                    // A cached true skips measuring and shows the label in place of the discount.
                    true -> {
                        holder.viewBinding.tvOrderDeityBreakEvenLabel.visibility = View.VISIBLE
                        holder.viewBinding.tvOrderDeityPackDiscount.visibility = View.GONE
                    }
                    else -> {
                        // A cached false lets the discount summary take the slot.
                        holder.viewBinding.tvOrderDeityBreakEvenLabel.visibility = View.GONE
                        initDiscountView(holder, packagesModel)
                    }
                }
            }
        } else {
            holder.viewBinding.tvOrderDeityBreakEvenLabel.visibility = View.GONE
            initDiscountView(holder, packagesModel)
        }
    }

    private fun initDiscountView(holder: ViewHolder, packagesModel: PackagesModel) {
        // Uses the same measure-once-and-cache scheme as the label, with the result stored in
        // isShowDiscountSummary; a blank summary is simply hidden.
        with(holder.viewBinding.tvOrderDeityPackDiscount) {
            if (packagesModel.discountSummary.isNotNullOrEmptyOrBlank()) {
                text = packagesModel.discountSummary
                when (packagesModel.isShowDiscountSummary) {
                    null -> {
                        //未知是否显示,需要根据行数进行判定是否展示
                        viewTreeObserver.addOnPreDrawListener(object :
                            ViewTreeObserver.OnPreDrawListener {
                            override fun onPreDraw(): Boolean {
                                // The listener removes itself so the measurement is not repeated
                                // every frame.
                                viewTreeObserver.removeOnPreDrawListener(this)
                                // A layout that is not ready, or a last line with no ellipsis,
                                // counts as fitting, so the summary is shown.
                                val ellipsisCount =
                                    layout?.getEllipsisCount((layout?.lineCount ?: 0) - 1) ?: 0
                                if (ellipsisCount > 0) {
                                    //不显示
                                    packagesModel.isShowDiscountSummary = false
                                    visibility = View.GONE
                                } else {
                                    //显示
                                    packagesModel.isShowDiscountSummary = true
                                    visibility = View.VISIBLE
                                }
                                // Cancels the current draw so the new visibility appears in the
                                // next pass.
                                return false
                            }
                        })
                    }
                    true -> {
                        visibility = View.VISIBLE
                    }
                    else -> {
                        visibility = View.GONE
                    }
                }
                // The style is set on every bind for both language branches, because a recycled
                // holder may carry the other branch's padding, colors and background.
                if (InternationalLanguageManager.getInstance().isCachedChineseLanguage(holder.itemView.context)) {
                    setPadding(0, 0, 0, 0)
                    setTextColor(
                        ContextCompat.getColor(holder.itemView.context,R.color.common_color_8F9494)
                    )
                    // The textSize setter takes scaled pixels.
                    textSize = 11f
                    background = shapeDrawable {
                        color = ContextCompat.getColor(
                            holder.itemView.context, R.color.common_color_FFEEEB
                        )
                        shape = GradientDrawable.RECTANGLE
                        cornerRadius = dp2px(4f)
                    }
                } else {
                    // The gradient variant adds 3dp horizontal padding so the white text does not
                    // touch the rounded edges.
                    setPadding(dp2px(3), 0, dp2px(3), 0)
                    setTextColor(
                        ContextCompat.getColor(holder.itemView.context, R.color.common_color_FFFFFF)
                    )
                    textSize = 10f
                    background = shapeDrawable {
                        gradientType = GradientDrawable.LINEAR_GRADIENT
                        colors = intArrayOf(
                            ContextCompat.getColor(BaseApplication.getApplication(), R.color.common_color_FE713D),
                            ContextCompat.getColor(BaseApplication.getApplication(), R.color.common_color_FF3648)
                        )
                        orientation = GradientDrawable.Orientation.TOP_BOTTOM
                        shape = GradientDrawable.RECTANGLE
                        cornerRadius = dp2px(4f)
                    }
                }
            } else {
                visibility = View.GONE
            }
        }
    }


    /**
     * Only stores the index without notifying the adapter, so arrows change when the rows are next
     * bound.
     */
    fun updateLastSelectedPosition(lastSelectedPosition: Int) {
        this.lastSelectedPosition = lastSelectedPosition
    }

    /**
     * getOrNull returns null for -1 or for an index past the end, for example after the list
     * shrinks.
     */
    fun getSelectedPackagesModel(): PackagesModel? {
        return items.getOrNull(lastSelectedPosition)
    }

    inner class ViewHolder(viewBinding: OrderCreateDeityPackItemLayoutBinding) :
        FTQuickViewHolderCompat<OrderCreateDeityPackItemLayoutBinding>(viewBinding) {

        /**
         * These backgrounds do not depend on the item, so they are built once per holder instead
         * of on every bind.
         */
        init {
            viewBinding.llDeityPackInfo.background = shapeDrawable {
                setStroke(
                    dp2px(2),
                    ContextCompat.getColor(BaseApplication.getApplication(), R.color.common_color_FFEEEB)
                )
                cornerRadius = dp2px(12f)
            }
            viewBinding.tvCouponExplain.background = shapeDrawable {
                color =
                    ContextCompat.getColor(BaseApplication.getApplication(), R.color.common_color_FFEEEB)
                // cornerRadii holds x/y pairs for top-left, top-right, bottom-right and
                // bottom-left, so setting indices 4 to 7 rounds only the two bottom corners by
                // 6dp.
                cornerRadii = FloatArray(8).apply {
                    this[4] = dp2px(6f)
                    this[5] = dp2px(6f)
                    this[6] = dp2px(6f)
                    this[7] = dp2px(6f)
                }
            }
            // Uses the same orange-to-red vertical gradient as the non-Chinese discount summary.
            viewBinding.tvOrderDeityBreakEvenLabel.background = shapeDrawable {
                gradientType = GradientDrawable.LINEAR_GRADIENT
                colors = intArrayOf(
                    ContextCompat.getColor(BaseApplication.getApplication(), R.color.common_color_FE713D),
                    ContextCompat.getColor(BaseApplication.getApplication(), R.color.common_color_FF3648)
                )
                orientation = GradientDrawable.Orientation.TOP_BOTTOM
                shape = GradientDrawable.RECTANGLE
                cornerRadius = dp2px(4f)
            }
        }
    }
}
