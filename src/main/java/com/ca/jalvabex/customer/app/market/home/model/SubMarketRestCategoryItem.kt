/*
 * Holds one supermarket category with its selection state, purchase count and product-request
 * parameters, and implements Parcelable by hand. writeToParcel and CREATOR must handle the fields
 * in the same order. The nullable isSelect and showCount are each preceded by a presence int: 0
 * means null, and 1 is followed by the value.
 */
package com.ca.jalvabex.customer.app.market.home.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 超市分类
 */
data class SubMarketRestCategoryItem(
    var bgDrawableType: String? = null, //分类背景色 类型
    val id: String? = null,//分类ID
    var isSelect: Boolean?,//是否选中
    val name: String? = null,//分类名称
    val iconType: String? = null,//分类图标
    @Transient
    var purchasedCount : Int = 0,//购买个数

    val showCount: Int?, // 是否展示purchasedCount，null：展示；0：隐藏；1：展示
    val categoryId: String? = null,//所属一级分类ID
    val goodsIdList: List<String?>? = null,//该分类下的商品ID列表，请求商品列表时带上
    val ext: String? = null//扩展参数，请求商品列表时原样带上
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubMarketRestCategoryItem> = object : Parcelable.Creator<SubMarketRestCategoryItem> {
            override fun createFromParcel(source: Parcel): SubMarketRestCategoryItem {
                // The arguments are positional and follow the constructor order, so their sequence
                // must match the writes in writeToParcel exactly.
                return SubMarketRestCategoryItem(
                    source.readString(),
                    source.readString(),
                    if(source.readInt() == 0) null else source.readInt() != 0,
                    source.readString(),
                    source.readString(),
                    source.readInt(),
                    if(source.readInt() == 0) null else source.readInt(),
                    source.readString(),
                    source.createStringArrayList(),
                    source.readString()
                )
            }

            override fun newArray(size: Int): Array<SubMarketRestCategoryItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    fun isSelected(): Boolean {
        // A null isSelect counts as not selected.
        return isSelect == true
    }

    fun isShowCount(): Boolean {
        // Only an explicit 0 hides the count; null, 1 or any other value shows it.
        return showCount == null || showCount != 0
    }

    fun updatePurchasedCount(count : Int) {
        // This adds a delta rather than setting the value, so 2 plus -1 gives 1, and no lower
        // bound is applied.
        purchasedCount += count
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.bgDrawableType)
        dest.writeString(this.id)
        if(this.isSelect == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(if (this.isSelect!!) 1 else 0)
        }

        dest.writeString(this.name)
        dest.writeString(this.iconType)
        // purchasedCount is marked @Transient, but it is still written here and restored by
        // createFromParcel.
        dest.writeInt(this.purchasedCount)

        if (this.showCount == null){
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.showCount)
        }
        dest.writeString(this.categoryId)
        // writeStringList writes -1 for a null list, and createStringArrayList reads it back as null.
        dest.writeStringList(this.goodsIdList)
        dest.writeString(this.ext)
    }
}
