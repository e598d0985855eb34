/*
 * The entry point that parses the dialog entity and an optional country list from JSON, then shows
 * EncryptedCallDialogFragment with them. A missing or unparsable entity shows nothing, while a bad
 * country list is only dropped to null.
 */
package ca.jalvabex.android.im.business.encryptedcall.presenter

import androidx.fragment.app.FragmentActivity
import ca.jalvabex.android.im.business.encryptedcall.model.CountryCodeItemModel
import ca.jalvabex.android.im.business.encryptedcall.model.EncryptedMobileDialogEntity
import ca.jalvabex.android.im.business.encryptedcall.view.EncryptedCallDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * 订单页发起加密电话：弹出加密电话弹窗
 */
object EncryptedCallMutableDialog {

    private val gson = Gson()

    /**
     * @param mobileEntityJson 加密电话弹窗数据（EncryptedMobileDialogEntity的JSON）
     * @param countryCodeListJson 可选国家/地区列表的JSON，可为空
     */
    fun startEncryptedCall(activity: FragmentActivity, mobileEntityJson: String?, countryCodeListJson: String?) {
        // Skips showing a fragment on an activity that is finishing or already destroyed.
        if (activity.isFinishing || activity.isDestroyed) return
        val mobileEntity = parse(mobileEntityJson, EncryptedMobileDialogEntity::class.java) ?: return
        val countryCodeList: MutableList<CountryCodeItemModel>? = try {
            countryCodeListJson?.let {
                // The anonymous TypeToken keeps the element type, so Gson builds
                // CountryCodeItemModel items rather than generic maps.
                gson.fromJson<MutableList<CountryCodeItemModel>>(
                    it, object : TypeToken<MutableList<CountryCodeItemModel>>() {}.type
                )
            }
        } catch (e: Exception) {
            null
        }
        EncryptedCallDialogFragment.showEncryptedCallDialog(
            activity.supportFragmentManager,
            mobileEntity,
            countryCodeList
        )
    }

    private fun <T> parse(json: String?, clazz: Class<T>): T? {
        // Null or blank input returns null without calling Gson.
        if (json.isNullOrBlank()) return null
        return try {
            gson.fromJson(json, clazz)
        } catch (e: Exception) {
            // Any parse error also returns null, so callers only need to check for null.
            null
        }
    }
}
