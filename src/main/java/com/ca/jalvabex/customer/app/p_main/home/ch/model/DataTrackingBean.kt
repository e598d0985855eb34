/*
 * A Parcelable tracking record that carries only the business string. writeToParcel writes one
 * string and CREATOR reads one string back, so any field added to one side must be added to the
 * other in the same order.
 */
package com.ca.jalvabex.customer.app.p_main.home.ch.model

import android.os.Parcel
import android.os.Parcelable
import com.ca.jalvabex.customer.app.restaurants.model.InformationModuleBean

data class DataTrackingBean(
    val business: String? = null
) : InformationModuleBean.DataTrackingBean(), Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(business)
    }

    companion object CREATOR : Parcelable.Creator<DataTrackingBean> {
        override fun createFromParcel(parcel: Parcel): DataTrackingBean =
            DataTrackingBean(parcel.readString())

        override fun newArray(size: Int): Array<DataTrackingBean?> {
            return arrayOfNulls(size)
        }
    }
}
