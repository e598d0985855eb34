/*
 * Shows a centered dialog with at most two similar addresses in a list and a small map, lets the
 * user pick one, and submits the choice through the presenter. showDialog packs the request, the
 * candidates and their map markers into the arguments; initData reads them back and either fills
 * the list and map or dismisses. A tap in the list and a place id returned from the preview screen
 * both go through updateSelectedAddress, which moves the map's selection and marks the confirm
 * button as selected. Confirm reads the selection from the map view, not from the adapter, copies
 * it into the SaveAddressRequest and submits it. A successful save is posted to the parent
 * fragment manager as a fragment result before the dialog dismisses.
 */
package com.ca.jalvabex.address.create.view.fragment

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import ca.jalvabex.android.address.databinding.AddressSimilarDialogFragmentLayoutBinding
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.login.R
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseDialogFragment
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.setDynamicRoundCorner
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.address.create.contact.AddressSimilarContact
import com.ca.jalvabex.address.create.presenter.AddressSimilarPresenter
import com.ca.jalvabex.address.create.view.activity.AddressSimilarPreviewActivity
import com.ca.jalvabex.address.create.view.adapter.AddressSimilarItemDecoration
import com.ca.jalvabex.address.create.view.adapter.AddressSimilarListAdapter
import com.ca.jalvabex.address.create.view.widgets.AddressSimilarMapMarkerViewModel
import com.ca.jalvabex.address.create.view.widgets.AddressSimilarMapView
import com.ca.jalvabex.address.create.view.widgets.AddressSimilarMapViewMode
import com.ca.jalvabex.model.address.AddressSearchModel
import com.ca.jalvabex.model.address.request.SaveAddressRequest
import com.ca.jalvabex.model.user.UserAddressModel

class AddressSimilarDialogFragment :
    KTXSupportBaseDialogFragment<AddressSimilarDialogFragmentLayoutBinding, AddressSimilarPresenter>(),
    AddressSimilarContact.View {

    companion object {
        private const val TAG = "ADDRESS_AMBIGUITY_DIALOG"
        private const val KEY_DATA = "KEY_DATA"
        fun showDialog(
            manager: FragmentManager,
            saveAddressRequest: SaveAddressRequest,
            similarAddressList: List<AddressSearchModel>
        ) {
            // Marker data is computed here from the same list, so the list and the map start from
            // one source.
            AddressSimilarDialogFragment().apply {
                val addressSimilarPageModel = AddressSimilarPageModel(
                    saveAddressRequest = saveAddressRequest,
                    similarAddressList = similarAddressList,
                    markerDataList = AddressSimilarMapView.convertToMarkerData(similarAddressList)
                )
                arguments = bundleOf(
                    KEY_DATA to addressSimilarPageModel
                )
            }.showAllowingStateLoss(manager, TAG)
        }
    }

    /**
     * Backed by KEY_DATA in the arguments; initData dismisses the dialog when this is null.
     */
    private var addressSimilarPageModel: AddressSimilarPageModel? by IntentParcelableProperty(
        KEY_DATA
    )

    private val addressAdapter: AddressSimilarListAdapter by lazy {
        AddressSimilarListAdapter().apply {
            // List taps follow the same selection path as the preview screen's result, so the map
            // and the confirm button stay in step with the list.
            setOnItemClickListener { adapterData, _ ->
                updateSelectedAddress(adapterData.placeId)
            }
        }
    }

    /**
     * Registered in a field initializer because the Activity Result API requires registration
     * before the fragment reaches STARTED.
     */
    private val startAddressSimilarActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val intent =
                if (result.resultCode == Activity.RESULT_OK) result.data else null

            // A canceled result, or an OK result without data, leaves the current selection
            // unchanged.
            if (intent != null) {
                val selectedPlaceId =
                    intent.getStringExtra("RESULT_KEY_SELECTED_PLACE_ID")

                if (selectedPlaceId != null) {
                    // The list is synced here because this choice came from the preview screen
                    // rather than from a tap in the list.
                    addressAdapter.setSelectedPlaceId(selectedPlaceId)

                    updateSelectedAddress(selectedPlaceId)
                }
            }
        }

    override fun initDialogStyle() {
        super.initDialogStyle()
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog)
    }

    override fun initDialogWindowAttributes(dialog: Dialog?) {
        super.initDialogWindowAttributes(dialog)

        val alertParams = dialog?.window?.attributes

        // Fixed 315 dp width; the height follows the content.
        alertParams?.width = dp2px(315)
        alertParams?.height = FrameLayout.LayoutParams.WRAP_CONTENT

        dialog?.window?.attributes = alertParams
        // Outside taps do not close the dialog, so the user has to use Edit or Confirm.
        dialog?.setCanceledOnTouchOutside(false)

        dialog?.window?.apply {
            setGravity(Gravity.CENTER)
            // The window and decor are made transparent so only the rounded white container from
            // initView is visible.
            setBackgroundDrawable(ColorDrawable(0))
            decorView.setBackgroundColor(0)
            setStatusBarColor(0)
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): AddressSimilarDialogFragmentLayoutBinding {
        return AddressSimilarDialogFragmentLayoutBinding.inflate(inflater, container, false)
    }

    override fun createFactory(): IPresenter.Factory<AddressSimilarPresenter> {
        return IPresenter.Factory {
            AddressSimilarPresenter()
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        //设置背景圆角
        viewBinding.llContainerLayout.background = shapeDrawable {
            cornerRadius = dp2px(16f)
            color = requireContext().getCompatColor(R.color.common_color_FFFFFF)
        }

        //初始化列表
        initRecyclerView()

        //初始化地图
        viewBinding.mapView.apply {
            setOnShowBigMapBlock {
                if (context != null && addressSimilarPageModel != null) {
                    // Resolved in the map view's scope; a null or empty marker list returns
                    // without opening the preview.
                    val markerList =
                        markerDataList
                            ?.let { filteredList ->
                                if (context != null && addressSimilarPageModel != null
                                    && filteredList.isNotEmpty()
                                ) filteredList else null
                            } ?: return@setOnShowBigMapBlock

                    AddressSimilarPreviewActivity.startActivity(
                        requireContext(),
                        startAddressSimilarActivityLauncher,
                        addressSimilarPageModel!!.saveAddressRequest,
                        addressSimilarPageModel!!.similarAddressList,
                        markerList
                    )
                }
            }

            setDynamicRoundCorner(6f)
        }

        //地址选择确定按钮
        viewBinding.tvAddressSimilarConfirm.onNoDoubleClickListener {
            // Without a selection on the map, the tap does nothing and nothing is submitted.
            val selectedAddress =
                viewBinding.mapView.getSelectedAddress() ?: return@onNoDoubleClickListener
            addressSimilarPageModel?.saveAddressRequest?.apply {
                //模糊地址确定后，保存申请类中的业务地址、详细地址、全地址、经纬度
                selectedAddress.apply {
                    businessAddress(this.businessAddress)
                    detailAddress(this.detailAddress)
                    fullAddress(this.fullAddress)
                    // Coordinates arrive as strings; a missing location or unparsable text gives a
                    // null latitude or longitude.
                    latitude(this.location?.lat?.toDoubleOrNull())
                    longitude(this.location?.lon?.toDoubleOrNull())
                    placeId(this.placeId)
                    addressSource(this.addressSource)
                    // Flags the request as confirmed from the similar-address dialog, alongside
                    // the chosen ambiguous type.
                    checkAmbiguationConfirm(true)
                    ambiguousType(this.ambiguousType)

                }

                // The presenter submits the mutated request; on success it calls
                // onSaveAddressSuccess.
                supportPresenter.onSubmitAddress(this)
            }
        }

        //编辑按钮
        viewBinding.tvAddressSimilarEdit.onNoDoubleClickListener {
            // Edit closes the dialog without posting any fragment result.
            dismissAllowingStateLoss()
        }


    }

    private fun initRecyclerView() {
        viewBinding.rvAddressSimilarList.apply {
            // The list holds at most two items, so it does not need its own scrolling.
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
            isFocusable = false
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(AddressSimilarItemDecoration())
            adapter = addressAdapter
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        addressSimilarPageModel?.apply {
            val newList =
                this.takeIf {
                    // take(2).isNotEmpty() is true exactly when the list is non-empty, so both
                    // lists only need to be non-empty. Example: five similar addresses show the
                    // first two in the list, while the map gets every marker.
                    it.markerDataList.take(2).isNotEmpty() && it.similarAddressList.take(2).isNotEmpty()
                }

            if (newList != null) {
                addressAdapter.setNewData(newList.similarAddressList.take(2))

                viewBinding.mapView.updateViewWithData(
                    model = AddressSimilarMapMarkerViewModel(
                        mode = AddressSimilarMapViewMode.SMALL,
                        markerDatas = newList.markerDataList
                    )
                )
            } else {
                // With no candidates or no markers there is nothing to choose, so the dialog
                // closes.
                dismissAllowingStateLoss()
            }
        } ?: run {
            dismissAllowingStateLoss()
        }
    }

    private fun updateSelectedAddress(placeId: String?) {
        // Null, empty or blank ids are ignored.
        if (placeId.isNotNullOrEmptyOrBlank()) {
            val changeResult = viewBinding.mapView.changeSelectedAddress(placeId!!)
            // The confirm button is marked only when the map accepts the id; nothing here clears
            // it again.
            if (changeResult) {
                viewBinding.tvAddressSimilarConfirm.isSelected = true
            }
        }
    }


    override fun onSaveAddressSuccess(
        address: UserAddressModel,
        isOnlySaveAddress: Boolean
    ) {
        setResultAndFinish(address, isOnlySaveAddress)
    }

    private fun setResultAndFinish(address: UserAddressModel, isOnlySaveAddress: Boolean) {
        // The result bundle carries the saved address under RESULT_DATA and the flag under
        // RESULT_IS_ONLY_SAVE_TAG.
        val result = bundleOf(
            "RESULT_DATA" to address, "RESULT_IS_ONLY_SAVE_TAG" to isOnlySaveAddress
        )
        // The result is published before dismissing, so a listener on REQUEST_KEY_ADDRESS_SIMILAR
        // receives it.
        parentFragmentManager.setFragmentResult("REQUEST_KEY_ADDRESS_SIMILAR", result)

        dismissAllowingStateLoss()
    }
}
