/*
 * Holds a user's VIP card texts, grades, consume task, thumbnails and free activity, and moves
 * them through an Android Parcel. The getters turn the nullable flag and grade fields into
 * non-null values with defaults. writeToParcel puts an int flag before each nullable primitive and
 * nested bean. CREATOR.createFromParcel must read those flags and values in the identical order.
 * Nested beans write themselves inline and are rebuilt by their own CREATORs at the same position.
 */
package com.ca.jalvabex.model.user

import android.os.Parcel
import android.os.Parcelable
import com.ca.jalvabex.model.vip.HomeVipConsumeTask
import com.ca.jalvabex.model.vip.VipFreeActivityBean
import com.ca.jalvabex.model.vip.VipThumbnailsBean
import com.ca.jalvabex.model.vip.constants.VipLevelEnum
import com.ca.jalvabex.model.vip.constants.VipOpenGradeEnum

/**
 * vipUser, openVipGrade and vipGrade are private and reached only through the getters below, which
 * replace null with a default.
 */
class UserAccountVipBean(
    private val vipUser: Boolean?,
    val isShowCard: Boolean?,
    val userVipOpenStatus: String?,
    val title: String?,
    val subTitle: String?,
    val buttonPopup: String?,
    val buttonName: String?,
    val activityTitle: String?,
    val activityIcons: MutableList<String>?,
    val activityDesc: String?,
    private val openVipGrade: Int?,
    private val vipGrade: Int?,
    val vipConsumeTask: HomeVipConsumeTask?,
    val vipThumbnails: MutableList<VipThumbnailsBean?>?,
    val vipFreeActivity: VipFreeActivityBean?
) : Parcelable {
    fun isVipUser(): Boolean {
        // A missing vipUser counts as not a VIP.
        return vipUser ?: false
    }

    fun isShowVipCard(): Boolean {
        return isShowCard ?: false
    }

    fun isOpenVipGradle(): Boolean {
        val vipBusinessEligible = VipOpenGradeEnum.OPEN.grade
        // Gives true only when openVipGrade is present and equals VipOpenGradeEnum.OPEN.grade;
        // null gives false.
        return if (openVipGrade == null) false else openVipGrade == vipBusinessEligible
    }

    fun getVipGradeNum(): Int {
        // A null vipGrade falls back to VipLevelEnum.NON_VIP_LEVEL.level, so callers always get an
        // Int.
        return vipGrade ?: VipLevelEnum.NON_VIP_LEVEL.level
    }

    override fun describeContents(): Int {
        return 0
    }

    // Each nullable value is preceded by an int flag: 0 for null, 1 for present.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (vipUser == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The Boolean goes out as a second int, 1 for true and 0 for false. So vipUser = false
            // writes 1 then 0.
            dest.writeInt(if (vipUser) 1 else 0)
        }

        if (isShowCard == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isShowCard) 1 else 0)
        }

        // Strings and the string list carry their own null marks through writeString and
        // writeStringList, so no flag precedes them.
        dest.writeString(userVipOpenStatus)
        dest.writeString(title)
        dest.writeString(subTitle)
        dest.writeString(buttonPopup)
        dest.writeString(buttonName)
        dest.writeString(activityTitle)
        dest.writeStringList(activityIcons)
        dest.writeString(activityDesc)

        if (openVipGrade == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(openVipGrade)
        }

        if (vipGrade == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(vipGrade)
        }

        if (vipConsumeTask == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The nested bean writes itself inline after its flag. The reader must call
            // HomeVipConsumeTask.CREATOR at this same position.
            vipConsumeTask.writeToParcel(dest, flags)
        }

        if (vipThumbnails == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The list is laid out as flag, size, then a flag and inline bean per element. For [a,
            // null] that is 1, 2, 1, a's fields, 0.
            dest.writeInt(vipThumbnails.size)
            for (vipThumbnailsBean in vipThumbnails) {
                if (vipThumbnailsBean == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    vipThumbnailsBean.writeToParcel(dest, flags)
                }
            }
        }

        if (vipFreeActivity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            vipFreeActivity.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<UserAccountVipBean> {
        override fun createFromParcel(parcel: Parcel): UserAccountVipBean = with(parcel) {
            // Every read mirrors one write in writeToParcel; reading one value too many or too few
            // shifts all later fields.
            val vipUserEmpty = readInt()
            val vipUser = if (vipUserEmpty == 0) {
                null
            } else {
                // Any non-zero second int becomes true.
                readInt() != 0
            }

            val isShowCardEmpty = readInt()
            val isShowCard = if (isShowCardEmpty == 0) {
                null
            } else {
                readInt() != 0
            }

            val userVipOpenStatus = readString()
            val title = readString()
            val subTitle = readString()
            val buttonPopup = readString()
            val buttonName = readString()
            val activityTitle = readString()
            val activityIcons = createStringArrayList()
            val activityDesc = readString()

            val openVipGradeEmpty = readInt()
            val openVipGrade = if (openVipGradeEmpty == 0) {
                null
            } else {
                readInt()
            }
            val vipGradeEmpty = readInt()
            val vipGrade = if (vipGradeEmpty == 0) {
                null
            } else {
                readInt()
            }


            val vipConsumeTaskEmpty = readInt()
            val vipConsumeTask = if (vipConsumeTaskEmpty == 0) {
                null
            } else {
                HomeVipConsumeTask.CREATOR.createFromParcel(this)
            }

            val vipThumbnails = if (readInt() == 0) {
                null
            } else {
                val vipThumbnailsSize = readInt()
                // The list is pre-sized from the written size, and the loop consumes exactly that
                // many flag/element pairs, keeping null entries as nulls.
                val vipThumbnails = ArrayList<VipThumbnailsBean?>(vipThumbnailsSize)
                var i = 0
                while (i < vipThumbnailsSize) {
                    val vipThumbnailsBeanEmpty = readInt()
                    vipThumbnails.add(
                        if (vipThumbnailsBeanEmpty == 0) {
                            null
                        } else {
                            VipThumbnailsBean.CREATOR.createFromParcel(this)
                        }
                    )
                    i++
                }
                vipThumbnails
            }

            // The flag is tested with != 0 here rather than == 0, but the meaning is the same: 0
            // means null.
            val vipFreeActivity = if (readInt() != 0) {
                VipFreeActivityBean.CREATOR.createFromParcel(this)
            } else {
                null
            }

            // The arguments are positional and must follow the constructor order, not the parcel
            // order, though the two coincide.
            UserAccountVipBean(
                vipUser,
                isShowCard,
                userVipOpenStatus,
                title,
                subTitle,
                buttonPopup,
                buttonName,
                activityTitle,
                activityIcons,
                activityDesc,
                openVipGrade,
                vipGrade,
                vipConsumeTask,
                vipThumbnails,
                vipFreeActivity
            )
        }

        override fun newArray(size: Int): Array<UserAccountVipBean?> {
            return arrayOfNulls(size)
        }
    }
}
