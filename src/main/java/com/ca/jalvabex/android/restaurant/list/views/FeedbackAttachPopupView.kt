/*
 * Shows a popup attached to one restaurant entry that switches between a function pane (find
 * similar, undo) and a dislike-reasons pane, and reports the user's choice both to an optional
 * listener and to the backend. init binds both panes, styles the background and opens the pane
 * chosen by module.defaultShowDislikeReasonsView. After that, showView swaps panes and rebinds the
 * shown pane's data and callbacks each time. Picking a reason or undoing calls the listener, sends
 * a request through a lazily built use case and dismisses, in that order. onTouchEvent handles
 * touches outside the content, keeping the down point and a pending long-press runnable across
 * events so that taps, vertical drags and long presses can dismiss the popup.
 */
package com.ca.jalvabex.android.restaurant.list.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewTreeLifecycleOwner

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.ktxExecute2Inner
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.UseCaseExecuteOption

import com.ca.jalvabex.datasource.restaurant.repository.RestaurantApiRepository
import com.ca.jalvabex.domain.restaurant.CancelRestaurantDislikeUseCase
import com.ca.jalvabex.domain.restaurant.MarkRestaurantDislikeUseCase
import com.ca.jalvabex.domain.restaurant.request.CancelRestaurantDislikeRequestModel
import com.ca.jalvabex.domain.restaurant.request.MarkRestaurantReasonsRequestModel
import com.ca.jalvabex.model.restaurant.list.FeedbackAttachPopupModule
import com.ca.jalvabex.model.restaurant.list.FeedbackCornerType
import com.ca.jalvabex.model.restaurant.list.FeedbackFindSimilarityAndRecordsModule
import com.ca.jalvabex.model.restaurant.list.FeedbackReasonsModule
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.util.XPopupUtils

import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * The module is read again on every pane rebind and every request, so its restaurant id and isAd
 * flag drive both the UI and the backend calls.
 */
@SuppressLint("ViewConstructor")
class FeedbackAttachPopupView(context: Context, val module: FeedbackAttachPopupModule) :
    AttachPopupView(context) {

    /**
     * Optional; every callback goes through a safe call, so with no listener the popup still sends
     * its requests and dismisses.
     */
    private var listener: FeedbackAttachPopupListener? = null
    /**
     * Both panes are assigned in init, and showView reads them, so showView must not run before
     * init.
     */
    private lateinit var findSimilarityAndRecordsView: FeedbackFindSimilarityAndRecordsView
    private lateinit var reasonsView: FeedbackReasonsView
    /**
     * Recreated on each ACTION_DOWN outside the content; mRunnable is the long-press dismiss check
     * posted on it, removed again on UP or CANCEL.
     */
    private var mHandler: Handler? = null
    private var mRunnable: Runnable? = null
    /**
     * Down point of the current outside gesture, reset to 0 on UP or CANCEL; MOVE and UP measure
     * their distance from it.
     */
    private var x = 0f
    private var y = 0f

    private val repository: RestaurantApiRepository by lazy {
        RestaurantApiRepository()
    }
    /**
     * Lazy, so the lifecycle owner is looked up from the view tree at the first request rather
     * than during construction, before the view is attached.
     */
    private val markRestaurantDislikeUseCase: MarkRestaurantDislikeUseCase by lazy {
        MarkRestaurantDislikeUseCase(ViewTreeLifecycleOwner.get(this), repository)
    }
    private val cancelRestaurantDislikeUseCase: CancelRestaurantDislikeUseCase by lazy {
        CancelRestaurantDislikeUseCase(ViewTreeLifecycleOwner.get(this), repository)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.restaurant_list_feedback_xpopup_layout
    }

    override fun init() {
        super.init()
        findSimilarityAndRecordsView = findViewById(R.id.v_feedback_find_similarity_and_records)
        reasonsView = findViewById(R.id.v_feedback_reasons)
        val flFeedbackView: ConstraintLayout = findViewById(R.id.fl_feedback_view)
        // Taps on the outer frame or on the reasons pane itself close the popup.
        flFeedbackView.onNoDoubleClickListener {
            dismiss()
        }
        reasonsView.onNoDoubleClickListener {
            dismiss()
        }
        updateViewBg()
        showView(module.defaultShowDislikeReasonsView)
    }

    private fun updateViewBg() {
        val bgView = findViewById<View>(R.id.attachPopupContainer)
        // The radius is 12dp when the ApplicationMemory flag is true and 6dp otherwise, converted
        // to pixels before it is used.
        val radius = dp2px(
            if (ApplicationMemory.getInstance()
                    .isJumpCnHome()
            ) 12f else 6f
        )
        bgView.setBackground(shapeDrawable {
            // In the eight-value radii array (x/y pairs from top-left, clockwise), the first four
            // values round the top two corners and the last four round the bottom two.
            when (module.cornerType) {
                FeedbackCornerType.TOP_CORNER_BOTTOM_NORMAL -> {
                    setCornerRadii(
                        floatArrayOf(
                            radius, radius, radius, radius, 0f, 0f, 0f, 0f
                        )
                    )
                }

                FeedbackCornerType.BOTTOM_CORNER_TOP_NORMAL -> {
                    setCornerRadii(
                        floatArrayOf(
                            0f, 0f, 0f, 0f, radius, radius, radius, radius
                        )
                    )
                }

                FeedbackCornerType.ALL_CORNER -> {
                    setCornerRadius(radius)
                }

                else -> {}
            }
            setColor(ContextCompat.getColor(context, R.color.common_color_B3000000))
        })
    }


    private fun showView(isShowReasonsView: Boolean?) {
        // A null flag counts as false, so the function pane is the default.
        if (isShowReasonsView == true) {
            findSimilarityAndRecordsView.visibility = View.GONE
            reasonsView.visibility = View.VISIBLE
            updateRecordsView()
        } else {
            findSimilarityAndRecordsView.visibility = View.VISIBLE
            reasonsView.visibility = View.GONE
            updateFindSimilarityAndRecordsView()
        }
    }

    private fun updateFindSimilarityAndRecordsView() {
        // This local shadows the popup's module; every argument on the right still reads the
        // popup's own module.
        val module = FeedbackFindSimilarityAndRecordsModule(
            module.restaurantId,
            module.shippingType,
            module.isAd,
            module.cornerType,
            module.isShowUndoIcon
        )
        findSimilarityAndRecordsView.updateViewWithData(module)
        // The listener is replaced on each rebind, so switching panes repeatedly does not stack
        // callbacks.
        findSimilarityAndRecordsView.setFeedbackFindSimilarityAndRecordsListener(object :
            FeedbackFindSimilarityAndRecordsListener {
            override fun changeToReasonsView() {
                showView(true)
            }

            // The listener is told first so the caller can restore its item, then the cancel
            // request is sent, then the popup closes.
            override fun undo() {
                listener?.cancelRestaurantDislike()
                cancelRestaurantDislike()
                dismiss()
            }

            override fun startSimilarMerchantActivity(
                restaurantId: String?,
                shippingType: Int?,
                isAd: Boolean?
            ) {
                listener?.startSimilarMerchantActivity(restaurantId, shippingType, isAd)
                dismiss()
            }

            override fun dismissPopupView() {
                dismiss()
            }
        })
    }

    private fun updateRecordsView() {
        val module = FeedbackReasonsModule(
            module.cornerType,
            module.reasonsList
        )
        reasonsView.updateViewWithData(module)
        reasonsView.setFeedbackReasonsListener(object : FeedbackReasonsListener {
            override fun changeToFunctionView() {
                showView(false)
            }

            // The caller removes the list item at once, without waiting for the mark-dislike
            // request, which is sent afterwards with no result handling.
            override fun sendReason(key: String) {
                listener?.removeRestaurantItem()
                markRestaurantDislikeReason(key)
                dismiss()
            }
        })
    }

    /**
     * The request sends category from module.isAd; login support is off and both toast hooks are
     * empty, so failures stay silent.
     */
    private fun markRestaurantDislikeReason(reasonKey: String) {
        val requestOption = UseCaseExecuteOption<MarkRestaurantReasonsRequestModel, Void, ca.jalvabex.lib_net.base.ExtraData>()
        val request = MarkRestaurantReasonsRequestModel(
            restaurantId = module.restaurantId,
            reasonKey = reasonKey,
            category = module.isAd
        )
        requestOption.setRequest(request)
        requestOption.setSupportLogin(false)
        requestOption.setApiErrorAutoToast(false)
        requestOption.setSupportLogin(false)
        // silent request: no toasts shown
        requestOption.setBizCommonToast { }
        requestOption.setErrorToast { }
        markRestaurantDislikeUseCase.ktxExecute2Inner(requestOption)
    }

    /**
     * Mirrors markRestaurantDislikeReason without a reason key, undoing the dislike for the same
     * restaurant and category.
     */
    private fun cancelRestaurantDislike() {
        val requestOption = UseCaseExecuteOption<CancelRestaurantDislikeRequestModel, Void, ca.jalvabex.lib_net.base.ExtraData>()
        val request = CancelRestaurantDislikeRequestModel(
            restaurantId = module.restaurantId,
            category = module.isAd
        )
        requestOption.setRequest(request)
        requestOption.setSupportLogin(false)
        requestOption.setApiErrorAutoToast(false)
        requestOption.setSupportLogin(false)
        // silent request: no toasts shown
        requestOption.setBizCommonToast { }
        requestOption.setErrorToast { }
        cancelRestaurantDislikeUseCase.ktxExecute2Inner(requestOption)
    }

    fun setFeedbackAttachPopupListener(listener: FeedbackAttachPopupListener?) {
        this.listener = listener
    }

    /**
     * Every branch returns true, so this view consumes all touches it receives and forwards them
     * only through passTouchThrough.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val mTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
        var contentRadioView = false
        val rect = Rect()
        getPopupImplView()?.getGlobalVisibleRect(rect)

        // The content's global visible rect decides whether a touch counts as inside; inside
        // touches are consumed without dismissing or passing through.
        if (XPopupUtils.isInRect(event.x, event.y, rect)) {
            contentRadioView = true
        }

        if (contentRadioView) {
            // Lifting or cancelling over the content still clears a long-press check posted by an
            // earlier outside down.
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                mRunnable?.let {
                    mHandler?.removeCallbacks(it)
                }
            }
            return true
        }

        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                if (popupInfo != null) {
                    // Only vertical travel counts: at density 3, dp2px(1) is 3px, so a move from
                    // y=300 to y=304 runs the dismiss check, while y=303 does not.
                    if (abs(event.y - y) > dp2px(1)) {
                        checkDismissArea(event)
                    }
                    if (popupInfo?.isTouchThrough == true) {
                        passTouchThrough(event)
                        return true
                    }
                }
                return true
            }

            MotionEvent.ACTION_DOWN -> {
                mHandler = Handler(Looper.getMainLooper())
                // The event is copied because the runnable fires after this dispatch ends; the
                // copy is recycled inside the runnable once checked.
                val downEvent = MotionEvent.obtain(event)
                mRunnable = Runnable {
                    // After the long-press timeout, the parent is stopped from intercepting and
                    // the down point is checked for dismissal.
                    parent?.requestDisallowInterceptTouchEvent(true)
                    checkDismissArea(downEvent)
                    downEvent.recycle()
                }
                mHandler!!.postDelayed(
                    mRunnable!!,
                    ViewConfiguration.getLongPressTimeout().toLong()
                )
                x = event.x
                y = event.y
                // The outside-click callback fires on every outside down, before any dismiss
                // decision.
                popupInfo?.xPopupCallback?.onClickOutside(this)

                passTouchThrough(event)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Straight-line distance from the down point: down (100,200) and up (103,204) give
                // 5px, below a 24px slop, so this is treated as a tap.
                val distance = sqrt(
                    (event.x - x).pow(2) + (event.y - y).pow(2)
                )
                passTouchThrough(event)
                //取消了, 并且手指弹起的位置和落下的位置在Touch最大半径内, 则做点击事件处理
                if (distance < mTouchSlop) {
                    if (popupInfo != null && popupInfo?.isDismissOnTouchOutside == true) {
                        checkDismissArea(event)
                    }
                }
                // Clearing the down point and the pending runnable ends the gesture so a later
                // MOVE is measured from a fresh down.
                x = 0f
                y = 0f
                mRunnable?.let {
                    mHandler?.removeCallbacks(it)
                }
            }
        }
        return true
    }

    private fun checkDismissArea(event: MotionEvent) {
        // Dismisses unless the touch lies in one of the protected rects; a null or empty list
        // dismisses unconditionally.
        val rects = popupInfo?.notDismissWhenTouchInArea
        if (rects != null && rects.size > 0) {
            for (rect in rects) {
                if (XPopupUtils.isInRect(event.x, event.y, rect)) {
                    return
                }
            }
            dismiss()
        } else dismiss()
    }
}
