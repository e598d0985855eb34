/*
 * Holds A/B test switches as strings and turns them into boolean checks, where "T" or a value
 * passing isNullOrEmptyOrBlank counts as enabled, so an unassigned flag defaults to on. It crosses
 * components as a Parcelable: writeToParcel emits the five strings in constructor order and
 * CREATOR reads them back by position.
 */
package ca.jalvabex.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.ca.jalvabex.model.isNullOrEmptyOrBlank

data class AppAbGroup(
    val merchantDetailV5: String?,
    val dianpingHome: String?,
    var newEnFont: String?,
    val searchPagePhase2: String? = null,
    val shopKeywordSearchAb: String?
) : Parcelable {

    /**
     * Any other value, such as "F" or a lowercase "t", gives false; the three checks below use the
     * same rule on their own field.
     */
    fun isNewEnFont(): Boolean {
        return newEnFont.isNullOrEmptyOrBlank() || newEnFont == "T"
    }

    fun isShowMerchantDetailV5(): Boolean {
        return merchantDetailV5.isNullOrEmptyOrBlank() || merchantDetailV5 == "T"
    }

    fun isShowSearchPageOptimization(): Boolean {
        return searchPagePhase2.isNullOrEmptyOrBlank() || searchPagePhase2 == "T";
    }

    fun isShowFlutterMerchantSearch(): Boolean {
        return shopKeywordSearchAb.isNullOrEmptyOrBlank() || shopKeywordSearchAb == "T"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Write order must match the readString order in createFromParcel, because fields are read
        // back by position; swapping two lines silently swaps flags.
        parcel.writeString(merchantDetailV5)
        parcel.writeString(dianpingHome)
        parcel.writeString(newEnFont)
        parcel.writeString(searchPagePhase2)
        parcel.writeString(shopKeywordSearchAb)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<AppAbGroup> {
            override fun createFromParcel(parcel: Parcel): AppAbGroup {
                // Arguments map by position to merchantDetailV5, dianpingHome, newEnFont,
                // searchPagePhase2 and shopKeywordSearchAb, as written by writeToParcel.
                return AppAbGroup(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<AppAbGroup?> {
                return arrayOfNulls<AppAbGroup?>(size)
            }
        }
    }

}
