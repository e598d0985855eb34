package com.ca.jalvabex.customer.app.p_order.detail.view

/**
 * How long the deliverer marker takes to reach its new position: while the camera is reframed
 * ([cameraTransitionEnabled]) it moves for the camera animation's duration, so both arrive
 * together; otherwise it takes [defaultDurationMillis].
 */
fun resolveDelivererMoveDurationMillis(
    cameraTransitionEnabled: Boolean,
    defaultDurationMillis: Long,
    cameraDurationMillis: Long,
): Long {
    return if (cameraTransitionEnabled && cameraDurationMillis > 0L) cameraDurationMillis else defaultDurationMillis
}
