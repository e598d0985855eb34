/*
 * Shows the member coupon list inside MemberSelectCouponsActivity and passes a chosen coupon back
 * to that activity. The base list fragment loads the list, and its request comes from
 * createMemberCouponsListRequest using primeType. initData starts the first load, and
 * refreshCouponList reloads the list on demand. A coupon click goes to onCouponUseCheck, and
 * confirmUseCoupon returns a coupon to the host as its result.
 */
package com.ca.jalvabex.customer.app.couponsV2.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.core.os.bundleOf

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.utils.Utils

import com.ca.jalvabex.customer.app.couponsV2.view.BaseCouponsListFragment
import com.ca.jalvabex.customer.app.couponsV2.presenter.MemberCouponsListPresenter
import com.ca.jalvabex.customer.app.couponsV2.usecase.MemberCouponsListRequest
import com.ca.jalvabex.customer.app.couponsV2.view.custom.CouponsListEmptyViewUtils
import com.ca.jalvabex.model.coupon.Coupon

class MemberCouponsListFragment :
    BaseCouponsListFragment<MemberCouponsListContact.View, MemberCouponsListPresenter>(),
    MemberCouponsListContact.View {

    private val primeType: String? by IntentStringProperty()

    companion object {
        // Stores primeType under the "primeType" argument key; a null value is stored as null.
        fun newInstance(primeType: String?): MemberCouponsListFragment {
            return MemberCouponsListFragment().apply {
                arguments = bundleOf("primeType" to primeType)
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        getCouponsList()
    }

    override fun confirmUseCoupon(coupon: Coupon) {
        val intent = Intent()
        // The cast picks the Parcelable overload of putExtra.
        intent.putExtra("KEY_SELECT_COUPONS_SELECTED", coupon as Parcelable?)
        // Only a MemberSelectCouponsActivity host gets the result and is finished; under any other
        // host the call has no effect.
        if (context is MemberSelectCouponsActivity) {
            (context as MemberSelectCouponsActivity).setResult(Activity.RESULT_OK,intent)
            (context as MemberSelectCouponsActivity).finish()
        }
    }
    override fun createFactory()= IPresenter.Factory { MemberCouponsListPresenter() }

    override fun createEmptyView(): View {
        // Picks the empty-view mode from the invite price: a price such as 19.9 gives mode 1,
        // while 0 gives mode 0.
        val isOpenMemberCenter = Utils.convertToDouble(ApplicationMemory.getInstance().getInvitePrice(),0.0) > 0.0
        return CouponsListEmptyViewUtils.getEmptyView(mContext, if(isOpenMemberCenter) {
            1
        } else {
            0
        })
    }

    override fun enableLoadMore() {
        mViewBinding.ftRefresh.setEnableLoadMore(false)
    }

    override fun isCanShowMore(canShowMore: Boolean) {
        viewBinding.ftRefresh.loadMoreFinish(noMoreData = false)
    }

    /**
     * A null primeType is passed into the request unchanged.
     */
    override fun createMemberCouponsListRequest(): MemberCouponsListRequest {
        return MemberCouponsListRequest(primeType)
    }

    override fun onCouponItemClicked(coupon: Coupon) {
        onCouponUseCheck(coupon)
    }

    /**
     * MemberSelectCouponsActivity calls this when the redeem page returns OK without a coupon.
     */
    fun refreshCouponList() {
        supportPresenter.getCouponsList()
    }
}
