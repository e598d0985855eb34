/*
 * A floating order card shows the logged-in account's current order, with an optional pickup code
 * and weather styling. It hides itself on logout, when there is no order, or when the order status
 * is excluded. initData is the entry point: it runs the guards, fills the pickup code, then either
 * paints once through updateView or starts a one-second countdown that repaints on each tick.
 * isSelected records whether the card is slid aside: the arrow sets it and slides the card out,
 * and a tap while selected slides it back instead of opening the order details.
 */
package com.ca.jalvabex.customer.app.p_order.main.widgets

import android.animation.ObjectAnimator
import android.content.Context
import android.text.Spanned
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewTreeLifecycleOwner
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.login.obsever.LoginObserver
import ca.jalvabex.android.login.obsever.LoginSubscription
import ca.jalvabex.common.base.usecase.CountDownTimerUseCase
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.asActivity
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.isHaveValue
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.toInt2
import ca.jalvabex.common.ui.image.getDefaultFloatImageRequestOptions
import ca.jalvabex.common.utils.UserInfoHolder
import ca.jalvabex.common.utils.Utils
import com.bumptech.glide.util.Util
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.orderdetail.view.OrderDetailActivity
import com.ca.jalvabex.customer.app.p_order.main.model.OrderFloatBean
import com.ca.jalvabex.customer.databinding.LayoutOrderFloatViewBinding
import com.ca.jalvabex.customer.app.orderdetail.OrderStatusEnums

class OrderFloatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : KTXSupportConstraintLayout<LayoutOrderFloatViewBinding, OrderFloatBean>(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * The part of the card, in pixels, that stays on screen when it is packed away; the slide
     * distance is the view width minus this.
     */
    private val moveDistanceX by lazy {
        Utils.dip2px(context, 30f)
    }

    /**
     * Only logout matters here: it stops any unpaid countdown and hides the card.
     */
    private val mLoginObserver = object : LoginObserver {
        override fun onLoginIn(paramMap: MutableMap<String, String>?) {
        }

        override fun onLoginOut() {
            stopTimer()
            visibility = GONE
        }
    }

    /**
     * Lazy, so the lifecycle owner is looked up on first use rather than at construction, when the
     * view has no parents to search yet.
     */
    private val mUnPayTimerCase: CountDownTimerUseCase by lazy {
        CountDownTimerUseCase(ViewTreeLifecycleOwner.get(this))
    }

    override fun createViewBinding(): LayoutOrderFloatViewBinding {
        return LayoutOrderFloatViewBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        onNoDoubleClickListener {
            // isSelected is true only after the arrow has packed the card aside, so a tap then
            // unfolds it rather than navigating.
            if (it?.isSelected == true) {
                showUnfoldAnimation()
            } else {
                goToOrderDetailActivity(viewData)
            }
        }
        viewBinding.orderFloatMore.onNoDoubleClickListener {
            showPackUpAnimation()
        }
    }

    /**
     * The guards run in order: login, then data presence, then account match, then status; only
     * login, missing data and status hide the card.
     */
    override fun initData(data: OrderFloatBean?) {
        if (!UserInfoHolder.getmInstance().isLogin) {
            hiddenView()
            return
        }
        if (data == null) {
            hiddenView()
            return
        }
        // Orders of another account leave the view as it is
        if (data.wechatId?.toIntOrNull() != ApplicationMemory.getInstance().wechatId) {
            return
        }
        // `&&` binds tighter than `||`, so status 9 hides the card only when isShowEntrance is
        // false, while a missing or non-numeric status, M1 or M2 always hide it.
        if (data.orderStatus?.toIntOrNull() == null
            ||
            data.orderStatus?.toIntOrNull()
                ?.equals(OrderStatusEnums.STATUS_ENUM_M1.value) == true
            ||
            data.orderStatus?.toIntOrNull()
                ?.equals(OrderStatusEnums.STATUS_ENUM_M2.value) == true
            ||
            (data.orderStatus?.toIntOrNull()
                ?.equals(OrderStatusEnums.STATUS_ENUM_9.value) == true) && !data.isShowEntrance
        ) {
            hiddenView()
            return
        }
        visibility = VISIBLE
        // Stops a countdown left from an earlier order so its ticks cannot repaint this order's
        // data.
        mUnPayTimerCase.stopTimer()
        initDeliveryCode(data)
        if (OrderStatusEnums.STATUS_ENUM_M5.value == data.orderStatus.toInt2()) {
            startUnPayCountDown(data)
        } else {
            updateView(data)
        }
    }

    private fun hiddenView() {
        stopTimer()
        visibility = GONE
    }

    /**
     * The observer is registered only while the view is attached, so it does not keep reacting
     * after the view leaves the window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LoginSubscription.getInstance().registerLoginObserver(mLoginObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LoginSubscription.getInstance().unregisterLoginObserver(mLoginObserver)
    }

    fun stopTimer() {
        mUnPayTimerCase.stopTimer()
    }

    private fun startUnPayCountDown(data: OrderFloatBean) {
        // The order's deadline minus server time gives the time left; for example, 1_000_900_000 −
        // 1_000_000_000 = 900_000 ms, which is 15 minutes. A null deadline counts as 0, so the
        // result is negative and the card hides.
        val expiredTime = (data.countdownTimeInterval ?: 0L) -
                ApplicationMemory.getInstance().serverTimeStamp
        if (expiredTime > 0) {
            visibility = VISIBLE
            mUnPayTimerCase.stopTimer()
            mUnPayTimerCase.execute(expiredTime,
                1000L,
                object : CountDownTimerUseCase.OnCountDownTimerListener {
                    override fun onStart() {

                    }

                    override fun onTick(millisUntilFinished: Long) {
                        val activity = context.asActivity()
                        // Ticks are skipped once the host activity is gone or finishing, or when
                        // not on the main thread, because view updates belong on the main thread.
                        if (activity == null || activity.isFinishing || !Util.isOnMainThread()) return
                        val timeInfo = getOrderUnPayCountDownDesc(millisUntilFinished)
                        updateView(data, timeInfo)
                    }

                    // When the unpaid window runs out, the card hides without repainting.
                    override fun onFinish() {
                        visibility = GONE
                    }
                })
        } else {
            visibility = GONE
        }
    }

    private fun initDeliveryCode(data: OrderFloatBean) {
        val deliveryCode = data.takeNo
        if (deliveryCode?.isHaveValue() == true) {
            viewBinding.orderFloatGroup.visibility = VISIBLE
            viewBinding.orderFloatCodeNumber.apply {
                text = deliveryCode
                // With isHideCode the number is hidden and the label stands alone with 4dp padding
                // above and below; otherwise the label ends with ": " and sits 2dp lower, next to
                // the number.
                visibility = if (data.isHideCode == true) GONE else VISIBLE
            }
            viewBinding.orderFloatCodeInfo.apply {
                if (data.isHideCode == true) {
                    text = context.getString(R.string.order_float_delivery_code)
                    setPadding(0, dp2px(4), 0, dp2px(4))
                } else {
                    text = context.getString(R.string.order_float_delivery_code) + ": "
                    setPadding(0, dp2px(2), 0, 0)
                }
            }
        } else {
            viewBinding.orderFloatGroup.visibility = GONE
        }
    }

    private fun updateView(
        data: OrderFloatBean,
        unPayTimeInfo: CharSequence? = null
    ) {
        // INVISIBLE rather than GONE keeps the photo's space, so the text beside it does not shift
        // in weather mode.
        viewBinding.orderFloatPhoto.visibility = if (data.isAbnormalWeather) {
            INVISIBLE
        } else {
            VISIBLE
        }
        viewBinding.orderFloatPhoto.loadThumbnail(
            data.header, requestOptions = getDefaultFloatImageRequestOptions()
        )
        val orderWeatherType = data.orderWeatherType
        // The background and text colour change only when the weather type supplies them;
        // otherwise the previous order's values remain.
        orderWeatherType.mainBgDrawable?.let { bgId ->
            viewBinding.orderFloatBg.setBackgroundResource(bgId)
        }
        orderWeatherType.mainTextColor?.let { textColorId ->
            viewBinding.orderFloatInfo.setTextColor(ContextCompat.getColor(context, textColorId))
        }
        viewBinding.orderFloatTitle.also {
            it.text = data.title.getFTHtmlFormatValue()
            it.visibility = if (data.title?.isHaveValue() == true) VISIBLE else GONE
        }
        viewBinding.orderFloatDesc.also {
            // Text priority is countdown, then order content info, then state time; the visibility
            // check below follows the same three sources.
            it.text = unPayTimeInfo ?: data.getOrderContentInfo(context)
            ?: data.orderStateTime.getFTHtmlFormatValue()
            it.visibility =
                if (unPayTimeInfo != null || data.getOrderContentInfo(context) != null || data.orderStateTime?.isHaveValue() == true) {
                    VISIBLE
                } else {
                    GONE
                }
        }
        viewBinding.orderFloatInfo.also {
            it.text = data.weatherPrompt
            it.visibility = if (data.weatherPrompt?.isHaveValue() != true) GONE else VISIBLE
        }

        viewBinding.orderFloatMore.also { iv ->
            val layoutParams = iv.layoutParams
            // Both sizes leave 12dp for the icon: 50 − 19 − 19 in weather mode, 40 − 14 − 14
            // otherwise.
            layoutParams.height =
                Utils.dip2px(context, if (data.isAbnormalWeather) 50f else 40f)
            iv.setPadding(
                Utils.dip2px(context, 8f),
                Utils.dip2px(context, if (data.isAbnormalWeather) 19f else 14f),
                Utils.dip2px(context, 10f),
                Utils.dip2px(context, if (data.isAbnormalWeather) 19f else 14f)
            )
            iv.setLayoutParams(layoutParams)
            iv.setImageResource(
                if (data.isAbnormalWeather) {
                    R.mipmap.ic_order_float_arrow_weather
                } else {
                    R.mipmap.ic_order_float_arrow_normal
                }
            )
        }
    }

    private fun showPackUpAnimation() {
        // isSelected is set before the slide so the next tap on the card unfolds it.
        this.isSelected = true
        startAnimation()
    }

    private fun showUnfoldAnimation() {
        this.isSelected = false
        endAnimation()
    }

    private fun goToOrderDetailActivity(data: OrderFloatBean?) {
        if (data == null) {
            return
        }
        OrderDetailActivity.startOrderDetailActivity(context, data.orderSn)
    }


    private fun getOrderUnPayCountDownDesc(timeMillis: Long): Spanned {
        // Minutes and seconds are split from the time left; for example, 125_000 ms gives 2 and 5,
        // so the minutes string is shown with "02". Below one minute, say 45_000 ms, minTime is 0
        // and the seconds string is shown with "45".
        val minTime = if (timeMillis <= 0) 0 else (timeMillis.toInt() / DateUtils.MINUTE_IN_MILLIS).toInt()
        val secTime =
            if (timeMillis <= 0) 0 else ((timeMillis % DateUtils.MINUTE_IN_MILLIS) / 1000).toInt()
        val time = if (minTime < 10) "0$minTime" else "$minTime"
        val second = if (secTime < 10) "0$secTime" else "$secTime"
        return if (minTime > 0) {
            val format = String.format(
                context.getString(R.string.order_float_unpay_time_minutes),
                time
            )
            format.getFTHtmlFormatValue()
        } else {
            val format = String.format(
                context.getString(R.string.order_float_unpay_time_second),
                second
            )
            format.getFTHtmlFormatValue()
        }
    }

    private fun endAnimation() {
        // The slide always starts from the packed offset, whatever the current translation, and
        // returns to 0 over 500 ms.
        val objectAnimator = ObjectAnimator.ofFloat(
            this, "translationX", (width - moveDistanceX).toFloat(), 0f
        )
        objectAnimator.duration = 500
        objectAnimator.interpolator = AccelerateDecelerateInterpolator()
        objectAnimator.start()
    }

    private fun startAnimation() {
        // Positive translationX moves the card right; for example, a 300px-wide view with
        // moveDistanceX of 90px ends at 210px, leaving 90px visible.
        val objectAnimator = ObjectAnimator.ofFloat(
            this, "translationX", 0f, (width - moveDistanceX).toFloat()
        )
        objectAnimator.duration = 500
        objectAnimator.interpolator = AccelerateDecelerateInterpolator()
        objectAnimator.start()
    }
}
