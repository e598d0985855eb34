package com.ca.jalvabex.address.create.view.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.fragment.app.FragmentActivity
import ca.jalvabex.android.address.databinding.AddressSimilarMapViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportFrameLayout
import ca.jalvabex.common.ktx.asActivity
import ca.jalvabex.common.ktx.inflater
import com.ca.jalvabex.model.address.AddressSearchModel

/**
 * Map of the similar addresses, one marker each. The small map (in the dialog) is fixed and opens
 * the big one when tapped; the big map (on the preview page) can be moved and its markers picked.
 */
class AddressSimilarMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportFrameLayout<AddressSimilarMapViewLayoutBinding, AddressSimilarMapMarkerViewModel>(
    context,
    attrs,
    defStyleAttr
) {

    companion object {
        /**
         * One unselected marker per address, in list order.
         */
        fun convertToMarkerData(addressList: List<AddressSearchModel>): List<AddressSimilarMarkerDrawerModel> {
            return addressList.map { AddressSimilarMarkerDrawerModel(addressData = it) }
        }
    }

    private var mapExtension: AddressSimilarMapExtension? = null

    private var onShowBigMapBlock: (() -> Unit)? = null

    /**
     * The markers as now drawn, with their current selection.
     */
    val markerDataList: List<AddressSimilarMarkerDrawerModel>?
        get() = mapExtension?.getAddressSimilarList()

    override fun createViewBinding(): AddressSimilarMapViewLayoutBinding {
        return AddressSimilarMapViewLayoutBinding.inflate(context.inflater, this)
    }

    override fun initViews() {
        mapExtension = AddressSimilarMapExtension(
            context.asActivity() as FragmentActivity,
            viewBinding.addressSimilarMapBoxView
        )
    }

    /**
     * Callers name the argument model.
     */
    override fun updateViewWithData(model: AddressSimilarMapMarkerViewModel?) {
        super.updateViewWithData(model)
    }

    override fun initData(data: AddressSimilarMapMarkerViewModel?) {
        data ?: return
        mapExtension?.apply {
            styleMode = data.mode
            when (data.mode) {
                AddressSimilarMapViewMode.SMALL -> {
                    // The small map does not move; a tap on it opens the big map.
                    setGesturesConfig(false)
                    viewBinding.addressSimilarMapBoxView.setMapClickBlock {
                        onShowBigMapBlock?.invoke()
                        true
                    }
                }

                AddressSimilarMapViewMode.BIG -> {
                    setGesturesConfig(true)
                    // Picking a marker selects it; the extension redraws the selection.
                    setOnClickListener { }
                }
            }
            drawMap(data.markerDatas)
        }
    }

    fun setOnShowBigMapBlock(block: () -> Unit) {
        onShowBigMapBlock = block
    }

    /**
     * The address of the selected marker, or null when none is selected.
     */
    fun getSelectedAddress(): AddressSearchModel? {
        return markerDataList?.firstOrNull { it.isSelected }?.addressData
    }

    /**
     * Selects the marker of this place; false when the map has no such marker.
     */
    fun changeSelectedAddress(placeId: String): Boolean {
        return mapExtension?.changeSelectedMarker(placeId) ?: false
    }
}
