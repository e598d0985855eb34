/*
 * Models one selectable tip option that can be passed between Android components as a Parcelable.
 * The category checks compare the category id with TipCategoryIdEnum ids, and getAmountInfoText
 * combines them with the selection flag, rate and tip text to choose the option's label. Only the
 * selection and the tip text can change after construction. writeToParcel and CREATOR must keep
 * the same field order.
 */
package com.ca.jalvabex.customer.app.order.model

import android.os.Parcel
import android.os.Parcelable

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank

import com.ca.jalvabex.customer.R
import ca.jalvabex.common.base.BaseApplication

data class TipItemEntity(
        private val category: Int?,
        private var isSelected: Boolean?,
        val icon: String?,
        val categoryDesc: String?,
        val mark: String?,
        val rate: String?,
        private var tips: String?
): Parcelable {

    val categoryId: Int?
        get() {
            return category
        }

    /**
     * A null selection counts as not selected.
     */
    fun isSelected() : Boolean {
        return isSelected?:false
    }

    fun setSelected(isSelected: Boolean) {
        this.isSelected = isSelected
    }

    val isLaterCategory: Boolean
        get() = category != null && category == TipCategoryIdEnum.LATER.id

    val isArrivedCategory: Boolean
        get() = category != null && category == TipCategoryIdEnum.ARRIVED.id

    val isCustomCategory: Boolean
        get() = category != null && category == TipCategoryIdEnum.CUSTOM.id

    /**
     * The cases are tried in order, so an arrived item always shows "--" and a custom item never
     * shows its rate; for example, a selected custom item with tips "3" and currency "$" gives
     * "$3".
     */
    fun getAmountInfoText(currency: String): String? {
        return when {
            this.isArrivedCategory -> {
                //送达给外卖
                "--"
            }
            this.isCustomCategory && !this.isSelected() -> {
                //自定义外卖且没有选择
                BaseApplication.getApplication().getString(R.string.note_edit)
            }
            rate.isNotNullOrEmptyOrBlank() && !this.isCustomCategory -> {
                //有折扣显示折扣，除了自定义
                rate
            }
            else -> currency + this.tips
        }
    }

    val tipsText: String?
        get() = tips

    fun setTipsText(tips: String) {
        this.tips = tips
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable number is written as a 0 or 1 presence flag, and the value follows only
        // when it is present; createFromParcel reads the flag first to decide whether to read
        // another int.
        if (category == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(category)
        }

        if (isSelected == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The Boolean is stored as 1 or 0 and restored with != 0.
            dest.writeInt(if (isSelected == true) 1 else 0)
        }
        dest.writeString(icon)
        dest.writeString(categoryDesc)
        dest.writeString(mark)
        dest.writeString(rate)
        // The strings follow in constructor order, which the reader depends on.
        dest.writeString(tips)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TipItemEntity> = object : Parcelable.Creator<TipItemEntity> {
            override fun createFromParcel(parcel: Parcel): TipItemEntity {
                return TipItemEntity(
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readInt()
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readInt() != 0
                        },
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                )
            }

            override fun newArray(size: Int) : Array<TipItemEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
