/*
 * Registers result launchers for the create-address and modify-address pages, from either an
 * activity or a fragment. Every launcher's callback sends its result through
 * dispatchAddressResult, which reads the returned address and picks one callback by result code.
 * The create launchers pass no delete callback, so a delete result from them does nothing. As with
 * any registerForActivityResult call, register these while the activity or fragment is being
 * initialised, before it starts.
 */
package com.ca.jalvabex.customer.app.p_address.common.logic

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.ca.jalvabex.address.change.view.activity.RESULT_CODE_DELETE_ADDRESS
import com.ca.jalvabex.address.change.view.activity.RESULT_CODE_ONLY_SAVE
import com.ca.jalvabex.address.change.view.activity.RESULT_DATA_ADDRESS
import com.ca.jalvabex.model.user.UserAddressModel

/**
 * Launchers of the create-address and modify-address pages, in an activity or a fragment. The
 * pages return the address under RESULT_DATA_ADDRESS with RESULT_CODE_ONLY_SAVE (only saved),
 * RESULT_CODE_DELETE_ADDRESS (deleted) or RESULT_OK (saved and chosen); a cancelled page calls
 * nothing.
 */
fun registerCreateAddressActivityResultLauncher(
    activity: FragmentActivity,
    onlySaveAddressBlock: ((Context, UserAddressModel?) -> Unit)? = null,
    onSuccessBlock: ((Context, UserAddressModel?) -> Unit)? = null
): ActivityResultLauncher<Intent> =
    activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Here the activity itself is the context handed to the callbacks.
        dispatchAddressResult(activity, it, onlySaveAddressBlock, null, onSuccessBlock)
    }

/**
 * The fragment form. The context is only looked up when the result arrives, not when the launcher
 * is registered.
 */
fun registerCreateAddressActivityResultLauncher(
    fragment: Fragment,
    onlySaveAddressBlock: ((Context, UserAddressModel?) -> Unit)? = null,
    onSuccessBlock: ((Context, UserAddressModel?) -> Unit)? = null
): ActivityResultLauncher<Intent> =
    fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // If the fragment has no activity when the result comes back, the result is dropped and no
        // callback runs.
        val context = fragment.activity ?: return@registerForActivityResult
        dispatchAddressResult(context, it, onlySaveAddressBlock, null, onSuccessBlock)
    }

/**
 * Takes a delete callback as well, because the modify page can remove the address it edits.
 */
fun registerModifyAddressActivityResultLauncher(
    activity: FragmentActivity,
    onlySaveAddressBlock: ((Context, UserAddressModel?) -> Unit)? = null,
    onDeleteAddressBlock: ((Context, UserAddressModel?) -> Unit)? = null,
    onSuccessBlock: ((Context, UserAddressModel?) -> Unit)? = null
): ActivityResultLauncher<Intent> =
    activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        dispatchAddressResult(activity, it, onlySaveAddressBlock, onDeleteAddressBlock, onSuccessBlock)
    }

fun registerModifyAddressActivityResultLauncher(
    fragment: Fragment,
    onlySaveAddressBlock: ((Context, UserAddressModel?) -> Unit)? = null,
    onDeleteAddressBlock: ((Context, UserAddressModel?) -> Unit)? = null,
    onSuccessBlock: ((Context, UserAddressModel?) -> Unit)? = null
): ActivityResultLauncher<Intent> =
    fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // As in the create form, a fragment without an activity drops the result.
        val context = fragment.activity ?: return@registerForActivityResult
        dispatchAddressResult(context, it, onlySaveAddressBlock, onDeleteAddressBlock, onSuccessBlock)
    }

/**
 * The address is read before the result code is checked. It is null when the page returned no
 * intent or no extra under the key, and the callback receives that null.
 */
private fun dispatchAddressResult(
    context: Context,
    result: ActivityResult,
    onlySaveAddressBlock: ((Context, UserAddressModel?) -> Unit)?,
    onDeleteAddressBlock: ((Context, UserAddressModel?) -> Unit)?,
    onSuccessBlock: ((Context, UserAddressModel?) -> Unit)?
) {
    // The single-argument getParcelableExtra is deprecated from API 33, so the warning is
    // suppressed to keep the one call that works on every level.
    @Suppress("DEPRECATION")
    val address = result.data?.getParcelableExtra<UserAddressModel>(RESULT_DATA_ADDRESS)
    // Any other code, such as RESULT_CANCELED, matches no branch and nothing runs. A matching code
    // whose callback is null is also ignored, so a delete result from a create launcher calls
    // nothing.
    when (result.resultCode) {
        RESULT_CODE_ONLY_SAVE -> onlySaveAddressBlock?.invoke(context, address)
        RESULT_CODE_DELETE_ADDRESS -> onDeleteAddressBlock?.invoke(context, address)
        Activity.RESULT_OK -> onSuccessBlock?.invoke(context, address)
    }
}
