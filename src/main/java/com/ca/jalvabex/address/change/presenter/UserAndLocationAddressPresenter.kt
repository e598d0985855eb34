/*
 * Drives an address-change screen: it loads the logged-in user's saved addresses, checks the
 * location service and permissions, gets a device fix, and queries addresses near that fix. Both
 * public location entry points go through the private permission request. On success they reach
 * loadLocationWithQuery, which calls queryNearbyAddresses. That method either sends the list to
 * the view or falls back to a status message. Location status, errors included, is shown through
 * setLocationViewAddressName, which replaces the relocation area with one title row. The two use
 * cases are created lazily from lifecycleOwnerCompat and repository, which come from the base
 * presenter.
 */
package com.ca.jalvabex.address.change.presenter

import android.Manifest
import androidx.fragment.app.FragmentActivity
import ca.jalvabex.android.address.R
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.ktx.ktxExecute2Inner
import ca.jalvabex.common.ktx.showDoubleButtonDialog
import ca.jalvabex.common.utils.UserInfoHolder
import com.ca.jalvabex.address.change.UserAndLocationAddressContact
import com.ca.jalvabex.address.change.utils.PermissionUtil
import com.ca.jalvabex.domain.adress.QueryNearbyAddressRequest
import com.ca.jalvabex.domain.adress.QueryNearbyAddressUseCase
import com.ca.jalvabex.domain.adress.QueryUserAddressListUseCase
import com.ca.jalvabex.domain.adress.request.QueryUserAddressListRequest
import com.ca.jalvabex.model.address.AddressSearchModel
import com.ca.jalvabex.model.address.UserLocationAddressTypeModelDelegate
import com.ca.jalvabex.model.address.UserLocationTypeModel
import com.jalvabex.ca.map.model.LatLngCompat
import com.jalvabex.ca.permission.FTPermissionManager
import com.jalvabex.ca.permission.dialog.OnGoSettingDialogListener
import com.jalvabex.ca.permission.dialog.OnRequestPermissionListener
import com.jalvabex.ca.permission.model.LocationData
import com.jalvabex.ca.permission.model.PermissionData

class UserAndLocationAddressPresenter :
    SearchAddressLogicPresenter<UserAndLocationAddressContact.View>(),
    UserAndLocationAddressContact.Presenter {

    /**
     * Built on first access rather than at construction, and reused for every later query.
     */
    private val queryUserAddressCase by lazy {
        QueryUserAddressListUseCase(lifecycleOwnerCompat, repository)
    }

    private val queryNearbyAddress by lazy {
        QueryNearbyAddressUseCase(lifecycleOwnerCompat, repository)
    }

    /**
     * Wraps the delegate so each status message becomes one relocation title row; the title
     * defaults to null.
     */
    private fun ofRelocationTitle(title: String? = null): UserLocationTypeModel<String> {
        return UserLocationAddressTypeModelDelegate.ofRelocationTitle(title)
    }

    /**
     * Returns without touching the view when no user is logged in. Both error callbacks pass null
     * to displayUserAddressView, so the view gets an answer on every completed request.
     */
    override fun queryUserAddressList(latLng: LatLngCompat?, countryCode: String?) {
        if (!UserInfoHolder.getmInstance().isLogin) {
            return
        }

        queryUserAddressCase.ktxExecute2Inner {
            // Latitude and longitude become null when latLng is null, so the request may carry
            // only the country code.
            request =
                QueryUserAddressListRequest(latLng?.latitude, latLng?.longitude, countryCode)

            onSuccess = {
                view?.displayUserAddressView(it?.data)
            }
            businessError = { _, _, _ ->
                view?.displayUserAddressView(null)
            }

            apiError = { _, _, _ ->
                view?.displayUserAddressView(null)
            }
        }
    }

    /**
     * If the system location service is off, the row shows the service-off text and no permission
     * request is made. Otherwise permission is requested without a rationale message, and a denial
     * shows the same service-off text.
     */
    override fun queryNearbyAddressesAndPermission(activity: FragmentActivity) {
        if (!PermissionUtil.isOpenedLocationServer(activity)) {
            setLocationViewAddressName(view?.getContext()?.getString(R.string.address_change_location_service_off))
            return
        }
        requestLocationPermission(activity, isShowGoSettingsDialog = false, listener = object : OnRequestPermissionListener {
            override fun onSuccess(data: PermissionData) {
                //查询附近的location
                loadLocationWithQuery()
            }

            override fun onFailed(data: PermissionData, code: Int, msg: String?) {
                //未获取到权限 展示附近地址页面和关闭位置服务页面
                setLocationViewAddressName(view?.getContext()?.getString(R.string.address_change_location_service_off))
            }
        })
    }

    /**
     * Shows the locating text before starting location. A fix calls queryNearbyAddresses without
     * isReplaceRelocationAddress, so the interface's default value applies. A location failure
     * shows the reopen message.
     */
    private fun loadLocationWithQuery() {
        setLocationViewAddressName(view?.getContext()?.getString(R.string.address_change_locating))
        view?.getLocationDelegate()?.startLocation({ lat, lng ->
            queryNearbyAddresses(lat, lng)
        }, {
            //定位失败
            setLocationViewAddressName(view?.getContext()?.getString(R.string.address_change_reopen_mes))
        })
    }

    override fun queryNearbyAddresses(lat: Double, lng: Double, isReplaceRelocationAddress: Boolean) {
        queryNearbyAddress.ktxExecute2Inner {
            request = QueryNearbyAddressRequest(lat, lng)
            onSuccess = {
                //组装附近地址信息
                val nearbyAddressList = it?.data?.run {
                    if (isEmpty()) {
                        null
                    } else this
                }
                if (nearbyAddressList != null) {
                    // The first entry is selected before the list is displayed, so the view
                    // receives the click and then the list.
                    if (isReplaceRelocationAddress) {
                        //自动选中首个附近地址
                        autoSelectFirstNearbyAddress(nearbyAddressList)
                    }
                    view?.displayNearbyAddressView(nearbyAddressList)
                } else {
                    setLocationViewAddressName(view?.getContext()?.getString(R.string.address_change_reopen_mes))
                }
            }
            businessError = { _, _, _ ->
                setLocationViewAddressName(view?.getContext()?.getString(R.string.address_change_reopen_mes))
            }
            apiError = { _, _, _ ->
                setLocationViewAddressName(view?.getContext()?.getString(R.string.address_change_reopen_mes))
            }
        }
    }

    /**
     * Uses the businessAddress of the first entry whose data is an AddressSearchModel as the
     * relocation title. Entries of other types are skipped, and nothing changes if none match.
     */
    private fun findFirstNearbyAddress(addressList: List<UserLocationTypeModel<*>>) {
        addressList.find { it.data is AddressSearchModel }?.let { tm ->
            val item = (tm.data as AddressSearchModel)
            setLocationViewAddressName(item.businessAddress)
        }
    }

    /**
     * Skips entries whose data is not an AddressSearchModel. If no entry matches, nothing is
     * selected.
     */
    private fun autoSelectFirstNearbyAddress(addressList: List<UserLocationTypeModel<*>>) {
        addressList.find { it.data is AddressSearchModel }?.let { tm ->
            view?.onNearbyAddressClick(tm.data as AddressSearchModel)
        }
    }

    /**
     * Null, empty or blank names are ignored and the current row stays. For example, a null view
     * gives a null context, then a null string, so no update happens.
     */
    override fun setLocationViewAddressName(addressName: String?) {
        if (!addressName.isNullOrEmptyOrBlank()) {
            view?.displayRelocationView(mutableListOf(ofRelocationTitle(addressName)))
        }
    }

    /**
     * 请求位置权限
     */
    override fun requestLocationPermission(activity: FragmentActivity) {
        // With the service off, the row shows the service-off text and a two-button dialog
        // appears; its confirm button opens the system location settings. No permission request
        // follows.
        if (!PermissionUtil.isOpenedLocationServer(activity)) {
            setLocationViewAddressName(view?.getContext()?.getString(R.string.address_change_location_service_off))
            displayPermissionSettingDialog(activity) {
                //弹窗=>去系统设置页开启位置服务
                view?.startLocationServiceSetting()
            }
            return
        }

        // If either fine or coarse permission is missing, the row switches to the service-off text
        // first. The request below still runs in every case once the service is on.
        if (!PermissionUtil.isHavePermissions(BaseApplication.getApplication(), Manifest.permission.ACCESS_FINE_LOCATION) ||
            !PermissionUtil.isHavePermissions(BaseApplication.getApplication(), Manifest.permission.ACCESS_COARSE_LOCATION)
        ) {
            //无权限 需要根据不同权限 切换列表显示
            setLocationViewAddressName(view?.getContext()?.getString(R.string.address_change_location_service_off))
        }
        // isShowGoSettingsDialog is true here, so the request carries the rationale message. Only
        // onSuccess is overridden, which continues to loadLocationWithQuery.
        requestLocationPermission(activity, isShowGoSettingsDialog = true, object : OnRequestPermissionListener {
            override fun onSuccess(data: PermissionData) {
                //查询附近的location
                loadLocationWithQuery()
            }
        })
    }

    /**
     * Both buttons dismiss the popup; only the confirm button then runs openBlock.
     */
    private fun displayPermissionSettingDialog(activity: FragmentActivity, openBlock: () -> Unit) {
        // The same content string is used as the permission rationaleMsg in the private request
        // method.
        val detailText: String = activity.getString(R.string.address_location_permission_dialog_content)
        detailText.showDoubleButtonDialog(
            activity,
            title = activity.getString(R.string.address_location_permission_prompt_layout_title),
            cancelText = activity.getString(R.string.address_location_permission_dialog_disallow),
            confirmText = activity.getString(R.string.address_location_permission_dialog_allow),
            cancelBlock = { _, popupWindow ->
                popupWindow?.dismiss()
            },
            confirmBlock = { _, popupWindow ->
                popupWindow?.dismiss()
                openBlock.invoke()
            }
        ).showDialog()
    }

    /**
     * Requests fine and coarse location together through a new FTPermissionManager on the
     * activity's supportFragmentManager.
     */
    private fun requestLocationPermission(
        activity: FragmentActivity,
        isShowGoSettingsDialog: Boolean,
        listener: OnRequestPermissionListener,
        goSettingDialogListener: OnGoSettingDialogListener? = null
    ) {
        // rationaleMsg is the dialog content text only when isShowGoSettingsDialog is true, and
        // null otherwise. goSettingDialogListener defaults to null, and neither caller passes one.
        FTPermissionManager().request(
            activity.supportFragmentManager,
            LocationData(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                rationaleMsg = if (isShowGoSettingsDialog) activity.getString(R.string.address_location_permission_dialog_content) else null
            ),
            listener,
            goSettingDialogListener
        )
    }
}
