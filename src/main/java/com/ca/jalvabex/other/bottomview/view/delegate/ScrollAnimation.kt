package com.ca.jalvabex.other.bottomview.view.delegate

/**
 * A floating view that hides while the page scrolls and shows again after the scroll stops.
 */
interface ScrollAnimation {

    /**
     * The page started scrolling
     */
    fun onScrollStart()

    /**
     * The page stopped scrolling
     */
    fun onScrollStop()

    /**
     * Whether the view is shown at all (a gone view takes no part in the animation)
     */
    fun isVisible(): Boolean
}
