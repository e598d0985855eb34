/*
 * Registers activity-result launchers that read a UserAddressModel from the returned Intent under
 * RESULT_DATA_ADDRESS and route it to a caller-supplied callback chosen by the result code. The
 * create variant is registered on a FragmentActivity and tells only-save apart from every other
 * code. The modify variant is registered on a Fragment, adds a delete branch and fires its success
 * callback only for Activity.RESULT_OK. As with any registerForActivityResult call, both must run
 * before the host lifecycle reaches STARTED, typically as a property initializer or in onCreate.
 */
package com.ca.jalvabex.address.change.view.activity

import android.app.Activity
import android.content.Context
import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ca.jalvabex.model.user.UserAddressModel

/**
 * on simply save address callback
 */
const val RESULT_CODE_ONLY_SAVE = 0x1117

/**
 * on delete address,callback
 */
const val RESULT_CODE_DELETE_ADDRESS = 0x1116

/**
 * Extra key under which the launched screen must put the UserAddressModel; a result whose Intent
 * lacks it, or has no Intent at all, triggers no callback in either launcher.
 */
const val RESULT_DATA_ADDRESS = "address"


//========================================================================================CreateAddressActivity======================================================================
/**
 * 注册CreateAddressActivity Launcher
 * @param activity 需要注册launcher的activity
 * @param onlySaveAddressBlock 只保存成功回调
 * @param onSuccessBlock 保存成功回调
 */
fun registerCreateAddressActivityResultLauncher(activity: FragmentActivity, onlySaveAddressBlock: ((Context, UserAddressModel) -> Unit)? = null, onSuccessBlock: ((Context, UserAddressModel) -> Unit)? = null) = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    val resultCode = it.resultCode
    val resultData = it.data
    if (resultData != null) {
        // On API 33 and above the typed getParcelableExtra overload is used; older releases use
        // the deprecated untyped overload, hence the suppression.
        val resultAddress = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            resultData.getParcelableExtra(RESULT_DATA_ADDRESS, UserAddressModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            resultData.getParcelableExtra(RESULT_DATA_ADDRESS)
        }
        if (resultAddress != null) {
            // Any code other than RESULT_CODE_ONLY_SAVE takes the else branch, so a result with
            // RESULT_OK or any other code plus a readable address reaches onSuccessBlock.
            when (resultCode) {
                RESULT_CODE_ONLY_SAVE -> {
                    // The registering activity itself is passed to the callback as its Context.
                    onlySaveAddressBlock?.invoke(activity, resultAddress)
                }
                else -> {
                    onSuccessBlock?.invoke(activity, resultAddress)
                }
            }
        }
    }
}
//========================================================================================CreateAddressActivity=======================================================================

//========================================================================================ModifyAddressActivity======================================================================
/**
 * 注册ModifyAddressActivity Launcher
 * @param fragment 需要注册launcher的fragment
 * @param onlySaveAddressBlock 只保存成功回调
 * @param onDeleteAddressBlock 删除地址回调
 * @param onSuccessBlock 保存成功回调
 */
fun registerModifyAddressActivityResultLauncher(fragment: Fragment, onlySaveAddressBlock: ((Context, UserAddressModel) -> Unit)? = null, onDeleteAddressBlock: ((Context, UserAddressModel) -> Unit)? = null, onSuccessBlock: ((Context, UserAddressModel) -> Unit)? = null) = fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { it ->
    val resultCode = it.resultCode
    val resultData = it.data
    // A null Intent or a missing address drops the result silently, with no callback.
    if (resultData != null) {
        val resultAddress = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            resultData?.getParcelableExtra(RESULT_DATA_ADDRESS, UserAddressModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            resultData?.getParcelableExtra(RESULT_DATA_ADDRESS)
        }
        if (resultAddress != null) {
            // There is no else branch here: a code matching none of the three cases, such as
            // RESULT_CANCELED, fires no callback even when an address is attached.
            when (resultCode) {
                RESULT_CODE_DELETE_ADDRESS -> {
                    // requireActivity() is evaluated when the result arrives, so the fragment must
                    // still be attached then; the host activity becomes the callback Context.
                    onDeleteAddressBlock?.invoke(fragment.requireActivity(), resultAddress)
                }
                RESULT_CODE_ONLY_SAVE -> {
                    onlySaveAddressBlock?.invoke(fragment.requireActivity(), resultAddress)
                }
                Activity.RESULT_OK -> {
                    onSuccessBlock?.invoke(fragment.requireActivity(), resultAddress)
                }
            }
        }
    }
}
//========================================================================================ModifyAddressActivity=======================================================================
