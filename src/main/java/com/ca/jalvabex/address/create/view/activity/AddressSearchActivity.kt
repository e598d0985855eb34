/*
 * Hosts an address search screen that is launched for a result. The caller passes a page source, a
 * title and the initial search-card data through the intent. The search card sends each keystroke
 * to ChangeAddressViewModel, and AssociationAddressFragment lists matching addresses. Picking one
 * sets RESULT_OK with the chosen item under RESULT_KEY_SEARCH_RESULT_DATA and closes the page
 * through the same hide-keyboard-then-delayed-finish path that the toolbar and back button use.
 * Choosing a city in SelectCityActivity replaces the card's city, country code and coordinates and
 * clears the typed text.
 */
package com.ca.jalvabex.address.create.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider

import ca.jalvabex.android.address.R
import ca.jalvabex.android.address.city.view.SelectCityActivity
import ca.jalvabex.android.address.databinding.AddressSearchActivityLayoutBinding
import ca.jalvabex.android.common.IntentParcelableProperty
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.hideSoftKeyboard
import ca.jalvabex.common.ktx.isAvailable
import com.ca.jalvabex.customer.app.restaurantdetail.window.ActivitySubmitWindowDelegate

import com.ca.jalvabex.address.change.view.fragment.AssociationAddressFragment
import com.ca.jalvabex.address.change.viewmodel.ChangeAddressViewModel
import com.ca.jalvabex.address.create.contact.AddressSearchContact
import com.ca.jalvabex.address.create.delegate.AddressLocationDelegate
import com.ca.jalvabex.address.create.presenter.AddressSearchPresenter
import com.ca.jalvabex.address.create.view.widgets.AddressDetailSearchGuidePopupWindow
import com.ca.jalvabex.address.create.view.widgets.AddressSearchInputCardViewModel
import com.ca.jalvabex.address.create.view.widgets.AddressSearchInputViewListener
import com.ca.jalvabex.datastore.AuditSwitchManager
import com.ca.jalvabex.model.address.CityBean
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar
import com.jalvabex.ca.map.model.LatLngCompat

class AddressSearchActivity : KTXSupportBaseActivity<AddressSearchActivityLayoutBinding, AddressSearchPresenter>(),
    AddressSearchContact.View {

    companion object {
        //页面来源的key
        private const val KEY_PAGE_SOURCE = "KEY_PAGE_SOURCE"

        //页面标题的key
        private const val KEY_PAGE_TITLE = "KEY_PAGE_TITLE"

        //输入卡片viewModel的key
        private const val KEY_INPUT_CARD_VIEW_MODEL = "KEY_INPUT_CARD_VIEW_MODEL"

        //结果返回key
        const val RESULT_KEY_SEARCH_RESULT_DATA = "RESULT_KEY_SEARCH_RESULT_DATA"

        /**
         * Launches through the caller's launcher, so the result is delivered to that caller. The
         * three values are read back by the intent-backed properties below under the same private
         * keys.
         */
        fun startActivity(
            context: Context,
            launcher: ActivityResultLauncher<Intent>,
            pageSource: String,
            pageTitle: String,
            inputCardViewModel: AddressSearchInputCardViewModel
        ) {
            launcher.launch(
                Intent(
                    context,
                    AddressSearchActivity::class.java
                ).createIntent(
                    KEY_PAGE_SOURCE to pageSource,
                    KEY_PAGE_TITLE to pageTitle,
                    KEY_INPUT_CARD_VIEW_MODEL to inputCardViewModel
                )
            )
        }
    }

    /**
     * Read from the launching intent by key. It can be null when the caller supplied nothing,
     * which is why the fragment factory falls back to an empty string.
     */
    private var pageSource by IntentStringProperty(KEY_PAGE_SOURCE)

    private var pageTitle by IntentStringProperty(KEY_PAGE_TITLE)

    /**
     * Initial city and location for the search card; initData applies it only when present.
     */
    private var inputCardViewModel by IntentParcelableProperty<AddressSearchInputCardViewModel>(KEY_INPUT_CARD_VIEW_MODEL)

    /**
     * Built on first use, which is the first text change reported by the search card, and scoped
     * to this activity through ViewModelProvider(this).
     */
    private val changAddressViewModel: ChangeAddressViewModel by lazy {
        ViewModelProvider(this)[ChangeAddressViewModel::class.java]
    }

    private val addressSearchBubbleView: AddressDetailSearchGuidePopupWindow by lazy {
        AddressDetailSearchGuidePopupWindow(
            this,
            getString(R.string.address_detail_search_not_found_guide_bubble)
        )
    }
    /**
     * Read once when the activity object is constructed, so a switch change while this page is
     * open does not affect the bubble.
     */
    private val isNeedHideMap = AuditSwitchManager.getInstance().isHiddenMapView

    //注入WindowDelegate
    private val mLocationDelegate = AddressLocationDelegate(ActivitySubmitWindowDelegate(this))

    /**
     * Single close path shared by the toolbar left button, system back and address selection: the
     * keyboard is hidden at once and finish runs 200 ms later on the root view's message queue.
     */
    private val toolBarLeftClickBlock: () -> Unit = {
        //1.隐藏软键盘
        hideSoftKeyboard()
        //2.延时关闭页面
        viewBinding.root.postDelayed({
            this.finish()
        }, 200L)
    }
    //城市选择页面启动器
    private val selectCityActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val resultCode = result.resultCode
            val data = result.data
            // Only RESULT_OK is handled, so a cancelled city pick leaves the card unchanged. API
            // 33 and above use the typed getParcelableExtra overload and older versions use the
            // untyped one, both for the same extra key.
            if (resultCode == Activity.RESULT_OK) {
                val selectedBean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data?.getParcelableExtra("key_select_address", CityBean::class.java)
                } else {
                    data?.getParcelableExtra<CityBean>("key_select_address")
                }
                // A missing bean or a blank city is ignored, so the card keeps its previous city
                // and coordinates.
                selectedBean?.takeIf {
                    isNotNullOrEmptyOrBlank(it.city)
                }?.let {
                    setSearchInputViewData(it.city, it.countryCode, LatLngCompat(it.lat, it.lng))
                }
            }
        }
    /**
     * Created lazily on the first call to showAssociationAddressFragment from initView; a null
     * pageSource becomes an empty string.
     */
    private val associationAddressFragment: AssociationAddressFragment by lazy {
        AssociationAddressFragment.createFragment(
            true,
            pageSource ?: ""
        ).apply {
            // The result is set before the close path runs, so it is already in place when finish
            // executes 200 ms later.
            setAddressListSelectBlock {
                //选中搜索数据后直接返回结果并关闭当前页面
                setResult(
                    RESULT_OK,
                    Intent().createIntent(
                        RESULT_KEY_SEARCH_RESULT_DATA to it
                    )
                )
                toolBarLeftClickBlock()
            }
            // Every request from the fragment returns this same delegate instance.
            setLocationDelegateBlock {
                mLocationDelegate
            }
        }
    }

    override fun createViewBinding(): AddressSearchActivityLayoutBinding =
        AddressSearchActivityLayoutBinding.inflate(getInflater(this))

    override fun createFactory(): IPresenter.Factory<AddressSearchPresenter> =
        IPresenter.Factory {
            AddressSearchPresenter()
        }

    override fun initView(savedInstanceState: Bundle?) {
        //显示地址联想列表
        showAssociationAddressFragment()
        val toolBar = viewBinding.toolbar
        toolBar.setCenterTitle(pageTitle)
        toolBar.setTitleClickListener(object : CusToolBar.ClickListener {
            override fun onLeftClickCallback() = toolBarLeftClickBlock()

            override fun onRightClickCallback() {

            }
        })
        //初始化搜索框
        initSearchCardView()
        //初始化返回事件
        initBackPressedAction()
    }

    private fun initBackPressedAction(){
        // Registered with this activity as lifecycle owner and enabled from the start, so system
        // back is routed through the delayed close instead of finishing immediately.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                toolBarLeftClickBlock()
            }
        })
    }
    /**
     * 初始化搜索框
     */
    private fun initSearchCardView() {
        viewBinding.addressSearchCardView.apply {
            setBackgroundStyle(false)
            setOnCityClickBlock {
                //跳转至城市选择页面
                SelectCityActivity.startSelectCityActivity(
                    this@AddressSearchActivity, selectCityActivityResultLauncher
                )
            }
            setAddressSearchInputViewListener(object : AddressSearchInputViewListener {
                // Each text change posts the keywords together with the card's current coordinates
                // and country code, so results follow the selected city.
                override fun onTextChanged(
                    keywords: String?,
                    latLngCompat: LatLngCompat,
                    countryCode: String?
                ) {
                    //查询关联地址
                    changAddressViewModel.postKeywordChanged(keywords, latLngCompat, countryCode)
                }

                override fun onFocusChanged(hasFocus: Boolean) {

                }
            })
        }
    }

    /**
     * 设置输入框的数据
     */
    private fun setSearchInputViewData(city: String?, countryCode: String?, latLngCompat: LatLngCompat) {
        // Rebuilds the card model from the chosen city, coordinates and country code, then clears
        // the input so keywords typed for the old city are dropped.
        viewBinding.addressSearchCardView.updateViewWithData(
            AddressSearchInputCardViewModel(
                city,
                latLngCompat,
                countryCode
            )
        )
        viewBinding.addressSearchCardView.clearInput()

    }

    /**
     * Intent data is applied only when the caller supplied it; focus is requested either way.
     */
    override fun initData(savedInstanceState: Bundle?) {
        inputCardViewModel?.let { inputViewModel ->
            viewBinding.addressSearchCardView.updateViewWithData(inputViewModel)
        }
        //搜索框获取输入焦点
        viewBinding.addressSearchCardView.setInputViewFocus(true)
    }

    /**
     * 显示联想列表
     */
    private fun showAssociationAddressFragment() {
        // If the fragment is already added, it is shown and the bubble scheduled only when it is
        // currently hidden. Otherwise, as on the first call, it is added into the container and
        // the bubble is scheduled. commitAllowingStateLoss lets the commit proceed even after
        // state has been saved.
        supportFragmentManager.beginTransaction().apply {
            associationAddressFragment
                .takeIf { it.isAdded }
                ?.let {
                    //列表未显示时才进行显示
                    if (!it.isVisible) {
                        show(it)
                        showBubbleView()
                    }
                } ?: kotlin.run {
                add(
                    R.id.fl_association_address_container,
                    associationAddressFragment
                )
                showBubbleView()
            }
        }.commitAllowingStateLoss()
    }

    /**
     * 隐藏联想列表
     */
    private fun dismissAssociationAddressFragment() {
        supportFragmentManager.beginTransaction().apply {
            associationAddressFragment
                .takeIf { it.isAdded }
                ?.let {
                    hide(it)
                }
        }.commitAllowingStateLoss()
    }

    /**
     * 显示气泡
     */
    private fun showBubbleView(delayMillis: Long = 10000L) {
        //判断是否需要隐藏地图,隐藏地图不显示气泡
        if (isNeedHideMap) return
        //延时弹出气泡
        viewBinding.addressSearchCardView.postDelayed({
            // Checked when the 300 ms delay fires, not when it is scheduled: nothing happens if
            // the activity is no longer available or the bubble is already open, so repeated calls
            // do not stack popups.
            if (!isAvailable() || addressSearchBubbleView.isShowing) return@postDelayed
            addressSearchBubbleView.apply {
                setDelayMillis(delayMillis)
                // Anchors the bubble to the search card with offsets 0 and -9 dp converted to
                // pixels.
                show(
                    viewBinding.addressSearchCardView,
                    0,
                    dp2px(-9)
                )
            }
        }, 300L)
    }
}
