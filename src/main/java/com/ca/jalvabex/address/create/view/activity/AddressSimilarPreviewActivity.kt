/*
 * Shows a list of similar addresses as markers on a map and reports the user's pick back to the
 * screen that launched it. The caller starts it through startActivity with a result launcher,
 * which packs a page model into the intent under KEY_DATA. The addressSimilarPageModel delegate
 * reads that model back, and initData closes the screen early when there is nothing to show;
 * otherwise it hands the markers to the map view. The toolbar's left button and the system back
 * press both end in finishAndSetResult, which asks the map view for its selected address and
 * returns its place id when there is one.
 */
package com.ca.jalvabex.address.create.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher

import ca.jalvabex.android.address.databinding.AddressSimilarActivityLayoutBinding
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.ktx.getInflater

import com.ca.jalvabex.address.create.contact.AddressSimilarPreviewContact
import com.ca.jalvabex.address.create.presenter.AddressSimilarPreviewPresenter
import com.ca.jalvabex.address.create.view.fragment.AddressSimilarPageModel
import com.ca.jalvabex.address.create.view.widgets.AddressSimilarMapMarkerViewModel
import com.ca.jalvabex.address.create.view.widgets.AddressSimilarMapViewMode
import com.ca.jalvabex.address.create.view.widgets.AddressSimilarMarkerDrawerModel
import com.ca.jalvabex.model.address.AddressSearchModel
import com.ca.jalvabex.model.address.request.SaveAddressRequest
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar

class AddressSimilarPreviewActivity:
    KTXSupportBaseActivity<AddressSimilarActivityLayoutBinding, AddressSimilarPreviewPresenter>(),
    AddressSimilarPreviewContact.View{

    /**
     * Delegated property backed by the launching intent's Parcelable extra under KEY_DATA; it is
     * null when the screen was started without that extra.
     */
    private var addressSimilarPageModel : AddressSimilarPageModel? by IntentParcelableProperty(KEY_DATA)

    override fun createViewBinding(): AddressSimilarActivityLayoutBinding {
        return AddressSimilarActivityLayoutBinding.inflate(this.getInflater())
    }

    override fun createFactory(): IPresenter.Factory<AddressSimilarPreviewPresenter> {
        return IPresenter.Factory {
            return@Factory AddressSimilarPreviewPresenter()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        val toolbar = this.viewBinding.toolbar

        // Only the left button does anything: it returns the map selection the same way a back
        // press does; the right button is a no-op.
        toolbar.setTitleClickListener(object : CusToolBar.ClickListener{
            override fun onLeftClickCallback() {
                finishAndSetResult()
            }

            override fun onRightClickCallback() {
            }
        })

        initBackPressedAction()


    }

    private fun initBackPressedAction(){
        // Registered with this activity as lifecycle owner and enabled from the start, so every
        // back press is intercepted and routed through finishAndSetResult instead of the default
        // finish, which would leave the result unset.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                finishAndSetResult()
            }
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Copied to a local because a delegated property cannot be smart-cast after the null check
        // below.
        val addressSimilarPageModel = this.addressSimilarPageModel

        // Nothing to show without a page model or markers
        if (addressSimilarPageModel == null || addressSimilarPageModel.markerDataList.take(2).isEmpty()){
             // Finishing here without setResult leaves the caller with the default
             // RESULT_CANCELED.
             finish()
             return
        }

        // The map is drawn in BIG mode with the full marker list; selection state afterwards lives
        // in the map view and is read back in finishAndSetResult.
        this.viewBinding.mapView.updateViewWithData(
            AddressSimilarMapMarkerViewModel(AddressSimilarMapViewMode.BIG,
        addressSimilarPageModel.markerDataList))
    }

    private fun finishAndSetResult(){
        val intent = Intent()
        // Null when the user has not picked a marker.
        val selectedAddress= this.viewBinding.mapView.getSelectedAddress()

        // The extra is added only for a non-null place id, yet RESULT_OK is always sent, so the
        // caller must treat a missing extra as no selection.
        selectedAddress?.placeId?.let {
            intent.putExtra("RESULT_KEY_SELECTED_PLACE_ID", it)
        }
        setResult(Activity.RESULT_OK,intent)
        finish()
    }

    companion object{

        private const val KEY_DATA = "KEY_DATA"

        /**
         * The launcher must be registered by the caller, which receives the result intent built in
         * finishAndSetResult.
         */
        fun startActivity(context: Context,
                          launcher : ActivityResultLauncher<Intent>,
                          saveAddressRequest: SaveAddressRequest,
                          similarAddressList: List<AddressSearchModel>,
                          markerDataList:List<AddressSimilarMarkerDrawerModel>){
            launcher.launch(
                Intent(context, AddressSimilarPreviewActivity::class.java).createIntent(
                    KEY_DATA to AddressSimilarPageModel(saveAddressRequest,similarAddressList,markerDataList)
                )
            )
        }

    }
}
