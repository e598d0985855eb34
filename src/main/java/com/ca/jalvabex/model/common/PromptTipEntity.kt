/*
 * Carries a tip dialog's title, rows and button text, filled by Gson and passed between Android
 * components as a Parcelable, with each row a nested PromptTipItemEntity. The outer writeToParcel
 * writes a presence int before the rows, so createFromParcel can return null for a missing list
 * instead of an empty one. Rows are written with writeTypedList and read with readTypedList, which
 * calls the row CREATOR for each entry.
 */
package com.ca.jalvabex.model.common

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 提示弹窗内容: a tip dialog's title, its rows and its button text, shown with HintDialog.
 */
data class PromptTipEntity(
    @SerializedName("title") val title: String? = null,
    @SerializedName("content") val content: List<PromptTipItemEntity>? = null,
    @SerializedName("button") val button: String? = null
) : Parcelable {

    /**
     * Title, a presence int (0 for null) and the rows, then the button; createFromParcel reads
     * them back in this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        if (content == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeTypedList(content)
        }
        // The button is written after the rows, so createFromParcel reads it last. Moving it on
        // one side alone would misalign the reads.
        parcel.writeString(button)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PromptTipEntity> {
        override fun createFromParcel(parcel: Parcel): PromptTipEntity {
            val title = parcel.readString()
            // A flag of 0 gives null, and 1 gives a fresh list that readTypedList fills. The
            // button's readString in the constructor call runs after this, matching the write
            // order.
            val content = if (parcel.readInt() == 0) null
            else ArrayList<PromptTipItemEntity>().also { parcel.readTypedList(it, PromptTipItemEntity.CREATOR) }
            return PromptTipEntity(title, content, parcel.readString())
        }

        override fun newArray(size: Int): Array<PromptTipEntity?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * One row: its title and text, and where there is one, the original amount and an icon.
     */
    data class PromptTipItemEntity(
        @SerializedName("title") val title: String? = null,
        @SerializedName("content") val content: String? = null,
        @SerializedName("originAmount") val originAmount: String? = null,
        @SerializedName("icon") val icon: String? = null
    ) : Parcelable {

        /**
         * Writes four strings in constructor order, because createFromParcel passes its four reads
         * by position.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(content)
            parcel.writeString(originAmount)
            parcel.writeString(icon)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<PromptTipItemEntity> {
            override fun createFromParcel(parcel: Parcel): PromptTipItemEntity {
                return PromptTipItemEntity(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<PromptTipItemEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
