package com.ca.jalvabex.customer.app.p_restaurant.detail.usecase

import android.os.Parcel
import android.os.Parcelable

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.request.BaseRequest
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.model.VoucherCouponsBean
import com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.model.VoucherCouponsUIModuleBean
import com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.model.VoucherTitleBean
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.DiscountsAndCouponData
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.RestaurantDetailDiscountBean
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.RestaurantDiscountsAndVoucherCouponsBean
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.VoucherCouponsListBean
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.VoucherSharingDescBean
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.CheckLoginUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.request.RestaurantDetailDiscountRequest
import com.ca.jalvabex.customer.app.restaurantdetail_ch.api.ChRestaurantApiService
import com.ca.jalvabex.datasource.coupon.repository.SuperCouponApiRepository
import com.ca.jalvabex.model.coupon.Coupon
import com.ca.jalvabex.customer.app.p_coupon.deitypack.model.DeityPackModel

import io.reactivex.Observable
import io.reactivex.functions.Function3

/**
 * Takes its lifecycle owner and the context used for string lookup from CheckLoginUseCase;
 * getObserver's result carries either the combined bean or an error code.
 */
class RestaurantDiscountsAndVoucherCouponsUseCase(owner: LifecycleOwner) : CheckLoginUseCase<
		RestaurantDiscountsAndVoucherCouponsUseCase.Request,
		RestaurantDiscountsAndVoucherCouponsBean,
		ExtraData>(owner) {

	/**
	 * Input for all three requests; a null shippingType becomes 1 in the discount and deity pack
	 * requests, and rTraceId goes only to the discount request.
	 */
	data class Request(
		val restaurantId: String?,
		val sn: String?,
		val shippingType: Int?,
		val rTraceId: String?) : BaseRequest(), Parcelable {

		/**
		 * The write order here must match createFromParcel exactly, since the parcel is read back
		 * by position.
		 */
		override fun writeToParcel(parcel: Parcel, flags: Int) {
			parcel.writeString(restaurantId)
			parcel.writeString(sn)
			// A nullable Int is stored as a presence flag followed by the value, so 5 writes 1
			// then 5, while null writes only 0.
			if (shippingType == null) {
				parcel.writeInt(0)
			} else {
				parcel.writeInt(1)
				parcel.writeInt(shippingType)
			}
			parcel.writeString(rTraceId)
		}

		override fun describeContents(): Int {
			return 0
		}

		companion object CREATOR : Parcelable.Creator<Request> {
			override fun createFromParcel(parcel: Parcel): Request {
				// The value is read only when the flag just read is not 0, mirroring
				// writeToParcel.
				return Request(
					parcel.readString(),
					parcel.readString(),
					if (parcel.readInt() == 0) null else parcel.readInt(),
					parcel.readString())
			}

			override fun newArray(size: Int): Array<Request?> {
				return arrayOfNulls(size)
			}
		}

	}

	override fun getObserver(request: Request): Observable<BaseResponse2<RestaurantDiscountsAndVoucherCouponsBean, ExtraData>> {
		val discountsBeanObservable = getDiscountsBeanObservable(request)
		val voucherBeanObservable = getVoucherBeanObservable(request.restaurantId)
		val deityPackObservable = getDeityPackObservable(request)
		// zip pairs the first value from each source, and because every source maps errors to a
		// response, one failing request does not cancel the other two.
		return Observable.zip(discountsBeanObservable, voucherBeanObservable, deityPackObservable,
			Function3 {
				discountsBean, voucherBean, deityPackBean ->
				BaseResponse2<RestaurantDiscountsAndVoucherCouponsBean, ExtraData>().apply {
					val discountsAndCouponData = discountsBean.data
					val voucherCouponsBean = voucherBean.data
					// A deity pack alone is not enough: if both discount and voucher data are
					// null, the response carries only an error code and no data.
					if (discountsAndCouponData == null && voucherCouponsBean == null) {
						this.code = ApiStatusCode.ERROR_UNKNOWN.apiStatusCode
						return@apply
					}
					// Voucher rows also take the recharge items and sharing text from the discount
					// data, so discount info shapes the voucher list as well as its own field.
					this.code = ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode
					this.data = RestaurantDiscountsAndVoucherCouponsBean(
						discountsAndCouponData,
						convertVoucherAndDeityPackData(voucherCouponsBean, deityPackBean.data, discountsAndCouponData?.pointRechargeList, discountsAndCouponData?.voucherSharingDesc)
					)
				}
			}
		)
	}

	/**
	 * 合并代金券和超级券数据
	 * @param bean 代金券和优惠(包含充值)
	 * @param deityPackBean 超级券
	 * @param pointRechargeList 优惠(包含充值)
	 */
	private fun convertVoucherAndDeityPackData(bean: VoucherCouponsBean?, deityPackBean: DeityPackModel?, pointRechargeList: List<VoucherCouponsUIModuleBean>?, voucherSharingDesc: VoucherSharingDescBean?): VoucherCouponsBean? {
		// Without voucher data there is no list to merge into, so deity pack and recharge items
		// are not shown in this list.
		bean ?: return null
		//更改外部标题
		changeOutTitle(deityPackBean, pointRechargeList, bean)
		//充值插入到列表中
		interpositionPointRechargeList(pointRechargeList, bean)
		//分享信息更新
		bean.voucherCouponsList
			?.filterNotNull()
			?.filter {
				// Sharing text goes to every non-null title row, including rows added by the two
				// steps above.
				it.isTitleType
			}
			?.forEach { uiModuleBean ->
				uiModuleBean.voucherTitleBean?.updateSharingInfo(voucherSharingDesc)
			}
		return bean
	}

	/**
	 * 充值插入到列表中
	 * @param pointRechargeList 优惠(包含充值)
	 * @param bean 代金券和优惠(包含充值)
	 */
	private fun interpositionPointRechargeList(pointRechargeList: List<VoucherCouponsUIModuleBean>?, bean: VoucherCouponsBean?) {
		if (bean == null) return
		if (pointRechargeList.isNullOrEmpty()) return
		var preferredIndex = -1//列表中最后一个优惠券或者超级券的位置
		if (bean.isHaveData) {
			preferredIndex = bean.voucherCouponsList?.run {
				// Walking backwards from the end makes the first match the last coupon, receivable
				// or deity pack row; right after previous(), nextIndex() equals that row's own
				// index.
				val iterator = listIterator(size)
				while (iterator.hasPrevious()) {
					val uiModuleBean = iterator.previous()
					if (uiModuleBean.isCouponType || uiModuleBean.isCanReceiveType || uiModuleBean.isDeityPackType) {
						preferredIndex = iterator.nextIndex()
						break
					}
				}
				preferredIndex
			} ?: 0
			val size = bean.voucherCouponsList?.size ?: 0
			// Recharge rows follow the anchor only when it is past index 0; with the anchor at 3
			// they are inserted from index 4 and later rows shift down.
			if (preferredIndex > 0 && size >= preferredIndex) {
				bean.voucherCouponsList?.addAll(preferredIndex + 1, pointRechargeList)
				return
			} else {
				// Otherwise they follow the first out-title row; when there is none, indexOfFirst
				// gives -1 and they are inserted at the very top.
				preferredIndex = bean.voucherCouponsList?.indexOfFirst { it.isOutTitleType } ?: 0
				bean.voucherCouponsList?.addAll(preferredIndex + 1, pointRechargeList)
				return
			}
		}
		// With no voucher rows the recharge list itself becomes the panel's list, and the title
		// row below goes in at its front.
		bean.voucherCouponsList = pointRechargeList
		bean.voucherCouponsList
			?.add(0,
				VoucherCouponsUIModuleBean(
					14,
					VoucherTitleBean(
						context?.getString(R.string.voucher_store_voucher) ?: ""
					)
				)
			)//当代金券和优惠(包含充值)都没数据的时候，实际上插入的优惠(包含充值)如果非空，代金券标题和优惠(包含充值)标题都是空的，为了适应代金券标题UI看的到,这里插入一个代金券标题
	}

	/**
	 * 更改外部标题
	 * @param deityPackBean 超级券
	 * @param pointRechargeList 优惠(包含充值)
	 * @param bean 代金券和优惠(包含充值)
	 */
	private fun changeOutTitle(deityPackBean: DeityPackModel?, pointRechargeList: List<VoucherCouponsUIModuleBean>?, bean: VoucherCouponsBean?) {
		if (bean == null) return
		// Branches are checked in order, so the second runs only when the deity pack has data but
		// there are neither voucher rows nor recharge items.
		when {
			(bean.isHaveData || !pointRechargeList.isNullOrEmpty())
					&& deityPackBean?.isHaveData() == true -> {
				//代金券或充值列表存在，超级券存在
				bean.voucherCouponsList
					?.find {
						// Only the first out-title is retitled, and the deity pack goes right
						// after it; with no out-title, the title and the pack are added.
						it.isOutTitleType
					}
					?.let { outTitleBean ->
						outTitleBean.changeData(VoucherTitleBean(context?.getString(R.string.deity_pack_pack_and_vouchers)
							?: ""))
						// The let yields the Boolean from add, so the elvis branch that appends a
						// title and the pack runs only when find returns null; here the pack row,
						// built with 15, lands directly under the retitled row.
						val preferredIndex = bean.voucherCouponsList?.indexOf(outTitleBean) ?: 0
						bean.voucherCouponsList?.add(preferredIndex + 1, VoucherCouponsUIModuleBean(15, deityPackBean))
					} ?: bean.voucherCouponsList?.addAll(listOf(
						VoucherCouponsUIModuleBean(14, VoucherTitleBean(context?.getString(R.string.deity_pack_pack_and_vouchers) ?: "")),
						VoucherCouponsUIModuleBean(15, deityPackBean)))
			}
			// The pack gets its own title string here, and both rows are appended after any rows
			// already present.
			deityPackBean?.isHaveData() == true -> {
				//超级券存在，代金券和优惠无
				bean.voucherCouponsList
					?.add(
						VoucherCouponsUIModuleBean(
							14,
							VoucherTitleBean(context?.getString(R.string.deity_pack_pack) ?: "")
						)
					)
				bean.voucherCouponsList
					?.add(VoucherCouponsUIModuleBean(15, deityPackBean))
			}
		}
	}

	/**
	 * 网络请求超级券
	 * @param request 店铺id和配送方式
	 */
	private fun getDeityPackObservable(request: Request): Observable<BaseResponse2<DeityPackModel, ExtraData>> {
		// Shipping type is sent as a string, "1" when the request has none.
		return SuperCouponApiRepository
			.instance()
			.queryDeityPack(request.restaurantId, (request.shippingType ?: 1).toString()).onErrorReturn {
				// A failed request becomes code 0 with null data, which changeOutTitle reads as no
				// deity pack because it requires isHaveData to be true.
				BaseResponse2<DeityPackModel, ExtraData>().apply {
					this.code = 0
					this.data = null
				}
			}
	}

	private fun getVoucherBeanObservable(restaurantId: String?): Observable<BaseResponse2<VoucherCouponsBean, ExtraData>> {
		// A null restaurant id is sent as an empty string.
		return FTRetrofitClientV3.getService(ChRestaurantApiService::class.java)
			.queryRestaurantVoucher(restaurantId.orEmpty())
			.map {
				convertVoucherData(it)
			}.onErrorReturn {
				// On error the response reports success but has no data, which getObserver counts
				// as no voucher data.
				BaseResponse2<VoucherCouponsBean, ExtraData>().apply {
					this.code = ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode
				}
			}
	}


	private fun getDiscountsBeanObservable(request: Request): Observable<BaseResponse2<DiscountsAndCouponData, ExtraData>> {
		return FTRetrofitClientV3.getService(ChRestaurantApiService::class.java)
			.queryRestaurantDiscountInfo(
				RestaurantDetailDiscountRequest(
					request.restaurantId, request.sn, request.shippingType ?: 1
				), request.rTraceId
			)
			.map {
				convertDiscountData(it)
			}.onErrorReturn {
				// Same handling as the voucher request: errors become a success code with null
				// data.
				BaseResponse2<DiscountsAndCouponData, ExtraData>().apply {
					this.code = ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode
				}
			}
	}

	/**
	 * The code is always success; data stays null when the raw response had none, whatever its
	 * code was.
	 */
	private fun convertDiscountData(result: BaseResponse2<RestaurantDetailDiscountBean, ExtraData>): BaseResponse2<DiscountsAndCouponData, ExtraData> {
		return BaseResponse2<DiscountsAndCouponData, ExtraData>().apply {
			this.code = ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode
			result.data?.run {
				// Only the membership list is converted with true; the other three lists use the
				// default.
				this@apply.data = DiscountsAndCouponData(this.membershipDiscount?.convertViewTypeList(true),
					this.normalDiscount?.convertViewTypeList(),
					this.discountDescInfo?.convertViewTypeList(),
					this.pointRechargeDto?.convertViewTypeList(),
					this.voucherSharingDesc)
			}
		}
	}

	/**
	 * Rows follow a fixed order: the store-voucher title, then a coupon section with its title,
	 * then a voucher pack section with its title. For example, two coupons and one pack give six
	 * rows: 14, 10, coupon, coupon, 10, 11.
	 */
	private fun convertVoucherData(result: BaseResponse2<VoucherCouponsListBean, ExtraData>): BaseResponse2<VoucherCouponsBean, ExtraData> {
		return BaseResponse2<VoucherCouponsBean, ExtraData>().apply {
			this.code = ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode
			result.data?.run {
				val resultList = mutableListOf<VoucherCouponsUIModuleBean>()
				couponList?.filterNotNull()
					?.run {
						this.takeIf {
							it.isNotEmpty()
						}
					}
					?.let {
						resultList.add(
							VoucherCouponsUIModuleBean(
								10,
								VoucherTitleBean(
									context?.getString(R.string.voucher_available) ?: "",
									context?.getString(R.string.voucher_discount_stacked) ?: ""
								)
							)
						)
						it.forEach { coupon ->
							resultList.add(
								if (coupon.isCardCanReceive) {
									coupon.voucherTagInfo = getTagInfo(coupon)
									VoucherCouponsUIModuleBean(16, coupon)
								} else {
									VoucherCouponsUIModuleBean(12, coupon)
								}
							)
						}
					}
				merchantVoucherPackages?.filterNotNull()
					?.run {
						this.takeIf {
							it.isNotEmpty()
						}
					}
					?.let {
						resultList.add(
							VoucherCouponsUIModuleBean(
								10,
								VoucherTitleBean(
									context?.getString(R.string.voucher_voucher_pack) ?: "",
									context?.getString(R.string.voucher_discount_stacked) ?: ""
								)
							)
						)
						it.forEach { packagesBean ->
							resultList.add(
								VoucherCouponsUIModuleBean(11, packagesBean)
							)
						}
					}
				// The outer title is added only when a section exists, so an empty response gives
				// an empty list rather than a lone title.
				if (resultList.isNotEmpty()) {
					resultList.add(
						0,
						VoucherCouponsUIModuleBean(
							14,
							VoucherTitleBean(
								context?.getString(R.string.voucher_store_voucher) ?: ""
							)
						)
					)
				}
				// Data is set whenever the response body exists, even with no rows, so getObserver
				// still counts it as voucher data.
				this@apply.data = VoucherCouponsBean(resultList, maxDiscount)
			}
		}
	}

	/**
	 * New-only is checked first, so a card flagged both ways gets the new-only tag; a null card or
	 * one with neither flag gets an empty string.
	 */
	private fun getTagInfo(coupon: Coupon): String {
		return when {
			coupon.card?.isNewOnlyType == true -> {
				context?.getString(R.string.coupon_voucher_new_only) ?: ""
			}
			coupon.card?.isLoyalOnlyType == true -> {
				context?.getString(R.string.coupon_voucher_loyal_only) ?: ""
			}
			else -> {
				""
			}
		}
	}
}
