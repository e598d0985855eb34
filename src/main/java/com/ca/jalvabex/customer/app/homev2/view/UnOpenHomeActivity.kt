/*
 * The page's whole content is a HomeLocationErrorView built in createContentView. Its listener
 * opens the city picker or the address page, and each result goes to the matching presenter change
 * method. A tapped popular city goes there as well. The presenter answers through the
 * UnOpenHomeView callbacks here. Once a loaded config reports the place as served, the main page
 * opens and this one finishes.
 */
package com.ca.jalvabex.customer.app.homev2.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts

import ca.jalvabex.android.address.city.view.SelectCityActivity
import ca.jalvabex.android.address.city.view.fragment.CityListFragment
import ca.jalvabex.android.widgets.dialog.loading.LoadingDialog
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.SupportBaseActivity
import ca.jalvabex.common.entity.SearchConfigBeanV2

import com.ca.jalvabex.address.change.view.activity.AddressChangeActivity
import com.ca.jalvabex.address.change.view.activity.AddressChangePageSource
import com.ca.jalvabex.customer.app.homev2.card.HomeLocationErrorView
import com.ca.jalvabex.customer.app.homev2.presenter.UnOpenHomePresenter
import com.ca.jalvabex.customer.app.main.view.MainActivityV2
import com.ca.jalvabex.customer.app.p_address.common.logic.ChangeAddressActivityLauncher
import com.ca.jalvabex.customer.dao.address.ShippingAddress
import com.ca.jalvabex.customer.dao.cities.CityEntity
import com.ca.jalvabex.model.address.CityBean
import com.ca.jalvabex.model.common.AppLinkEntity
import com.jalvabex.ca.map.model.LatLngCompat

/**
 * 未开通城市首页：当前地址不在服务范围（或无法定位）时展示，用户可换地址、选城市或点热门城市；
 * 新地址的配置在服务范围内时进入首页
 */
class UnOpenHomeActivity : SupportBaseActivity<UnOpenHomePresenter>(), UnOpenHomeView {

    companion object {
        private const val KEY_DEEP_LINK = "key_un_open_home_deep_link"

        @JvmStatic
        @JvmOverloads
        fun startUnOpenHomeActivity(context: Context, appLinkEntity: AppLinkEntity? = null) {
            val intent = Intent(context, UnOpenHomeActivity::class.java)
            appLinkEntity?.let { intent.putExtra(KEY_DEEP_LINK, it) }
            // Starting an activity from a non-Activity context, such as the application, needs
            // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var homeLocationErrorView: HomeLocationErrorView

    private var loadingDialog: LoadingDialog? = null

    /**
     * The cities shown in the popular list; a tapped city is found here again.
     */
    private var popularCities: List<CityEntity> = emptyList()

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the
     * Activity Result API requires. Each kind of address the page returns goes to its own
     * presenter method.
     */
    private val changeAddressLauncher = ChangeAddressActivityLauncher.registerChangeAddressActivityResultLauncherCompat(
        this,
        onSelectUserAddress = { _, userAddress -> supportPresenter.changeShippingAddress(userAddress) },
        onSelectSearchAddress = { _, searchAddress -> supportPresenter.changeSearchAddress(searchAddress) },
        onSelectCityAddress = { _, cityBean -> supportPresenter.changeCity(cityBean) }
    )

    private val selectCityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != Activity.RESULT_OK) {
            return@registerForActivityResult
        }
        // From TIRAMISU on, the typed overload is used; below it, only the deprecated untyped one
        // exists.
        val cityBean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            result.data?.getParcelableExtra(CityListFragment.KEY_SELECT_ADDRESS, CityBean::class.java)
        } else {
            @Suppress("DEPRECATION")
            result.data?.getParcelableExtra(CityListFragment.KEY_SELECT_ADDRESS)
        }
        cityBean?.let { supportPresenter.changeCity(it) }
    }

    override fun createFactory(): IPresenter.Factory<UnOpenHomePresenter> =
        IPresenter.Factory { UnOpenHomePresenter() }

    override fun getLayoutId() = 0

    override fun createContentView(): View {
        // The lateinit field is set here and read by initView and onUpdatePopularCities, so those
        // must not run before the content view is created.
        homeLocationErrorView = HomeLocationErrorView(this)
        return homeLocationErrorView
    }

    override fun initView(savedInstanceState: Bundle?) {
        homeLocationErrorView.setListener(object : HomeLocationErrorView.HomeLocationErrorViewListener {
            override fun goToChangeCitiesActivity() {
                SelectCityActivity.startSelectCityActivity(this@UnOpenHomeActivity, selectCityLauncher)
            }

            override fun clickPopularCity(shippingAddress: ShippingAddress) {
                // A city matches only if both its latitude and its longitude equal the tapped
                // address's exactly. If no city in popularCities matches, the tap does nothing.
                popularCities.firstOrNull {
                    it.lat == shippingAddress.latitude && it.lng == shippingAddress.longitude
                }?.let { supportPresenter.changeHotCity(it) }
            }

            override fun goToChangeAddressActivity() {
                openChangeAddressPage()
            }

            // currentAddress is not passed on; the same address page opens as for
            // goToChangeAddressActivity.
            override fun goToMapSearchActivity(currentAddress: String?) {
                // The address page holds the address search.
                openChangeAddressPage()
            }
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The cached cities load before the network request, so the list can show at once. The
        // location permission and the deep link are handled after.
        supportPresenter.preloadCachePopularCities()
        supportPresenter.requestPopularCities()
        supportPresenter.requestLocationPermission(this)
        supportPresenter.dealDeepLink(this, getDeepLink())
    }

    private fun openChangeAddressPage() {
        AddressChangeActivity.startChangeAddressActivity(
            this, changeAddressLauncher, AddressChangePageSource.HOME_UN_OPEN_SERVICE
        )
    }

    private fun getDeepLink(): AppLinkEntity? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(KEY_DEEP_LINK, AppLinkEntity::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(KEY_DEEP_LINK)
        }
    }

    override fun showLoading() {
        // The dialog is created on first use and reused. It is shown only when it is not already
        // showing and the activity is not finishing, because showing a dialog on a finishing
        // activity can throw.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        if (!isFinishing && loadingDialog?.isShowing == false) {
            loadingDialog?.show()
        }
    }

    override fun hideLoading() {
        // If the dialog was never created or is not showing, this does nothing.
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
    }

    override fun onUpdatePopularCities(cityList: List<CityEntity>?) {
        // A null list is stored as empty, so any later tap on a popular city finds no match.
        popularCities = cityList.orEmpty()
        homeLocationErrorView.initHomeErrorPopularCities(popularCities)
    }

    /**
     * A served place opens the main page; otherwise this page stays.
     */
    override fun onRequestSearchConfigSuccess(searchConfig: SearchConfigBeanV2) {
        if (searchConfig.inCity()) {
            // A null link opens the main page with no deep link, and finish() takes this page off
            // the back stack.
            MainActivityV2.startMainActivityWithLink(this, null)
            finish()
        }
    }

    override fun changeLocationAddress(latitude: Double, longitude: Double) {
        supportPresenter.changeLocation(LatLngCompat.fromLngLat(latitude, longitude))
    }

    override fun onDestroy() {
        // Dismisses a showing dialog before the activity goes, so its window is not left attached
        // to a destroyed activity.
        hideLoading()
        super.onDestroy()
    }
}
