/*
 * Draws the deliverer's marker on the order-detail map as a view annotation and moves it smoothly
 * between reported positions. updateViews fills the status bubble text, chooses between a badge, a
 * weather prompt or no prompt, and sizes and loads the deliverer and bubble icons. addMarkerView
 * places the annotation, and updateMarkerView animates it from the last rendered coordinate to the
 * new one. renderedCoordinate and renderedIsSelected hold what the map last showed, so moves,
 * collision toggles and re-anchoring all start from there. Callers can hide the bubble content for
 * collisions, read its screen bounds, and set the move timing through
 * configureMovementForCameraTransition before the next update.
 */
package com.ca.jalvabex.customer.app.p_order.detail.view

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.widgets.image.GlideImageViewCompat
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.android.orders.common.ktx.getDeliveryMarkerIcon
import com.ca.jalvabex.android.orders.common.ktx.getLocationPoint
import com.ca.jalvabex.android.orders.detail.views.popup.OrderDelivererLocationUpdateTipPopupWindow
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.business.gioTracker.OrderEventTracker
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.ca.jalvabex.model.order.common.LocationInfoBadgeBean
import com.ca.jalvabex.model.order.common.LocationInfoBean
import com.ca.jalvabex.customer.app.p_order.common.model.OrderWeatherInfoBean
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView
import com.jalvabex.ca.map.AppcompatMapBoxView
import com.jalvabex.ca.map.model.toPoint
import com.mapbox.geojson.Point
import com.mapbox.maps.ViewAnnotationOptions
import com.mapbox.maps.viewannotation.geometry
import com.mapbox.maps.viewannotation.viewAnnotationOptions
import kotlin.math.roundToInt

class OrderDelivererMarkerDrawer(
    activity: FragmentActivity,
    mapview: AppcompatMapBoxView,
) : OrderDetailMarkerDrawer(activity, mapview) {
    /**
     * The single running move animation. It is cancelled before each new move and on removal, so
     * two animators never write geometry at the same time.
     */
    private var markerAnimator: ValueAnimator? = null
    /**
     * Read only when an animator is built, so a new value affects later moves, not one already
     * running.
     */
    private var markerMoveDurationMillis: Long = MARKER_MOVE_DURATION_MILLIS
    private var markerMoveStartDelayMillis: Long = 0L
    /**
     * Last coordinate written to the annotation. It is null before add and after removal, and in
     * that case the next move starts at its own target, so the marker appears without gliding.
     */
    private var renderedCoordinate: MapCoordinate? = null
    /**
     * Kept so that setCollisionContentHidden can re-apply the geometry without a LocationInfoBean.
     */
    private var renderedIsSelected: Boolean = false
    private var collisionContentHidden = false
    /**
     * Set by updateDeliveryMarkerIcon and read by applyCollisionContentVisibility, so unhiding
     * collision content never shows a bubble icon that has no image.
     */
    private var hasBubbleIcon = false
    /**
     * Last measured bubble size in px. It is captured only while the bubble is visible and stays 0
     * until then, which turns off the hidden-bubble estimate.
     */
    private var statusBubbleWidth = 0
    private var statusBubbleHeight = 0
    private var movementFrameListener: (() -> Unit)? = null

    /**
     * During a move this returns the interpolated position of the latest frame, not the target.
     */
    fun getRenderedCoordinate(): MapCoordinate? = renderedCoordinate

    fun setMovementFrameListener(listener: (() -> Unit)?) {
        movementFrameListener = listener
    }

    override fun getMarkerLayout(): Int = R.layout.order_detail_map_deliverer_marker_layout

    /**
     * The prompt area goes by priority: non-blank badge content wins, then a non-blank weather
     * prompt, otherwise the area is hidden. For example, with no badge and a weather prompt, the
     * weather layout is shown.
     */
    override fun updateViews(weatherInfo: OrderWeatherInfoBean?, location: LocationInfoBean) {
        getMarkerView().findViewById<AppCompatTextView>(R.id.restaurant_status_tv).apply {
            text = getFTHtmlFormatValue(location.title)
            maxWidth = dp2px(MARKER_TEXT_MAX_WIDTH_DP)
        }
        getMarkerView().findViewById<AppCompatTextView>(R.id.restaurant_status_desc_tv).apply {
            text = getFTHtmlFormatValue(location.desc)
            maxWidth = dp2px(MARKER_TEXT_MAX_WIDTH_DP)
            visibility = if (location.desc.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE
        }
        getMarkerView().findViewById<ImageView>(R.id.arrow_icon).apply {
            visibility = if (location.showArrow()) View.VISIBLE else View.GONE
        }
        // The marker reacts to taps only when the arrow is shown.
        getMarkerView().isClickable = location.showArrow()

        if (location.badge?.content.isNotNullOrEmptyOrBlank().not()) {
            if (weatherInfo?.weatherPrompt.isNotNullOrEmptyOrBlank()) {
                displayWeatherPromptLayout(weatherInfo?.weatherPrompt!!)
            } else {
                hiddenAllPromptLayout()
            }
        } else {
            displayDelivererLocationUpdateLayout(location.badge!!)
        }
        updateDeliveryMarkerIcon(location)
        // Runs after the icon and prompt changes so that the bubble container, the icon lift and
        // the bubble icon all match the current collision state.
        applyCollisionContentVisibility()
    }

    /**
     * With a shippingIcon URL, the anchor takes the server dimensions (or 44dp square) and loads
     * the URL, using the local icon as both placeholder and error image. Otherwise it shows the
     * local icon at 44dp. The bubble icon is hidden when blank.
     */
    private fun updateDeliveryMarkerIcon(location: LocationInfoBean) {
        val anchorView =
            getMarkerView().findViewById<GlideImageViewCompat>(R.id.anchor_view)
        val bubbleView =
            getMarkerView().findViewById<GlideImageViewCompat>(R.id.iv_bubble_view)
        val shippingIcon = location.shippingIcon
        if (shippingIcon.isNotNullOrEmptyOrBlank()) {
            updateAnchorViewSize(anchorView, getDelivererIconDimensionsPx(location))
            val placeholder = location.getDeliveryMarkerIcon()
            anchorView.loadThumbnail(
                activity,
                shippingIcon,
                placeHolder = placeholder,
                error = placeholder,
            )
        } else {
            updateAnchorViewSize(anchorView, getDefaultDelivererIconDimensionsPx())
            anchorView.setImageResource(location.getDeliveryMarkerIcon())
        }
        anchorView.visibility = View.VISIBLE
        val bubbleIcon = location.bubbleIcon
        hasBubbleIcon = bubbleIcon.isNotNullOrEmptyOrBlank()
        if (hasBubbleIcon.not()) {
            bubbleView.visibility = View.GONE
            return
        }
        if (location.bubbleLink.isNotNullOrEmptyOrBlank()) {
            // The view event is sent on every updateViews call that carries a link, not once per
            // display.
            OrderEventTracker.Companion.getInstance()
                .orderDetailBallonTaskView(location.bubbleLink)
            bubbleView.onNoDoubleClickListener {
                OrderEventTracker.Companion.getInstance()
                    .orderDetailBallonTaskClick(location.bubbleLink)
                LinkSkipActivityManager.skipActivity(activity, location.bubbleLink)
            }
        } else {
            // The view is reused across updates, so a listener from an earlier link must be
            // cleared.
            bubbleView.setOnClickListener(null)
            bubbleView.isClickable = false
        }
        bubbleView.visibility = if (collisionContentHidden) View.GONE else View.VISIBLE
        // The bubble is 78x44dp next to a shipping icon and 64x36dp otherwise.
        updateBubbleViewSize(bubbleView, getBubbleIconDimensionsPx(shippingIcon.isNotNullOrEmptyOrBlank()))
        bubbleView.loadThumbnail(activity, bubbleIcon)
    }

    /**
     * Skips reassigning layoutParams when the size is unchanged, which avoids a needless layout
     * request on every update.
     */
    private fun updateAnchorViewSize(anchorView: GlideImageViewCompat, iconDimensions: Pair<Int, Int>) {
        val layoutParams = anchorView.layoutParams
        if (layoutParams.width == iconDimensions.first &&
            layoutParams.height == iconDimensions.second
        ) {
            return
        }
        layoutParams.width = iconDimensions.first
        layoutParams.height = iconDimensions.second
        anchorView.layoutParams = layoutParams
    }

    private fun updateBubbleViewSize(bubbleView: GlideImageViewCompat, iconDimensions: Pair<Int, Int>) {
        val layoutParams = bubbleView.layoutParams
        if (layoutParams.width == iconDimensions.first &&
            layoutParams.height == iconDimensions.second
        ) {
            return
        }
        layoutParams.width = iconDimensions.first
        layoutParams.height = iconDimensions.second
        bubbleView.layoutParams = layoutParams
    }

    /**
     * Dp values are rounded before conversion. For example, 40.6 x 52.2 becomes 41 x 52 dp and
     * then px. Missing dimensions fall back to the 44dp square.
     */
    private fun getDelivererIconDimensionsPx(location: LocationInfoBean): Pair<Int, Int> {
        return location.iconDimensions
            ?.let { (width, height) ->
                dp2px(width.roundToInt()) to dp2px(height.roundToInt())
            }
            ?: getDefaultDelivererIconDimensionsPx()
    }

    private fun getDefaultDelivererIconDimensionsPx(): Pair<Int, Int> {
        val dimensionPx = dp2px(DEFAULT_DELIVERER_ICON_DIMENSION_DP)
        return dimensionPx to dimensionPx
    }

    private fun getBubbleIconDimensionsPx(hasShippingIcon: Boolean): Pair<Int, Int> {
        val widthDp = if (hasShippingIcon) {
            SHIPPING_BUBBLE_ICON_WIDTH_DP
        } else {
            DEFAULT_BUBBLE_ICON_WIDTH_DP
        }
        val heightDp = if (hasShippingIcon) {
            SHIPPING_BUBBLE_ICON_HEIGHT_DP
        } else {
            DEFAULT_BUBBLE_ICON_HEIGHT_DP
        }
        return dp2px(widthDp) to dp2px(heightDp)
    }

    /**
     * Shows the container with only the prompt text. The badge time text, its group and the tip
     * icon are all hidden.
     */
    private fun displayWeatherPromptLayout(text: String) {
        val cl = getMarkerView().findViewById<ConstraintLayout>(R.id.cl_order_update)
        val statusPrompt =
            cl.findViewById<AppCompatTextView>(R.id.marker_prompt_tv)
        val groupViews =
            cl.findViewById<View>(R.id.group_order_update_time)
        cl.visibility = View.VISIBLE
        groupViews.visibility = View.GONE
        val statusTimeUpdate =
            getMarkerView().findViewById<View>(R.id.tv_order_update_time)
        statusTimeUpdate.visibility = View.GONE
        val iconTimeUpdate =
            getMarkerView().findViewById<View>(R.id.iv_order_update_prompt)
        iconTimeUpdate.visibility = View.GONE
        statusPrompt.visibility = View.VISIBLE
        statusPrompt.text = text
    }

    /**
     * Shows the badge content and hides the prompt text. The time text and the tip icon open the
     * tip popup, anchored at the icon, only when the tip is non-blank. Otherwise the icon is
     * hidden, and a click on the text does nothing.
     */
    private fun displayDelivererLocationUpdateLayout(badgeBean: LocationInfoBadgeBean) {
        val cl = getMarkerView().findViewById<ConstraintLayout>(R.id.cl_order_update)
        val statusPrompt =
            cl.findViewById<AppCompatTextView>(R.id.marker_prompt_tv)
        val groupViews =
            cl.findViewById<View>(R.id.group_order_update_time)
        val iconTimeUpdate =
            cl.findViewById<AppCompatImageView>(R.id.iv_order_update_prompt)
        statusPrompt.visibility = View.GONE
        cl.visibility = View.VISIBLE
        groupViews.visibility = View.VISIBLE
        val statusTimeUpdate =
            cl.findViewById<AppCompatTextView>(R.id.tv_order_update_time)
        statusTimeUpdate.text = badgeBean.content
        statusTimeUpdate.onNoDoubleClickListener {
            badgeBean.tip?.let {
                displayDelivererLocationUpdateTipPopupWindow(it, iconTimeUpdate)
            }
        }
        statusTimeUpdate.isClickable = badgeBean.tip.isNotNullOrEmptyOrBlank()
        iconTimeUpdate.visibility = if (badgeBean.tip.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE
        iconTimeUpdate.onNoDoubleClickListener {
            badgeBean.tip?.let {
                displayDelivererLocationUpdateTipPopupWindow(it, iconTimeUpdate)
            }
        }
    }

    private fun displayDelivererLocationUpdateTipPopupWindow(text: String, anchorView: View) {
        OrderDelivererLocationUpdateTipPopupWindow(activity, text).show(anchorView)
    }

    /**
     * Hides the whole container, which covers both the weather prompt and the badge.
     */
    private fun hiddenAllPromptLayout() {
        val cl = getMarkerView().findViewById<ConstraintLayout>(R.id.cl_order_update)
        cl.visibility = View.GONE
    }

    /**
     * Returns before touching the animator when coordinates are missing, so a move that is running
     * keeps going. Otherwise it cancels the move and starts a new one from renderedCoordinate,
     * which after a cancel is the last frame's position. For example, halfway from A to B, a new C
     * animates from the midpoint to C.
     */
    override fun updateMarkerView(location: LocationInfoBean) {
        val targetCoordinate = location.toMapCoordinate() ?: return
        markerAnimator?.cancel()
        updateAfterMarkerLayout {
            // Read inside the deferred block, so it uses the position current when the block runs
            // rather than when the update arrived.
            val startCoordinate = renderedCoordinate ?: targetCoordinate
            // The fraction runs from 0 to 1 linearly. Each frame writes the geometry, which also
            // updates renderedCoordinate, and then notifies the listener.
            markerAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                startDelay = markerMoveStartDelayMillis
                duration = markerMoveDurationMillis
                interpolator = LinearInterpolator()
                addUpdateListener { animator ->
                    updateMarkerGeometry(
                        interpolateMapCoordinate(
                            startCoordinate,
                            targetCoordinate,
                            animator.animatedFraction,
                        ),
                        location.isFocusLocation,
                    )
                    movementFrameListener?.invoke()
                }
                start()
            }
        }
    }

    /**
     * The duration comes from the 2000 ms default and the camera duration via
     * resolveDelivererMoveDurationMillis. Call this before updateMarkerView, because only
     * animators built afterwards use it.
     */
    fun configureMovementForCameraTransition(animateCamera: Boolean, cameraAnimationDurationMillis: Long, delivererMoveStartDelayMillis: Long) {
        markerMoveDurationMillis = resolveDelivererMoveDurationMillis(
            animateCamera,
            MARKER_MOVE_DURATION_MILLIS,
            cameraAnimationDurationMillis,
        )
        markerMoveStartDelayMillis = delivererMoveStartDelayMillis
    }

    /**
     * The annotation is first placed at getLocationPoint with overlap allowed. After layout, the
     * geometry is re-applied so the visual anchor is computed against measured views. When lat or
     * lng is null, renderedCoordinate is null and this re-apply is skipped.
     */
    override fun addMarkerView(location: LocationInfoBean) {
        renderedCoordinate = location.toMapCoordinate()
        renderedIsSelected = location.isFocusLocation
        getMapview().drawView(
            getViewAnnotationManager(),
            getMarkerView(),
            viewAnnotationOptions {
                geometry(location.getLocationPoint().toPoint())
                allowOverlap(true)
                applyVisualAnchor()
                selected(location.isFocusLocation)
            },
        )
        updateAfterMarkerLayout {
            renderedCoordinate?.let { updateMarkerGeometry(it, location.isFocusLocation) }
        }
    }

    /**
     * Clearing the coordinate means a later add or move does not animate from the removed marker's
     * position.
     */
    override fun onMarkerRemoved() {
        markerAnimator?.cancel()
        markerAnimator = null
        renderedCoordinate = null
    }

    /**
     * Every geometry write goes through here, so renderedCoordinate and renderedIsSelected track
     * what the map shows.
     */
    private fun updateMarkerGeometry(coordinate: MapCoordinate, isSelected: Boolean) {
        renderedCoordinate = coordinate
        renderedIsSelected = isSelected
        getMapview().updateViewAnnotation(
            getViewAnnotationManager(),
            getMarkerView(),
            viewAnnotationOptions {
                // Point.fromLngLat takes longitude first.
                geometry(Point.fromLngLat(coordinate.longitude, coordinate.latitude))
                applyVisualAnchor()
                selected(isSelected)
            },
        )
    }

    // Anchors to the bottom of the status bubble when it is shown, otherwise to the icon's center.
    private fun ViewAnnotationOptions.Builder.applyVisualAnchor() {
        val bubbleContainer = getMarkerView().findViewById<View>(R.id.marker_bubble_container)
        if (bubbleContainer.visibility == View.VISIBLE) {
            anchorToMarkerTarget(bubbleContainer, 1f)
            return
        }
        anchorToMarkerTarget(getMarkerView().findViewById(R.id.anchor_view), 0.5f)
    }

    /**
     * Does nothing when the state is unchanged. After layout it re-anchors, because the visual
     * anchor switches between the bubble bottom and the icon center when the container's
     * visibility changes.
     */
    fun setCollisionContentHidden(hidden: Boolean) {
        if (collisionContentHidden == hidden) {
            return
        }
        collisionContentHidden = hidden
        applyCollisionContentVisibility()
        updateAfterMarkerLayout {
            renderedCoordinate?.let { updateMarkerGeometry(it, renderedIsSelected) }
        }
    }

    fun isCollisionContentHidden(): Boolean = collisionContentHidden

    fun getStatusBubbleView(): View = getMarkerView().findViewById(R.id.marker_bubble_container)

    /**
     * Returns real bounds when the bubble is visible and measured, caching its size. While the
     * bubble is collision-hidden, it estimates from the cached size, centered on the icon with its
     * bottom at the icon center. For example, center (300, 800) with 200x60 gives left 200, top
     * 740, right 400, bottom 800.
     */
    fun getStatusBubbleCollisionBounds(): MapScreenRect? {
        val bubble = getStatusBubbleView()
        if (bubble.isShown && bubble.width > 0 && bubble.height > 0) {
            statusBubbleWidth = bubble.width
            statusBubbleHeight = bubble.height
            return bubble.toScreenRect()
        }
        // While hidden, estimate the bubble's bounds above the icon from its last measured size.
        if (collisionContentHidden && statusBubbleWidth > 0 && statusBubbleHeight > 0) {
            val anchor = getMarkerView().findViewById<View>(R.id.anchor_view).toScreenRect() ?: return null
            return MapScreenRect(
                left = anchor.centerX - (statusBubbleWidth / 2f),
                top = anchor.centerY - statusBubbleHeight,
                right = anchor.centerX + (statusBubbleWidth / 2f),
                bottom = anchor.centerY,
            )
        }
        // Also reached when the bubble is hidden but was never measured, or when the anchor icon
        // is not shown.
        return null
    }

    /**
     * While the bubble is shown, the icon is lifted 6dp upward by a negative translation. While it
     * is hidden, the icon sits at 0.
     */
    private fun applyCollisionContentVisibility() {
        getMarkerView().findViewById<View>(R.id.marker_bubble_container).visibility =
            if (collisionContentHidden) View.GONE else View.VISIBLE
        getMarkerView().findViewById<View>(R.id.anchor_view).setTranslationY(
            if (collisionContentHidden) 0f else dp2px(MARKER_ICON_TRANSLATION_Y_DP).toFloat(),
        )
        getMarkerView().findViewById<View>(R.id.iv_bubble_view).visibility =
            if (hasBubbleIcon && !collisionContentHidden) View.VISIBLE else View.GONE
    }

    /**
     * Returns null for views that are not shown or not yet measured. Otherwise it returns px
     * screen coordinates from getLocationOnScreen plus the view's size.
     */
    private fun View.toScreenRect(): MapScreenRect? {
        if (isShown.not() || width <= 0 || height <= 0) {
            return null
        }
        val location = IntArray(2)
        getLocationOnScreen(location)
        return MapScreenRect(
            left = location[0].toFloat(),
            top = location[1].toFloat(),
            right = location[0].toFloat() + width,
            bottom = location[1].toFloat() + height,
        )
    }

    /**
     * Returns null when either latitude or longitude is null, so callers skip placement or
     * movement.
     */
    private fun LocationInfoBean.toMapCoordinate(): MapCoordinate? {
        val latitude = latitude ?: return null
        val longitude = longitude ?: return null
        return MapCoordinate(latitude, longitude)
    }

    /**
     * Sizes are in dp, and the _MILLIS values are in milliseconds.
     */
    companion object {
        private const val MARKER_ICON_TRANSLATION_Y_DP = -6
        private const val MARKER_MOVE_DURATION_MILLIS = 2_000L
        private const val MARKER_TEXT_MAX_WIDTH_DP = 190
        private const val DEFAULT_DELIVERER_ICON_DIMENSION_DP = 44
        private const val DEFAULT_BUBBLE_ICON_WIDTH_DP = 64
        private const val DEFAULT_BUBBLE_ICON_HEIGHT_DP = 36
        private const val SHIPPING_BUBBLE_ICON_WIDTH_DP = 78
        private const val SHIPPING_BUBBLE_ICON_HEIGHT_DP = 44
    }
}
