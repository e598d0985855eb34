/*
 * Describes a first-level supermarket category: its name, icon, sub-categories, goods ids and an
 * extra string, plus UI state for selection, purchased count and background type. The @Transient
 * fields are JVM-transient, so serializers that honor that modifier skip them, yet writeToParcel
 * still writes them. CREATOR.createFromParcel must read every field in exactly the order
 * writeToParcel writes it, and each nested element is handed to SubMarketRestCategoryItem's own
 * parceling.
 */
package com.ca.jalvabex.model.restaurant.market

import android.os.Parcel
import android.os.Parcelable
import com.ca.jalvabex.customer.app.market.home.model.SubMarketRestCategoryItem

/**
 * 展示超市中的分类详情类
 */
data class MarketRestCategoryItem(
    var id: String? = null,
    val name: String? = null,
    val icon: String? = null,
    val iconType: String? = null,
    var items: List<SubMarketRestCategoryItem?>? = null,
    val goodsIdList: List<String>? = null,
    val ext: String? = null,
    @Transient
    var isSelected: Boolean? = null,
    @Transient
    var purchasedCount: Int = 0,//直接对一级分类做新增和减少,最后计算出来的结果
    @Transient
    var bgDrawableType: String? = null
) : Parcelable {
    /**
     * Adds a signed delta with no bounds check; for example, a count of 3 updated with -1 gives 2,
     * and further negative deltas can take it below zero.
     */
    fun updatePurchasedCount(count: Int) {
        purchasedCount += count
    }

    /**
     * 第一个二级分类的 id（跳过空项）；没有二级分类时为 null
     */
    val firstSubCategoryId: String?
        get() = items?.filterNotNull()?.firstOrNull()?.id

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(icon)
        parcel.writeString(iconType)
        // A flag tells a null list from an empty one; a list [a, null] is written as 1, 2, then 1
        // followed by a's fields, then 0.
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // items is a var, so the compiler cannot smart-cast it after the null check, hence the
            // `!!`.
            parcel.writeInt(items!!.size)
            for (item in items!!) {
                if (item == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    // Written through the element's writeToParcel but read through
                    // SubMarketRestCategoryItem.CREATOR, so both must cover the same
                    // fields in the same order.
                    item.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeStringList(goodsIdList)
        parcel.writeString(ext)
        if (isSelected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A flag precedes the value so that null comes back as null and not false.
            parcel.writeInt(if (isSelected!!) 1 else 0)
        }
        // purchasedCount is non-null, so it is written with no presence flag.
        parcel.writeInt(purchasedCount)
        parcel.writeString(bgDrawableType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MarketRestCategoryItem> {
        override fun createFromParcel(parcel: Parcel): MarketRestCategoryItem {
            val id = parcel.readString()
            val name = parcel.readString()
            val icon = parcel.readString()
            val iconType = parcel.readString()

            val items: MutableList<SubMarketRestCategoryItem?>?
            if (parcel.readInt() == 0) {
                items = null
            } else {
                items = mutableListOf()
                // The count is read once, when the range is built; each pass then reads that
                // element's own presence flag.
                for (index in 0 until parcel.readInt()) {
                    val item = if (parcel.readInt() == 0) {
                        null
                    } else {
                        // This call consumes exactly the bytes the element's writeToParcel
                        // produced, keeping the reads that follow aligned.
                        SubMarketRestCategoryItem.CREATOR.createFromParcel(parcel)
                    }
                    items.add(item)
                }
            }
            // Pairs with writeStringList, so a list written as null comes back as null.
            val goodsIdList = parcel.createStringArrayList()
            val ext = parcel.readString()
            val isSelected = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }
            val purchasedCount = parcel.readInt()
            val bgDrawableType = parcel.readString()
            // The transient UI fields are passed back in as well, so a parcel round trip keeps
            // selection and purchased count.
            return MarketRestCategoryItem(
                id,
                name,
                icon,
                iconType,
                items,
                goodsIdList,
                ext,
                isSelected,
                purchasedCount,
                bgDrawableType
            )
        }

        override fun newArray(size: Int): Array<MarketRestCategoryItem?> {
            return arrayOfNulls(size)
        }
    }
}
