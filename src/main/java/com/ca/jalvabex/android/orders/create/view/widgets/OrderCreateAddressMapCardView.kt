/*
 * Abstract card that shows one address on an embedded map. Subclasses supply how to read the name,
 * the point and the display condition from their own data type D. initViews prepares the map style
 * and routes both map taps and the top icon's clicks to a single replaceable callback, which
 * receives the current viewData. initData shows the card and recentres the camera and marker only
 * when the map is not globally hidden and the subclass allows it. Otherwise it hides the card and
 * removes the marker.
 */
package com.ca.jalvabex.android.orders.create.view.widgets

import android.content.Context
import android.util.AttributeSet
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.order.databinding.OrderCreateAddressMapCardLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportFrameLayout
import ca.jalvabex.common.ktx.inflater
import com.ca.jalvabex.datastore.AuditSwitchManager
import com.jalvabex.ca.map.model.LatLngCompat

abstract class OrderCreateAddressMapCardView<D> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportFrameLayout<OrderCreateAddressMapCardLayoutBinding, D>(
    context, attrs, defStyleAttr
) {

    /**
     * Built on first access, so the drawer wraps the mapView of the binding in use at that time.
     */
    private val mapDrawer by lazy {
        OrderCreateAddressMapDrawer(viewBinding.mapView)
    }

    /**
     * Defaults to a no-op, so taps before a block is set do nothing. The block may receive null
     * viewData.
     */
    private var onMapClickBlock: (D?) -> Unit = {}

    fun setOnMapClickBlock(block: (D?) -> Unit) {
        this.onMapClickBlock = block
    }

    override fun createViewBinding(): OrderCreateAddressMapCardLayoutBinding {
        return OrderCreateAddressMapCardLayoutBinding.inflate(context.inflater, this)
    }

    override fun initViews() {
        clipToOutline = true
        viewBinding.mapView.prepare("mapbox://styles/map-owner/YOUR_STYLE_ID")
        viewBinding.mapView.setMapClickBlock {
            onMapClickBlock.invoke(viewData)
            false
        }
        viewBinding.ivMapTopIcon.onNoDoubleClickListener {
            onMapClickBlock.invoke(viewData)
        }
    }

    override fun initData(data: D?) {
        data?.takeIf {
            AuditSwitchManager.instance.isHiddenMapView.not() && isDisplayAddressMpa(it)
        }?.run {
            this@OrderCreateAddressMapCardView.visibility = VISIBLE
            // getAddressPoint is called twice, once for the camera and once for the marker. A null
            // name is drawn as an empty string.
            mapDrawer.setMapCamera(getAddressPoint(this))
            mapDrawer.drawAndUpdateMarker(getAddressPoint(this), getAddressName(this).orEmpty())
        } ?: run {
            visibility = GONE
            // The marker is removed on every hide, so stale data never leaves a marker behind.
            mapDrawer.removeMapMarker()
        }
    }

    protected abstract fun getAddressName(data: D): String?

    protected abstract fun getAddressPoint(data: D): LatLngCompat

    protected abstract fun isDisplayAddressMpa(data: D): Boolean
}
