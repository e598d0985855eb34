/*
 * Turns header offset reports into Animate or Jump commands and tracks whether an animation is
 * still running. The first report after construction or reset jumps straight to the matching
 * state. Later reports compare the scroll direction against a trigger threshold and a higher
 * release threshold. While an animation runs, a request for the opposite state is queued, and
 * onTransitionCompleted replays it only if the last stored offset still justifies it. Callers must
 * report each finished animation through onTransitionCompleted, or the state stays in an animating
 * phase and ignores further requests.
 */
package com.ca.jalvabex.android.orders.common.views.behavior

/**
 * Keeps only sticky transitions as an explicit state machine.
 *
 * This class converts header offsets into one complete normal <-> sticky transition.
 */
internal class AdditionalOrderStickyStateController(
    private val triggerDistance: Int,
    private val hysteresisDistance: Int,
) {
    private enum class MotionState {
        NORMAL,
        ANIMATING_TO_STICKY,
        STICKY,
        ANIMATING_TO_NORMAL,
    }

    /**
     * Null until the first valid offset arrives; onOffsetChanged then emits a Jump instead of
     * comparing direction.
     */
    private var lastVerticalOffset: Int? = null
    private var latestTotalScrollRange = 0
    private var latestHeaderHeightDifference = 0
    private var motionState = MotionState.NORMAL
    /**
     * Holds the opposite target requested during an animation; null means nothing is queued.
     */
    private var pendingStickyState: Boolean? = null

    /**
     * Drops all tracked offsets and queued requests, and forces the view into the given state
     * without animation.
     */
    fun reset(sticky: Boolean): AdditionalOrderStickyCommand {
        motionState = if (sticky) MotionState.STICKY else MotionState.NORMAL
        lastVerticalOffset = null
        latestTotalScrollRange = 0
        latestHeaderHeightDifference = 0
        pendingStickyState = null
        return AdditionalOrderStickyCommand.Jump(sticky = sticky, force = true)
    }

    fun onOffsetChanged(
        verticalOffset: Int,
        totalScrollRange: Int,
        headerHeightDifference: Int,
    ): AdditionalOrderStickyCommand? {
        // A header that cannot scroll counts as non-sticky, so the next valid offset starts fresh
        // with a Jump.
        if (totalScrollRange <= 0) return reset(sticky = false)

        val previousOffset = lastVerticalOffset
        lastVerticalOffset = verticalOffset
        latestTotalScrollRange = totalScrollRange
        latestHeaderHeightDifference = headerHeightDifference.coerceAtLeast(0)

        // Example: range 300 and triggerDistance 100 give a trigger of 100. Offset -250 gives
        // scrollUpDistance 50, which is inside the trigger, so a decreasing offset requests
        // sticky.
        val actualTriggerDistance = minOf(totalScrollRange, triggerDistance)
        val scrollUpDistance = (verticalOffset + totalScrollRange)
            .coerceIn(0, totalScrollRange)

        if (previousOffset == null) {
            return AdditionalOrderStickyCommand.Jump(
                sticky = verticalOffset < 0 && scrollUpDistance <= actualTriggerDistance
            ).also { command ->
                motionState = if (command.sticky) MotionState.STICKY else MotionState.NORMAL
            }
        }

        // The release threshold sits above the trigger by the header height difference plus
        // hysteresis, capped at the range. For example, 100 + 40 + 20 = 160, so an offset of -140
        // or higher leaves sticky.
        val releaseDistance = getReleaseDistance(
            totalScrollRange = totalScrollRange,
            actualTriggerDistance = actualTriggerDistance,
        )

        // A request needs both a direction and a threshold. An unchanged offset, or one between
        // trigger and release, returns null and keeps the current state.
        return when {
            verticalOffset < previousOffset &&
                    scrollUpDistance <= actualTriggerDistance -> requestState(sticky = true)

            verticalOffset > previousOffset &&
                    scrollUpDistance >= releaseDistance -> requestState(sticky = false)

            else -> null
        }
    }

    /**
     * A completion report for the state not currently targeted is ignored.
     */
    fun onTransitionCompleted(sticky: Boolean): AdditionalOrderStickyCommand? {
        val expectedMotionState = when (motionState) {
            MotionState.NORMAL,
            MotionState.ANIMATING_TO_NORMAL,
                -> MotionState.NORMAL

            MotionState.STICKY,
            MotionState.ANIMATING_TO_STICKY,
                -> MotionState.STICKY
        }
        if (sticky != (expectedMotionState == MotionState.STICKY)) return null

        motionState = if (sticky) MotionState.STICKY else MotionState.NORMAL
        val pendingState = pendingStickyState
        pendingStickyState = null
        // The queued request is replayed only if the latest offset still meets its threshold, so a
        // brief reversal during the animation does not bounce the view back.
        return if (pendingState != null && pendingState != sticky && isRequestStillValid(pendingState)) {
            startAnimation(pendingState)
        } else {
            null
        }
    }

    /**
     * In a settled state, only the opposite request starts an animation. While animating, a
     * request for the current target clears the queue and the opposite request is queued.
     */
    private fun requestState(sticky: Boolean): AdditionalOrderStickyCommand? {
        return when (motionState) {
            MotionState.NORMAL -> if (sticky) startAnimation(sticky = true) else null
            MotionState.STICKY -> if (!sticky) startAnimation(sticky = false) else null
            MotionState.ANIMATING_TO_STICKY -> {
                pendingStickyState = if (sticky) null else false
                null
            }

            MotionState.ANIMATING_TO_NORMAL -> {
                pendingStickyState = if (sticky) true else null
                null
            }
        }
    }

    private fun startAnimation(sticky: Boolean): AdditionalOrderStickyCommand {
        pendingStickyState = null
        motionState = if (sticky) {
            MotionState.ANIMATING_TO_STICKY
        } else {
            MotionState.ANIMATING_TO_NORMAL
        }
        return AdditionalOrderStickyCommand.Animate(sticky = sticky)
    }

    /**
     * Re-checks a queued request against the stored offset and range, using the same thresholds as
     * onOffsetChanged.
     */
    private fun isRequestStillValid(sticky: Boolean): Boolean {
        val offset = lastVerticalOffset ?: return false
        if (latestTotalScrollRange <= 0) return false

        val actualTriggerDistance = minOf(latestTotalScrollRange, triggerDistance)
        val scrollUpDistance = (offset + latestTotalScrollRange)
            .coerceIn(0, latestTotalScrollRange)
        return if (sticky) {
            offset < 0 && scrollUpDistance <= actualTriggerDistance
        } else {
            scrollUpDistance >= getReleaseDistance(
                totalScrollRange = latestTotalScrollRange,
                actualTriggerDistance = actualTriggerDistance,
            )
        }
    }

    private fun getReleaseDistance(
        totalScrollRange: Int,
        actualTriggerDistance: Int,
    ): Int {
        return minOf(
            totalScrollRange,
            actualTriggerDistance + latestHeaderHeightDifference + hysteresisDistance,
        )
    }
}
