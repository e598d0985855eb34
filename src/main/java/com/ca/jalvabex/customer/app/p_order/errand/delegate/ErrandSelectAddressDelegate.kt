/*
 * Lets an activity open the address picker for an errand's pickup or delivery address and hands
 * the picked address back to a callback. Two result launchers, one per address type, are
 * registered when the delegate is built. Because of that, each result already carries its type,
 * and the delegate must be created before the activity reaches STARTED. startSelectAddressActivity
 * picks a launcher and stores the callback, and a successful result flows through
 * onAddressSelectedResult to that callback.
 */
package com.ca.jalvabex.customer.app.p_order.errand.delegate

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import com.ca.jalvabex.customer.app.address.view.UserAddressActivity
import com.ca.jalvabex.customer.app.p_order.errand.view.widgets.ErrandAddressType
import com.ca.jalvabex.model.user.UserAddressModel

class ErrandSelectAddressDelegate(private val activity: FragmentActivity) : ErrandSelectAddressInterface {
    private var selectAddressBlock: ((UserAddressModel, ErrandAddressType) -> Unit)? = null
    private val selectPickupAddressLauncher: ActivityResultLauncher<Intent> =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                onAddressSelectedResult(it.data, ErrandAddressType.PICKUP_ADDRESS)
            }
        }
    private val selectDeliveryAddressLauncher: ActivityResultLauncher<Intent> =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                onAddressSelectedResult(it.data, ErrandAddressType.DELIVERY_ADDRESS)
            }
        }

    override fun startSelectAddressActivity(
        type: ErrandAddressType,
        block: ((UserAddressModel, ErrandAddressType) -> Unit)?
    ) {
        UserAddressActivity.startActivity(
            when (type) {
                ErrandAddressType.PICKUP_ADDRESS -> selectPickupAddressLauncher
                ErrandAddressType.DELIVERY_ADDRESS -> selectDeliveryAddressLauncher
            }, activity
        )
        // Only one callback is kept, so a later call replaces it even if an earlier picker result
        // has not come back yet.
        selectAddressBlock = block
    }

    private fun onAddressSelectedResult(intent: Intent?, type: ErrandAddressType) {
        // From Android 13 the typed getter is used; older versions fall back to the untyped
        // getter.
        val addressData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getParcelableExtra("address_data", UserAddressModel::class.java)
        } else {
            intent?.getParcelableExtra("address_data")
        }

        // If the result has no address, it returns without calling the callback.
        selectAddressBlock?.invoke(addressData ?: return, type)
    }
}
