/*
 * Extends the restaurant photo widget so it can show either a video or a photo, each inside its
 * own ViewStub that is inflated only when first needed. showRestaurantVideo takes the video path
 * when a URL is given and sets up the player with the photo as its thumbnail. Otherwise, and in
 * showRestaurantPhoto, the image stub is inflated.
 */
package com.ca.jalvabex.customer.app.restaurants.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.ViewStub
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.widgets.image.GlideImageView
import ca.jalvabex.android.widgets.image.glide.config.ImageConfig
import com.ca.jalvabex.customer.R
import com.jalvabex.ca.video.FTVideoView
import com.jalvabex.ca.video.ScaleType

/**
 *
 * 餐厅图片视频
 *
 */

class RestaurantVideoPhotoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RestaurantPhotoView(context, attrs, defStyleAttr) {

    private var videoView:FTVideoView? = null
    private lateinit var vsImage: ViewStub
    private lateinit var vsVideo: ViewStub

    /**
     * Looks up the two stubs only after super.initView has done its own setup.
     */
    override fun initView(context: Context) {
        super.initView(context)
        initMediaViews()
    }


    fun showRestaurantVideo(videoUrl: String?, photo: String?){
        when {
            // Any non-null URL, even an empty one, takes the video path. A null URL only inflates
            // the image stub and loads no photo.
            videoUrl != null -> {
                initVideoView()
                initRestaurantVideo(videoUrl, photo)
            }
            else -> {
                initImageView()
            }
        }
    }

    private fun initMediaViews() {
        vsImage = mediaViews.findViewById(R.id.vs_image)
        vsVideo = mediaViews.findViewById(R.id.vs_video)
    }

    private fun initImageView(){
        // The null check stops inflate from being called twice, because a ViewStub can be inflated
        // only once.
        if (mPhotoView == null){
            vsImage.inflate()
            mPhotoView = findViewById<GlideImageView>(R.id.photo_image)
        }
    }

    private fun initVideoView(){
        if (videoView == null){
            vsVideo.inflate()
            videoView = findViewById(R.id.video_view)
        }
    }

    override fun getMediaViewsLayout(): Int {
        return R.layout.restaurant_photo_widget_layout_video_layout
    }

    override fun showRestaurantPhoto(photo: String?) {
        // Inflates the image stub first so that mPhotoView exists before the parent's photo
        // handling runs.
        initImageView()
        super.showRestaurantPhoto(photo)
    }

    private fun initRestaurantVideo(videoUrl: String, photo: String?) {
        // Does nothing if the inflated layout has no video_view.
        videoView?.apply {
            setVideoUrl(videoUrl, true, true)//设置视频地址
            setNormalScreenScaleType(ScaleType.FILL_PARENT)//设置非全屏时的画面缩放方式
            setFullScreenScaleType(ScaleType.ADAPTER)//设置全屏时的画面缩放方式
            setOrientationPortrait()//设置竖向显示
            setNonClickableOnNormalScreen()//非全屏时禁止播放器的点击效果
            setRadius(dp2px(6))
            setLoadingGone()//隐藏加载中进度条
            setTopLayoutBackground()//设置顶部浮层背景
            setBottomProgressLayoutGone()//隐藏底部进度模块布局
            // The photo URL becomes the player's thumbnail, with the same placeholder shown while
            // it loads and on error.
            ImageConfig.with(this.context).error(R.drawable.middle_placeholder)
                .placeHolder(R.drawable.middle_placeholder).thumbnail(photo)
                .into(thumbnailImageView)//设置缩略图
        }

    }
}
