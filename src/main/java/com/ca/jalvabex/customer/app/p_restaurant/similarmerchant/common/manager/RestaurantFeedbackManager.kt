/*
 * Shows one feedback bubble anchored over a restaurant list row, but only when feedback is
 * switched on in ApplicationMemory. The two public show methods turn their different row models
 * into a FeedbackAttachPopupModule and a callback. Both then use showFeedbackMaskView, which
 * measures the row's visible area, picks a corner style and a reason list, builds an XPopup and
 * keeps it in popupView. Because the manager is a singleton, popupView is shared by all lists: a
 * new bubble dismisses one still showing, and dissmissPopupView or the host's ON_DESTROY clears
 * the field. Choices made in the bubble return through IFeedbackAttachPopupListener.
 */
package com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.common.manager

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.PointF
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.cache.DislikeReasonsCacheUtil
import com.ca.jalvabex.android.restaurant.list.views.FeedbackAttachPopupListener
import com.ca.jalvabex.android.restaurant.list.views.FeedbackAttachPopupView
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.common.SimilarMerchantAdapterListener
import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.common.SimilarMerchantRoute
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantListItemBean
import com.ca.jalvabex.model.restaurant.list.FeedbackAttachPopupModule
import com.ca.jalvabex.model.restaurant.list.FeedbackCornerType
import com.ca.jalvabex.model.restaurant.list.FeedbackDislikeReasonsBean
import com.chad.library.adapter.base.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupPosition
import kotlin.math.abs

class RestaurantFeedbackManager {

    companion object {
        /**
         * Both instance and getInstance return this one lazy object, so Kotlin and Java callers
         * get the same manager and the same popupView.
         */
        private val sInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RestaurantFeedbackManager() }

        @get:JvmName("instanceOf")
        val instance: RestaurantFeedbackManager get() = sInstance

        @JvmStatic
        fun getInstance(): RestaurantFeedbackManager = sInstance

        //动画时长
        const val ANIMATOR_DURING = 150L
        //长按事件tag
        const val LONG_PRESS_TAG = "longPressTag"

        //本地默认理由
        private val sLocalReasons = mutableListOf(
            "POOR_SERVICE" to R.string.feedback_reasons_one,
            "POOR_TASTE" to R.string.feedback_reasons_two,
            "LONG_DISTANCE" to R.string.feedback_reasons_three,
            "OTHER_REASON" to R.string.feedback_reasons_four
        )
    }

    /**
     * Holds at most one bubble at a time; it is replaced on each show and set to null on dismiss
     * or when the host is destroyed.
     */
    private var popupView: BasePopupView? = null

    fun showChFeedbackFunctionView(
        helper: BaseViewHolder?,
        data: MiniRestaurantItemBean?,
        position: Int,
        defaultShowDislikeReasonsView: Boolean? = false,
        similarMerchantAdapterListener: SimilarMerchantAdapterListener<MiniRestaurantItemBean>?
    ) {
        if (ApplicationMemory.getInstance().isOpenFeedback) {
            // A null data or a disabled feedback switch shows nothing. The module marks the item
            // as an ad when promoteType is not null, empty or blank.
            data?.let { item ->
                val module = FeedbackAttachPopupModule(
                    item.restaurantId,
                    item.currentShippingType,
                    item.promoteType.isNotNullOrEmptyOrBlank(),
                    item.showMarkInfo?.userUnlikeReason,
                    defaultShowDislikeReasonsView
                )
                showFeedbackMaskView(
                    helper?.itemView?.context,
                    helper?.itemView,
                    module,
                    object : RestaurantFeedbackMangerCallBack {
                        // position is captured at show time, so the adapter listener gets the
                        // index the row had when the bubble opened.
                        override fun removeRestaurantItem() {
                            similarMerchantAdapterListener?.removeRestaurantItem(helper?.itemView, position)
                        }

                        override fun cancelRestaurantDislike() {
                            similarMerchantAdapterListener?.cancelRestaurantDislike(data, position)
                        }
                    }
                )
            }
        }
    }

    fun showEnFeedbackFunctionView(
        itemView: View?,
        data: RestaurantListItemBean?,
        position: Int,
        defaultShowDislikeReasonsView: Boolean? = false,
        similarMerchantAdapterListener: SimilarMerchantAdapterListener<RestaurantListItemBean>?
    ) {
        if (ApplicationMemory.getInstance().isOpenFeedback) {
            // Same flow as the other show method, but it reads shipping type and dislike reason
            // straight from RestaurantListItemBean and takes the row view directly.
            data?.let { item ->
                val module = FeedbackAttachPopupModule(
                    item.restaurantId,
                    item.shippingType,
                    item.promoteType.isNotNullOrEmptyOrBlank(),
                    item.userUnlikeReason,
                    defaultShowDislikeReasonsView
                )
                showFeedbackMaskView(
                    itemView?.context,
                    itemView,
                    module,
                    object : RestaurantFeedbackMangerCallBack {
                        override fun removeRestaurantItem() {
                            similarMerchantAdapterListener?.removeRestaurantItem(itemView, position)
                        }

                        override fun cancelRestaurantDislike() {
                            similarMerchantAdapterListener?.cancelRestaurantDislike(data, position)
                        }
                    }
                )
            }
        }
    }


    private fun showFeedbackMaskView(
        context: Context?,
        view: View?,
        module: FeedbackAttachPopupModule,
        callBack: RestaurantFeedbackMangerCallBack
    ) {
        // Without a context or anchor view there is nothing to attach to, so the call returns
        // before touching the current bubble.
        context ?: return
        view ?: return
        // Closes a bubble still on screen before a new one replaces the popupView reference, so at
        // most one stays visible.
        if (popupView != null && popupView?.isShow == true) {
            popupView?.dismiss()
        }
        val rect = Rect()
        val globalVisibleRect = view.getGlobalVisibleRect(rect)
        val width = rect.width()
        val height = rect.height()
        // getGlobalVisibleRect returns false when no part of the row is on screen; then no bubble
        // is shown and no touch listener is added.
        if (globalVisibleRect) {
            // The anchor is the horizontal centre of the visible part at its bottom edge. For
            // example, left 100, right 500 and bottom 900 give a width of 400 and a point at (300,
            // 900).
            val centerPoint = PointF(rect.right - width / 2f, rect.bottom.toFloat())

            //长按遮罩时，父布局兄弟view（监听触摸和滚动）上报的问题
            forbidLongClickSlide(view)

            //动态控制多样式气泡圆角类型
            module.cornerType = getFeedbackCornerType(view, height, rect)
            //反馈理由列表
            module.reasonsList = getUnlikeReasonsList(context)
            val customAttachView = FeedbackAttachPopupView(
                context,
                module
            )
            customAttachView.setFeedbackAttachPopupListener(
                IFeedbackAttachPopupListener(context, callBack)
            )
            val activityContentView = customAttachView.activityContentView
            // Shifts the popup by the activity content view's top plus its parent's top padding; a
            // parent that is not a View adds 0.
            val feedBackPopupOffsetY = ((activityContentView.parent as? View)?.paddingTop ?: 0) + activityContentView.top
            // The popup is sized to the row's visible area, lets touches and clicks pass through,
            // uses view mode without a shadow, and follows the row's lifecycle owner, which may be
            // null.
            popupView = XPopup.Builder(context).isTouchThrough(true)
                .isClickThrough(true).isDestroyOnDismiss(true)
                .popupWidth(width)
                .popupHeight(height)
                .atPoint(centerPoint)
                .offsetY(feedBackPopupOffsetY)
                .customAnimator(CustomerPopupAnimator())
                .hasShadowBg(false)
                .popupPosition(PopupPosition.Top)
                .isCenterHorizontal(true)
                .isViewMode(true)
                .customHostLifecycle(ViewTreeLifecycleOwner.get(view)?.lifecycle)
                .asCustom(customAttachView)
            popupView?.show()

            // Each show adds one more lifecycle observer to the row's owner; all of them only set
            // popupView to null on ON_DESTROY.
            onViewDestory(view)
        }
    }

    /**
     * 监听view所在的生命周期，销毁时释放气泡引用
     */
    private fun onViewDestory(view: View) {
        ViewTreeLifecycleOwner.get(view)?.lifecycle?.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    popupView = null
                }
            }
        })
    }

    private fun getUnlikeReasonsList(context: Context): List<FeedbackDislikeReasonsBean> {
        // Remote reasons from the cache take priority; the local list is built only when the cache
        // yields null or nothing.
        var dislikeReasons = DislikeReasonsCacheUtil.getInstance().dislikeReasonsCacheData
        if (dislikeReasons.isNullOrEmpty()) {
            dislikeReasons = mutableListOf<FeedbackDislikeReasonsBean>()
            sLocalReasons.forEach { pair ->
                dislikeReasons.add(
                    FeedbackDislikeReasonsBean(
                        pair.first,
                        context.getString(pair.second)
                    )
                )
            }
        }
        // The list is capped at four. A cache of six reasons returns a view of its first four,
        // while the local fallback always has exactly four.
        return if (dislikeReasons.size > 4) dislikeReasons.subList(0, 4) else dislikeReasons
    }

    /**
     *长按遮罩时，父布局兄弟view（监听触摸和滚动）上报的问题
     */
    @SuppressLint("ClickableViewAccessibility")
    fun forbidLongClickSlide(view: View) {
        // Until the gesture ends, each event asks the parent not to intercept, so a scrolling
        // parent cannot take over during the long press. Returning false leaves the event to the
        // view's own handling.
        view.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
                    // On ACTION_UP or ACTION_CANCEL the listener removes itself, so it lasts only
                    // for the current gesture.
                    v.setOnTouchListener(null)
                    return false
                }
                v.parent?.requestDisallowInterceptTouchEvent(true)
                return false
            }
        })
        // Replaces any tag the view held with LONG_PRESS_TAG.
        view.tag = LONG_PRESS_TAG
    }

    /** 关闭气泡浮层 */
    fun dissmissPopupView() {
        // Does nothing when no bubble is stored; otherwise it dismisses the bubble and drops the
        // reference so a later show starts fresh.
        popupView?.run {
            dismiss()
            popupView = null
        }
    }

    //获得气泡圆角类型
    private fun getFeedbackCornerType(
        view: View,
        viewHeight: Int,
        rect: Rect
    ): FeedbackCornerType {
        val screenHeight = Resources.getSystem().displayMetrics.heightPixels
        // A visible height below the measured height means the row is partly clipped. The code
        // then compares how far its visible top and bottom lie from mid-screen. On a 2000 px
        // screen (middle 1000), top 100 and bottom 600 give 900 > 400 and
        // BOTTOM_CORNER_TOP_NORMAL, while top 1400 and bottom 1900 give 400 < 900 and
        // TOP_CORNER_BOTTOM_NORMAL.
        return if (viewHeight < view.measuredHeight) {
            if (abs(rect.top - screenHeight / 2) > abs(rect.bottom - screenHeight / 2)) {
                FeedbackCornerType.BOTTOM_CORNER_TOP_NORMAL
            } else {
                FeedbackCornerType.TOP_CORNER_BOTTOM_NORMAL
            }
        } else {
            FeedbackCornerType.ALL_CORNER
        }
    }

    /**
     * Connects bubble actions to the app: the similar-merchant request goes to
     * SimilarMerchantRoute with no page source, and the remove and cancel actions pass to the
     * optional callback.
     */
    class IFeedbackAttachPopupListener(
        val context: Context,
        val callBack: RestaurantFeedbackMangerCallBack?
    ) : FeedbackAttachPopupListener {

        override fun startSimilarMerchantActivity(
            restaurantId: String?,
            shippingType: Int?,
            isAd: Boolean?
        ) {
            SimilarMerchantRoute.instance.startSimilarMerchantActivity(
                context,
                restaurantId,
                shippingType,
                isAd
            )
        }

        override fun removeRestaurantItem() {
            callBack?.removeRestaurantItem()
        }

        override fun cancelRestaurantDislike() {
            callBack?.cancelRestaurantDislike()
        }
    }

    /**
     * 自定义PopupView的动画效果
     */
    inner class CustomerPopupAnimator : PopupAnimator() {

        /**
         * The bubble starts at 95% scale, so animateShow can grow it to full size.
         */
        override fun initAnimator() {
            targetView.scaleX = 0.95f
            targetView.scaleY = 0.95f
        }

        /**
         * Grows to full scale over ANIMATOR_DURING (150 ms) with a fast-out, slow-in curve, and
         * resets any rotation to zero.
         */
        override fun animateShow() {
            targetView.animate().rotation(0f)
                .scaleX(1f)
                .scaleY(1f)
                .setInterpolator(FastOutSlowInInterpolator())
                .setDuration(ANIMATOR_DURING)
                .start()
        }

        override fun animateDismiss() {
            // Dismissal hides the view at once, with no animation.
            targetView.visibility = View.GONE
        }
    }

}
