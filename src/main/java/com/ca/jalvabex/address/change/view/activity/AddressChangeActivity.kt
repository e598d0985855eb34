/*
 * Lets the user pick a shipping address: a list fragment shows saved and nearby addresses, and a
 * search card above it switches to a suggestion fragment while it has focus. Keyword changes and
 * the target city's coordinates are posted to a shared ChangeAddressViewModel, which the fragments
 * can read. Choosing another city in SelectCityActivity either opens a confirm dialog or, past the
 * monthly limit, moves the search to that city directly. A city or a newly created address is
 * returned to the caller under "key_select_address" with RESULT_OK before the activity finishes.
 * Login state decides whether the bottom login bar is shown and whether "create new" opens login
 * first.
 */
package com.ca.jalvabex.address.change.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import ca.jalvabex.android.address.R
import ca.jalvabex.android.address.city.view.SelectCityActivity
import ca.jalvabex.android.address.databinding.AddressChangeAddressActivityLayoutBinding
import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.login.obsever.FTLoginResultObserver
import ca.jalvabex.android.login.obsever.LoginObserver
import ca.jalvabex.android.login.obsever.LoginSubscription
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.cache.SelectCityPromptCacheUtil
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.isAvailable
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.utils.UserInfoHolder
import com.ca.jalvabex.customer.app.restaurantdetail.window.ActivitySubmitWindowDelegate

import com.ca.jalvabex.address.change.ChangeAddressContact
import com.ca.jalvabex.address.change.model.SelectCityBehaviorType
import com.ca.jalvabex.address.change.presenter.ChangeAddressPresenter
import com.ca.jalvabex.address.change.view.fragment.AssociationAddressFragment
import com.ca.jalvabex.address.change.view.fragment.ChangeAddressFragmentFactory
import com.ca.jalvabex.address.change.view.fragment.UserAndLocationAddressFragment
import com.ca.jalvabex.address.change.viewmodel.ChangeAddressViewModel
import com.ca.jalvabex.address.create.appHomePageLatLng
import com.ca.jalvabex.address.create.delegate.AddressLocationDelegate
import com.ca.jalvabex.address.create.view.activity.AddressCreateActivity
import com.ca.jalvabex.address.create.view.widgets.AddressDetailSearchGuidePopupWindow
import com.ca.jalvabex.address.create.view.widgets.AddressSearchInputCardViewModel
import com.ca.jalvabex.address.create.view.widgets.AddressSearchInputViewListener
import com.ca.jalvabex.model.address.CityBean
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar
import com.jalvabex.ca.map.model.LatLngCompat
import com.jalvabex.utils.phone.SoftKeyBoardListener
import jalvabex.common.android.prompt.xpopup.impl.PromptDialog

import java.util.Calendar

import org.jetbrains.anko.backgroundDrawable

class AddressChangeActivity : KTXSupportBaseActivity<AddressChangeAddressActivityLayoutBinding, ChangeAddressPresenter>(),
  ChangeAddressContact.View {
  companion object {

    private const val KEY_PAGE_SOURCE = "key_page_Source"

    private const val PAGE_TAG = "selectAddressPage"

    /**
     * Stores pageSource.source as an intent extra and starts this screen through the caller's
     * launcher, so the selected city or address comes back to that launcher's callback.
     */
    fun startChangeAddressActivity(
      context: Context,
      launcher: ActivityResultLauncher<Intent>,
      pageSource: AddressChangePageSource
    ) {
      val intent = Intent(context, AddressChangeActivity::class.java)
      intent.putExtra(KEY_PAGE_SOURCE,pageSource.source)
      launcher.launch(intent)
    }
  }

  private var fromPageSource by IntentStringProperty(KEY_PAGE_SOURCE)

  /**
   * Prefixes the caller's source with the page tag, e.g. a source of "home" gives
   * "selectAddressPage_home"; this value goes to AddressCreateActivity and to the suggestion
   * fragment.
   */
  private val pageSourceCompat by lazy {
    "${PAGE_TAG}_${fromPageSource}"
  }

  private val fragmentFactory by lazy { getFragmentCreateFactory() }

  private val changAddressViewModel: ChangeAddressViewModel by lazy { ViewModelProvider(this).get(ChangeAddressViewModel::class.java) }

  /**
   * One instance for the activity's lifetime; the suggestion fragment gets it through a block and
   * other code through getLocationDelegate.
   */
  private val mLocationDelegate = AddressLocationDelegate(ActivitySubmitWindowDelegate(this))

  /**
   * Registered as a property initializer because the Activity Result API requires registration
   * before the activity reaches STARTED. Only RESULT_OK with a CityBean under "key_select_address"
   * is handled.
   */
  private val selectCityActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    val resultCode = it.resultCode
    val intent = it.data
    if (resultCode == Activity.RESULT_OK) {
      val cityBean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        intent?.getParcelableExtra("key_select_address", CityBean::class.java)
      } else {
        intent?.getParcelableExtra<CityBean>("key_select_address")
      }
      // A bean whose city or cityId fails isNotNullOrEmptyOrBlank is dropped, so onSelectedCity
      // only sees a bean with both set.
      cityBean?.let { bean ->
        if (!bean.city.isNotNullOrEmptyOrBlank() ||
          !bean.cityId.isNotNullOrEmptyOrBlank()
        ) {
          // parameters error
          return@let
        }
        onSelectedCity(bean)
      }
    }
  }

  /**
   * Both callbacks do the same thing: they return the created shipping address under the key a
   * city result also uses, then close this screen.
   */
  private val createAddressActivityResultLauncher = registerCreateAddressActivityResultLauncher(
    activity = this,
    onlySaveAddressBlock = { context, shippingAddress ->
      setResult(Activity.RESULT_OK, Intent().apply {
        putExtra("key_select_address", shippingAddress)
      })
      finish()
    },
    onSuccessBlock = { context, shippingAddress ->
      setResult(Activity.RESULT_OK, Intent().apply {
        putExtra("key_select_address", shippingAddress)
      })
      finish()
    }
  )

  /**
   * Keeps the bottom login bar in step with login and logout done anywhere; registered at the end
   * of initView and unregistered in onDestroy.
   */
  private inner class LoginObserverImpl : LoginObserver {

    override fun onLoginIn(loginInfo: MutableMap<String, String>?) {
      updateBottomButtonStatus()
    }

    override fun onLoginOut() {
      updateBottomButtonStatus()
    }
  }

  private val loginObserverImpl = LoginObserverImpl()

  /**
   * A top-to-bottom linear gradient between the two named white colours, so the bar blends into
   * the list behind it.
   */
  private val buttonLayoutDrawable by lazy {
    shapeDrawable {
      gradientType = GradientDrawable.LINEAR_GRADIENT
      colors = intArrayOf(
        ContextCompat.getColor(this@AddressChangeActivity, R.color.common_color_00FFFFFF),
        ContextCompat.getColor(this@AddressChangeActivity, R.color.common_color_FFFFFF)
      )
      orientation = GradientDrawable.Orientation.TOP_BOTTOM
      shape = GradientDrawable.RECTANGLE
    }
  }

  override fun createViewBinding(): AddressChangeAddressActivityLayoutBinding {
    return AddressChangeAddressActivityLayoutBinding.inflate(inflater)
  }

  override fun createFactory(): IPresenter.Factory<ChangeAddressPresenter> {
    return IPresenter.Factory { ChangeAddressPresenter() }
  }

  override fun onDestroy() {
    super.onDestroy()
    LoginSubscription.getInstance().unregisterLoginObserver(loginObserverImpl)
  }

  override fun initView(savedInstanceState: Bundle?) {

    initTitleViews()

    initSuggestInputCardView()

    initBottomLayout()

    initKeyBoard()

    LoginSubscription.getInstance().registerLoginObserver(loginObserverImpl)
  }

  private fun initBottomLayout() {
    // Tapping the bar only starts login; the bar is then hidden by the login observer, not by this
    // listener.
    viewBinding.bottomBtnLayout.onNoDoubleClickListener {
      FTLoginUnifyManager.getInstance().startLogin(this)
    }

    updateBottomButtonStatus()

    viewBinding.bottomBtnLayout.backgroundDrawable = buttonLayoutDrawable
  }

  private fun updateBottomButtonStatus() {
    val hasLogin = UserInfoHolder.getmInstance().isLogin
    // GONE rather than INVISIBLE, so a logged-in user's layout takes back the bar's space.
    viewBinding.bottomBtnLayout.visibility = if (!hasLogin) View.VISIBLE else View.GONE
  }

  private fun initTitleViews() {
    viewBinding.toolbar.apply {
      setCenterTitle(R.string.address_change_select_shipping_address)

      setRightText(R.string.address_create_new)
      setRightTextColor(R.color.common_color_2F3232)

      setTitleClickListener(object : CusToolBar.ClickListener {

        override fun onLeftClickCallback() {
          finish()
        }

        // The "create new" action needs a login; a guest is sent to login first and continues to
        // address creation only on loginSuccess.
        override fun onRightClickCallback() {
          val hasLogin = UserInfoHolder.getmInstance().isLogin
          if (!hasLogin) {
            startLogin()
          } else {
            startAddressCreateActivity()
          }
        }
      })
    }
  }

  private fun startLogin() {
    FTLoginUnifyManager.getInstance().startLogin(this, object : FTLoginResultObserver {
      override fun loginSuccess() {
        startAddressCreateActivity()
      }

      // Cancelling login leaves the user on this screen with nothing opened.
      override fun loginCancel() {
      }
    })
  }

  private fun startAddressCreateActivity() {
    AddressCreateActivity.startCreateAddressActivity(this, createAddressActivityResultLauncher, pageSource = pageSourceCompat)

    AnalyticsManager.getGrowingIOServer().event("AddNewAddressClick", null)
  }

  // The confirm dialog is shown only a limited number of times per month
  private fun onSelectedCity(cityBean: CityBean) {
    // Calendar.MONTH is zero-based, so one is added to get 1 to 12 before comparing with the
    // stored month.
    val currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1
    val savedMonth = SelectCityPromptCacheUtil.getInstance().savedMonth
    val savedShowCount = SelectCityPromptCacheUtil.getInstance().savedShowCount
    // In a new month the dialog is always shown and the count restarts at 1. In the same month it
    // is shown while the stored count is at most the limit; with a limit of 3, a stored count of 3
    // shows it and stores 4, and a stored count of 4 skips it.
    if (currentMonth != savedMonth ||
      savedShowCount <= ApplicationMemory.getInstance().selectCityPromptMaxCount
    ) {
      showSelectCityConfirmDialog(cityBean)
      SelectCityPromptCacheUtil.getInstance().setNewData(currentMonth, if (currentMonth != savedMonth) 1 else savedShowCount + 1)
      return
    }
    // When the dialog is skipped, the right-button action runs as if the user had chosen to search
    // in the new city.
    selectCityDialogRightBtnClickBlock.invoke(cityBean)
  }

  private val addressSearchBubbleView: AddressDetailSearchGuidePopupWindow by lazy {

    AddressDetailSearchGuidePopupWindow(
      this,
      getString(R.string.address_change_select_city_prompt)
    )
  }

  /**
   * The 300 ms post lets the card finish laying out before the popup is anchored to it; delay is
   * handed to the popup, and the isAvailable and isShowing checks avoid showing it on a closing
   * activity or twice.
   */
  private fun showBubbleView(delay: Long) {
    viewBinding.addressSearchInputCardView.postDelayed({
      if (isAvailable() && !addressSearchBubbleView.isShowing) {
        addressSearchBubbleView.setDelayMillis(delay)
        // Offsets the popup by -9 dp on the y axis, relative to the search card.
        addressSearchBubbleView.show(viewBinding.addressSearchInputCardView, 0, (-9).dp2px())
      }
    },300)
  }

  /**
   * Left button: returns the chosen city itself to the caller and ends this screen.
   */
  private val selectCityDialogLeftBtnClickBlock: ((CityBean) -> Unit) = { cityBean ->
    setResult(Activity.RESULT_OK, Intent().apply {
      putExtra("key_select_address", cityBean)
    })
    finish()
  }

  /**
   * Right button: stays on this screen, moves the search card's hint location and country to the
   * chosen city, posts the same location to the ViewModel, and shows the prompt bubble with a 3000
   * ms delay.
   */
  private val selectCityDialogRightBtnClickBlock: ((CityBean) -> Unit) = { cityBean ->
    val hintLatLng = LatLngCompat(cityBean.lat, cityBean.lng)
    viewBinding.addressSearchInputCardView.updateViewWithData(
      AddressSearchInputCardViewModel(
        cityBean.city,
        hintLatLng,
        cityBean.countryCode
      )
    )
    notifyUserAddressFragmentCityChanged(hintLatLng, cityBean.countryCode)
    showBubbleView(3000)
  }

  /**
   * Built once and reused by every dialog. Each colour span covers only the first occurrence of
   * its highlight string inside the formatted content, so the two highlights are found by text
   * search and not by position in the format string.
   */
  private val selectCityDialogContent by lazy {
    val contentLight1 = getString(R.string.address_change_select_city_dialog_content_light_1)
    val contentLight2 = getString(R.string.address_change_select_city_dialog_content_light_2)
    val content = getString(
      R.string.address_change_select_city_dialog_content,
      contentLight1,
      contentLight2
    )
    val spannableString = SpannableString(content)
    val startStartIndex = content.indexOf(contentLight1)
    val endStartIndex = startStartIndex + contentLight1.length
    spannableString.setSpan(
      ForegroundColorSpan(ContextCompat.getColor(this, R.color.common_color_13c2c2)),
      startStartIndex,
      endStartIndex,
      Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    )

    val endStartIndex2 = content.indexOf(contentLight2)
    val endEndIndex2 = endStartIndex2 + contentLight2.length
    spannableString.setSpan(
      ForegroundColorSpan(ContextCompat.getColor(this, R.color.common_color_13c2c2)),
      endStartIndex2,
      endEndIndex2,
      Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    )
    spannableString
  }

  /**
   * Reports POP_UPS when the dialog opens and BROWSE_FIRST or CHOOSE_ADDRESS for the button
   * pressed; each button dismisses the dialog before running its action.
   */
  private fun showSelectCityConfirmDialog(cityBean: CityBean) {
    val promptBuilder = PromptDialog.Builder().apply {
      setTitle(getString(R.string.address_change_select_city_dialog_title))
      setContent(selectCityDialogContent)
      setLeftButton(
        getString(R.string.address_change_select_city_dialog_btn_left),
        listener = { _, dialog ->
          dialog.dismiss()
          selectCityDialogLeftBtnClickBlock.invoke(cityBean)
          this@AddressChangeActivity.getSupportPresenter().reportCreateAddressEvent(SelectCityBehaviorType.BROWSE_FIRST)
        }
      )
      setRightButton(
        getString(R.string.address_change_select_city_dialog_btn_right),
        listener = { _, dialog ->
          dialog.dismiss()
          selectCityDialogRightBtnClickBlock.invoke(cityBean)
          this@AddressChangeActivity.getSupportPresenter().reportCreateAddressEvent(SelectCityBehaviorType.CHOOSE_ADDRESS)
        }
      )
    }

    promptBuilder.build(this).showDialog()

    getSupportPresenter().reportCreateAddressEvent(SelectCityBehaviorType.POP_UPS)
  }

  /**
   * Starts with the city name, home-page coordinates and country code held in memory; these are
   * the same coordinates initData posts to the ViewModel.
   */
  private fun initSuggestInputCardView() {
    viewBinding.addressSearchInputCardView.apply {
      setBackgroundStyle(false)
      val cityName = ApplicationMemory.getInstance().cityProvince

      val hintLatLng = appHomePageLatLng
      val countryCode = ApplicationMemory.getInstance().getCountryCode()
      updateViewWithData(AddressSearchInputCardViewModel(cityName, hintLatLng, countryCode))
      setOnCityClickBlock {
        SelectCityActivity.startSelectCityActivity(this@AddressChangeActivity, selectCityActivityResultLauncher)
        AnalyticsManager.getGrowingIOServer().event("ChooseCityClick", null)
      }
      setAddressSearchInputViewListener(object : AddressSearchInputViewListener {

        // Each text change is forwarded with the card's current location and country, so
        // suggestions follow the city chosen last.
        override fun onTextChanged(keywords: String?, latLng: LatLngCompat, countryCode: String?) {
          changAddressViewModel.postKeywordChanged(keywords, latLng, countryCode)
        }

        // Focus decides which list is on top: gaining it shows the suggestion fragment, losing it
        // hides that fragment without removing it.
        override fun onFocusChanged(hasFocus: Boolean) {
          if (hasFocus) {
            displayAssociationAddressFragment()
          } else {
            dismissAssociationAddressFragment()
          }
        }
       }
      )
    }


  }

  private fun initKeyBoard() {
    SoftKeyBoardListener.setListener(this, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
      override fun keyBoardShow(height: Int, visibleHeight: Int) {}

      // Focus is dropped only when nothing is typed; a non-empty query keeps focus after the
      // keyboard closes.
      override fun keyBoardHide(height: Int, visibleHeight: Int) {
        if (viewBinding.addressSearchInputCardView.isEmptyInput()) {
          viewBinding.addressSearchInputCardView.setInputViewFocus(false)
        }
      }
    })
  }

  /**
   * The address list is added before the first city location is posted to the ViewModel.
   */
  override fun initData(savedInstanceState: Bundle?) {
    displayUserAddressFragment()
    notifyUserAddressFragmentCityChanged(appHomePageLatLng, ApplicationMemory.getInstance().getCountryCode())
  }


  private fun notifyUserAddressFragmentCityChanged(latLng: LatLngCompat, countryCode: String?) {
    changAddressViewModel.postTargetCityLatLng(latLng, countryCode)
  }

  private fun displayUserAddressFragment() {
    val transaction = supportFragmentManager.beginTransaction()
    // takeIf drops a fragment found by tag that is no longer added, so a new one is created
    // instead.
    val currentFragment = supportFragmentManager.findFragmentByTag("user_address_fragment_tag").takeIf { it?.isAdded == true }
    // FragmentTransaction.show returns the transaction, so this branch depends only on whether an
    // added fragment exists.
    if (currentFragment != null && transaction.show(currentFragment) != null) {
      // nothing to do
    } else {
      transaction.add(
        R.id.content_layout,
        fragmentFactory.create("user_address_fragment_tag", pageSourceCompat),
        "user_address_fragment_tag"
      )
    }
    // commitAllowingStateLoss lets the transaction go through even after state has been saved, at
    // the cost of it being lost if the activity is recreated.
    transaction.commitAllowingStateLoss()
  }

  private fun displayAssociationAddressFragment() {

    val transaction = supportFragmentManager.beginTransaction()

    val currentFragment = supportFragmentManager.findFragmentByTag("association_address_fragment_tag")
      ?.takeIf { it.isAdded == true }

    // An existing suggestion fragment is shown again with its state, and it is not given the
    // location block a second time.
    if (currentFragment != null && transaction.show(currentFragment) != null) {
      transaction.commitAllowingStateLoss()
      return
    }

    // A new suggestion fragment receives the location delegate through a block, so it reaches this
    // activity's instance.
    val associationAddressFragment = fragmentFactory.create("association_address_fragment_tag", pageSourceCompat)

    (associationAddressFragment as? AssociationAddressFragment)?.setLocationDelegateBlock {
      mLocationDelegate
    }

    transaction.add(
      R.id.content_layout,
      associationAddressFragment,
      "association_address_fragment_tag"
    )
    transaction.commitAllowingStateLoss()

  }

  private fun dismissAssociationAddressFragment() {

    val transaction = supportFragmentManager.beginTransaction()

    val currentFragment = supportFragmentManager.findFragmentByTag("association_address_fragment_tag")
      ?.takeIf { it.isAdded == true }

    // With no added fragment the commit is an empty transaction.
    currentFragment?.let {
      transaction.hide(it)
    }
    transaction.commitAllowingStateLoss()
  }


  private fun getFragmentCreateFactory() = ChangeAddressFragmentFactoryImpl()

  fun getLocationDelegate() = mLocationDelegate

  /**
   * Tags other than the suggestion tag all produce the address list fragment, and that fragment
   * does not receive pageSource.
   */
  private class ChangeAddressFragmentFactoryImpl : ChangeAddressFragmentFactory() {

    override fun create(tag: String, pageSource: String): Fragment {
      if ("association_address_fragment_tag" == tag) {
        return AssociationAddressFragment.createFragment(pageSource = pageSource)
      }
      return UserAndLocationAddressFragment.createFragment()
    }

  }

  override fun supportAutoSize(): Boolean {
    return false
  }
}
