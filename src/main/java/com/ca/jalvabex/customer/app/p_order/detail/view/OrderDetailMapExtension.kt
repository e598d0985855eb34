/*
 * Renders the order-tracking map (user, restaurant and deliverer markers plus a weather overlay)
 * and keeps the Mapbox camera framing them. drawMap filters the locations, draws the three
 * markers, queues a next-frame projection cache refresh and calls setCameraPosition, which centres
 * one point at a fixed zoom or fits several with cameraForCoordinates under zoom caps. After the
 * camera settles, posted tasks measure the real on-screen marker and bubble views to resolve
 * restaurant–deliverer collisions, by zooming in or hiding deliverer content, and then nudge zoom
 * and centre away from screen edges and obstacle views. Every posted task captures
 * markerCollisionCheckGeneration and quits if the counter has moved on, so gestures, reframes and
 * role changes cancel stale work. While the deliverer animates, a per-frame callback reuses cached
 * anchor-relative offsets to hide overlapping content and pan the camera, and gesture methods
 * pause that following and resume it after a delay.
 */
package com.ca.jalvabex.customer.app.p_order.detail.view

import android.view.View
import android.view.animation.LinearInterpolator

import androidx.fragment.app.FragmentActivity

import ca.jalvabex.android.common.dp2px

import com.airbnb.lottie.LottieAnimationView
import com.ca.jalvabex.android.orders.common.ktx.OrderWeatherType
import com.ca.jalvabex.android.orders.common.ktx.getLocationPoint
import com.ca.jalvabex.android.orders.common.ktx.getWeatherType
import com.ca.jalvabex.android.orders.common.ktx.isDelivererLocation
import com.ca.jalvabex.android.orders.common.ktx.isRestaurantLocation
import com.ca.jalvabex.android.orders.common.ktx.isUserLocation
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.datastore.AuditSwitchManager
import com.ca.jalvabex.model.order.common.LocationInfoBean
import com.ca.jalvabex.model.order.detail.OrderDetailMapInfoBean
import com.ca.jalvabex.customer.app.p_order.common.model.OrderWeatherInfoBean
import com.jalvabex.ca.map.AppcompatMapBoxView
import com.jalvabex.ca.map.model.toPoint
import com.jalvabex.ca.map.overlay.overlayAnnotation
import com.jalvabex.ca.map.setting.CameraSetting
import com.jalvabex.ca.map.setting.GesturesSetting
import com.jalvabex.ca.map.setting.LogoSetting
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.CameraState
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.easeTo

import kotlin.math.abs
import kotlin.math.min
import kotlin.math.sign

/**
 * Captures the live camera centre and zoom, used to record lastSettledCamera after direct
 * setCamera calls.
 */
private fun CameraState.toSnapshot() = MapCameraSnapshot(
    latitude = center.latitude(),
    longitude = center.longitude(),
    zoom = zoom
)

/**
 * Returns null when the options leave the centre or the zoom unset, so the recorded snapshot can
 * become null.
 */
private fun CameraOptions.toSnapshot(): MapCameraSnapshot? {
    val point = center ?: return null
    val currentZoom = zoom ?: return null
    return MapCameraSnapshot(
        latitude = point.latitude(),
        longitude = point.longitude(),
        zoom = currentZoom
    )
}

/**
 * offsetX is the marker's horizontal centre minus the target's centre; offsetY is the point
 * targetVerticalFraction of the way down the target minus the marker height. For example a 100×80
 * marker with a target at left 20, width 40, top 10, height 20 and a fraction of 0.5 gives offsetX
 * 50 − 40 = 10 and offsetY 10 + 10 − 80 = −60.
 */
fun calculateMarkerAnchorOffset(
    markerWidth: Int,
    markerHeight: Int,
    targetLeft: Float,
    targetTop: Float,
    targetWidth: Int,
    targetHeight: Int,
    targetVerticalFraction: Float
) = MarkerAnchorOffset(
    offsetX = markerWidth / 2.0 - (targetLeft + targetWidth / 2.0),
    offsetY = targetTop + targetHeight.toDouble() * targetVerticalFraction - markerHeight
)

/**
 * Converts each dp side to pixels; Mapbox EdgeInsets takes top, left, bottom, right in that order,
 * which is why the arguments are not listed clockwise.
 */
internal fun MapViewportInsets.toEdgeInsets() = EdgeInsets(
    dp2px(topDp).toDouble(),
    dp2px(leftDp).toDouble(),
    dp2px(bottomDp).toDouble(),
    dp2px(rightDp).toDouble()
)

/**
 * Keeps top and bottom and puts the same value on both sides, so the padding stays symmetric
 * horizontally.
 */
internal fun EdgeInsets.withHorizontal(horizontal: Double) = EdgeInsets(
    top,
    horizontal,
    bottom,
    horizontal
)

/**
 * Owns the three marker drawers and all camera state for one map view; obstacleViewsProvider is
 * read on every viewport correction to get the views whose screen rects markers must clear by
 * MARKER_OBSTACLE_GAP_DP.
 */
class OrderDetailMapExtension constructor(
  activity: FragmentActivity,
  private val mapview: AppcompatMapBoxView,
  private val obstacleViewsProvider: () -> List<View> = { emptyList() },
  private val cameraBottomPaddingProvider: () -> Int = { 0 },
) : IOrderDetailMapExtension {

  // All three drawers render into the same map view. The collision and viewport code reads their
  // views by id, so those layouts must keep the iv_shop, anchor_view, iv_bubble_view and
  // user_icon_iv children.
  private val userMarkDrawer = OrderUserMarkerDrawer(activity, mapview)
  private val restaurantMarkerDrawer = OrderShopMarkerDrawer(activity, mapview)
  private val delivererMarkerDrawer = OrderDelivererMarkerDrawer(activity, mapview)

  // Weather Lottie overlay currently attached to the map, or null when the weather type needs
  // none; only drawMapOverlay adds or removes it.
  private var weatherView: LottieAnimationView? = null
  // Last sorted location set and shipping type seen by setCameraPosition. It is the baseline for
  // the reframe and pause decisions and the source of restaurant and user coordinates for
  // projection.
  private var lastTrackingSignature: TrackingSignature? = null
  // Set to true once, when the first correction pass finishes. Until then movement boundary checks
  // are skipped and the map may still be at alpha 0.
  private var hasPresentedInitialCamera = false
  private var lastSettledCamera: MapCameraSnapshot? = null
  // Set by drawMap from the filtered locations; it gates gesture collision checks and the hiding
  // of content during movement.
  private var hasRestaurantDelivererPair = false
  // Zoom cap derived from the close-up distance. Framing and collision zoom use 18.0 when it is
  // null, and a changed value clears both collision zoom locks.
  private var delivererTargetMaxZoom: Double? = null
  // Zoom reached by a collision resolution while the restaurant and the deliverer are within
  // CLOSE_UP_DISTANCE_METERS; it caps later cameraForCoordinates framing so reframes do not exceed
  // it.
  private var closeUpCollisionZoom: Double? = null
  // Zoom at which deliverer content was hidden for a collision. When set, it takes precedence over
  // closeUpCollisionZoom as the framing cap; updateDelivererCollisionVisibility sets and releases
  // it.
  private var delivererCollisionLockedZoom: Double? = null
  // Zoom recorded at the first bubble collision in dual-long-bubble mode. Target zooms are
  // computed from it until the collision clears or a reframe resets it.
  private var dualLongBubbleBaseZoom: Double? = null
  // Padding of the most recent reframe. Viewport correction during movement does nothing while it
  // is null.
  private var activeCameraPadding: EdgeInsets? = null
  // These coalesce repeated requests within one frame into a single postOnAnimation task; each
  // flag is cleared when its task runs.
  private var movementBoundaryCheckPosted = false
  private var projectionCacheRefreshPosted = false
  // Set together with forceCameraReframeOnNextDraw when a gesture invalidated the viewport, so the
  // forced reframe also drops the hide lock, the dual base zoom and the hidden content, not just
  // closeUpCollisionZoom.
  private var resetCollisionStateOnNextReframe = false
  // FOLLOWING lets updates move the camera. PAUSED_BY_GESTURE makes setCameraPosition only record
  // the new signature while the role set is unchanged.
  private var autoCameraFollowingState = AutoCameraFollowingState.FOLLOWING
  private var isRestaurantDelivererCloseUp = false
  // One-shot flag consumed by setCameraPosition; it bypasses the pause check and the
  // minimum-movement check.
  private var forceCameraReframeOnNextDraw = false
  // Pending delayed resume task, kept so it can be removed when gestures repeat or following is
  // restored.
  private var autoCameraResumeRunnable: Runnable? = null
  // Counter that cancels posted work. Each delayed collision or edge-correction task captures its
  // value and returns if it has since been incremented by a gesture, a reframe or a role change.
  private var markerCollisionCheckGeneration = 0
  // Cached screen offsets of marker parts relative to their projected anchors. They are filled
  // after layout and reused while the deliverer animates.
  private var projectedMarkerBounds = ProjectedMarkerBounds()

  companion object {
    // Auto-follow resumes 10 000 ms after the last gesture end.
    private const val AUTO_CAMERA_RESUME_DELAY_MILLIS = 10 * 1000L
    private const val BUBBLE_EDGE_GAP_DP = 16
    private const val CAMERA_ANIMATION_DURATION_MILLIS = 600L
    private const val CLOSE_UP_DISTANCE_METERS = 400.0
    private const val DEFAULT_DELIVERER_BUBBLE_ICON_WIDTH_DP = 64
    private const val DELIVERER_BUBBLE_START_MARGIN_DP = -2
    private const val DELIVERER_COLLISION_HORIZONTAL_INSET_DP = 8
    private const val DELIVERER_COLLISION_VERTICAL_INSET_DP = 5
    private const val DELIVERER_MARKER_BODY_WIDTH_DP = 44
    // DELIVERY_SINGLE_POINT_ZOOM and PICKUP_MAP_ZOOM are both 16.5. The first is used for a direct
    // single-point camera and its snapshot, the second for the animated single-point ease.
    private const val DELIVERY_SINGLE_POINT_ZOOM = 16.5
    private const val GESTURE_COLLISION_SETTLE_DELAY_MILLIS = 250L
    private const val MAP_BOTTOM_PADDING_DP = 222
    private const val MAP_LEFT_PADDING_DP = 32
    private const val MAP_RIGHT_PADDING_DP = 40
    private const val MAP_TOP_PADDING_DP = 120
    private const val MARKER_BODY_EDGE_GAP_DP = 8
    private const val MARKER_COLLISION_GAP_DP = 10
    // While deliverer content is hidden, the required bubble gap grows from
    // MARKER_COLLISION_GAP_DP (10 dp) to this 16 dp, so hidden content needs a wider clearance
    // before it shows again.
    private const val MARKER_COLLISION_RESTORE_GAP_DP = 16
    private const val MARKER_EDGE_GAP_DP = 8
    private const val MARKER_LAYOUT_SETTLE_DELAY_MILLIS = 80L
    private const val MARKER_OBSTACLE_GAP_DP = 10
    // Largest zoom increase passed to the collision zoom-delta calculations.
    private const val MAX_MARKER_COLLISION_ZOOM_DELTA = 1.5
    // Caps how many times correctVisibleViewport may reschedule itself to change zoom; bubble
    // alignment and zoom-out share this counter.
    private const val MAX_VIEWPORT_ZOOM_OUT_STEPS = 6
    private const val MIN_BUBBLE_ALIGNMENT_ZOOM_DELTA = 0.01
    private const val MIN_CAMERA_MOVEMENT_METERS = 30.0
    private const val MIN_DELIVERER_MOVEMENT_METERS = 0.5
    private const val MIN_MOVEMENT_VIEWPORT_CORRECTION_PX = 2.0f
    private const val MIN_VIEWPORT_CORRECTION_PX = 1.0f
    private const val PICKUP_MAP_ZOOM = 16.5
    private const val RESTAURANT_MARKER_BODY_WIDTH_DP = 60
    private const val SHIPPING_DELIVERER_BUBBLE_ICON_WIDTH_DP = 78
    // Number of roles in a tracking pair. Two valid locations with two distinct tracked roles
    // bypass the in-bound filter.
    private const val TRACKING_LOCATION_COUNT = 2
    private const val USER_MARKER_MIN_INSET_DP = 40
    // Each zoom-out pass lowers zoom by 0.25, so six passes lower it by at most 1.5.
    private const val VIEWPORT_ZOOM_OUT_STEP = 0.25
    private const val VISUAL_FOCUS_VERTICAL_BIAS_DP = 20

    // Built once from the 120/32/222/40 dp paddings; calculateCameraInsets starts from these
    // before marker-specific adjustments.
    private val deliveryViewportInsets = calculateDeliveryViewportInsets(
      topPaddingDp = MAP_TOP_PADDING_DP,
      leftPaddingDp = MAP_LEFT_PADDING_DP,
      bottomPaddingDp = MAP_BOTTOM_PADDING_DP,
      rightPaddingDp = MAP_RIGHT_PADDING_DP,
    )

    // Fixed padding used when shippingType is 0. In EdgeInsets order it is top 50, left 100,
    // bottom 100, right 100 dp, converted to pixels once when the companion is initialised.
    private val pickupMapCameraPadding = EdgeInsets(
      50.dp2px().toDouble(),
      100.dp2px().toDouble(),
      100.dp2px().toDouble(),
      100.dp2px().toDouble(),
    )

    // 600 ms linear easing shared by every animated camera move; cameraSettleDelayMillis assumes
    // this duration.
    private val cameraAnnotationOptions = MapAnimationOptions.Builder().apply {
      duration(CAMERA_ANIMATION_DURATION_MILLIS)
      interpolator(LinearInterpolator())
    }.build()
  }

  // Routes every deliverer animation frame to the coalesced boundary check; the map logo is
  // enabled only when the audit switch says to show it.
  init {
    delivererMarkerDrawer.setMovementFrameListener {
      scheduleDelivererMovementBoundaryCheck()
    }
    mapview.setGesturesConfig(
      GesturesSetting.build {
        // 禁用旋转相关手势
        //禁用双指旋转
        rotateEnabled = false
        //禁用双指旋转时的惯性减速
        rotateDecelerationEnabled = false
      }
    )
    if (AuditSwitchManager.getInstance().isShowMapLogo) {
      mapview.setLogoConfig(
        LogoSetting.build {
          setEnabled(true)
        }
      )
    }
  }

  // The same listener is registered on all three drawers.
  fun setMarkerViewClickListener(listener: OnMapMarkerViewClickListener) {
    userMarkDrawer.setOnMarkerViewClickListener(listener)
    restaurantMarkerDrawer.setOnMarkerViewClickListener(listener)
    delivererMarkerDrawer.setOnMarkerViewClickListener(listener)
  }

  // Enters PAUSED_BY_GESTURE. It stops running camera eases, drops any pending resume, and bumps
  // the generation so collision and edge checks posted earlier are ignored.
  fun suspendAutoCameraUpdates() {
    autoCameraFollowingState = AutoCameraFollowingState.PAUSED_BY_GESTURE
    mapview.cameraPlugin().cancelAllAnimators()
    autoCameraResumeRunnable?.let(mapview::removeCallbacks)
    autoCameraResumeRunnable = null
    markerCollisionCheckGeneration += 1
  }

  val isAutoCameraPausedByGesture: Boolean
    get() = autoCameraFollowingState == AutoCameraFollowingState.PAUSED_BY_GESTURE

  // Does nothing unless the map is paused by a gesture. Replacing the pending runnable means each
  // call restarts the 10 s wait, so only the last gesture end counts.
  fun scheduleAutoCameraResumeAfterGesture() {
    if (autoCameraFollowingState != AutoCameraFollowingState.PAUSED_BY_GESTURE) return
    autoCameraResumeRunnable?.let(mapview::removeCallbacks)
    val runnable = Runnable {
      autoCameraResumeRunnable = null
      restoreAutoCameraFollowing()
    }
    autoCameraResumeRunnable = runnable
    mapview.postDelayed(runnable, AUTO_CAMERA_RESUME_DELAY_MILLIS)
  }

  // Clears any pending resume and returns to FOLLOWING. With no stored signature there is nothing
  // to frame; otherwise the stored sorted locations are reframed at once with no deliverer start
  // delay.
  fun restoreAutoCameraFollowing() {
    autoCameraResumeRunnable?.let(mapview::removeCallbacks)
    autoCameraResumeRunnable = null
    autoCameraFollowingState = AutoCameraFollowingState.FOLLOWING
    val signature = lastTrackingSignature ?: return

    // 手势暂停期间相机没有跟随更新，需要强制重新 setCameraPosition
    forceCameraReframeOnNextDraw = true
    setCameraPosition(
      mapview = mapview,
      locationList = signature.locations,
      shippingType = signature.shippingType,
      delivererMoveStartDelayMillis = 0L,
    )
  }

  fun prepareAutoCameraFollowingForRefresh(viewportInvalidatedByGesture: Boolean) {
    val shouldForceCameraReframe = shouldReframeAfterRefresh(viewportInvalidatedByGesture)
    // 刷新前恢复自动跟随；视口被手势改动时，下次绘制强制重新框选并重置碰撞状态。
    autoCameraResumeRunnable?.let(mapview::removeCallbacks)
    autoCameraResumeRunnable = null
    autoCameraFollowingState = AutoCameraFollowingState.FOLLOWING
    if (shouldForceCameraReframe) {
      // Bumping the generation drops collision and edge tasks queued against the camera the
      // gesture moved.
      markerCollisionCheckGeneration += 1
      forceCameraReframeOnNextDraw = true
      resetCollisionStateOnNextReframe = true
    }
  }

  // Cancels the resume and drops any pending force-reframe and collision-reset requests without
  // touching the camera; the following state is set to FOLLOWING.
  fun stopAutoCameraFollowing() {
    autoCameraResumeRunnable?.let(mapview::removeCallbacks)
    autoCameraResumeRunnable = null
    autoCameraFollowingState = AutoCameraFollowingState.FOLLOWING
    forceCameraReframeOnNextDraw = false
    resetCollisionStateOnNextReframe = false
  }

  // Runs only with a restaurant–deliverer pair. The pre-incremented generation makes the latest
  // call win, so a burst of calls within 250 ms runs the check once, and any later camera work
  // cancels it.
  fun scheduleCollisionCheckAfterGesture() {
    if (!hasRestaurantDelivererPair) return
    val generation = ++markerCollisionCheckGeneration
    mapview.postDelayed({
      if (generation != markerCollisionCheckGeneration) return@postDelayed
      updateCollisionContentAfterGesture()
    }, GESTURE_COLLISION_SETTLE_DELAY_MILLIS)
  }

  // Filtering and the state resets happen before prepare, so the pair flag and the zoom-cap reset
  // are current before any posted collision task reads them.
  override fun drawMap(mapInfoBean: OrderDetailMapInfoBean, shippingType: Int?) {
    // Drops locations without usable coordinates, then marks the focus role's location inBounds
    // true and the others false.
    val locations = mapInfoBean.locationList.filterValidLocations().withDerivedVisualFocus()
    hasRestaurantDelivererPair = locations.hasRestaurantAndDeliverer()
    // Without a deliverer plus a restaurant or user there is no close-up distance, so the zoom cap
    // is cleared.
    if (!locations.hasDelivererTrackingTarget()) {
      delivererTargetMaxZoom = null
    }
    // Without a restaurant–deliverer pair there is no collision to manage: pending checks are
    // cancelled, the locks are cleared and deliverer content is shown.
    if (!hasRestaurantDelivererPair) {
      markerCollisionCheckGeneration += 1
      closeUpCollisionZoom = null
      delivererCollisionLockedZoom = null
      dualLongBubbleBaseZoom = null
      isRestaurantDelivererCloseUp = false
      delivererMarkerDrawer.setCollisionContentHidden(false)
    }
    mapview.prepare("mapbox://styles/map-owner/STYLE_ID_PLACEHOLDER") {
      // Both this decision and hasDelivererMoved compare against lastTrackingSignature, so they
      // must run before setCameraPosition replaces it below.
      val willReframeCamera = willReframeCamera(locations, shippingType)
      // The same delay is passed to setCameraPosition, where it extends the wait before collision
      // and edge checks.
      val delivererMoveStartDelayMillis = resolveDelivererMoveStartDelayMillis(
        willReframeCamera = willReframeCamera,
        hasPresentedInitialCamera = hasPresentedInitialCamera,
        hasDelivererMoved = hasDelivererMoved(locations),
        cameraAnimationDurationMillis = CAMERA_ANIMATION_DURATION_MILLIS,
      )
      // Configured before the markers are redrawn, so the deliverer drawer can time its movement
      // against the camera ease.
      delivererMarkerDrawer.configureMovementForCameraTransition(
        animateCamera = willReframeCamera,
        cameraAnimationDurationMillis = CAMERA_ANIMATION_DURATION_MILLIS,
        delivererMoveStartDelayMillis = delivererMoveStartDelayMillis,
      )
      // The markers are drawn before setCameraPosition, which measures their current views to
      // widen the padding.
      drawUserMarker(mapInfoBean.weatherInfo, locations)
      drawRestaurantMarker(mapInfoBean.weatherInfo, locations)
      drawDelivererMarker(mapInfoBean.weatherInfo, locations)
      // 先用布局后下一帧的 marker 真实屏幕坐标，作为本次相机位移前缓存。
      scheduleProjectionCacheRefresh()
      setCameraPosition(
        mapview = mapview,
        locationList = locations,
        shippingType = shippingType,
        delivererMoveStartDelayMillis = delivererMoveStartDelayMillis,
      )
      //绘制天气覆盖层
      drawMapOverlay(mapInfoBean)
    }
  }

  // Reframes from the bean's raw location list without redrawing markers or the overlay, with no
  // deliverer start delay. Unlike drawMap, it does not derive the visual focus first.
  fun refreshCamera(mapInfoBean: OrderDetailMapInfoBean, shippingType: Int?) {
    mapview.prepare {
      setCameraPosition(
        mapview = mapview,
        locationList = mapInfoBean.locationList,
        shippingType = shippingType,
        delivererMoveStartDelayMillis = 0L,
      )
    }
  }

  // Shows a Lottie weather overlay for any type other than NORMAL and NIGHT and removes it for
  // those two; a missing weatherInfo counts as NORMAL.
  private fun drawMapOverlay(mapInfoBean: OrderDetailMapInfoBean) {
    val typeStr = mapInfoBean.weatherInfo?.type ?: OrderWeatherType.NORMAL.value
    val weatherType = typeStr.getWeatherType()
    if (weatherType != OrderWeatherType.NORMAL && weatherType != OrderWeatherType.NIGHT) {
      // On first use the overlay is inflated and tagged with the animation it shows.
      if (this.weatherView == null) {
        val weatherView = mapview.setMapOverlayView(
          R.layout.order_detail_map_overlay_layout,
          overlayAnnotation {
            setVisible(true)
          }) as LottieAnimationView
        weatherView.setAnimation(weatherType.weatherType)
        weatherView.background = weatherType.bgDrawable
        weatherView.setTag(R.id.order_detail_map_weather_type, weatherType.weatherType)
        this.weatherView = weatherView
      } else {
        //已经添加view
        val shownWeatherType = this.weatherView?.getTag(R.id.order_detail_map_weather_type)
        // The tag holds the animation currently shown, so an unchanged type leaves the running
        // animation alone, and only a change reloads and replays it.
        if (weatherType.weatherType != shownWeatherType) {
          this.weatherView?.let {
            it.setAnimation(weatherType.weatherType)
            it.background = weatherType.bgDrawable
            it.playAnimation()
            it.setTag(R.id.order_detail_map_weather_type, weatherType.weatherType)
          }
        }
      }
    } else {
      if (this.weatherView != null) {
        mapview.removeOverlayView(this.weatherView!!)
        this.weatherView = null
      }
    }
  }

  /**
   * 设置地图相机位置和填充边距
   * @param mapview 地图视图
   * @param locationList 位置信息列表
   */
  private fun setCameraPosition(
    mapview: AppcompatMapBoxView,
    locationList: List<LocationInfoBean>?,
    shippingType: Int?,
    delivererMoveStartDelayMillis: Long,
  ) {

    // Valid locations reduced to the ones the camera should frame; getCameraLocations decides when
    // out-of-bound ones are kept.
    val cameraLocations = locationList.getCameraLocations()

    // With nothing to frame, the map is made visible so it is not left at alpha 0. All framing and
    // collision state is cleared, so the next non-empty update reframes from scratch.
    if (cameraLocations.isEmpty()) {
      //无位置信息时，恢复地图显示并清空相机状态
      mapview.alpha  = 1f
      lastTrackingSignature = null
      lastSettledCamera = null
      closeUpCollisionZoom = null
      delivererCollisionLockedZoom = null
      dualLongBubbleBaseZoom = null
      delivererTargetMaxZoom = null
      activeCameraPadding = null
      isRestaurantDelivererCloseUp = false
      return
    }

    // Read and cleared at once, so only the first call after the request bypasses the pause and
    // movement checks.
    val forceCameraReframe = forceCameraReframeOnNextDraw
    if (forceCameraReframe) {
      forceCameraReframeOnNextDraw = false
      // 相机重 frame 后 zoom 已重新计算，旧的 collision lock 可能 zoom 偏高，重置让 collision check 重新建基。
      closeUpCollisionZoom = null
      // Only a gesture-invalidated viewport also clears the hide lock and the dual base zoom and
      // shows deliverer content again.
      if (resetCollisionStateOnNextReframe) {
        resetCollisionStateOnNextReframe = false
        delivererCollisionLockedZoom = null
        dualLongBubbleBaseZoom = null
        delivererMarkerDrawer.setCollisionContentHidden(false)
      }
    }

    // Sorting by roleType keeps the stored signature independent of input order.
    val trackingSignature = TrackingSignature(
      shippingType = shippingType,
      locations = cameraLocations.map { it.copy() }
        .sortedBy { it.roleType }
    )
    val previousSignature = lastTrackingSignature
    // A role appearing or disappearing, or a change of shipping type, invalidates every collision
    // lock, the zoom cap and the cached projections, because they were measured for the old marker
    // set.
    val trackingRolesChanged = previousSignature != null &&
      previousSignature.locations.map { it.roleType }.toSet() !=
      trackingSignature.locations.map { it.roleType }.toSet()
    val shippingTypeChanged = previousSignature != null &&
      previousSignature.shippingType != trackingSignature.shippingType
    if (trackingRolesChanged || shippingTypeChanged) {
      markerCollisionCheckGeneration += 1
      closeUpCollisionZoom = null
      delivererCollisionLockedZoom = null
      dualLongBubbleBaseZoom = null
      delivererTargetMaxZoom = null
      projectedMarkerBounds = ProjectedMarkerBounds()
      delivererMarkerDrawer.setCollisionContentHidden(false)
    }
    // While paused by a gesture the camera stays where the user left it, but the signature is
    // still updated so that resume and projection use the newest coordinates.
    if (!forceCameraReframe &&
      isAutoCameraUpdatePaused(lastTrackingSignature, trackingSignature)
    ) {
      lastTrackingSignature = trackingSignature
      return
    }
    // Movements under 30 m keep the camera; only the collision state is re-evaluated after the
    // short gesture delay.
    if (!forceCameraReframe && !shouldReframeCamera(lastTrackingSignature, trackingSignature)) {
      lastTrackingSignature = trackingSignature
      scheduleCollisionCheckAfterGesture()
      return
    }
    lastTrackingSignature = trackingSignature
    // Each real reframe restarts dual-long-bubble zoom from the new camera.
    dualLongBubbleBaseZoom = null
    // When the move is not animated, the map is hidden until completeInitialCameraPresentation
    // runs at the end of the correction chain, so the intermediate camera jumps are not visible.
    val shouldAnimateCamera = shouldAnimateCameraTransition(hasPresentedInitialCamera)
    if (!shouldAnimateCamera) {
      mapview.alpha = 0f
    }
    // Locations missing a coordinate are left out of the framing box.
    val logicalLocationCoordinates = cameraLocations.mapNotNull { it.toMapCoordinate() }
    // Position currently drawn for the deliverer, which may differ from its logical coordinate
    // while it animates.
    val delivererRenderedCoordinate = delivererMarkerDrawer.getRenderedCoordinate()
    // 延迟开始时，坐标框仍保留起点，后续动态视口跟随移动到的新终点。
    val coordinates = logicalLocationCoordinates.includeMovementStartCoordinate(
      if (delivererMoveStartDelayMillis.sign > 0) delivererRenderedCoordinate else null,
      !trackingRolesChanged,
    )
    val cameraPoints = coordinates
      .map { coordinate -> Point.fromLngLat(coordinate.longitude, coordinate.latitude) }
    val locationPoints = cameraLocations.map { it.getLocationPoint() }
    // shippingType 0 uses the fixed pickup padding. Any other value, including null, computes
    // insets from the markers and widens them by the measured marker views.
    val useFixedPickupViewport = shippingType == 0
    val calculatedCameraPadding = if (useFixedPickupViewport) {
      pickupMapCameraPadding
    } else {
      calculateCameraInsets(cameraLocations).toEdgeInsets()
        .withMeasuredMarkerVisualInsets()
    }
    activeCameraPadding = calculatedCameraPadding
    // A single location is centred rather than fitted. The ease uses PICKUP_MAP_ZOOM, the direct
    // set uses DELIVERY_SINGLE_POINT_ZOOM, and the snapshot records the latter.
    if (locationPoints.size == 1) {
      isRestaurantDelivererCloseUp = false
      val cameraPadding = calculatedCameraPadding
      val cameraSetting = CameraSetting.build {
        setCenter(locationPoints[0])
        setZoom(PICKUP_MAP_ZOOM)
        setPadding(cameraPadding)
      }
      // 单点也交给相机平滑过渡，避免起终点变化时出现瞬间跳变。
      if (shouldAnimateCamera) {
        mapview.easeTo(cameraSetting , cameraAnnotationOptions)
      } else {
        // 首次展示不做动画，直接设置相机
        val cameraOptions =  CameraOptions.Builder()
          .center(locationPoints[0].toPoint())
          .zoom(DELIVERY_SINGLE_POINT_ZOOM)
          .padding(calculatedCameraPadding)
          .build()
        mapview.mapBoxMap.setCamera(cameraOptions)
      }
      lastSettledCamera = MapCameraSnapshot(
        latitude = locationPoints[0].latitude,
        longitude = locationPoints[0].longitude,
        zoom = DELIVERY_SINGLE_POINT_ZOOM,
      )
    } else {
      // The close-up distance prefers restaurant–deliverer and falls back to deliverer–user. It is
      // null when neither pair has coordinates, which leaves no zoom cap.
      val restaurantDelivererDistanceMeters = cameraLocations.restaurantDelivererDistanceMeters()
      val closeUpDistanceMeters = restaurantDelivererDistanceMeters
        ?: cameraLocations.delivererUserDistanceMeters()
      val nextDelivererTargetMaxZoom = closeUpDistanceMeters?.resolveDelivererTargetMaxZoom(
        currentZoom = delivererTargetMaxZoom,
      )
      // A changed cap invalidates zoom locks that were computed under the old cap.
      if (nextDelivererTargetMaxZoom != delivererTargetMaxZoom) {
        closeUpCollisionZoom = null
        delivererCollisionLockedZoom = null
      }
      delivererTargetMaxZoom = nextDelivererTargetMaxZoom
      // Close-up means the restaurant and the deliverer are at most 400 m apart; a null distance
      // counts as not close-up.
      isRestaurantDelivererCloseUp = restaurantDelivererDistanceMeters
        ?.let { it <= CLOSE_UP_DISTANCE_METERS } == true
      if (!isRestaurantDelivererCloseUp) {
        closeUpCollisionZoom = null
      }
      // Fits all points inside the padding with pitch 0. The cap is the smaller of the distance
      // cap and the collision lock (hide lock first, then close-up zoom, else 18): for example a
      // 17.0 cap with no hide lock and a close-up zoom of 16.2 allows at most 16.2.
      val instance = mapview.mapBoxMap.cameraForCoordinates(
        coordinates = cameraPoints,
        camera = CameraOptions.Builder()
          .pitch(0.0).build(),
        coordinatesPadding = calculatedCameraPadding,
        maxZoom = min(delivererTargetMaxZoom ?: 18.0, delivererCollisionLockedZoom ?: closeUpCollisionZoom ?: 18.0),
        offset = null,
      )
      if (shouldAnimateCamera){
        mapview.mapBoxMap.easeTo(instance, cameraAnnotationOptions)
      }else{
        mapview.mapBoxMap.setCamera(instance)
      }
      lastSettledCamera = instance.toSnapshot()
    }

    // Uses the force flag captured at the start, because the field itself has already been
    // cleared.
    val shouldPreserveCameraZoom = shouldPreserveViewportZoom(
      forceCameraReframeOnNextDraw = forceCameraReframe,
      hasDelivererMovementStartDelay = shouldAnimateCamera && delivererMoveStartDelayMillis.sign > 0,
      hasPresentedInitialCamera = hasPresentedInitialCamera,
    )

    // With both a restaurant and a deliverer, collision resolution runs first and hands off to
    // edge correction. Otherwise only edge correction runs, with zoom preserved so it can only
    // pan. Either way the delay covers the deliverer start delay plus the ease.
    if (cameraLocations.hasRestaurantAndDeliverer()) {
      val cameraCoordinates = locationPoints.map { it.toPoint() }
      scheduleMarkerCollisionCheck(
        cameraCoordinates = cameraCoordinates,
        cameraPadding = calculatedCameraPadding,
        generation = ++markerCollisionCheckGeneration,
        delayMillis = cameraSettleDelayMillis(
          delivererMoveStartDelayMillis = delivererMoveStartDelayMillis,
        ),
        preserveCameraZoom = shouldPreserveCameraZoom,
      )
    } else {
      scheduleBubbleEdgeCorrection(
        generation = ++markerCollisionCheckGeneration,
        cameraPadding = calculatedCameraPadding,
        delayMillis = cameraSettleDelayMillis(
          delivererMoveStartDelayMillis = delivererMoveStartDelayMillis,
        ),
        preserveCameraZoom = true,
      )
    }
  }

  // If no generation is passed, the default increments the counter, which cancels earlier pending
  // tasks.
  private fun scheduleMarkerCollisionCheck(
    cameraCoordinates: List<Point>,
    cameraPadding: EdgeInsets,
    generation: Int = ++markerCollisionCheckGeneration,
    delayMillis: Long = CAMERA_ANIMATION_DURATION_MILLIS + MARKER_LAYOUT_SETTLE_DELAY_MILLIS,
    preserveCameraZoom: Boolean = false,
  ) {
    // 只在动画稳定后读取屏幕坐标，避免用过渡中的气泡和 marker 做碰撞判断。
    mapview.postDelayed({
      if (generation != markerCollisionCheckGeneration) return@postDelayed
      resolveMarkerCollisionAfterCamera(
        generation = generation,
        cameraCoordinates = cameraCoordinates,
        cameraPadding = cameraPadding,
        preserveCameraZoom = preserveCameraZoom,
      )
    }, delayMillis)
  }

  /**
   * 相机稳定后按真实屏幕边界检测餐厅与送餐员的 marker/气泡碰撞，
   * 必要时放大相机或隐藏送餐员内容。
   */
  private fun resolveMarkerCollisionAfterCamera(
    generation: Int,
    cameraCoordinates: List<Point>,
    cameraPadding: EdgeInsets,
    preserveCameraZoom: Boolean,
  ) {
    // Re-caches projected offsets from the settled views before measuring, so projection during
    // movement matches the current zoom.
    refreshProjectionCache()
    // 实测真实 marker View 边界，而非理论坐标或 padding
    val restaurantMarkerBounds = restaurantMarkerDrawer.getMarkerView()
      .findViewById<View>(R.id.iv_shop)
      .toScreenRect()
    val delivererAnchorBounds = delivererMarkerDrawer.getMarkerView()
      .findViewById<View>(R.id.anchor_view)
      .toScreenRect()
    // If either view is not shown or has no size there is no reliable collision test, so only edge
    // correction is queued.
    if (restaurantMarkerBounds == null || delivererAnchorBounds == null) {
      scheduleBubbleEdgeCorrection(
        generation = generation,
        cameraPadding = cameraPadding,
        preserveCameraZoom = preserveCameraZoom,
      )
      return
    }

    // 订单状态气泡只参与 marker 邊界與相機變焦判定，外部障礙物只用於相機安全區校正。
    val restaurantBubbleBounds = restaurantMarkerDrawer.getStatusBubbleView().toScreenRect()
    // The deliverer bubble uses the drawer's collision bounds rather than the full view frame.
    val delivererBubbleBounds = delivererMarkerDrawer.getStatusBubbleCollisionBounds()
    // Dual-long-bubble mode is chosen by shouldUseDualLongBubbleViewport from the map width and
    // the two measured bubble widths; a missing bubble passes null.
    val useDualLongBubbleViewport = shouldUseDualLongBubbleViewport(
      viewportWidth = mapview.width,
      firstBubbleWidth = restaurantBubbleBounds?.width,
      secondBubbleWidth = delivererBubbleBounds?.width,
    )
    val verticalGap = getMarkerCollisionGapPx()
    // The delta is zero when either bubble is missing, so a missing bubble never hides deliverer
    // content.
    val bubbleZoomDelta = if (restaurantBubbleBounds != null && delivererBubbleBounds != null) {
      calculateMarkerCollisionZoomDelta(
        firstBounds = restaurantBubbleBounds,
        secondBounds = delivererBubbleBounds,
        requiredGapPx = verticalGap,
        maxZoomDelta = MAX_MARKER_COLLISION_ZOOM_DELTA,
      )
    } else {
      0.0
    }
    val currentCameraState = mapview.mapBoxMap.cameraState
    val shouldDelivererHide = bubbleZoomDelta > 0.0
    // In dual mode the zoom at the first collision is stored and reused as the base until the
    // bubbles stop colliding, which clears it.
    val dualLongBubbleTargetZoom = if (useDualLongBubbleViewport && shouldDelivererHide) {
      // 双长气泡模式：以首次碰撞时的缩放为基准计算目标缩放。
      val baseZoom = dualLongBubbleBaseZoom ?: currentCameraState.zoom.also {
        dualLongBubbleBaseZoom = it
      }
      calculateDualLongBubbleTargetZoom(
        baseZoom = baseZoom,
        currentZoom = currentCameraState.zoom,
        requiredZoomDelta = bubbleZoomDelta,
        maxZoom = delivererTargetMaxZoom ?: 18.0,
      )
    } else {
      dualLongBubbleBaseZoom = null
      null
    }
    // Content is hidden here only when the bubbles collide and no dual target zoom exists. When
    // dual mode has a target, the camera moves to it instead, though a later no-zoom path can
    // still hide content.
    updateDelivererCollisionVisibility(
      hidden = shouldDelivererHide && dualLongBubbleTargetZoom == null,
      currentZoom = currentCameraState.zoom,
      userCameraChanged = false,
    )

    // 餐厅与送餐员 marker 本体之间的碰撞缩放量。
    val delivererMarkerZoomDelta = calculateMarkerCollisionZoomDelta(
      firstBounds = restaurantMarkerBounds,
      secondBounds = delivererAnchorBounds,
      requiredGapPx = MARKER_COLLISION_GAP_DP.dp2px(),
      maxZoomDelta = MAX_MARKER_COLLISION_ZOOM_DELTA,
    )
    // 双长气泡必须进入外侧模式；当前视口已经达到上限时也只校正安全区，不应用碰撞重构图。
    val zoomDelta = when {
      // A dual target becomes a delta from the current zoom. Dual mode without a target applies no
      // zoom. Otherwise the marker-body delta with its 10 dp gap is used.
      dualLongBubbleTargetZoom != null -> dualLongBubbleTargetZoom - currentCameraState.zoom
      useDualLongBubbleViewport && shouldDelivererHide -> 0.0
      else -> delivererMarkerZoomDelta
    }
    // The close-up flag is passed only when no dual target applies and a close-up collision zoom
    // is already stored.
    val resolution = resolveMarkerCollision(
      deltaZoom = zoomDelta,
      currentZoom = currentCameraState.zoom,
      maxZoom = delivererTargetMaxZoom ?: 18.0,
      isRestaurantDelivererCloseUpCollision = dualLongBubbleTargetZoom == null &&
        isRestaurantDelivererCloseUp &&
        closeUpCollisionZoom != null,
    )
    // This covers both "no zoom-in needed" and "caller asked to keep zoom": content stays hidden
    // if the bubbles collide.
    if (resolution.zoomDelta <= 0.0 || preserveCameraZoom) {
      if (shouldDelivererHide) {
        updateDelivererCollisionVisibility(
          hidden = true,
          currentZoom = currentCameraState.zoom,
          userCameraChanged = false,
        )
      }
      // 不需要碰撞重构图时，只校正气泡边距和安全区。
      scheduleBubbleEdgeCorrection(
        generation = generation,
        cameraPadding = cameraPadding,
        preserveCameraZoom = preserveCameraZoom,
      )
      return
    }

    // For example, current zoom 15.2 plus a resolved delta of 0.8 gives 16.0. It is stored as the
    // close-up and hide locks so later reframes in setCameraPosition do not exceed it.
    val collisionCameraZoom = dualLongBubbleTargetZoom
      ?: (currentCameraState.zoom + resolution.zoomDelta)
    if (isRestaurantDelivererCloseUp) {
      closeUpCollisionZoom = collisionCameraZoom
    }
    if (shouldDelivererHide) {
      delivererCollisionLockedZoom = collisionCameraZoom
    }
    // 双长气泡避让时用紧凑左右 padding 让左右气泡可贴近屏幕边缘，标注点仍保持橫向居中。
    val collisionCameraPadding = if (useDualLongBubbleViewport) {
      cameraPadding.withHorizontal(BUBBLE_EDGE_GAP_DP.dp2px().toDouble())
    } else {
      cameraPadding
    }
    // Refits the original points with collisionCameraZoom as the cap, so the camera zooms in no
    // further than the target.
    val instance = mapview.mapBoxMap.cameraForCoordinates(
      coordinates = cameraCoordinates,
      camera = CameraOptions.Builder()
        .pitch(0.0)
        .build(),
      coordinatesPadding = collisionCameraPadding,
      maxZoom = collisionCameraZoom,
      offset = null,
    )
    // Falls back to the current zoom when the fit has no zoom, and passes whether the target came
    // from dual mode.
    val resolvedCollisionZoom = resolveCollisionCameraZoom(
      instance.zoom ?: currentCameraState.zoom,
      collisionCameraZoom,
      dualLongBubbleTargetZoom != null,
    )
    // 双长气泡模式固定使用解析后的目标缩放，其他情况直接使用 cameraForCoordinates 的结果。
    val zoomAdjustedCamera = if (dualLongBubbleTargetZoom != null) {
      CameraOptions.Builder()
        .center(instance.center)
        .zoom(resolvedCollisionZoom)
        .padding(collisionCameraPadding)
        .pitch(0.0)
        .build()
    } else {
      instance
    }
    // 判断新相机是否真正改变了缩放
    val zoomApplied = shouldApplyCollisionZoom(
      currentZoom = currentCameraState.zoom,
      appliedZoom = zoomAdjustedCamera.zoom,
    )
    // If the new camera does not change zoom enough to count, the camera is left alone and the
    // same fallback as the no-zoom path runs.
    if (!zoomApplied) {
      if (shouldDelivererHide) {
        updateDelivererCollisionVisibility(
          hidden = true,
          currentZoom = currentCameraState.zoom,
          userCameraChanged = false,
        )
      }
      scheduleBubbleEdgeCorrection(
        generation = generation,
        cameraPadding = cameraPadding,
        preserveCameraZoom = preserveCameraZoom,
      )
      return
    }

    if (shouldAnimateCameraTransition(hasPresentedInitialCamera)) {
      mapview.mapBoxMap.easeTo(zoomAdjustedCamera, cameraAnnotationOptions)
    } else {
      mapview.mapBoxMap.setCamera(zoomAdjustedCamera)
    }
    // The follow-up check reuses this generation, so it runs unless newer work bumped the counter.
    // It may zoom again because preserveCameraZoom is false, and it uses the compact dual padding
    // when that applied.
    lastSettledCamera = zoomAdjustedCamera.toSnapshot()
    //第二次检测,判定隐藏是否符合预期
    scheduleMarkerCollisionCheck(
      cameraCoordinates = cameraCoordinates,
      cameraPadding = collisionCameraPadding,
      generation = generation,
      delayMillis = cameraSettleDelayMillis(),
      preserveCameraZoom = false,
    )
  }

  /**
   * 延迟校正可见视口，让气泡和 marker 避开屏幕边缘与遮挡控件。
   */
  private fun scheduleBubbleEdgeCorrection(
    generation: Int,
    cameraPadding: EdgeInsets,
    zoomOutStep: Int = 0,
    delayMillis: Long = MARKER_LAYOUT_SETTLE_DELAY_MILLIS,
    preserveCameraZoom: Boolean = false,
  ) {
    // The task runs after the layout settle delay (80 ms by default); a stale generation drops it.
    mapview.postDelayed({
      if (generation != markerCollisionCheckGeneration) return@postDelayed
      correctVisibleViewport(
        generation = generation,
        cameraPadding = cameraPadding,
        zoomOutStep = zoomOutStep,
        preserveCameraZoom = preserveCameraZoom,
      )
    }, delayMillis)
  }

  private fun correctVisibleViewport(
    generation: Int,
    cameraPadding: EdgeInsets,
    zoomOutStep: Int,
    preserveCameraZoom: Boolean,
  ) {
    // If the map view is not shown or has no size there is nothing to measure, but the map is
    // still revealed so it is not left at alpha 0.
    val hostBounds = mapview.toScreenRect()
    if (hostBounds == null) {
      completeInitialCameraPresentation()
      return
    }

    // 使用真实屏幕矩形计算边缘余量，避免用理论坐标误判越界。
    val restaurantBubbleBounds = restaurantMarkerDrawer.getStatusBubbleView().toScreenRect()
    val delivererBubbleBounds = delivererMarkerDrawer.getStatusBubbleView().toScreenRect()
    // 送餐员气泡的内容边界取 iv_bubble_view 的真实屏幕矩形。
    val delivererBubbleViewBounds = delivererMarkerDrawer.getMarkerView()
      .findViewById<View>(R.id.iv_bubble_view)
      .toScreenRect()
    val restaurantMarkerBounds = restaurantMarkerDrawer.getMarkerView()
      .findViewById<View>(R.id.iv_shop)
      .toScreenRect()
    val delivererAnchorBounds = delivererMarkerDrawer.getMarkerView()
      .findViewById<View>(R.id.anchor_view)
      .toScreenRect()
    val userMarkerBounds = userMarkDrawer.getMarkerView()
      .findViewById<View>(R.id.user_icon_iv)
      .toScreenRect()
    val bubbleTopInsetPx = 16.dp2px().toFloat()
    val markerTopInsetPx = 8.dp2px().toFloat()
    // The deliverer's visual extent is the union of its status bubble and bubble view. Each
    // element falls back to its marker body when no bubble is shown, with a 16 dp margin for
    // bubbles and 8 dp for bodies.
    val delivererVisualBounds = listOfNotNull(delivererBubbleBounds, delivererBubbleViewBounds).unionBounds()
    val restaurantDisplayBounds = restaurantBubbleBounds ?: restaurantMarkerBounds
    val delivererDisplayBounds = delivererVisualBounds ?: delivererAnchorBounds
    val elements = listOfNotNull(
      restaurantDisplayBounds?.let { bounds ->
        MapViewportElement(
          bounds = bounds,
          horizontalInsetPx = if (restaurantBubbleBounds != null) bubbleTopInsetPx else markerTopInsetPx,
        )
      },
      delivererDisplayBounds?.let { bounds ->
        MapViewportElement(
          bounds = bounds,
          horizontalInsetPx = if (delivererVisualBounds != null) bubbleTopInsetPx else markerTopInsetPx,
        )
      },
      userMarkerBounds?.let { bounds ->
        MapViewportElement(
          bounds = bounds,
          horizontalInsetPx = markerTopInsetPx,
        )
      },
    )
    val obstacleBounds = obstacleViewsProvider().mapNotNull { it.toScreenRect() }
    // 没有用户 marker 且两侧至少有一个气泡时，计算双方气泡的水平对齐。
    val bubbleResidual = if (restaurantDisplayBounds != null &&
      restaurantMarkerBounds != null &&
      delivererDisplayBounds != null &&
      delivererAnchorBounds != null &&
      (restaurantBubbleBounds != null || delivererVisualBounds != null) &&
      userMarkerBounds == null
    ) {
      calculateBubbleHorizontalAlignment(
        hostBounds,
        MapAnchoredViewportElement(
          bounds = restaurantDisplayBounds,
          anchorX = restaurantMarkerBounds.centerX,
          horizontalInsetPx = if (restaurantBubbleBounds != null) bubbleTopInsetPx else markerTopInsetPx,
        ),
        MapAnchoredViewportElement(
          bounds = delivererDisplayBounds,
          anchorX = delivererAnchorBounds.centerX,
          horizontalInsetPx = if (delivererVisualBounds != null) bubbleTopInsetPx else markerTopInsetPx,
        ),
        obstacleBounds,
        MARKER_OBSTACLE_GAP_DP.dp2px(),
      )
    } else {
      null
    }
    val mapCamera = mapview.mapBoxMap
    // The target zoom is capped at 18 and discarded when it differs from the current zoom by 0.01
    // or less.
    val bubbleTargetZoom = if (bubbleResidual == null) {
      null
    } else {
      val targetZoom = (mapCamera.cameraState.zoom + bubbleResidual.zoomDelta).coerceAtMost(18.0)
      targetZoom.takeIf { abs(it - mapCamera.cameraState.zoom) > MIN_BUBBLE_ALIGNMENT_ZOOM_DELTA }
    }
    // Alignment zoom is applied only when zoom may change, the change exceeds 0.01 and fewer than
    // six reschedules have happened. Each application sets zoom alone and re-measures after 80 ms.
    val shouldAdjustCameraForBubbleAlignment = bubbleResidual != null &&
      !preserveCameraZoom &&
      abs(bubbleResidual.zoomDelta) > MIN_BUBBLE_ALIGNMENT_ZOOM_DELTA &&
      bubbleTargetZoom != null &&
      zoomOutStep < MAX_VIEWPORT_ZOOM_OUT_STEPS
    if (shouldAdjustCameraForBubbleAlignment) {
      mapCamera.setCamera(
        CameraOptions.Builder()
          .zoom(bubbleTargetZoom)
          .build(),
      )
      lastSettledCamera = mapCamera.cameraState.toSnapshot()
      scheduleBubbleEdgeCorrection(
        generation = generation,
        cameraPadding = cameraPadding,
        zoomOutStep = zoomOutStep + 1,
        preserveCameraZoom = false,
      )
      return
    }
    // Measures the elements against the map bounds, the padding's top and bottom, and the obstacle
    // rects with a 10 dp gap. It returns a shift and whether zooming out is required.
    val correction = calculateVisibleViewportCorrection(
      hostBounds = hostBounds,
      elements = elements,
      obstacleBounds = obstacleBounds,
      topInsetPx = cameraPadding.top.toFloat(),
      bottomInsetPx = cameraPadding.bottom.toFloat(),
      obstacleGapPx = MARKER_OBSTACLE_GAP_DP.dp2px(),
    )

    // Zoom-out keeps the centre and re-measures, sharing the six-pass limit with alignment.
    if (!preserveCameraZoom && correction.requiresZoomOut && zoomOutStep < MAX_VIEWPORT_ZOOM_OUT_STEPS) {
      mapCamera.setCamera(
        CameraOptions.Builder()
          .zoom(mapCamera.cameraState.zoom - VIEWPORT_ZOOM_OUT_STEP)
          .build(),
      )
      lastSettledCamera = mapCamera.cameraState.toSnapshot()
      scheduleBubbleEdgeCorrection(
        generation = generation,
        cameraPadding = cameraPadding,
        zoomOutStep = zoomOutStep + 1,
        preserveCameraZoom = false,
      )
      return
    }

    // The alignment shift is preferred. When zoom is preserved but alignment wanted a real zoom
    // change, the generic viewport shift is used instead.
    val shiftX = if (preserveCameraZoom &&
      bubbleResidual != null &&
      abs(bubbleResidual.zoomDelta) > MIN_BUBBLE_ALIGNMENT_ZOOM_DELTA
    ) {
      correction.shiftX
    } else {
      bubbleResidual?.shiftX ?: correction.shiftX
    }
    val shiftY = correction.shiftY
    // Shifts under 1 px on both axes end the chain and reveal the map.
    if (abs(shiftX) < MIN_VIEWPORT_CORRECTION_PX && abs(shiftY) < MIN_VIEWPORT_CORRECTION_PX) {
      completeInitialCameraPresentation()
      return
    }

    // Re-centres on the coordinate at screen centre minus the shift, which moves content by plus
    // the shift. For example, on a 1080×1920 view with shiftX 20 and shiftY −30 the new centre is
    // pixel (520, 990), so markers move 20 px right and 30 px up.
    val centerPoint = mapCamera.coordinateForPixel(
      ScreenCoordinate(
        mapview.width / 2.0 - shiftX,
        mapview.height / 2.0 - shiftY,
      ),
    )
    mapCamera.setCamera(
      CameraOptions.Builder()
        .center(centerPoint)
        .build(),
    )
    // A single pan ends the chain; the result is not re-measured.
    lastSettledCamera = mapCamera.cameraState.toSnapshot()
    completeInitialCameraPresentation()
  }

  // Animated moves wait for the deliverer start delay plus the 600 ms ease plus the 80 ms layout
  // settle, so a 300 ms delay gives 980 ms. Direct sets wait only 80 ms.
  private fun cameraSettleDelayMillis(delivererMoveStartDelayMillis: Long = 0L): Long {
    return if (shouldAnimateCameraTransition(hasPresentedInitialCamera)) {
      delivererMoveStartDelayMillis + CAMERA_ANIMATION_DURATION_MILLIS + MARKER_LAYOUT_SETTLE_DELAY_MILLIS
    } else {
      MARKER_LAYOUT_SETTLE_DELAY_MILLIS
    }
  }

  // The body runs once: it marks the first presentation done and restores the full opacity that
  // setCameraPosition may have hidden.
  private fun completeInitialCameraPresentation() {
    if (hasPresentedInitialCamera) return
    hasPresentedInitialCamera = true
    mapview.alpha = 1f
  }

  /**
   * 送餐员逐格平移期间会突破初始 padding,需在其自身 tick 内立即纠正,
   * 把气泡/标注点拉回安全内容区域。
   * 送餐员刚移入气泡安全区域的那一帧，同步检测双长气泡重叠并隐藏状态内容。
   */
  private fun scheduleDelivererMovementBoundaryCheck() {
    // 同一帧内多次移动回调合并为一次检查。
    if (!hasPresentedInitialCamera || movementBoundaryCheckPosted) return
    // No check runs before the first presentation completes. The flag is cleared when the task
    // runs, so the next movement frame can queue another.
    movementBoundaryCheckPosted = true
    mapview.postOnAnimation {
      movementBoundaryCheckPosted = false
      // Collision content is updated in every following state, since this step does not set the
      // camera.
      updateCollisionContentDuringDelivererMovement()
      // 仅在自动跟随时校正视口，手势暂停期间不移动相机
      if (autoCameraFollowingState == AutoCameraFollowingState.FOLLOWING) {
        correctViewportDuringDelivererMovement()
      }
    }
  }

  /**
   * 布局完成后的下一帧读取 MapboxMap.pixelForCoordinate，保存 marker 真实屏幕矩形。
   * 缓存的是"相对 anchor 坐标的 element 偏移"，后续移动坐标时该偏移保持不变。
   */
  private fun scheduleProjectionCacheRefresh() {
    // 布局完成后的下一帧再读取真实 View 与屏幕坐标。
    if (projectionCacheRefreshPosted) return
    // At most one refresh is queued, and it runs on the next animation frame after the current
    // layout.
    projectionCacheRefreshPosted = true
    mapview.postOnAnimation {
      projectionCacheRefreshPosted = false
      refreshProjectionCache()
    }
  }

  // Restaurant and user anchors come from lastTrackingSignature, which setCameraPosition updates
  // before this queued refresh runs; the deliverer uses its rendered, possibly mid-animation
  // coordinate. Each entry keeps its previous offsets when its view or projection is unavailable.
  private fun refreshProjectionCache() {
    val hostBounds = mapview.toScreenRect() ?: return
    val restaurantCoordinate = currentCoordinateForRole("restaurant")
    val delivererRenderedCoordinate = delivererMarkerDrawer.getRenderedCoordinate()
    val userCoordinate = currentCoordinateForRole("user")
    val restaurantAnchorBounds = restaurantMarkerDrawer.getMarkerView()
      .findViewById<View>(R.id.iv_shop)
      .toScreenRect()
    val restaurantBubbleBounds = restaurantMarkerDrawer.getStatusBubbleView().toScreenRect()
    val delivererAnchorBounds = delivererMarkerDrawer.getMarkerView()
      .findViewById<View>(R.id.anchor_view)
      .toScreenRect()
    // Lottie 的 View frame 可能包含透明边距，缓存时取真实内容 bounds 作为碰撞边界。
    val delivererBubbleBounds = if (delivererMarkerDrawer.isCollisionContentHidden()) {
      null
    } else {
      delivererMarkerDrawer.getStatusBubbleCollisionBounds()
    }
    val delivererBubbleViewBounds = if (delivererMarkerDrawer.isCollisionContentHidden()) {
      null
    } else {
      delivererMarkerDrawer.getMarkerView()
        .findViewById<View>(R.id.iv_bubble_view)
        .toScreenRect()
    }
    val userMarkerBounds = userMarkDrawer.getMarkerView()
      .findViewById<View>(R.id.user_icon_iv)
      .toScreenRect()
    val previous = projectedMarkerBounds
    projectedMarkerBounds = previous.copy(
      restaurantAnchor = captureProjectedOffsets(
        bounds = restaurantAnchorBounds,
        coordinate = restaurantCoordinate,
        mapBounds = hostBounds,
      ) ?: previous.restaurantAnchor,
      restaurantBubble = captureProjectedOffsets(
        bounds = restaurantBubbleBounds,
        coordinate = restaurantCoordinate,
        mapBounds = hostBounds,
      ) ?: previous.restaurantBubble,
      delivererAnchor = captureProjectedOffsets(
        bounds = delivererAnchorBounds,
        coordinate = delivererRenderedCoordinate,
        mapBounds = hostBounds,
      ) ?: previous.delivererAnchor,
      delivererBubble = captureProjectedOffsets(
        bounds = listOfNotNull(delivererBubbleBounds, delivererBubbleViewBounds).unionBounds(),
        coordinate = delivererRenderedCoordinate,
        mapBounds = hostBounds,
      ) ?: previous.delivererBubble,
      user = captureProjectedOffsets(
        bounds = userMarkerBounds,
        coordinate = userCoordinate,
        mapBounds = hostBounds,
      ) ?: previous.user,
    )
  }

  private fun updateCollisionContentDuringDelivererMovement() {
    // Works only from cached offsets, so it returns when either bubble has no cached entry or its
    // anchor projects to a negative pixel.
    if (!hasRestaurantDelivererPair) return
    val hostBounds = mapview.toScreenRect() ?: return
    val restaurantBubbleBounds = projectBounds(
      offsets = projectedMarkerBounds.restaurantBubble,
      coordinate = currentCoordinateForRole("restaurant"),
      mapBounds = hostBounds,
    ) ?: return
    val delivererBubbleBounds = projectBounds(
      offsets = projectedMarkerBounds.delivererBubble,
      coordinate = delivererMarkerDrawer.getRenderedCoordinate(),
      mapBounds = hostBounds,
    ) ?: return
    // 送餐员气泡移入餐厅气泡区域时立即隐藏内容。
    val fixedHorizontalGapPx = DELIVERER_COLLISION_HORIZONTAL_INSET_DP.dp2px().toFloat()
    val fixedVerticalGapPx = DELIVERER_COLLISION_VERTICAL_INSET_DP.dp2px().toFloat()
    // The deliverer bubble is shrunk by 8 dp horizontally and 5 dp vertically before the test, so
    // a small overlap at the edge does not hide content.
    val collisionBounds = delivererBubbleBounds.inset(
      horizontal = fixedHorizontalGapPx,
      vertical = fixedVerticalGapPx,
    )
    val shouldHideContent = restaurantBubbleBounds.intersects(collisionBounds)
    // Showing content passes userCameraChanged, which lets the zoom lock be released; hiding keeps
    // an existing lock.
    updateDelivererCollisionVisibility(
      hidden = shouldHideContent,
      currentZoom = mapview.mapBoxMap.cameraState.zoom,
      userCameraChanged = !shouldHideContent,
    )
  }

  /**
   * 送餐员移动过程中用缓存的投影偏移推算 marker/气泡位置，
   * 超出安全内容区域时平移相机。
   */
  private fun correctViewportDuringDelivererMovement() {
    // Needs a padding from an earlier reframe and a shown map; the deliverer bubble is left out
    // while its content is hidden.
    val cameraPadding = activeCameraPadding ?: return
    val hostBounds = mapview.toScreenRect() ?: return
    val restaurantAnchorCoordinate = currentCoordinateForRole("restaurant")
    val delivererRenderedCoordinate = delivererMarkerDrawer.getRenderedCoordinate()
    val userAnchorCoordinate = currentCoordinateForRole("user")
    val restaurantMarkerBounds = projectBounds(
      projectedMarkerBounds.restaurantAnchor, restaurantAnchorCoordinate, hostBounds,
    )
    val restaurantBubbleBounds = projectBounds(
      projectedMarkerBounds.restaurantBubble, restaurantAnchorCoordinate, hostBounds,
    )
    val delivererAnchorBounds = projectBounds(
      projectedMarkerBounds.delivererAnchor, delivererRenderedCoordinate, hostBounds,
    )
    val delivererBubbleBounds = if (delivererMarkerDrawer.isCollisionContentHidden()) {
      null
    } else {
      projectBounds(projectedMarkerBounds.delivererBubble, delivererRenderedCoordinate, hostBounds)
    }
    val userMarkerBounds = projectBounds(
      projectedMarkerBounds.user, userAnchorCoordinate, hostBounds,
    )
    val bubbleTopInsetPx = 16.dp2px().toFloat()
    val markerTopInsetPx = 8.dp2px().toFloat()
    val correction = calculateVisibleViewportCorrection(
      hostBounds = hostBounds,
      elements = listOfNotNull(
        (restaurantBubbleBounds ?: restaurantMarkerBounds)?.let { bounds ->
          MapViewportElement(bounds, if (restaurantBubbleBounds != null) bubbleTopInsetPx else markerTopInsetPx)
        },
        (delivererBubbleBounds ?: delivererAnchorBounds)?.let { bounds ->
          MapViewportElement(bounds, if (delivererBubbleBounds != null) bubbleTopInsetPx else markerTopInsetPx)
        },
        userMarkerBounds?.let { bounds ->
          MapViewportElement(bounds, markerTopInsetPx)
        },
      ),
      obstacleBounds = obstacleViewsProvider().mapNotNull { it.toScreenRect() },
      topInsetPx = cameraPadding.top.toFloat(),
      bottomInsetPx = cameraPadding.bottom.toFloat(),
      obstacleGapPx = MARKER_OBSTACLE_GAP_DP.dp2px(),
    )
    // resolveMovementViewportCorrection reduces the correction to a pan. Pans under 2 px on both
    // axes are ignored, a larger threshold than the 1 px used after settling.
    val resolution = resolveMovementViewportCorrection(correction)
    val shiftX = resolution.shiftX
    val shiftY = resolution.shiftY
    if (abs(shiftX) < MIN_MOVEMENT_VIEWPORT_CORRECTION_PX &&
      abs(shiftY) < MIN_MOVEMENT_VIEWPORT_CORRECTION_PX
    ) {
      return
    }
    val mapCamera = mapview.mapBoxMap
    val centerPoint = mapCamera.coordinateForPixel(
      ScreenCoordinate(
        mapview.width / 2.0 - shiftX,
        mapview.height / 2.0 - shiftY,
      ),
    )
    // Only the centre changes, applied directly within the frame so the camera keeps pace with the
    // marker.
    mapCamera.setCamera(
      CameraOptions.Builder()
        .center(centerPoint)
        .build(),
    )
    lastSettledCamera = mapCamera.cameraState.toSnapshot()
  }

  // Matches roleType literally and takes the first match; returns null without a signature or
  // coordinate. Callers pass only restaurant and user, because the deliverer's animated position
  // comes from its drawer.
  private fun currentCoordinateForRole(roleType: String): MapCoordinate? {
    return lastTrackingSignature
      ?.locations
      ?.firstOrNull { it.roleType == roleType }
      ?.toMapCoordinate()
  }

  // Stores the offset of each edge from the anchor's screen position, which is the map view's
  // screen origin plus the projected pixel. For example, a map at screen (0, 200) and an anchor
  // pixel (300, 400) put the anchor at (300, 600), and a rect at left 280, top 520 gives offsets
  // −20 and −80. Only negative projections are rejected.
  private fun captureProjectedOffsets(
    bounds: MapScreenRect?,
    coordinate: MapCoordinate?,
    mapBounds: MapScreenRect,
  ): ProjectedBoundsOffsets? {
    // 保存 "bounds 对 anchor 坐标" 的偏移。
    // anchor 投影坐标为负（不在地图可投影范围内）时不缓存。
    if (bounds == null) return null
    if (coordinate == null) return null
    val projectedPoint = mapview.mapBoxMap.pixelForCoordinate(
      Point.fromLngLat(coordinate.longitude, coordinate.latitude)
    )
    if (projectedPoint.x < 0.0 || projectedPoint.y < 0.0) {
      return null
    }
    val anchorX = mapBounds.left + projectedPoint.x.toFloat()
    val anchorY = mapBounds.top + projectedPoint.y.toFloat()
    return ProjectedBoundsOffsets(
      left = bounds.left - anchorX,
      top = bounds.top - anchorY,
      right = bounds.right - anchorX,
      bottom = bounds.bottom - anchorY,
    )
  }

  // The inverse of captureProjectedOffsets: the anchor's current screen position plus the cached
  // offsets, so each part keeps its size and place relative to the anchor as the coordinate moves.
  private fun projectBounds(
    offsets: ProjectedBoundsOffsets?,
    coordinate: MapCoordinate?,
    mapBounds: MapScreenRect,
  ): MapScreenRect? {
    // 以当前 anchor 投影坐标加上缓存偏移，得到 bounds 的屏幕位置。
    if (offsets == null) return null
    if (coordinate == null) return null
    val projectedPoint = mapview.mapBoxMap.pixelForCoordinate(
      Point.fromLngLat(coordinate.longitude, coordinate.latitude)
    )
    if (projectedPoint.x < 0.0 || projectedPoint.y < 0.0) {
      return null
    }
    val anchorX = mapBounds.left + projectedPoint.x.toFloat()
    val anchorY = mapBounds.top + projectedPoint.y.toFloat()
    return MapScreenRect(
      left = anchorX + offsets.left,
      top = anchorY + offsets.top,
      right = anchorX + offsets.right,
      bottom = anchorY + offsets.bottom,
    )
  }

  // Shrinks each side by the inset but by no more than half the size, so the rect cannot invert;
  // for example a 10 px wide rect with an 8 px inset becomes a zero-width line at its centre.
  private fun MapScreenRect.inset(horizontal: Float, vertical: Float): MapScreenRect {
    val horizontalInset = horizontal.coerceAtMost(width / 2f)
    val verticalInset = vertical.coerceAtMost(height / 2f)
    return MapScreenRect(
      left = left + horizontalInset,
      top = top + verticalInset,
      right = right - horizontalInset,
      bottom = bottom - verticalInset,
    )
  }

  // The comparisons are strict, so rects that only touch along an edge do not intersect.
  private fun MapScreenRect.intersects(other: MapScreenRect): Boolean {
    return left < other.right &&
      right > other.left &&
      top < other.bottom &&
      bottom > other.top
  }

  /**
   * 手势结束后按当前气泡边界重新判断是否隐藏送餐员内容。
   */
  private fun updateCollisionContentAfterGesture() {
    val restaurantBubbleBoundsForZoomOut = restaurantMarkerDrawer.getStatusBubbleView().toScreenRect()
    val delivererBubbleBoundsForZoomOut = delivererMarkerDrawer.getStatusBubbleCollisionBounds()
    val shouldZoomOutForStatusBubbles =
      restaurantBubbleBoundsForZoomOut != null && delivererBubbleBoundsForZoomOut != null &&
        calculateMarkerCollisionZoomDelta(
          firstBounds = restaurantBubbleBoundsForZoomOut,
          secondBounds = delivererBubbleBoundsForZoomOut,
          requiredGapPx = getMarkerCollisionGapPx(),
          maxZoomDelta = MAX_MARKER_COLLISION_ZOOM_DELTA,
        ) > 0.0
    updateDelivererCollisionVisibility(
      hidden = shouldHideDelivererContentAfterGesture(
        hasCollisionZoomExpectation = shouldZoomOutForStatusBubbles,
      ),
      currentZoom = mapview.mapBoxMap.cameraState.zoom,
      userCameraChanged = true,
    )
  }

  private fun getMarkerCollisionGapPx(): Float {
    return (if (delivererMarkerDrawer.isCollisionContentHidden()) {
      MARKER_COLLISION_RESTORE_GAP_DP
    } else {
      MARKER_COLLISION_GAP_DP
    }).dp2px().toFloat()
  }

  // Hiding sets the lock to the current zoom when no lock exists or the user moved the camera.
  // Showing releases it only when shouldReleaseCollisionZoomLock agrees. The drawer's hidden state
  // is set to the hidden argument in every case.
  private fun updateDelivererCollisionVisibility(
    hidden: Boolean,
    currentZoom: Double,
    userCameraChanged: Boolean,
  ) {
    val lockedZoom = delivererCollisionLockedZoom
    if (hidden) {
      if (lockedZoom == null || userCameraChanged) {
        delivererCollisionLockedZoom = currentZoom
      }
    } else if (shouldReleaseCollisionZoomLock(
        lockedZoom = lockedZoom,
        currentZoom = currentZoom,
        userCameraChanged = userCameraChanged,
      )
    ) {
      delivererCollisionLockedZoom = null
    }
    delivererMarkerDrawer.setCollisionContentHidden(hidden)
  }

  // Reframes on the first signature, a shipping type change, a different role set, or any role
  // whose coordinate moved enough per shouldReframeForLocationUpdate with a 30 m minimum.
  // Duplicate roles collapse to the last entry per role.
  private fun shouldReframeCamera(previous: TrackingSignature?, current: TrackingSignature): Boolean {
    if (previous == null) return true
    if (previous.shippingType != current.shippingType) return true

    val previousLocations = previous.locations.associateBy { it.roleType }
    val currentLocations = current.locations.associateBy { it.roleType }
    if (previousLocations.keys != currentLocations.keys) return true

    return currentLocations.values.any { location ->
      previousLocations[location.roleType]
        ?.toMapCoordinate()
        .shouldReframeForLocationUpdate(
          current = location.toMapCoordinate(),
          minimumMovementMeters = MIN_CAMERA_MOVEMENT_METERS,
        )
    }
  }

  // Previews setCameraPosition's decision without changing state, checking in the same order: no
  // locations, forced reframe, gesture pause, then movement.
  private fun willReframeCamera(locationList: List<LocationInfoBean>?, shippingType: Int?): Boolean {
    val cameraLocations = locationList.getCameraLocations()
    if (cameraLocations.isEmpty()) return false
    if (forceCameraReframeOnNextDraw) return true

    val trackingSignature = TrackingSignature(
      shippingType = shippingType,
      locations = cameraLocations.map { it.copy() }
        .sortedBy { it.roleType }
    )
    if (isAutoCameraUpdatePaused(lastTrackingSignature, trackingSignature)) {
      return false
    }
    return shouldReframeCamera(lastTrackingSignature, trackingSignature)
  }

  // Returns false when either side lacks a deliverer coordinate; a move of 0.5 m or more counts as
  // moved.
  private fun hasDelivererMoved(locationList: List<LocationInfoBean>?): Boolean {
    val previousCoordinate = lastTrackingSignature
      ?.locations
      ?.firstOrNull { it.isDelivererLocation() }
      ?.toMapCoordinate()
      ?: return false
    val currentCoordinate = locationList
      ?.firstOrNull { it.isDelivererLocation() }
      ?.toMapCoordinate()
      ?: return false
    return distanceMetersBetween(previousCoordinate, currentCoordinate) >= MIN_DELIVERER_MOVEMENT_METERS
  }

  // Paused only in PAUSED_BY_GESTURE with a previous signature and an unchanged role set, so
  // adding or removing a role reframes even during a gesture pause.
  private fun isAutoCameraUpdatePaused(previous: TrackingSignature?, current: TrackingSignature): Boolean {
    if (autoCameraFollowingState != AutoCameraFollowingState.PAUSED_BY_GESTURE) return false
    if (previous == null) return false
    return previous.locations.map { it.roleType }.toSet() ==
      current.locations.map { it.roleType }.toSet()
  }

  // Starts from the fixed delivery insets, widens the sides for each marker by longitude, and
  // applies pair aggregation for the role set. It then biases 20 dp vertically toward the focus
  // role when that role and another role both have coordinates.
  private fun calculateCameraInsets(locations: List<LocationInfoBean>): MapViewportInsets {
    val roleTypes = locations.map { it.roleType }
    val visualFocusRole = resolveVisualFocusRole(roleTypes)
    val fixedPaddingInsets = deliveryViewportInsets
    // A location without a longitude adds no horizontal requirement; the required inset is the
    // larger of its left and right insets.
    val markerHorizontalInsets = locations.mapNotNull { location ->
      val horizontalInsetsDp = calculateMarkerHorizontalInsetsDp(location)
      val longitude = location.longitude ?: return@mapNotNull null
      MapMarkerHorizontalInset(
        longitude = longitude,
        requiredInsetDp = maxOf(horizontalInsetsDp.leftDp, horizontalInsetsDp.rightDp),
        leftInsetDp = horizontalInsetsDp.leftDp,
        rightInsetDp = horizontalInsetsDp.rightDp,
      )
    }
    val horizontalInsetsApplied = fixedPaddingInsets.ensureHorizontalMarkerInsets(
      markerHorizontalInsets = markerHorizontalInsets,
    )
    val pairAppliedInsets = horizontalInsetsApplied.applyTrackingPairAggregationInsets(
      roleTypes = roleTypes.toSet(),
    )
    if (visualFocusRole == null) {
      return pairAppliedInsets
    }
    val focusCoordinate = locations.firstOrNull { it.roleType == visualFocusRole }?.toMapCoordinate() ?: return pairAppliedInsets
    val companionCoordinate = locations.firstOrNull { it.roleType != visualFocusRole }?.toMapCoordinate() ?: return pairAppliedInsets
    return pairAppliedInsets.applyVisualFocusInsets(
      focusCoordinate = focusCoordinate,
      companionCoordinate = companionCoordinate,
      visualFocusHorizontalGapDp = 0,
      visualFocusVerticalGapDp = VISUAL_FOCUS_VERTICAL_BIAS_DP,
    )
  }

  // The views are measured where they are now. Each extent is taken relative to the marker's own
  // anchor centre, so the padding remains valid after the camera moves. A missing view yields null
  // and adds nothing.
  private fun EdgeInsets.withMeasuredMarkerVisualInsets(): EdgeInsets {
    val bubbleTopInsetPx = 16.dp2px().toFloat()
    val markerTopInsetPx = 8.dp2px().toFloat()
    val restaurantBubbleBounds = restaurantMarkerDrawer.getStatusBubbleView().toScreenRect()
    val restaurantMarkerBounds = restaurantMarkerDrawer.getMarkerView()
      .findViewById<View>(R.id.iv_shop)
      .toScreenRect()
    val delivererBubbleBounds = delivererMarkerDrawer.getStatusBubbleView().toScreenRect()
    val delivererBubbleViewBounds = delivererMarkerDrawer.getMarkerView()
      .findViewById<View>(R.id.iv_bubble_view)
      .toScreenRect()
    val delivererAnchorBounds = delivererMarkerDrawer.getMarkerView()
      .findViewById<View>(R.id.anchor_view)
      .toScreenRect()
    val userMarkerBounds = userMarkDrawer.getMarkerView()
      .findViewById<View>(R.id.user_icon_iv)
      .toScreenRect()
    val restaurantVisualInsets = calculateVisualContentInsets(
      contentBounds = listOfNotNull(
        restaurantBubbleBounds,
        restaurantMarkerBounds,
      ).unionBounds(),
      anchorBounds = restaurantMarkerBounds,
      edgeGapPx = if (restaurantBubbleBounds != null) bubbleTopInsetPx else markerTopInsetPx,
    )
    val delivererVisualInsets = calculateVisualContentInsets(
      contentBounds = listOfNotNull(
        delivererBubbleBounds,
        delivererBubbleViewBounds,
        delivererAnchorBounds,
      ).unionBounds(),
      anchorBounds = delivererAnchorBounds,
      edgeGapPx = if (delivererBubbleBounds != null || delivererBubbleViewBounds != null) bubbleTopInsetPx else markerTopInsetPx,
    )
    val userVisualInsets = calculateVisualContentInsets(
      contentBounds = userMarkerBounds,
      anchorBounds = userMarkerBounds,
      edgeGapPx = markerTopInsetPx,
    )
    val expandedInsets = MapViewportPixelInsets(top, left, bottom, right).expandViewportInsetsForVisualContent(
      visualContentInsets = listOfNotNull(
        restaurantVisualInsets,
        delivererVisualInsets,
        userVisualInsets,
      ),
    )
    return EdgeInsets(expandedInsets.top, expandedInsets.left, expandedInsets.bottom, expandedInsets.right)
  }

  // Each side is the distance from the anchor centre to that content edge plus the gap. For
  // example, anchor centre (100, 200), content left 60, top 120, right 180, bottom 210 and a 16 px
  // gap give top 96, left 56, bottom 26, right 96.
  private fun calculateVisualContentInsets(
    contentBounds: MapScreenRect?,
    anchorBounds: MapScreenRect?,
    edgeGapPx: Float,
  ): MapViewportPixelInsets? {
    val bounds = contentBounds ?: return null
    val anchor = anchorBounds ?: return null
    return MapViewportPixelInsets(
      top = (anchor.centerY - bounds.top + edgeGapPx).toDouble(),
      left = (anchor.centerX - bounds.left + edgeGapPx).toDouble(),
      bottom = (bounds.bottom - anchor.centerY + edgeGapPx).toDouble(),
      right = (bounds.right - anchor.centerX + edgeGapPx).toDouble(),
    )
  }

  // Body widths are 60 dp for the restaurant and 44 dp for the deliverer, each with an 8 dp gap;
  // other roles use a fixed 40 dp. A deliverer with a non-blank bubbleIcon also reserves room for
  // the trailing bubble, 78 dp wide when shippingIcon is set and 64 dp otherwise.
  private fun calculateMarkerHorizontalInsetsDp(location: LocationInfoBean): MapMarkerEdgeInsets {
    val markerBodyHalfWidthDp = when {
      location.isRestaurantLocation() -> {
        calculateMarkerBodyEdgeInsetDp(
          bodyWidthDp = RESTAURANT_MARKER_BODY_WIDTH_DP,
          visualGapDp = MARKER_BODY_EDGE_GAP_DP,
        )
      }
      location.isDelivererLocation() -> {
        calculateMarkerBodyEdgeInsetDp(
          bodyWidthDp = DELIVERER_MARKER_BODY_WIDTH_DP,
          visualGapDp = MARKER_BODY_EDGE_GAP_DP,
        )
      }
      else -> USER_MARKER_MIN_INSET_DP
    }
    if (!location.isDelivererLocation() || location.bubbleIcon.isNullOrBlank()) {
      return MapMarkerEdgeInsets(
        leftDp = markerBodyHalfWidthDp,
        rightDp = markerBodyHalfWidthDp,
      )
    }
    return calculateTrailingBubbleMarkerInsetsDp(
      anchorBodyWidthDp = DELIVERER_MARKER_BODY_WIDTH_DP,
      bubbleIconWidthDp = if (location.shippingIcon.isNullOrBlank()) {
        DEFAULT_DELIVERER_BUBBLE_ICON_WIDTH_DP
      } else {
        SHIPPING_DELIVERER_BUBBLE_ICON_WIDTH_DP
      },
      bubbleStartMarginDp = DELIVERER_BUBBLE_START_MARGIN_DP,
      anchorGapDp = MARKER_BODY_EDGE_GAP_DP,
      bubbleVisualGapDp = BUBBLE_EDGE_GAP_DP,
    )
  }

  // Returns null unless the view and its ancestors are visible and it has a positive size. The
  // position comes from getLocationOnScreen and the size from the layout width and height.
  private fun View.toScreenRect(): MapScreenRect? {
    if (!isShown || width <= 0 || height <= 0) return null
    val location = IntArray(2)
    getLocationOnScreen(location)
    return MapScreenRect(
      left = location[0].toFloat(),
      top = location[1].toFloat(),
      right = location[0].toFloat() + width,
      bottom = location[1].toFloat() + height,
    )
  }

  // Bounding box of all the rects; null for an empty list.
  private fun List<MapScreenRect>.unionBounds(): MapScreenRect? {
    if (isEmpty()) return null
    return MapScreenRect(
      left = minOf { it.left },
      top = minOf { it.top },
      right = maxOf { it.right },
      bottom = maxOf { it.bottom },
    )
  }

  // Exactly two valid locations forming a tracking pair are framed even if out of bound. Any other
  // set keeps only the locations flagged isLocationInBound.
  private fun List<LocationInfoBean>?.getCameraLocations(): List<LocationInfoBean> {
    val validLocations = filterValidLocations()
    if (validLocations.size == TRACKING_LOCATION_COUNT && validLocations.hasTrackingRolePair()) {
      return validLocations
    }
    return validLocations.filter { it.isLocationInBound }
  }

  // Both checks are needed: [restaurant, restaurant] passes the count of two but has one distinct
  // roleType, so it is rejected.
  private fun List<LocationInfoBean>.hasTrackingRolePair(): Boolean {
    val restaurantCount = count { it.isRestaurantLocation() }
    val delivererCount = count { it.isDelivererLocation() }
    val userCount = count { it.isUserLocation() }
    return restaurantCount + delivererCount + userCount == TRACKING_LOCATION_COUNT &&
      map { it.roleType }.distinct().size == TRACKING_LOCATION_COUNT
  }

  private fun List<LocationInfoBean>.hasRestaurantAndDeliverer(): Boolean {
    return map { it.roleType }
      .containsRestaurantAndDeliverer()
  }

  // True for a deliverer together with a restaurant or a user to measure distance against.
  private fun List<LocationInfoBean>.hasDelivererTrackingTarget(): Boolean {
    return any { it.isDelivererLocation() } &&
      any { it.isRestaurantLocation() || it.isUserLocation() }
  }

  private fun List<LocationInfoBean>.restaurantDelivererDistanceMeters(): Double? {
    val first = firstOrNull { it.isRestaurantLocation() }?.toMapCoordinate() ?: return null
    val second = firstOrNull { it.isDelivererLocation() }?.toMapCoordinate() ?: return null
    return distanceMetersBetween(first, second)
  }

  private fun List<LocationInfoBean>.delivererUserDistanceMeters(): Double? {
    val deliverer = firstOrNull { it.isDelivererLocation() }?.toMapCoordinate() ?: return null
    val user = firstOrNull { it.isUserLocation() }?.toMapCoordinate() ?: return null
    return distanceMetersBetween(deliverer, user)
  }

  // Both values must be present and pass filterValidMapCoordinates.
  private fun LocationInfoBean.hasValidCoordinates(): Boolean {
    val latitude = latitude ?: return false
    val longitude = longitude ?: return false
    return listOf(MapCoordinate(latitude = latitude, longitude = longitude))
      .filterValidMapCoordinates()
      .isNotEmpty()
  }

  private fun List<LocationInfoBean>?.filterValidLocations(): List<LocationInfoBean> {
    return (this ?: emptyList()).filter { it.hasValidCoordinates() }
  }

  // The focus role is resolveVisualFocusRole's choice, or the role of the only location when there
  // is one. Every location is copied with inBounds true for that role and false otherwise; several
  // locations without a focus role are returned unchanged.
  private fun List<LocationInfoBean>.withDerivedVisualFocus(): List<LocationInfoBean> {
    val focusRole = resolveVisualFocusRole(map { it.roleType })
      ?: singleOrNull()?.roleType
      ?: return this
    return map { location ->
      location.copy(inBounds = location.roleType == focusRole)
    }
  }

  // Returns null when the latitude or the longitude is missing.
  private fun LocationInfoBean.toMapCoordinate(): MapCoordinate? {
    return MapCoordinate(
      latitude = latitude ?: return null,
      longitude = longitude ?: return null,
    )
  }

  /*****************************************
   * 创建marker
   *****************************************/

  private fun drawUserMarker(
    weatherInfo: OrderWeatherInfoBean?,
    locationList: List<LocationInfoBean>?,
  ) {
    // Passes the first user location to the drawer, or null when there is none.
    val userMarker = locationList
      ?.firstOrNull { it.isUserLocation() }
    userMarkDrawer.onDraw(weatherInfo, userMarker)
  }

  private fun drawRestaurantMarker(
    weatherInfo: OrderWeatherInfoBean?,
    locationList: List<LocationInfoBean>?,
  ) {
    val restaurantMarker = locationList
      ?.firstOrNull { it.isRestaurantLocation() }
    restaurantMarkerDrawer.onDraw(weatherInfo, restaurantMarker)
  }

  private fun drawDelivererMarker(
    weatherInfo: OrderWeatherInfoBean?,
    locationList: List<LocationInfoBean>?,
  ) {
    val delivererMarker = locationList
      ?.firstOrNull { it.isDelivererLocation() }
    delivererMarkerDrawer.onDraw(weatherInfo, delivererMarker)
  }

  // Compared by value, so reframe decisions depend on the shipping type and the sorted location
  // contents.
  private data class TrackingSignature(
    val shippingType: Int?,
    val locations: List<LocationInfoBean>,
  )

  private enum class AutoCameraFollowingState {
    FOLLOWING,
    PAUSED_BY_GESTURE,
  }

  /**
   * 缓存各 marker 元素相对 anchor 坐标的屏幕偏移，送餐员移动时据此推算元素位置。
   * 某项为 null 时该元素不参与推算。
   */
  private data class ProjectedMarkerBounds(
    val restaurantAnchor: ProjectedBoundsOffsets? = null,
    val restaurantBubble: ProjectedBoundsOffsets? = null,
    val delivererAnchor: ProjectedBoundsOffsets? = null,
    val delivererBubble: ProjectedBoundsOffsets? = null,
    val user: ProjectedBoundsOffsets? = null,
  )

  /**
   * MapScreenRect 四条边相对 anchor 投影坐标的屏幕偏移。
   */
  private data class ProjectedBoundsOffsets(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float,
  )
}
