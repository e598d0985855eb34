/*
 * Shows a paged coupon list in a fragment that a presenter fills through the view contract.
 * initView builds the empty-state view, the adapter, the RecyclerView, the load-more setup and the
 * click listener, in that order. The presenter then calls showCouponsListData,
 * addCouponsLoadMoreData, isCanShowMore and showContentView or showEmptyView to drive what is
 * seen. The adapter field is shared by these methods and by the item decoration, so an override of
 * initCouponAdapter must assign it before initRecyclerView reads it. Row taps come back through
 * CouponItemClickListener to onCouponItemClicked, and onCouponUseCheck gates a coupon before
 * confirmUseCoupon, which subclasses override.
 */
package com.ca.jalvabex.customer.app.couponsV2.view

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.widgets.dialog.impl.PromptDialog
import ca.jalvabex.common.base.view.KTXSupportBaseFragment
import ca.jalvabex.common.ktx.showToast

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.couponsV2.CouponsListV2Contact
import com.ca.jalvabex.customer.app.couponsV2.presenter.BaseCouponsListPresenter
import com.ca.jalvabex.customer.app.couponsV2.track.CouponsTrackUtil
import com.ca.jalvabex.customer.app.p_coupon.common.adapter.BaseCouponListAdapter
import com.ca.jalvabex.customer.app.p_coupon.common.adapter.OnCouponItemClickListener
import com.ca.jalvabex.customer.app.p_coupon.common.model.CouponViewTypeBean
import com.ca.jalvabex.customer.business.h5.H5InteractionWebActivity
import com.ca.jalvabex.customer.databinding.FragmentCouponsListV2Binding
import com.ca.jalvabex.model.coupon.Banner
import com.ca.jalvabex.model.coupon.Coupon
import com.jalvabex.ca.refresh_layout.CustomRefreshLayout
import com.jalvabex.ca.refresh_layout.FTRefreshListener

abstract class BaseCouponsListFragment<V : CouponsListV2Contact.View, P : BaseCouponsListPresenter<V>> :
    KTXSupportBaseFragment<FragmentCouponsListV2Binding, P>(), CouponsListV2Contact.View {

    /**
     * Null until initCouponAdapter runs; every use goes through a safe call except the item count
     * in the decoration.
     */
    protected var couponListAdapter: BaseCouponListAdapter? = null

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCouponsListV2Binding {
        return FragmentCouponsListV2Binding.inflate(layoutInflater, container, false)
    }

    override fun initData(savedInstanceState: Bundle?) {
    }


    /**
     * Order matters: the adapter must exist before initRecyclerView attaches it and before the
     * click listener is set on it. An override of initCouponAdapter that leaves the field null
     * gives a list with no adapter and no clicks.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        initEmptyView()
        initCouponAdapter()
        initRecyclerView()
        initRefresh()
        initCouponsItemClickListener()
    }

    /**
     * Starts the first load; the presenter answers through showCouponsListData and the show-view
     * methods.
     */
    protected fun getCouponsList() {
        supportPresenter.getCouponsList()
    }

    private fun initEmptyView() {
        mViewBinding.emptyView.addView(createEmptyView())
    }

    abstract fun createEmptyView(): View

    open fun initRecyclerView() {
        mViewBinding.rvCoupons.apply {
            layoutManager = LinearLayoutManager(mContext)
            addItemDecoration(ItemDecoration())
            adapter = couponListAdapter
        }
    }

    protected open fun initCouponAdapter() {
        couponListAdapter = BaseCouponListAdapter()
    }

    private fun initCouponsItemClickListener() {
        couponListAdapter?.setCouponsItemClickListener(CouponItemClickListener())
    }

    /**
     * Pull-to-refresh is switched off and only load-more is wired, so each load-more gesture asks
     * the presenter for the next page.
     */
    private fun initRefresh() {
        enableLoadMore()
        mViewBinding.ftRefresh.apply {
            enableRefresh(false)
            setRefreshListener(object : FTRefreshListener {
                override fun onLoadMoreListener(refreshLayout: CustomRefreshLayout) {
                    supportPresenter.loadMoreCouponsList()
                }

                override fun onRefreshListener(refreshLayout: CustomRefreshLayout) {}

            })
        }
    }


    override fun showContentView() {
        mViewBinding.apply {
            emptyView.visibility = View.GONE
            contentView.visibility = View.VISIBLE
        }
    }

    override fun showEmptyView() {
        mViewBinding.apply {
            emptyView.visibility = View.VISIBLE
            contentView.visibility = View.GONE
        }
    }

    override fun enableLoadMore() {
        mViewBinding.ftRefresh.setEnableLoadMore(true)
    }

    /**
     * An empty list replaces the current items with nothing.
     */
    override fun showCouponsListData(couponsList: List<CouponViewTypeBean>) {
        couponListAdapter?.setNewData(couponsList.toMutableList())
    }

    override fun addCouponsLoadMoreData(couponsList: List<CouponViewTypeBean>) {
        // Appends the next page after the items already shown, unlike showCouponsListData, which
        // replaces them.
        couponListAdapter?.addData(couponsList.toMutableList())
    }

    override fun isCanShowMore(canShowMore: Boolean) {
        // Ends the load-more state and passes the inverse of canShowMore as the last argument.
        viewBinding.ftRefresh.loadMoreFinish(0, false, !canShowMore)
    }

    override fun showBannerList(bannerList: ArrayList<Banner>) {

    }

    abstract fun onCouponItemClicked(coupon: Coupon)

    /**
     * Null does nothing. An unusable coupon does nothing when isShowUnavailabilityReason is true.
     * Otherwise it toasts cannotUseContent, or a generic message when that text is null or empty.
     * A usable coupon with confirmText asks first in a dialog; without it, the coupon goes
     * straight to confirmUseCoupon.
     */
    open fun onCouponUseCheck(coupon: Coupon?) {
        if (null == coupon) return
        if (!coupon.isCouponCanUse) {
            if (coupon.isShowUnavailabilityReason == true) {
                return
            }
            if (!coupon.cannotUseContent.isNullOrEmpty()) {
                showToast(coupon.cannotUseContent!!)
            } else {
                showToast(getString(R.string.coupons_coupon_no_conditions))
            }
            return
        }
        if (!coupon.confirmText.isNullOrEmpty()) {
            PromptDialog.Builder().apply {
                setTitle(getString(R.string.order_coupon_dialog_title))
                setContent(coupon.confirmText)
                // Continue dismisses the dialog, uses the coupon, then records the click with the
                // type's kind; a null couponItemType is sent as the text "null".
                setRightButton(getString(R.string.coupons_code_continue_use)) { _, dialog ->
                    dialog.dismiss()
                    confirmUseCoupon(coupon)
                    CouponsTrackUtil.couponConfirmDialogUseClick(
                        coupon.couponItemType?.kind.toString()
                    )
                }
                // Next time only dismisses the dialog and records the refusal; the coupon is not
                // used.
                setLeftButton(getString(R.string.coupons_code_next_time)) { _, dialog ->
                    dialog.dismiss()
                    CouponsTrackUtil.couponConfirmDialogNoUseClick(
                        coupon.couponItemType?.kind.toString()
                    )
                }
            }.also { builder ->
                val dialog = builder.build(context)
                dialog.showDialog()
            }
        } else {
            confirmUseCoupon(coupon)
        }
    }

    /**
     * Does nothing here; subclasses put the actual use of the coupon in an override.
     */
    open fun confirmUseCoupon(coupon: Coupon) {
    }

    /** A tap on the row that opens the invalid coupons; only my coupons have one. */
    protected open fun onInvalidItemClicked() {}

    /**
     * Routes adapter taps to the fragment's overridable hooks.
     */
    inner class CouponItemClickListener : OnCouponItemClickListener {
        override fun onItemClick(coupon: Coupon) {
            onCouponItemClicked(coupon)
        }

        override fun onInvalidItemClick() {
            onInvalidItemClicked()
        }
    }

    private fun startExchange(url: String, title: String) {
        val bundle = Bundle().apply {
            putString("KEY_H5_WEBVIEW_URL", url)
            putString("KEY_H5_WEBVIEW_TITLE", title)
            putBoolean("KEY_H5_WEBVIEW_LOADING", false)
        }
        val intent = Intent(mContext, H5InteractionWebActivity::class.java).apply {
            putExtras(bundle)
        }
        startActivity(intent)
    }


    /**
     * Sets gaps between rows from view types. Example with types [2, 1, 1]: row 0 gets 8dp on top.
     * Row 1 follows a type 2, so it gets 8dp. Row 2 follows a type 1, so it gets 6dp, plus 10dp
     * below because it is the last row.
     */
    open inner class ItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildLayoutPosition(view)
            val viewType = couponListAdapter?.getItemViewType(position) ?: -1
            // -1 comes from a null adapter; no offsets are set then.
            if (viewType == -1) return
            // The last row gets 10dp below it before any early return, so a single row still gets
            // it.
            if (position + 1 >= couponListAdapter!!.itemCount) {
                outRect.bottom = dp2px(10)
            }
            if (position == 0) {
                // A first row of view type 8 gets no top gap.
                if (viewType == 8) return
                outRect.top = dp2px(8)
                return
            }
            val beforeData = couponListAdapter?.getItemViewType(position - 1) ?: -1


            // extra top spacing at the first item of a run of view type 1
            if (beforeData != 1 && viewType == 1) {
                outRect.top = dp2px(8)
            } else {
                outRect.top = dp2px(6)
            }
        }
    }

}
