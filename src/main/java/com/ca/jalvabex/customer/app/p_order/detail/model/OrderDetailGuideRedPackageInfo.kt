/*
 * Holds the two optional objects, inviteOrder and taskOrderUserInfo, that the order detail screen
 * uses, and passes them through a Parcel by hand. Each field is written as an int presence flag, 0
 * for null and 1 otherwise, followed by that object's own parcel data. CREATOR reads the fields
 * back in the same order, so the write and read sequences must stay aligned.
 */
package com.ca.jalvabex.customer.app.p_order.detail.model

import android.os.Parcel
import android.os.Parcelable
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.module.OrderTaskStatusBean
import com.ca.jalvabex.customer.widget.guideredpackage.ThreeGuideRedPackageInfo
import kotlinx.parcelize.parcelableCreator

data class OrderDetailGuideRedPackageInfo(
    val inviteOrder: ThreeGuideRedPackageInfo?,
    val taskOrderUserInfo: OrderTaskStatusBean?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * For example, an inviteOrder with a null taskOrderUserInfo writes 1, then inviteOrder's data,
     * then 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (inviteOrder == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            inviteOrder.writeToParcel(dest, flags)
        }
        if (taskOrderUserInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            taskOrderUserInfo.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR: Parcelable.Creator<OrderDetailGuideRedPackageInfo> {
        override fun createFromParcel(source: Parcel): OrderDetailGuideRedPackageInfo {
            // Kotlin evaluates named arguments in source order, so inviteOrder's flag and data are
            // read before taskOrderUserInfo's, which matches the write order.
            return OrderDetailGuideRedPackageInfo(
                inviteOrder = if (source.readInt() == 0) {
                    null
                } else {
                    // parcelableCreator gets the CREATOR of the given type to rebuild the nested
                    // object.
                    parcelableCreator<ThreeGuideRedPackageInfo>().createFromParcel(source)
                },
                taskOrderUserInfo = if (source.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<OrderTaskStatusBean>().createFromParcel(source)
                }
            )
        }

        override fun newArray(size: Int): Array<OrderDetailGuideRedPackageInfo?> {
            return arrayOfNulls(size)
        }
    }
}
