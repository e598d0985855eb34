/*
 * Carries the home-screen member task info: Gson fills it through the SerializedName keys, and it
 * is passed between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * must agree field by field: four strings, then vipGrade behind a presence flag, then the nested
 * HomeVipConsumeTask behind a presence flag.
 */
package com.ca.jalvabex.model.vip

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HomeMemberTaskInfoBean(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("desc") //一级页面的描述信息
    val desc: String? = null,
    @SerializedName("link")
    val link: String? = null,
    @SerializedName("source")
    val source: String? = null,
    @SerializedName("vipGrade") //用来判断当前会员属于原会员还是新版会员
    val vipGrade: Int? = null,
    @SerializedName("vipConsumeTask") //新版会员的首页
    val vipConsumeTask: HomeVipConsumeTask? = null
) : Parcelable
{
    // Reads the fields in exactly the order writeToParcel writes them, so reordering either side
    // shifts every later read.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readInt()
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            // The nested task reads its own fields from the current parcel position.
            HomeVipConsumeTask.createFromParcel(parcel)
        }
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(desc)
        dest.writeString(link)
        dest.writeString(source)
        // A nullable Int cannot be written directly, so a 0/1 presence flag comes before it.
        if (vipGrade == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(vipGrade)
        }
        if (vipConsumeTask == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            vipConsumeTask.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeMemberTaskInfoBean> {
        override fun createFromParcel(parcel: Parcel): HomeMemberTaskInfoBean {
            return HomeMemberTaskInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<HomeMemberTaskInfoBean?> {
            return arrayOfNulls(size)
        }
    }


}
