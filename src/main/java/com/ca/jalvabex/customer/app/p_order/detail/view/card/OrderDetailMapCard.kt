/*
 * Shows an order's tracking map and hands drawing, camera and marker work to one lazily created
 * OrderDetailMapExtension. initData decides whether the card is shown, draws the map and stores a
 * render snapshot. updateTrackingMap redraws only when shouldRenderTrackingMap allows it, given
 * that snapshot. dispatchTouchEvent watches every touch: a drag past the touch slop or a second
 * finger pauses auto camera following and sets viewportInvalidatedByGesture, which the next
 * refresh click or render passes back to the extension. After each click the refresh control stays
 * disabled for two seconds, and the bottom fade's visibility sets both the refresh margin and the
 * camera bottom padding.
 */
package com.ca.jalvabex.customer.app.p_order.detail.view.card

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.logger.FtLogger
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.asActivity
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.analytics.growingio.event.GioBaseEventTracker
import com.ca.jalvabex.customer.app.p_order.detail.view.OnMapMarkerViewClickListener
import com.ca.jalvabex.customer.app.p_order.detail.view.OrderDetailMapExtension
import com.ca.jalvabex.customer.databinding.OrderDetailMapCardLayoutBinding
import com.ca.jalvabex.datastore.AuditSwitchManager
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.ca.jalvabex.model.order.detail.OrderDetailBean
import com.ca.jalvabex.model.order.detail.OrderDetailMapInfoBean
import kotlin.math.abs

/**
 * Order detail map card. Owns the map widget, refresh interactions and loading UI.
 * Everything else is delegated to a single [OrderDetailMapExtension].
 */
class OrderDetailMapCard
/**
 * JvmOverloads generates the Java constructor overloads, including the (Context, AttributeSet) one
 * used when the card is inflated from XML.
 */
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : KTXSupportConstraintLayout<OrderDetailMapCardLayoutBinding, OrderDetailBean>(context, attrs, defStyleAttr),
    OrderDetailMapCardInterface {

    companion object {
        private const val REFRESH_LOG_TAG = "OrderDetailRefresh"
        /**
         * After a click the refresh control stays disabled this long, unless hidden() or detaching
         * re-enables it sooner.
         */
        private const val REFRESH_CLICK_LOCK_MILLIS = 2_000L
    }

    // Built on first access; the cast throws unless the hosting activity is a FragmentActivity.
    // The overlay views and bottom padding are passed as a lambda and a function reference, so the
    // extension reads current values each time it calls them.
    private val mapExtension: OrderDetailMapExtension by lazy {
        OrderDetailMapExtension(
            context.asActivity() as FragmentActivity,
            viewBinding.orderDetailTraceMapView,
            { listOf<ViewGroup>(viewBinding.refreshLayout, viewBinding.orderDetailFloatingIcon) },
            ::getPursuitCameraBottomPadding,
        ).apply {
            setMarkerViewClickListener(object : OnMapMarkerViewClickListener {
                override fun onClick() {
                    // A marker click does nothing until setOnMapPropertyClickListener has set a
                    // listener.
                    clickListener?.onInfoWindowClick()
                }
            })
        }
    }

    private var clickListener: OnMapPropertyClickListener? = null

    /** Rotation animation for the refresh icon. */
    private val mRotateAnimation: Animation =
        AnimationUtils.loadAnimation(context, R.anim.rotate_loading).apply {
            // A linear interpolator keeps the refresh icon spinning at a constant speed.
            interpolator = LinearInterpolator()
        }

    // Touch-down position in this card's coordinates; later move events measure their distance
    // from it.
    private var mapTouchDownX = 0f
    private var mapTouchDownY = 0f
    // Minimum movement, in pixels, that counts as a drag rather than a tap.
    private val mapGestureTouchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    // Set when a manual map gesture has moved the viewport away from the auto camera.
    private var viewportInvalidatedByGesture = false
    // Null when nothing is drawn, so the next updateTrackingMap has no earlier render to compare
    // against.
    private var lastMapRenderSnapshot: OrderDetailMapRenderSnapshot? = null

    // The same Runnable instance is always posted, so removeCallbacks can cancel a pending unlock.
    private val unlockRefreshClick = Runnable {
        viewBinding.refreshLayout.isEnabled = true
    }

    override fun createViewBinding(): OrderDetailMapCardLayoutBinding =
        OrderDetailMapCardLayoutBinding.inflate(context.inflater, this)

    override fun initViews() {
        viewBinding.refreshLayout.setOnClickListener {
            // With no listener set, the click is ignored and the control is not locked.
            val clickListener = clickListener ?: return@setOnClickListener
            // Locking before onRefresh stops a second tap within two seconds from starting another
            // refresh.
            lockRefreshClick()
            mapExtension.prepareAutoCameraFollowingForRefresh(viewportInvalidatedByGesture)
            clickListener.onRefresh()
        }
    }

    override fun initData(data: OrderDetailBean?) {
        // Set map information
        val mapInfo = data?.takeIf {
            // The map is shown only for orders that are neither express nor history orders, and
            // only while the audit switch is not hiding map views.
            !it.isExpressDelivery() &&
                !it.isHistoryOrder() &&
                !AuditSwitchManager.instance.isHiddenMapView()
        }?.mapInfo
        if (mapInfo != null && data != null) {
            toggleMapCardVisibility(true)
            // When a gesture has moved the viewport, camera following is prepared again before
            // drawing.
            if (viewportInvalidatedByGesture) {
                mapExtension.prepareAutoCameraFollowingForRefresh(true)
            }
            mapExtension.drawMap(mapInfo, data.shippingType)
            // The snapshot is stored after drawing so updateTrackingMap can compare later data
            // against it.
            lastMapRenderSnapshot = OrderDetailMapRenderSnapshot.from(mapInfo, data.shippingType)
            // The flag is recomputed from its previous value and whether the extension still
            // reports the camera as paused by a gesture.
            viewportInvalidatedByGesture = shouldKeepViewportInvalidatedAfterRender(
                viewportInvalidatedByGesture,
                mapExtension.isAutoCameraPausedByGesture,
            )
            updateFloatButton(mapInfo, data.shippingType)
        } else {
            // Clearing the snapshot and the flag means the next render starts with no earlier
            // state.
            lastMapRenderSnapshot = null
            viewportInvalidatedByGesture = false
            toggleMapCardVisibility(false)
            viewBinding.orderDetailFloatingIcon.visibility = View.GONE
        }
    }

    // A null map info returns at once and leaves visibility unchanged. A non-null one shows the
    // card without the order-type checks done in initData, and it leaves the floating button
    // alone.
    fun updateTrackingMap(data: OrderDetailMapInfoBean?, shippingType: Int?) {
        val mapInfo = data ?: return
        toggleMapCardVisibility(true)
        val nextSnapshot = OrderDetailMapRenderSnapshot.from(mapInfo, shippingType)
        // The gesture flag is passed along with both snapshots, so a moved viewport can be a
        // reason to redraw.
        if (!shouldRenderTrackingMap(nextSnapshot, lastMapRenderSnapshot, viewportInvalidatedByGesture)) {
            FtLogger.d(REFRESH_LOG_TAG, "MAP_RENDER skipped=true, reason=unchanged")
            return
        }
        mapExtension.drawMap(mapInfo, shippingType)
        lastMapRenderSnapshot = nextSnapshot
        viewportInvalidatedByGesture = shouldKeepViewportInvalidatedAfterRender(
            viewportInvalidatedByGesture,
            mapExtension.isAutoCameraPausedByGesture,
        )
    }

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        // 不为 window insets 设置 padding
        // 这样native view部分（如map）可以填充到safe area
        setPadding(0, 0, 0, 0)
        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }

    private fun updateFloatButton(data: OrderDetailMapInfoBean?, shippingType: Int?) {
        viewBinding.orderDetailFloatingIcon.updateViewWithData(data?.floatingBean)
        // The listener is replaced on each update, so a click always uses the latest floating
        // data.
        viewBinding.orderDetailFloatingIcon.onNoDoubleClickListener {
            // A null or blank link makes the click do nothing: no navigation and no tracking
            // event.
            if (data?.floatingBean?.link.isNotNullOrEmptyOrBlank()) {
                LinkSkipActivityManager.skipActivity(viewBinding.orderDetailFloatingIcon.context, data?.floatingBean?.link)
                GioBaseEventTracker.orderDetailPageOldInvitesFloatingIconClick()
            }
        }
        updateRefreshBottomMargin(shippingType)
    }

    /**
     * Shows the bottom fade with a F5F5F5 background when enabled, or hides it with a transparent
     * background; then updates the refresh button bottom margin and refreshes the map camera.
     */
    fun setPursuitDeliveryLayoutEnabled(enabled: Boolean) {
        // If the fade already matches the requested state, only the margin is updated; the
        // background and camera are left as they are.
        val shouldShowBottomFade = viewBinding.orderDetailMapBottomFade.isVisible
        if (shouldShowBottomFade == enabled) {
            updateRefreshBottomMargin(viewData?.shippingType)
            return
        }

        viewBinding.orderDetailMapBottomFade.isVisible = enabled
        setBackgroundResource(
            if (enabled) R.color.common_color_F5F5F5 else android.R.color.transparent,
        )
        updateRefreshBottomMargin(viewData?.shippingType)

        // Refresh the camera now if the map is laid out, otherwise after its next layout pass.
        val mapView = viewBinding.orderDetailTraceMapView
        // Laid out with no layout pending means the map already has its final size, so the camera
        // can be refreshed right away.
        if (mapView.isLaidOut && !mapView.isLayoutRequested) {
            viewData?.let { data ->
                data.mapInfo?.let { mapInfo ->
                    if (isVisible) {
                        // The camera is refreshed only while the card is visible and the order has
                        // map info.
                        mapExtension.refreshCamera(mapInfo, data.shippingType)
                    }
                }
            }
            return
        }

        // A one-shot listener that removes itself on its first callback and then refreshes the
        // camera against the new size.
        mapView.addOnLayoutChangeListener(object : OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int,
            ) {
                view.removeOnLayoutChangeListener(this)
                viewData?.let { data ->
                    data.mapInfo?.let { mapInfo ->
                        if (isVisible) {
                            mapExtension.refreshCamera(mapInfo, data.shippingType)
                        }
                    }
                }
            }
        })
    }

    private fun updateRefreshBottomMargin(shippingType: Int?) {
        // Visible fade gives overlap plus safe gap. Otherwise, shippingType 0 gives 180dp and any
        // other value, null included, gives 100dp.
        val bottomMargin = when {
            viewBinding.orderDetailMapBottomFade.isVisible -> {
                resources.getDimensionPixelSize(R.dimen.order_detail_pursuit_map_header_overlap) +
                    resources.getDimensionPixelSize(R.dimen.order_detail_pursuit_map_header_safe_gap)
            }
            shippingType == 0 -> dp2px(180)
            else -> dp2px(100)
        }
        val layoutParams = viewBinding.refreshLayout.layoutParams as ViewGroup.MarginLayoutParams
        // The params are reassigned only when the margin changes, which avoids a needless layout
        // request.
        if (layoutParams.bottomMargin != bottomMargin) {
            layoutParams.bottomMargin = bottomMargin
            viewBinding.refreshLayout.layoutParams = layoutParams
        }
    }

    /**
     * Camera bottom padding: the fade overlap plus the safe gap while the bottom fade is visible, otherwise 0.
     */
    private fun getPursuitCameraBottomPadding(): Int = when {
        // Matches the fade branch of updateRefreshBottomMargin; the extension calls this through
        // the reference passed when it was built.
        viewBinding.orderDetailMapBottomFade.isVisible -> {
            resources.getDimensionPixelSize(R.dimen.order_detail_pursuit_map_header_overlap) +
                resources.getDimensionPixelSize(R.dimen.order_detail_pursuit_map_header_safe_gap)
        }
        else -> 0
    }

    override fun hidden() { // Completely hide the whole component
        // Cancel animation, unlock refresh and hide the component itself
        cancelLoading()
        // Removes any pending unlock and enables the control, so a card shown again is never left
        // locked.
        unlockRefreshClickImmediately()
        toggleMapCardVisibility(false)
    }

    override fun startLoading() {
        viewBinding.refreshIcon.startAnimation(mRotateAnimation)
    }

    override fun cancelLoading() {
        // Cancelling the animation and clearing it from the view together stop the icon from
        // rotating.
        mRotateAnimation.cancel()
        // Clear the icon's animation so it stops rotating.
        viewBinding.refreshIcon.clearAnimation()
    }

    override fun onDetachedFromWindow() {
        // Stop loading, unlock refresh and stop camera following before detaching.
        cancelLoading()
        unlockRefreshClickImmediately()
        // If the extension was never used, this access creates it just to stop following.
        mapExtension.stopAutoCameraFollowing()
        super.onDetachedFromWindow()
    }

    override fun getMapView(): View = viewBinding.orderDetailTraceMapView

    override fun setOnMapPropertyClickListener(listener: OnMapPropertyClickListener) {
        this.clickListener = listener
    }

    // Every event is watched before the children get it and is never consumed here.
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev?.let(::trackMapGesture)
        // Asked on every event, so ancestors such as scrolling containers do not take over map
        // drags.
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Observes map gestures without consuming them: a drag beyond the touch slop or a second pointer
     * suspends camera following; lifting or cancelling schedules the collision check and camera resume.
     */
    private fun trackMapGesture(event: MotionEvent) {
        // actionMasked removes the pointer index bits, so ACTION_POINTER_DOWN matches for any
        // extra finger.
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                mapTouchDownX = event.x
                mapTouchDownY = event.y
            }

            MotionEvent.ACTION_MOVE -> {
                // Example: slop 8 and a move from (100,100) to (105,110) gives dy 10 > 8, so the
                // camera is suspended. Each axis is checked on its own.
                if (abs(event.x - mapTouchDownX) > mapGestureTouchSlop ||
                    abs(event.y - mapTouchDownY) > mapGestureTouchSlop
                ) {
                    suspendAutoCameraForGesture()
                }
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                suspendAutoCameraForGesture()
            }

            // ACTION_POINTER_UP is not handled, so lifting only the second finger schedules
            // nothing.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                mapExtension.scheduleCollisionCheckAfterGesture()
                mapExtension.scheduleAutoCameraResumeAfterGesture()
            }
        }
    }

    // Runs on every move past the slop; the flag is only set, and is cleared only by a render or
    // by initData hiding the card.
    private fun suspendAutoCameraForGesture() {
        mapExtension.suspendAutoCameraUpdates()
        if (!viewportInvalidatedByGesture) {
            viewportInvalidatedByGesture = true
        }
    }

    private fun toggleMapCardVisibility(isShow: Boolean) {
        // GONE also removes the card from layout, so it takes no space.
        this.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    private fun lockRefreshClick() {
        viewBinding.refreshLayout.apply {
            isEnabled = false
            // Removing the earlier callback first leaves one pending unlock and restarts the
            // two-second timer.
            removeCallbacks(unlockRefreshClick)
            postDelayed(unlockRefreshClick, REFRESH_CLICK_LOCK_MILLIS)
        }
    }

    private fun unlockRefreshClickImmediately() {
        viewBinding.refreshLayout.apply {
            removeCallbacks(unlockRefreshClick)
            isEnabled = true
        }
    }
}
