/*
 * Decides how an address picked from search results leaves the screen. finishWithResult either
 * sends the address on or first asks the user through a two-button dialog. The dialog is used only
 * in address-detail mode, for a route-error address with an alert text. In detail mode the address
 * goes to a block the host registers with setAddressListSelectBlock. Otherwise it becomes the
 * activity result and the activity finishes.
 */
package com.ca.jalvabex.address.change.view.fragment

import android.app.Activity
import android.content.Intent
import android.os.Parcelable

import androidx.viewbinding.ViewBinding

import ca.jalvabex.android.address.R
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.KTXSupportBaseFragment
import ca.jalvabex.common.ktx.showDoubleButtonDialog
import ca.jalvabex.common.ktx.hideSoftKeyboard
import ca.jalvabex.common.ktx.IntentBooleanProperty

import com.ca.jalvabex.address.change.SearchAddressLogicContact
import com.ca.jalvabex.address.change.presenter.SearchAddressLogicPresenter
import com.ca.jalvabex.address.change.tracker.AddressTracker
import com.ca.jalvabex.model.address.AddressSearchModel

import jalvabex.common.android.prompt.xpopup.impl.PromptDialog

/**
 * 搜索自动匹配的地址的逻辑抽象
 */
abstract class SearchAddressLogicFragment<VB : ViewBinding, V : SearchAddressLogicContact.View, P : SearchAddressLogicPresenter<V>> :
    KTXSupportBaseFragment<VB, P>(),
    SearchAddressLogicContact.View {

    private var mAddressListSelectBlock: ((AddressSearchModel) -> Unit)? = null

    /**
     * Read under key_is_address_detail with a default of false, so without that argument a choice
     * is returned as the activity result.
     */
    private val isAddressDetail: Boolean? by IntentBooleanProperty(
        "key_is_address_detail", false
    )

    /**
     * The dialog appears only when all three checks hold; for example, a route-error address whose
     * alert text is blank is sent straight away.
     */
    override fun finishWithResult(addressSearchModel: AddressSearchModel) {
        if (isAddressDetail == true && addressSearchModel.isRouteErrorAddress &&
            addressSearchModel.errorMessageAlert.isNotNullOrEmptyOrBlank()
        ) {
            displayErrorTypeDialog(addressSearchModel)
        } else {
            sendAddressResult(addressSearchModel)
        }
    }

    private fun displayErrorTypeDialog(addressSearchModel: AddressSearchModel) {
        // The keyboard is closed before the dialog is built so the prompt is not shown with the
        // keyboard still open.
        hideSoftKeyboard()
        // The cancel block reports a not-reselect click and still sends the address. The confirm
        // block reports a reselect click and only dismisses, leaving the user on the list to
        // choose again.
        val view: PromptDialog? = addressSearchModel.errorMessageAlert?.showDoubleButtonDialog(
            context = requireContext(),
            cancelText = getString(R.string.address_change_error_dialog_confirm),
            confirmText = getString(R.string.address_change_error_dialog_cancel),
            cancelBlock = { _, basePopupView ->
                AddressTracker.reportSelectRouteAddressNotReselectClick()
                basePopupView?.dismiss()
                sendAddressResult(addressSearchModel)
            },
            confirmBlock = { _, basePopupView ->
                AddressTracker.reportSelectRouteAddressReselectClick()
                basePopupView?.dismiss()
            }
        )
        view?.showDialog()
    }

    /**
     * In detail mode nothing happens if no block was registered; otherwise nothing happens if the
     * fragment is no longer attached to an activity.
     */
    private fun sendAddressResult(addressSearchModel: AddressSearchModel) {
        if (isAddressDetail == true) {
            //进入详细地址页面选择完毕
            mAddressListSelectBlock?.invoke(addressSearchModel)
        } else {
            //在首页选择完毕，直接通过result返回
            activity?.let {
                val intent: Intent = Intent().apply {
                    // The cast selects the Parcelable overload of putExtra; the address is stored
                    // under key_select_address.
                    putExtra("key_select_address", addressSearchModel as Parcelable)
                }
                it.setResult(Activity.RESULT_OK, intent)
                it.finish()
            }
        }
    }

    fun setAddressListSelectBlock(block: (AddressSearchModel) -> Unit) {
        mAddressListSelectBlock = block
    }
}
