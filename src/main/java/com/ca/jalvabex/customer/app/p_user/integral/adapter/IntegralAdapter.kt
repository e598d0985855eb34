/*
 * Shows a RecyclerView list of restaurant integral cards, each a MotionLayout that folds and
 * unfolds, with at most one card kept open through the beans' isSelected flags. Data enters
 * through setNewData or addData, each causing a full rebind. onCreateViewHolder builds a Holder
 * whose bind method paints gradients, text and the image from the bean and restores the fold
 * state. A tap on a card toggles it, rewrites isSelected across the list, and posts the COLLAPSE
 * payload to every other row, which the payload bind overload turns into a collapse animation
 * instead of a full rebind.
 */
package com.ca.jalvabex.customer.app.p_user.integral.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ui.image.getDefaultGoodsImageRequestOptions
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_user.integral.widgets.IntegralExplanationViewListener
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.ItemIntegralBinding
import com.ca.jalvabex.model.user.IntegralListBean

/**
 * @description：积分adapter
 */

class IntegralAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Beans are held by reference, so the isSelected changes made on tap are visible to whoever
     * supplied them.
     */
    private val integralList: MutableList<IntegralListBean> = mutableListOf()

    /**
     * Replaces the whole content; an empty list clears all cards.
     */
    fun setNewData(dataList: List<IntegralListBean>) {
        integralList.clear()
        integralList.addAll(dataList)
        notifyDataSetChanged()
    }

    /**
     * Appends after the existing rows but still refreshes every row, so open cards are re-bound
     * from their isSelected flags.
     */
    fun addData(dataList: List<IntegralListBean>) {
        integralList.addAll(dataList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): Holder {

        val inflate =
            ItemIntegralBinding.inflate(parent.context.getInflater(), parent, false)
        return Holder(parent.context, inflate)
    }


    /**
     * Every view holder comes from onCreateViewHolder as a Holder, so binding is handed to the
     * holder's own method.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Holder) {
            (holder as Holder).onBindViewHolder(position)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        // An empty payload list means a full bind; the base class routes it to the two-argument
        // overload above.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Any payload, including COLLAPSE, just animates the row closed and leaves the rest of
            // its views as they were bound.
            holder.itemView.findViewById<MotionLayout>(R.id.item_integral_motion)
                .transitionToStart()
        }

    }

    /**
     * Stays null until setOnItemClickListener is called; until then, taps on the skip view do
     * nothing.
     */
    private var itemClick: ((bean: IntegralListBean, position: Int) -> Unit)? = null

    fun setOnItemClickListener(itemClick: (bean: IntegralListBean, position: Int) -> Unit) {
        this.itemClick = itemClick
    }

    override fun getItemCount(): Int = integralList.size

    inner class Holder(
        val context: Context,
        val viewBinding: ItemIntegralBinding
    ) :
        RecyclerView.ViewHolder(viewBinding.root) {
        fun onBindViewHolder(position: Int) {
            // An out-of-range position leaves the holder showing whatever it was last bound with.
            if (position >= integralList.size) {
                return
            }
            val bean = integralList[position]
            //背景色
            viewBinding.itemIntegralMotion.background = shapeDrawable {
                cornerRadius = dp2px(12f)
                colors = getColorIntArray(context, bean.bgSchema)
            }.apply {
                // Set after building so the two schema colors run from the left edge to the right.
                orientation = GradientDrawable.Orientation.LEFT_RIGHT
            }

            //title
            viewBinding.integralRestaurantName.text = bean.restaurantName
            //图片
            viewBinding.integralRestaurantPhoto.loadThumbnail(bean.restaurantIcon,
                options = getDefaultGoodsImageRequestOptions())
            //折叠展开
            if (bean.isSelected) {
                // Jumps straight to the end state without animating, so recycled views show the
                // fold state stored in the bean.
                viewBinding.itemIntegralMotion.progress = 1f
            } else {
                viewBinding.itemIntegralMotion.progress = 0f
            }
            //跳转商家
            viewBinding.vIntegralSkip.onNoDoubleClickListener {
                // Reports the bean and position captured at bind time.
                itemClick?.invoke(bean, position)
            }
            //积分amount
            viewBinding.integralScore.text = bean.scoreAmountText
            //积分更新
            viewBinding.integralInfoView.updateExtraLabelView(bean.scorePromotionProductRespDtoList)
            viewBinding.integralInfoView.setIntegralExplanationViewListener(object :
                IntegralExplanationViewListener {
                override fun onViewClick() {
                    // Taps on the explanation view are forwarded to the card, so they toggle it
                    // exactly like a tap on the card itself.
                    viewBinding.itemIntegralMotion.performClick()
                }
            })
            viewBinding.integralScoreView.background = shapeDrawable {
                colors = intArrayOf(
                    ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_FFF7D7),
                    ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_FDDD8A)
                )
                gradientType = GradientDrawable.LINEAR_GRADIENT
                orientation = GradientDrawable.Orientation.LEFT_RIGHT
                shape = GradientDrawable.RECTANGLE
                cornerRadius = dp2px(12f)
            }
            // Tapping the card makes this bean the only selected one (or clears the selection when
            // the card collapses), toggles its own fold state,
            // then sends COLLAPSE to every other row so just one item stays open.
            viewBinding.itemIntegralMotion.onNoDoubleClickListener {
                integralList.forEach {
                    // Reads progress before the transition starts. A card at 0 becomes the only
                    // selected bean, while a card at 1 leaves every bean unselected. A card caught
                    // mid-animation is marked selected, yet neither branch below runs.
                    it.isSelected = it == integralList[position] &&
                        viewBinding.itemIntegralMotion.progress != 1f
                }
                // Only the two settled states start a transition; intermediate progress values are
                // ignored.
                if (viewBinding.itemIntegralMotion.progress == 1f) {
                    viewBinding.itemIntegralMotion.transitionToStart();
                } else if (viewBinding.itemIntegralMotion.progress == 0f) {
                    viewBinding.itemIntegralMotion.transitionToEnd();
                }
                //关闭其余item
                (0 until itemCount).forEach {
                    if (it != position) {
                        // Arrives in the payload overload, so other rows collapse with an
                        // animation instead of being re-bound.
                        notifyItemChanged(it, IntegralAdapter.COLLAPSE)
                    }
                }
            }
        }

    }

    /**
     * Maps the bean's schema code to a two-color gradient; for example, "4" gives the DE6C6C and
     * FF7C1A pair. Null or any code outside "1" to "9" falls back to the same pair as "1".
     */
    fun getColorIntArray(context: Context, bgSchema: String?): IntArray {
        when (bgSchema) {
            "1" -> {
                return intArrayOf(
                    ContextCompat.getColor(context, R.color.common_color_363A90),
                    ContextCompat.getColor(context, R.color.common_color_687BF4)
                )
            }
            "2" -> {
                return intArrayOf(
                    ContextCompat.getColor(context, R.color.common_color_CA5151),
                    ContextCompat.getColor(context, R.color.common_color_E0BC39)
                )
            }
            "3" -> {
                return intArrayOf(
                    ContextCompat.getColor(context, R.color.common_color_A858B5),
                    ContextCompat.getColor(context, R.color.common_color_39E0AF)
                )
            }
            "4" -> {
                return intArrayOf(
                    ContextCompat.getColor(context, R.color.common_color_DE6C6C),
                    ContextCompat.getColor(context, R.color.common_color_FF7C1A)
                )
            }
            "5" -> {
                return intArrayOf(
                    ContextCompat.getColor(context, R.color.common_color_7089E2),
                    ContextCompat.getColor(context, R.color.common_color_9D5BF2)
                )
            }
            "6" -> {
                return intArrayOf(
                    ContextCompat.getColor(context, R.color.common_color_F06161),
                    ContextCompat.getColor(context, R.color.common_color_F9DF81)
                )
            }
            "7" -> {
                return intArrayOf(
                    ContextCompat.getColor(context, R.color.common_color_00BFAA),
                    ContextCompat.getColor(context, R.color.common_color_5BF2A9)
                )
            }
            "8" -> {
                return intArrayOf(
                    ContextCompat.getColor(context, R.color.common_color_E27070),
                    ContextCompat.getColor(context, R.color.common_color_9D5BF2)
                )
            }
            "9" -> {
                return intArrayOf(
                    ContextCompat.getColor(context, R.color.common_color_99C24D),
                    ContextCompat.getColor(context, R.color.common_color_3640FF)
                )
            }
            else -> return intArrayOf(
                ContextCompat.getColor(context, R.color.common_color_363A90),
                ContextCompat.getColor(context, R.color.common_color_687BF4)
            )
        }
    }

    companion object {
        /**
         * Payload marker sent with notifyItemChanged; the payload overload does not check its
         * value.
         */
        const val COLLAPSE = "collapse"
    }
}
