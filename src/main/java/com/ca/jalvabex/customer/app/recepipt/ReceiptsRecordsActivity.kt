/*
 * Shows the invoice records in a divided list, with an empty view when there are none. initData
 * asks the presenter for the records once, and the presenter hands them back through
 * onUpdateRecordsList, which appends them to the adapter. Visibility of the list and the empty
 * view is switched by an observer on the adapter, and there is no paging or refresh here.
 */
package com.ca.jalvabex.customer.app.recepipt

import android.graphics.Color
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.widgets.toolbar.CusToolBar
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.base.view.theme.ThemeData
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.recepipt.adapter.ReceiptsRecordsAdapter
import com.ca.jalvabex.customer.app.recepipt.bean.ReceiptsRecordBean
import com.ca.jalvabex.customer.app.recepipt.presenter.ReceiptsRecordsPresenter
import com.ca.jalvabex.customer.databinding.ReceiptsRecordsLayoutBinding

/**
 * 发票记录
 */
class ReceiptsRecordsActivity :
    KTXSupportBaseActivity<ReceiptsRecordsLayoutBinding, ReceiptsRecordsPresenter>(),
    ReceiptsRecordsView {

    private val mAdapter = ReceiptsRecordsAdapter()

    override fun createViewBinding(): ReceiptsRecordsLayoutBinding {
        return ReceiptsRecordsLayoutBinding.inflate(layoutInflater)
    }

    override fun createFactory(): IPresenter.Factory<ReceiptsRecordsPresenter> {
        return IPresenter.Factory { ReceiptsRecordsPresenter() }
    }

    override fun createThemeData(): ThemeData {
        return ThemeData.Builder()
            .setDarkMode(true)
            .setWindowBackgroundStyle(Color.WHITE)
            .setStatusBarBgColor(R.color.color_FFFFFF).build()
    }

    override fun initView(savedInstanceState: Bundle?) {
        viewBinding.receiptsRecords.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(this@ReceiptsRecordsActivity)
            // The decoration leaves the last two records without a divider or bottom offset.
            addItemDecoration(ReceiptsListDecoration(this@ReceiptsRecordsActivity))
        }

        viewBinding.toolbar.apply {
            setTitleClickListener(object : CusToolBar.ClickListener {
                override fun onLeftClickCallback() {
                    finish()
                }

                // The right toolbar button has no action on this screen.
                override fun onRightClickCallback() {

                }
            })
        }

        mAdapter.apply {
            // Only whole-data-set change notifications switch between the list and the empty view;
            // item range inserts do not reach onChanged.
            registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    super.onChanged()
                    val hasData = itemCount > 0
                    viewBinding.emptyLayout.root.isVisible = !hasData
                    viewBinding.receiptsRecords.isVisible = hasData
                }
            })
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // A single request with no date range or page, made once when the screen starts.
        supportPresenter.getReceiptsRecords()
    }

    override fun onUpdateRecordsList(data: List<ReceiptsRecordBean>?) {
        // The records are added after whatever the adapter already holds rather than replacing it.
        mAdapter.addData(data)
    }
}
