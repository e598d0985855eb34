/*
 * Holds a member card's text and watermark, read by Gson and parceled as five strings in
 * declaration order. Two computed properties choose which text fills the title and subtitle slots,
 * so callers read those properties rather than the raw fields.
 */
package com.ca.jalvabex.model.vip

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

import com.ca.jalvabex.model.isNullOrEmptyOrBlank

/**
 * 卡片信息
 */
data class VipCardInfoData(
    @SerializedName("cardTitle") val cardTitle: String ?= null,
    @SerializedName("cardSubTitle") val cardSubTitle: String ?= null,
    @SerializedName("cardHighlightSubTitle") val cardHighlightSubTitle: String ?= null,
    @SerializedName("cardWatermark") val cardWatermark: String ?= null,
    @SerializedName("cardWatermarkUrl") val cardWatermarkUrl: String ?= null,
) : Parcelable{

    /**
     * Reads the five strings in the same order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )

    override fun describeContents(): Int {
        return 0
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cardTitle)
        dest.writeString(cardSubTitle)
        dest.writeString(cardHighlightSubTitle)
        dest.writeString(cardWatermark)
        dest.writeString(cardWatermarkUrl)
    }

    companion object CREATOR : Parcelable.Creator<VipCardInfoData> {
        override fun createFromParcel(parcel: Parcel): VipCardInfoData {
            return VipCardInfoData(parcel)
        }

        override fun newArray(size: Int): Array<VipCardInfoData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Falls back to cardSubTitle only when cardTitle is null. An empty or blank cardTitle is
     * returned unchanged.
     */
    val cardTitleContent : String?
        get() {
            return if (cardTitle == null){
                cardSubTitle
            }else{
                cardTitle
            }
        }

    /**
     * Tests cardTitle with isNullOrEmptyOrBlank rather than a plain null check. When cardTitle is
     * null, cardSubTitle moves up to the title slot and cardHighlightSubTitle fills this one.
     */
    val cardSubTitleContent : String?
        get() {
            return if (cardTitle.isNullOrEmptyOrBlank()){
                cardHighlightSubTitle
            }else{
                cardSubTitle
            }
        }


}
