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
    var rTraceId: String?
) : Parcelable {

    //dp标签列表，不写入Parcel
    var dpTabSubs: MutableList<BizTypeSubData> = mutableListOf()

    fun getShippingTypeValue(): String? {
        return shippingType
    }

    fun getLinkValue(): String {
        return link ?: ""
    }

    fun getKeywordValue(): String {
        // A null or empty keyword both give "", so callers never see null.
        return if (keyword == null || keyword?.isNotEmpty() == false) {
            ""
        } else {
            keyword ?: ""
        }
    }

    fun getKeywordSourceValue(): String {
        // keywordSource is kept only when isHaveValue accepts it. Otherwise the result is "".
        val keywordResult = if (isHaveValue(keywordSource)) {
            keywordSource
        } else {
            ""
        }
        return keywordResult ?: ""
    }

    fun getSourceValue(): String {
        return source ?: ""
    }

    /**
     * Fields are written in constructor order, and createFromParcel reads them back in that same
     * order. dpTabSubs is not written, so a copy rebuilt from a Parcel starts with an empty list.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(shippingType)
        parcel.writeString(link)
        parcel.writeString(keyword)
        parcel.writeString(keywordSource)
        parcel.writeString(source)
        parcel.writeString(rTraceId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResultListPageModel> {
        override fun createFromParcel(parcel: Parcel): ResultListPageModel {
            // The six reads must stay in the same order as the writes in writeToParcel.
            return ResultListPageModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ResultListPageModel?> {
            return arrayOfNulls(size)
        }
    }
}
