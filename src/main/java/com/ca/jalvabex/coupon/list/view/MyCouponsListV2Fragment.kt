/*
 * Shows one filter tag of My Coupons as a paged list, with the presenter driving refreshes and
 * page loads. Requests come from createCouponsListRequest, built from the tag, the sort and the
 * page. Pages other than the invalid one get an extra entry row at the end that leads to the
 * invalid-coupons screen. Card types of each loaded batch go back to the presenter.
 */
package com.ca.jalvabex.coupon.list.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import ca.jalvabex.common.base.iml.IPresenter
import com.ca.jalvabex.coupon.list.MyCouponsListV2Contact
import com.ca.jalvabex.coupon.list.presenter.MyCouponsListV2Presenter
import com.ca.jalvabex.coupon.list.traceker.CouponsTrackUtil
import com.ca.jalvabex.customer.app.couponsV2.view.BaseCouponsListFragment
import com.ca.jalvabex.customer.app.couponsV2.view.custom.CouponsListEmptyViewUtils
import com.ca.jalvabex.coupon.list.adapter.MyCouponListAdapter
import com.ca.jalvabex.customer.app.p_coupon.common.model.CouponViewTypeBean
import com.ca.jalvabex.customer.manager.LinkSkipActivityManager
import com.ca.jalvabex.domain.coupon.MyCouponsListV2UseCase
import com.ca.jalvabex.model.coupon.Coupon
import com.ca.jalvabex.model.coupon.FilterTagOption

/**
 * 我的优惠 中一个筛选项（tag）下的优惠列表；失效优惠页用 [FILTER_INVALID] 作 tag。
 * 请求：失效页 filter = "invalid"，其余 filter = "owned" 并带上 filterTag = tag 和排序 sortType。
 */
class MyCouponsListV2Fragment :
    BaseCouponsListFragment<MyCouponsListV2Contact.View, MyCouponsListV2Presenter>(),
    MyCouponsListV2Contact.View {

    /**
     * Becomes false after the first onResume, so later resumes do not load again.
     */
    private var isFirst = true

    /**
     * Returns an empty string when no tag was passed. Such a page is treated as owned coupons and
     * sent with filterTag "".
     */
    private val filterTag: String
        get() = arguments?.getString(KEY_FILTER_TAG).orEmpty()

    /**
     * 当前排序；未传时取排序选项中的第一个，都没有时不带排序
     */
    private val sortType: String?
        get() = arguments?.getString(KEY_SORT_TYPE)
            ?: sortOptions?.firstOrNull()?.value

    /**
     * The sort options are only used by sortType as its fallback.
     */
    @Suppress("DEPRECATION")
    private val sortOptions: List<FilterTagOption>?
        get() = arguments?.getParcelableArrayList(KEY_SORTS)

    override fun createFactory(): IPresenter.Factory<MyCouponsListV2Presenter>? {
        return IPresenter.Factory { MyCouponsListV2Presenter() }
    }

    override fun initCouponAdapter() {
        couponListAdapter = MyCouponListAdapter()
    }

    /**
     * For tag "invalid" the list is shown as it came. Any other tag gets one INVALID_COUPONS_ENTRY
     * row added at the end.
     */
    override fun showCouponsListData(couponsList: List<CouponViewTypeBean>) {
        super.showCouponsListData(
            if (filterTag == FILTER_INVALID) couponsList
            else couponsList + CouponViewTypeBean(CouponViewTypeBean.INVALID_COUPONS_ENTRY)
        )
        // Passes the list without the added entry row, so only real coupons reach the presenter.
        supportPresenter?.getGioCardTypeList(couponsList)
    }

    override fun addCouponsLoadMoreData(couponsList: List<CouponViewTypeBean>) {
        super.addCouponsLoadMoreData(couponsList)
        supportPresenter?.getGioCardTypeList(couponsList)
    }

    /**
     * Tag "invalid" gives filter "invalid" and no filterTag or sortType. Tag "x" gives filter
     * "owned", filterTag "x", and the sort.
     */
    override fun createCouponsListRequest(pageSize: Int, pageNum: Int): MyCouponsListV2UseCase.Request {
        val isInvalid = filterTag == FILTER_INVALID
        return MyCouponsListV2UseCase.Request(
            filter = if (isInvalid) FILTER_INVALID else FILTER_OWNED,
            pageNum = pageNum,
            pageSize = pageSize,
            hasTitleType = hasTitleType(),
            filterTag = if (isInvalid) null else filterTag,
            sortType = if (isInvalid) null else sortType,
        )
    }

    /**
     * 列表中已有其他微信号的分类标题时，翻页请求不再要标题
     */
    private fun hasTitleType(): Boolean {
        // Matches by equals against a newly built title bean. With no adapter or data the result
        // is false.
        return couponListAdapter?.data?.contains(CouponViewTypeBean.createWechatCategoryTitle()) ?: false
    }

    /**
     * Left empty, so the card types the presenter works out are not sent anywhere from this page.
     */
    override fun uploadGioCardTypeList(gioContent: String) {
        // 卡券类型只在列表页埋点，这里没有单独的上报
    }

    override fun onResume() {
        super.onResume()
        // 只在第一次可见时加载，之后由下拉刷新 / 页面重建刷新
        if (isFirst) {
            isFirst = false
            getCouponsList()
        }
    }

    /**
     * Lets the host page refresh this tab through its presenter. Nothing happens before the
     * presenter exists.
     */
    fun refreshCouponList() {
        supportPresenter?.refreshCouponList()
    }

    override fun onCouponItemClicked(coupon: Coupon) {
        // Coupons whose button has no link do nothing: there is no jump and nothing is tracked.
        coupon.button?.link?.let {
            LinkSkipActivityManager.getInstance().skipActivity(context, it, "1")
            CouponsTrackUtil.buttonFromCouponClick(
                coupon.couponItemType?.couponType,
                coupon.card?.id,
                coupon.couponItemType?.kind,
            )
        }
    }

    /**
     * This row is the extra entry added by showCouponsListData.
     */
    override fun onInvalidItemClicked() {
        InvalidCouponsActivity.startInvalidCouponsActivity(requireContext())
    }

    override fun createEmptyView(): View {
        return CouponsListEmptyViewUtils.getEmptyView(requireContext(), 0)!!
    }

    companion object {
        const val FILTER_INVALID = "invalid"
        private const val FILTER_OWNED = "owned"

        private const val KEY_FILTER_TAG = "KEY_COUPONS_FILTER_TAG"
        private const val KEY_SORTS = "KEY_COUPONS_SORTS"
        private const val KEY_SORT_TYPE = "KEY_COUPONS_SORT_TYPE"

        /**
         * 同一 tag 的页面已在 fragmentManager 中时复用它，否则新建
         */
        fun newInstance(
            fragmentManager: FragmentManager,
            tag: String,
            sorts: List<FilterTagOption>? = null,
            sortType: String? = null,
        ): MyCouponsListV2Fragment {
            (fragmentManager.findFragmentByTag(tag) as? MyCouponsListV2Fragment)?.let {
                return it
            }
            // Only runs when no fragment with this tag exists. A reused fragment keeps its old
            // sorts and sortType.
            return MyCouponsListV2Fragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_FILTER_TAG, tag)
                    // The list is copied into an ArrayList because putParcelableArrayList needs
                    // one. A null sortType is stored as null, so the getter falls back to the
                    // first sort option.
                    sorts?.let { putParcelableArrayList(KEY_SORTS, ArrayList(it)) }
                    putString(KEY_SORT_TYPE, sortType)
                }
            }
        }
    }
}
