/*
 * Shows the signed-in user's voucher purchase history as a paged list inside a pull-to-refresh
 * layout. initView sets up the toolbar and the list, then initData asks the presenter for the
 * first page and records a page-view tracking event. The first page replaces the adapter data
 * through loadVoucherListDataComplete, and each load-more gesture asks the presenter for the next
 * page, which is appended through loadMoreVoucherListDataComplete. loadMoreFinish re-arms loading
 * and tells the layout whether more pages exist, and showEmptyView fills a separate container with
 * a blank-page view.
 */
package com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.widgets.emptyview.BlankPageView
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.ktx.createIntent
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_coupon.voucher.VoucherPurchaseHistoryContact
import com.ca.jalvabex.customer.app.p_coupon.voucher.VoucherTrackUtils
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.presenter.VoucherPurchaseHistoryIPresenter
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.adapter.VoucherPurchaseHistoryAdapter
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.model.VoucherPurchaseHistoryListBean
import com.ca.jalvabex.customer.databinding.VoucherActivityPurchaseHistoryLayoutBinding
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar
import com.jalvabex.ca.refresh_layout.CustomRefreshLayout
import com.jalvabex.ca.refresh_layout.FTRefreshListener

/**
 * desc   : 购买记录
 */
class VoucherPurchaseHistoryActivity : KTXSupportBaseActivity<VoucherActivityPurchaseHistoryLayoutBinding, VoucherPurchaseHistoryIPresenter>(),VoucherPurchaseHistoryContact.View {

    /**
     * Created on first use, so it exists before initRecyclerView attaches it and before any page
     * arrives.
     */
    private val voucherPurchaseHistoryAdapter by lazy {
        VoucherPurchaseHistoryAdapter()
    }

    override fun createViewBinding(): VoucherActivityPurchaseHistoryLayoutBinding {
        return VoucherActivityPurchaseHistoryLayoutBinding.inflate(layoutInflater)
    }

    override fun createFactory(): IPresenter.Factory<VoucherPurchaseHistoryIPresenter> {
        // The factory, not the activity, constructs the presenter; the base class exposes it as
        // supportPresenter.
        return IPresenter.Factory {
            VoucherPurchaseHistoryIPresenter()
        }
    }

    /**
     * Only builds views; data loading starts separately in initData.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initToolbar()
        initRecyclerView()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Asks for the first page; the result comes back through loadVoucherListDataComplete or
        // showEmptyView.
        supportPresenter.requestPurchaseHistoryList()

        VoucherTrackUtils.accountPageVoucherPurchaseHistoryViewTracker()
    }

    private fun initToolbar() {
        viewBinding.cbVoucherPurchaseHistoryTitle.apply {
            setBgColor(ContextCompat.getColor(this@VoucherPurchaseHistoryActivity, R.color.common_color_FFFFFF))
            setLeftImage(R.mipmap.ic_arrow_left_back)
            setCenterTitle(R.string.voucher_purchase_history_title)
            setTitleClickListener(object : CusToolBar.ClickListener {
                // The back arrow on the left closes this screen.
                override fun onLeftClickCallback() {
                    finish()
                }

                override fun onRightClickCallback() {

                }
            })
        }
    }

    private fun initRecyclerView() {
        viewBinding.rvVoucherPurchaseHistory.apply {
            // Vertical linear list; the adapter is set once here and only its data changes
            // afterwards.
            layoutManager = LinearLayoutManager(context)
            adapter = voucherPurchaseHistoryAdapter

            //item 间的间距
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect, view: View,
                    parent: RecyclerView, state: RecyclerView.State
                ) {
                    // Compares the child's layout position with the adapter's current data size,
                    // so the bottom gap is recomputed as pages are appended. With 3 items,
                    // positions 0 and 1 get 8dp and position 2 gets 20dp.
                    val position = parent.getChildLayoutPosition(view)
                    val count = voucherPurchaseHistoryAdapter.getData().size
                    if (position == count - 1) {
                        outRect.bottom = dp2px(20)
                    } else {
                        outRect.bottom = dp2px(8)
                    }
                }
            })
        }

        viewBinding.crVoucherPurchaseHistory.apply {
            // Load-more is switched on before any page has arrived.
            enableLoadMore(true)

            setRefreshListener(object : FTRefreshListener {
                override fun onRefreshListener(refreshLayout: CustomRefreshLayout) {

                }

                override fun onLoadMoreListener(refreshLayout: CustomRefreshLayout) {
                    // Each load-more gesture asks the presenter for the following page.
                    supportPresenter.requestPurchaseHistoryMoreList()
                }
            })
        }
    }

    override fun loadVoucherListDataComplete(historyListBean: List<VoucherPurchaseHistoryListBean>) {
        // Replaces everything the adapter holds with the first page.
        voucherPurchaseHistoryAdapter.setNewData(historyListBean)
    }

    override fun loadMoreVoucherListDataComplete(historyListBean: List<VoucherPurchaseHistoryListBean>) {
        // Appends a later page after the rows already shown.
        voucherPurchaseHistoryAdapter.addData(historyListBean)
    }

    override fun showEmptyView() {
        // The empty view is built in code and added to its container.
        val view = BlankPageView.Builder().setIconBtnMarginTop(125)
            .setContent(resources.getString(R.string.voucher_no_details))
            .setIcon(R.drawable.common_server_empty_icon).build(this)
        viewBinding.flPurchaseHistoryEmptyView.apply {
            addView(view)
            visibility = View.VISIBLE
        }
    }

    override fun loadMoreFinish(hasNext: Boolean) {
        // Load-more is enabled again before finishing, so the layout can accept the next gesture.
        // hasNext false becomes noMoreData true, which marks the end of the list.
        viewBinding.crVoucherPurchaseHistory.enableLoadMore(true)
        viewBinding.crVoucherPurchaseHistory.loadMoreFinish(noMoreData = !hasNext)
    }

    override fun supportAutoSize(): Boolean {
        return false
    }

    companion object{
        fun startVoucherPurchaseHistoryActivity(context: Context?){
            // A null context does nothing, so callers without a context can call this without a
            // check.
            context?.let{
                context.startActivity(
                    createIntent<VoucherPurchaseHistoryActivity>(
                        context
                    )
                )
            }
        }
    }
}
