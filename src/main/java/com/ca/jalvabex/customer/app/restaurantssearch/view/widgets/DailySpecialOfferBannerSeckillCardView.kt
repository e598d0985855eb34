/*
 * Renders a product card with a countdown strip from a ProductListBean: initData fills in the
 * photo, name, rating, shop, prices, stock and sold-out state, or hides the card when given null.
 * One CountDownTimer field ties these parts together. Each initData call cancels any running timer
 * and, when the remaining time is positive, starts a new one whose ticks feed updateCountDownTime,
 * which builds the text through getSeckillTimeInfo. A timer keeps running until it is cancelled or
 * finishes, so the host calls removeCountDownTimer when the card goes away.
 */
package com.ca.jalvabex.customer.app.restaurantssearch.view.widgets

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.image.getDefaultGoodsImageRequestOptions
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.common.extension.getCutDownTime
import com.ca.jalvabex.customer.app.p_goods.group.model.ProductListBean
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.DailySpecialOfferSeckillCardViewBinding
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.ca.jalvabex.domain.restaurant.ktx.getEstimatePrice

/**
 * 废弃的
 * 带秒杀条的商品卡片 UI
 */
@Deprecated("废弃")
class DailySpecialOfferBannerSeckillCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<DailySpecialOfferSeckillCardViewBinding, ProductListBean>(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Holds at most one live timer, and each path that replaces or clears it cancels the old one
     * first, so two timers never write to the same time text.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun createViewBinding() =
        DailySpecialOfferSeckillCardViewBinding.inflate(LayoutInflater.from(context), this)

    override fun initViews() {
        // The card and label shapes do not depend on the data, so they are built once here and not
        // on every bind.
        viewBinding.clContent.background = shapeDrawable {
            setCornerRadius(dp2px(12f))
            setColor(ContextCompat.getColor(context, R.color.color_FFFFFF))
        }
        //标签背景
        viewBinding.includeSeckillLayout.tvLabel.background = shapeDrawable {
            setCornerRadius(dp2px(4f))
            setColor(ContextCompat.getColor(context, R.color.common_color_FD2400))
        }
        // The lambda reads viewData when the click happens, so it uses the link from the data
        // bound most recently; a null or blank link does nothing.
        viewBinding.root.onNoDoubleClickListener {
            if (viewData?.jumpAppLink.isNotNullOrEmptyOrBlank())
                LinkSkipActivityManager.skipActivity(context, viewData?.jumpAppLink)
        }
    }

    override fun initData(data: ProductListBean?) {
        if (data != null) {
            this.visibility = View.VISIBLE
            viewBinding.includeSeckillLayout.apply {
                // Both backgrounds are lazy properties, so one drawable instance per view is
                // reused on every bind.
                tvFanDealsSeckillStock.background = seckillBottomBg
                llFanDealsSeckillTime.background = seckillTimeBg
                ivFanDealsSeckillPhoto.loadThumbnail(
                    data.photo,
                    requestOptions = getDefaultGoodsImageRequestOptions()
                )
                // The sold-out overlay here and the buy-button drawable further down both switch
                // on isSoldOut, so they always agree.
                ivFanDealsSeckillSoldOut.visibility =
                    if (data.isSoldOut) View.VISIBLE else View.GONE
                if (data.stockDesc.isNotNullOrEmptyOrBlank()) {
                    tvFanDealsSeckillStock.visibility = View.VISIBLE
                    tvFanDealsSeckillStock.text = data.stockDesc
                } else {
                    tvFanDealsSeckillStock.visibility = View.GONE
                }
                tvFanDealsSeckillGoodName.text = data.name
                if (data.score.isNotNullOrEmptyOrBlank()) {
                    tvFanDealsSeckillRate.visibility = View.VISIBLE
                    tvFanDealsSeckillRate.text = data.score
                } else {
                    tvFanDealsSeckillRate.visibility = View.GONE
                }
                tvFanDealsSeckillRestaurantName.text = data.merchantName
                tvFanDealsSeckillEta.text = data.merchantDesc.getFTHtmlFormatValue()
                tvFanDealsSeckillPrice.text =
                    getEstimatePrice(data.currency, data.price, 16, 26)
                if (data.originalPrice.isNotNullOrEmptyOrBlank()) {
                    tvFanDealsSeckillDashPrice.visibility = View.VISIBLE
                    // Strike-through is added to the paint's existing flags.
                    tvFanDealsSeckillDashPrice.paint?.flags =
                        (tvFanDealsSeckillDashPrice.paint?.flags ?: 0) or Paint.STRIKE_THRU_TEXT_FLAG //中间加一条横线
                    // The currency is joined to the number with no separator, so "$" and "12.00"
                    // give "$12.00".
                    tvFanDealsSeckillDashPrice.text = data.currency + data.originalPrice
                } else {
                    tvFanDealsSeckillDashPrice.visibility = View.GONE
                }
                // Sets the text right away, so it is filled even when no timer starts below; a
                // time of zero or less shows 00:00:00.
                updateCountDownTime(data.seckillCountDownTime)
                viewBinding.includeSeckillLayout.tvFanDealsSeckillTime.background =
                    shapeDrawable {
                        setShape(GradientDrawable.RECTANGLE)
                        setColor(
                            ContextCompat.getColor(
                                FTApplication.getApp(),
                                R.color.common_color_FD2400
                            )
                        )
                        setCornerRadius(dp2px(8f))
                    }
                ivFanDealsSeckillBuy.background = ContextCompat.getDrawable(
                    FTApplication.getApp(),
                    if (data.isSoldOut) R.drawable.bg_fan_deals_seckill_sold_out else R.drawable.bg_fan_deals_seckill_buy
                )
                // Cancels before a possible restart, so rebinding a reused card never leaves the
                // previous product's timer writing into this text.
                countDownTimer?.cancel()
                // Only a positive time starts a timer; otherwise the text set above stays in
                // place.
                if (data.seckillCountDownTime > 0L) {
                    countDownTimer = SeckillCountDownTimer(data.seckillCountDownTime)
                    countDownTimer?.start()
                }
            }
        } else {
            // Hiding the card also stops and drops the timer, so nothing keeps updating a card
            // that is not shown.
            this.visibility = View.GONE
            countDownTimer?.cancel()
            countDownTimer = null
        }
    }

    //更新倒计时时间
    fun updateCountDownTime(countDownTime: Long) {
        viewBinding.includeSeckillLayout.tvFanDealsSeckillTime.text =
            getSeckillTimeInfo(countDownTime)
    }

    /**
     * Does the same cleanup as the null branch of initData but leaves visibility unchanged; call
     * it when the card is detached or reused.
     */
    fun removeCountDownTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * The formatted time is put into the fan_deals_search_time_left string; a value of zero or
     * less skips getCutDownTime and uses the fixed 00:00:00.
     */
    private fun getSeckillTimeInfo(countDownTime: Long): String {
        return viewBinding.root.context.getString(
            R.string.fan_deals_search_time_left,
            if (countDownTime > 0L) getCutDownTime(countDownTime) else "00:00:00"
        )
    }

    /**
     * It is an inner class, so each tick can call updateCountDownTime on the enclosing view, and
     * the running timer holds a reference to that view.
     */
    inner class SeckillCountDownTimer : CountDownTimer {
        /**
         * The default interval is one second, so a 90000 ms countdown produces about ninety ticks.
         */
        constructor(millisInFuture: Long) : super(millisInFuture, 1000)

        constructor(
            millisInFuture: Long,
            countDownInterval: Long
        ) : super(millisInFuture, countDownInterval)

        /**
         * Every tick formats the remaining milliseconds again, so the shown text counts down once
         * per interval.
         */
        override fun onTick(millisUntilFinished: Long) {
            updateCountDownTime(millisUntilFinished)
        }

        override fun onFinish() {

        }
    }

    /**
     * A pale rectangle with 4dp corners that sits behind the stock text.
     */
    private val seckillBottomBg: GradientDrawable by lazy {
        shapeDrawable {
            setShape(GradientDrawable.RECTANGLE)
            setColor(
                ContextCompat.getColor(
                    FTApplication.getApp(),
                    R.color.common_color_FFEDED
                )
            )
            setCornerRadius(dp2px(4f))
        }
    }

    private val seckillTimeBg: GradientDrawable by lazy {
        shapeDrawable {
            setShape(GradientDrawable.RECTANGLE)
            gradientType = GradientDrawable.LINEAR_GRADIENT
            setColors(
                intArrayOf(
                    ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_FFFFFF),
                    ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_FFE4C7)
                )
            )
            // The values are x/y radius pairs in the order top-left, top-right, bottom-right,
            // bottom-left, so only the two left corners get a 6dp rounding.
            cornerRadii = floatArrayOf(
                dp2px(6f),
                dp2px(6f),
                0f,
                0f,
                0f,
                0f,
                dp2px(6f),
                dp2px(6f)
            )
            // The gradient runs from the first color on the left to the second color on the right.
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
        }
    }
}
