/*
 * Holds a goods item's type tags and parcels them by hand. The outer bean writes its list with
 * writeTypedList and reads it back through the nested tag's CREATOR. Each tag writes and reads its
 * two strings in the same fixed order, so any field added must be added to both sides. Each tag
 * sorts itself by comparing its type string with three fixed codes.
 */
package com.ca.jalvabex.model.good

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The type tags of a goods item, shown as its parameters on the detail page: the style tag, and
 * the tags of where it applies (use) and when it is used (scene).
 */
data class GoodTypeTagsBean(
    @SerializedName("gTags")
    val gTags: List<GoodTypeTagBean?>?,
) : Parcelable {

    /**
     * Reads the list through GoodTypeTagBean.CREATOR, as writeTypedList wrote it; a null list
     * comes back null, and null entries come back as null elements.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(GoodTypeTagBean.CREATOR),
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeTypedList(gTags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GoodTypeTagsBean> {
            override fun createFromParcel(parcel: Parcel): GoodTypeTagsBean {
                return GoodTypeTagsBean(parcel)
            }

            override fun newArray(size: Int): Array<GoodTypeTagsBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * One type tag: its text and its type ("STYLE", "USE" or "SCENE").
     */
    data class GoodTypeTagBean(
        @SerializedName("name")
        val name: String?,
        @SerializedName("type")
        val type: String?,
    ) : Parcelable {

        /**
         * The match is exact and case-sensitive: "style" or a null type sets none of the three
         * flags.
         */
        val isStyleTag: Boolean
            get() = type == TYPE_STYLE

        val isUseTag: Boolean
            get() = type == TYPE_USE

        val isSceneTag: Boolean
            get() = type == TYPE_SCENE

        /**
         * Reads name, then type: the order writeToParcel writes them.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
        )

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
            dest.writeString(type)
        }

        override fun describeContents(): Int = 0

        companion object {
            private const val TYPE_STYLE = "STYLE"
            private const val TYPE_USE = "USE"
            private const val TYPE_SCENE = "SCENE"

            @JvmField
            val CREATOR = object : Parcelable.Creator<GoodTypeTagBean> {
                override fun createFromParcel(parcel: Parcel): GoodTypeTagBean {
                    return GoodTypeTagBean(parcel)
                }

                override fun newArray(size: Int): Array<GoodTypeTagBean?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
