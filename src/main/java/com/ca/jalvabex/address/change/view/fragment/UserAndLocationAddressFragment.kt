/*
 * Shows one list with three sections: location status, the user's saved addresses for a target
 * city, and nearby addresses, each filled by a presenter through the display callbacks. The target
 * city comes from an activity-scoped view model, and each value is cached and triggers a
 * saved-address query; the cache lets a later login run that query again. Nearby addresses are
 * queried at start from coordinates held in ApplicationMemory. Choosing an address closes the
 * screen with a result, and coming back from system location or app settings checks the state
 * again and re-queries. The login observer registered in initView must be unregistered in
 * onDestroyView.
 */
package com.ca.jalvabex.address.change.view.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import ca.jalvabex.android.address.databinding.AddressChangeUserLocationFragmentLayoutBinding
import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.login.obsever.LoginObserver
import ca.jalvabex.android.login.obsever.LoginSubscription
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.cache.ApplicationMemory
import com.ca.jalvabex.address.change.UserAndLocationAddressContact
import com.ca.jalvabex.address.change.presenter.UserAndLocationAddressPresenter
import com.ca.jalvabex.address.change.utils.PermissionUtil
import com.ca.jalvabex.address.change.view.activity.AddressChangeActivity
import com.ca.jalvabex.address.change.view.adapter.AddressItemDecoration
import com.ca.jalvabex.address.change.view.adapter.NearbyAddressSubAdapter
import com.ca.jalvabex.address.change.view.adapter.RelocationAdapter
import com.ca.jalvabex.address.change.view.adapter.UserAddressSubAdapter
import com.ca.jalvabex.address.change.viewmodel.ChangeAddressViewModel
import com.ca.jalvabex.address.create.delegate.AddressLocationDelegate
import com.ca.jalvabex.model.address.AddressSearchModel
import com.ca.jalvabex.model.address.UserLocationTypeModel
import com.ca.jalvabex.model.user.UserAddressModel
import com.jalvabex.ca.map.model.LatLngCompat
import kotlin.Pair

/**
 * Compose user address amd current location status view and nearby
 */
class UserAndLocationAddressFragment :
    SearchAddressLogicFragment<AddressChangeUserLocationFragmentLayoutBinding, UserAndLocationAddressContact.View, UserAndLocationAddressPresenter>(),
    UserAndLocationAddressContact.View {

    /**
     * Scoped to the hosting activity, so its data is shared with whatever else in that activity
     * uses it; lazy because requireActivity throws before the fragment is attached.
     */
    private val changeAddressViewModel by lazy {
        ViewModelProvider(requireActivity()).get(ChangeAddressViewModel::class.java)
    }

    /**
     * Coordinates and an optional city name from the last view-model emission; it is null until
     * the first emission, and LoginObserverImpl skips its re-query while it is null.
     */
    private var targetCityCache: Pair<LatLngCompat, String?>? = null
    private val loginObserverImpl = LoginObserverImpl()

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): AddressChangeUserLocationFragmentLayoutBinding {
        return AddressChangeUserLocationFragmentLayoutBinding.inflate(inflater, container, false)
    }

    /**
     * The three adapters are fields, so they exist before initView attaches them and live as long
     * as the fragment instance.
     */
    private val nearbyAddressAdapter = NearbyAddressSubAdapter().apply {
        setOnNearbyAddressClickListener(object : NearbyAddressSubAdapter.OnNearbyAddressClickListener {
            override fun onNearbyAddressClick(address: AddressSearchModel) {
                // Logs the analytics event here, then passes the address on to
                // onNearbyAddressClick, which returns it as the result.
                AnalyticsManager.getGrowingIOServer().event("ChooseNearbyAddressClick", null)
                this@UserAndLocationAddressFragment.onNearbyAddressClick(address)
            }
        })
    }
    private val relocationAdapter = RelocationAdapter().apply {
        setOnRelocationClickListener(object : RelocationAdapter.OnRelocationClickListener {
            override fun onRequestLocationPermission() {
                // The presenter runs the permission flow and needs the activity for it.
                getSupportPresenter().requestLocationPermission(requireActivity())
            }
        })
    }
    private val userAddressAdapter = UserAddressSubAdapter().apply {
        setOnUserAddressClickListener(object : UserAddressSubAdapter.OnUserAddressClickListener {
            override fun onAddressItemClick(address: UserAddressModel) {
                selectUserAddressResult(address)
            }
        })
    }

    override fun createFactory(): IPresenter.Factory<UserAndLocationAddressPresenter> {
        return IPresenter.Factory { UserAndLocationAddressPresenter() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Mirrors the registration in initView; without it, the LoginSubscription singleton would
        // keep this fragment's inner observer and still touch the adapter and presenter after the
        // view is gone.
        LoginSubscription.getInstance().unregisterLoginObserver(loginObserverImpl)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        viewBinding.addressListView.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.addressListView.addItemDecoration(AddressItemDecoration())
        // The order of the adapters fixes the order on screen: location status first, then saved
        // addresses, then nearby. With setIsolateViewTypes(false) the sub-adapters share view-type
        // ids, so two of them must not use the same id for different layouts.
        viewBinding.addressListView.adapter = ConcatAdapter(
            ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(),
            relocationAdapter,
            userAddressAdapter,
            nearbyAddressAdapter
        )
        LoginSubscription.getInstance().registerLoginObserver(loginObserverImpl)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // LiveData passes its current value to a new observer once the owner is active, so a city
        // set before this fragment started is queried at once.
        changeAddressViewModel.targetCityLatLngLiveData.let {
            it.observe(this, Observer { targetCityLatLng ->
                targetCityCache = targetCityLatLng
                // first is the city's coordinates and second its optional name; both go straight
                // to the saved-address query.
                getSupportPresenter().queryUserAddressList(targetCityLatLng.first, targetCityLatLng.second)
            })
        }
        // get current location editText text
        ApplicationMemory.getInstance().address?.businessAddress?.let {
            // Sets the location row's text only when both the cached address and its
            // businessAddress are non-null.
            getSupportPresenter().setLocationViewAddressName(it)
        }
        // Runs on every initData call, using the cached coordinates and not the target city.
        getSupportPresenter().queryNearbyAddresses(
            ApplicationMemory.getInstance().getAddressLatitude(),
            ApplicationMemory.getInstance().getAddressLongitude(),
            false
        )
    }

    /**
     * Presenter callback that replaces the nearby section; the nullable list is passed on
     * unchanged.
     */
    override fun displayNearbyAddressView(addressTypeModels: List<UserLocationTypeModel<*>>?) {
        nearbyAddressAdapter.setAddressModelList(addressTypeModels)
    }

    override fun displayUserAddressView(addressTypeModels: List<UserLocationTypeModel<*>>?) {
        userAddressAdapter.setUserAddressData(addressTypeModels)
    }

    override fun displayRelocationView(addressTypeModels: List<UserLocationTypeModel<*>>?) {
        relocationAdapter.setLocationStatusList(addressTypeModels)
    }

    /**
     * Nearby picks go through finishWithResult, while saved addresses use selectUserAddressResult
     * with its own result key.
     */
    override fun onNearbyAddressClick(address: AddressSearchModel) {
        finishWithResult(address)
    }

    override fun startLocationServiceSetting() {
        Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).run {
            // The user may come back without turning location on, so the launcher callback checks
            // the service state and ignores the result code.
            startLocationServerSettingLauncher.launch(this)
        }
    }

    override fun startAppLocationPermissionSetting() {
        val intent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // A package URI for this app opens its own details page in Settings.
            data = Uri.fromParts("package", requireActivity().packageName, null)
        }
        startAppLocationPermissionLauncher.launch(intent)
    }

    override fun getLocationDelegate(): AddressLocationDelegate? {
        // Returns null when the host is not AddressChangeActivity, so callers must handle null.
        return (activity as? AddressChangeActivity)?.getLocationDelegate()
    }

    /**
     * Registered as a field initializer because the Activity Result API requires launchers to be
     * registered before the fragment reaches STARTED.
     */
    private val startLocationServerSettingLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (PermissionUtil.isOpenedLocationServer(requireActivity())) {
                getSupportPresenter().queryNearbyAddressesAndPermission(requireActivity())
            }
        }

    private val startAppLocationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->

            takeIf {
                // The context check stops requireContext from throwing if the fragment is detached
                // on return; both fine and coarse location permissions must be granted, or nothing
                // happens.
                context != null
                        && PermissionUtil.isHavePermissions(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
                        && PermissionUtil.isHavePermissions(
                    requireContext(),
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            }?.let {
                getSupportPresenter().queryNearbyAddressesAndPermission(requireActivity())
            }
        }

    /**
     * Sends the chosen saved address back to the calling activity and closes it; this does nothing
     * if the fragment is detached.
     */
    private fun selectUserAddressResult(userAddressModel: UserAddressModel) {
        AnalyticsManager.getGrowingIOServer().event("ChooseMyAddressClick", null)
        activity?.run {
            val data = Intent().apply {
                // The reader of this result must use the same key "key_select_address".
                putExtra("key_select_address", userAddressModel)
            }
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    companion object {
        /**
         * Creates the fragment with no arguments; all its data comes from the view model and
         * ApplicationMemory.
         */
        fun createFragment(): UserAndLocationAddressFragment {
            return UserAndLocationAddressFragment()
        }
    }

    private inner class LoginObserverImpl : LoginObserver {
        override fun onLoginIn(params: MutableMap<String, String>?) {
            // After a login, runs the saved-address query again for the cached city; nothing is
            // queried if no city has arrived yet.
            takeIf { targetCityCache != null }?.run {
                getSupportPresenter().queryUserAddressList(
                    targetCityCache!!.first,
                    targetCityCache!!.second
                )
            }
        }

        override fun onLoginOut() {
            // On logout, clears the saved-address section without querying again, leaving the
            // location and nearby sections as they are.
            userAddressAdapter.clearAllAddress()
        }

    }
}
