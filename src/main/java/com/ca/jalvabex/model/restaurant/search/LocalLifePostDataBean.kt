/*
 * Holds one local-life post card's display fields and carries it between Android components
 * through a hand-written Parcel layout. writeToParcel and the Parcel constructor must walk the
 * fields in exactly the same order: tagList goes as a string list, and fullSpecialTag sits behind
 * an int presence flag. imageRatioNum turns coverImgRatioType into a numeric ratio through
 * getImgRatioType. recommendTraceId is declared in the class body, so it is outside equals, copy
 * and the parcel.
 */
package com.ca.jalvabex.model.restaurant.search

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class LocalLifePostDataBean(
    val advertisementId: String?,
    val title: String?,
    val coverImgUrl: String?,
    val price: String?,
    val priceMode: String?,
    val summaryInfo: String?,
    val categoryName: String?,
    val categoryId: String?,
    val tagList: List<String?>?,
    val specialTag: String?,
    val rTraceId: String?,
    val fixedResourceFlagContent:String?,
    val coverImgRatioType:String?,
    val homeListLink:String?,
    val fineCategoryIds:String?,
    val rootCategoryId:String?,
    /*价格单位（货币符号），有值时价格由 unit + originPrice 组成*/
    val unit: String? = null,
    val originPrice: String? = null,
    /*描述*/
    val desc: String? = null,
    /*特殊标签*/
    val fullSpecialTag: LocalLifePostSpecialTagBean? = null,
    /*点击跳转链接*/
    val ftLink: String? = null
) : Parcelable {
    /**
        统计埋点者增加以下
     */
    var recommendTraceId: String? = null
    /**
     * Parses coverImgRatioType as an exact, case-sensitive enum name; a null value or any text
     * valueOf rejects falls back to LANDSCAPE, so the result is never null.
     */
    private fun getImgRatioType():ImgRatioType{
        return coverImgRatioType?.runCatching {
            ImgRatioType.valueOf(this)
        }?.getOrDefault(ImgRatioType.LANDSCAPE)?:ImgRatioType.LANDSCAPE
    }

    // 竖图返回 1.33，其余返回 1.0
    fun imageRatioNum() :  Double {
        // Example: "portrait" in lower case fails valueOf, becomes LANDSCAPE and gives 1.00, while
        // the exact name "PORTRAIT" gives 1.33.
        return when(getImgRatioType()){
            ImgRatioType.LANDSCAPE -> 1.00
            ImgRatioType.PORTRAIT -> 1.33
            else -> 1.00
        }
    }

    /**
     * Reads values in the order writeToParcel wrote them, and the int before fullSpecialTag is its
     * presence flag, with 0 meaning null. recommendTraceId is never read, so a rebuilt instance
     * has it null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcelableCreator<LocalLifePostSpecialTagBean>().createFromParcel(parcel),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(advertisementId)
        parcel.writeString(title)
        parcel.writeString(coverImgUrl)
        parcel.writeString(price)
        parcel.writeString(priceMode)
        parcel.writeString(summaryInfo)
        parcel.writeString(categoryName)
        parcel.writeString(categoryId)
        parcel.writeStringList(tagList)
        parcel.writeString(specialTag)
        parcel.writeString(rTraceId)
        parcel.writeString(fixedResourceFlagContent)
        parcel.writeString(coverImgRatioType)
        parcel.writeString(homeListLink)
        parcel.writeString(fineCategoryIds)
        parcel.writeString(rootCategoryId)
        parcel.writeString(unit)
        parcel.writeString(originPrice)
        parcel.writeString(desc)
        // The 0 or 1 flag tells the reader whether nested tag data follows; ftLink comes after
        // that data, so it must be read after it too.
        if (fullSpecialTag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            fullSpecialTag.writeToParcel(parcel, flags)
        }
        parcel.writeString(ftLink)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field Android looks up to
     * rebuild instances; newArray only allocates null slots.
     */
    companion object CREATOR : Parcelable.Creator<LocalLifePostDataBean> {
        override fun createFromParcel(parcel: Parcel): LocalLifePostDataBean {
            return LocalLifePostDataBean(parcel)
        }

        override fun newArray(size: Int): Array<LocalLifePostDataBean?> {
            return arrayOfNulls(size)
        }
    }
}
