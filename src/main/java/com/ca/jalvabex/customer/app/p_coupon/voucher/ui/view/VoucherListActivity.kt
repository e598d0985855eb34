/*
 * Shows the vouchers the user owns as an endless list loaded straight from VoucherApiRepository,
 * with an empty presenter. initData asks for page 1, and each scroll that reaches the bottom asks
 * for the next page; isLoading and hasNext gate both paths. A success fills or extends the adapter
 * and advances pageNum, while a failure leaves pageNum alone so the same page is asked for again.
 */
package com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.presenter.EmptyPresenter
import ca.jalvabex.common.base.view.SupportBaseActivity
import ca.jalvabex.common.net.observer.BizResultObserver
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData as NetExtraData

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.couponsV2.module.CouponListV2Entity
import com.ca.jalvabex.domain.coupon.MyCouponsListV2UseCase
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.repository.VoucherApiRepository
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.adapter.VoucherListAdapter
import com.ca.jalvabex.customer.manager.LinkSkipActivityManager
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 我的代金券：用户持有、未使用的商家代金券，滚动到底时加载下一页。
 */
class VoucherListActivity : SupportBaseActivity<EmptyPresenter>() {

    companion object {
        /**
         * For example, 45 vouchers arrive in three pages of 20, 20 and 5 when the server pages
         * this way.
         */
        private const val PAGE_SIZE = 20

        /** The owned (unused) coupons, as the first tab of my coupons asks for them. */
        private const val FILTER_OWNED = "owned"

        fun startVoucherListActivity(context: Context?) {
            // A null context starts nothing.
            context ?: return
            context.startActivity(Intent(context, VoucherListActivity::class.java))
        }
    }

    private val repository = VoucherApiRepository()
    private val voucherListAdapter = VoucherListAdapter()
    /**
     * The next page to ask for, starting at 1; it rises only after a successful page and is never
     * reset while the activity lives.
     */
    private var pageNum = 1
    /**
     * Becomes false once an answer reports no next page, after which requestVoucherList does
     * nothing.
     */
    private var hasNext = true
    /**
     * Set while a request is in flight, so repeated scroll callbacks at the bottom do not send the
     * same page twice.
     */
    private var isLoading = false

    override fun createFactory(): IPresenter.Factory<EmptyPresenter> = IPresenter.Factory { EmptyPresenter() }

    override fun getLayoutId(): Int = R.layout.voucher_activity_list_layout

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<CusToolBar>(R.id.cb_voucher_list_title).apply {
            setBgColor(ContextCompat.getColor(this@VoucherListActivity, R.color.common_color_FFFFFF))
            setLeftImage(R.mipmap.ic_arrow_left_back)
            setCenterTitle(R.string.voucher_title)
            setRightText(R.string.voucher_purchase_history_title)
            setTitleClickListener(object : CusToolBar.ClickListener {
                override fun onLeftClickCallback() {
                    finish()
                }

                override fun onRightClickCallback() {
                    VoucherPurchaseHistoryActivity.startVoucherPurchaseHistoryActivity(this@VoucherListActivity)
                }
            })
        }
        // A voucher with a use link opens it, e.g. the restaurant the voucher is for.
        voucherListAdapter.setOnItemClickListener { coupon, _ ->
            val link = coupon.button?.link
            // A blank or missing link makes the tap do nothing.
            if (link.isNotNullOrEmptyOrBlank()) {
                LinkSkipActivityManager.getInstance().skipActivity(this, link)
            }
        }
        findViewById<RecyclerView>(R.id.rv_voucher_list).apply {
            layoutManager = LinearLayoutManager(this@VoucherListActivity)
            adapter = voucherListAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // dy > 0 rules out layout passes and upward scrolls, and
                    // canScrollVertically(1) being false means the list is at its end. A first
                    // page shorter than the screen cannot scroll, so no later page is requested
                    // from here.
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        requestVoucherList()
                    }
                }
            })
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        requestVoucherList()
    }

    private fun requestVoucherList() {
        if (isLoading || !hasNext) return
        isLoading = true
        val request = MyCouponsListV2UseCase.Request(FILTER_OWNED, pageNum, PAGE_SIZE)
        // Network work runs on the io scheduler and callbacks on the main thread, so the observer
        // may update views directly.
        FTRetrofitClientV3.doHttpRequest(
            this,
            repository.requestUserVoucherList(request),
            Schedulers.io(),
            AndroidSchedulers.mainThread(),
            object : BizResultObserver<CouponListV2Entity, NetExtraData>() {
                override fun success(response: BaseResponse2<CouponListV2Entity, NetExtraData>?) {
                    isLoading = false
                    val coupons = response?.data?.couponList.orEmpty()
                    // Page 1 replaces what the adapter held, and later pages append. After the
                    // first answer pageNum is 2, so the second answer goes below the first 20
                    // rows.
                    if (pageNum == 1) voucherListAdapter.setNewData(coupons) else voucherListAdapter.addData(coupons)
                    // A missing data or hasNext counts as no next page, which ends paging.
                    hasNext = response?.data?.hasNext == true
                    // Raised only after the replace-or-append choice above has used the current
                    // value.
                    pageNum++
                    showEmpty(voucherListAdapter.itemCount == 0)
                }

                override fun onBusinessError(code: Int, message: String?, response: BaseResponse2<CouponListV2Entity, NetExtraData>?) {
                    // The observer toasts the message; the next scroll to the end tries again.
                    isLoading = false
                    // The empty text shows only when nothing was loaded before, so a failed later
                    // page keeps the rows already shown.
                    showEmpty(voucherListAdapter.itemCount == 0)
                }

                // Handled like a business error: nothing advances, so the failed page is asked for
                // again on the next scroll to the end.
                override fun onApiError(code: Int, message: String?, throwable: Throwable?) {
                    isLoading = false
                    showEmpty(voucherListAdapter.itemCount == 0)
                }
            }
        )
    }

    /**
     * Only the empty text's visibility changes; the list stays in place.
     */
    private fun showEmpty(isEmpty: Boolean) {
        findViewById<TextView>(R.id.tv_voucher_list_empty).visibility = if (isEmpty) View.VISIBLE else View.GONE
    }
}
