/*
 * Gson-mapped, parcelable tile for the user page whose two flags tell school-meal and
 * corporate-dining entries apart by type.
 */
package com.ca.jalvabex.model.user

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserMineCooperationBean(
    @SerializedName("label")
    val label: String?,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("link")
    val link: String?,
    @SerializedName("tag")
    val tag: String?,
    @SerializedName("track")
    val track: String?,
) : Parcelable {

    /**
     * Not written to the parcel; the constructor sets it from type, so "schoolLunch" yields true.
     */
    @IgnoredOnParcel
    val isSchoolMeals: Boolean = MineFixedFunctionTypeEnum.SCHOOL_MEALS.type == type

    @IgnoredOnParcel
    val isCorporateDining: Boolean = MineFixedFunctionTypeEnum.CORPORATE_DINING.type == type
}
