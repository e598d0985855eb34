package com.jalvabex.ca.video

/**
 * How FTVideoView fits the picture into its bounds.
 */
enum class ScaleType {
    /** Stretched to fill the view. */
    FILL_PARENT,
    /** Whole picture shown, keeping its aspect ratio. */
    ADAPTER
}
