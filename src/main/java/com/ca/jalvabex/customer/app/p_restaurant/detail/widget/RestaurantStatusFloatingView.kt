/*
 * Shows a status title in a rounded white label once, then hides it after a three-second
 * countdown. bindData shows the text and starts the timer on its first call, and a flag makes
 * every later call hide the view instead. The timer's finish callback hides the view only while it
 * is attached and still visible.
 */
package com.ca.jalvabex.customer.app.p_restaurant.detail.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewTreeLifecycleOwner

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.usecase.CountDownTimerUseCase
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.RestaurantStatusFloatingViewLayoutBinding

class RestaurantStatusFloatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Lazy, so the view tree's lifecycle owner is looked up only when the first countdown starts,
     * not during construction.
     */
    private val countDownTimerUseCase by lazy { CountDownTimerUseCase(ViewTreeLifecycleOwner.get(this)) }
    private lateinit var viewBinding: RestaurantStatusFloatingViewLayoutBinding

    /**
     * Set once and never reset, so the label can appear at most once per view instance.
     */
    private var isHadShown: Boolean = false
    init {
        initView()
    }

    private fun initView() {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Passing this as the parent attaches the inflated children directly to this LinearLayout.
        viewBinding = RestaurantStatusFloatingViewLayoutBinding.inflate(LayoutInflater.from(context), this)
        viewBinding.tvRestaurantStatus.background = shapeDrawable {
            cornerRadius = dp2px(13f)
            setColor(ContextCompat.getColor(context, R.color.common_color_FFFFFF))
        }
    }
    fun bindData(title:String){
        if (!isHadShown) {
            viewBinding.tvRestaurantStatus.text = title
            visibility = VISIBLE
            startCountDownTimer()
            isHadShown=true
        }else{
            // Later calls hide the view at once, even if the first countdown is still running.
            visibility = GONE
        }
    }

    // Hides the view once the 3-second countdown finishes.
    private fun startCountDownTimer() {
        // Cancels any earlier countdown first, so two finish callbacks never overlap.
        countDownTimerUseCase.cancelCountDown()
        countDownTimerUseCase.execute(3000L, 1000L, object : CountDownTimerUseCase.OnCountDownTimerListener {
            override fun onFinish() {
                setGone()
            }

            override fun onStart() {
            }

            override fun onTick(millisUntilFinished: Long) {
            }

        })
    }

    private fun setGone() {
        // A finish that arrives after the view is detached leaves its visibility alone.
        if (this.isAttachedToWindow) {
            if (this.visibility == View.VISIBLE) {
                this.visibility = View.GONE
            }
        }
    }

}
