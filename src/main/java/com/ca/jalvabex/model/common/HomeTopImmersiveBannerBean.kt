/*
 * Carries the top-of-home festival banner, filled by Gson from the SerializedName keys and passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must walk
 * the same order: seven strings, then the reportLinks string list, then three more strings.
 * Changing one side alone shifts every later field. CREATOR is the static entry Android uses to
 * rebuild an instance, and it hands the Parcel to the Parcel constructor.
 */
package com.ca.jalvabex.model.common

import android.os.Parcel
import android.os.Parcelable
import com.ca.jalvabex.model.marketingads.BaseMarketingAdsBannerModel
import com.google.gson.annotations.SerializedName

/**
 * The festival banner at the top of the home page: a front picture ([photoLink]) over a background
 * picture ([backGroundPic]), and the colour the top area takes while it shows.
 */
data class HomeTopImmersiveBannerBean(
    @SerializedName("bannerType")
    override val bannerType: String?,
    @SerializedName("channel")
    override val channel: String?,
    @SerializedName("popularizePlanId")
    override val popularizePlanId: String?,
    @SerializedName("popularizePlanType")
    override val popularizePlanType: String?,
    @SerializedName("materialId")
    override val materialId: String?,
    @SerializedName("photoLink")
    override val photoLink: String?,
    @SerializedName("skipLink")
    override val skipLink: String?,
    @SerializedName("reportLinks")
    override val reportLinks: List<String>?,
    @SerializedName("idempotent")
    override val idempotent: String?,
    @SerializedName("backGroundPic")
    val backGroundPic: String?,
    /** Colour of the top area, e.g. "#FE336E". */
    @SerializedName("colorValue")
    val colorValue: String?,
) : BaseMarketingAdsBannerModel, Parcelable {

    /**
     * The banner can only be drawn with both pictures.
     */
    val isShowFestivalBanner: Boolean
        get() = !photoLink.isNullOrBlank() && !backGroundPic.isNullOrBlank()

    /**
     * Reads by position, matching writeToParcel. createStringArrayList undoes writeStringList and
     * gives back null when a null list was written.
     */
    constructor(parcel: Parcel) : this(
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
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(bannerType)
        dest.writeString(channel)
        dest.writeString(popularizePlanId)
        dest.writeString(popularizePlanType)
        dest.writeString(materialId)
        dest.writeString(photoLink)
        dest.writeString(skipLink)
        // This is the one list among the writes, and it sits between skipLink and idempotent on
        // both sides.
        dest.writeStringList(reportLinks)
        dest.writeString(idempotent)
        dest.writeString(backGroundPic)
        dest.writeString(colorValue)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HomeTopImmersiveBannerBean> {
            override fun createFromParcel(parcel: Parcel): HomeTopImmersiveBannerBean {
                return HomeTopImmersiveBannerBean(parcel)
            }

            // Returns an array of nulls of the asked size, which typed-array reads then fill.
            override fun newArray(size: Int): Array<HomeTopImmersiveBannerBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
