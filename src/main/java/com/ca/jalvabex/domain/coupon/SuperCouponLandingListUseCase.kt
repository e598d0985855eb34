/*
 * Loads the super coupon landing list and reshapes its coupons into the item list that the landing
 * screen shows. getObserver maps each repository response through convertSuperCouponViewData,
 * which the zip use case also calls, so the conversion lives in the companion object. The
 * conversion writes the new list onto the response's own data and returns the same object it was
 * given.
 */
package com.ca.jalvabex.domain.coupon

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.common.ktx.safeAddAt
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.coupon.repository.SuperCouponApiRepository
import com.ca.jalvabex.model.coupon.BoostStatus
import com.ca.jalvabex.model.coupon.SuperCouponBoostModel
import com.ca.jalvabex.model.coupon.SuperCouponLandingModel
import com.ca.jalvabex.model.coupon.SuperCouponListItemData

import io.reactivex.Observable

class SuperCouponLandingListUseCase(
    lifecycleOwner: LifecycleOwner?,
    private val repository: SuperCouponApiRepository
) : LoadingNetUseCase<Void?, SuperCouponLandingModel?, ExtraData?>(lifecycleOwner) {

    override fun getObserver(request: Void?): Observable<BaseResponse2<SuperCouponLandingModel?, ExtraData?>> {
        return repository.querySuperCouponList()
            .map {
                convertSuperCouponViewData(it)
            }
    }

    companion object {

        /**
         * A coupon whose card applyType equals this value is shown as a daily boost item instead
         * of a plain coupon item.
         */
        private const val DAILY_BOOST_COUPON_TYPE = "9"

        fun convertSuperCouponViewData(response2: BaseResponse2<SuperCouponLandingModel?, ExtraData?>)
                : BaseResponse2<SuperCouponLandingModel?, ExtraData?> {

            // A non-success response is returned untouched, and its couponListData keeps whatever
            // value it already had.
            if (response2.isSuccess) {
                val couponListData = mutableListOf<SuperCouponListItemData>()

                // If data is present but couponList is null, the loop is skipped and
                // couponListData ends up as an empty list.
                response2.data?.couponList?.forEach { superCoupon ->
                    // if is daily boost coupon
                    if (superCoupon.card?.applyType == DAILY_BOOST_COUPON_TYPE) {
                        // Each daily boost coupon is wrapped as an already completed boost whose
                        // received coupon is that same coupon.
                        couponListData.add(SuperCouponListItemData.DailyBoostItemData(
                            dailyBoost = SuperCouponBoostModel(
                                boostStatus = "COMPLETED"
                            ).apply {
                                receivedCoupon = superCoupon
                            }
                        ))
                    } else {
                        couponListData.add(SuperCouponListItemData.SuperCouponItemData(
                            superCoupon = superCoupon
                        ))
                    }
                }

                // The top-level dailyBoost is kept only if its boostStatus exactly matches a
                // BoostStatus entry name; any other or null status drops it. A kept boost goes in
                // at index 1, for example coupons [A with type 9, B] plus a valid dailyBoost give
                // [boost(A), boost(dailyBoost), coupon(B)].
                response2.data?.dailyBoost?.let { dailyBoost ->
                    if (BoostStatus.entries.any { it.name == dailyBoost.boostStatus }) {
                        dailyBoost
                    } else null
                }?.let { dailyBoostData ->
                    couponListData.safeAddAt(
                        index = 1,
                        element = SuperCouponListItemData.DailyBoostItemData(
                            dailyBoost = dailyBoostData
                        )
                    )
                }

                // The list is assigned onto the same data object, so the returned response carries
                // it; if data is null, the built list is discarded.
                response2.data?.couponListData = couponListData
            }

            return response2
        }
    }
}
