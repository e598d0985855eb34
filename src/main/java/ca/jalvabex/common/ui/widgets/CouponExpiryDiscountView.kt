/*
 * Base view for a coupon expiry banner. It hides itself when there is no title; otherwise it fills
 * in an icon, the coupon details and a live countdown to the coupon's expiry time. initData drives
 * everything: it picks the icon by coupon type, passes the bean to the subclass, and starts a
 * one-second CountDownTimer whose ticks are formatted into zero-padded hour, minute and second
 * strings for updateTimeInfo. The expiry instant is kept in endTime so the countdown can be
 * rebuilt from the wall clock on ON_RESUME after being cancelled on ON_STOP, and everything is
 * torn down when the view leaves the window. Subclasses supply the binding and all rendering
 * through the abstract methods.
 */
package ca.jalvabex.common.ui.widgets

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ui.R
import com.ca.jalvabex.model.restaurant.detail.CouponExpireComponentBean
import com.ca.jalvabex.model.restaurant.detail.CouponType

abstract class CouponExpiryDiscountView<V : ViewBinding> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<V, CouponExpireComponentBean>(context, attrs, defStyleAttr),
    LifecycleEventObserver {
    /**
     * Subclasses provide the binding here, and createViewBinding hands back this same object
     * rather than creating a new one.
     */
    abstract val mViewBinding: V
    override fun createViewBinding(): V = mViewBinding

    /**
     * Holds at most one timer, because every start goes through cancelCountDownTimer first. It is
     * set to null on cancel but not when a timer finishes by itself.
     */
    private var countDownTimer: SeckillDownTimer? = null
    /**
     * Absolute expiry in epoch milliseconds, compared against System.currentTimeMillis. It is kept
     * so onStateChanged can recompute the remaining time on resume, and it is null after initData
     * clears the view.
     */
    private var endTime: Long? = null

    /**
     * Single listener told when a countdown reaches zero; a later setCouponExpiryDiscountListener
     * call replaces it.
     */
    private var listener: CouponExpiryDiscountListener? = null

    companion object {
        const val TIME_INTERVAL = 1000L // 间隔
        /**
         * Unit sizes in milliseconds that getExpireTime uses to split a remaining duration into
         * hours, minutes and seconds.
         */
        const val SECOND = 1000L
        const val MINUTE = 60 * SECOND
        const val HOUR = 60 * MINUTE
    }

    /**
     * A null bean, or a title that fails isNotNullOrEmptyOrBlank, resets the timer, observer and
     * endTime and hides the view. Any other bean shows the view and restarts the countdown from
     * its expiry time.
     */
    override fun initData(data: CouponExpireComponentBean?) {
        if (data != null && data.expireComponentTitle.isNotNullOrEmptyOrBlank()) {
            isVisible = true
            // With a null lifecycleOwner nothing is registered, so the countdown then neither
            // pauses on stop nor restarts on resume. With the androidx LifecycleRegistry,
            // registering while already resumed delivers ON_RESUME at once, starting a timer from
            // the old endTime; initCouponExpireTime below then cancels it and starts over with the
            // new expiry.
            lifecycleOwner?.lifecycle?.addObserver(this)
            initCouponIcon(data.getCouponIcon())
            initCouponInfo(data)
            initCouponExpireTime(data)
        } else {
            // The observer is removed and updateTimeView gets false, the same flag it receives
            // when the expiry has already passed.
            cancelCountDownTimer()
            endTime = null
            lifecycleOwner?.lifecycle?.removeObserver(this)
            updateTimeView(false)
            isVisible = false
        }
    }

    /**
     * Receives the drawable id, width and height in pixels from getCouponIcon, or null for a
     * coupon type that has no icon case.
     */
    abstract fun initCouponIcon(couponIcon: Triple<Int, Int, Int>?)

    abstract fun initCouponInfo(data: CouponExpireComponentBean)

    private fun initCouponExpireTime(data: CouponExpireComponentBean) {
        val time = data.expireTime
        startCountDownTimer(time)
    }

    /**
     * A null expiry counts as 0, which is before the current time, so no timer starts. Example: an
     * expiry 90,000 ms after now gives time 90,000, a timer ticking about once a second, and
     * updateTimeView(true). An expiry already passed gives no timer, no countdownFinish call, and
     * updateTimeView(false).
     */
    private fun startCountDownTimer(couponExpireTime: Long?) {
        cancelCountDownTimer()
        endTime = couponExpireTime
        val expireTIme = couponExpireTime ?: 0L
        val time = expireTIme - System.currentTimeMillis()
        val isTimeEnd = time > 0
        if (isTimeEnd) {
            countDownTimer = SeckillDownTimer(time).apply {
                start()
            }
        }
        updateTimeView(isTimeEnd)
    }

    /**
     * Receives true only when time remained and a timer was started.
     */
    abstract fun updateTimeView(isTimeEnd: Boolean)

    private fun cancelCountDownTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    fun setCouponExpiryDiscountListener(listener: CouponExpiryDiscountListener) {
        this.listener = listener
    }

    /**
     * ON_STOP halts ticking. ON_RESUME recomputes the remaining time from endTime and the clock
     * instead of carrying it over from the stopped timer. If the expiry passed while stopped,
     * resume starts no timer and countdownFinish is never called.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                startCountDownTimer(endTime)
            }

            Lifecycle.Event.ON_STOP -> {
                cancelCountDownTimer()
            }

            else -> {}
        }
    }

    /**
     * Because the observer is removed here, the countdown restarts after a later re-attach only
     * when initData is called again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelCountDownTimer()
        lifecycleOwner?.lifecycle?.removeObserver(this)
    }

    /**
     * Maps the bean's coupon type to a drawable plus width and height read from dimension
     * resources. getDimension returns pixels as a float, which toInt truncates. Any type without a
     * case, including a missing type, gives null.
     */
    private fun CouponExpireComponentBean.getCouponIcon(): Triple<Int, Int, Int>? {
        return when (couponType) {
            // 新用户券
            CouponType.NEW_USER -> {
                Triple(
                    R.drawable.ui_new_user_icon,
                    context.resources.getDimension(R.dimen.new_user_icon_width).toInt(),
                    context.resources.getDimension(R.dimen.new_user_icon_height).toInt()
                )
            }
            // 老朋友券
            CouponType.OLD_FRIEND -> {
                Triple(
                    R.drawable.ui_old_friend_icon,
                    context.resources.getDimension(R.dimen.old_friend_icon_width).toInt(),
                    context.resources.getDimension(R.dimen.old_friend_icon_height).toInt()
                )
            }
            // 大额券
            CouponType.LARGE -> {
                Triple(
                    R.drawable.ui_large_icon,
                    context.resources.getDimension(R.dimen.large_icon_width).toInt(),
                    context.resources.getDimension(R.dimen.large_icon_height).toInt()
                )
            }
            // 大额浪涌券
            CouponType.LARGE_SWELL -> {
                Triple(
                    R.drawable.ui_large_swell_icon,
                    context.resources.getDimension(R.dimen.large_swell_icon_width).toInt(),
                    context.resources.getDimension(R.dimen.large_swell_icon_height).toInt()
                )
            }
            // VIP 高级大额券
            CouponType.LARGE_VIP -> {
                Triple(
                    R.drawable.ui_large_vip_icon,
                    context.resources.getDimension(R.dimen.large_vip_icon_width).toInt(),
                    context.resources.getDimension(R.dimen.large_vip_icon_height).toInt()
                )
            }
            // VIP 高级大额浪涌券
            CouponType.LARGE_VIP_SWELL -> {
                Triple(
                    R.drawable.ui_large_vip_swell_icon,
                    context.resources.getDimension(R.dimen.large_vip_swell_icon_width).toInt(),
                    context.resources.getDimension(R.dimen.large_vip_swell_icon_height).toInt()
                )
            }
            // 普通 super card
            CouponType.UPGRADE_SUPER_CARD -> {
                Triple(
                    R.drawable.ui_upgrade_super_card_icon,
                    context.resources.getDimension(R.dimen.upgrade_super_card_icon_width).toInt(),
                    context.resources.getDimension(R.dimen.upgrade_super_card_icon_height).toInt()
                )
            }
            // 普通 super card 浪涌券
            CouponType.UPGRADE_SUPER_CARD_SWELL -> {
                Triple(
                    R.drawable.ui_upgrade_super_card_swell_icon,
                    context.resources.getDimension(R.dimen.upgrade_super_card_swell_icon_width)
                        .toInt(),
                    context.resources.getDimension(R.dimen.upgrade_super_card_swell_icon_height)
                        .toInt()
                )
            }
            // 高级 super card
            CouponType.UPGRADE_SUPER_CARD_VIP -> {
                Triple(
                    R.drawable.ui_upgrade_super_card_vip_icon,
                    context.resources.getDimension(R.dimen.upgrade_super_card_vip_icon_width)
                        .toInt(),
                    context.resources.getDimension(R.dimen.upgrade_super_card_vip_icon_height)
                        .toInt()
                )
            }
            // 高级 super card 浪涌券
            CouponType.UPGRADE_SUPER_CARD_VIP_SWELL -> {
                Triple(
                    R.drawable.ui_upgrade_super_card_vip_swell_icon,
                    context.resources.getDimension(R.dimen.upgrade_super_card_vip_swell_icon_width)
                        .toInt(),
                    context.resources.getDimension(R.dimen.upgrade_super_card_vip_swell_icon_height)
                        .toInt()
                )
            }
            // 商家 VOUCHER 券
            CouponType.MERCHANT_VOUCHER -> {
                Triple(
                    R.drawable.ui_merchant_voucher_icon,
                    context.resources.getDimension(R.dimen.merchant_voucher_icon_width).toInt(),
                    context.resources.getDimension(R.dimen.merchant_voucher_icon_height).toInt()
                )
            }

            // CouponType 为空的时候
            else -> null
        }
    }


    abstract fun updateTimeInfo(expireTime: Triple<String, String, String>)

    /**
     * Example: 3,725,000 ms gives hour 1, minute 125,000 / 60,000 = 2 and second 5,000 / 1,000 =
     * 5, so the result is "01", "02", "05". Hours are not wrapped at 24, so 100 hours gives "100".
     * Only values below 10 are padded.
     */
    private fun Long.getExpireTime(): Triple<String, String, String> {
        val hour = (this / HOUR).toInt()
        val minute = ((this - hour * HOUR) / MINUTE).toInt()
        val second = ((this - hour * HOUR - minute * MINUTE) / SECOND).toInt()
        return Triple(
            if (hour < 10) "0$hour" else "$hour",
            if (minute < 10) "0$minute" else "$minute",
            if (second < 10) "0$second" else "$second"
        )
    }

    /**
     * Counts down the remaining milliseconds with TIME_INTERVAL ticks. As an inner class it
     * reaches the view's listener and updateTimeInfo, and onTick passes the time left, not the
     * time elapsed.
     */
    inner class SeckillDownTimer(timer: Long) : CountDownTimer(timer, TIME_INTERVAL) {

        override fun onFinish() {
            // Nothing happens when no listener was set.
            listener?.countdownFinish()
        }

        override fun onTick(millisUntilFinished: Long) {
            updateTimeInfo(millisUntilFinished.getExpireTime())
        }
    }

}
