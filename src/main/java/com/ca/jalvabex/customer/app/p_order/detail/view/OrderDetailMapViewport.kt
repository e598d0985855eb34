package com.ca.jalvabex.customer.app.p_order.detail.view

import com.ca.jalvabex.android.orders.common.ktx.OrderRules
import kotlin.math.abs
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min

/*
 * Viewport arithmetic of the order-detail map (OrderDetailMapExtension): paddings in dp, marker
 * collision zooms and the screen-space corrections that keep markers and bubbles inside the
 * visible map. Screen values are in px, insets in dp as their names say. A zoom step of +1 doubles
 * every on-screen distance between two map points, while marker and bubble views keep their size.
 */

/** Zoom differences below this count as no change. */
private const val ZOOM_EPSILON = 0.01

/** The highest camera zoom the detail map uses. */
private const val MAX_MAP_ZOOM = 18.0

/** The lowest cap [resolveDelivererTargetMaxZoom] gives. */
private const val MIN_DELIVERER_TARGET_MAX_ZOOM = 14.0

/** A cap change below this keeps the current cap, so collision zooms found under it stay valid. */
private const val DELIVERER_TARGET_MAX_ZOOM_STEP = 0.25

/**
 * Metres per dp at zoom 0 on the equator: the earth's circumference over one 512 dp tile
 * (40,075,016.686 m / 512).
 */
private const val METERS_PER_DP_AT_ZOOM_0 = 78271.517

/** The on-screen span, in dp, that two close-up markers should at least get. */
private const val CLOSE_UP_MIN_SPAN_DP = 160.0

private fun log2(value: Double) = ln(value) / ln(2.0)

/** The fixed delivery padding, negative values taken as 0. */
internal fun calculateDeliveryViewportInsets(
    topPaddingDp: Int,
    leftPaddingDp: Int,
    bottomPaddingDp: Int,
    rightPaddingDp: Int,
) = MapViewportInsets(
    topDp = topPaddingDp.coerceAtLeast(0),
    leftDp = leftPaddingDp.coerceAtLeast(0),
    bottomDp = bottomPaddingDp.coerceAtLeast(0),
    rightDp = rightPaddingDp.coerceAtLeast(0),
)

/**
 * The max zoom for framing two points this many metres apart: the zoom at which they are
 * [CLOSE_UP_MIN_SPAN_DP] apart on screen (at the equator, the widest case), kept within
 * [MIN_DELIVERER_TARGET_MAX_ZOOM, MAX_MAP_ZOOM]. Example: 100 m gives log2(78271.517 * 160 / 100)
 * = 16.93. A result within [DELIVERER_TARGET_MAX_ZOOM_STEP] of [currentZoom] keeps [currentZoom].
 */
internal fun Double.resolveDelivererTargetMaxZoom(currentZoom: Double?): Double {
    val targetZoom = if (this <= 0.0) {
        MAX_MAP_ZOOM
    } else {
        log2(METERS_PER_DP_AT_ZOOM_0 * CLOSE_UP_MIN_SPAN_DP / this)
            .coerceIn(MIN_DELIVERER_TARGET_MAX_ZOOM, MAX_MAP_ZOOM)
    }
    if (currentZoom != null && abs(targetZoom - currentZoom) < DELIVERER_TARGET_MAX_ZOOM_STEP) {
        return currentZoom
    }
    return targetZoom
}

/**
 * The zoom the camera shows is kept (no collision zoom) when the camera was already presented and
 * the deliverer is about to move, unless a reframe is forced.
 */
internal fun shouldPreserveViewportZoom(
    forceCameraReframeOnNextDraw: Boolean,
    hasDelivererMovementStartDelay: Boolean,
    hasPresentedInitialCamera: Boolean,
): Boolean {
    return !forceCameraReframeOnNextDraw && hasPresentedInitialCamera && hasDelivererMovementStartDelay
}

/** Both bubbles are shown and together are wider than the map, so they can't sit side by side. */
internal fun shouldUseDualLongBubbleViewport(
    viewportWidth: Int,
    firstBubbleWidth: Float?,
    secondBubbleWidth: Float?,
): Boolean {
    if (firstBubbleWidth == null || secondBubbleWidth == null || viewportWidth <= 0) return false
    return firstBubbleWidth + secondBubbleWidth > viewportWidth
}

/**
 * How much to zoom in so that the two rects, whose centres move apart by 2^delta, are
 * [requiredGapPx] apart on at least one axis; 0 when they already are, at most [maxZoomDelta].
 * Example: two 100 px wide rects with centres 60 px apart and a 10 px gap need 110 / 60, so
 * log2(1.83) = 0.87.
 */
internal fun calculateMarkerCollisionZoomDelta(
    firstBounds: MapScreenRect,
    secondBounds: MapScreenRect,
    requiredGapPx: Number,
    maxZoomDelta: Double,
): Double {
    val gap = requiredGapPx.toDouble()
    val dx = abs(firstBounds.centerX - secondBounds.centerX).toDouble()
    val dy = abs(firstBounds.centerY - secondBounds.centerY).toDouble()
    val neededX = (firstBounds.width + secondBounds.width) / 2.0 + gap
    val neededY = (firstBounds.height + secondBounds.height) / 2.0 + gap
    if (dx >= neededX || dy >= neededY) return 0.0
    val scaleX = if (dx > 0.0) neededX / dx else Double.POSITIVE_INFINITY
    val scaleY = if (dy > 0.0) neededY / dy else Double.POSITIVE_INFINITY
    val scale = min(scaleX, scaleY)
    if (scale.isInfinite()) return maxZoomDelta
    return log2(scale).coerceIn(0.0, maxZoomDelta)
}

/**
 * The zoom that separates two long bubbles: the current zoom plus the required delta, never below
 * the zoom of the first collision and never above [maxZoom]. Null when that is no zoom-in from
 * [currentZoom] (the cap is reached).
 */
internal fun calculateDualLongBubbleTargetZoom(
    baseZoom: Double,
    currentZoom: Double,
    requiredZoomDelta: Double,
    maxZoom: Double,
): Double? {
    val targetZoom = max(baseZoom, currentZoom + requiredZoomDelta).coerceAtMost(maxZoom)
    return targetZoom.takeIf { it - currentZoom > ZOOM_EPSILON }
}

/**
 * The zoom-in that is applied: [deltaZoom] cut to what [maxZoom] leaves. A close-up pair that
 * already has its collision zoom zooms no further. Whatever part of the collision is left
 * unresolved hides the deliverer's content.
 */
internal fun resolveMarkerCollision(
    deltaZoom: Double,
    currentZoom: Double,
    maxZoom: Double,
    isRestaurantDelivererCloseUpCollision: Boolean,
): MarkerCollisionResolution {
    if (deltaZoom <= 0.0) return MarkerCollisionResolution(zoomDelta = 0.0, hideDelivererContent = false)
    val allowedDelta = if (isRestaurantDelivererCloseUpCollision) {
        0.0
    } else {
        min(deltaZoom, maxZoom - currentZoom).coerceAtLeast(0.0)
    }
    return MarkerCollisionResolution(
        zoomDelta = allowedDelta,
        hideDelivererContent = deltaZoom - allowedDelta > ZOOM_EPSILON,
    )
}

/**
 * The dual-long-bubble target is used as it is; otherwise the camera's zoom, never above the
 * collision zoom.
 */
internal fun resolveCollisionCameraZoom(
    cameraZoom: Double,
    collisionCameraZoom: Double,
    isDualLongBubbleTarget: Boolean,
): Double {
    return if (isDualLongBubbleTarget) collisionCameraZoom else min(cameraZoom, collisionCameraZoom)
}

/** True when the new camera changes the zoom at all. */
internal fun shouldApplyCollisionZoom(currentZoom: Double, appliedZoom: Double?): Boolean {
    return appliedZoom != null && abs(appliedZoom - currentZoom) > ZOOM_EPSILON
}

/**
 * Fits the two anchored elements side by side into the host width, less the obstacles beside
 * them. Zooming scales only the anchors' distance, so an overflow asks for the zoom-out
 * log2((free width - fixed part) / anchor distance); the shift is the smallest that brings the
 * span inside (its centre when it is wider).
 */
internal fun calculateBubbleHorizontalAlignment(
    hostBounds: MapScreenRect,
    first: MapAnchoredViewportElement,
    second: MapAnchoredViewportElement,
    obstacleBounds: List<MapScreenRect>,
    obstacleGapPx: Int,
): BubbleHorizontalAlignment {
    val spanLeft = min(first.bounds.left - first.horizontalInsetPx, second.bounds.left - second.horizontalInsetPx)
    val spanRight = max(first.bounds.right + first.horizontalInsetPx, second.bounds.right + second.horizontalInsetPx)
    val spanTop = min(first.bounds.top, second.bounds.top)
    val spanBottom = max(first.bounds.bottom, second.bounds.bottom)
    var freeLeft = hostBounds.left
    var freeRight = hostBounds.right
    obstacleBounds
        .filter { it.bottom > spanTop && it.top < spanBottom }
        .forEach { obstacle ->
            if (obstacle.centerX < hostBounds.centerX) {
                freeLeft = max(freeLeft, obstacle.right + obstacleGapPx)
            } else {
                freeRight = min(freeRight, obstacle.left - obstacleGapPx)
            }
        }
    val freeWidth = freeRight - freeLeft
    val spanWidth = spanRight - spanLeft
    val anchorDistance = abs(first.anchorX - second.anchorX)
    val zoomDelta = if (spanWidth > freeWidth && anchorDistance > 0f) {
        val fixedWidth = spanWidth - anchorDistance
        if (freeWidth > fixedWidth) log2(((freeWidth - fixedWidth) / anchorDistance).toDouble()) else 0.0
    } else {
        0.0
    }
    return BubbleHorizontalAlignment(
        zoomDelta = zoomDelta,
        shiftX = shiftInto(spanLeft, spanRight, freeLeft, freeRight),
    )
}

/**
 * The smallest shift that moves [start, end] inside [min, max]; when it is longer than the range,
 * the shift that centres it.
 */
private fun shiftInto(start: Float, end: Float, rangeStart: Float, rangeEnd: Float): Float {
    return when {
        end - start > rangeEnd - rangeStart -> (rangeStart + rangeEnd) / 2f - (start + end) / 2f
        start < rangeStart -> rangeStart - start
        end > rangeEnd -> rangeEnd - end
        else -> 0f
    }
}

/**
 * Keeps every element inside the host less the camera's top and bottom padding and the obstacles
 * over the map (an obstacle in the upper half lowers the top edge, one in the lower half raises the
 * bottom edge). Content larger than that area asks for a zoom-out and is centred.
 */
internal fun calculateVisibleViewportCorrection(
    hostBounds: MapScreenRect,
    elements: List<MapViewportElement>,
    obstacleBounds: List<MapScreenRect>,
    topInsetPx: Float,
    bottomInsetPx: Float,
    obstacleGapPx: Int,
): MapViewportCorrection {
    if (elements.isEmpty()) return MapViewportCorrection(shiftX = 0f, shiftY = 0f, requiresZoomOut = false)
    val contentLeft = elements.minOf { it.bounds.left - it.horizontalInsetPx }
    val contentRight = elements.maxOf { it.bounds.right + it.horizontalInsetPx }
    val contentTop = elements.minOf { it.bounds.top }
    val contentBottom = elements.maxOf { it.bounds.bottom }
    var safeTop = hostBounds.top + topInsetPx
    var safeBottom = hostBounds.bottom - bottomInsetPx
    obstacleBounds
        .filter { it.right > contentLeft && it.left < contentRight }
        .forEach { obstacle ->
            if (obstacle.centerY < hostBounds.centerY) {
                safeTop = max(safeTop, obstacle.bottom + obstacleGapPx)
            } else {
                safeBottom = min(safeBottom, obstacle.top - obstacleGapPx)
            }
        }
    val requiresZoomOut = contentRight - contentLeft > hostBounds.width ||
        contentBottom - contentTop > safeBottom - safeTop
    return MapViewportCorrection(
        shiftX = shiftInto(contentLeft, contentRight, hostBounds.left, hostBounds.right),
        shiftY = shiftInto(contentTop, contentBottom, safeTop, safeBottom),
        requiresZoomOut = requiresZoomOut,
    )
}

/** A movement tick cannot zoom: only the correction's shift is kept. */
internal fun resolveMovementViewportCorrection(correction: MapViewportCorrection): MapViewportCorrection {
    return correction.copy(requiresZoomOut = false)
}

/**
 * The collision lock is released when there is none, when the user moved the camera, or when the
 * zoom has left the locked zoom.
 */
internal fun shouldReleaseCollisionZoomLock(
    lockedZoom: Double?,
    currentZoom: Double,
    userCameraChanged: Boolean,
): Boolean {
    if (lockedZoom == null || userCameraChanged) return true
    return abs(currentZoom - lockedZoom) > ZOOM_EPSILON
}

/** The deliverer is the visual focus when it is tracked together with another role. */
internal fun resolveVisualFocusRole(roleTypes: List<String?>): String? {
    val delivererRole = OrderRules.RULE_DELIVERER.value
    return delivererRole.takeIf { roleTypes.contains(it) && roleTypes.distinct().size > 1 }
}

/** Each side is the widest inset any visual content needs on it, at least the current one. */
internal fun MapViewportPixelInsets.expandViewportInsetsForVisualContent(
    visualContentInsets: List<MapViewportPixelInsets>,
): MapViewportPixelInsets {
    return MapViewportPixelInsets(
        top = visualContentInsets.maxOfOrNull { it.top }?.let { max(top, it) } ?: top,
        left = visualContentInsets.maxOfOrNull { it.left }?.let { max(left, it) } ?: left,
        bottom = visualContentInsets.maxOfOrNull { it.bottom }?.let { max(bottom, it) } ?: bottom,
        right = visualContentInsets.maxOfOrNull { it.right }?.let { max(right, it) } ?: right,
    )
}

/** Half the marker body plus the gap to the map edge. Example: 60 dp body, 8 dp gap give 38. */
internal fun calculateMarkerBodyEdgeInsetDp(bodyWidthDp: Int, visualGapDp: Int): Int {
    return bodyWidthDp / 2 + visualGapDp
}

/**
 * A marker whose bubble trails to the right of its body: the left side needs half the body and
 * the anchor gap, the right side half the body, the bubble's start margin, the bubble and its gap.
 * Example: 44 dp body, 64 dp bubble, -2 dp margin, 8 and 16 dp gaps give 30 left and 100 right.
 */
internal fun calculateTrailingBubbleMarkerInsetsDp(
    anchorBodyWidthDp: Int,
    bubbleIconWidthDp: Int,
    bubbleStartMarginDp: Int,
    anchorGapDp: Int,
    bubbleVisualGapDp: Int,
): MapMarkerEdgeInsets {
    val halfBodyDp = anchorBodyWidthDp / 2
    return MapMarkerEdgeInsets(
        leftDp = halfBodyDp + anchorGapDp,
        rightDp = halfBodyDp + bubbleStartMarginDp + bubbleIconWidthDp + bubbleVisualGapDp,
    )
}

/**
 * The westmost marker gets at least its left inset, the eastmost at least its right inset, so
 * neither is cut by the map edge.
 */
internal fun MapViewportInsets.ensureHorizontalMarkerInsets(
    markerHorizontalInsets: List<MapMarkerHorizontalInset>,
): MapViewportInsets {
    val westmost = markerHorizontalInsets.minByOrNull { it.longitude } ?: return this
    val eastmost = markerHorizontalInsets.maxByOrNull { it.longitude } ?: return this
    return copy(
        leftDp = max(leftDp, westmost.leftInsetDp),
        rightDp = max(rightDp, eastmost.rightInsetDp),
    )
}

/**
 * A tracking pair (exactly two of restaurant, deliverer and user) gets equal left and right
 * insets, the larger of the two, so the pair stays centred.
 */
internal fun MapViewportInsets.applyTrackingPairAggregationInsets(roleTypes: Set<String?>): MapViewportInsets {
    val trackingRoles = setOf(
        OrderRules.RULE_RESTAURANT.value,
        OrderRules.RULE_DELIVERER.value,
        OrderRules.RULE_USER.value,
    )
    if (roleTypes.size != 2 || !trackingRoles.containsAll(roleTypes)) return this
    val horizontalDp = max(leftDp, rightDp)
    return copy(leftDp = horizontalDp, rightDp = horizontalDp)
}

/**
 * Adds the gaps on the sides where the focus lies against its companion (north: top, south:
 * bottom, west: left, east: right), keeping the focus away from that edge.
 */
internal fun MapViewportInsets.applyVisualFocusInsets(
    focusCoordinate: MapCoordinate,
    companionCoordinate: MapCoordinate,
    visualFocusHorizontalGapDp: Int,
    visualFocusVerticalGapDp: Int,
): MapViewportInsets {
    val focusIsNorth = focusCoordinate.latitude > companionCoordinate.latitude
    val focusIsWest = focusCoordinate.longitude < companionCoordinate.longitude
    return copy(
        topDp = topDp + if (focusIsNorth) visualFocusVerticalGapDp else 0,
        bottomDp = bottomDp + if (focusIsNorth) 0 else visualFocusVerticalGapDp,
        leftDp = leftDp + if (focusIsWest) visualFocusHorizontalGapDp else 0,
        rightDp = rightDp + if (focusIsWest) 0 else visualFocusHorizontalGapDp,
    )
}
