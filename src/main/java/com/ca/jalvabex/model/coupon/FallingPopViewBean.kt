/*
 * Holds one popup payload (a main info entry, an optional end timestamp, banner, link and button
 * strings, a list of info entries and an ad model) and carries it through an Android Parcel.
 * writeToParcel writes the fields in a fixed order, and Creator.createFromParcel reads them back
 * in that same order, so any change to one must be mirrored in the other. Each nullable object or
 * Long is preceded by an int flag, 0 for null and 1 for present.
 */
package com.ca.jalvabex.model.coupon

import android.os.Parcel
import android.os.Parcelable
import com.ca.jalvabex.model.common.DcmThirdAdsModel

data class FallingPopViewBean(
    val type: String?,
    val id: String?,
    val body: FallingPopViewInfoBean?,
    val countdown:Long?,//结束时间
    val topBanner:String?,
    val toLink: String?,
    val button: String?,
    val items: List<FallingPopViewInfoBean?>?,
    val mapUrl : DcmThirdAdsModel?
) :
    Parcelable {

    /**
     * Not written to the parcel, so a recreated instance always starts with 0 here.
     */
    var delayShowTime:Long = 0L
    //时间差
    fun getDiffTime(): Long {
        // Milliseconds from now until countdown, compared with System.currentTimeMillis; negative
        // once that moment has passed, and 0 when countdown is null.
        return countdown?.let { (it - System.currentTimeMillis()) } ?: 0L
    }



    override fun describeContents(): Int {
        return 0
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(id)
        if (body == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The nested entry writes its own fields inline, so the reader must call the matching
            // creator at exactly this position.
            body.writeToParcel(dest, flags)
        }
        if (countdown == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The flag separates a null countdown from a real value of 0.
            dest.writeLong(countdown)
        }
        dest.writeString(topBanner)
        dest.writeString(toLink)
        dest.writeString(button)
        if (items == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size follows the presence flag, and each element then gets its own flag; for
            // example [a, null] writes 1, 2, 1, a's fields, 0.
            dest.writeInt(items!!.size)
            for (item in items) {
                if (item == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    item.writeToParcel(dest, flags)
                }
            }
        }

        if (mapUrl == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            mapUrl.writeToParcel(dest, flags)
        }

    }

    class Creator : Parcelable.Creator<FallingPopViewBean> {
        override fun createFromParcel(parcel: Parcel): FallingPopViewBean {

            val type = parcel.readString()
            val id = parcel.readString()
            val body: FallingPopViewInfoBean?
            body = if (parcel.readInt() == 0) {
                null
            } else {
                FallingPopViewInfoBean.CREATOR.createFromParcel(parcel)
            }
            //结束时间
            val countdownT: Long?
            countdownT = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readLong()
            }
            val topBanner = parcel.readString()
            val toLink = parcel.readString()
            val button = parcel.readString()

            val items: MutableList<FallingPopViewInfoBean?>?
            if (parcel.readInt() == 0) {
                items = null
            } else {
                // A count of 0 yields an empty list, not null, so null and empty survive the round
                // trip distinctly.
                val count = parcel.readInt()
                items = ArrayList<FallingPopViewInfoBean?>(count)
                if (count > 0) {
                    for(i in 0 until count){
                        if (parcel.readInt() == 0){
                            items.add(null)
                        }else{
                            items.add(
                                FallingPopViewInfoBean.CREATOR.createFromParcel(parcel)
                            )
                        }
                    }
                }
            }

            // Read last, matching the order in which writeToParcel writes it.
            var mapUrlBean : DcmThirdAdsModel?=null
            if (parcel.readInt() == 0) {
                mapUrlBean = null
            } else {
                mapUrlBean = DcmThirdAdsModel.CREATOR.createFromParcel(parcel)
            }

            return FallingPopViewBean(
                type, id, body, countdownT, topBanner, toLink, button,
                items, mapUrlBean
            )
        }

        override fun newArray(size: Int): Array<FallingPopViewBean?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FallingPopViewBean> = Creator()
    }
}
