/*
 * Pure functions that decide how much vertical scroll a parent takes during nested scrolling;
 * negative heights and offsets are clamped to zero first. The pre-scroll and post-scroll variants
 * share the header-first downward path. They differ on upward scroll and on whether the child's
 * remaining forward scroll holds the parent back.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets

/**
 * The three heights are summed as a Long so large values can't overflow, and the total is capped
 * at Int.MAX_VALUE.
 */
internal fun calculateScrollableContentHeight(
    viewportHeight: Int,
    headerHeight: Int,
    footerHeight: Int,
): Int =
    (viewportHeight.coerceAtLeast(0).toLong() + headerHeight.coerceAtLeast(0) + footerHeight.coerceAtLeast(0))
        .coerceAtMost(Int.MAX_VALUE.toLong())
        .toInt()

internal fun shouldBlockParentFling(
    isSupportedTarget: Boolean,
    isGoodsTarget: Boolean,
    velocityY: Float,
): Boolean = isSupportedTarget && !isGoodsTarget && velocityY > 0f

internal fun calculateParentPreScrollY(input: RestaurantNestedPreScrollInput): Int {
    if (!input.isSupportedTarget || input.dy == 0) return 0

    val parentScrollY = input.parentScrollY.coerceAtLeast(0)
    val headerHeight = input.headerHeight.coerceAtLeast(0)
    val parentMaxScrollY = input.parentMaxScrollY.coerceAtLeast(0)

    if (input.dy < 0) {
        // Upward, only scroll below the header is given back: scrollY 300, header 200 and dy -150
        // return -100.
        val maxConsumable = (parentScrollY - headerHeight).coerceAtLeast(0)
        return maxOf(input.dy, -maxConsumable)
    }

    if (input.shouldDeferToAppBar) {
        return 0
    }

    val remainingHeader = (headerHeight - parentScrollY).coerceAtLeast(0)
    if (remainingHeader > 0) {
        // Downward, the header is consumed first: header 200, scrollY 50 and dy 400 return 150.
        return minOf(input.dy, remainingHeader)
    }

    if (input.targetCanScrollForward) {
        return 0
    }

    return minOf(input.dy, (parentMaxScrollY - parentScrollY).coerceAtLeast(0))
}

internal fun calculateParentPostScrollY(input: RestaurantNestedPreScrollInput): Int {
    if (!input.isSupportedTarget || input.dy == 0) return 0

    val parentScrollY = input.parentScrollY.coerceAtLeast(0)
    val headerHeight = input.headerHeight.coerceAtLeast(0)
    val parentMaxScrollY = input.parentMaxScrollY.coerceAtLeast(0)

    if (input.dy < 0) {
        // Unlike pre-scroll, upward post-scroll can go all the way back to scrollY 0.
        return maxOf(input.dy, -parentScrollY)
    }

    if (input.shouldDeferToAppBar) {
        return 0
    }

    val remainingHeader = (headerHeight - parentScrollY).coerceAtLeast(0)
    if (remainingHeader > 0) {
        return minOf(input.dy, remainingHeader)
    }

    return minOf(input.dy, (parentMaxScrollY - parentScrollY).coerceAtLeast(0))
}
