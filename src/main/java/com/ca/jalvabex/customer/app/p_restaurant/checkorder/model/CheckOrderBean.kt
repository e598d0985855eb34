/*
 * Holds the parameters for the order-confirmation page, carries them between Android components as
 * a Parcelable, and turns them into a ConfirmOrderParams through its builder. writeToParcel and
 * Creator.createFromParcel must handle the fields in exactly the same order. Each nullable field
 * that is not a string is preceded by an int flag, 0 for null or 1 for present. The helper methods
 * pick the page variant and report whether pickup is offered.
 */
package com.ca.jalvabex.customer.app.p_restaurant.checkorder.model

import android.os.Parcel
import android.os.Parcelable
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.international.language.InternationalLanguageManager
import com.ca.jalvabex.customer.app.order.model.ConfirmOrderParams
import com.ca.jalvabex.customer.app.p_order.create.model.PreOrderEntity
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.model.order.create.ShippingTypeTabInfo

/**
 * 确认订单页参数，可转换为 [ConfirmOrderParams]
 */
data class CheckOrderBean(
    var shippingType: Int? = null,//配送：1，自取：0
    var supportShippingTypeInfoList: List<ShippingTypeTabInfo>? = null,//支持的配送方式列表
    var toastMsg: ToastMsgBean? = null,//Toast 提示
    var unpaidOrderSn: String? = null,//未付款订单号
    var bulkAlterInfo: BulkAlterInfoBean? = null,
    var generalExceptionPrompt: GeneralExceptionPrompt? = null,
    var restaurantId: String? = null,
    var addressId: Long? = null,
    var cartId: String? = null,
    var bulkSn: String? = null,
    var bulkSnId: String? = null,
    var rTraceId: String? = null,
    var gTraceId: String? = null,
    var addressListType: String? = null,
    var createOrderSource: String? = null,
    val canaryTest: String? = null,
    @Transient
    var orderMode: PreOrderEntity?,
    var placeOrderSessionId: String?,
    val preOrderPageGroup: String?
) : Parcelable {
    /**
     * 分组为空或空白时默认使用新页面，否则仅当分组为 [TEST_NEW] 时使用
     */
    fun isNewProOrderPage(): Boolean {
        // A null, empty or blank group gives true. Any other group gives true only when it equals
        // TEST_NEW. For example, "C" gives false and "  " gives true. The inner return exits the
        // whole function.
        return preOrderPageGroup?.let {
            var preOrderGroup: String? = preOrderPageGroup
            preOrderGroup = preOrderGroup.takeIf { isNotNullOrEmptyOrBlank(preOrderGroup) }
            preOrderGroup?.let {
                return TEST_NEW == preOrderPageGroup
            } ?: true
        } ?: true
    }

    private fun getCreateOrderSessionId(): String? {
        return placeOrderSessionId
    }

    /**
     * Depends only on the cached app language, not on any field. It gives true for every language
     * the manager does not report as Chinese.
     */
    fun useOriginCreateOrderPage(): Boolean {
        return !InternationalLanguageManager.getInstance()
            .isCachedChineseLanguage(FTApplication.getApplication())
    }

    //仅传递以下地址类型，其余不传
    private fun updateAddressType(): String? {
        // Only these three values are passed on. Any other value, including null, becomes null, so
        // the builder receives no address type.
        return when (addressListType) {
            "bulk", "BulkAddress", "SHOP_POINTED_DELIVERY" -> addressListType
            else -> null
        }
    }

    /**
     * The lambda parameter shadows the shippingType property and refers to each list entry.
     */
    fun isSupportPickup(): Boolean {
        //shippingType 为 0 表示支持自取
        val isSupportPickup = supportShippingTypeInfoList?.any { shippingType ->
            shippingType != null && shippingType.shippingType == 0
        }

        // any yields null when the list is null, so a missing list or an empty list both give
        // false.
        return isSupportPickup != null && isSupportPickup
    }

    fun changeToConfirmOrderParams(): ConfirmOrderParams {
        val builder = ConfirmOrderParams.Builder()
        // A null shipping type defaults to 1, which the field comment marks as delivery.
        builder.setShippingType(shippingType ?: 1)
        builder.setSupportShippingTypes(supportShippingTypeInfoList)
        builder.setRestaurantId(restaurantId)
        builder.setCartId(cartId)
        builder.setSn(bulkSn)
        builder.setBurkDeliveryId(bulkSnId)
        builder.setTraceId(rTraceId)
        builder.setgTraceId(gTraceId)
        builder.setAddressType(updateAddressType())
        // The builder's address id is set only when one is present.
        addressId?.let { addrId ->
            builder.setAddressId(addrId.toInt())
        }
        builder.setCreateOrderSource(createOrderSource)

        builder.setPlaceOrderSessionId(getCreateOrderSessionId())

        return builder.build()
    }

    override fun describeContents(): Int {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes 0 for null, or 1 followed by the value. The Creator reads the flag first to
        // decide whether a value follows.
        if (shippingType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(shippingType!!)
        }
        if (supportShippingTypeInfoList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size is written before the elements so the reader knows how many parcelables to
            // read.
            dest.writeInt(supportShippingTypeInfoList!!.size)
            for (shippingTypetabsBean in supportShippingTypeInfoList!!) {
                dest.writeParcelable(shippingTypetabsBean, flags)
            }
        }
        if (toastMsg == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Nested beans write their fields inline, and their own CREATOR reads them back at
            // this same position.
            toastMsg!!.writeToParcel(dest, flags)
        }
        // writeString accepts null, so plain strings need no flag.
        dest.writeString(unpaidOrderSn)
        if (bulkAlterInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            bulkAlterInfo!!.writeToParcel(dest, flags)
        }
        if (generalExceptionPrompt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            generalExceptionPrompt!!.writeToParcel(dest, flags)
        }
        dest.writeString(restaurantId)
        if (addressId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(addressId!!)
        }
        dest.writeString(cartId)
        dest.writeString(bulkSn)
        dest.writeString(bulkSnId)
        dest.writeString(rTraceId)
        dest.writeString(gTraceId)
        dest.writeString(addressListType)
        dest.writeString(createOrderSource)
        dest.writeString(canaryTest)
        // @Transient affects only Java serialization, so orderMode is still written to the parcel
        // here.
        if (orderMode == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            orderMode!!.writeToParcel(dest, flags)
        }
        dest.writeString(placeOrderSessionId)
        dest.writeString(preOrderPageGroup)
    }

    /**
     * Values are read in the order writeToParcel wrote them and passed positionally to the
     * constructor. Adding or moving a field means changing both methods at the same position.
     */
    class Creator : Parcelable.Creator<CheckOrderBean> {
        override fun createFromParcel(`in`: Parcel): CheckOrderBean {
            return CheckOrderBean(
                `in`.readInt().let { if (it == 0) null else `in`.readInt() },
                `in`.readInt().let {
                    if (it == 0) null else {
                        val size = `in`.readInt()
                        // readParcelable may return null, so the list is built as nullable and
                        // then cast without a check.
                        val list = ArrayList<ShippingTypeTabInfo?>(size)
                        for (i in 0 until size) {
                            // Uses CheckOrderBean's class loader to instantiate each
                            // ShippingTypeTabInfo.
                            list.add(`in`.readParcelable<ShippingTypeTabInfo>(CheckOrderBean::class.java.classLoader))
                        }
                        @Suppress("UNCHECKED_CAST")
                        list as List<ShippingTypeTabInfo>
                    }
                },
                `in`.readInt().let { if (it == 0) null else ToastMsgBean.CREATOR.createFromParcel(`in`) },
                `in`.readString(),
                `in`.readInt().let { if (it == 0) null else BulkAlterInfoBean.CREATOR.createFromParcel(`in`) },
                `in`.readInt().let { if (it == 0) null else GeneralExceptionPrompt.CREATOR.createFromParcel(`in`) },
                `in`.readString(),
                `in`.readInt().let { if (it == 0) null else `in`.readLong() },
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readInt().let { if (it == 0) null else PreOrderEntity.CREATOR.createFromParcel(`in`) },
                `in`.readString(),
                `in`.readString()
            )
        }

        /**
         * The array is filled with nulls for the platform to populate.
         */
        override fun newArray(size: Int): Array<CheckOrderBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckOrderBean> = Creator()
        /**
         * isNewProOrderPage compares the page group against this value.
         */
        const val TEST_NEW = "T"
        const val TEST_ORIGIN = "C"
    }
}
