/*
 * Carries the result of sending a verification code (the kind used, all kinds, an optional
 * countdown) between Android components in a Parcel. writeToParcel and CREATOR.createFromParcel
 * must handle the same fields in the same order, or later reads are misaligned.
 */
package ca.jalvabex.android.login.bean

import android.os.Parcel
import android.os.Parcelable

data class SendVerifyCodeResultBean constructor(
    val sendKind: String?,
    val allKind: ArrayList<String>?,
    val countDown: Long?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SendVerifyCodeResultBean> = object : Parcelable.Creator<SendVerifyCodeResultBean> {
            override fun createFromParcel(source: Parcel): SendVerifyCodeResultBean {
                return SendVerifyCodeResultBean(
                        source.readString(),
                        source.createStringArrayList(),
                        if (source.readInt() == 0)
                            null
                        else source.readLong()
                )
            }

            override fun newArray(size: Int): Array<SendVerifyCodeResultBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(sendKind)
        writeStringList(allKind)
        // A nullable Long has no direct Parcel form, so a 0/1 flag goes first. For example, flag 1
        // then 60 restores a countDown of 60, and flag 0 restores null.
        if (countDown == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(countDown)
        }
    }
}
