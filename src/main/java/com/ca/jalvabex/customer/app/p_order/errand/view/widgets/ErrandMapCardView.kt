/*
 * Hosts the errand landing page map card: a map wrapped by an ErrandMapExtension, a fixed center
 * marker animation, a rounded title bubble over the marker and a relocate button. initViews must
 * run first, because it creates the extension and moves the camera to the address held in
 * ApplicationMemory. Until then, camera moves and move listeners are skipped, and the center point
 * reads as (0.0, 0.0). The host drives the card from outside: it feeds marker text, error or
 * locating states, and switches between the querying and completed marker animations.
 */
package com.ca.jalvabex.customer.app.p_order.errand.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.FragmentActivity
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportFrameLayout
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.asActivity
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_order.errand.view.widgets.map.ErrandMapExtension
import com.ca.jalvabex.customer.databinding.ErrandLandingPageMapCardLayoutBinding
import com.jalvabex.ca.map.model.LatLngCompat

class ErrandMapCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportFrameLayout<ErrandLandingPageMapCardLayoutBinding, Unit>(
    context, attrs, defStyleAttr
) {

    override fun createViewBinding(): ErrandLandingPageMapCardLayoutBinding =
        ErrandLandingPageMapCardLayoutBinding.inflate(context.inflater, this)

    private var mapExtension: ErrandMapExtension? = null

    override fun initViews() {
        viewBinding.run {
            // The cast requires the view to live inside a FragmentActivity; any other host context
            // fails here with a ClassCastException.
            mapExtension =
                ErrandMapExtension(context.asActivity() as FragmentActivity, errandMapView).apply {
                    moveCamera(
                        LatLngCompat.fromLngLat(
                            ApplicationMemory.getInstance().getAddressLatitude(),
                            ApplicationMemory.getInstance().getAddressLongitude()
                        )
                    )
                }

            tvMarkerTitle.background = shapeDrawable {
                cornerRadius = 22f.dp2px().toFloat()
                color = context.getCompatColor(R.color.common_color_FFFFFF)
            }

            ivLocation.onNoDoubleClickListener {
                reLocateBlock?.invoke()
            }

            // Starts the center marker at its first frame, so it stays still until an animation is
            // played.
            lottieCenterMarker.progress = 0F
        }
    }

    /**
     * 移动地图镜头
     */
    fun moveMapCamera(latLngCompat: LatLngCompat) {
        if (null != mapExtension) {
            mapExtension?.moveCamera(latLngCompat)
        }
    }

    /**
     * 获取地图中心点
     */
    fun getMapCenterPoint(): LatLngCompat = mapExtension?.getCenterPoint() ?: LatLngCompat(0.0, 0.0)

    /**
     * 设置地图的Touch事件
     */
    fun setMapViewOnTouchListener(listener: View.OnTouchListener) {
        // Attaches the listener to the map view's first child rather than to the map view itself;
        // if the map has no child yet, the call does nothing.
        viewBinding.errandMapView.getChildAt(0)?.setOnTouchListener(listener)
    }

    /**
     * 地图移动监听
     */
    fun setOnMapMoveChangeListener(listener: ErrandMapExtension.OnMapMoveChangeListener) {
        if (null != mapExtension) {
            mapExtension?.setMapMoveListener(listener)
        }
    }

    private var reLocateBlock: (() -> Unit)? = null

    /**
     * 重新定位
     */
    fun setReLocateClickListener(block: (() -> Unit)?) {
        reLocateBlock = block
    }

    /**
     * 更新地图Marker窗口文字内容
     */
    fun updateMarkerWindowData(content: String?) {
        // A null string, or one that fails isNotNullOrEmptyOrBlank, hides the bubble instead of
        // showing it empty.
        if (content != null && content.isNotNullOrEmptyOrBlank()) {
            viewBinding.tvMarkerTitle.text = content.getFTHtmlFormatValue()
            viewBinding.tvMarkerTitle.visibility = View.VISIBLE
        } else {
            viewBinding.tvMarkerTitle.visibility = View.GONE
        }
    }

    /**
     * 更新地图Marker窗口错误
     */
    fun updateMarkerWindowError() {
        // The error state always forces the bubble visible, whatever its earlier state.
        viewBinding.tvMarkerTitle.visibility = View.VISIBLE
        viewBinding.tvMarkerTitle.text =
            context.getString(R.string.errand_landing_page_map_error)
    }

    /**
     * 定位样式
     */
    fun setPositingStyle() {
        // Only the text changes here; if an empty update hid the bubble earlier, it stays hidden.
        viewBinding.tvMarkerTitle
            .text = context.getString(R.string.errand_landing_page_map_getting_location)
    }

    /**
     * 开始查询中动画
     */
    fun startQueryingAnimate() {
        viewBinding.lottieCenterMarker.run {
            setAnimation("lott_errand_point_scale.json")
            playAnimation()
        }
    }

    /**
     * 开始查询完成动画
     */
    fun startQueryCompleteAnimate() {
        viewBinding.lottieCenterMarker.run {
            // Stops any animation still playing, such as the querying one, before swapping in the
            // jump file.
            if (isAnimating) {
                cancelAnimation()
            }
            setAnimation("lott_errand_point_jump.json")
            // A repeat count of 0 plays the jump exactly once.
            repeatCount = 0
            playAnimation()
        }
    }

    /**
     * No data is bound; all setup happens in initViews and the public setters.
     */
    override fun initData(data: Unit?) {

    }
}
