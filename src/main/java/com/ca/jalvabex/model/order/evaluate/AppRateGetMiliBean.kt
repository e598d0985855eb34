/*
 * Carries the rating-reward popup data through a Parcel: linkId and popupType as strings, then
 * each nested dialog info preceded by an int presence flag. CREATOR reads these back in exactly
 * the order writeToParcel writes them.
 */
package com.ca.jalvabex.model.order.evaluate

import android.os.Parcel
import android.os.Parcelable

data class AppRateGetMiliBean(val linkId: String? = null,
                              val popupType: String?,
                              val singleInfo: AppEvaluateJumpStoreDialogInfo?,
                              val multipleInfo: AppEvaluateResultDialogInfo?
): Parcelable{
    companion object CREATOR : Parcelable.Creator<AppRateGetMiliBean> {
        override fun createFromParcel(parcel: Parcel): AppRateGetMiliBean {
            // Reads fields in write order. A 0 flag means that info was null and nothing follows
            // for it, so its reader is skipped.
            return AppRateGetMiliBean(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null
                else AppEvaluateJumpStoreDialogInfo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null
                else AppEvaluateResultDialogInfo.CREATOR.createFromParcel(parcel)

                )
        }

        override fun newArray(size: Int): Array<AppRateGetMiliBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(linkId)
        parcel.writeString(popupType)
        // Writes 1 and then the info's own fields, or only 0 when it is null; changing this order
        // breaks createFromParcel.
        parcel.run {
            singleInfo?.let { info ->
                writeInt(1)
                info.writeToParcel(this, flags)
            } ?: writeInt(0)
        }
        parcel.run {
            multipleInfo?.let { info ->
                writeInt(1)
                info.writeToParcel(this, flags)
            } ?: writeInt(0)
        }
    }

}
