package com.jalvabex.ca.video

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

/**
 * Video player for cards and banners (framework VideoView): a thumbnail until playback starts, a
 * loading spinner, a shaded top strip and a progress bar at the bottom, each of which can be
 * turned off. Only one FTVideoView plays at a time; starting one releases the other. A click can
 * open the video full screen (setClickDirectFullScreen), or be ignored while not full screen
 * (setNonClickableOnNormalScreen).
 *
 * The cache flag of setVideoUrl is kept for callers; videos are streamed, VideoCacheFileUtils
 * manages the cache folder.
 */
class FTVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val videoView = VideoView(context)
    /** Shows the cover picture until the video plays. */
    @get:JvmName("thumbnailImageView")
    val thumbnailImageView: ImageView = ImageView(context)
    private val loadingView = ProgressBar(context)
    private val topLayout = View(context)
    private val bottomProgress = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)

    private var videoUrl: String? = null
    private var cacheEnabled = false
    private var mute = false
    private var normalScaleType = ScaleType.ADAPTER
    private var fullScaleType = ScaleType.ADAPTER
    private var clickDirectFullScreen = false
    private var portraitFullScreen = false
    private var loadingVisible = true
    private var bottomProgressVisible = true
    private var mediaPlayer: MediaPlayer? = null
    private var playing = false
    private val progressUpdater = object : Runnable {
        override fun run() {
            if (playing && videoView.duration > 0) {
                bottomProgress.progress = videoView.currentPosition * 100 / videoView.duration
                postDelayed(this, 500)
            }
        }
    }

    init {
        addView(videoView, videoLayoutParams(normalScaleType))
        thumbnailImageView.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(thumbnailImageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        topLayout.visibility = View.GONE
        addView(topLayout, LayoutParams(LayoutParams.MATCH_PARENT, (48 * resources.displayMetrics.density).toInt(), Gravity.TOP))
        loadingView.visibility = View.GONE
        addView(loadingView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        bottomProgress.max = 100
        bottomProgress.visibility = View.GONE
        addView(bottomProgress, LayoutParams(LayoutParams.MATCH_PARENT, (2 * resources.displayMetrics.density).toInt(), Gravity.BOTTOM))
        videoView.setOnPreparedListener { player ->
            mediaPlayer = player
            player.isLooping = true
            if (mute) {
                player.setVolume(0f, 0f)
            }
            loadingView.visibility = View.GONE
            thumbnailImageView.visibility = View.GONE
            if (bottomProgressVisible) {
                bottomProgress.visibility = View.VISIBLE
            }
            removeCallbacks(progressUpdater)
            post(progressUpdater)
        }
        videoView.setOnErrorListener { _, _, _ ->
            release()
            true
        }
        setOnClickListener {
            if (clickDirectFullScreen) {
                openFullScreen()
            }
        }
    }

    fun getThumbnailImageView(): ImageView = thumbnailImageView

    /**
     * The video to play; mute plays it without sound.
     */
    fun setVideoUrl(url: String, cacheEnabled: Boolean, mute: Boolean) {
        if (url != videoUrl) {
            release()
        }
        this.videoUrl = url
        this.cacheEnabled = cacheEnabled
        this.mute = mute
    }

    fun setNormalScreenScaleType(scaleType: ScaleType) {
        normalScaleType = scaleType
        videoView.layoutParams = videoLayoutParams(scaleType)
    }

    fun setFullScreenScaleType(scaleType: ScaleType) {
        fullScaleType = scaleType
    }

    /** A click opens the video full screen. */
    fun setClickDirectFullScreen() {
        clickDirectFullScreen = true
        isClickable = true
    }

    /** Full screen keeps the portrait orientation instead of turning to landscape. */
    fun setOrientationPortrait() {
        portraitFullScreen = true
    }

    /** Clicks are ignored while the video is not full screen. */
    fun setNonClickableOnNormalScreen() {
        clickDirectFullScreen = false
        isClickable = false
    }

    /** Rounds the corners, in pixels. */
    fun setRadius(radius: Int) {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
            }
        }
        clipToOutline = radius > 0
    }

    fun setLoadingGone() {
        loadingVisible = false
        loadingView.visibility = View.GONE
    }

    /** Shades the top of the video, so text over it stays readable. */
    fun setTopLayoutBackground() {
        topLayout.background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(Color.parseColor("#66000000"), Color.TRANSPARENT)
        )
        topLayout.visibility = View.VISIBLE
    }

    fun setBottomProgressLayoutGone() {
        bottomProgressVisible = false
        bottomProgress.visibility = View.GONE
    }

    /**
     * Starts playing, releasing whichever FTVideoView played before.
     */
    fun startVideo() {
        val url = videoUrl
        if (url.isNullOrEmpty() || playing) {
            return
        }
        currentView?.get()?.takeIf { it !== this }?.release()
        currentView = WeakReference(this)
        playing = true
        if (loadingVisible) {
            loadingView.visibility = View.VISIBLE
        }
        videoView.setVideoURI(Uri.parse(url))
        videoView.start()
    }

    /** Releases this player when a list item holding it is recycled. */
    fun releaseOnListView() {
        if (currentView?.get() === this) {
            release()
        }
    }

    private fun release() {
        playing = false
        removeCallbacks(progressUpdater)
        videoView.stopPlayback()
        mediaPlayer = null
        loadingView.visibility = View.GONE
        bottomProgress.visibility = View.GONE
        bottomProgress.progress = 0
        thumbnailImageView.visibility = View.VISIBLE
        if (currentView?.get() === this) {
            currentView = null
        }
    }

    private fun openFullScreen() {
        val url = videoUrl ?: return
        val position = if (playing) videoView.currentPosition else 0
        if (playing) {
            videoView.pause()
        }
        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val fullVideo = VideoView(context)
        val container = FrameLayout(context).apply {
            setBackgroundColor(Color.BLACK)
            addView(fullVideo, videoLayoutParams(fullScaleType))
        }
        dialog.setContentView(container)
        val activity = context as? Activity
        val orientation = activity?.requestedOrientation
        if (!portraitFullScreen) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
        fullVideo.setOnPreparedListener { player ->
            player.isLooping = true
            if (mute) {
                player.setVolume(0f, 0f)
            }
        }
        fullVideo.setVideoURI(Uri.parse(url))
        fullVideo.seekTo(position)
        fullVideo.start()
        container.setOnClickListener { dialog.dismiss() }
        dialog.setOnDismissListener {
            fullVideo.stopPlayback()
            if (playing) {
                videoView.start()
            }
            if (activity != null && orientation != null) {
                activity.requestedOrientation = orientation
            }
        }
        dialog.show()
    }

    private fun videoLayoutParams(scaleType: ScaleType): LayoutParams {
        return when (scaleType) {
            ScaleType.FILL_PARENT -> LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            ScaleType.ADAPTER -> LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        release()
    }

    /** Share of this view's height now on screen, 0 to 1. */
    private fun visibleFraction(): Float {
        if (!isShown || height == 0) {
            return 0f
        }
        val rect = Rect()
        if (!getLocalVisibleRect(rect)) {
            return 0f
        }
        return rect.height().toFloat() / height
    }

    companion object {
        private var currentView: WeakReference<FTVideoView>? = null

        /** Stops whichever FTVideoView is playing. */
        @JvmStatic
        fun releaseAllVideos() {
            currentView?.get()?.release()
            currentView = null
        }

        /**
         * Plays the first video (a view with videoViewId) that is fully on screen among the list's
         * visible items, unless one is already playing.
         */
        @JvmStatic
        fun onScrollPlayVideo(recyclerView: RecyclerView, videoViewId: Int, firstVisible: Int, lastVisible: Int) {
            if (currentView?.get()?.playing == true) {
                return
            }
            val layoutManager = recyclerView.layoutManager ?: return
            for (position in firstVisible..lastVisible) {
                val item = layoutManager.findViewByPosition(position) ?: continue
                val video = item.findViewById<View>(videoViewId) as? FTVideoView ?: continue
                if (video.visibleFraction() >= 1f) {
                    video.startVideo()
                    return
                }
            }
        }

        /**
         * Stops the playing video once less than visiblePercent of it is on screen. The visible
         * positions are those of the scrolled list.
         */
        @JvmStatic
        fun onScrollReleaseAllVideos(firstVisible: Int, lastVisible: Int, visiblePercent: Float) {
            val video = currentView?.get() ?: return
            if (lastVisible < firstVisible || video.visibleFraction() < visiblePercent) {
                video.release()
            }
        }
    }
}
