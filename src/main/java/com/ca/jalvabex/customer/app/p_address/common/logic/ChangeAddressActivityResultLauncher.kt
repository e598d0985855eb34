/*
 * Registers the launcher of the change-address page and routes the place the user picked to a
 * callback chosen by its type. Only a RESULT_OK result goes on to dispatchSelectedAddress, which
 * reads the one extra as a Parcelable and checks whether it is a shipping address, a searched
 * address or a city. Each kind has its own callback and its own default. Passing null for a kind
 * makes that choice do nothing. The Fragment extension only forwards to the fragment form, and its
 * JvmName keeps its JVM name apart from that function's.
 */
package com.ca.jalvabex.customer.app.p_address.common.logic

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.ca.jalvabex.model.address.AddressSearchModel
import com.ca.jalvabex.model.address.CityBean
import com.ca.jalvabex.model.user.UserAddressModel

/**
 * The change-address page returns RESULT_OK with the chosen place under this key: a shipping
 * address, a searched address or a city.
 */
private const val RESULT_DATA_SELECT_ADDRESS = "key_select_address"

/**
 * Registers the launcher of the change-address page in a fragment. The callback matching the kind
 * of place chosen is called; the defaults open MainActivityV2 with that place.
 */
fun registerChangeAddressActivityResultLauncher(
    fragment: Fragment,
    onSelectUserAddress: ((context: Context, shippingAddress: UserAddressModel) -> Unit)? =
        ChangeAddressActivityLauncher.defaultSelectUserAddressBlock,
    onSelectSearchAddress: ((context: Context, addressSearchModel: AddressSearchModel) -> Unit)? =
        ChangeAddressActivityLauncher.defaultSelectSearchAddressBlock,
    onSelectCityAddress: ((context: Context, cityBean: CityBean) -> Unit)? =
        ChangeAddressActivityLauncher.defaultSelectCityAddressBlock
): ActivityResultLauncher<Intent> =
    fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Cancelled or other result codes end here, before the intent is read, so no callback sees
        // them.
        if (it.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        // The fragment may have no activity by the time the result arrives; the choice is then
        // dropped.
        val context = fragment.activity ?: return@registerForActivityResult
        // The fragment's activity, not the fragment, becomes the callbacks' context, so the
        // defaults can start pages from it.
        dispatchSelectedAddress(context, it.data, onSelectUserAddress, onSelectSearchAddress, onSelectCityAddress)
    }

/**
 * The same as the fragment one, for an activity.
 */
fun registerChangeAddressActivityResultLauncher(
    activity: FragmentActivity,
    onSelectUserAddress: ((context: Context, shippingAddress: UserAddressModel) -> Unit)? =
        ChangeAddressActivityLauncher.defaultSelectUserAddressBlock,
    onSelectSearchAddress: ((context: Context, addressSearchModel: AddressSearchModel) -> Unit)? =
        ChangeAddressActivityLauncher.defaultSelectSearchAddressBlock,
    onSelectCityAddress: ((context: Context, cityBean: CityBean) -> Unit)? =
        ChangeAddressActivityLauncher.defaultSelectCityAddressBlock
): ActivityResultLauncher<Intent> =
    activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // No null check is needed here because the activity is itself the context.
        if (it.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        dispatchSelectedAddress(activity, it.data, onSelectUserAddress, onSelectSearchAddress, onSelectCityAddress)
    }

/**
 * Called inside a fragment with only the callbacks it handles (e.g. just the city one).
 */
@JvmName("registerChangeAddressActivityResultLauncherInFragment")
fun Fragment.registerChangeAddressActivityResultLauncher(
    onSelectUserAddress: ((context: Context, shippingAddress: UserAddressModel) -> Unit)? =
        ChangeAddressActivityLauncher.defaultSelectUserAddressBlock,
    onSelectSearchAddress: ((context: Context, addressSearchModel: AddressSearchModel) -> Unit)? =
        ChangeAddressActivityLauncher.defaultSelectSearchAddressBlock,
    onSelectCityAddress: ((context: Context, cityBean: CityBean) -> Unit)? =
        ChangeAddressActivityLauncher.defaultSelectCityAddressBlock
): ActivityResultLauncher<Intent> =
    registerChangeAddressActivityResultLauncher(this, onSelectUserAddress, onSelectSearchAddress, onSelectCityAddress)

/**
 * Exactly one callback runs at most; a null callback for the matched type does not fall through to
 * another one.
 */
private fun dispatchSelectedAddress(
    context: Context,
    data: Intent?,
    onSelectUserAddress: ((Context, UserAddressModel) -> Unit)?,
    onSelectSearchAddress: ((Context, AddressSearchModel) -> Unit)?,
    onSelectCityAddress: ((Context, CityBean) -> Unit)?
) {
    // The extra is read as the base Parcelable so that one key can carry any of the three types.
    // No intent, no extra or an unknown type all land in else and do nothing. The deprecation is
    // suppressed as in the untyped single-argument call.
    @Suppress("DEPRECATION")
    when (val selected = data?.getParcelableExtra<Parcelable>(RESULT_DATA_SELECT_ADDRESS)) {
        is UserAddressModel -> onSelectUserAddress?.invoke(context, selected)
        is AddressSearchModel -> onSelectSearchAddress?.invoke(context, selected)
        is CityBean -> onSelectCityAddress?.invoke(context, selected)
        else -> Unit
    }
}
