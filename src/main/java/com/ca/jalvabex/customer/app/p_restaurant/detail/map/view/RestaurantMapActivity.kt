/*
 * Shows one restaurant location on a Mapbox map screen, opened from a fragment with a location and
 * an address passed as intent extras. When a location is present, initView centres the camera on
 * it and drawMap prepares the style, adds an icon marker, and attaches an inflated address bubble
 * as a view annotation tied to that marker's feature. Tapping the marker or the bubble passes the
 * address to MapLauncherApi for navigation, and failures are shown as a toast and sent as a
 * metrics event. The marker must be drawn before the bubble options are built, since they read
 * pointAnnotation's id.
 */
package com.ca.jalvabex.customer.app.p_restaurant.detail.map.view

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import ca.jalvabex.android.common.createIntent
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.getInflater
import ca.jalvabex.android.common.IntentParcelableProperty
import ca.jalvabex.android.common.IntentStringProperty
import ca.jalvabex.android.metrics.SentryMetrics
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.ktx.showToast
import com.ca.jalvabex.customer.utils.ShadowDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.detail.map.RestaurantMapContact
import com.ca.jalvabex.customer.app.p_restaurant.detail.map.presenter.RestaurantMapPresenter
import com.ca.jalvabex.customer.databinding.RestaurantDetailMapInfoLayoutBinding
import com.ca.jalvabex.datastore.AuditSwitchManager
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar
import com.jalvabex.ca.map.BitmapUtils
import com.jalvabex.ca.map.model.LatLngCompat
import com.jalvabex.ca.map.model.toPoint
import com.jalvabex.ca.map.setting.CameraSetting
import com.jalvabex.ca.map.setting.LogoSetting
import com.jalvabex.ca.map_launcher.LaunchErrorEnum
import com.jalvabex.ca.map_launcher.MapLauncherApi
import com.mapbox.maps.AnnotatedFeature
import com.mapbox.maps.AnnotatedLayerFeature
import com.mapbox.maps.ViewAnnotationAnchor
import com.mapbox.maps.ViewAnnotationAnchorConfig
import com.mapbox.maps.ViewAnnotationOptions
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.viewannotation.geometry

class RestaurantMapActivity : KTXSupportBaseActivity<RestaurantDetailMapInfoLayoutBinding, RestaurantMapPresenter>(), RestaurantMapContact.View {

    /**
     * Read from the launching intent under LOCATION_KEY; when it is null, initView skips both
     * drawing and camera setup.
     */
    private val location by IntentParcelableProperty<LatLngCompat>(LOCATION_KEY)

    private val address by IntentStringProperty(ADDRESS_KEY)

    /**
     * Created on first use in drawMap. The layer id "restaurant_map_layer" must match the layer id
     * in the AnnotatedLayerFeature built in drawMap, or the bubble is not tied to this marker.
     */
    private val pointAnnotationManager by lazy {
        mViewBinding.mapView.let {
            it.createPointAnnotationManager(it.annotationPlugin(), "restaurant_map_layer", "restaurant_source_id")
        }
    }

    /**
     * Holds the single marker that drawMap adds; the map click block compares the tapped feature
     * with it to decide whether to navigate.
     */
    private var pointAnnotation: PointAnnotation? = null

    /**
     * Decoded once, on first access while the marker options are built in drawMap.
     */
    private val markerIcon: Bitmap by lazy {
        BitmapUtils.bitmapFromDrawableRes(
            this, R.mipmap.ic_marker_confirm_order
        )!!
    }

    companion object {
        private const val LOCATION_KEY = "location"
        private const val ADDRESS_KEY = "address"

        /**
         * Uses the same keys that the delegated location and address properties read, so the
         * values passed here are the ones the screen receives.
         */
        fun startRestaurantMapActivity(fragment: Fragment, location: LatLngCompat, address: String) {
            fragment.startActivity(
                Intent(fragment.context, RestaurantMapActivity::class.java).createIntent(LOCATION_KEY to location, ADDRESS_KEY to address)
            )
        }
    }

    override fun createViewBinding() = RestaurantDetailMapInfoLayoutBinding.inflate(getInflater(this))

    override fun createFactory(): IPresenter.Factory<RestaurantMapPresenter> {
        return IPresenter.Factory { RestaurantMapPresenter() }
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewBinding.toolbar.setTitleClickListener(object : CusToolBar.ClickListener {

            override fun onLeftClickCallback() {
                finish()
            }

            override fun onRightClickCallback() {

            }

        })
        location?.let {
            drawMap(it)
            setCamera(it)
        }
    }

    private fun setCamera(location: LatLngCompat) {
        val cameraSetting = CameraSetting.build {
            setCenter(location)
            // A fixed zoom of 12, centred exactly on the restaurant point.
            setZoom(12.0)
        }
        mViewBinding.mapView.setCamera(cameraSetting)
    }

    private fun drawMap(location: LatLngCompat) {
        mViewBinding.mapView.apply {
            // The lambda passed to prepare enables the logo only when the audit switch reports
            // isShowMapLogo. Otherwise it makes no logo change.
            prepare("mapbox://styles/example-account/style-id-placeholder", {
                if (AuditSwitchManager.getInstance().isShowMapLogo) {
                    setLogoConfig(LogoSetting.build {
                        setEnabled(true)
                    })
                }
            })

            val pointAnnotationOptions = PointAnnotationOptions().apply {
                withPoint(location.toPoint())
                withIconImage(markerIcon)
                withIconAnchor(IconAnchor.CENTER)
            }

            // Must come before the view annotation options are built below, because they
            // dereference pointAnnotation!!.id.
            pointAnnotation = drawMarker(pointAnnotationManager, pointAnnotationOptions)

            val androidViewAnnotationOptions = ViewAnnotationOptions.Builder().apply {
                geometry(location.toPoint())
                variableAnchors(listOf(
                    ViewAnnotationAnchorConfig.Builder().apply {
                        anchor(ViewAnnotationAnchor.CENTER)
                        // Centres the bubble on the marker point, then offsets it by 40 dp
                        // converted to pixels, so it does not sit directly over the marker icon.
                        offsetY(dp2px(40).toDouble())
                    }.build()
                ))
                // Ties the bubble to the marker's feature in the same layer that
                // pointAnnotationManager uses, matched by the annotation id.
                annotatedFeature(AnnotatedFeature.valueOf(
                    AnnotatedLayerFeature.Builder().layerId(
                        "restaurant_map_layer"
                    ).featureId(pointAnnotation!!.id).build()
                ))
            }.build()

            drawView(viewAnnotationManager(), getMapBoxView(), androidViewAnnotationOptions)

            // Tapping the restaurant marker starts navigation to the address
            setMapClickBlock {
                // Queries the annotation manager for features at the clicked location and casts
                // the result to one PointAnnotation. Only a match with the stored marker starts
                // navigation.
                val annotations = pointAnnotationManager.queryMapForFeatures(it.toPoint()) as PointAnnotation?
                if (annotations == pointAnnotation) {
                    launchNavigation(address)
                }
                // The block returns false whether or not navigation started.
                false
            }
        }

    }

    /**
     * A null address does nothing. When the launch fails, an uninstalled app shows a fixed install
     * prompt, any other error shows its message if one exists, and every error is sent to
     * SentryMetrics with errorMsg.
     */
    private fun launchNavigation(address: String?) {
        address?.apply {
            MapLauncherApi.launchGoogleMap(
                this@RestaurantMapActivity,
                errorCallback = { errorCode, errorMsg ->
                    if (LaunchErrorEnum.UN_INSTALL.code == errorCode) {
                        showToast(this@RestaurantMapActivity, R.string.webview_pleaseInstallGoogleMap)
                    } else if (errorMsg != null) {
                        showToast(this@RestaurantMapActivity, errorMsg)
                    }
                    SentryMetrics.catchEvent("google_map_navigation", "navigation_error_merchant", errorMsg)
                },
                builder = {
                    setQuery(this@apply)
                })
        }
    }

    private fun getMapBoxView(): View {
        // Inflated with no parent, which is why explicit WRAP_CONTENT layout params are set before
        // the view is returned.
        val view = LayoutInflater.from(this).inflate(
            R.layout.restaurant_detail_map_bubble_layout, null
        )
        val rlBubbleAddress = view.findViewById<RelativeLayout>(R.id.rl_bubble_address)
        // Passes the white fill colour, the 33000000 colour, 12 dp and 18 dp sizes converted to
        // pixels, and two zeros to ShadowDrawable for the address container.
        ShadowDrawable.setShadowDrawable(
            rlBubbleAddress, ResourcesCompat.getColor(
                view.resources,
                R.color.color_FFFFFF,
                null
            ), dp2px(12), ResourcesCompat.getColor(
                view.resources,
                R.color.color_33000000,
                null
            ), dp2px(18), 0, 0
        )
        val width = FrameLayout.LayoutParams.WRAP_CONTENT
        val height = FrameLayout.LayoutParams.WRAP_CONTENT
        view.layoutParams = FrameLayout.LayoutParams(width, height)
        // Tapping the bubble starts the same navigation as tapping the marker.
        view.setOnClickListener { launchNavigation(address) }
        return view
    }

}
