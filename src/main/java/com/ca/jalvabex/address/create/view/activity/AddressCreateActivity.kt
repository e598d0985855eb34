/*
 * Lets the user create or edit an address on one screen: a map sits behind a two-page ViewPager2
 * whose page 0 is the detail form and page 1 is the map-centre picker. The companion builds launch
 * intents that carry optional extra params, an existing UserAddressModel (edit mode) and a page
 * source. Map drags are debounced and sent to
 * AddressCreateViewModel.notifySearchAddressByMapLatLng. The map-centre fragment's results then
 * update the search card, the map name bubble and the detail form's recommendation. Every such
 * search is tagged with currentAddressMapLatLngAction, which is set just before the call. When the
 * audit switch hides the map, the map-only views are hidden and the pager is sized by constraints.
 */
package com.ca.jalvabex.address.create.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import ca.jalvabex.android.address.R
import ca.jalvabex.android.address.databinding.AddressCreateActivityLayoutBinding
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.router.JustRouter
import ca.jalvabex.android.utils.toolbar.StatusBarUtils
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.base.view.KTXSupportBaseFragment
import ca.jalvabex.common.base.view.theme.ThemeData
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.AndroidBug5497Workaround
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.hideSoftKeyboard
import ca.jalvabex.common.ktx.isHttpOrHttpsProtocol
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.showToast
import com.ca.jalvabex.customer.app.restaurantdetail.window.ActivitySubmitWindowDelegate
import com.ca.jalvabex.address.create.appHomePageLatLng
import com.ca.jalvabex.address.create.contact.AddressCreateContact
import com.ca.jalvabex.address.create.delegate.AddressLocationDelegate
import com.ca.jalvabex.address.create.model.AddressExtraParams
import com.ca.jalvabex.address.create.presenter.AddressCreatePresenter
import com.ca.jalvabex.address.create.tracker.AddressCreateGioTracker
import com.ca.jalvabex.address.create.view.adapter.AddressCreateFragmentPageAdapter
import com.ca.jalvabex.address.create.view.fragment.AddressDetailFragment
import com.ca.jalvabex.address.create.view.fragment.AddressMapCenterFragment
import com.ca.jalvabex.address.create.view.fragment.AddressSource
import com.ca.jalvabex.address.create.view.widgets.AddressDetailIconViewData
import com.ca.jalvabex.address.create.view.widgets.AddressDetailMapExtension
import com.ca.jalvabex.address.create.view.widgets.AddressDetailMapStyleData
import com.ca.jalvabex.address.create.view.widgets.AddressDetailSubmitButtonViewData
import com.ca.jalvabex.address.create.view.widgets.AddressSearchInputCardViewModel
import com.ca.jalvabex.address.create.viewmodel.AddressCreateViewModel
import com.ca.jalvabex.datastore.AuditSwitchManager
import com.ca.jalvabex.model.address.AddressSearchModel
import com.ca.jalvabex.model.user.UserAddressModel
import com.jalvabex.ca.map.model.LatLngCompat
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import jalvabex.common.android.prompt.xpopup.impl.PromptDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlin.collections.mutableListOf
import kotlin.math.max

/**
 * Its presenter comes from createFactory, and the View contract is met by deleteAddressSuccess.
 * Views are set up in initView and first data is loaded in initData.
 */
class AddressCreateActivity :
    KTXSupportBaseActivity<AddressCreateActivityLayoutBinding, AddressCreatePresenter>(),
    AddressCreateContact.View {

    /**
     * Has two launch styles: one takes an explicit page source string, the other derives it from
     * an isErrand flag. Both forms put the same "extra_params" and "address" keys that the
     * intent-backed properties below read back.
     */
    companion object {

        /**
         * Intent extra key that fromPageSource reads back.
         */
        private const val KEY_PAGE_SOURCE = "KEY_PAGE_SOURCE"

        /**
         * Prefix joined with the page source to build pageSourceCompat, the source string handed
         * to the search activity.
         */
        private const val PAGE_TAG = "createAddressPage"

        /** 创建新地址 */
        fun startCreateAddressActivity(
            context: Context,
            launcher: ActivityResultLauncher<Intent>,
            extraParams: ((AddressExtraParams) -> Unit)? = null,
            pageSource: String
        ) {
            // The result comes back to the caller's launcher, not to this class.
            launcher.launch(getCreateAddressActivityIntent(context, extraParams, pageSource))
        }

        /** 修改地址 */
        fun startModifyAddressActivity(
            context: Context,
            launcher: ActivityResultLauncher<Intent>,
            modifyAddressModel: UserAddressModel,
            extraParams: ((AddressExtraParams) -> Unit)? = null,
            pageSource: String
        ) {
            // The "address" extra put by getModifyAddressActivityIntent is what switches the
            // screen into modify mode.
            launcher.launch(
                getModifyAddressActivityIntent(
                    context,
                    modifyAddressModel,
                    extraParams,
                    pageSource
                )
            )
        }

        /** Page source for a launch from the errand address pick (chosen value: the tree gives none). */
        private const val PAGE_SOURCE_RUN_ERRAND = "runErrand"

        /**
         * 创建新地址, in the form the address list pages (UserAddressActivity, DeliveryAddressActivity)
         * call: isErrand is recorded as the page source; the caller's launcher handles the result.
         */
        fun startCreateAddressActivity(
            context: Context,
            launcher: ActivityResultLauncher<Intent>,
            isErrand: Boolean,
            extraParams: ((AddressExtraParams) -> Unit)?
        ) {
            // The extraParams lambda is applied to a fresh AddressExtraParams, so no lambda means
            // no params. The page source is PAGE_SOURCE_RUN_ERRAND only when isErrand is true,
            // otherwise null.
            launcher.launch(
                Intent(context, AddressCreateActivity::class.java).createIntent(
                    "extra_params" to extraParams?.let { AddressExtraParams().apply(it) },
                    KEY_PAGE_SOURCE to if (isErrand) PAGE_SOURCE_RUN_ERRAND else null
                )
            )
        }

        /** 修改地址, in the address list pages' form (see startCreateAddressActivity above). */
        fun startModifyAddressActivity(
            context: Context,
            launcher: ActivityResultLauncher<Intent>,
            modifyAddressModel: UserAddressModel,
            isErrand: Boolean,
            extraParams: ((AddressExtraParams) -> Unit)?
        ) {
            // Same as the create form, plus the "address" extra that makes isModifyAddressMode
            // true.
            launcher.launch(
                Intent(context, AddressCreateActivity::class.java).createIntent(
                    "extra_params" to extraParams?.let { AddressExtraParams().apply(it) },
                    "address" to modifyAddressModel,
                    KEY_PAGE_SOURCE to if (isErrand) PAGE_SOURCE_RUN_ERRAND else null
                )
            )
        }

        /** 创建新地址 */
        fun getCreateAddressActivityIntent(
            context: Context,
            extraParams: (AddressExtraParams.() -> Unit)? = null,
            pageSource: String
        ): Intent = Intent(context, AddressCreateActivity::class.java).createIntent(
            "extra_params" to extraParams?.let { AddressExtraParams().apply(it) },
            KEY_PAGE_SOURCE to pageSource
        )

        /** 修改地址 */
        fun getModifyAddressActivityIntent(
            context: Context,
            modifyAddressModel: UserAddressModel,
            extraParams: (AddressExtraParams.() -> Unit)? = null,
            pageSource: String
        ): Intent = Intent(context, AddressCreateActivity::class.java).createIntent(
            "extra_params" to extraParams?.let { AddressExtraParams().apply(it) },
            "address" to modifyAddressModel,
            KEY_PAGE_SOURCE to pageSource
        )
    }

    /**
     * Backed by the intent extras under KEY_PAGE_SOURCE, so it holds whatever the launching intent
     * carried.
     */
    private var fromPageSource: String? by IntentStringProperty(KEY_PAGE_SOURCE)

    /**
     * A non-null value means edit mode. It selects the title, the delete button data, the search
     * card's seed values and the initial map centre. deleteAddressSuccess also returns it.
     */
    private var modifyAddressModel: UserAddressModel? by IntentParcelableProperty("address")

    /**
     * Lazy so the intent is read only after the activity has one. For example, a page source
     * "runErrand" gives "createAddressPage_runErrand".
     */
    private val pageSourceCompat by lazy {
        "${PAGE_TAG}_${fromPageSource}"
    }

    /**
     * Built at construction with a submit-window delegate wrapping this activity. setUserMarker
     * uses it for the last known fix and startLocation for a fresh fix.
     */
    val mLocationDelegate = AddressLocationDelegate(ActivitySubmitWindowDelegate(this))

    /**
     * Passed unchanged to AddressDetailFragment.createFragment.
     */
    private var extraParams: AddressExtraParams? by IntentParcelableProperty("extra_params")

    /**
     * Pager height on the detail page. setMapCenterPoint also uses it to work out how much map
     * shows above the card.
     */
    private val mAddressDetailCardMaxHeight: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.address_detail_bottom_card_view_max_height)
    }

    /**
     * Pager height on the map page, used the same way as mAddressDetailCardMaxHeight.
     */
    private val mAddressMapCardMaxHeight: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.address_map_bottom_card_view_max_height)
    }

    /**
     * Read once on first use and then cached. setMapCenterPoint first reads it inside root.post,
     * after layout, so it holds a measured height. Later root size changes do not update it.
     */
    private val mRootHeight by lazy {
        viewBinding.root.height
    }

    /**
     * Created on first use with the edit model and extras. Its callbacks route back into this
     * activity for navigation, the submit button style and the keyboard.
     */
    private val addressDetailFragment by lazy {
        AddressDetailFragment.createFragment(
            modifyAddressModel,
            extraParams
        ).apply {
            setOnAddressClickBlock {
                // With the map hidden, tapping the address opens search. Otherwise it switches to
                // the map page centred on the point the fragment supplies. It also saves the map's
                // detail-page state, which toolBarLeftClickBlock later restores.
                if (isNeedHideMap) {
                    startAddressSearchActivity()
                } else {
                    // Set before the page switch so any search that follows is read as an initial
                    // point rather than a drag.
                    currentAddressMapLatLngAction = AddressMapLatLngAction.INIT_POINT
                    showAddressMapCenterFragment(it)
                    this@AddressCreateActivity.viewBinding.addressDetailMapView.saveAddressDetailPageCacheData()
                }
            }
            // Restyles the submit button from the fragment's own validity check on every detail
            // edit.
            setOnAddressDetailChangedBlock {
                this@AddressCreateActivity.viewBinding.addressDetailSubmitView.setSubmitButtonStyle(getCheckAddressInfoResult())
            }
            // Hides the submit bar while the keyboard is about to show and brings it back when it
            // is not.
            setOnSoftKeyboardPreShowBlock {
                this@AddressCreateActivity.viewBinding.addressDetailSubmitView.isVisible = !it
            }
            // A tapped recommendation is treated like a pick from the map.
            setOnRecommendAddressClickBlock {
                showAddressDetailFragment(it, AddressSource.MAP_RESULT)
            }
        }
    }

    /**
     * Created eagerly with the activity, unlike the lazily created detail fragment.
     */
    private val addressMapCenterFragment =
        AddressMapCenterFragment.createFragment().apply {
            setOnShowAssociationFragmentBlock {
                startAddressSearchActivity()
            }
            setOnMapCenterAddressListCompleteBlock {
                // Only addresses with a city and parsable coordinates update the search input
                val result = it?.takeIf { model ->
                    model.addressDetailVo?.city.isNotNullOrEmptyOrBlank() &&
                        model.location?.lat?.toDoubleOrNull() != null &&
                        model.location?.lon?.toDoubleOrNull() != null
                }
                // The takeIf above guarantees the city and both coordinates are present here, so
                // the non-null assertions hold. The country may still be null.
                if (result != null) {
                    setSearchInputViewData(
                        result.addressDetailVo!!.city!!,
                        result.addressDetailVo!!.country,
                        LatLngCompat(
                            result.location?.lat?.toDouble() ?: 0.0,
                            result.location?.lon?.toDouble() ?: 0.0
                        )
                    )
                }
                // On the map page the bubble shows the result untagged. On the detail page the
                // result is used only when the form has no address yet: it sets the bubble and, if
                // the result is non-null, offers it as a recommendation. Otherwise the result is
                // ignored.
                if (this@AddressCreateActivity.viewBinding.vpAddressCreate.currentItem == AddressDetailFragmentIndex.ADDRESS_MAP.index) {
                    setMapAddressNameMarker(it, false)
                } else if (!addressDetailFragment.isHadAddressData()) {
                    setMapAddressNameMarker(it, false)
                    if (it != null) {
                        addressDetailFragment.showRecommendAddressView(it)
                    }
                }
            }
            // Picking from the map page's list shows a tagged bubble and moves the camera to the
            // pick.
            setOnSelectedMapAddressListBlock {
                setMapAddressNameMarker(it, true)
            }
        }

    /**
     * List position is the pager's page index: detail at 0, map at 1. toolBarLeftClickBlock relies
     * on this order.
     */
    private val fragmentList by lazy {
        mutableListOf<KTXSupportBaseFragment<out ViewBinding, out BasePresenter<out IView>>>(
            addressDetailFragment,
            addressMapCenterFragment
        )
    }

    /**
     * Activity-scoped view model. notifySearchAddressByMapLatLng is this class's only way to start
     * a coordinate search.
     */
    private val addressCreateViewModel: AddressCreateViewModel by lazy {
        ViewModelProvider(this)[AddressCreateViewModel::class.java]
    }

    /**
     * Shared state read through getAddressMapLatLngAction. It is overwritten right before each
     * notifySearchAddressByMapLatLng call: INIT_POINT for the first load or a return from the map
     * page, MOVE_MAP_POINT for drags and map-page saves, RELOCATION_POINT for relocation.
     */
    private var currentAddressMapLatLngAction = AddressMapLatLngAction.INIT_POINT

    /**
     * Read once when the activity is constructed. Every hide-map branch in this class uses this
     * snapshot.
     */
    private val isNeedHideMap: Boolean = AuditSwitchManager.getInstance().isHiddenMapView

    private fun isModifyAddressMode() = modifyAddressModel != null

    /**
     * Can be null, in which case the select-address tracking in initSubmitBtn is skipped.
     */
    private val mapZoom: Double? get() = viewBinding.addressDetailMapView.getMapZoom()

    fun getAddressMapLatLngAction(): AddressMapLatLngAction {
        return currentAddressMapLatLngAction
    }

    /**
     * Lazy because it depends on the intent-backed edit model.
     */
    private val pageTitle by lazy {
        getString(if (isModifyAddressMode()) R.string.address_create_title_modify else R.string.address_create_title_create)
    }

    override fun createFactory() =
        IPresenter.Factory { AddressCreatePresenter() }

    override fun createViewBinding() =
        AddressCreateActivityLayoutBinding.inflate(getInflater(this))

    /**
     * The keyboard workaround is installed before any view setup. The pager is built after the
     * map, search card and title bar it coordinates with. Data loading waits for initData.
     */
    override fun initView(savedInstanceState: Bundle?) {
        AndroidBug5497Workaround.assistActivity(this)
        initBackground()
        initTitleBar()
        initSearchCardView()
        initMapView()
        initFragmentViewPager()
        initSubmitBtn()
        initTopBg()
        initBottomBg()
        initBackPressedAction()
        initSearchCardView()
        initRelocationView()
        initFeedbackView()
    }

    /**
     * Without the map behind the pager, the root gets a flat background.
     */
    private fun initBackground() {
        if (isNeedHideMap) {
            viewBinding.root.background = shapeDrawable {
                color = getCompatColor(R.color.common_color_F8F8F8)
            }
        }
    }

    private fun initTitleBar() {
        val addressDetailTitleView = viewBinding.addressDetailTitleView
        (addressDetailTitleView.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            // The top margin is the larger of the status bar height and 40dp, so a short status
            // bar still leaves 40dp.
            setMargins(0, max(StatusBarUtils.getStatusBarHeight(this@AddressCreateActivity), dp2px(40)), 0, 0)
        }
        addressDetailTitleView.updateViewWithData(pageTitle)
        addressDetailTitleView.setOnSearchClickBlock {
            startAddressSearchActivity()
        }
        addressDetailTitleView.setOnBackClickBlock {
            toolBarLeftClickBlock()
        }
    }

    /**
     * Shared by the title-bar back button and the system back callback. On page 1, the map page,
     * it restores the saved detail-page map state. If a point comes back, it searches there as
     * INIT_POINT, then animates to page 0. On page 0 it asks before leaving.
     */
    private val toolBarLeftClickBlock = {
        hideSoftKeyboard()
        if (viewBinding.vpAddressCreate.currentItem == 1) {
            viewBinding.addressDetailMapView.resetAddressDetailPageCacheData()?.let {
                addressCreateViewModel.notifySearchAddressByMapLatLng(
                    it,
                    AddressMapLatLngAction.INIT_POINT
                )
            }
            viewBinding.vpAddressCreate.setCurrentItem(0, true)

        } else {
            showFinishConfirmDialog()
        }
    }

    /**
     * The left button closes the screen without setting a result; the right one only dismisses the
     * dialog.
     */
    private fun showFinishConfirmDialog() {
        PromptDialog.Builder().apply {
            setContent(getString(R.string.address_create_exit_confirm_dialog_title))
            setLeftButton(getString(R.string.address_create_exit_confirm_dialog_exit_btn)) { _, view ->
                view.dismiss()
                finish()
            }
            setRightButton(getString(R.string.address_create_exit_confirm_dialog_stay_btn)) { _, view ->
                view.dismiss()
            }
        }.build(this).showDialog()
    }

    /**
     * Confirming passes the edit model's id, or null when not editing, to the presenter. Success
     * comes back through deleteAddressSuccess.
     */
    private fun displayDeleteAddressConfirmDialog() {
        PromptDialog.Builder().apply {
            setContent(getString(R.string.address_delete_confirm_dialog_title))
            setLeftButton(getString(R.string.address_delete_confirm_dialog_cancel_btn)) { _, v ->
                v.dismiss()
            }
            setRightButton(getString(R.string.address_delete_confirm_dialog_sure_btn)) { _, v ->
                v.dismiss()
                supportPresenter.deleteAddress(
                    modifyAddressModel?.addressId
                )
            }
        }.build(this).showDialog()
    }

    /**
     * The card is click-only here. Both the card and its city label open the search activity
     * instead of accepting typing.
     */
    private fun initSearchCardView() {
        viewBinding.addressSearchCardView.apply {
            setOnlyClick(true)
            setBackgroundStyle(true)
            onNoDoubleClickListener {
                startAddressSearchActivity()
            }
            setOnCityClickBlock {
                startAddressSearchActivity()
            }
        }
        when {
            // Edit mode seeds the card with the saved address's city, country and coordinates.
            // Create mode uses the app-wide city, the country code and appHomePageLatLng.
            modifyAddressModel != null -> {
                setSearchInputViewData(
                    modifyAddressModel!!.city,
                    modifyAddressModel!!.country,
                    LatLngCompat(
                        modifyAddressModel!!.latitude,
                        modifyAddressModel!!.longitude
                    )
                )
            }
            else -> {
                setSearchInputViewData(
                    ApplicationMemory.getInstance().cityProvince,
                    ApplicationMemory.getInstance().getCountryCode(),
                    appHomePageLatLng
                )
            }
        }
    }

    /**
     * Registered as a field so it exists before the activity starts, as the Activity Result API
     * requires.
     */
    private val addressSearchActivityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            val resultCode = result.resultCode
            val data: Intent? = result.data
            if (resultCode == RESULT_OK) {
                // From API 33 the typed getParcelableExtra overload is used; older versions use
                // the untyped one.
                val item = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data?.getParcelableExtra("RESULT_KEY_SEARCH_RESULT_DATA", AddressSearchModel::class.java)
                } else {
                    data?.getParcelableExtra<AddressSearchModel>("RESULT_KEY_SEARCH_RESULT_DATA")
                }
                // A missing or cancelled result changes nothing.
                if (item != null) {
                    hideSoftKeyboard()
                    // The 300 ms delay lets the keyboard hide before the detail page and the map
                    // re-centre.
                    viewBinding.root.postDelayed({
                        showAddressDetailFragment(item, AddressSource.SEARCH_RESULT)
                    }, 300)
                }
            }
        }

    /**
     * Closes the keyboard and any recommendation first. If the card has no view data, the elvis
     * return exits before anything is launched.
     */
    private fun startAddressSearchActivity() {
        hideSoftKeyboard()
        addressDetailFragment.dismissRecommendAddressView()
        AddressSearchActivity.startActivity(
            context = this,
            launcher = addressSearchActivityResultLauncher,
            pageSource = pageSourceCompat,
            pageTitle = pageTitle,
            inputCardViewModel = viewBinding.addressSearchCardView.getViewData() ?: return
        )
    }

    /**
     * With the map hidden, no move listener is set, so drag searches never start.
     */
    private fun initMapView() {
        if (isNeedHideMap) {
            viewBinding.addressDetailMapView.isVisible = false
            return
        }
        // Bridges the map listener into Rx. onBegin clears the bubble at once and, on the detail
        // page, calls clickAddressDetailInfoView. onEnd emits the resting position. debounce(300
        // ms) passes only the last position of moves less than 300 ms apart. The subscription is
        // tied to the activity lifecycle through AutoDispose, and errors go to an empty handler.
        Observable.create<LatLngCompat> { ob ->
            viewBinding.addressDetailMapView.setOnMapMoveChangeListener(
                object : AddressDetailMapExtension.OnMapMoveChangeListener {
                    override fun onBegin() {
                        setMapAddressNameMarker(null, false)
                        if (viewBinding.vpAddressCreate.currentItem == AddressDetailFragmentIndex.ADDRESS_DETAIL.index) {
                            addressDetailFragment.clickAddressDetailInfoView()
                        }
                    }

                    override fun onEnd(latLngCompat: LatLngCompat) {
                        ob.onNext(latLngCompat)
                    }
                })
        }
            .debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable<LatLngCompat>(AndroidLifecycleScopeProvider.from(this)))
            .subscribe({ entity ->
                currentAddressMapLatLngAction = AddressMapLatLngAction.MOVE_MAP_POINT
                // Each surviving position is searched as MOVE_MAP_POINT. The querying animation
                // that starts next is stopped in setMapAddressNameMarker when a result is shown.
                addressCreateViewModel.notifySearchAddressByMapLatLng(
                    entity,
                    currentAddressMapLatLngAction
                )
                viewBinding.addressDetailMapView.startQueryingAnimate()
            }) {}
    }

    /**
     * With the map hidden, the pager takes 0dp height and is constrained between the title and the
     * submit bar, 10dp below the title, so it fills the gap.
     */
    private fun initFragmentViewPager() {
        viewBinding.vpAddressCreate.apply {
            if (isNeedHideMap) {
                (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    height = dp2px(0)
                    topToBottom = viewBinding.addressDetailTitleView.id
                    bottomToTop = viewBinding.addressDetailSubmitView.id
                    topMargin = dp2px(10)
                }
            }
            adapter = AddressCreateFragmentPageAdapter(this@AddressCreateActivity, fragmentList)
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Page callbacks that fire before both fragments are attached are ignored.
                    if (addressDetailFragment.isAdded && addressMapCenterFragment.isAdded) {
                        hideSoftKeyboard()
                        viewBinding.addressDetailSubmitView.isVisible = true
                        addressDetailFragment.dismissRecommendAddressView()
                        // The map page uses the map card height, shows the feedback icon and the
                        // search card, hides the title's search icon and always styles the submit
                        // button as usable. The detail page reverses these, clears the card's
                        // focus and styles the submit button from the form check.
                        if (position == AddressDetailFragmentIndex.ADDRESS_MAP.index) {
                            resetViewPagerHeight(AddressDetailFragmentIndex.ADDRESS_MAP)
                            viewBinding.addressDetailFeedbackView.isVisible = true
                            viewBinding.addressDetailTitleView.setSearchViewAnimGone()
                            viewBinding.addressSearchCardView.setAnimVisible()
                            viewBinding.addressDetailSubmitView.setCurrentPageIndex(
                                AddressDetailFragmentIndex.ADDRESS_MAP
                            )
                            viewBinding.addressDetailSubmitView.setSubmitButtonStyle(true)
                        } else {
                            resetViewPagerHeight(AddressDetailFragmentIndex.ADDRESS_DETAIL)
                            viewBinding.addressDetailFeedbackView.isVisible = false
                            viewBinding.addressDetailTitleView.setSearchViewAnimVisible()
                            viewBinding.addressSearchCardView.setAnimGone()
                            viewBinding.addressSearchCardView.setInputViewFocus(false)
                            viewBinding.addressDetailSubmitView.setCurrentPageIndex(
                                AddressDetailFragmentIndex.ADDRESS_DETAIL
                            )
                            viewBinding.addressDetailSubmitView.setSubmitButtonStyle(
                                addressDetailFragment.getCheckAddressInfoResult()
                            )
                        }
                    }
                }
            })
            // With two fragments the limit is 1, so both pages stay alive. Swiping is off, so only
            // code changes pages.
            offscreenPageLimit = fragmentList.size - 1
            isUserInputEnabled = false
        }
    }

    /**
     * Does nothing when the map is hidden, because the pager is then sized by constraints.
     */
    private fun resetViewPagerHeight(indexType: AddressDetailFragmentIndex) {
        if (isNeedHideMap) {
            return
        }
        when (indexType) {
            AddressDetailFragmentIndex.ADDRESS_MAP -> {
                viewBinding.vpAddressCreate.layoutParams.height = mAddressMapCardMaxHeight
            }
            AddressDetailFragmentIndex.ADDRESS_DETAIL -> {
                viewBinding.vpAddressCreate.layoutParams.height = mAddressDetailCardMaxHeight
            }
        }
    }

    private fun initSubmitBtn() {
        viewBinding.addressDetailSubmitView.apply {
            onNoDoubleClickListener { }
            updateViewWithData(AddressDetailSubmitButtonViewData(isModifyAddressMode()))
            setCurrentPageIndex(AddressDetailFragmentIndex.ADDRESS_DETAIL)
            // Delete is only offered in modify mode, per
            // AddressDetailSubmitButtonViewData(isModifyAddressMode()).
            setOnAddressDeleteClickBlock {
                displayDeleteAddressConfirmDialog()
            }
            setOnAddressSaveClickBlock {
                // The block receives the page that was showing. On the map page, the selected
                // pair's second item is the address and its first item goes only to tracking; with
                // no selection nothing happens. On the detail page the form submits itself.
                if (AddressDetailFragmentIndex.ADDRESS_MAP == it) {
                    val addressInfo = addressMapCenterFragment.getCurrentSelectedAddress() ?: return@setOnAddressSaveClickBlock
                    showAddressDetailFragment(addressInfo.second, AddressSource.MAP_RESULT)
                    currentAddressMapLatLngAction = AddressMapLatLngAction.MOVE_MAP_POINT
                    val latLngCompat = LatLngCompat(
                        addressInfo.second.location?.lat?.toDoubleOrNull() ?: 0.0,
                        addressInfo.second.location?.lon?.toDoubleOrNull() ?: 0.0
                    )
                    // Searches at the chosen address's coordinates as MOVE_MAP_POINT. Coordinates
                    // that are missing or don't parse become 0.0.
                    addressCreateViewModel.notifySearchAddressByMapLatLng(
                        latLngCompat,
                        currentAddressMapLatLngAction
                    )
                    mapZoom?.let { zoom ->
                        AddressCreateGioTracker.reportSelectAddressClick(
                            addressInfo.first,
                            zoom
                        )
                    }
                } else {
                    addressDetailFragment.dismissRecommendAddressView()
                    addressDetailFragment.onSubmitAddressClick()
                }
            }
        }
    }

    /**
     * Three-colour vertical fade for the top overlay.
     */
    private fun initTopBg() {
        viewBinding.vTopGradientBg.background = shapeDrawable {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
            shape = GradientDrawable.RECTANGLE
            val colorList = intArrayOf(
                ContextCompat.getColor(this@AddressCreateActivity, R.color.common_color_CCFFFFFF),
                ContextCompat.getColor(this@AddressCreateActivity, R.color.common_color_99FFFFFF),
                ContextCompat.getColor(this@AddressCreateActivity, R.color.common_color_00FFFFFF),
            )
            // On API 29 and above the stops are fixed at 0, 0.6 and 1; below that the colours are
            // spaced evenly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                setColors(colorList, floatArrayOf(0f, 0.6f, 1f))
            } else {
                colors = colorList
            }
        }
    }

    /**
     * Same gradient setup as the top overlay, but rising from the bottom with the grey colours.
     */
    private fun initBottomBg() {
        viewBinding.vBottomGradientBg.background = shapeDrawable {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            orientation = GradientDrawable.Orientation.BOTTOM_TOP
            shape = GradientDrawable.RECTANGLE
            val colorList = intArrayOf(
                ContextCompat.getColor(this@AddressCreateActivity, R.color.common_color_F8F8F8),
                ContextCompat.getColor(this@AddressCreateActivity, R.color.common_color_F7F7F7),
                ContextCompat.getColor(this@AddressCreateActivity, R.color.common_color_00F7F7F7),
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                setColors(colorList, floatArrayOf(0f, 0.6f, 1f))
            } else {
                colors = colorList
            }
        }
    }

    /**
     * Swaps the relocation icon for the Lottie spinner; dismissRelocationLoading swaps them back.
     */
    private fun displayRelocationLoading() {
        viewBinding.lottieLoadingRelocation.run {
            viewBinding.addressDetailRelocationView.isInvisible = true
            this.isVisible = true
            playAnimation()
        }
    }

    private fun dismissRelocationLoading() {
        viewBinding.lottieLoadingRelocation.run {
            // Cancels only if the animation is running, so calling this twice does nothing more.
            if (isAnimating) {
                cancelAnimation()
            }
            viewBinding.addressDetailRelocationView.isVisible = true
            isVisible = false
        }
    }

    /**
     * Hidden along with the map. When shown, a tap relocates, then calls
     * clickAddressDetailInfoView and reports the click.
     */
    private fun initRelocationView() {
        viewBinding.addressDetailRelocationView.apply {
            if (isNeedHideMap) {
                isVisible = false
                return
            }
            updateViewWithData(AddressDetailIconViewData(R.drawable.address_detail_relocation_icon))
            onNoDoubleClickListener {
                hideSoftKeyboard()
                startLocation()
                addressDetailFragment.clickAddressDetailInfoView()
                AddressCreateGioTracker.reportMapRelocationClick()
            }
        }
    }

    private fun initFeedbackView() {
        viewBinding.addressDetailFeedbackView.apply {
            updateViewWithData(
                AddressDetailIconViewData(
                    R.drawable.address_detail_feedback_icon,
                    R.string.address_create_title_right_feedback
                )
            )
            onNoDoubleClickListener {
                val feedbackUrl = ApplicationMemory.getInstance().addressFeedbackUrl
                // A feedback URL without an http or https scheme makes the tap do nothing.
                if (!feedbackUrl.isHttpOrHttpsProtocol()) {
                    return@onNoDoubleClickListener
                }
                JustRouter.getInstance().path("app/skip/hybrid_web")
                    .withString("url", feedbackUrl)
                    .navigation(this@AddressCreateActivity)
            }
        }
    }

    /**
     * Centres the map for the detail layout on the edit address or the home point. In edit mode it
     * shows that address's name tagged. It then searches the same point as INIT_POINT and places
     * the user's marker.
     */
    override fun initData(savedInstanceState: Bundle?) {
        viewBinding.addressDetailMapView.let { addressDetailMapView ->
            setMapCenterPoint(
                if (modifyAddressModel != null) LatLngCompat(
                    modifyAddressModel!!.latitude,
                    modifyAddressModel!!.longitude
                ) else appHomePageLatLng,
                AddressDetailFragmentIndex.ADDRESS_DETAIL
            )
            modifyAddressModel?.let {
                addressDetailMapView.setMapAddressNameBubble(it.businessAddress, true)
            }
            supportPresenter.reportCreateAddressEvent()
            currentAddressMapLatLngAction = AddressMapLatLngAction.INIT_POINT
            addressCreateViewModel.notifySearchAddressByMapLatLng(
                if (modifyAddressModel != null) LatLngCompat(
                    modifyAddressModel!!.latitude,
                    modifyAddressModel!!.longitude
                ) else appHomePageLatLng,
                currentAddressMapLatLngAction
            )
            setUserMarker()
        }
    }

    /**
     * Uses the last known fix; the failure callback is empty, so no marker appears without a fix.
     */
    private fun setUserMarker() {
        mLocationDelegate.getLastLocation({ latitude, longitude ->
            viewBinding.addressDetailMapView.setRealLocationMarker(LatLngCompat(latitude, longitude))
        }, {})
    }

    private fun setMapCenterPoint(latLngCompat: LatLngCompat, indexType: AddressDetailFragmentIndex) {
        // Posted so that it runs after layout, when mRootHeight is measured.
        viewBinding.root.post {
            // Submit bar height plus 11dp and 14dp of space. For example, at 3x density a 150 px
            // button gives 150 + 33 + 42 = 225 px.
            val submitBtnHeight =
                resources.getDimensionPixelSize(R.dimen.address_detail_submit_button_height) + dp2px(
                    11
                ) + dp2px(14)
            // 最外层卡片约束高度
            val outLayerViewHeight = if (indexType == AddressDetailFragmentIndex.ADDRESS_DETAIL) {
                mAddressDetailCardMaxHeight
            } else {
                mAddressMapCardMaxHeight
            }
            // 地图高度
            val mapHeight = mRootHeight - submitBtnHeight - outLayerViewHeight
            val pinHeight = if (indexType == AddressDetailFragmentIndex.ADDRESS_DETAIL) {
                resources.getDimensionPixelSize(R.dimen.address_detail_pin_height)
            } else {
                resources.getDimensionPixelSize(R.dimen.address_map_pin_height)
            }
            // 顶部相关约束高度
            val topHeight = StatusBarUtils.getStatusBarHeight(this) + resources.getDimensionPixelSize(
                R.dimen.address_detail_title_view_height
            ) + if (indexType == AddressDetailFragmentIndex.ADDRESS_DETAIL) 0 else resources.getDimensionPixelSize(
                R.dimen.address_detail_input_view_height
            ) + dp2px(5)
            // 中轴点位置（在顶部约束点与底部约束点之间）
            val centerHeight = (mapHeight - topHeight) / 2 + topHeight
            // 大头针底部距离地图底部的高度
            val pinBottomHeight = mapHeight - centerHeight - (pinHeight / 2)
            viewBinding.addressDetailMapView.resetMapCenter(
                latLngCompat,
                AddressDetailMapStyleData(mapHeight, centerHeight * 2, pinBottomHeight, indexType)
            )
        }
    }

    /**
     * Missing or unparsable coordinates centre the map at 0.0, 0.0; the marker's camera move is
     * skipped for a missing location and also falls back to 0.0 for unparsable coordinates.
     */
    fun showAddressDetailFragment(addressSearchModel: AddressSearchModel, addressSource: AddressSource) {
        addressDetailFragment.setSearchAddress(addressSearchModel, addressSource)
        val latLngCompat = LatLngCompat(
            addressSearchModel.location?.lat?.toDoubleOrNull() ?: 0.0,
            addressSearchModel.location?.lon?.toDoubleOrNull() ?: 0.0
        )
        setMapCenterPoint(latLngCompat, AddressDetailFragmentIndex.ADDRESS_DETAIL)
        setMapAddressNameMarker(addressSearchModel, true)
        // Page 0 is the detail page. The page callback then restyles the pager and the submit bar.
        viewBinding.vpAddressCreate.setCurrentItem(AddressDetailFragmentIndex.ADDRESS_DETAIL.index)
    }

    private fun showAddressMapCenterFragment(latLngCompat: LatLngCompat) {
        setMapCenterPoint(latLngCompat, AddressDetailFragmentIndex.ADDRESS_MAP)
        // Centres the map with the map-page layout before switching pages.
        viewBinding.vpAddressCreate.setCurrentItem(AddressDetailFragmentIndex.ADDRESS_MAP.index)
    }

    override fun deleteAddressSuccess() {
        showToast(getString(R.string.address_create_deleted_address_msg))
        // Returns result code 4374 with the deleted model under "address", then closes.
        setResult(4374, Intent().apply {
            putExtra("address", modifyAddressModel)
        })
        finish()
    }

    /**
     * Success re-centres on the device fix and marks it. Failure re-centres on the detail
     * fragment's map centre. Both paths remove the spinner.
     */
    fun startLocation() {
        displayRelocationLoading()
        mLocationDelegate.startLocation({ latitude, longitude ->
            val real = LatLngCompat(latitude, longitude)
            resetMapCenterCamera(real)
            viewBinding.addressDetailMapView.setRealLocationMarker(real)
            dismissRelocationLoading()
        }, {
            resetMapCenterCamera()
            dismissRelocationLoading()
        })
    }

    /**
     * The layout comes from the current page's enum entry, or ADDRESS_MAP if none matches. The
     * search is tagged RELOCATION_POINT.
     */
    private fun resetMapCenterCamera(latLngCompat: LatLngCompat? = null) {
        val realLatLng = latLngCompat ?: addressDetailFragment.getMapCenterLatLng()
        setMapCenterPoint(
            realLatLng,
            AddressDetailFragmentIndex.entries.firstOrNull {
                it.index == viewBinding.vpAddressCreate.currentItem
            } ?: AddressDetailFragmentIndex.ADDRESS_MAP
        )
        currentAddressMapLatLngAction = AddressMapLatLngAction.RELOCATION_POINT
        addressCreateViewModel.notifySearchAddressByMapLatLng(
            realLatLng,
            currentAddressMapLatLngAction
        )
    }

    /**
     * The callback is always enabled, so system back never closes the screen directly. It goes
     * through toolBarLeftClickBlock.
     */
    private fun initBackPressedAction() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    toolBarLeftClickBlock.invoke()
                }
            }
        )
    }

    /**
     * Each update also clears the card's typed input.
     */
    private fun setSearchInputViewData(city: String?, countryCode: String?, latLngCompat: LatLngCompat?) {
        viewBinding.addressSearchCardView.updateViewWithData(
            AddressSearchInputCardViewModel(
                city, latLngCompat, countryCode
            )
        )
        viewBinding.addressSearchCardView.clearInput()
    }

    /**
     * Stops the querying animation started by map drags. A null model clears the bubble text. The
     * camera moves only when a location exists, and unparsable coordinates become 0.0.
     */
    fun setMapAddressNameMarker(addressSearchModel: AddressSearchModel?, isShowTag: Boolean) {
        viewBinding.addressDetailMapView.apply {
            stopQueryingAnimate()
            setMapAddressNameBubble(addressSearchModel?.businessAddress, isShowTag)
            if (addressSearchModel != null && addressSearchModel.location != null) {
                moveCamera(
                    LatLngCompat(
                        addressSearchModel.location?.lat?.toDoubleOrNull() ?: 0.0,
                        addressSearchModel.location?.lon?.toDoubleOrNull() ?: 0.0
                    )
                )
            }
        }
    }

    /**
     * Full-screen with a transparent status bar, so the map runs under it. initTitleBar's top
     * margin keeps the title clear of it.
     */
    override fun createThemeData() =
        ThemeData.Builder()
            .setFullScreen(true)
            .setDarkMode(true)
            .setWindowBackgroundStyle(-1)
            .setStatusBarBackgroundColor(
                ContextCompat.getColor(
                    this,
                    android.R.color.transparent
                )
            )
            .build()

    /**
     * Hides the keyboard on every resume, for example when returning from search.
     */
    override fun onResume() {
        super.onResume()
        hideSoftKeyboard()
    }
}
