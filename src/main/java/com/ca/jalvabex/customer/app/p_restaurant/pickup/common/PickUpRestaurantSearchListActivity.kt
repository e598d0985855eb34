/*
 * A pickup-mode restaurant search screen: the user types a keyword while a recommend pane (empty
 * input) or a suggestion pane (non-empty input) is shown in one container. initView wires the back
 * button, the search box and the view model observers, and initData shows the recommend pane,
 * fills any keyword from the intent and focuses the box. A submit saves the keyword to history and
 * finishes, returning the box text to the caller only when a request code extra is present. Events
 * from the view model observers either open an app link and save history, or fill the box and
 * finish. currentDirection tracks the visible pane, and the EditText holds the keyword that
 * getCurrentKeyword reads.
 */
package com.ca.jalvabex.customer.app.p_restaurant.pickup.common

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.utils.toolbar.bang.NotchTools
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.base.view.theme.ThemeData
import ca.jalvabex.common.ktx.IntentIntProperty
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.finishActivityAnimExit
import ca.jalvabex.common.ktx.hideSoftKeyboard
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.showSoftKeyboard
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.common.view.RestaurantsSearchActivity.RestaurantsSearchDirection
import com.ca.jalvabex.customer.app.restaurantssearch.contact.RestaurantsSearchContact
import com.ca.jalvabex.customer.app.restaurantssearch.observer.RestaurantSearchKeywordBean
import com.ca.jalvabex.customer.app.restaurantssearch.observer.RestaurantSearchViewModel
import com.ca.jalvabex.customer.app.restaurantssearch.presenter.RestaurantsSearchPresenter
import com.ca.jalvabex.customer.app.restaurantssearch.track.SearchResultTracker
import com.ca.jalvabex.customer.app.restaurantssearch.view.fragment.RestaurantsAssociateFragment
import com.ca.jalvabex.customer.app.restaurantssearch.view.fragment.RestaurantsRecommendFragment
import com.ca.jalvabex.customer.databinding.PickUpRestaurantSearchListActivityBinding
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager

class PickUpRestaurantSearchListActivity :
    KTXSupportBaseActivity<PickUpRestaurantSearchListActivityBinding, RestaurantsSearchPresenter>(),
    RestaurantsSearchContact.View {

    /**
     * Read from the intent extras; when it is absent, getShippingType falls back to "0".
     */
    private val intentShippingType: String? by IntentStringProperty("KEY_RESTAURANTS_DEFAULT_SHIPPING_TYPE")
    private val intentKeyword: String? by IntentStringProperty("KEY_RESTAURANTS_KEYWORD")
    /**
     * Only its presence matters: finishWithResult sets RESULT_OK when it is non-null, and the
     * number itself is never read.
     */
    private var requestCode: Int? by IntentIntProperty(KEY_REQUEST_CODE)

    /**
     * Null until the first attachFragment call; its enum name is also the fragment tag used to
     * find the pane to hide.
     */
    private var currentDirection: RestaurantsSearchDirection? = null

    companion object Launcher {
        /**
         * Delay in milliseconds before the keyboard shows on first open.
         */
        private const val KEYBOARD_SHOW_DELAY = 300L
        const val KEY_EXTRA_KEY_WORD = "key_extra_key_word"
        const val KEY_EXTRA_R_TRACE_ID = "key_extra_r_trace_id"
        const val KEY_REQUEST_CODE = "key_request_code"
    }

    /**
     * Scoped to this activity, so the observers registered below share one instance.
     */
    private val viewModel: RestaurantSearchViewModel by lazy {
        ViewModelProvider(this)[RestaurantSearchViewModel::class.java]
    }

    override fun initData(savedInstanceState: Bundle?) {
        showRecommendFragment()
        initKeyword()
        showEditFocusable(KEYBOARD_SHOW_DELAY)
    }

    private fun initViewModel() {
        viewModel.apply {
            // A jump happens only for the two restaurant result types with a non-blank link. A
            // "restaurant" result with a blank link falls to the keyword branch, which fills the
            // box and finishes with the result's trace id.
            showResultAndRequestRestaurantsListObserver(this@PickUpRestaurantSearchListActivity) {

                if ((it.resultType == "restaurant" || it.resultType == "restaurant_activity_goods") && it.appLink.isNotNullOrEmptyOrBlank()) {
                    skipLinkAndSaveKeywordCache(it.appLink!!, it.keyword)
                } else if (!TextUtils.isEmpty(it.keyword)) {
                    replaceKeyword(it.keyword)
                    finishWithResult(it.rTraceId)
                }
            }
        }

        // Fills the box first, so finishWithResult, reached when both links are blank, returns the
        // clicked keyword. The item's own link wins over the presenter-built one.
        viewModel.keywordClickObserver(this) {
            replaceKeyword(it.keyword)

            skipSearchResultPage(
                if (it.appLink.isNotNullOrEmptyOrBlank()) it.appLink else
                    supportPresenter.getSearchWordLink(it.keyword), it.keyword
            )

        }
        viewModel.saveHistoryKeywordObserver(this) {
            // An empty payload means the text currently in the box is saved instead.
            val keyword = if (it.isNullOrEmpty()) getCurrentKeyword() else it
            supportPresenter.saveHistoryKeyword(keyword)
            viewModel.updateHistoryViewObservable(keyword)
        }
    }

    /**
     * 跳转地址并保存关键字到本地
     */
    private fun skipLinkAndSaveKeywordCache(linkUrl: String, keyword: String?) {
        // This method does not finish the screen itself.
        LinkSkipActivityManager.skipActivity(getActivity(), linkUrl)
        if (keyword.isNotNullOrEmptyOrBlank()) {
            viewModel.saveHistoryKeywordObservable(keyword)
            // The non-blank check above makes the !! here non-null.
            SearchResultTracker.getInstance().sendSearchWordRedirectEvent(keyword!!)
        }
    }

    /**
     * 跳到搜索结果页
     */
    private fun skipSearchResultPage(linkUrl: String?, keyword: String?) {
        // With no usable link, the screen finishes without a trace id.
        if (linkUrl.isNotNullOrEmptyOrBlank()) {
            skipLinkAndSaveKeywordCache(linkUrl!!, keyword)
        } else {
            finishWithResult()
        }
    }

    private fun replaceKeyword(keyword: String?) {
        // A null keyword leaves the box untouched; the cursor is placed after the last character.
        keyword?.run {
            viewBinding.etSearchRestaurant.setText(this)
            viewBinding.etSearchRestaurant.setSelection(this.length)
        }
    }

    private fun initSearchView() {
        viewBinding.apply {
            etSearchRestaurant.setOnClickListener {
                // Tapping the box asks again for suggestions for its current text; trimmed-empty
                // text sends nothing.
                requestAssociateList(this@PickUpRestaurantSearchListActivity.getCurrentKeyword())
            }

            etSearchRestaurant.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    etSearchRestaurant.showSoftKeyboard()
                } else {
                    this@PickUpRestaurantSearchListActivity.hideSoftKeyboard(etSearchRestaurant)
                }
            }

            // Makes the keyboard show a search key, which the listener below handles.
            etSearchRestaurant.imeOptions = EditorInfo.IME_ACTION_SEARCH

            etSearchRestaurant.setOnEditorActionListener { _, actionId, keyEvent ->
                val isEnterKeyEvent = keyEvent?.keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.action == KeyEvent.ACTION_DOWN
                if (actionId == EditorInfo.IME_ACTION_SEARCH || isEnterKeyEvent) {
                    this@PickUpRestaurantSearchListActivity.onSearchAction()
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
            // For input "  " the clear button shows, but requestAssociateList trims it to empty
            // and returns, so the current pane stays and no request is sent.
            supportPresenter.monitorInputBoxChanges(etSearchRestaurant) {
                ivCloseSearchRestaurant.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
                if (it.isNullOrEmpty()) {
                    showRecommendFragment()
                } else {
                    requestAssociateList(it)
                }
            }
            // This view acts as a search button.
            tvLocation.onNoDoubleClickListener {
                this@PickUpRestaurantSearchListActivity.onSearchAction()
            }
            ivCloseSearchRestaurant.onNoDoubleClickListener {
                viewBinding.etSearchRestaurant.setText("")
                // Refocuses with no delay so the user can type again straight away.
                showEditFocusable()
            }
        }
    }

    private fun initKeyword() {
        // A blank intent keyword leaves the box empty.
        if (intentKeyword.isNotNullOrEmptyOrBlank()) {
            with(viewBinding.etSearchRestaurant) {
                setText(intentKeyword)
                setSelection(intentKeyword?.length ?: 0)
            }
        }
    }

    /**
     * 输入点击或搜索点击动作
     */
    fun onSearchAction() {
        val keyword = getCurrentKeyword()
        // An empty trimmed keyword only refocuses the box; nothing is saved and the screen stays
        // open.
        if (keyword.isEmpty()) {
            showEditFocusable()
            return
        }
        // History is saved through the presenter directly, not through the view model observer, so
        // updateHistoryViewObservable is not called on this path.
        supportPresenter.saveHistoryKeyword(keyword)
        hideSoftKeyboard(viewBinding.etSearchRestaurant)
        finishWithResult()
    }

    private fun requestAssociateList(keyword: String?) {
        // The trimmed text is what gets sent, so surrounding spaces never reach the request.
        val realKeyWord = keyword?.trim()
        if (realKeyWord.isNullOrEmpty()) return
        showAssociationFragment()
        viewModel.requestAssociateList(RestaurantSearchKeywordBean(keyword = realKeyWord))
    }

    private fun showRecommendFragment() = attachFragment(RestaurantsSearchDirection.TYPE_RECOMMEND)

    private fun showAssociationFragment() = attachFragment(RestaurantsSearchDirection.TYPE_ASSOCIATE)

    /**
     * Panes are hidden rather than removed, so each is created once and keeps its state. Going
     * from recommend to associate hides the RECOMMEND tag and adds a new associate fragment. Going
     * back hides ASSOCIATE and shows the existing RECOMMEND fragment.
     */
    private fun attachFragment(direction: RestaurantsSearchDirection) {
        // Repeated calls for the visible pane, such as every keystroke, skip the transaction.
        if (currentDirection == direction) return
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()

        currentDirection?.run {
            fragmentManager.findFragmentByTag(name)?.run {
                transaction.hide(this)
            }
        }

        // True when a fragment with this tag already exists and only needs showing.
        val hasHideFragment = fragmentManager.findFragmentByTag(direction.name)?.run {
            transaction.show(this)
            true
        } ?: let {
            false
        }

        if (!hasHideFragment) {
            transaction.add(R.id.restaurants_search_container, createFragment(direction), direction.name)
        }
        currentDirection = direction
        // Does not throw after state is saved, but a change made then may be lost when the
        // activity is restored.
        transaction.commitAllowingStateLoss()
    }

    private fun createFragment(direction: RestaurantsSearchDirection): Fragment {

        return when (direction) {
            RestaurantsSearchDirection.TYPE_ASSOCIATE -> {
                // The suggestion pane receives the shipping type from the intent.
                RestaurantsAssociateFragment.newInstance(supportFragmentManager, getShippingType())
            }
            else -> {
                RestaurantsRecommendFragment()
            }
        }

    }

    /**
     * 显示编辑框并弹出键盘
     */
    private fun showEditFocusable(delay: Long = 0) {
        viewBinding.etSearchRestaurant.run {
            // Focusability is enabled before requestFocus, which has no effect on a view that
            // cannot take focus.
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus() // 请求获取焦点
            showSoftKeyboard(delay)    //显示软键盘
        }
    }

    private fun finishWithResult(rTraceId: String? = null) {
        requestCode?.run {
            setResult(Activity.RESULT_OK, Intent().apply {
                // The keyword is re-read from the box, so callers fill it (replaceKeyword) before
                // finishing.
                putExtra(KEY_EXTRA_KEY_WORD, getCurrentKeyword())
                putExtra(KEY_EXTRA_R_TRACE_ID, rTraceId);
            })
        }
        finish()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Sets up the status bar over the title view for this full-screen layout.
        NotchTools.getFullScreenTools().setStatusBar(this, viewBinding.llTitleView, true)
        initBackView()
        initSearchView()
        initViewModel()
    }

    private fun initBackView() {
        viewBinding.ivLeftBackTitle.onNoDoubleClickListener {
            finish()
        }
    }

    override fun getShippingType(): String {
        // "0" is the default when the intent carries no shipping type.
        return intentShippingType ?: "0"
    }

    override fun getLink(): String = ""

    override fun getKeyword(): String = intentKeyword ?: ""

    override fun getSource(): String = ""

    override fun getThemeCode(): String = ""

    override fun getCurrentKeyword(): String {
        // Trimmed and never null; an empty box gives "".
        return viewBinding.etSearchRestaurant.text?.toString()?.trim() ?: ""
    }



    override fun getActivity(): Activity = this

    override fun createFactory(): IPresenter.Factory<RestaurantsSearchPresenter>? =
        IPresenter.Factory { RestaurantsSearchPresenter() }

    /**
     * Full screen with a transparent, dark-mode status bar, which the notch setup in initView
     * relies on.
     */
    override fun createThemeData(): ThemeData = ThemeData.Builder()
        .setFullScreen(true)
        .setDarkMode(true)
        .setStatusBarBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        .build()

    override fun createViewBinding(): PickUpRestaurantSearchListActivityBinding =
        PickUpRestaurantSearchListActivityBinding.inflate(layoutInflater)

    override fun finish() {
        // The keyboard is hidden before finishing, and the exit animation is applied after
        // super.finish.
        hideSoftKeyboard(viewBinding.etSearchRestaurant)
        super.finish()
        finishActivityAnimExit(R.anim.activity_no_anima, R.anim.activity_hide_to_bottom)
    }

}
