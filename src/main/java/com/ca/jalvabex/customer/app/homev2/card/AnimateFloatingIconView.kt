package com.ca.jalvabex.customer.app.homev2.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.ca.jalvabex.other.bottomview.view.delegate.HomeBottomScrollerViewAnimationDelegate
import com.ca.jalvabex.other.bottomview.view.delegate.RightSlideStrategy
import com.ca.jalvabex.other.bottomview.view.delegate.ScrollAnimation

/**
 * A column of floating icons at the page's right edge. Subclasses give the layout to inflate in
 * [bindLayoutId] and find their views in [initView]. While the page scrolls (see
 * HomeAnimateFloatingIconBehavior) the column slides out to the right and comes back after the
 * scroll stops.
 */
abstract class AnimateFloatingIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ScrollAnimation {

    private var animationDelegate: HomeBottomScrollerViewAnimationDelegate? = null

    init {
        initView()
    }

    abstract fun bindLayoutId(): Int

    /**
     * Inflates [bindLayoutId] into this view. Called from the constructor, so subclasses must not
     * rely on their own property initializers here.
     */
    open fun initView() {
        LayoutInflater.from(context).inflate(bindLayoutId(), this, true)
    }

    private fun requireAnimationDelegate(): HomeBottomScrollerViewAnimationDelegate {
        return animationDelegate ?: HomeBottomScrollerViewAnimationDelegate(this, RightSlideStrategy())
            .also { animationDelegate = it }
    }

    override fun onScrollStart() {
        requireAnimationDelegate().onScrollStart()
    }

    override fun onScrollStop() {
        requireAnimationDelegate().onScrollStop()
    }

    /**
     * Slides the column out as the start of a scroll does; it comes back after the next scroll
     * stop.
     */
    fun startHideAnimation() {
        requireAnimationDelegate().onScrollStart()
    }

    override fun isVisible(): Boolean {
        return visibility == VISIBLE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animationDelegate?.destroy()
        animationDelegate = null
    }
}
