/*
 * Frame layout that hosts the address detail map, a lottie pin over its center and a name bubble,
 * and delegates all map work to an AddressDetailMapExtension created in initViews. While a pinch
 * is in progress it anchors zoom at the bottom-center of the pin, then restores the default
 * gestures afterwards. Each re-centering and bubble update is recorded in currentCacheData.
 * saveAddressDetailPageCacheData snapshots that record and resetAddressDetailPageCacheData replays
 * the snapshot, so save must be called before reset has anything to restore.
 */
package com.ca.jalvabex.address.create.view.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.fragment.app.FragmentActivity
import ca.jalvabex.android.address.databinding.AddressDetailMapViewLayoutBinding
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportFrameLayout
import ca.jalvabex.common.ktx.asActivity
import ca.jalvabex.common.ktx.inflater
import com.jalvabex.ca.map.model.LatLngCompat
import com.mapbox.android.gestures.StandardScaleGestureDetector
import com.mapbox.maps.ScreenCoordinate
import org.jetbrains.anko.bottomPadding

internal class AddressDetailMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportFrameLayout<AddressDetailMapViewLayoutBinding, LatLngCompat>(
    context,
    attrs,
    defStyleAttr
) {

    override fun initData(data: LatLngCompat?) {}

    override fun createViewBinding(): AddressDetailMapViewLayoutBinding {
        return AddressDetailMapViewLayoutBinding.inflate(context.inflater, this)
    }

    override fun initViews() {
        mapExtension = AddressDetailMapExtension(
            context.asActivity() as FragmentActivity,
            viewBinding.mapView
        )
        setOnMapScaleListener()
    }

    /**
     * Null until initViews runs, and every map call goes through ?., so calls made earlier are
     * skipped without effect.
     */
    private var mapExtension: AddressDetailMapExtension? = null
    private var addressDetailPageCacheData: AddressDetailMapCacheData? = null

    /**
     * Live record of the last center, style and name applied; only the snapshots taken by save are
     * ever restored.
     */
    private val currentCacheData = AddressDetailMapCacheData()

    /**
     * Falls back to (0.0, 0.0) when no extension exists.
     */
    fun getMapCenterPoint() = mapExtension?.getCenterPoint() ?: LatLngCompat(0.0, 0.0)

    private fun setOnMapScaleListener() {
        mapExtension?.setMapScaleListener(
            object : AddressDetailMapExtension.OnMapScaleChangeListener {
                // Switches to the pinch gesture config anchored at the pin; onScaleEnd puts the
                // default limits back.
                override fun onScaleBegin(detector: StandardScaleGestureDetector) {
                    mapExtension?.setOnScaleGesturesConfig(getScreenCoordinate())
                }

                override fun onScale(detector: StandardScaleGestureDetector) {
                }

                override fun onScaleEnd(detector: StandardScaleGestureDetector) {
                    mapExtension?.setGesturesConfig()
                }
            }
        )
    }

    /**
     * Bottom-center of the pin in screen pixels: a pin at (100, 200) sized 40 by 60 gives (120,
     * 260).
     */
    private fun getScreenCoordinate(): ScreenCoordinate {
        val animationView = viewBinding.addressDetailLottiePin
        val location = IntArray(2)
        animationView.getLocationOnScreen(location)
        val markerX = location[0] + animationView.width / 2  // 水平居中
        val markerY = location[1] + animationView.height
        return ScreenCoordinate(markerX.toDouble(), markerY.toDouble())
    }

    //--------------------Open Methods--------------------//

    fun setOnMapMoveChangeListener(listener: AddressDetailMapExtension.OnMapMoveChangeListener) {
        // Only onBegin and onEnd reach the caller's listener; onMoving runs the interface's empty
        // default.
        mapExtension?.setMapMoveListener(object : AddressDetailMapExtension.OnMapMoveChangeListener {
            override fun onBegin() {
                listener.onBegin()
            }

            override fun onMoving() {
                super.onMoving()
            }

            override fun onEnd(latLngCompat: LatLngCompat) {
                listener.onEnd(latLngCompat)
            }
        })
    }

    /**
     * Stores the values first so a later save captures them. It then eases the camera with the
     * bounds height as padding, and resizes the pointer container to the visible height with the
     * given bottom padding.
     */
    fun resetMapCenter(latLngCompat: LatLngCompat, styleData: AddressDetailMapStyleData) {

        currentCacheData.latLng = latLngCompat
        currentCacheData.styleData = styleData

        mapExtension?.moveCamera(latLngCompat, styleData.mapBoundsHeight.toFloat())
        viewBinding.clMapCenterPointerContainer.run {
            this.layoutParams.height = styleData.mapVisibleHeight
            bottomPadding = styleData.centerPointerMarginBottom
            requestLayout()
        }
    }

    fun moveCamera(latLng: LatLngCompat) {
        mapExtension?.moveCamera(latLng)
    }

    fun setRealLocationMarker(latLng: LatLngCompat) {
        mapExtension?.setMapCurrentLocationMarker(latLng)
    }

    fun getMapZoom() = mapExtension?.getMapZoom()

    fun setMapAddressNameBubble(addressName: String?, isShowTag: Boolean = false) {

        // Recorded even when blank, so a later restore hides the bubble again.
        currentCacheData.addressName = addressName

        if (addressName.isNotNullOrEmptyOrBlank()) {
            viewBinding.addressDetailMapName.visibility = VISIBLE
            viewBinding.addressDetailMapName.updateViewWithData(
                AddressDetailMapBubbleViewData(
                    addressName = addressName,
                    isShowTag = isShowTag
                )
            )
        } else {
            viewBinding.addressDetailMapName.visibility = GONE
        }
    }

    /**
     * Loads the pin animation asset and plays it on each call.
     */
    fun startQueryingAnimate() {
        viewBinding.addressDetailLottiePin.run {
            setAnimation("address_detail_map_pin_lottie.json")
            playAnimation()
        }
    }

    /**
     * Cancels the animation only if one is running.
     */
    fun stopQueryingAnimate() {
        viewBinding.addressDetailLottiePin.let {
            if (it.isAnimating) {
                it.cancelAnimation()
            }
        }
    }

    //--------------------缓存数据--------------------//

    /**
     *保存地址页面地图缓存数据
     */
    fun saveAddressDetailPageCacheData() {
        // Copies the fields into a new object, so later reassignments in currentCacheData do not
        // change the snapshot.
        addressDetailPageCacheData = AddressDetailMapCacheData().apply {
            this.latLng = currentCacheData.latLng
            this.styleData = currentCacheData.styleData
            this.addressName = currentCacheData.addressName
        }
    }


    /**
     * 还原到地址页面地图状态
     */
    fun resetAddressDetailPageCacheData(): LatLngCompat? {
        // Does nothing when no snapshot exists. The camera is re-centered only when both point and
        // style were saved, while the bubble is always reapplied without its tag.
        addressDetailPageCacheData?.run {
            if (this.latLng != null && this.styleData != null) {
                resetMapCenter(this.latLng!!, this.styleData!!)
            }

            setMapAddressNameBubble(this.addressName, false)
        }
        // Returns the saved point, or null when nothing was saved or no point was recorded.
        return addressDetailPageCacheData?.latLng
    }

}
