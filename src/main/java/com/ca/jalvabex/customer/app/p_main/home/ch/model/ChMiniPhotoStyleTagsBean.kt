/*
 * Holds a group title and a nullable tag list and carries them through a Parcel. writeToParcel and
 * CREATOR must keep the same field order: the title, a 0/1 null flag, then the count and each tag.
 * getTagsList gives callers a non-null list without null entries.
 */
package com.ca.jalvabex.customer.app.p_main.home.ch.model

import android.os.Parcel
import android.os.Parcelable

import com.ca.jalvabex.model.common.TagsBean

/**
 * 小图样式的标签分组实体
 */
data class ChMiniPhotoStyleTagsBean(
        val groupTitle: String? = null,
        private val tags: List<TagsBean>? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(groupTitle)
            // A null list writes only 0, so the reader rebuilds it as null rather than empty. An
            // empty list writes 1 followed by size 0.
            if (tags == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(tags.size)
                tags.forEach {
                    writeParcelable(it, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    fun getTagsList(): List<TagsBean> {
        // Returns a new empty list when tags is null. Null entries, which the unchecked cast in
        // createFromParcel lets through, are dropped here.
        return tags?.filterNotNull() ?: ArrayList()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChMiniPhotoStyleTagsBean> = object : Parcelable.Creator<ChMiniPhotoStyleTagsBean> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): ChMiniPhotoStyleTagsBean {
                val groupTitle = parcel.readString()
                // 0 表示标签列表为 null，否则随后是数量和各个标签
                val tags = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<TagsBean?>(size)
                    for (i in 0 until size) {
                        list.add(parcel.readParcelable(ChMiniPhotoStyleTagsBean::class.java.classLoader))
                    }
                    list
                }
                return ChMiniPhotoStyleTagsBean(groupTitle, tags as List<TagsBean>?)
            }

            override fun newArray(size: Int): Array<ChMiniPhotoStyleTagsBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
