/*
 * Holds the data for a restaurant detail screen and answers questions about it: collect-button
 * state, agent-buy and group-order checks, per-shipping-type header text and order status, tab
 * titles and the rate type. Most of these lookups scan shippingTypeDocs for the entry whose
 * shippingType matches the one asked for. The class implements Parcelable by hand. writeToParcel
 * and Creator.createFromParcel must handle the fields in the same order. Each nullable number,
 * object or list is preceded by a 0/1 presence flag, and each list is also preceded by its size.
 * Adding, removing or reordering a field means changing both sides the same way.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.module

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.isHaveValue

import com.ca.jalvabex.customer.app.order.model.PromptDescEntity
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantInfoEntity
import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantStatusEntity
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailAdditionalInfo
import com.ca.jalvabex.model.restaurant.detail.RestaurantDetailRateTypeEnum

/**
 * 餐厅详情数据model
 */
class ChRestaurantDetailBean(
    //为1即代理下单
    val isAgentBuy: Int? = null,
    //各配送方式右侧文案信息及文案状态
    val shippingTypeDocs: List<RestaurantInfoEntity.ETAInfo.ShippingTypeDocsBean?>? = null,
    //餐厅标题下方推荐文案
    val showMarkDoc: String? = null,
    //餐厅信息右侧标记信息内容
    val rankTagStyleList: List<StyleTagsBean?>? = null,
    //分数
    val rate: String? = null,
    //餐厅公告内容
    val notice: String? = null,
    //菜品大图
    val detailPhotos: List<String?>? = null,
    //餐厅视频链接
    val videoUrl: String? = null,
    //餐厅logo
    val restaurantLogo: String? = null,
    //餐厅纬度
    val lat: Double? = null,
    //餐厅经度
    val lon: Double? = null,
    //餐厅id
    val restaurantId: String,
    //餐厅名字
    val restaurantName: String,
    //餐厅第三行内容
    val restaurantDiscountText: String? = null,
    //不为1的时候非收藏状态，为1的时候为收藏状态，-1是不显示收藏按钮
    val collected: Int? = null,
    //餐厅支持配送方式
    val shippingTypes: List<Int?>? = null,
    //当前配送方式
    val currentShippingType: Int,
    //餐厅微信id
    val wechatId: String? = null,
    //餐厅列表样式
    val listStyle: Int? = null,
    val rTraceId: String? = null,
    //餐厅详情tab信息
    val tabList: List<RestaurantDetailTabInfo?>? = null,
    //收藏引导语，这个字段有值的时候代表需要展示引导抢红包气泡
    val collectDesc: String? = null,
    //餐厅详情补充字段信息
    val additionalInfo: ChRestaurantDetailAdditionalInfo? = null,
    //餐厅评分类型
    val rateType: String?,
    //餐厅信息披露合规信息
    val disclosureComplianceInfo: PromptDescEntity? = null
) : Parcelable {

    /**
     * Only -1 hides the button. A null collected is neither hidden nor collected, so the button
     * shows in the uncollected state.
     */
    fun isHiddenCollected(): Boolean {
        return collected == -1
    }

    fun isCollected(): Boolean {
        return collected == 1
    }

    /**
     * TextUtils.isEmpty does not trim, so a whitespace-only collectDesc still counts as showing
     * the red-packet bubble.
     */
    fun isShowCollectRedPacket(): Boolean {
        return !TextUtils.isEmpty(collectDesc)
    }

    fun getCollectRemindBubbleInfo(): String? {
        return collectDesc
    }

    fun isAgentBuyRestaurant(): Boolean {
        return isAgentBuy == 1
    }

    // 12、13为拼单配送方式
    fun isBulkRestaurant(): Boolean {
        // currentShippingType is a non-null Int, so this check never has to deal with a missing
        // value.
        return currentShippingType == 12 || currentShippingType == 13
    }

    /**
     * Starts from showMarkDoc and prepends the topDesc of each matching, non-empty doc. With
     * showMarkDoc "B" and matches "X" then "Y", the result is "XB" and then "YXB". With a null
     * showMarkDoc and one match "X", it is "X". With no match, showMarkDoc comes back unchanged,
     * null included.
     */
    fun findRestaurantTopDescByShipping(shippingType: Int): String? {
        var descStr = showMarkDoc
        shippingTypeDocs?.filterNotNull()?.forEach {
            if (it.shippingType == shippingType
                && !TextUtils.isEmpty(it.topDesc)
            ) {
                descStr = it.topDesc + (descStr ?: "")
            }
        }
        return descStr
    }

    /**
     * The local list shadows the tabList property, so the property has to be read through
     * this.tabList. Null entries are skipped, and so are titles for which isHaveValue is false.
     */
    fun getTabListName(): List<String> {
        val tabList = mutableListOf<String>()
        this.tabList?.filterNotNull()?.forEach {
            if (it.title.isHaveValue()) {
                tabList.add(it.title!!)
            }
        }
        return tabList
    }

    /**
     * 是否可以提交订单
     */
    fun couldCommitOrder(shippingType: Int?): Boolean {
        // When no status is found, this defaults to true, so ordering is allowed. That covers a
        // null shipping type, no matching doc, and a match whose statusEntity is null.
        return findRestaurantStatusByShipping(shippingType)?.shouldCommitOrder() ?: true
    }

    /**
     * 不可提交订单时显示的toast
     */
    fun getCommitOrderToast(shippingType: Int?): String? {
        return findRestaurantStatusByShipping(shippingType)?.commitOrderToast
    }

    /**
     * 找配送方式对应的餐厅状态
     */
    fun findRestaurantStatusByShipping(shippingType: Int?): RestaurantStatusEntity? {
        // Returns the statusEntity of the first matching doc, even if it is null. Later duplicates
        // for the same shipping type are never looked at. A null shippingType matches nothing.
        shippingTypeDocs?.filterNotNull()?.forEach {
            if (shippingType != null && it.shippingType == shippingType) {
                return it.statusEntity
            }
        }
        return null
    }

    fun getRestaurantRateType(): String {
        // A null, empty or blank rateType is treated as missing. It then falls back to the
        // TAKEAWAY enum's type string, so the result is never null.
        val type = if (isNullOrEmptyOrBlank(rateType)) {
            null
        } else {
            rateType
        }
        return type ?: RestaurantDetailRateTypeEnum.TAKEAWAY.type
    }

    /**
     * 0 means the bean carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // Presence flag pattern: 0 means null, and 1 means the value follows. Creator reads
            // the flag first and reads the value only when the flag is not 0.
            if (isAgentBuy == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(isAgentBuy)
            }
            if (shippingTypeDocs == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The size is written before the elements, so the reader knows how many
                // readParcelable calls to make. Null elements are passed straight to
                // writeParcelable, which records a null that readParcelable returns as null.
                writeInt(shippingTypeDocs.size)
                shippingTypeDocs.forEach {
                    writeParcelable(it, flags)
                }
            }
            writeString(showMarkDoc)
            if (rankTagStyleList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(rankTagStyleList.size)
                rankTagStyleList.forEach {
                    writeParcelable(it, flags)
                }
            }
            writeString(rate)
            writeString(notice)
            // writeStringList accepts a null list, and createStringArrayList on the reading side
            // gives null back.
            writeStringList(detailPhotos)
            writeString(videoUrl)
            writeString(restaurantLogo)
            if (lat == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(lat)
            }
            if (lon == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(lon)
            }
            // restaurantId and restaurantName are non-null, so they have no presence flag. The
            // reader unwraps them with !!.
            writeString(restaurantId)
            writeString(restaurantName)
            writeString(restaurantDiscountText)
            if (collected == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(collected)
            }
            if (shippingTypes == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Elements may be null, so each one carries its own flag before its value.
                writeInt(shippingTypes.size)
                shippingTypes.forEach {
                    if (it == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        writeInt(it)
                    }
                }
            }
            // Written without a flag because the property is non-null. The reader calls readInt
            // directly.
            writeInt(currentShippingType)
            writeString(wechatId)
            if (listStyle == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(listStyle)
            }
            writeString(rTraceId)
            if (tabList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(tabList.size)
                tabList.forEach {
                    if (it == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        // Written with writeToParcel rather than writeParcelable, so no class name
                        // goes into the parcel. The reader must therefore call
                        // RestaurantDetailTabInfo.CREATOR directly.
                        it.writeToParcel(this, flags)
                    }
                }
            }
            writeString(collectDesc)
            if (additionalInfo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Same direct-write scheme as the tabs. It is read back through
                // ChRestaurantDetailAdditionalInfo.CREATOR after the flag.
                additionalInfo.writeToParcel(this, flags)
            }
            writeString(rateType)
            // Uses writeParcelable, which handles null on its own, so no flag is added. It is the
            // last field, matching the last readParcelable in Creator.
            writeParcelable(disclosureComplianceInfo, flags)
        }
    }

    /**
     * Rebuilds the bean by passing positional constructor arguments, each read straight from the
     * parcel. Their order must match both the constructor's parameter order and the write order in
     * writeToParcel.
     */
    class Creator : Parcelable.Creator<ChRestaurantDetailBean> {
        override fun createFromParcel(parcel: Parcel): ChRestaurantDetailBean {
            return ChRestaurantDetailBean(
                parcel.run { if (readInt() == 0) null else readInt() },
                parcel.run {
                    if (readInt() == 0) {
                        null
                    } else {
                        val size = readInt()
                        mutableListOf<RestaurantInfoEntity.ETAInfo.ShippingTypeDocsBean?>().apply {
                            repeat(size) {
                                // This bean's class loader is used to resolve the element classes
                                // named in the parcel. A null entry comes back as null.
                                add(readParcelable(ChRestaurantDetailBean::class.java.classLoader))
                            }
                        }
                    }
                },
                parcel.readString(),
                parcel.run {
                    if (readInt() == 0) {
                        null
                    } else {
                        val size = readInt()
                        mutableListOf<StyleTagsBean?>().apply {
                            repeat(size) {
                                add(readParcelable(ChRestaurantDetailBean::class.java.classLoader))
                            }
                        }
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.run { if (readInt() == 0) null else readDouble() },
                parcel.run { if (readInt() == 0) null else readDouble() },
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.run { if (readInt() == 0) null else readInt() },
                parcel.run {
                    if (readInt() == 0) {
                        null
                    } else {
                        val size = readInt()
                        // The MutableList builder runs once per index, and each run reads one flag
                        // and, when the flag is 1, one int.
                        MutableList(size) {
                            parcel.run {
                                if (readInt() == 0) null else readInt()
                            }
                        }
                    }
                },
                parcel.readInt(),
                parcel.readString(),
                parcel.run { if (readInt() == 0) null else readInt() },
                parcel.readString(),
                parcel.run {
                    if (readInt() == 0) {
                        null
                    } else {
                        val size = readInt()
                        // Each tab entry reads its own flag and then lets the CREATOR consume
                        // exactly the bytes that writeToParcel wrote for it.
                        MutableList(size) {
                            parcel.run {
                                if (readInt() == 0) {
                                    null
                                } else {
                                    RestaurantDetailTabInfo.CREATOR.createFromParcel(parcel)
                                }
                            }
                        }
                    }
                },
                parcel.readString(),
                parcel.run { if (readInt() == 0) null else ChRestaurantDetailAdditionalInfo.CREATOR.createFromParcel(parcel) },
                parcel.readString(),
                parcel.readParcelable(ChRestaurantDetailBean::class.java.classLoader)
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, as the Parcelable.Creator
         * contract expects.
         */
        override fun newArray(size: Int): Array<ChRestaurantDetailBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChRestaurantDetailBean> = Creator()
    }
}
