/*
 * Shows daily special goods as a MotionLayout carousel of four item cards (previous, current, next
 * and next-two) that advances on its own while the host lifecycle is started. initViews sets up
 * the view once: during the forward transition it feeds the transition progress to the current and
 * next cards, it gives all four cards one click listener that opens a link or the goods landing
 * screen, and it picks a background from the cached language. initData installs a CarouselView
 * adapter that reads from the bean's list. Each time the carousel reports a new item, the adapter
 * resets all four cards to their start state.
 */
package com.ca.jalvabex.customer.app.p_goods.group.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.common.base.view.blocks.KTXSupportFrameLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.common.FanDealsGoodsTrackUtils
import com.ca.jalvabex.customer.app.p_goods.group.model.DailySpecialGoodsBean
import com.ca.jalvabex.customer.app.p_goods.group.view.LandingFanDealsGoodsActivity
import com.ca.jalvabex.customer.databinding.DailySpecialAnimationCompatCardLayoutBinding
import com.ca.jalvabex.customer.manager.LinkSkipActivityManager

class DailySpecialAnimCompatCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportFrameLayout<DailySpecialAnimationCompatCardLayoutBinding, DailySpecialAnimCardViewData>(
    context,
    attrs,
    defStyleAttr
) {

    override fun createViewBinding(): DailySpecialAnimationCompatCardLayoutBinding =
        DailySpecialAnimationCompatCardLayoutBinding.inflate(context.getInflater(), this)

    override fun initViews() {
        viewBinding.motionLayout.addTransitionListener(object :
            MotionLayout.TransitionListener {
            override fun onTransitionStarted(
                motionLayout: MotionLayout?, startId: Int, endId: Int
            ) {

            }

            override fun onTransitionChange(
                motionLayout: MotionLayout, startId: Int, endId: Int, progress: Float
            ) {
                // These lookups run on every progress callback, so they happen once per animation
                // frame.
                val currentItemView =
                    motionLayout.findViewById<DailySpecialItemCompatCardView>(R.id.current_item)
                val nextItemView =
                    motionLayout.findViewById<DailySpecialItemCompatCardView>(R.id.next_item)

                val forward = motionLayout.getTransition(R.id.forward)
                // Only the forward transition's start and end constraint sets drive card progress,
                // and both cards get the same value. Any other transition leaves the cards
                // untouched.
                if (startId == forward.startConstraintSetId
                    && endId == forward.endConstraintSetId
                ) {
                    currentItemView.setProgress(progress, true)
                    nextItemView.setProgress(progress, false)
                }
            }

            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {

            }

            override fun onTransitionTrigger(
                motionLayout: MotionLayout?,
                triggerId: Int, positive: Boolean,
                progress: Float
            ) {
            }

        })

        // One instance is shared by all four cards, so every card routes clicks the same way.
        val cardClickListener = object : DailySpecialItemCompatCardView.OnItemCardClickListener {
            override fun onItemCardClick(data: DailySpecialGoodsBean?) {
                // A non-blank moreLink wins. Otherwise the landing screen opens with the goods id,
                // which is null when data or detail is null. The track event below fires in both
                // branches.
                if (data?.moreLink.isNotNullOrEmptyOrBlank()) {
                    LinkSkipActivityManager.getInstance()
                        .skipActivity(context, data?.moreLink)
                } else {
                    LandingFanDealsGoodsActivity.startAct(context, data?.detail?.goodsId)
                }

                FanDealsGoodsTrackUtils.fanDealsTrack("TuanHaoFanHomePageItemClick")
            }

            // A non-blank store restaurantLink opens directly without a track event. Otherwise it
            // falls back to the card click behaviour above, tracking included.
            override fun onGoodsClick(data: DailySpecialGoodsBean?) {
                val restaurantLink = data?.storeInfo?.restaurantLink
                if (restaurantLink.isNotNullOrEmptyOrBlank()) {
                    LinkSkipActivityManager.getInstance().skipActivity(context, restaurantLink)
                } else {
                    onItemCardClick(data)
                }
            }
        }

        val list = arrayOf(
            viewBinding.currentItem,
            viewBinding.nextItem,
            viewBinding.nextTwoItem,
            viewBinding.previousItem
        )
        list.forEach { it.setOnItemCardClickListener(cardClickListener) }

        // With no lifecycle owner, no observer is added and nothing here starts or stops the
        // carousel's auto transition.
        lifecycleOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
                viewBinding.carousel.startAutoTransition()
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
                viewBinding.carousel.stopAutoTransition()
            }
        })

        // Cached Chinese language gives no background. Any other language gets a top-to-bottom
        // gradient from FFFFFF to F5F5F5.
        background =
            if (InternationalLanguageManager.getInstance().isCachedChineseLanguage(context)) {
                null
            } else {
                shapeDrawable {
                    gradientType = GradientDrawable.LINEAR_GRADIENT
                    colors = intArrayOf(
                        ContextCompat.getColor(context, R.color.common_color_FFFFFF),
                        ContextCompat.getColor(context, R.color.common_color_F5F5F5)
                    )
                    useLevel = true
                    orientation = GradientDrawable.Orientation.TOP_BOTTOM
                }.apply {
                    // Drawable levels run from 0 to 10000, so 3000 is 30% of the range that
                    // useLevel applies to the gradient.
                    level = 3000 /*30%的位置开始颜色渐变*/
                }
            }

    }

    override fun initData(data: DailySpecialAnimCardViewData?) {
        // A null bean, a null list or an empty list all give 0. That returns before setAdapter, so
        // any earlier adapter stays in place.
        val size = data?.list?.size ?: 0
        if (size == 0) {
            return
        }

        viewBinding.carousel.setAdapter(object : CarouselView.Adapter {
            override fun count(): Int {
                // The early return above guarantees these non-null assertions hold when the
                // adapter is installed. The list is read again on each call rather than copied.
                return data!!.list!!.size
            }

            override fun populate(view: View?, index: Int) {
                val bean = data!!.list!![index]
                // Views that are not DailySpecialItemCompatCardView are left as they are.
                if (view is DailySpecialItemCompatCardView) {
                    view.updateViewWithData(bean)
                }
            }

            // All four cards are reset here, not only the one at index, so no card keeps the
            // progress set during the previous forward transition.
            override fun onNewItem(index: Int) {
                val currentItemView =
                    findViewById<DailySpecialItemCompatCardView>(R.id.current_item)
                val nextItemView =
                    findViewById<DailySpecialItemCompatCardView>(R.id.next_item)
                val previousItemView =
                    findViewById<DailySpecialItemCompatCardView>(R.id.previous_item)
                val nextTwoItemView =
                    findViewById<DailySpecialItemCompatCardView>(R.id.next_two_item)
                currentItemView.setStartState()
                nextItemView.setStartState()
                previousItemView.setStartState()
                nextTwoItemView.setStartState()
            }
        })
    }
}
