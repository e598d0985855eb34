/*
 * Lists the orders that still need an invoice, filtered by a start and end date, and lets the user
 * select some or all of them before moving on. Date changes and the first load call
 * refreshReceiptOrderList, and the adapter's load-more hook calls loadMoreReceiptOrderList, both
 * with the same date range. The presenter answers through onUpdateOrderList, onAppendOrderList and
 * onLoadEnd. The two date text views hold the chosen dates as yyyy-MM-dd strings, and a blank view
 * falls back to a lazily built default Calendar. The adapter's selection callback drives the
 * select-all row and enables the next-step button, which sends the selected orders on.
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
import ca.jalvabex.common.ktx.parseDate
import ca.jalvabex.common.ktx.showCalendarDialog
import ca.jalvabex.common.ktx.startActivity
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.recepipt.adapter.ReceiptsOrderListAdapter
import com.ca.jalvabex.customer.app.recepipt.bean.ReceiptsOrderItemBean
import com.ca.jalvabex.customer.app.recepipt.presenter.ReceiptsOrderSelectPresenter
import com.ca.jalvabex.customer.databinding.ReceiptsOrderSelectLayoutBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * 待开发票订单列表
 */
class ReceiptsOrderSelectActivity :
    KTXSupportBaseActivity<ReceiptsOrderSelectLayoutBinding, ReceiptsOrderSelectPresenter>(),
    ReceiptsOrderSelectView {

    companion object {
        /**
         * Used both to parse the date views' text and to format picked dates, so the text written
         * into a view can be parsed back again.
         */
        private const val TIME_PATTERN = "yyyy-MM-dd"
    }

    private val mAdapter = ReceiptsOrderListAdapter()

    override fun createViewBinding(): ReceiptsOrderSelectLayoutBinding {
        return ReceiptsOrderSelectLayoutBinding.inflate(layoutInflater)
    }

    override fun createFactory(): IPresenter.Factory<ReceiptsOrderSelectPresenter> {
        return IPresenter.Factory { ReceiptsOrderSelectPresenter() }
    }

    override fun createThemeData(): ThemeData {
        return ThemeData.Builder()
            .setDarkMode(true)
            .setWindowBackgroundStyle(Color.WHITE)
            .setStatusBarBgColor(R.color.color_FFFFFF).build()
    }

    override fun initView(savedInstanceState: Bundle?) {
        viewBinding.orderList.apply {
            layoutManager = LinearLayoutManager(this@ReceiptsOrderSelectActivity)
            adapter = mAdapter
        }

        mAdapter.apply {
            // Only onChanged is overridden, so the empty view, the list and the bottom bar are
            // toggled on whole-data-set notifications and not on item range inserts.
            registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    super.onChanged()
                    val hasData = itemCount > 0
                    viewBinding.emptyLayout.root.isVisible = !hasData
                    viewBinding.orderList.isVisible = hasData
                    viewBinding.rlBottomLayout.isVisible = hasData
                }
            })
            // The adapter reports whether every row is selected and how many are selected; the
            // count fills the select-all label, and the next-step button is enabled only when the
            // count is above zero.
            setAllSelectedInvokeBlock { isAllSelected, selectedNumber ->
                viewBinding.ivAllSelect.isSelected = isAllSelected
                viewBinding.tvAllSelect.text =
                    getString(R.string.receipts_order_list_select_all, selectedNumber)
                viewBinding.tvNextStep.isEnabled = selectedNumber > 0
            }
            // Loading more reuses the dates currently shown, so each later page matches the range
            // of the first page.
            setOnLoadMoreListener(::loadMoreReceiptOrderList, viewBinding.orderList)
        }

        viewBinding.toolbar.apply {
            setTitleClickListener(object : CusToolBar.ClickListener {
                override fun onLeftClickCallback() {
                    finish()
                }

                override fun onRightClickCallback() {
                    startActivity<ReceiptsRecordsActivity>()
                }
            })
        }

        viewBinding.tvNextStep.apply {
            // Starts disabled and stays so until the selection callback reports at least one
            // selected order.
            isEnabled = false

            onClick {
                // toList hands over a new list holding the selection at click time, under the key
                // "orderSnList".
                startActivity<NeedReceiptsActivity>(
                    "orderSnList" to mAdapter.selectedOrder.toList()
                )
            }
        }

        //选择开始时间
        viewBinding.tvStartTime.setOnClickListener {
            // The current text preselects the dialog when it parses; otherwise defStartTime is
            // preselected. Picking a date writes it into the view and reloads the list from the
            // first page.
            showOrderTimePickerDialog(
                viewBinding.tvStartTime.text.toString(),
                defStartTime
            ) { currentSelectedDate ->
                viewBinding.tvStartTime.text = currentSelectedDate
                refreshReceiptOrderList()
            }
        }

        //选择结束时间
        viewBinding.tvEndTime.setOnClickListener {
            showOrderTimePickerDialog(
                viewBinding.tvEndTime.text.toString(),
                defEndTime
            ) { currentSelectedDate ->
                viewBinding.tvEndTime.text = currentSelectedDate
                refreshReceiptOrderList()
            }
        }

        viewBinding.llAllSelectLayout.onClick {
            // The new state is the opposite of the icon's current state, not of the adapter's, and
            // the adapter is then told to select or clear every row.
            val select = !viewBinding.ivAllSelect.isSelected
            viewBinding.ivAllSelect.isSelected = select
            mAdapter.setAllDataSelected(select)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // On first load the date views may be blank, so getStartTime and getEndTime supply the
        // defaults.
        refreshReceiptOrderList()
    }

    /**
     * 刷新订单列表
     */
    private fun refreshReceiptOrderList() {
        supportPresenter.refreshReceiptOrderList(
            getStartTime(),
            getEndTime()
        )
    }

    /**
     * 加载更多订单列表
     */
    private fun loadMoreReceiptOrderList() {
        supportPresenter.loadMoreReceiptOrderList(
            getStartTime(),
            getEndTime()
        )
    }

    /**
     * 订单查询开始时间
     */
    private fun getStartTime(): String {
        val startTime = viewBinding.tvStartTime.text.toString()
        // A blank view yields the default; for example, a blank start gives "2020-01-01" when that
        // string parsed, and a blank end gives the date captured when defEndTime was first read.
        return if (startTime.isBlank()) {
            SimpleDateFormat(TIME_PATTERN).format(defStartTime.time)
        } else {
            startTime
        }
    }

    /**
     *订单查询结束时间
     */
    private fun getEndTime(): String {
        val endTime = viewBinding.tvEndTime.text.toString()
        return if (endTime.isBlank()) {
            SimpleDateFormat(TIME_PATTERN).format(defEndTime.time)
        } else {
            endTime
        }
    }

    override fun onUpdateOrderList(data: List<ReceiptsOrderItemBean>?) {
        mAdapter.setNewData(data)
        // Data is replaced even when it is null or empty, but the list only scrolls back to the
        // top when there are rows.
        if (!data.isNullOrEmpty()) {
            viewBinding.orderList.smoothScrollToPosition(0)
        }
    }

    override fun onAppendOrderList(data: List<ReceiptsOrderItemBean>?) {
        // A null page is ignored, so the existing rows stay as they are.
        data?.let { mAdapter.addData(it) }
    }

    override fun onLoadEnd(isLoadEnd: Boolean) {
        // true is treated as no further pages and stops load-more; false only ends the current
        // load so the next one can trigger.
        if (isLoadEnd) {
            mAdapter.loadMoreEnd(false)
        } else {
            mAdapter.loadMoreComplete()
        }
    }

    /**
     * 开始时间
     */
    private val defStartTime by lazy {
        // If parsing fails, the Calendar keeps the current time, so the lower bound becomes today.
        val defStartDateStr = "2020-01-01"
        val defStartDate = defStartDateStr.parseDate(TIME_PATTERN)
        Calendar.getInstance().apply {
            defStartDate?.let {
                time = it
            }
        }
    }

    /**
     * 结束时间
     */
    private val defEndTime by lazy {
        // Lazy, so "today" is fixed at first access and does not move forward while the activity
        // stays open.
        Calendar.getInstance()
    }

    /**
     * 切换时间
     */
    private fun showOrderTimePickerDialog(
        selectedDateStr: String,
        defSelectedDate: Calendar,
        block: (currentSelectedDate: String) -> Unit
    ) {
        // Both pickers get the same limits, from defStartTime up to defEndTime, whichever view
        // opened the dialog.
        val defStart = defStartTime
        val defEnd = defEndTime
        var selectedDate = defSelectedDate
        val currentDate = selectedDateStr.parseDate(TIME_PATTERN)
        if (currentDate != null) {
            //切换当前日期
            selectedDate = Calendar.getInstance().apply {
                time = currentDate
            }
        }
        showCalendarDialog(
            defStart,
            defEnd,
            selectedDate,
            {
                // Formatting with TIME_PATTERN means getStartTime and getEndTime can pass the view
                // text straight to the presenter.
                val currentSelectedDate = SimpleDateFormat(TIME_PATTERN).format(it)
                block.invoke(currentSelectedDate)
            }
        )
    }

}
