/*
 * Parcelable description of a main tab: an internal tab string, title and subtitle, an optional
 * local icon, the selected text colour, and the source page and theme of the module page it opens.
 * The raw tab string stays private and is exposed only as its AppModuleEnums value. The parcel
 * constructor reads fields in exactly the order writeToParcel writes them, so adding a field means
 * changing both in step.
 */
package ca.jalvabex.common.entity

import android.os.Parcel
import android.os.Parcelable

import com.ca.jalvabex.model.common.AppModuleEnums
import com.ca.jalvabex.model.common.findAppModuleEnums

data class MainTabBean(
        private val tab: String?,
        val title: String?,
        val subTitle: String?,
        val localIcon: Int? = 0,
        /**
         * Text colour of the selected tab (#RRGGBB or #AARRGGBB) as configured; null for the default.
         */
        val textColor: String? = null,
        /**
         * Page source and theme of the module page the tab opens.
         */
        val sourcePage: String? = null,
        val themeCode: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            // a leading 0 marks a null icon
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    )

    /**
     * Recomputed on every read; a null tab gives null, and what an unmatched string yields is up
     * to findAppModuleEnums.
     */
    val type: AppModuleEnums?
        get() = tab?.findAppModuleEnums()


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tab)
        parcel.writeString(title)
        parcel.writeString(subTitle)
        // The flag int keeps null and 0 apart. Null writes a single 0, while an icon of 0 writes 1
        // then 0, so reading back gives 0 rather than null.
        if (localIcon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(localIcon)
        }
        parcel.writeString(textColor)
        parcel.writeString(sourcePage)
        parcel.writeString(themeCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MainTabBean> {
        override fun createFromParcel(parcel: Parcel): MainTabBean {
            return MainTabBean(parcel)
        }

        override fun newArray(size: Int): Array<MainTabBean?> {
            return arrayOfNulls(size)
        }
    }
}
