/*
 * Places address markers on a map view, keeps one marker drawer per place id, moves the camera to
 * frame the addresses, and reports marker taps and map drags to the caller. drawMap removes the
 * old drawers, builds new ones through createMarkerView, then hands every address to
 * setCameraPosition. A tap on a drawer calls the caller's block and then changeSelectedMarker,
 * which rebuilds the tapped drawer as selected and updates the rest as unselected. Drawers are
 * drawn and updated with the current styleMode, and zoomForTwoPoints uses haversineDistance to
 * pick a starting zoom when several points are shown.
 */
package com.ca.jalvabex.address.create.view.widgets

import android.view.animation.LinearInterpolator
import androidx.fragment.app.FragmentActivity
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import com.ca.jalvabex.address.create.model.latLng
import com.ca.jalvabex.address.create.model.point
import com.ca.jalvabex.datastore.AuditSwitchManager
import com.ca.jalvabex.model.address.AddressSearchModel
import com.jalvabex.ca.map.AppcompatMapBoxView
import com.jalvabex.ca.map.createPolylineAnnotationManager
import com.jalvabex.ca.map.model.LatLngCompat
import com.jalvabex.ca.map.setting.CameraSetting
import com.jalvabex.ca.map.setting.GesturesSetting
import com.jalvabex.ca.map.setting.LogoSetting
import com.jalvabex.ca.map.setting.disableAllGesturesSetting
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.easeTo
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions
import com.mapbox.maps.plugin.delegates.MapPluginExtensionsDelegate
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class AddressSimilarMapExtension(
    private val activity: FragmentActivity,
    private val mapView: AppcompatMapBoxView
) {


    companion object {
        private const val MAP_CAMERA_ZOOM = 17.0

        private const val LAYER_ID = "layer_id"

        //用于画线的标注图层
        private const val LINE_LAYER_ID = "line_layer_id"

        //用于画线的数据源
        private const val LINE_SOURCE_ID = "line_source_id"
        /**
         * Shared by both camera moves in setCameraPosition: a 100 ms linear ease.
         */
        private val cameraAnnotationOptions =
            MapAnimationOptions.Builder().duration(100).interpolator(LinearInterpolator()).build()
    }

    /**
     * Created once with the view, so drawPointsLine reuses this manager and its layer on every
     * call.
     */
    private val lineAnnotationManager: PolylineAnnotationManager =
        mapView.createPolylineAnnotationManager(
            LINE_LAYER_ID, LINE_SOURCE_ID,
            LAYER_ID
        )

    /**
     * Null until the first line is drawn; after that, drawPointsLine moves this annotation's
     * geometry instead of adding another line.
     */
    private var linePointAnnotation: PolylineAnnotation? = null

    //数据
    private val markerViewMap: MutableMap<String, AddressSimilarMarkerDrawer> = mutableMapOf()

    /**
     * Read only when a drawer is drawn or updated, so a change shows on markers drawn or updated
     * after it.
     */
    var styleMode = AddressSimilarMapViewMode.SMALL

    init {
        //加载地图样式，按开关显示 Logo
        mapView.prepare("mapbox://styles/demo-account/cmv4vy7jh001h01sq4m52fcry") { style ->
            if (AuditSwitchManager.getInstance().isShowMapLogo) {
                mapView.setLogoConfig(LogoSetting.build {
                    setEnabled(true)
                })
            }
        }

    }

    /**
     * 设置地图是否可以手势
     */
    fun setGesturesConfig(isAllow: Boolean) {
        // The empty builder block leaves every GesturesSetting default in place; false switches to
        // the preset that turns all gestures off.
        val gesturesSetting = if (isAllow) GesturesSetting.build {

        } else disableAllGesturesSetting
        mapView.setGesturesConfig(gesturesSetting)
    }

    /**
     * 获取当前地图数据
     */
    fun getAddressSimilarList(): List<AddressSimilarMarkerDrawerModel> {
        val list = mutableListOf<AddressSimilarMarkerDrawerModel>()
        // Drawers that return no marker data are skipped, so the list can be shorter than the
        // number of drawers.
        markerViewMap.forEach { (key, value) ->
            value.getMarkerData()?.let { markerData ->
                list.add(markerData)
            }
        }
        return list
    }


    /**
     * Read when a marker is tapped, not when the drawer is built, so drawers that already exist
     * use a later replacement block.
     */
    private var onMarkerClickBlock: ((marker: AddressSimilarMarkerDrawerModel) -> Unit)? =
        null

    /**
     * 地图标注点击事件
     */
    fun setOnClickListener(block: (marker: AddressSimilarMarkerDrawerModel) -> Unit) {
        onMarkerClickBlock = block
    }

    /**
     * 绘制地图
     */
    fun drawMap(markerDataList: List<AddressSimilarMarkerDrawerModel>) {
        // Views are removed before the map is cleared, so markers from the previous call do not
        // stay on the map.
        markerViewMap.forEach { (_, view) ->
            view.removeMarkerView()
        }
        markerViewMap.clear()

        val addressList = mutableListOf<AddressSearchModel>()
        markerDataList.forEach { marker ->
            if (marker.addressData.placeId.isNotNullOrEmptyOrBlank()) {
                markerViewMap[marker.addressData.placeId!!] = createMarkerView(marker)
            }
            addressList.add(marker.addressData)
        }
        setCameraPosition(addressList)
    }

    /**
     * 创建自定义标注
     */
    private fun createMarkerView(markerData: AddressSimilarMarkerDrawerModel): AddressSimilarMarkerDrawer {
        // A new drawer is drawn at once with the styleMode current at this moment.
        val markerDrawer = AddressSimilarMarkerDrawer(activity, mapView)
        markerDrawer.onDraw(markerData, styleMode)

        markerDrawer.setOnClickListener {
            // With no block set, a tap does nothing, and selection does not change either.
            onMarkerClickBlock?.let {
                it.invoke(markerData)
                changeSelectedMarker(markerData)
            }
        }
        return markerDrawer
    }

    /**
     * 改变标注显示状态
     */
    fun changeSelectedMarker(placeId: String): Boolean {
        // Returns false when the id has no drawer or its drawer holds no data, and makes no
        // change.
        val markerData = markerViewMap[placeId]?.getMarkerData() ?: return false
        changeSelectedMarker(markerData)
        return true
    }

    /**
     * 改变标注显示状态
     */
    private fun changeSelectedMarker(markerData: AddressSimilarMarkerDrawerModel) {
        // Putting a new value under a key that is already present does not change the map's
        // structure, so replacing the selected entry during forEach is allowed. Only the selected
        // marker is rebuilt; the others are updated in place.
        markerViewMap.forEach { (key, value) ->
            if (key == markerData.addressData.placeId) {
                value.removeMarkerView()
                markerData.isSelected = true
                markerViewMap[key] = createMarkerView(markerData)
            } else {
                value.getMarkerData()?.let { markerData ->
                    markerData.isSelected = false
                    value.updateViews(markerData, styleMode = styleMode)
                }
            }
        }
    }

    /**
     * 绘制线
     */
    private fun drawPointsLine(addressList: List<AddressSearchModel>) {
        var points: List<AddressSearchModel>? = null
        // A line is drawn only for exactly two addresses; any other count leaves the line as it
        // was.
        if (addressList.size == 2) {
            points = addressList
        }
        points?.let {
            val geometry = LineString.fromLngLats(
                mutableListOf(
                    addressList[0].point,
                    addressList[1].point
                )
            )
            linePointAnnotation?.apply {
                this.geometry = geometry
                mapView.updateLine(lineAnnotationManager, this)
            } ?: run {
                // On first use the annotation is created as a black line of width 1.0.
                val options = PolylineAnnotationOptions()
                options.withGeometry(geometry)
                options.withLineColor("#000000")
                options.withLineWidth(1.0)
                linePointAnnotation = mapView.drawLine(lineAnnotationManager, options)
            }
            mapView.setLayerVisibility(LINE_LAYER_ID, true)
        }
    }

    /**
     * 设置地图展示位置
     */
    private fun setCameraPosition(addressList: List<AddressSearchModel>) {
        // Addresses lacking either coordinate are dropped. Zero valid points leaves the camera
        // alone.
        addressList.filter { it.location?.lat != null && it.location?.lon != null }
            .let {
                if (it.isEmpty()) return
                // A single point is centred at zoom 17 with the edgeInsets padding.
                if (it.size == 1) {
                    mapView.easeTo(CameraSetting.build {
                        setCenter(it[0].latLng)
                        setZoom(MAP_CAMERA_ZOOM)
                        setPadding(edgeInsets)
                    }, cameraAnnotationOptions)
                } else {
                    mapView.mapBoxMap.run {
                        // All valid points are fitted, but the zoom passed in is chosen from only
                        // the first two of them.
                        val cameraOptions = cameraForCoordinates(
                            it.map { address -> address.point },
                            CameraOptions.Builder()
                                .zoom(zoomForTwoPoints(it[0].point, it[1].point))
                                .pitch(0.0)
                                .build(),
                            edgeInsets,
                            25.0,
                            ScreenCoordinate(0.0, 50.0)
                        )
                        // Keeps the fitted centre, bearing and pitch, and backs off one zoom
                        // level; if the fit gives no zoom, 14.0 − 1 gives 13.
                        val adjust = CameraOptions.Builder()
                            .center(cameraOptions.center)
                            .zoom((cameraOptions.zoom ?: 14.0) - 1.0)
                            .bearing(cameraOptions.bearing)
                            .pitch(cameraOptions.pitch)
                            .build()
                        (mapView.mapBoxMap as MapPluginExtensionsDelegate).easeTo(
                            adjust,
                            cameraAnnotationOptions
                        )
                    }
                }
            }
    }


    /**
     * 移动地图到指定位置
     */
    fun moveCamera(latLngCompat: LatLngCompat) {
        // Fixed zoom 15 with no padding, and no animation options are passed.
        mapView.easeTo(CameraSetting.build {
            setCenter(latLngCompat)
            setZoom(15.0)
            setPadding(EdgeInsets(0.0, 0.0, 0.0, 0.0))
        })
    }

    /**
     * 监听地图滑动
     */
    fun setMapMoveListener(listener: OnMapMoveChangeListener) {
        // Each block's Boolean result goes straight back to setMapMoveBlock.
        mapView.setMapMoveBlock({
            listener.onBegin()
            true
        }, {
            listener.onMoving()
            false
        }, {
            // The end of a drag reports the camera centre as read once the move has ended.
            val centerPoint = getCenterPoint()
            listener.onEnd(LatLngCompat(centerPoint.latitude, centerPoint.longitude))
            true
        })
    }

    /**
     * 获取当前地图中心坐标
     */
    private fun getCenterPoint(): LatLngCompat {
        // Reads the camera state at call time, so the result is the centre at that moment.
        val center = mapView.mapBoxMap.cameraState.center
        return LatLngCompat(center.latitude(), center.longitude())
    }

    /**
     * 地图滑动监听
     */
    interface OnMapMoveChangeListener {
        /**
         * The empty default bodies let an implementer override only the callbacks it needs.
         */
        fun onBegin() {}
        fun onMoving() {}
        fun onEnd(latLngCompat: LatLngCompat) {}
    }

    // 计算EdgeInsets
    private val edgeInsets: EdgeInsets get() = EdgeInsets(dp2px(30).toDouble(), dp2px(10).toDouble(), dp2px(10).toDouble(), dp2px(10).toDouble())

    //根据两点的距离计算合适的缩放级别
    private fun zoomForTwoPoints(p1: Point, p2: Point): Double {
        // The distance is in meters. For example, 300 m falls in the under-500 band and gives
        // 16.0, and 3000 m gives 12.0.
        val dist =
            haversineDistance(p1.latitude(), p1.longitude(), p2.latitude(), p2.longitude())
        return when {
            dist < 5    -> 25.0
            dist < 20   -> 22.0
            dist < 100  -> 19.0
            dist < 500  -> 16.0
            dist < 2000 -> 14.0
            else        -> 12.0
        }
    }

    //使用 Haversine 公式计算两点之间的距离（米）
    private fun haversineDistance(
        lat1: Double,
        lon1: Double,
        lat2: Double,
        lon2: Double,
    ): Double {
        // Mean Earth radius in meters. Two points 0.001° of latitude apart give a ≈ 7.6e-11 and c
        // ≈ 1.745e-5, so the result is about 111 m.
        val R = 6371000.0 // meters
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val a = sin(dLat / 2).pow(2) +
                cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) *
                sin(dLon / 2).pow(2)
        // The atan2 form returns the central angle in radians, and multiplying by R turns it into
        // meters.
        val c = 2 * atan2(sqrt(a), sqrt(1 - a))
        return R * c
    }

}
