/*
 * Shows an expiring coupon in the mini shop cart. It fills the hooks of CouponExpiryDiscountView
 * with a left-to-right gradient background, an optional sized icon, an HTML-formatted title and
 * red hour, minute and second countdown boxes. Once the title has been laid out, initCouponInfo
 * checks whether it is truncated. If it is, the countdown moves onto its own line below the title;
 * if not, it stays on the title's row. updateTimeInfo fills the three boxes, and updateTimeView
 * shows or removes the countdown block.
 */
package com.ca.jalvabex.android.restaurant.detail.view.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.MiniShopCartExpiryDiscountViewBinding
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.isEllipsizedSmart
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.widgets.CouponExpiryDiscountView
import com.ca.jalvabex.model.restaurant.detail.CouponExpireComponentBean
import kotlin.Triple

/**
 * 购物车即将过期优惠券
 * 背景：shapeDrawable
 * 秒杀背景：#F64545 圆角4dp
 */
open class MiniShopCartExpiryDiscountView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CouponExpiryDiscountView<MiniShopCartExpiryDiscountViewBinding>(context, attrs, defStyleAttr) {

    /**
     * The layout is inflated with this view as its parent, so the bound views become this view's
     * own children.
     */
    override val mViewBinding: MiniShopCartExpiryDiscountViewBinding
        get() {
            return MiniShopCartExpiryDiscountViewBinding.inflate(LayoutInflater.from(context), this)
        }

    override fun initViews() {
        // The gradient runs from the first colour at the left edge to the second at the right.
        // There is 12dp horizontal and 5dp vertical padding around the content.
        background = shapeDrawable {
            shape = GradientDrawable.RECTANGLE
            gradientType = GradientDrawable.LINEAR_GRADIENT
            colors = intArrayOf(
                ContextCompat.getColor(context, R.color.common_color_FEEAEC),
                ContextCompat.getColor(context, R.color.common_color_FFF6E5)
            )
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
        }

        setPadding(dp2px(12), dp2px(5), dp2px(12), dp2px(5))

        // The hour, minute and second boxes get the same 4dp-rounded solid red fill.
        viewBinding.tvTimeHour.background = shapeDrawable {
            cornerRadius = dp2px(4f)
            color = ContextCompat.getColor(context, R.color.common_color_F64545)
        }

        viewBinding.tvTimeMinute.background = shapeDrawable {
            cornerRadius = dp2px(4f)
            color = ContextCompat.getColor(context, R.color.common_color_F64545)
        }

        viewBinding.tvTimeSecond.background = shapeDrawable {
            cornerRadius = dp2px(4f)
            color = ContextCompat.getColor(context, R.color.common_color_F64545)
        }

    }

    /**
     *
     * Triple<icon Resource id， 图标宽度 ， 图标高度>
     */
    override fun initCouponIcon(couponIcon: Triple<Int, Int, Int>?) {
        // A null icon is set to GONE, so it takes no space. Otherwise the Triple's second and
        // third values are applied directly as layout width and height, in pixels with no dp
        // conversion. Reassigning layoutParams makes the new size take effect.
        viewBinding.ivExpiryDiscountIcon.apply {
            if (couponIcon != null) {
                visibility = View.VISIBLE
                setImageResource(couponIcon.first)
                with(layoutParams) {
                    width = couponIcon.second
                    height = couponIcon.third
                    layoutParams = this
                }
            } else {
                visibility = View.GONE
            }
        }

    }

    /**
     * 购物车 秒杀券显示：
     *  如果文案被截断，
     *  倒计时切换到第二行，文案在第一行
     */
    override fun initCouponInfo(data: CouponExpireComponentBean) {
        viewBinding.tvExpiryDiscountInfo.apply {
            text = data.expireComponentTitle.getFTHtmlFormatValue()

            // The ellipsis check is posted so it runs after the new text has been measured and
            // laid out. Checked at once, it would see the old layout state.
            post {
                // When truncated, the title is stretched to the parent's end. The countdown then
                // moves under it: start-aligned to the parent, 6dp below the title, and no longer
                // tied to the icon.
                if (viewBinding.tvExpiryDiscountInfo.isEllipsizedSmart()) {
                    //秒杀结束时间 文本截取 显示两行
                    viewBinding.tvExpiryDiscountInfo.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        endToStart = ConstraintLayout.LayoutParams.UNSET
                        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                        marginEnd = 0
                    }
                    //秒杀倒计时布局修改
                    viewBinding.clSeckillView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        startToEnd = ConstraintLayout.LayoutParams.UNSET
                        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                        endToEnd = ConstraintLayout.LayoutParams.UNSET

                        topToTop = ConstraintLayout.LayoutParams.UNSET
                        topToBottom = viewBinding.tvExpiryDiscountInfo.id
                        bottomToBottom = ConstraintLayout.LayoutParams.UNSET

                        topMargin = dp2px(6)
                    }

                } else {
                    //一行显示
                    viewBinding.tvExpiryDiscountInfo.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        endToEnd = ConstraintLayout.LayoutParams.UNSET
                        endToStart = viewBinding.clSeckillView.id
                        marginEnd = dp2px(4)
                    }
                    //秒杀倒计时布局修改
                    viewBinding.clSeckillView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        startToEnd = viewBinding.tvExpiryDiscountInfo.id
                        startToStart = ConstraintLayout.LayoutParams.UNSET
                        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID

                        topToTop = viewBinding.ivExpiryDiscountIcon.id
                        topToBottom = ConstraintLayout.LayoutParams.UNSET
                        bottomToBottom = viewBinding.ivExpiryDiscountIcon.id

                        topMargin = 0
                    }
                }
            }
        }

    }

    override fun updateTimeInfo(time: Triple<String, String, String>) {
        // The Triple's first, second and third values go to the hour, minute and second boxes in
        // that order. They are shown as given, with no formatting.
        viewBinding.tvTimeHour.text = time.first
        viewBinding.tvTimeMinute.text = time.second
        viewBinding.tvTimeSecond.text = time.third

    }

    override fun updateTimeView(isVisible: Boolean) {
        // GONE, rather than INVISIBLE, lets the title take back the space the countdown used.
        viewBinding.clSeckillView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
