package com.ca.jalvabex.customer.app.p_coupon.voucher.ui.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.order.usecase.request.OrderRequestEntity
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.repository.VoucherApiRepository
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.model.VoucherOrderSelectedBean
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.model.coupon.Coupon
import com.ca.jalvabex.customer.app.couponsV2.module.CouponListV2Entity
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.model.VoucherOrderSelectedType
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.model.VoucherOrderSelectedUIModuleBean
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.model.VoucherOrderTitleBean
import com.ca.jalvabex.model.coupon.VoucherPackagesBean
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.model.VoucherPackagesCouponBean

import io.reactivex.Observable

class OrderVoucherListUseCase(
    owner: LifecycleOwner,
    private val repository: VoucherApiRepository
) :
    LoadingNetUseCase<OrderRequestEntity, VoucherOrderSelectedBean, ExtraData>(owner) {
    override fun getObserver(request: OrderRequestEntity?): Observable<BaseResponse2<VoucherOrderSelectedBean, ExtraData>> {
        return repository.requestOrderVoucherList(request).map {
            // A null request passes null for both ids, so no package or coupon can be marked
            // selected unless the bean's own id is also null.
            convertVoucherData(request?.merchantCouponPackageId, request?.selectedMerchantCouponId, it)
        }.onErrorReturn {
            BaseResponse2<VoucherOrderSelectedBean, ExtraData>().apply {
                code = ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode
            }
        }
    }

    /**
     * Always sets the success code; when the response has data, it builds the package rows first
     * and the coupon rows second, and only the coupon rows go into the result bean, next to the
     * matched package.
     */
    private fun convertVoucherData(
        merchantCouponPackageId: String?,
        selectedMerchantCouponId: String?,
        result: BaseResponse2<CouponListV2Entity, ExtraData>
    ): BaseResponse2<VoucherOrderSelectedBean, ExtraData> {
        val response = BaseResponse2<VoucherOrderSelectedBean, ExtraData>()
        response.code = ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode
        // With null data the result keeps the success code and leaves its data unset.
        result.data?.let { couponBeanList ->
            val packagePair =
                convertVoucherPackagesData(merchantCouponPackageId, couponBeanList.merchantVoucherPackages)
            // The matched package is computed first because the coupon builder falls back to that
            // package's coupons when the response lists no usable coupons.
            val callList = convertVoucherCouponsData(selectedMerchantCouponId, packagePair.first, couponBeanList.couponList)
            response.data = VoucherOrderSelectedBean(packagePair.second, callList)
        }
        return response
    }

    /**
     * Adds the first returned coupon package to the UI list and marks it selected
     * when it matches the previously selected package id.
     *
     * @param merchantPackageId Id of coupon package which was selected before
     * @param couponPackageBeanList Coupon Packages list
     * @return the selected coupon package (null if none matched) and the UI list
     */
    private fun convertVoucherPackagesData(
        merchantPackageId: String?,
        couponPackageBeanList: List<VoucherPackagesBean?>?
    ): Pair<VoucherPackagesBean?, MutableList<VoucherOrderSelectedUIModuleBean>> {
        val list = arrayListOf<VoucherOrderSelectedUIModuleBean>()
        var selectedCouponPackage: VoucherPackagesBean? = null
        // Only the first non-null package is used, and any later ones are ignored: for packages
        // [null, A, B], only A becomes a row.
        couponPackageBeanList?.filterNotNull()?.firstOrNull()?.let { couponPackage ->
            if (couponPackage.packageId == merchantPackageId) {
                // The flag is written on the response bean itself, so the package held in the UI
                // row and the one returned as selected carry the same state.
                couponPackage.selected = true
                selectedCouponPackage = couponPackage
            } else {
                couponPackage.selected = false
            }
            // The row's selected flag is true exactly when the package id matched; an empty or
            // null package list yields an empty list and a null selection.
            list.add(
                VoucherOrderSelectedUIModuleBean(
                    VoucherOrderSelectedType.PACKAGE_TYPE.type,
                    VoucherPackagesCouponBean(mutableListOf(couponPackage)),
                    selectedCouponPackage != null
                )
            )
        }
        return selectedCouponPackage to list
    }

    /**
     * Builds the coupon part of the UI list from the returned coupons.
     *
     * @param couponId selected coupon id in order
     * @param selectedPackageCouponBean used when the coupon list is null or empty, showing its first coupon (count 0 or 1)
     * @param couponList coupon list
     * @return return ui list data
     */
    private fun convertVoucherCouponsData(
        couponId: String?,
        selectedPackageCouponBean: VoucherPackagesBean?,
        couponList: List<Coupon?>?
    ): List<VoucherOrderSelectedUIModuleBean> {
        val list = arrayListOf<VoucherOrderSelectedUIModuleBean>()
        // Null entries are dropped first, so a list holding only nulls counts as empty and falls
        // through to the package fallback below.
        couponList?.filterNotNull()?.takeIf { it.isNotEmpty() }?.let {
            // Only usable coupons are counted: for three coupons of which two are usable, the
            // title shows 2 while all three still get rows.
            val usableCouponCount = it.count { coupon ->
                coupon.isCouponCanUse
            }
            list.add(
                VoucherOrderSelectedUIModuleBean(
                    VoucherOrderSelectedType.COUPON_TITLE_TYPE.type,
                    VoucherOrderTitleBean(
                        FTApplication.getApp().getString(R.string.voucher_available_title),
                        FTApplication.getApp().getString(R.string.voucher_coupons_number, usableCouponCount)
                    )
                )
            )
            // A coupon row is selected only when its id equals the order's coupon id and it is
            // usable, so a matching coupon that can't be used shows unselected.
            it.forEach { couponBean ->
                list.add(
                    VoucherOrderSelectedUIModuleBean(
                        VoucherOrderSelectedType.COUPON_TYPE.type,
                        couponBean,
                        couponBean.id == couponId && couponBean.isCouponCanUse
                    )
                )
            }
            // Returning here means the package's coupons are never shown when the response has its
            // own coupons.
            return list
        }
        // This branch runs only when a package matched earlier, since the selected package is null
        // otherwise.
        selectedPackageCouponBean?.couponList?.filterNotNull()?.takeIf {
            it.isNotEmpty()
        }?.let { packageCoupon ->
            val couponBean = packageCoupon[0]
            list.add(
                VoucherOrderSelectedUIModuleBean(
                    VoucherOrderSelectedType.COUPON_TITLE_TYPE.type,
                    VoucherOrderTitleBean(
                        FTApplication.getApp().getString(R.string.voucher_available_title),
                        FTApplication.getApp().getString(R.string.voucher_coupons_number, if (couponBean.isCouponCanUse) 1 else 0)
                    )
                )
            )
            // Unlike the rows built from the coupon list, this row passes a trailing true
            // argument.
            list.add(
                VoucherOrderSelectedUIModuleBean(
                    VoucherOrderSelectedType.COUPON_TYPE.type,
                    couponBean,
                    (couponBean.id == couponId &&
                            couponBean.isCouponCanUse),
                    true
                )
            )
            return list
        }
        // When neither the coupon list nor a matched package supplies coupons, the list holds only
        // a title with count 0 and no coupon rows.
        list.add(
            VoucherOrderSelectedUIModuleBean(
                VoucherOrderSelectedType.COUPON_TITLE_TYPE.type,
                VoucherOrderTitleBean(
                    FTApplication.getApp().getString(R.string.voucher_available_title),
                    FTApplication.getApp().getString(R.string.voucher_coupons_number, 0)
                )
            )
        )
        return list
    }
}
