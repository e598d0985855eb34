package com.ca.jalvabex.customer.app.p_restaurant.searchresult.common.view

import android.os.Parcel
import android.os.Parcelable

import ca.jalvabex.common.ktx.isHaveValue

import com.ca.jalvabex.customer.app.restaurantssearch.model.BizTypeSubData

/**
 * 餐厅列表数据
 */
data class ResultListPageModel(
    var shippingType: String?,//用户选择的配送方式
    var link: String?,
    var keyword: String?,
    var keywordSource: String?,
    var source: String?,
    var rTraceId: String?,
    //主题code
    var themeCode: String? = null
) : Parcelable {

    /**
     * Whether the result fragment built with this model may show cached data on its first
     * request; set by the result parent just before it creates the fragment. Null counts as
     * neither yes nor no.
     */
    var useCacheData: Boolean? = null

    //dp标签列表，不写入Parcel
    var dpTabSubs: List<BizTypeSubData> = mutableListOf()

    val shippingTypeValue: String?
        get() {
            return shippingType
        }

    val linkValue: String
        get() {
            return link ?: ""
        }

    val keywordValue: String
        get() {
            // A null or empty keyword both give "", so callers never see null.
            return if (keyword == null || keyword?.isNotEmpty() == false) {
                ""
            } else {
                keyword ?: ""
            }
        }

    val keywordSourceValue: String
        get() {
            // keywordSource is kept only when isHaveValue accepts it. Otherwise the result is "".
            val keywordResult = if (isHaveValue(keywordSource)) {
                keywordSource
            } else {
                ""
            }
            return keywordResult ?: ""
        }

    val sourceValue: String
        get() {
            return source ?: ""
        }

    /**
     * Fields are written in constructor order, then useCacheData; createFromParcel reads them back in
     * that same order. dpTabSubs is not written, so a copy rebuilt from a Parcel starts with an empty list.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(shippingType)
        parcel.writeString(link)
        parcel.writeString(keyword)
        parcel.writeString(keywordSource)
        parcel.writeString(source)
        parcel.writeString(rTraceId)
        parcel.writeString(themeCode)
        parcel.writeValue(useCacheData)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResultListPageModel> {
        override fun createFromParcel(parcel: Parcel): ResultListPageModel {
            // The reads must stay in the same order as the writes in writeToParcel.
            return ResultListPageModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            ).apply {
                useCacheData = parcel.readValue(Boolean::class.java.classLoader) as Boolean?
            }
        }

        override fun newArray(size: Int): Array<ResultListPageModel?> {
            return arrayOfNulls(size)
        }
    }
}
