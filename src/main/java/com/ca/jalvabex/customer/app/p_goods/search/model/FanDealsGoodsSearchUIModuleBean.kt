/*
 * Wraps one row of the search result list as a cell type code plus an optional Parcelable payload,
 * so rows of different layouts can share one list and be parceled together. The type code decides
 * which kind of row it is. Both typed accessors cast the same payload with as?, so at most one of
 * them returns a non-null value.
 */
package com.ca.jalvabex.customer.app.p_goods.search.model

import android.os.Parcel
import android.os.Parcelable

import com.ca.jalvabex.customer.app.p_goods.group.model.ProductListBean
import com.ca.jalvabex.model.good.GoodsDetailsBean

/**
 *  @desc 用于区分不同样式的item显示类型
 */
class FanDealsGoodsSearchUIModuleBean(
    cellType: Int,
    cellData: Parcelable? = null
) : Parcelable {

    val type: Int = cellType

    private var data: Parcelable? = cellData

    val goodsDetailsData: GoodsDetailsBean?
        get() = this.data as? GoodsDetailsBean

    val seckillData: ProductListBean?
        get() = this.data as? ProductListBean

    /**
     * 判断当前元素属于普通商品
     */
    fun isGoodType(): Boolean {
        // Codes 0 and 1 both count as ordinary goods, 2 is the empty result, 3 a title and 4 a
        // seckill row; any other code matches none of these checks.
        return type == 0 || type == 1
    }

    /**
     * 判断元素属于标题类型
     */
    fun isTitleType(): Boolean {
        return type == 3
    }

    /**
     * 判断元素属于空结果类型
     */
    fun isEmptyType(): Boolean {
        return type == 2
    }

    /**
     * 返回当前元素是否属于秒杀类型
     */
    fun isSeckillType(): Boolean {
        return type == 4
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        // createFromParcel reads the int first and then the payload, so this write order must stay
        // matched.
        dest.writeParcelable(data, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FanDealsGoodsSearchUIModuleBean> {
        override fun createFromParcel(parcel: Parcel): FanDealsGoodsSearchUIModuleBean {
            return FanDealsGoodsSearchUIModuleBean(
                parcel.readInt(),
                parcel.readParcelable(FanDealsGoodsSearchUIModuleBean::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<FanDealsGoodsSearchUIModuleBean?> {
            return arrayOfNulls(size)
        }
    }
}
