/*
 * Page where the user picks a new delivery address for one order. initData asks the presenter for
 * the list, which arrives through updateWaringLayout and updateAddressGroupLayout. Tapping an
 * address hands the order number and address id to doUpdateOrderAddress; the confirmation shown
 * through showModifyAddressPayDialog or showModifyAddressPromptDialog commits the change record
 * through doUpdateOrderAddressCommit, and finishActivity closes the page with RESULT_OK. Every
 * request uses the same order number, read from the launch intent.
 */
package com.ca.jalvabex.customer.app.address_v2.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager

import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.ktx.IntentStringProperty

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.address.adapter.ShippingAddressAdapter
import com.ca.jalvabex.customer.app.address_v2.module.AddressListDataModel
import com.ca.jalvabex.customer.app.address_v2.presenter.SelectAddressListPresenterV2
import com.ca.jalvabex.customer.app.orderdetail.OrderModifyDeliveryInfoContact
import com.ca.jalvabex.customer.dao.address.ShippingAddress
import com.ca.jalvabex.customer.databinding.RestaurantBatchLotsAddressLayoutBinding
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar

import jalvabex.common.android.prompt.xpopup.impl.PromptDialog

/**
 * 修改订单收货地址: lists the addresses the order may move to. Picking one asks the server for the
 * change; the user confirms it (paying the difference first when there is one) and the page closes
 * with RESULT_OK, so the order detail page reloads.
 */
class SelectAddressListActivity :
    KTXSupportBaseActivity<RestaurantBatchLotsAddressLayoutBinding, SelectAddressListPresenterV2>(),
    OrderModifyDeliveryInfoContact.View {

    /**
     * Extra keys shared by the starter below and the intent-backed property; orderSn is read back
     * through KEY_ORDER_SN, so renaming a key means changing both places.
     */
    companion object {
        private const val KEY_ORDER_SN = "orderSn"
        private const val KEY_SHIPPING_TYPE = "shippingType"
        private const val KEY_ORDER_STATUS = "status"
        private const val KEY_RESTAURANT_ID = "restaurantId"
        private const val KEY_SOURCE = "source"

        /**
         * Starts the page for a result, so the caller learns of a committed change through its
         * requestCode and RESULT_OK. Each argument may be null and goes into the intent as given.
         */
        @JvmStatic
        fun startModifyDeliveryInfoActivity(
            activity: Activity,
            orderSn: String?,
            shippingType: String?,
            status: String?,
            restaurantId: String?,
            source: String?,
            requestCode: Int
        ) {
            activity.startActivityForResult(
                Intent(activity, SelectAddressListActivity::class.java)
                    .putExtra(KEY_ORDER_SN, orderSn)
                    .putExtra(KEY_SHIPPING_TYPE, shippingType)
                    .putExtra(KEY_ORDER_STATUS, status)
                    .putExtra(KEY_RESTAURANT_ID, restaurantId)
                    .putExtra(KEY_SOURCE, source),
                requestCode
            )
        }
    }

    /**
     * Backed by the launch intent's extra and nullable, which is why each request on this page
     * sends orEmpty() instead.
     */
    private var orderSn: String? by IntentStringProperty(KEY_ORDER_SN)

    private val addressAdapter = ShippingAddressAdapter(mutableListOf()).apply {
        // A tap on a row whose item is not a ShippingAddress is ignored; otherwise the address id,
        // turned into a string, starts the change request for this order.
        setOnItemClickListener { adapter, _, position ->
            val address = adapter.getItem(position) as? ShippingAddress ?: return@setOnItemClickListener
            supportPresenter.doUpdateOrderAddress(orderSn.orEmpty(), address.id.toString())
        }
    }

    /**
     * Gives null once the page is finishing or destroyed, so a caller that checks it starts no
     * dialog or work on a dead activity.
     */
    override val pageActivity: FragmentActivity?
        get() = takeUnless { isFinishing || isDestroyed }

    override fun getPageLifecycleOwner(): LifecycleOwner = this

    override fun createViewBinding(): RestaurantBatchLotsAddressLayoutBinding =
        RestaurantBatchLotsAddressLayoutBinding.inflate(layoutInflater)

    override fun createFactory(): IPresenter.Factory<SelectAddressListPresenterV2> =
        IPresenter.Factory { SelectAddressListPresenterV2() }

    override fun initView(savedInstanceState: Bundle?) {
        viewBinding.toolbar.setCenterTitle(getString(R.string.modify_delivery_address_title))
        // The left toolbar button closes the page without setting a result; the right button does
        // nothing.
        viewBinding.toolbar.setTitleClickListener(object : CusToolBar.ClickListener {
            override fun onLeftClickCallback() {
                finish()
            }

            override fun onRightClickCallback() {
            }
        })
        viewBinding.lotAddressList.layoutManager = LinearLayoutManager(this)
        viewBinding.lotAddressList.adapter = addressAdapter
    }

    /**
     * The list is loaded once, when the page starts; no other line here asks for it again.
     */
    override fun initData(savedInstanceState: Bundle?) {
        supportPresenter.loadAddressList(orderSn.orEmpty())
    }

    override fun updateWaringLayout(alert: String?) {
        // A null, empty or blank alert hides the warning strip; any other text shows the strip
        // with that text.
        if (alert.isNullOrEmptyOrBlank()) {
            viewBinding.promptLayout.visibility = View.GONE
        } else {
            viewBinding.promptLayout.visibility = View.VISIBLE
            viewBinding.descTv.text = alert
        }
    }

    override fun updateAddressGroupLayout(addressViewTypeModel: List<ShippingAddress>?) {
        // Replaces the whole list with a copy; a null list clears the rows, so no earlier
        // addresses stay on screen.
        addressAdapter.setNewData(addressViewTypeModel?.toMutableList() ?: mutableListOf())
    }

    /**
     * The warning and the list are all this page shows of the data; they are set by the two calls
     * before this one.
     */
    override fun updatePageView(pageData: AddressListDataModel?) {
    }

    /**
     * Both dialog callbacks open the same dialog and differ only in the confirm label: the pay
     * wording here, the plain confirm wording in the next one.
     */
    override fun showModifyAddressPayDialog(payPrompt: String?, addressId: String?, updateRecordId: String?) {
        showConfirmDialog(payPrompt, getString(R.string.modify_delivery_address_pay), updateRecordId)
    }

    override fun showModifyAddressPromptDialog(payPrompt: String?, addressId: String?, updateRecordId: String?) {
        showConfirmDialog(payPrompt, getString(R.string.modify_delivery_address_confirm), updateRecordId)
    }

    /**
     * The left button only dismisses. The right one dismisses and then commits the given change
     * record for this order, sending a null record as an empty string. Nothing is committed until
     * the user taps confirm.
     */
    private fun showConfirmDialog(content: String?, confirmText: String, updateRecordId: String?) {
        PromptDialog.Builder()
            .setContent(content.orEmpty())
            .setLeftButton(getString(R.string.modify_delivery_address_cancel)) { _, basePopupView ->
                basePopupView.dismiss()
            }
            .setRightButton(confirmText) { _, basePopupView ->
                basePopupView.dismiss()
                supportPresenter.doUpdateOrderAddressCommit(orderSn.orEmpty(), updateRecordId.orEmpty())
            }
            .build(this)
            .showDialog()
    }

    /**
     * RESULT_OK is set before finish so the starting page sees the change in its result.
     */
    override fun finishActivity() {
        setResult(Activity.RESULT_OK)
        finish()
    }
}
