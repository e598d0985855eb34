/*
 * Holds the user's corporate-dining state: the institutions, whether a selection popup is needed,
 * whether an email is bound, and the default institution id. Public getters turn the nullable Gson
 * fields into an empty list or false. The current property looks up the default id in the list.
 * Parcelling writes a presence int before the list and before each boolean, and the parcel
 * constructor reads them back in the same order.
 */
package com.ca.jalvabex.model.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CorporateDiningModel(
    @SerializedName("institutions")
    private val _institutions: List<CorporateDiningInfoModel>?,
    @SerializedName("needSelect")
    private var _needSelect: Boolean?,
    @SerializedName("emailBound")
    private val _emailBound: Boolean?,
    @SerializedName("defaultInstitutionId")
    private var _defaultInstitutionId: String?
) : Parcelable {

    val hasBindEmail: Boolean
        get() = _emailBound ?: false

    val institutions: List<CorporateDiningInfoModel>
        get() = _institutions ?: emptyList()

    /**
     * After any assignment, the backing flag is no longer null.
     */
    var shouldPopup: Boolean
        get() = _needSelect ?: false
        set(value) {
            _needSelect = value
        }

    /**
     * The comparison uses ==, so a null default id matches the first institution whose id is also
     * null. With duplicate ids, the first match wins.
     */
    val current: CorporateDiningInfoModel?
        get() = institutions.firstOrNull { it.institutionId == _defaultInstitutionId }

    var defaultInstitutionId : String?
        get() = _defaultInstitutionId
        set(value) {
            _defaultInstitutionId = value
        }

    constructor(parcel: Parcel) : this(
        parcel.readInt().let {
            if (it == 0) null
            else {
                val list = mutableListOf<CorporateDiningInfoModel>()
                val size = parcel.readInt()
                for (i in 0 until size) {
                    list.add(CorporateDiningInfoModel.createFromParcel(parcel))
                }
                list
            }

        },
        parcel.readInt().let {
            if (it == 0) null else parcel.readInt() != 0
        },
        parcel.readInt().let {
            if (it == 0) null else parcel.readInt() != 0
        },
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nested institutions are written inline with their own writeToParcel, so their
        // seven-string layout is part of this parcel.
        _institutions?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { model ->
                model.writeToParcel(parcel, flags)
            }
        } ?: run {
            parcel.writeInt(0)
        }
        _needSelect?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }
        _emailBound?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: run { parcel.writeInt(0) }
        parcel.writeString(_defaultInstitutionId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CorporateDiningModel> {
        override fun createFromParcel(parcel: Parcel): CorporateDiningModel {
            return CorporateDiningModel(parcel)
        }

        override fun newArray(size: Int): Array<CorporateDiningModel?> {
            return arrayOfNulls(size)
        }
    }
}
