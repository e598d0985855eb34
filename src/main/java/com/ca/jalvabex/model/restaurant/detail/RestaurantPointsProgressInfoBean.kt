/*
 * Describes the progress bar and score roll of the store points card. The three Int positions
 * default to 0, so a missing number reads as 0, while the score-roll endpoints stay nullable
 * strings. needShowAnimate looks only at the two Int endpoints. The parent bean decides the score
 * roll from animateFromScore and animateToScore.
 */
package com.ca.jalvabex.model.restaurant.detail

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 店铺积分的进度条信息
 *
 * @param progressFromScore 进度动画的起点
 * @param progressToScore 进度动画的终点
 * @param progressValue 不做动画时的进度
 * @param progressValueText 进度文案
 * @param animateFromScore 积分数字动画的起始值
 * @param animateToScore 积分数字动画的结束值
 */
data class RestaurantPointsProgressInfoBean(
    @SerializedName("progressFromScore")
    val progressFromScore: Int = 0,
    @SerializedName("progressToScore")
    val progressToScore: Int = 0,
    @SerializedName("progressValue")
    val progressValue: Int = 0,
    @SerializedName("progressValueText")
    val progressValueText: String? = null,
    @SerializedName("animateFromScore")
    val animateFromScore: String? = null,
    @SerializedName("animateToScore")
    val animateToScore: String? = null
) : Parcelable {

    /**
     * 起点与终点不同时才做进度动画。
     */
    fun needShowAnimate(): Boolean = progressFromScore != progressToScore

    /**
     * The Ints are read with readInt, so they never come back null. The reads must follow
     * writeToParcel: three Ints first, then the three strings.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(progressFromScore)
        parcel.writeInt(progressToScore)
        parcel.writeInt(progressValue)
        parcel.writeString(progressValueText)
        parcel.writeString(animateFromScore)
        parcel.writeString(animateToScore)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RestaurantPointsProgressInfoBean> {
        override fun createFromParcel(parcel: Parcel): RestaurantPointsProgressInfoBean {
            return RestaurantPointsProgressInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<RestaurantPointsProgressInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
