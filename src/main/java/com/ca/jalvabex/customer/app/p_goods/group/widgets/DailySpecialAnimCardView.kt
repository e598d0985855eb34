/*
 * Shows the daily special goods as a MotionLayout-driven carousel of reusable item cards.
 * initViews runs before any data arrives. It links the forward transition's progress to the
 * current and next cards and sends card clicks to links or the landing page. It also starts and
 * stops autoplay with the lifecycle and picks a background by language. initData then installs a
 * carousel adapter over the list, and that adapter resets all four cards each time a new item
 * comes in.
 */
package com.ca.jalvabex.customer.app.p_goods.group.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.MotionLayout.TransitionListener
import androidx.constraintlayout.motion.widget.MotionScene
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.common.base.view.blocks.KTXSupportFrameLayout
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.common.FanDealsGoodsTrackUtils
import com.ca.jalvabex.customer.app.p_goods.group.model.DailySpecialGoodsBean
import com.ca.jalvabex.customer.app.p_goods.group.view.LandingFanDealsGoodsActivity
import com.ca.jalvabex.customer.databinding.DailySpecialAnimationCardLayoutBinding
import com.ca.jalvabex.customer.manager.LinkSkipActivityManager

class DailySpecialAnimCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportFrameLayout<DailySpecialAnimationCardLayoutBinding, DailySpecialAnimCardViewData>(
    context,
    attrs,
    defStyleAttr
) {

    override fun createViewBinding(): DailySpecialAnimationCardLayoutBinding =
        DailySpecialAnimationCardLayoutBinding.inflate(context.inflater, this)

    override fun initViews() {
        viewBinding.motionLayout.addTransitionListener(object : TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
            }

            override fun onTransitionChange(
                motionLayout: MotionLayout, startId: Int, endId: Int, progress: Float
            ) {
                // The cards are looked up again on every progress frame.
                val currentItem: DailySpecialItemCardView = motionLayout.findViewById(R.id.current_item)
                val nextItem: DailySpecialItemCardView = motionLayout.findViewById(R.id.next_item)
                val forward: MotionScene.Transition = motionLayout.getTransition(R.id.forward)
                // Only the forward transition drives the cards. The current card gets true and the
                // next card gets false. Any other transition leaves both cards as they are.
                if (startId == forward.startConstraintSetId && endId == forward.endConstraintSetId) {
                    currentItem.setProgress(progress, true)
                    nextItem.setProgress(progress, false)
                }
            }

            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
            }

            override fun onTransitionTrigger(
                motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float
            ) {
            }
        })

        // One listener instance is shared by the previous, current and next cards.
        val listener = object : DailySpecialItemCardView.OnItemCardClickListener {
            override fun onItemCardClick(data: DailySpecialGoodsBean?) {
                // A non-blank moreLink takes priority. Otherwise the landing page opens with the
                // goods id, which may be null. The tracking event fires in both cases.
                if (data?.moreLink.isNotNullOrEmptyOrBlank()) {
                    LinkSkipActivityManager.getInstance().skipActivity(context, data?.moreLink)
                } else {
                    //活动页
                    LandingFanDealsGoodsActivity.startAct(context, data?.detail?.goodsId)
                }
                FanDealsGoodsTrackUtils.fanDealsTrack("TuanHaoFanHomePageItemClick")
            }

            // The store's restaurantLink is tried first. If the store info is missing or the link
            // is null or blank, the click falls back to onItemCardClick. A direct restaurant jump
            // does not send the tracking event.
            override fun onGoodsClick(data: DailySpecialGoodsBean?) {
                data?.storeInfo?.restaurantLink?.let {
                    if (it.isNotNullOrEmptyOrBlank()) {
                        LinkSkipActivityManager.getInstance().skipActivity(context, it)
                    } else onItemCardClick(data)
                } ?: kotlin.run {
                    onItemCardClick(data)
                }
            }
        }

        viewBinding.currentItem.setOnItemCardClickListener(listener)
        viewBinding.nextItem.setOnItemCardClickListener(listener)
        viewBinding.previousItem.setOnItemCardClickListener(listener)

        //lifecycle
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

        // A cached Chinese language means no background. Any other language gets a top-to-bottom
        // white-to-F5F5F5 gradient with useLevel on. Its level of 3000 is read against the
        // Drawable range of 0 to 10000.
        background = when (InternationalLanguageManager.getInstance().isCachedChineseLanguage(context)) {
            true -> null
            else -> shapeDrawable {
                gradientType = GradientDrawable.LINEAR_GRADIENT
                colors = intArrayOf(
                    ContextCompat.getColor(context, R.color.common_color_FFFFFF),
                    ContextCompat.getColor(context, R.color.common_color_F5F5F5)
                )
                useLevel = true
                orientation = GradientDrawable.Orientation.TOP_BOTTOM
            }.also { it.level = 3000 }
        }
    }

    override fun initData(data: DailySpecialAnimCardViewData?) {
        // If the data is null or the list is empty, the method returns early and no adapter is
        // set.
        if ((data?.list?.size ?: 0) == 0) {
            return
        }
        viewBinding.carousel.setAdapter(object : CarouselView.Adapter {
            override fun count(): Int {
                // The early return has already ruled out null data, so the !! does not throw here.
                // The count follows the list's current size.
                return data!!.list.size
            }

            // Views that are not DailySpecialItemCardView are skipped without an error.
            override fun populate(view: View?, index: Int) {
                val item = data!!.list[index]
                (view as? DailySpecialItemCardView)?.updateViewWithData(item)
            }

            // When the carousel settles on a new index, all four cards go back to their start
            // state. This clears any progress left over from the transition that just finished.
            override fun onNewItem(index: Int) {
                val currentItem: DailySpecialItemCardView = findViewById(R.id.current_item)
                val nextItem: DailySpecialItemCardView = findViewById(R.id.next_item)
                val previousItem: DailySpecialItemCardView = findViewById(R.id.previous_item)
                val nextTwoItem: DailySpecialItemCardView = findViewById(R.id.next_two_item)
                currentItem.setStartState()
                nextItem.setStartState()
                previousItem.setStartState()
                nextTwoItem.setStartState()
            }
        })
    }
}
