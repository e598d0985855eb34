/*
 * Screen that lists a bulk delivery's addresses and returns the one the user taps. The caller
 * launches it through an ActivityResultLauncher with the bulk sn in the intent. initView sets up
 * the toolbar and the list, initData asks the presenter to load, and the presenter answers through
 * onLoadSuccess or onLoadFailed. A row tap sets RESULT_OK with the bean and finishes the page. The
 * prompt layout is shown only when desc has non-blank text.
 */
package com.ca.jalvabex.customer.app.address.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager

import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.createIntent

import com.ca.jalvabex.customer.app.address.adapter.BulkAddressAdapter
import com.ca.jalvabex.customer.app.address.contacts.BulkAddressView
import com.ca.jalvabex.customer.app.address.model.BulkAddressBean
import com.ca.jalvabex.customer.app.address.presenter.BulkAddressPresenter
import com.ca.jalvabex.customer.databinding.RestaurantBatchLotsAddressLayoutBinding
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar

/**
 * 拼单收货地址: lists the addresses of a bulk delivery; the picked one goes back to the caller as a
 * [BulkAddressBean] under [KEY_BULK_DELIVERY_ADDRESS] with RESULT_OK.
 */
class BulkAddressActivity : KTXSupportBaseActivity<RestaurantBatchLotsAddressLayoutBinding, BulkAddressPresenter>(),
    BulkAddressView {

    companion object {
        const val KEY_BULK_DELIVERY_ADDRESS = "key_bulk_delivery_address"
        private const val KEY_BULK_SN = "key_bulk_sn"

        /**
         * The sn goes into the intent under KEY_BULK_SN, the same key the bulkSn property reads,
         * so the two must stay in step.
         */
        fun getIntent(context: Context, bulkSn: String?): Intent =
            Intent(context, BulkAddressActivity::class.java).createIntent(KEY_BULK_SN to bulkSn)

        /**
         * The picked address arrives in the launcher's result callback, not in onActivityResult.
         */
        fun startBulkAddressActivity(activity: Activity, bulkSn: String?, launcher: ActivityResultLauncher<Intent>) {
            launcher.launch(getIntent(activity, bulkSn))
        }
    }

    /**
     * Backed by the launch intent's extra under KEY_BULK_SN.
     */
    private var bulkSn: String? by IntentStringProperty(KEY_BULK_SN)

    private val addressAdapter = BulkAddressAdapter().apply {
        // A row whose item is missing or is not a BulkAddressBean is ignored, and the page stays
        // open.
        setOnItemClickListener { adapter, _, position ->
            val address = adapter.getItem(position) as? BulkAddressBean ?: return@setOnItemClickListener
            setResult(Activity.RESULT_OK, Intent().putExtra(KEY_BULK_DELIVERY_ADDRESS, address))
            finish()
        }
    }

    override fun createViewBinding(): RestaurantBatchLotsAddressLayoutBinding =
        RestaurantBatchLotsAddressLayoutBinding.inflate(layoutInflater)

    override fun createFactory(): IPresenter.Factory<BulkAddressPresenter> =
        IPresenter.Factory { BulkAddressPresenter() }

    override fun initView(savedInstanceState: Bundle?) {
        viewBinding.toolbar.setTitleClickListener(object : CusToolBar.ClickListener {
            override fun onLeftClickCallback() {
                // Closing without a pick gives the caller RESULT_CANCELED.
                finish()
            }

            override fun onRightClickCallback() {
            }
        })
        viewBinding.lotAddressList.layoutManager = LinearLayoutManager(this)
        viewBinding.lotAddressList.adapter = addressAdapter
    }

    override fun initData(savedInstanceState: Bundle?) {
        supportPresenter.requestBulkAddressList(bulkSn)
    }

    /**
     * setNewData replaces whatever the list showed, so an empty list from the presenter clears it.
     */
    override fun onLoadSuccess(addressList: MutableList<BulkAddressBean>, desc: String?) {
        addressAdapter.setNewData(addressList)
        // A null, empty or blank desc hides the prompt; for example " " gives GONE. Any other text
        // is shown in descTv.
        if (desc.isNullOrEmptyOrBlank()) {
            viewBinding.promptLayout.visibility = View.GONE
        } else {
            viewBinding.promptLayout.visibility = View.VISIBLE
            viewBinding.descTv.text = desc
        }
    }

    /**
     * The list keeps what it showed; the user can close the page.
     */
    override fun onLoadFailed() {
    }
}
