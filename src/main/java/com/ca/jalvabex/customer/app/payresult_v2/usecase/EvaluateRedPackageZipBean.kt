/*
 * Bundles an evaluation popup result and a red packet result into one Parcelable value so both can
 * travel together. writeToParcel writes the evaluate bean and then the red packet bean, and
 * CREATOR reads them back in that same order. Either bean may be null.
 */
package com.ca.jalvabex.customer.app.payresult_v2.usecase

import android.os.Parcel
import android.os.Parcelable

import com.ca.jalvabex.customer.app.payresult_v2.model.EvaluatePopupBean
import com.ca.jalvabex.customer.app.redpacket.module.RedPacketBean

data class EvaluateRedPackageZipBean(val evaluateBean:EvaluatePopupBean?, val redPackageBean:RedPacketBean?) :
    Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EvaluateRedPackageZipBean> =
            object : Parcelable.Creator<EvaluateRedPackageZipBean> {
                override fun createFromParcel(parcel: Parcel): EvaluateRedPackageZipBean {
                    // The two reads must follow the write order in writeToParcel. Swapping them
                    // would hand each field the other's object.
                    return EvaluateRedPackageZipBean(
                        parcel.readParcelable(EvaluateRedPackageZipBean::class.java.classLoader),
                        parcel.readParcelable(EvaluateRedPackageZipBean::class.java.classLoader)
                    )
                }

                override fun newArray(size: Int): Array<EvaluateRedPackageZipBean?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(evaluateBean, flags)
        parcel.writeParcelable(redPackageBean, flags)
    }
}
