/*
 * Holds a rules tag and a list of style tags for a goods detail, read by Gson under the "tags" key
 * and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must use the same order: a 0/1 presence flag and body for rules, then a
 * presence flag, a count and one flag per element for the list. Each StyleTagsBean body is written
 * and read by that class's own Parcelable code.
 */
package com.ca.jalvabex.model.good

import android.os.Parcel
import android.os.Parcelable
import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class GoodsDetailLabelEntity(
    val rules: StyleTagsBean?,
    @SerializedName("tags")
    private val _tags: List<StyleTagsBean?>?
) : Parcelable {
    /**
     * Drops null elements and turns a missing list into an empty one, so callers never need a null
     * check; [a, null, b] reads as [a, b], while the parcel keeps the nulls.
     */
    val tags: List<StyleTagsBean>
        get() = _tags?.filterNotNull() ?: emptyList()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (rules == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            rules.writeToParcel(dest, flags)
        }

        if (_tags == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The reader uses the count to presize the list and loop exactly that many times; null
            // elements are written as 0 flags, so positions survive the round trip.
            dest.writeInt(_tags.size)
            _tags.forEach {
                if (it == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<GoodsDetailLabelEntity> {
        override fun createFromParcel(parcel: Parcel): GoodsDetailLabelEntity {
            val rule = if (parcel.readInt() == 0) {
                null
            } else {
                parcelableCreator<StyleTagsBean>().createFromParcel(parcel)
            }
            // A flag of 0 rebuilds a null list rather than an empty one, so _tags comes back in
            // the same state it was written in.
            val tags: ArrayList<StyleTagsBean?>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<StyleTagsBean?>(size).apply {
                    repeat(size) {
                        add(
                            if (parcel.readInt() == 0) {
                                null
                            } else {
                                parcelableCreator<StyleTagsBean>().createFromParcel(parcel)
                            }
                        )
                    }
                }
            }
            return GoodsDetailLabelEntity(rule, tags)
        }

        override fun newArray(size: Int): Array<GoodsDetailLabelEntity?> {
            return arrayOfNulls(size)
        }
    }
}
