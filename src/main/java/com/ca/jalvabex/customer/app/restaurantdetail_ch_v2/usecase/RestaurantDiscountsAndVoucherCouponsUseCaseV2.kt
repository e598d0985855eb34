/*
 * Builds the discount-and-voucher data for one restaurant by starting three network queries at
 * once: discounts, store vouchers and the deity pack. It then merges their results into one
 * response. execute returns an unknown-error code unless both the discounts and voucher results
 * arrived. Otherwise it passes the voucher bean to convertVoucherAndDeityPackData, which edits
 * voucherCouponsList in place in a fixed order: first the deity rows and outer title, then the
 * spliced point-recharge rows, and last the sharing description on each title row.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.usecase

import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.base.mvvm.viewmodel.RequestLauncher
import ca.jalvabex.common.base.usecase.CoroutineUseCase
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.model.VoucherCouponsBean
import com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.model.VoucherCouponsUIModuleBean
import com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.model.VoucherTitleBean
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.DiscountsAndCouponData
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.RestaurantDiscountsAndVoucherCouponsBean
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.VoucherCouponsListBean
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.VoucherSharingDescBean
import com.ca.jalvabex.customer.app.p_restaurant.detail.usecase.RestaurantDiscountsAndVoucherCouponsUseCase.Request
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.request.RestaurantDetailDiscountRequest
import com.ca.jalvabex.customer.app.restaurantdetail_ch.api.ChRestaurantApiService
import com.ca.jalvabex.datasource.coupon.SuperCouponApiService
import com.ca.jalvabex.model.coupon.Coupon
import com.ca.jalvabex.customer.app.p_coupon.deitypack.model.DeityPackModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * execute runs its whole body on this dispatcher, which defaults to Dispatchers.Default; passing
 * another dispatcher moves all the query and list-building work there.
 */
class RestaurantDiscountsAndVoucherCouponsUseCaseV2(
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : CoroutineUseCase<Request, RestaurantDiscountsAndVoucherCouponsBean>() {

    /**
     * The deity pack result is optional: when it is null, the response still succeeds and simply
     * has no deity rows.
     */
    override suspend fun execute(request: Request): BaseResponse2<RestaurantDiscountsAndVoucherCouponsBean, ExtraData> {
        return withContext(dispatcher) {
            // coroutineScope ties the three async children to one parent, so this block finishes
            // only after all of them finish, and an exception in one cancels the others.
            coroutineScope {
                val discountsDates = async {
                    queryDiscountsInfo(request)
                }
                val voucherDates = async {
                    queryVoucherInfo(request)
                }
                val deityPackDate = async {
                    queryDeityPackInfo(request)
                }
                // Awaiting one after another does not serialize the requests, because all three
                // are already running; the total wait is about that of the slowest call.
                val discountsDatesResult = discountsDates.await()
                val voucherDatesResult = voucherDates.await()
                val deityPackDateResult = deityPackDate.await()

                // Example: discounts present but the voucher query returned no data gives
                // ERROR_UNKNOWN, and no data is set on the response.
                if (discountsDatesResult != null && voucherDatesResult != null) {
                    val result = BaseResponse2<RestaurantDiscountsAndVoucherCouponsBean, ExtraData>()
                    result.code = ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode
                    // The receiver is non-null here, so the voucher part of the result is the same
                    // voucher object, mutated in place. The points rows and the sharing
                    // description are taken from the discounts result.
                    result.data = RestaurantDiscountsAndVoucherCouponsBean(discountsDatesResult, voucherDatesResult.convertVoucherAndDeityPackData(deityPackDateResult, discountsDatesResult.pointRechargeList, discountsDatesResult.voucherSharingDesc))
                    result
                } else {
                    val result = BaseResponse2<RestaurantDiscountsAndVoucherCouponsBean, ExtraData>()
                    result.code = ApiStatusCode.ERROR_UNKNOWN.apiStatusCode
                    result
                }
            }
        }
    }

    /**
     * 更改外层标题
     * 若神卡和优惠券/点值同时存在：外层标题改为神卡和优惠券，神卡紧跟在外层标题之后
     * 若只有神卡：添加神卡外层标题和神卡
     * 其余情况不处理
     */
    private fun changeOutTitle(
        deityPackBean: DeityPackModel?,
        pointRechargeList: MutableList<VoucherCouponsUIModuleBean>?,
        bean: VoucherCouponsBean?
    ) {
        // The first branch is taken when vouchers and points are both absent, or when the deity
        // pack is null or empty. Deity rows are added there only in the first case, because a
        // deity pack with data forces the voucher-and-points test to be true.
        bean?.apply {
            //神卡与优惠券/点值不同时存在
            if ((!isHaveData() && (pointRechargeList.isNullOrEmpty()))//优惠券+点值
                || deityPackBean == null || !deityPackBean.isHaveData()
            ) {
                //只有神卡
                if (deityPackBean?.isHaveData() == true) {
                    // 14: 外层标题, 15: 神卡
                    voucherCouponsList?.add(
                        VoucherCouponsUIModuleBean(
                            14, VoucherTitleBean(
                                BaseApplication.getApplication().getString(R.string.deity_pack_pack)
                            )
                        )
                    )
                    voucherCouponsList?.add(
                        VoucherCouponsUIModuleBean(
                            15, deityPackBean
                        )
                    )
                } else if (isHaveData()) {
                    //只有优惠券或者点值列表  不用处理

                }
            } else {
                //神卡和优惠券/点值都存在
                voucherCouponsList?.firstOrNull { it.isOutTitleType() }?.run {
                    // Renames the existing outer title in place instead of adding a second header.
                    // When no outer title exists, as with an empty voucher query, the fallback
                    // below appends a new outer title and the deity row at the end of the list.
                    this.changeData(
                        VoucherTitleBean(
                            BaseApplication.getApplication().getString(R.string.deity_pack_pack_and_vouchers)
                        )
                    )
                    // indexOf finds the renamed title, so the deity row goes directly after it:
                    // [14,10,12] becomes [14,15,10,12]. The 0 default applies only if the list is
                    // null.
                    val curIndex = voucherCouponsList?.indexOf(this) ?: 0
                    voucherCouponsList?.add(
                        curIndex + 1, VoucherCouponsUIModuleBean(
                            15, deityPackBean
                        )
                    )
                } ?: voucherCouponsList?.addAll(
                    listOf(
                        VoucherCouponsUIModuleBean(
                            14, VoucherTitleBean(
                                BaseApplication.getApplication().getString(R.string.deity_pack_pack_and_vouchers)
                            )
                        ),
                        VoucherCouponsUIModuleBean(15, deityPackBean)
                    )
                )
            }

        }
    }

    /**
     * 组装优惠券、点值和神卡数据，并更新各标题的共享信息
     */
    fun VoucherCouponsBean?.convertVoucherAndDeityPackData(
        deityPackBean: DeityPackModel?,
        pointRechargeList: MutableList<VoucherCouponsUIModuleBean>?,
        voucherSharingDesc: VoucherSharingDescBean?
    ): VoucherCouponsBean? {
        // Returns null only for a null receiver; otherwise the same bean comes back after in-place
        // changes.
        return this?.apply {
            // The deity rows must be placed before the points are spliced in, because the splice
            // position also counts deity rows.
            changeOutTitle(deityPackBean, pointRechargeList, this)
            interpositionPointRechargeList(pointRechargeList, this)
            // Runs after both list edits, so titles inserted by those steps also receive the
            // sharing description; every row passing isTitleType is included, not only outer
            // titles.
            val parcelableOutTitles: List<VoucherTitleBean?>? =
                voucherCouponsList?.filter { it.isTitleType() }?.map { it.voucherTitleBean }
            parcelableOutTitles?.forEach { it?.updateSharingInfo(voucherSharingDesc) }
            return this
        } ?: return null
    }

    /**
     * 更新点值截止最后一个优惠券类型+神卡类型 或者标题出 记录下 index
     * 根据条件插入到列表中
     */
    private fun interpositionPointRechargeList(
        pointRechargeList: MutableList<VoucherCouponsUIModuleBean>?,
        bean: VoucherCouponsBean?
    ) {
        // A null or empty points list returns early, leaving the bean untouched.
        bean?.run {
            pointRechargeList?.apply {
                if (this.isNullOrEmpty()) return
                //没有优惠券链表，直接将 点值链表 放入 优惠券链表 并在头部插入标题
                if (!bean.isHaveData()) {
                    // With no voucher data, the points list object itself becomes the bean's list.
                    // The title inserted next therefore also appears in the caller's
                    // pointRechargeList.
                    voucherCouponsList = this
                    bean.voucherCouponsList?.add(
                        0, VoucherCouponsUIModuleBean(
                            14, VoucherTitleBean(
                                BaseApplication.getApplication().getString(R.string.voucher_store_voucher)
                            )
                        )
                    )
                } else {
                    //常驻优惠券链表 的 最后一个优惠券和神卡类型的index
                    val cacheIndex =
                        bean.voucherCouponsList?.run {
                            // The last coupon, receivable coupon or deity row gives the anchor;
                            // indexOfLast yields -1 when there is none.
                            indexOfLast { it.isCouponType() || it.isCanReceiveType() || it.isDeityPackType() }
                        } ?: 0
                    val voucherCouponNum = bean.voucherCouponsList?.size ?: 0
                    // Only an anchor above 0 is used. Example: [14,10,12,16] gives cacheIndex 3,
                    // so the points go in at index 4, right after the last coupon. An anchor of 0
                    // or -1 falls through to the title-based insert.
                    if (cacheIndex > 0 && voucherCouponNum >= cacheIndex) {
                        //将点值链表 放入优惠券链表
                        bean.voucherCouponsList?.addAll(cacheIndex + 1, this)
                    } else {
                        //否则找到第一个外部标题的位置，插入优惠券链表
                        val firstOutTitleIndex = bean.voucherCouponsList?.run {
                            this@run.indexOfFirst { it.isOutTitleType() }
                        } ?: -1
                        // When no outer title is found, firstOutTitleIndex is -1, so the points
                        // are inserted at index 0.
                        bean.voucherCouponsList?.addAll(firstOutTitleIndex + 1, pointRechargeList)
                    }
                }
            }
        }
    }

    /**
     * Shipping type defaults to 1 when the request has none. Only the membership list is converted
     * with true. The method returns null when the response carries no data.
     */
    suspend fun queryDiscountsInfo(request: Request): DiscountsAndCouponData? {
        val response = RequestLauncher.launch {
            FTRetrofitClientV3.serviceAdapterFactory.create(
                FTRetrofitClientV3.retrofitClient,
                ChRestaurantApiService::class.java
            ).suspendQueryRestaurantDiscountInfo(
                RestaurantDetailDiscountRequest(
                    request.restaurantId, request.sn, request.shippingType ?: 1
                ),
                request.rTraceId
            )
        }
        return response.data?.run {
            DiscountsAndCouponData(
                membershipDiscount?.convertViewTypeList(true),
                normalDiscount?.convertViewTypeList(),
                discountDescInfo?.convertViewTypeList(),
                pointRechargeDto?.convertViewTypeList(),
                voucherSharingDesc
            )
        }
    }

    /**
     * Returns null when the response has no data; any data produces a bean, even one with an empty
     * row list.
     */
    suspend fun queryVoucherInfo(request: Request): VoucherCouponsBean? {
        val response = RequestLauncher.launch {
            FTRetrofitClientV3.serviceAdapterFactory.create(
                FTRetrofitClientV3.retrofitClient,
                ChRestaurantApiService::class.java
            ).suspendQueryRestaurantVoucher(request.restaurantId)
        }
        return response.data?.run {
            //重组数据结构
            convertVoucherCouponsBean(this)
        }
    }

    /**
     * Rows are built in this order: a coupon section (sub-title, then each coupon), a package
     * section (sub-title, then each package), and finally an outer title at index 0. Null entries
     * are dropped, and an empty section adds nothing. Example: two coupons, one of them
     * receivable, plus one package yield six rows: 14, 10, the two coupon rows in input order, 10,
     * 11.
     */
    private fun convertVoucherCouponsBean(voucherListBean: VoucherCouponsListBean): VoucherCouponsBean {
        val viewTypeList = mutableListOf<VoucherCouponsUIModuleBean>()
        //优惠券链表
        voucherListBean.couponList?.filterNotNull()?.let { coupons ->
            if (coupons.isNotEmpty()) {
                VoucherTitleBean(
                    BaseApplication.getApplication().getString(R.string.voucher_available),
                    BaseApplication.getApplication().getString(R.string.voucher_discount_stacked)
                ).let {
                    // 10: 子列表标题
                    viewTypeList.add(VoucherCouponsUIModuleBean(10, it))
                }
                coupons.forEach { coupon ->
                    if (coupon.isCardCanReceive()) {
                        // The tag text is written onto the coupon object itself before it is
                        // wrapped, and only for receivable coupons.
                        coupon.voucherTagInfo = getTagInfo(coupon)
                        // 16: 可领取的优惠券
                        viewTypeList.add(VoucherCouponsUIModuleBean(16, coupon))
                    } else {
                        // 12: 优惠券
                        viewTypeList.add(VoucherCouponsUIModuleBean(12, coupon))
                    }
                }
            }
        }

        //包装券链表
        voucherListBean.merchantVoucherPackages?.filterNotNull()?.let { vpackages ->
                if (vpackages.isNotEmpty()) {
                    VoucherTitleBean(
                        BaseApplication.getApplication().getString(R.string.voucher_voucher_pack),
                        BaseApplication.getApplication().getString(R.string.voucher_discount_stacked)
                    ).let {
                        viewTypeList.add(VoucherCouponsUIModuleBean(10, it))
                    }
                    // 11: 包装券
                    vpackages.forEach { vpackage ->
                        viewTypeList.add(VoucherCouponsUIModuleBean(11, vpackage)) }
                }
            }

        // The outer title is added only when at least one section exists, so an empty voucher
        // result leaves the list empty.
        if(viewTypeList.isNotEmpty()){
            // 14: 外层标题
            viewTypeList.add(0, VoucherCouponsUIModuleBean(14, VoucherTitleBean(
                BaseApplication.getApplication().getString(R.string.voucher_store_voucher)
            )))
        }

        // maxDiscount is passed through unchanged from the response.
        return VoucherCouponsBean(viewTypeList, voucherListBean.maxDiscount)
    }

    /**
     * The new-only check comes before the loyal-only check. Any other card type, or a null card,
     * gives an empty string.
     */
    private fun getTagInfo(coupon:Coupon):String{
        coupon.card?.run {
            if(isNewOnlyType()){
                return BaseApplication.getApplication().getString(R.string.coupon_voucher_new_only).orEmpty()
            }else if(isLoyalOnlyType()){
                return BaseApplication.getApplication().getString(R.string.coupon_voucher_loyal_only).orEmpty()
            }else{
                return ""
            }
        } ?:run {
            return ""
        }
    }

    /**
     * Shipping type is sent as a string and defaults to "1", matching the default in the discounts
     * query. The response data is returned as is, null when absent.
     */
    suspend fun queryDeityPackInfo(request: Request): DeityPackModel? {
        val response = RequestLauncher.launch {
            FTRetrofitClientV3.serviceAdapterFactory.create(
                FTRetrofitClientV3.retrofitClient,
                SuperCouponApiService::class.java
            ).suspendQueryDeityPack(
                request.restaurantId,
                (request.shippingType ?: 1).toString()
            )
        }
        return response.data
    }
}
