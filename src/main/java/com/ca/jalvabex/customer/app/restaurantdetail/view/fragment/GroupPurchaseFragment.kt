/*
 * Shows a restaurant's group-purchase list and connects its clicks to navigation, tracking and
 * GroupPurchasePresenter. newInstance packs the restaurant id, trace id and shipping type into
 * arguments, which the delegated properties read back. initData reports a page view, binds two
 * activity-scoped view models and asks the presenter for the list. The presenter then calls back
 * through the GroupPurchaseView methods to fill the list, update bill coupons, open an order link,
 * show an error or signal completion. Scroll changes flow out to RestaurantViewModel, and
 * back-to-top requests arrive from both view models and from onBackToTop.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.logger.FtLogger
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseFragment
import ca.jalvabex.common.ktx.IntentIntProperty
import ca.jalvabex.common.ktx.IntentStringProperty
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail.module.GroupPurchaseOptional
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ChRestaurantDetailViewModel
import com.ca.jalvabex.customer.app.restaurantdetail.observer.RestaurantViewModel
import com.ca.jalvabex.customer.app.restaurantdetail.presenter.GroupPurchasePresenter
import com.ca.jalvabex.customer.app.restaurantdetail.track.GroupPurchaseTracker
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.grouppurchase.MultipleViewListModel
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.grouppurchase.providers.OnBillCouponClickListener
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantReportTracker
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.RestaurantBackToTopListener
import com.ca.jalvabex.customer.databinding.RestaurantDetailGroupPurchaseFragmentLayoutBinding
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.ca.jalvabex.model.restaurant.detail.MerchantCardTags
import jalvabex.common.android.prompt.xpopup.impl.PromptDialog

class GroupPurchaseFragment : KTXSupportBaseFragment<RestaurantDetailGroupPurchaseFragmentLayoutBinding, GroupPurchasePresenter>(), GroupPurchaseView, RestaurantBackToTopListener {

    /**
     * Both lateinit fields are set only in initViewModel, and only when an activity is attached;
     * any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var chRestaurantViewModel: ChRestaurantDetailViewModel
    private lateinit var viewModel: RestaurantViewModel

    companion object {
        private const val RESTAURANT_ID = "RESTAURANT_ID"
        private const val R_TRACE_ID = "R_TRACE_ID"
        private const val SHIPPING_TYPE = "SHIPPING_TYPE"

        /**
         * The ids may be null; shippingType is always stored as an Int.
         */
        fun newInstance(rId: String?, rTraceId: String?, shippingType: Int): GroupPurchaseFragment {
            return GroupPurchaseFragment().apply {
                arguments = bundleOf(RESTAURANT_ID to rId,
                                     R_TRACE_ID to rTraceId,
                                     SHIPPING_TYPE to shippingType)
            }
        }
    }

    private val rId: String? by IntentStringProperty(RESTAURANT_ID)
    private val rTraceId: String? by IntentStringProperty(R_TRACE_ID)
    /**
     * No default is given, so this is null when the argument is missing; initData substitutes a
     * value when reporting.
     */
    private val shippingType: Int? by IntentIntProperty(SHIPPING_TYPE)

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): RestaurantDetailGroupPurchaseFragmentLayoutBinding {
        return RestaurantDetailGroupPurchaseFragmentLayoutBinding.inflate(inflater, container, false)
    }

    override fun createFactory(): IPresenter.Factory<GroupPurchasePresenter> {
        return IPresenter.Factory { GroupPurchasePresenter() }
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        // Each row click opens its link and reports the row index as text, so the third row (index
        // 2) is sent as "2".
        mViewBinding.cusInfoListView.setOnItemClickBlock { link, index ->
            skipLinkUrl(link)
            GroupPurchaseTracker.sendProductClickEvent(index.toString())
        }
        mViewBinding.cusInfoListView.setOnSnapUpClickBlock { link, index, name, price ->
            GroupPurchaseTracker.sendBuyClickEvent(index.toString())
            // Name, price and link go to the presenter instead of opening the link here, so any
            // navigation depends on what the presenter calls back.
            supportPresenter?.checkGroupPurchase(name, price, link)
        }
        mViewBinding.cusInfoListView.setOnViewMerchantMoreClickBlock {
            skipLinkUrl(it)
            GroupPurchaseTracker.sendMerchantClickEvent()
        }

        mViewBinding.cusInfoListView.setOnRefreshDataClickBlock {
            // 刷新列表
            supportPresenter?.queryGroupPurchaseInfo(rId)
        }

        mViewBinding.cusInfoListView.setOnScrollChangedBlock {
            // Forwards every scroll change to the activity-scoped RestaurantViewModel, and relies
            // on initViewModel having already run.
            viewModel.onScrollGroupPurchaseChangedData.value = it
        }

        mViewBinding.cusInfoListView.setOnInStorePayClickBlock {
            // 店内支付卡片点击
            GroupPurchaseTracker.sendInStorePayClickEvent()
            skipLinkUrl(it)
        }
        /** 点击领取账单优惠券回调 */
        mViewBinding.cusInfoListView.setOnBillCouponClickListener(object : OnBillCouponClickListener {
            override fun onClickReceiveCoupon(billCouponModule: MerchantCardTags?) {
                // A null coupon module sends a null card id, and the click event is tracked either
                // way.
                supportPresenter?.receiveBillCoupon(billCouponModule?.cardId, rId)
                AnalyticsManager.Companion.getGrowingIOServer().event("RestClaimClick", null)
            }
        })
    }

    override fun skipGroupPurchaseCreateOrderUrl(link: String) {
        FtLogger.e("skipGroupPurchaseCreateOrderUrl $link")
        skipLinkUrl(link)
    }

    /**
     * Tells both shared view models the list finished loading; relies on both having been set in
     * initViewModel.
     */
    override fun onGroupPurchaseListCompleteData() {
        viewModel.onGroupPurchaseListComplete()
        chRestaurantViewModel.groupPurchaseListComplete(true)
    }

    private fun skipLinkUrl(link: String) {
        LinkSkipActivityManager.skipActivity(context, link, "1")
    }

    override fun initData(savedInstanceState: Bundle?) {
        // A missing shipping type is reported as 99, for example when the fragment was not created
        // through newInstance.
        RestaurantReportTracker.reportPageView(rId, rTraceId, shippingType ?: 99)
        initViewModel()
        // The query is sent after initViewModel, so the completion callback finds the view models
        // already set.
        supportPresenter?.queryGroupPurchaseInfo(rId)
    }

    private fun initViewModel() {
        // The provider uses the activity rather than this fragment, so the instances are shared
        // with the host and its other fragments, while the observers follow this fragment's
        // lifecycle.
        activity?.let {
            chRestaurantViewModel = ViewModelProvider(it).get(ChRestaurantDetailViewModel::class.java)
            viewModel = ViewModelProvider(it).get(RestaurantViewModel::class.java)
            chRestaurantViewModel.takeOutBackToTopObserver().observe(this) {
                mViewBinding.cusInfoListView.scrollToPositionWithOffset(0, 0)
            }
            viewModel.takeOutBackToTopDataObserver().observe(this) {
                mViewBinding.cusInfoListView.scrollToPositionWithOffset(0, 0)
            }
        }
    }

    override fun refreshGroupPurchaseInfo(optional: GroupPurchaseOptional?) {
        mViewBinding.cusInfoListView.setData(optional)
    }

    override fun showBizErrorDialog(errorMsg: String) {
        // The dialog ignores back presses and outside taps, so only its button closes it.
        PromptDialog.Builder()
            .hiddenTitle()
            .setDismissOnBackPressed(false)
            .setDismissOnTouchOutside(false)
            .setContent(errorMsg)
            .setRightButton(resources.getString(R.string.restaurant_dialogBtn_iGotIt)) { _, basePopupView ->
                // 点击按钮关闭弹窗
                basePopupView.dismiss()
            }
            .build(context!!).showDialog()
    }

    override fun updateBillCouponList(billCouponList: List<MultipleViewListModel>) {
        mViewBinding.cusInfoListView.updateBillCouponList(billCouponList)
    }

    /**
     * Performs the same scroll to the first item with no offset as the two observers in
     * initViewModel.
     */
    override fun onBackToTop() {
        mViewBinding.cusInfoListView.scrollToPositionWithOffset(0, 0)
    }
}
