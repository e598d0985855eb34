/*
 * Screen opened for a result that lists the bulk-order addresses for a restaurant and group
 * config. The two ids arrive as intent extras, which are read through delegated properties and
 * passed to the presenter in initData. The presenter calls back with onLoadSuccess, which fills
 * the list and an optional description banner. Tapping an address returns it to the caller under
 * KEY_ADDRESS_ID with RESULT_OK and closes the screen. startBatLotsAddressActivity launches the
 * screen through a caller's launcher, while getIntent only builds the intent.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.ktx.inflater
import com.ca.jalvabex.customer.app.address.model.BulkAddressBean
import com.ca.jalvabex.customer.app.restaurantdetail_ch.presenter.RestaurantBatchLotAddressPresenterImpl
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter.BatchLotAddressListAdapter
import com.ca.jalvabex.customer.databinding.RestaurantBatchLotsAddressLayoutBinding
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar

class RestaurantBatchLotAddressActivity :
    KTXSupportBaseActivity<RestaurantBatchLotsAddressLayoutBinding, RestaurantBatchLotAddressPresenterImpl>(),
    BatchLotAddressView {

    companion object {
        /**
         * Public because the caller reads the chosen address from the result intent under this
         * key.
         */
        const val KEY_ADDRESS_ID = "addressId"
        private const val KEY_RESTAURANT_ID = "restaurantId"
        private const val KEY_BULK_SN = "groupConfigSn"

        /**
         * 打开批量查询地址页面
         */
        fun startBatLotsAddressActivity(
            context: Context,
            launcher: ActivityResultLauncher<Intent>,
            restaurantId: String?,
            groupConfigSn: String?
        ) {
            // Both helpers write the same two extras. Their order here has no effect on how they
            // are read.
            val intent = Intent(context, RestaurantBatchLotAddressActivity::class.java).createIntent(
                KEY_RESTAURANT_ID to restaurantId,
                KEY_BULK_SN to groupConfigSn
            )
            launcher.launch(intent)
        }

        /**
         * Takes groupConfigSn before restaurantId, which is the reverse of
         * startBatLotsAddressActivity, so callers must pass the arguments in this order.
         */
        fun getIntent(
            context: Context,
            groupConfigSn: String?,
            restaurantId: String?
        ): Intent {
            val intent = Intent(context, RestaurantBatchLotAddressActivity::class.java).createIntent(
                KEY_BULK_SN to groupConfigSn,
                KEY_RESTAURANT_ID to restaurantId
            )
            return intent
        }
    }

    /**
     * Each property reads its intent extra by key and is null when the extra is absent.
     */
    private var restaurantId: String? by IntentStringProperty(KEY_RESTAURANT_ID)
    private var bulkSn: String? by IntentStringProperty(KEY_BULK_SN)

    override fun createViewBinding(): RestaurantBatchLotsAddressLayoutBinding {
        return RestaurantBatchLotsAddressLayoutBinding.inflate(inflater)
    }

    override fun createFactory(): IPresenter.Factory<RestaurantBatchLotAddressPresenterImpl> {
        // Builds the presenter that initData uses through supportPresenter.
        return IPresenter.Factory { RestaurantBatchLotAddressPresenterImpl() }
    }

    /**
     * Created when the activity object is constructed, before initView attaches it. A tap sets the
     * result first and then finishes, so the launcher receives the address.
     */
    private val addressAdapter = BatchLotAddressListAdapter().apply {
        setAddressItemClickBlock { address, _ ->
            val intent = Intent().createIntent(
                KEY_ADDRESS_ID to address,
            )
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        viewBinding.toolbar.setTitleClickListener(object : CusToolBar.ClickListener {
            override fun onLeftClickCallback() {
                // Closing from the toolbar sets no result, so the caller gets Android's default
                // RESULT_CANCELED.
                finish()
            }

            override fun onRightClickCallback() {

            }
        })
        viewBinding.lotAddressList.apply {
            layoutManager = LinearLayoutManager(this@RestaurantBatchLotAddressActivity)
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // 地址项之间的纵向间距
                    if (parent.getChildAdapterPosition(view) > 0) {
                        outRect.top = dp2px(10)
                    }
                }
            })
            adapter = addressAdapter
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The ids are passed as they are, even when they are null.
        supportPresenter.requestLotAddressList(
            restaurantId, bulkSn
        )
    }

    override fun onLoadSuccess(addressList: MutableList<BulkAddressBean>, desc: String?) {
        // Replaces any previous adapter data with the loaded list.
        addressAdapter.setNewData(addressList)
        with(viewBinding.promptLayout) {
            // A null, empty or blank description hides the prompt area; any other text is shown in
            // descTv.
            if (desc.isNullOrEmptyOrBlank()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                viewBinding.descTv.text = desc
            }
        }
    }

    override fun onLoadFailed() {

    }

}
