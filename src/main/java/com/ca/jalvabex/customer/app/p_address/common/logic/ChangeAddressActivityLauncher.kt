/*
 * Supplies overloads that hand a Fragment or FragmentActivity, plus optional result callbacks, to
 * registerChangeAddressActivityResultLauncher, registerCreateAddressActivityResultLauncher or
 * registerModifyAddressActivityResultLauncher, and return the ActivityResultLauncher<Intent> those
 * produce. Each overload pair differs only in its host type, so the same callbacks can be wired
 * from either host. For the change flow, callbacks left out fall back to shared lambdas. Each
 * lambda wraps the chosen user address, search address or city in a MainIntentBean, puts it in a
 * Bundle and starts MainActivityV2 with it. The create and modify flows have no such fallback:
 * their callbacks default to null.
 */
package com.ca.jalvabex.customer.app.p_address.common.logic

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ca.jalvabex.customer.app.main.view.MainActivityV2
import com.ca.jalvabex.customer.app.mainv2.model.MainIntentBean
import com.ca.jalvabex.model.address.AddressSearchModel
import com.ca.jalvabex.model.address.CityBean
import com.ca.jalvabex.model.user.UserAddressModel

/**
 * Holds no mutable state; the three default lambdas are read-only vals initialised once with the
 * object, so every overload that falls back to them shares the same instances.
 */
object ChangeAddressActivityLauncher {

    /**
     * Set return status listener for start ChangeAddressActivity in Fragment
     * */
    fun registerChangeAddressActivityResultLauncherCompat(
        fragment: Fragment,
        /**
         * Callback for user select the shipping address.
         * If no implementation, it will automatically associate it with MainActivityV2
         * */
        onSelectUserAddress: ((context: Context, shippingAddress: UserAddressModel) -> Unit)? = defaultSelectUserAddressBlock,
        /**
         * Callback for user select the search address.
         * If no implementation, it will automatically associate it with MainActivityV2
         * */
        onSelectSearchAddress: ((context: Context, addressSearchModel: AddressSearchModel) -> Unit)? = defaultSelectSearchAddressBlock,
        onSelectCityAddress: ((context: Context, cityBean: CityBean) -> Unit)? = defaultSelectCityAddressBlock
    ): ActivityResultLauncher<Intent> {

        // Default arguments are evaluated at call time, after the object's vals are initialised,
        // so the defaults above can refer to blocks declared further down; an explicit null is
        // passed through unchanged.
        return registerChangeAddressActivityResultLauncher(
            fragment,
            onSelectUserAddress,
            onSelectSearchAddress,
            onSelectCityAddress
        )
    }

    /**
     * Set return status listener for start ChangeAddressActivity in FragmentActivity
     * */
    fun registerChangeAddressActivityResultLauncherCompat(
        activity: FragmentActivity,
        /**
         * Callback for user select the shipping address.
         * If no implementation, it will automatically associate it with MainActivityV2
         * */
        onSelectUserAddress: ((context: Context, shippingAddress: UserAddressModel) -> Unit)? = defaultSelectUserAddressBlock,
        /**
         * Callback for user select the search address.
         * If no implementation, it will automatically associate it with MainActivityV2
         * */
        onSelectSearchAddress: ((context: Context, addressSearchModel: AddressSearchModel) -> Unit)? = defaultSelectSearchAddressBlock,
        onSelectCityAddress: ((context: Context, cityBean: CityBean) -> Unit)? = defaultSelectCityAddressBlock
    ): ActivityResultLauncher<Intent> {

        // Same forwarding as the Fragment overload; only the host type differs, so the two must
        // stay in step when a callback is added.
        return registerChangeAddressActivityResultLauncher(
            activity,
            onSelectUserAddress,
            onSelectSearchAddress,
            onSelectCityAddress
        )
    }


    /**
     * Create flow for an activity host: both callbacks default to null rather than to a
     * MainActivityV2 navigation, take a nullable UserAddressModel, and reach
     * registerCreateAddressActivityResultLauncher in the same order.
     */
    fun registerCreateAddressActivityResultLauncherCompat(
        activity: FragmentActivity,
        onlySaveAddressBlock: ((Context, UserAddressModel?) -> Unit)? = null,
        onSuccessBlock: ((Context, UserAddressModel?) -> Unit)? = null
    ): ActivityResultLauncher<Intent> = registerCreateAddressActivityResultLauncher(
        activity, onlySaveAddressBlock, onSuccessBlock
    )

    /**
     * Fragment-host twin of the create overload above, forwarding the same two callbacks in the
     * same order.
     */
    fun registerCreateAddressActivityResultLauncherCompat(
        fragment: Fragment,
        onlySaveAddressBlock: ((Context, UserAddressModel?) -> Unit)? = null,
        onSuccessBlock: ((Context, UserAddressModel?) -> Unit)? = null
    ): ActivityResultLauncher<Intent> = registerCreateAddressActivityResultLauncher(
        fragment, onlySaveAddressBlock, onSuccessBlock
    )


    /**
     * Modify flow puts onDeleteAddressBlock between the save and success callbacks; all three
     * share one function type, so a positional call with two of them swapped still compiles.
     */
    fun registerModifyAddressActivityResultLauncherCompat(
        activity: FragmentActivity,
        onlySaveAddressBlock: ((Context, UserAddressModel?) -> Unit)? = null,
        onDeleteAddressBlock: ((Context, UserAddressModel?) -> Unit)? = null,
        onSuccessBlock: ((Context, UserAddressModel?) -> Unit)? = null
    ): ActivityResultLauncher<Intent> = registerModifyAddressActivityResultLauncher(
        activity, onlySaveAddressBlock, onDeleteAddressBlock, onSuccessBlock
    )

    /**
     * Fragment-host twin of the modify overload, forwarding the callbacks in the order onlySave,
     * onDelete, onSuccess.
     */
    fun registerModifyAddressActivityResultLauncherCompat(
        fragment: Fragment,
        onlySaveAddressBlock: ((Context, UserAddressModel?) -> Unit)? = null,
        onDeleteAddressBlock: ((Context, UserAddressModel?) -> Unit)? = null,
        onSuccessBlock: ((Context, UserAddressModel?) -> Unit)? = null
    ): ActivityResultLauncher<Intent> = registerModifyAddressActivityResultLauncher(
        fragment, onlySaveAddressBlock, onDeleteAddressBlock, onSuccessBlock
    )

    /**
     * Fallback for a chosen shipping address: MainIntentBean.changeShippingAddress builds the
     * parcelable stored under KEY_MAIN_INTENT_DATA, and MainActivityV2.startMainActivity receives
     * that Bundle with the supplied context.
     */
    val defaultSelectUserAddressBlock: (Context, UserAddressModel) -> Unit = { context: Context, shippingAddress: UserAddressModel ->
        val bundle = Bundle()
        bundle.putParcelable(
            "KEY_MAIN_INTENT_DATA",
            MainIntentBean.changeShippingAddress(shippingAddress)
        )
        MainActivityV2.startMainActivity(context, bundle)
        Unit
    }

    /**
     * Same pattern for a search result, built with MainIntentBean.changeSearchAddress under the
     * same key.
     */
    val defaultSelectSearchAddressBlock: (Context, AddressSearchModel) -> Unit =
        { context: Context, addressSearchModel: AddressSearchModel ->
            val bundle = Bundle()
            bundle.putParcelable(
                "KEY_MAIN_INTENT_DATA",
                MainIntentBean.changeSearchAddress(addressSearchModel)
            )
            MainActivityV2.startMainActivity(context, bundle)
            Unit
        }
    /**
     * City fallback via MainIntentBean.changeCity; all three defaults write a single parcelable
     * under the same key, so each Bundle carries one entry whatever was picked.
     */
    val defaultSelectCityAddressBlock: (Context, CityBean) -> Unit = { context: Context, cityBean: CityBean ->
        val bundle = Bundle()
        bundle.putParcelable(
            "KEY_MAIN_INTENT_DATA",
            MainIntentBean.changeCity(cityBean)
        )
        MainActivityV2.startMainActivity(context, bundle)
        Unit
    }
}
