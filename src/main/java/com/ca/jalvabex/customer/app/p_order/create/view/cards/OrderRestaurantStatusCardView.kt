/*
 * Shows a restaurant-status row on the order-creation screen as a rounded, tinted pill with an
 * icon and either a fixed title or a live countdown. initData decides visibility and mode. The
 * countdown path starts an Rx interval whose ticks go through formatTime into the prompt string.
 * The single subscription is kept in mCountDownTimerDispose and disposed when new data arrives or
 * a new timer starts; AutoDispose also ends it with lifecycleOwner's lifecycle.
 */
package com.ca.jalvabex.customer.app.p_order.create.view.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.getTimeInterval
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.isShowCountDown
import com.ca.jalvabex.customer.databinding.OrderCreateRestaurantStatusCardLayoutBinding
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantStatusEntity
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class OrderRestaurantStatusCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<OrderCreateRestaurantStatusCardLayoutBinding, RestaurantStatusEntity>(
    context,
    attrs,
    defStyleAttr
) {
    /**
     * Millisecond units, shared by the interval and take durations and by formatTime's hour,
     * minute and second split.
     */
    private companion object {
        const val SECOND = 1000L
        const val MINUTE = SECOND * 60
        const val HOUR = MINUTE * 60
    }

    /**
     * Handle to the running countdown, replaced on each start so that at most one timer writes to
     * the status text.
     */
    private var mCountDownTimerDispose: Disposable? = null

    override fun createViewBinding() =
        OrderCreateRestaurantStatusCardLayoutBinding.inflate(context.inflater, this)

    override fun initViews() {
        background = shapeDrawable {
            setColor(
                ContextCompat.getColor(
                    context,
                    R.color.common_color_C8F9F9
                )
            )
            setCornerRadius(dp2px(4f))
        }
        setPadding(dp2px(10), dp2px(4), dp2px(10), dp2px(4))
    }

    override fun initData(data: RestaurantStatusEntity?) {
        // The card stays only when shouldCommitOrder() is true and the title is non-blank; null
        // data also hides it.
        val statusEntity = data?.takeIf { it.shouldCommitOrder() && it.title.isNotNullOrEmptyOrBlank() }
        // Disposed before the visibility check so an old countdown cannot keep rewriting the text
        // after the card is hidden or switched to the fixed title.
        mCountDownTimerDispose?.dispose()
        if (statusEntity == null) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE
        if (statusEntity.isShowCountDown) {
            displayCountDownTimeViews(statusEntity)
        } else {
            displayStatusViews(statusEntity)
        }
    }

    private fun displayCountDownTimeViews(data: RestaurantStatusEntity) = viewBinding.run {
        statusIcon.loadThumbnail(data.restaurantStatusIcon)
        // The interval is read as milliseconds because startCountDownTimer passes it to take with
        // TimeUnit.MILLISECONDS.
        startCountDownTimer(data.getTimeInterval())
    }

    private fun updateCountDownStatusText(displayCountDownTime: String) = viewBinding.run {
        statusTextTv.text =
            context.getString(R.string.restaurant_detail_prompt_text_regex, displayCountDownTime)
    }

    private fun startCountDownTimer(timeInterval: Long) {
        mCountDownTimerDispose?.apply {
            if (!isDisposed) {
                dispose()
            }
        }
        // The first tick comes one second after subscribing with index 0, so the text is not set
        // until then; take ends the stream one second past timeInterval, so 5000 gives ticks at
        // about 1 to 5 seconds.
        Observable.interval(SECOND, TimeUnit.MILLISECONDS)
            .take(timeInterval + SECOND, TimeUnit.MILLISECONDS)
            .`as`(AutoDispose.autoDisposable<Long>(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(Consumer {
                // Remaining time is timeInterval minus elapsed whole seconds: with 5000, index 0
                // shows "00:00:04" and index 4 shows "00:00:00"; a later tick would be negative
                // and formatTime clamps it.
                updateCountDownStatusText(formatTime(timeInterval - (it + 1) * SECOND))
            }, Consumer {
                // On a stream error the text falls back to the zero display instead of leaving the
                // last value.
                updateCountDownStatusText(formatTime(0L))
            }).also {
                mCountDownTimerDispose = it
            }
    }

    /**
     * Splits milliseconds into zero-padded hours, minutes and seconds, dropping leftover
     * milliseconds: 3725000 gives 1 h, then 125000 gives 2 min and 5 s, so "01:02:05".
     */
    private fun formatTime(time: Long): String {
        // Zero and negative values both show the all-zero string, which covers overshoot on the
        // last tick.
        if (time <= 0L) {
            return "00:00:00"
        }
        var tempTime = time
        val hour = (tempTime / HOUR).toInt()
        tempTime -= hour * HOUR
        val min = (tempTime / MINUTE).toInt()
        val sec = ((tempTime - min * MINUTE) / SECOND).toInt()
        // Hours are not wrapped into days, so 100 hours or more give three digits.
        val hourStr = hour.run {
            if (this < 10) "0${this}" else toString()
        }
        val minStr = min.run {
            if (this < 10) "0${this}" else toString()
        }
        val secStr = sec.run {
            if (this < 10) "0${this}" else toString()
        }
        return "${hourStr}:${minStr}:${secStr}"
    }

    private fun displayStatusViews(data: RestaurantStatusEntity) = viewBinding.run {
        statusIcon.loadThumbnail(data.restaurantStatusIcon)
        statusTextTv.text = data.title
    }
}
