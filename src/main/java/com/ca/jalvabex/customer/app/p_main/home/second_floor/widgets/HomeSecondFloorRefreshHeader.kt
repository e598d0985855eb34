/*
 * Refresh header built on ConstraintLayout for the SmartRefreshLayout API. It inflates its layout
 * in init and gives the label a rounded background. onStateChanged maps refresh states to four
 * label strings read from resources. setEnableSecondFloor switches between a normal mode that
 * plays an animation view and a second-floor mode that keeps that view hidden and swaps the
 * background. onStartAnimator and onFinish both read that same flag. Most other header callbacks
 * are empty.
 */
package com.ca.jalvabex.customer.app.p_main.home.second_floor.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.HomeSecondFloorRefreshHeaderLayoutBinding
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

class HomeSecondFloorRefreshHeader (context: Context, attrs: AttributeSet?, defStyleAttr: Int) : ConstraintLayout(context, attrs, defStyleAttr), RefreshHeader {

    /**
     * When true, the animation view stays invisible and is neither played nor cancelled;
     * setEnableSecondFloor sets it and updates the views together.
     */
    var isEnableTwoLevel = false

    @SuppressLint("RestrictedApi")
    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {

    }

    @SuppressLint("RestrictedApi")
    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean {
        // Returns true without moving the header or starting any animation.
        return true
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {

    }

    override fun getView(): View {
        return this
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // Translate makes the header move together with the content as it is pulled.
        return SpinnerStyle.Translate
    }

    override fun setPrimaryColors(vararg colors: Int) {

    }

    /**
     * Label strings filled in init; only infoReleaseToRefresh can change later, through
     * updateReleaseToRefreshText.
     */
    private lateinit var infoReleaseToRefresh: String
    private lateinit var infoPullDownToRefresh: String
    private lateinit var infoRefresh: String
    private lateinit var infoReleaseToSecondFloor: String

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private  var mViewBinding: HomeSecondFloorRefreshHeaderLayoutBinding

    /**
     * Runs for every constructor because the secondary ones delegate to the primary; the inflate
     * call passes true, so the layout becomes a child of this header.
     */
    init {
        val res = context
        infoPullDownToRefresh = res.getString(R.string.home_second_refresh_header_pull_down_to_refresh)
        infoRefresh = res.getString(R.string.home_second_refresh_header_loading)
        infoReleaseToRefresh = res.getString(R.string.home_second_refresh_header_release_to_refresh_keep_on_to_second_floor)
        infoReleaseToSecondFloor = res.getString(R.string.home_second_refresh_header_release_to_second_floor)
        mViewBinding=HomeSecondFloorRefreshHeaderLayoutBinding.inflate(LayoutInflater.from(context),this,true).also {
            // The label gets a rounded fill of common_color_80000000 with a 9 dp corner radius.
            it.headText.background = shapeDrawable {
                setColor(ContextCompat.getColor(context, R.color.common_color_80000000))
                setCornerRadius(dp2px(9f))

            }
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        //当前刷新头部状态
        when (newState) {
            RefreshState.PullDownToRefresh -> {
                mViewBinding.headText.text = infoPullDownToRefresh
            }
            RefreshState.ReleaseToRefresh -> {
                mViewBinding.headText.text = infoReleaseToRefresh
            }
            // Refreshing and RefreshReleased share the loading label.
            RefreshState.Refreshing, RefreshState.RefreshReleased -> {
                mViewBinding.headText.text = infoRefresh
            }
            RefreshState.ReleaseToTwoLevel -> {
                mViewBinding.headText.text = infoReleaseToSecondFloor
            }
            else -> {}
        }
    }

    fun setEnableSecondFloor(enable : Boolean){
        isEnableTwoLevel=enable
        // Shows the animation view only in normal mode and picks the middle shadow background for
        // second-floor mode.
        mViewBinding.lottHomeRefreshHeader.visibility = if (isEnableTwoLevel) View.INVISIBLE else View.VISIBLE
        mViewBinding.viewHomeRefreshHeaderBg.setBackgroundResource(if (isEnableTwoLevel) R.drawable.home_second_floor_refresh_header_shadow_middle else R.drawable.home_second_floor_refresh_header_shadow)

    }

    fun updateReleaseToRefreshText(text:String){
        // Takes effect the next time the state becomes ReleaseToRefresh; text already on screen is
        // not changed.
        infoReleaseToRefresh = text
    }
    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        // Visibility is set again on each start because onFinish hides the view.
        mViewBinding.lottHomeRefreshHeader.visibility = if (isEnableTwoLevel) View.INVISIBLE else View.VISIBLE
        if (!isEnableTwoLevel){
            mViewBinding.lottHomeRefreshHeader.playAnimation()
        }

    }

    /**
    结束刷新，动画结束，头隐藏
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // The view is always hidden here, but cancelAnimation runs only in normal mode, the only
        // mode in which onStartAnimator plays it.
        mViewBinding.lottHomeRefreshHeader.visibility = View.INVISIBLE
        if (!isEnableTwoLevel){
            mViewBinding.lottHomeRefreshHeader.cancelAnimation()
        }
        // Returning 0 asks the layout for no extra delay before it closes the header.
        return 0
    }

    override fun isSupportHorizontalDrag(): Boolean {
        // Horizontal drag is declined, so the empty onHorizontalDrag below has no work to do.
        return false
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {

    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

    }

}
