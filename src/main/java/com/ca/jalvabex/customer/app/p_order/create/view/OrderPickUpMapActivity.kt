/*
 * Shows a map for a pre-order pickup address and lets the user start navigation from its pickup
 * marker. The address comes from the launching intent under ADDRESS_DATA, which
 * startPickUpMapActivity fills. initView sets up the toolbar, the map style, the logo and the tap
 * handler; initData passes the address to OrderPickUpMapViewExtension to draw it. A tap on the
 * drawn pickup annotation sends the address's full_address to an external map app.
 */
package com.ca.jalvabex.customer.app.p_order.create.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.showToast
import com.ca.jalvabex.customer.app.p_order.create.presenter.OrderPickUpMapPresenter
import com.ca.jalvabex.customer.app.p_order.create.view.cards.OrderPickUpMapViewExtension
import com.ca.jalvabex.customer.databinding.OrderCreatePickUpMapInfoLayoutBinding
import com.ca.jalvabex.datastore.AuditSwitchManager
import com.ca.jalvabex.model.order.create.PreOrderAddressEntity
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar
import com.jalvabex.ca.map.model.toPoint
import com.jalvabex.ca.map.setting.LogoSetting
import com.jalvabex.ca.map_launcher.LaunchErrorEnum
import com.jalvabex.ca.map_launcher.MapLauncherApi
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation

/**
 * 地图页面
 */
class OrderPickUpMapActivity : KTXSupportBaseActivity<OrderCreatePickUpMapInfoLayoutBinding, OrderPickUpMapPresenter>(),
    IView {

    companion object {
        private const val ADDRESS_DATA = "address"

        /**
         * The entity is put in the intent under ADDRESS_DATA, and the address property below reads
         * it back from the same key.
         */
        fun startPickUpMapActivity(context: Context, data: PreOrderAddressEntity?) {
            context.startActivity(
                Intent(context, OrderPickUpMapActivity::class.java).createIntent(ADDRESS_DATA to data)
            )
        }
    }

    private val address: PreOrderAddressEntity? by IntentParcelableProperty(ADDRESS_DATA)

    /**
     * Created on first use, so viewBinding must be ready before drawMap or the click handler
     * touches it.
     */
    private val mapViewExtension: OrderPickUpMapViewExtension by lazy {
        OrderPickUpMapViewExtension(viewBinding.mapView)
    }

    override fun createViewBinding(): OrderCreatePickUpMapInfoLayoutBinding =
        OrderCreatePickUpMapInfoLayoutBinding.inflate(inflater)

    override fun createFactory(): IPresenter.Factory<OrderPickUpMapPresenter> =
        IPresenter.Factory { OrderPickUpMapPresenter() }

    override fun initView(savedInstanceState: Bundle?) {

        mViewBinding.toolbar.setTitleClickListener(object : CusToolBar.ClickListener {
            override fun onLeftClickCallback() {
                finish()
            }

            override fun onRightClickCallback() {

            }

        })

        val mapView = mViewBinding.mapView
        mapView.prepare("mapbox://styles/example-user/cmv4vy7jh001h01sq4m52fcry", {
            // The logo is turned on only when the audit switch allows it; otherwise the map keeps
            // its prepared settings.
            if (AuditSwitchManager.getInstance().isShowMapLogo) {
                mapView.setLogoConfig(LogoSetting.build {
                    setEnabled(true)
                })
            }
        })

        // The block returns true only when the feature under the tap is the pickup annotation; it
        // returns false before the annotation manager exists or for any other point.
        mapView.setMapClickBlock { point ->
            val manager = mapViewExtension.pickupPointAnnotationManager ?: return@setMapClickBlock false
            val result = manager.queryMapForFeatures(point.toPoint()) as PointAnnotation?
            if (result == mapViewExtension.pickupPointAnnotation) {
                launchNavigation(address?.full_address)
                true
            } else {
                false
            }
        }
    }

    private fun launchNavigation(address: String?) {
        // With no full address there is nothing to search for, so nothing is launched.
        address ?: return
        // On failure, an "app not installed" code shows a fixed install prompt; any other code
        // shows the error message if it has one.
        MapLauncherApi.launchGoogleMap(this@OrderPickUpMapActivity, { code, message ->
            if (LaunchErrorEnum.UN_INSTALL.code == code) {
                showToast(com.ca.jalvabex.customer.R.string.webview_pleaseInstallGoogleMap)
            } else {
                message?.let { showToast(it) }
            }
        }, block = {
            query = address
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        // With no address in the intent the map is prepared but nothing is drawn.
        address?.let {
            mapViewExtension.drawMap(it)
        }
    }
}
