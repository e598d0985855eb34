/*
 * Shows a grid overlay of sub-category items under a top panel that slides down from above when
 * data arrives and slides back up before the overlay is hidden. initData makes the view visible
 * and submits the list, then waits for the grid's next global layout to measure its height and
 * start the slide-in. A click on the overlay itself, or on an item, runs the slide-out and hides
 * the view once it ends or is cancelled; an item click also reports the tapped item to the
 * listener. One currentAnimator is shared, so each new animation cancels the one before it.
 */
package com.ca.jalvabex.android.restaurant.market.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.MarketMoreSubCategoryChViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.ca.jalvabex.android.restaurant.market.dapater.MarketSingleCategoryChAdapter
import com.ca.jalvabex.customer.app.market.home.model.SubMarketRestCategoryItem

class MarketMoreSubCategoryChView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    KTXSupportConstraintLayout<MarketMoreSubCategoryChViewLayoutBinding, List<SubMarketRestCategoryItem>>(
        context,
        attrs,
        defStyleAttr
    ) {

    /**
     * Created in initViews; every click and data call goes through it, so nothing shows until
     * initViews has run.
     */
    private var categoryAdapter: MarketSingleCategoryChAdapter? = null
    private var listener: MarketMoreSubCategoryChListener? = null
    /**
     * The slide animation now running or last started; startAnimation, endAnimation and
     * onDetachedFromWindow all cancel it first.
     */
    private var currentAnimator: ObjectAnimator? = null

    override fun createViewBinding(): MarketMoreSubCategoryChViewLayoutBinding {
        return MarketMoreSubCategoryChViewLayoutBinding.inflate(getInflater(context), this)
    }

    override fun initViews() {
        this.setBackgroundResource(R.color.common_color_99000000)
        // A click on the overlay hides it only after the slide-out finishes.
        onNoDoubleClickListener {
            endAnimation({
                visibility = GONE
            })
        }

        viewBinding.rvMoreSubCategoryList.apply {
            layoutManager = GridLayoutManager(context, 3)
            categoryAdapter = MarketSingleCategoryChAdapter(isRound = true)
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Every item, including those in the last row, gets 8dp of space below it.
                    outRect.bottom = dp2px(8)
                }
            })
            // The item is read only when the slide-out ends, and getOrNull passes null to the
            // listener if the position is no longer in the list.
            categoryAdapter?.setOnItemClickListener { _, _, position ->
                endAnimation({
                    listener?.onSubCategoryItemClick(categoryAdapter?.items?.getOrNull(position))
                    this@MarketMoreSubCategoryChView.visibility = GONE
                })
            }
            adapter = categoryAdapter
        }
    }

    override fun initData(data: List<SubMarketRestCategoryItem>?) {
        //没有数据就隐藏
        if (data?.isNotEmpty() == true) {
            visibility = VISIBLE
            categoryAdapter?.submitList(data)
            //绘制完毕之后播放动画
            viewBinding.rvMoreSubCategoryList.apply {
                viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The listener removes itself, so the slide-in plays only on the first
                        // layout after this submit and later layouts do not replay it.
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                        // Passes the grid's measured height as the start offset. For example, with
                        // a 300px grid the panel starts at translationY -300 and moves to 0 over
                        // 200ms.
                        this@MarketMoreSubCategoryChView.startAnimation(height)
                    }
                })
            }
        } else {
            visibility = GONE
        }
    }

    fun setMarketMoreSubCategoryChListener(listener: MarketMoreSubCategoryChListener) {
        this.listener = listener
    }

    private fun startAnimation(height: Int) {
        // Listeners are removed before cancelling, so a running slide-out's onAnimationCancel does
        // not fire and hide the view that is being shown again.
        currentAnimator?.removeAllListeners()
        currentAnimator?.cancel()
        currentAnimator = ObjectAnimator.ofFloat(
            viewBinding.clMoreSubCategoryTopView,
            TRANSLATION_Y,
            -height.toFloat(),
            0f
        ).apply {
            duration = ANIMATOR_DURING
            start()
        }
    }

    private fun endAnimation(animationEnd: (() -> Unit)? = null) {
        // Here the old listeners are kept. Cancelling a running slide-out still runs that
        // slide-out's callback through onAnimationCancel.
        currentAnimator?.cancel()
        currentAnimator = ObjectAnimator.ofFloat(
            viewBinding.clMoreSubCategoryTopView,
            TRANSLATION_Y,
            0f,
            -viewBinding.clMoreSubCategoryTopView.height.toFloat()
        ).apply {
            duration = ANIMATOR_DURING
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    removeAllListeners()
                    animation?.cancel()
                    animationEnd?.invoke()
                }

                override fun onAnimationCancel(animation: Animator?) {
                    // Cancelling an animator also ends it. Clearing the listeners here stops
                    // onAnimationEnd from running animationEnd a second time.
                    animation?.removeAllListeners()
                    animation?.cancel()
                    animationEnd?.invoke()
                }
            })
            start()
        }
    }

    override fun onDetachedFromWindow() {
        // Through onAnimationCancel, this still runs a pending slide-out's callback.
        currentAnimator?.cancel()
        currentAnimator = null
        super.onDetachedFromWindow()
    }

    companion object {
        /**
         * Duration in milliseconds, shared by the slide-in and the slide-out.
         */
        const val ANIMATOR_DURING = 200L
    }
}
