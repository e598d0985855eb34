/*
 * Shows a restaurant's batch lots in a vertical list and hands the picked lot back to whoever
 * opened the screen. The restaurant id comes from the launching intent and is passed straight to
 * the presenter's request. The presenter reports back through onLoadSuccess, which fills the
 * adapter. Tapping a row ends the screen with RESULT_OK and the lot id under BATCH_LOT_ID. Callers
 * that need that result should open the screen through startRestaurantBatchLotsActivity or
 * getIntent with a result launcher.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.ktx.inflater
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantBatchLotsBean
import com.ca.jalvabex.customer.app.restaurantdetail_ch.presenter.RestaurantBatchLotsPresenterImpl
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter.BatchLotsListAdapter
import com.ca.jalvabex.customer.databinding.RestaurantBatchLotsLayoutBinding
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar

class RestaurantBatchLotsActivity :
    KTXSupportBaseActivity<RestaurantBatchLotsLayoutBinding, RestaurantBatchLotsPresenterImpl>(),
    BatchLotsView {
    /**
     * Read from the launching intent; it can be null, and the null is forwarded to the presenter
     * unchanged.
     */
    private val restaurantId: String? by IntentStringProperty()
    private val batchLotsAdapter = BatchLotsListAdapter()

    /**
     * The click block is set at construction, so it is already in place when initView attaches the
     * adapter to the list.
     */
    init {
        // 选中批次后把批次id回传给调用方
        batchLotsAdapter.setBatchLotsItemClickBlock { item, position ->
            setResult(Activity.RESULT_OK, createIntent(Intent(), BATCH_LOT_ID to item.id))
            finish()
        }
    }

    override fun createViewBinding(): RestaurantBatchLotsLayoutBinding {
        return RestaurantBatchLotsLayoutBinding.inflate(inflater)
    }

    override fun createFactory(): IPresenter.Factory<RestaurantBatchLotsPresenterImpl> {
        return IPresenter.Factory { RestaurantBatchLotsPresenterImpl() }
    }

    override fun initView(savedInstanceState: Bundle?) {
        viewBinding.toolbar.setTitleClickListener(object : CusToolBar.ClickListener {
            override fun onLeftClickCallback() {
                finish()
            }

            override fun onRightClickCallback() {

            }
        })
        // Rows are laid out one per line, with spacing supplied by BatchLotsItemDecoration.
        viewBinding.batchLotsList.run {
            layoutManager = LinearLayoutManager(this@RestaurantBatchLotsActivity)
            adapter = this@RestaurantBatchLotsActivity.batchLotsAdapter
            addItemDecoration(BatchLotsItemDecoration())
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        supportPresenter.requestBatchLots(restaurantId)
    }

    override fun onLoadSuccess(data: List<RestaurantBatchLotsBean>) {
        // Each successful load replaces the whole list rather than appending to it.
        batchLotsAdapter.setNewData(data)
    }

    override fun onLoadFailed() {

    }

    override fun supportAutoSize() = false


    companion object {
        private const val KEY_RESTAURANT_ID = "restaurantId"
        /**
         * Public so the caller can read the selected id out of the result intent.
         */
        const val BATCH_LOT_ID = "batch_lot_id"
        /**
         * @param context
         * @param launcher
         * @param restaurantId 餐厅id
         */
        fun startRestaurantBatchLotsActivity(
            context: Context,
            launcher: ActivityResultLauncher<Intent>,
            restaurantId: String?
        ) {
            // Opening through the launcher routes the RESULT_OK intent to that launcher's
            // callback; a plain startActivity would not deliver it.
            launcher.launch(
                createIntent(
                    Intent(context, RestaurantBatchLotsActivity::class.java),
                    KEY_RESTAURANT_ID to restaurantId
                )
            )
        }

        /**
         * 获取Intent
         * @param context
         * @param restaurantId 餐厅id
         * @return
         */
        fun getIntent(context: Context, restaurantId: String?): Intent {
            // Builds the same intent as the launcher helper, for callers that launch it
            // themselves.
            return createIntent(
                Intent(context, RestaurantBatchLotsActivity::class.java),
                KEY_RESTAURANT_ID to restaurantId
            )
        }

    }
}
