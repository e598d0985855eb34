/*
 * Drives a horizontal marquee offset from Choreographer frame callbacks and asks the attached view
 * to redraw on each frame. The view passes its text and view widths through updateMeasure, which
 * decides whether scrolling is needed. start, pause, resume and stop then switch the running flag
 * and the one pending frame callback. Each tick advances scroll by the elapsed time times the
 * speed, and wraps it by one text-plus-gap period. attach must run before start or stop, because
 * both touch the lateinit view.
 */
package com.jalvabex.ca.common.widgets.textview

import android.view.Choreographer

class MarqueeEngine(
    private val speedPxPerSec: Float = 100f,
    private val speedMultiplier: Float = 3f,
    private val gapRatio: Float = 0.2f
) {
    private lateinit var view: MarqueeTextView

    fun attach(view: MarqueeTextView) {
        this.view = view
    }

    private var needScroll: Boolean = false

    fun needScroll(): Boolean = needScroll

    private var textWidth: Float = 0f

    private var viewWidth: Float = 0f

    var scroll: Float = 0f
        private set

    private var running: Boolean = false

    private var framePosted: Boolean = false

    private var lastFrameTimeMs: Long = 0L

    private val choreographer: Choreographer = Choreographer.getInstance()

    private val delayStartRunnable = Runnable { startInternal() }

    /**
     * framePosted is cleared before tick so that postFrame can queue the next frame, and frames
     * keep coming only while running stays true.
     */
    private val frameCallback = Choreographer.FrameCallback { frameTimeNanos ->
        framePosted = false
        val frameTimeMs = frameTimeNanos / 1_000_000
        tick(frameTimeMs)
        if (running) postFrame()
    }

    fun updateMeasure(textWidth: Float, viewWidth: Float) {
        this.textWidth = textWidth
        this.viewWidth = viewWidth
        // Scrolling happens only when the text is strictly wider than the view, so equal widths
        // stay static.
        needScroll = textWidth > viewWidth
        if (!needScroll) stop()
    }

    fun start(delay: Long = 0L) {
        if (running || !needScroll) return
        if (delay <= 0L) {
            startInternal()
        } else {
            // The delayed start runs through the view's handler, and stop removes it by this same
            // Runnable instance.
            view.postDelayed(delayStartRunnable, delay)
        }
    }

    private fun startInternal() {
        if (running || !needScroll) return
        running = true
        // Zero means there is no previous frame, so the first tick gets a dt of 0 instead of
        // jumping from an old timestamp.
        lastFrameTimeMs = 0L
        postFrame()
    }

    fun stop() {
        running = false
        framePosted = false
        view.removeCallbacks(delayStartRunnable)
        choreographer.removeFrameCallback(frameCallback)
        // Unlike pause, stop also resets scroll, so the text is redrawn at its start position.
        scroll = 0f
        lastFrameTimeMs = 0L
        view.invalidate()
    }

    fun pause() {
        if (!running) return
        running = false
        framePosted = false
        choreographer.removeFrameCallback(frameCallback)
    }

    fun resume() {
        if (running || !needScroll) return
        running = true
        lastFrameTimeMs = 0L
        postFrame()
    }

    private fun postFrame() {
        if (framePosted) return
        framePosted = true
        choreographer.postFrameCallback(frameCallback)
    }

    private fun tick(frameTimeMs: Long) {
        if (!running || !needScroll) return
        if (lastFrameTimeMs == 0L) {
            lastFrameTimeMs = frameTimeMs
        }
        val dt = frameTimeMs - lastFrameTimeMs
        lastFrameTimeMs = frameTimeMs
        // For example, 16 ms elapsed at 100 px/s with a multiplier of 3 gives 16 * 100 * 3 / 1000
        // = 4.8 px.
        val dx = dt * speedPxPerSec * speedMultiplier / 1000f
        scroll += dx
        // For example, with textWidth 500, viewWidth 300 and gapRatio 0.2, the period is 560, so a
        // scroll of 561 becomes 1.
        val total = textWidth + viewWidth * gapRatio
        if (scroll > total) {
            scroll -= total
        }
        view.invalidate()
    }
}
