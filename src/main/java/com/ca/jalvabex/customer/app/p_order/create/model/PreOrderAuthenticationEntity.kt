/*
 * Holds two optional PromptDescEntity values, desc and descV2, and parcels them with
 * writeParcelable, which also records each object's class. The constructor reads them back in the
 * same order, desc first.
 */
package com.ca.jalvabex.customer.app.p_order.create.model

import android.os.Parcel
import android.os.Parcelable
import com.ca.jalvabex.customer.app.order.model.PromptDescEntity

/**
 * This is a plain class with default nulls rather than a data class, so it can be built with no
 * arguments and has no generated equals or copy.
 */
class PreOrderAuthenticationEntity(
    var desc: PromptDescEntity? = null,
    var descV2: PromptDescEntity? = null
):Parcelable{
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(PreOrderAuthenticationEntity::class.java.classLoader),
        parcel.readParcelable(PreOrderAuthenticationEntity::class.java.classLoader)
         )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(desc, flags)
        parcel.writeParcelable(descV2, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PreOrderAuthenticationEntity> {
        override fun createFromParcel(parcel: Parcel): PreOrderAuthenticationEntity {
            return PreOrderAuthenticationEntity(parcel)
        }

        override fun newArray(size: Int): Array<PreOrderAuthenticationEntity?> {
            return arrayOfNulls(size)
        }
    }
}
