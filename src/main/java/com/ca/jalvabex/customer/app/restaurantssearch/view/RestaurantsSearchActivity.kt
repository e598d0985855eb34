/*
 * Runs a restaurant search screen that swaps three fragments in one container: recommendations,
 * keyword suggestions (associate) and results. Which one shows depends on the search box text and
 * on events from a shared RestaurantSearchViewModel. At startup the intent extras choose the
 * result page or the recommend page. Typing opens suggestions unless isNeedAssociation was cleared
 * before a setText done in code. A submitted keyword either follows a configured link through
 * LinkSkipActivityManager or requests results and shows the result page. Fragments are only hidden
 * and shown, never removed, and fragmentsDirectionList remembers earlier result and recommend
 * pages so back can show them again before the activity closes.
 */
package com.ca.jalvabex.customer.app.restaurantssearch.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.utils.toolbar.bang.NotchTools
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.ktx.IntentBooleanProperty
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.ktx.hideSoftKeyboard
import ca.jalvabex.common.ktx.isHaveValue
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.showSoftKeyboard
import ca.jalvabex.common.ktx.showToast
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantssearch.contact.RestaurantsSearchContact
import com.ca.jalvabex.customer.app.restaurantssearch.observer.RestaurantSearchKeywordBean
import com.ca.jalvabex.customer.app.restaurantssearch.observer.RestaurantSearchViewModel
import com.ca.jalvabex.customer.app.restaurantssearch.presenter.RestaurantsSearchPresenter
import com.ca.jalvabex.customer.app.restaurantssearch.track.SearchResultTracker
import com.ca.jalvabex.customer.app.restaurantssearch.view.fragment.RestaurantsAssociateFragment
import com.ca.jalvabex.customer.app.restaurantssearch.view.fragment.RestaurantsRecommendFragment
import com.ca.jalvabex.customer.app.restaurantssearch.view.fragment.RestaurantsResultPickupFragment
import com.ca.jalvabex.customer.app.restaurantssearch.view.fragment.RestaurantsResultTakeOutParentFragment
import com.ca.jalvabex.customer.app.restaurantssearch.view.fragment.ResultListPageModel
import com.ca.jalvabex.customer.databinding.ActivityRestaurantsSearchBinding
import com.ca.jalvabex.customer.manager.LinkSkipActivityManager
import com.ca.jalvabex.customer.utils.Utils

class RestaurantsSearchActivity : KTXSupportBaseActivity<ActivityRestaurantsSearchBinding, RestaurantsSearchPresenter>(), RestaurantsSearchContact.View {
    lateinit var viewModel: RestaurantSearchViewModel
    /**
     * One-shot flag for the input watcher: code sets it false before a setText done in code, so
     * that change skips the suggestion request, and the watcher sets it back to true.
     */
    private var isNeedAssociation = true
    /**
     * Source label of the keyword last picked through a view model event; typed submits reset it
     * to "DEFAULT", and getKeywordSource uses it once the box no longer matches the intent
     * keyword.
     */
    private var selectedKeywordSource: String? = "DEFAULT"

    /**
     * Newest-first history of pages left behind, holding only TYPE_RESULT and TYPE_RECOMMEND with
     * no duplicates, so back navigation passes over suggestion pages.
     */
    private val fragmentsDirectionList: MutableList<RestaurantsSearchDirection> = mutableListOf()

    /**
     * Each property reads the extra that startRestaurantsSearchActivity writes under the matching
     * key.
     */
    private val intentShippingType by IntentStringProperty(KEY_RESTAURANTS_DEFAULT_SHIPPING_TYPE)
    private val intentLink by IntentStringProperty(KEY_RESTAURANTS_LINK)
    private val intentKeyword by IntentStringProperty(KEY_RESTAURANTS_KEYWORD)
    private val intentKeywordSource by IntentStringProperty(KEY_RESTAURANT_MARQUEE_SOURCE)
    private val intentSource by IntentStringProperty(KEY_RESTAURANTS_SEARCH_SOURCE)
    private val intentDirection by IntentStringProperty(KEY_RESTAURANTS_SEARCH_DIRECTION)
    private val intentDirectSearch by IntentBooleanProperty(KEY_RESTAURANTS_SEARCH_DIRECT_SEARCH)

    /**
     * Constant names double as fragment tags in attachFragment and currentDirection, and the
     * direction extra is compared with the string "TYPE_RESULT", so renaming a constant changes
     * those lookups.
     */
    enum class RestaurantsSearchDirection {
        TYPE_RECOMMEND, TYPE_RESULT, TYPE_ASSOCIATE
    }

    override fun createViewBinding(): ActivityRestaurantsSearchBinding {
        return ActivityRestaurantsSearchBinding.inflate(layoutInflater)
    }

    override fun createFactory(): IPresenter.Factory<RestaurantsSearchPresenter> {
        return IPresenter.Factory { RestaurantsSearchPresenter() }
    }

    override fun initView(savedInstanceState: Bundle?) {
        val vb = mViewBinding

        NotchTools.getFullScreenTools().setStatusBar(this, vb.llTitleBarLayout, true)
        vb.ivLeftBackTitle.onNoDoubleClickListener {
            hideSoftKeyboard(vb.etSearchRestaurant)
            onBackPressed()
        }

        initSearchView()
        initViewModel()
        // Same test as in initSearchView, and the two must agree: "TYPE_RESULT", or a non-blank
        // keyword with directSearch true, opens results; keyword "pizza" with directSearch null
        // opens recommendations with "pizza" as the hint.
        if (intentDirection == "TYPE_RESULT" || (intentKeyword.isNotNullOrEmptyOrBlank() && intentDirectSearch == true)) {
            showResultFragment()
        } else {
            showRecommendFragment()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Loads the keyword-to-link configuration that getSearchWordLink consults on every submit.
        supportPresenter.getSearchWordLinkConfigData()
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(RestaurantSearchViewModel::class.java)
        // A "restaurant" result with a non-blank app link opens that link at once; otherwise a
        // non-empty keyword is put in the box without suggestions and sent through
        // skipSearchResultPage with the event's rTraceId; anything else is ignored.
        viewModel.showResultAndRequestRestaurantsListObserver(this) {
            if (it.resultType == "restaurant" && it.appLink.isNotNullOrEmptyOrBlank()) {
                skipLinkAndSaveKeywordCache(it.appLink!!, it.keyword)
            } else if (!TextUtils.isEmpty(it.keyword)) {
                isNeedAssociation = false
                selectedKeywordSource = it.controlSearchSource
                replaceKeyword(it.keyword)
                skipSearchResultPage(it.appLink, it.keyword, it.rTraceId)
            }
        }
        // The clicked item's own appLink wins, then the configured link for the keyword; with
        // neither, the result page opens here.
        viewModel.keywordClickObserver(this) {
            isNeedAssociation = false
            selectedKeywordSource = it.controlSearchSource
            replaceKeyword(it.keyword)
            skipSearchResultPage(if (it.appLink.isNotNullOrEmptyOrBlank()) it.appLink else supportPresenter.getSearchWordLink(it.keyword), it.keyword)
        }
        // An empty payload falls back to the current box text; the presenter stores the keyword
        // and the view model is told to refresh the history view.
        viewModel.saveHistoryKeywordObserver(this) {
            var keyword: String? = it
            if (keyword.isNullOrEmpty()) {
                keyword = getCurrentKeyword()
            }
            supportPresenter.saveHistoryKeyword(keyword)
            viewModel.updateHistoryViewObservable(keyword)
        }
        // Sets the text without starting suggestions; unlike replaceKeyword it leaves the cursor
        // where setText puts it.
        viewModel.changeKeywordObserver(this) {
            isNeedAssociation = false
            mViewBinding.etSearchRestaurant.setText(it)
        }
    }

    /**
     * Null is ignored; otherwise the cursor goes to the end, so "sushi" gives selection 5.
     */
    private fun replaceKeyword(keyword: String?) {
        if (keyword != null) {
            mViewBinding.etSearchRestaurant.setText(keyword)
            mViewBinding.etSearchRestaurant.setSelection(keyword.length)
        }
    }

    private fun initSearchView() {
        val vb = mViewBinding
        // Tapping the box reopens suggestions for the text already there, for example after
        // showResultFragment made the box non-focusable; it does nothing when the box is empty or
        // suggestions already show.
        vb.etSearchRestaurant.setOnClickListener {
            if (getCurrentKeyword().isEmpty() || currentDirection == RestaurantsSearchDirection.TYPE_ASSOCIATE) {
                return@setOnClickListener
            }
            showEditFocusable()
            showAssociationFragment()
            viewModel.requestAssociateList(RestaurantSearchKeywordBean(getCurrentKeyword()))
        }
        vb.etSearchRestaurant.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                vb.etSearchRestaurant.showSoftKeyboard()
            } else {
                hideSoftKeyboard(vb.etSearchRestaurant)
            }
        }
        // The IME search action submits the current text with source "DEFAULT"; a configured link
        // wins, otherwise results show here.
        Utils.editTextSeachClick(vb.etSearchRestaurant, EditorInfo.IME_ACTION_SEARCH) {
            selectedKeywordSource = "DEFAULT"
            skipSearchResultPage(supportPresenter.getSearchWordLink(getCurrentKeyword()), getCurrentKeyword())
        }
        // The close icon shows only when text is present. Clearing the box returns to
        // recommendations and rearms suggestions. Typing opens suggestions except on the result
        // page, and there the flag stays true. When the flag is false, the change is let through
        // and the flag is rearmed.
        supportPresenter.monitorInputBoxChanges(vb.etSearchRestaurant) {
            vb.ivCloseSearchRestaurant.isVisible = it.isNotEmpty()
            if (it.isEmpty()) {
                showRecommendFragment()
                isNeedAssociation = true
            } else if (isNeedAssociation) {
                if (currentDirection == RestaurantsSearchDirection.TYPE_RESULT) return@monitorInputBoxChanges
                showAssociationFragment()
                viewModel.requestAssociateList(RestaurantSearchKeywordBean(getCurrentKeyword()))
            } else {
                isNeedAssociation = true
            }
        }
        // Same submit path as the IME search action.
        vb.tvLocation.onNoDoubleClickListener {
            selectedKeywordSource = "DEFAULT"
            skipSearchResultPage(supportPresenter.getSearchWordLink(getCurrentKeyword()), getCurrentKeyword())
        }
        // The empty setText goes through the watcher's empty branch, which shows recommendations;
        // refocusing undoes the non-focusable state set by showResultFragment.
        vb.ivCloseSearchRestaurant.onNoDoubleClickListener {
            mViewBinding.etSearchRestaurant.setText("")
            showEditFocusable()
        }
        // For a direct result, the intent keyword becomes text with suggestions suppressed;
        // otherwise it is only a hint, which changeKeywordHintToText may later copy into the box
        // when an empty box is submitted.
        if (intentDirection == "TYPE_RESULT" || (intentKeyword.isNotNullOrEmptyOrBlank() && intentDirectSearch == true)) {
            isNeedAssociation = false
            mViewBinding.etSearchRestaurant.setText(intentKeyword)
        } else {
            if (intentKeyword.isNotNullOrEmptyOrBlank()) {
                vb.etSearchRestaurant.setHint(intentKeyword)
            }
            showEditFocusable()
        }
    }

    /**
     * Makes the box focusable again after showResultFragment disabled it; the focus request fires
     * the focus listener, which opens the keyboard.
     */
    private fun showEditFocusable() {
        mViewBinding.etSearchRestaurant.let {
            it.isFocusable = true
            it.isFocusableInTouchMode = true
            it.requestFocus()
        }
    }

    /**
     * A non-blank link leaves this screen and records history; otherwise results show in this
     * activity, with rTraceId defaulting to "".
     */
    private fun skipSearchResultPage(linkUrl: String?, keyword: String?, rTraceId: String? = "") {
        if (linkUrl.isNotNullOrEmptyOrBlank()) {
            skipLinkAndSaveKeywordCache(linkUrl!!, keyword)
        } else {
            showResultFragment(rTraceId)
        }
    }

    /**
     * Only a non-blank keyword is saved to history, through the save-history observer, and tracked
     * as a redirect.
     */
    private fun skipLinkAndSaveKeywordCache(linkUrl: String, keyword: String?) {
        LinkSkipActivityManager.getInstance().skipActivity(activity, linkUrl)
        if (keyword.isNotNullOrEmptyOrBlank()) {
            viewModel.saveHistoryKeywordObservable(keyword)
            SearchResultTracker.getInstance().sendSearchWordRedirectEvent(keyword!!)
        }
    }

    /**
     * An empty box may first be filled from the hint; if it is still empty, a toast shows and the
     * page stays. The box turns non-focusable, so tapping it goes through the click listener
     * instead of editing. The request goes out before the result fragment is attached.
     */
    private fun showResultFragment(rTraceId: String? = "") {
        changeKeywordHintToText()
        if (getCurrentKeyword().isEmpty()) {
            showToast(getString(R.string.toastSearchRestaurants_contentEmpty))
            return
        }
        mViewBinding.etSearchRestaurant.isFocusable = false
        // Shipping type "0" requests the restaurant list with keyword source and rTraceId; any
        // other value, null included, sends a ResultListPageModel.
        if ("0" == shippingType) {
            viewModel.requestRestaurantsListObservable(RestaurantSearchKeywordBean(getCurrentKeyword(), keywordSource = keywordSource, rTraceId = rTraceId))
        } else {
            viewModel.requestSearchResultListObservable(ResultListPageModel(shippingType, link, getCurrentKeyword(), keywordSource, source, rTraceId))
        }
        attachFragment(RestaurantsSearchDirection.TYPE_RESULT)
    }

    /**
     * The guard stops a repeat transaction when suggestions already show.
     */
    private fun showAssociationFragment() {
        if (currentDirection == RestaurantsSearchDirection.TYPE_ASSOCIATE) return
        attachFragment(RestaurantsSearchDirection.TYPE_ASSOCIATE)
    }

    private fun showRecommendFragment() {
        attachFragment(RestaurantsSearchDirection.TYPE_RECOMMEND)
    }

    /**
     * Runs before the transaction, so it records the page being left. Recommend → result →
     * suggestions leaves the list as [TYPE_RESULT, TYPE_RECOMMEND].
     */
    private fun addFragmentsDirectionList() {
        val direction = currentDirection
        if (direction != null && (currentDirection == RestaurantsSearchDirection.TYPE_RESULT || currentDirection == RestaurantsSearchDirection.TYPE_RECOMMEND)) {
            fragmentsDirectionList.remove(direction)
            fragmentsDirectionList.add(0, direction)
        }
    }

    /**
     * Hides every fragment in the manager, then shows the one tagged with the direction name or
     * adds a new one. The commit runs later, so currentDirection reports the new page only after
     * it executes, and commitAllowingStateLoss does not throw after state is saved.
     */
    private fun attachFragment(direction: RestaurantsSearchDirection) {
        addFragmentsDirectionList()
        val manager = supportFragmentManager
        val transition = manager.beginTransaction()
        supportFragmentManager.fragments.forEach {
            transition.hide(it)
        }
        val fragment = manager.findFragmentByTag(direction.name)
        if (fragment != null) {
            transition.show(fragment)
        } else {
            transition.add(R.id.restaurants_search_container, createFragment(direction), direction.name)
        }
        transition.commitAllowingStateLoss()
    }

    /**
     * Each tag is created only once and reused after that, so the result fragment keeps the link,
     * keyword source, keyword and source it had when first created. Shipping type "0" picks the
     * pickup fragment; any other value picks the take-out parent.
     */
    fun createFragment(direction: RestaurantsSearchDirection): Fragment {
        return when (direction) {
            RestaurantsSearchDirection.TYPE_RECOMMEND -> RestaurantsRecommendFragment()
            RestaurantsSearchDirection.TYPE_RESULT -> if (intentShippingType == "0") {
                RestaurantsResultPickupFragment.newInstance(link, keywordSource, getCurrentKeyword(), "2", source)
            } else {
                RestaurantsResultTakeOutParentFragment.newInstance(supportFragmentManager)
            }
            RestaurantsSearchDirection.TYPE_ASSOCIATE -> RestaurantsAssociateFragment.newInstance(supportFragmentManager, shippingType)
        }
    }

    override fun getShippingType(): String? {
        return intentShippingType
    }

    /**
     * Null or empty becomes "", so callers of the View interface never get null here; getSource
     * follows the same rule.
     */
    override fun getLink(): String {
        return if (intentLink.isNullOrEmpty()) {
            ""
        } else {
            intentLink!!
        }
    }

    override fun getKeyword(): String {
        return if (intentKeyword.isNullOrEmpty()) {
            ""
        } else {
            intentKeyword!!
        }
    }

    /**
     * While the box equals a non-empty intent keyword, the intent's source is reported, or
     * "DEFAULT" if it is missing. After an edit, a chosen source S is reported if it has a value,
     * else "DEFAULT". For example, intent "tacos" with no source and box "tacos" gives "DEFAULT".
     */
    override fun getKeywordSource(): String = if (intentKeyword == getCurrentKeyword() && getCurrentKeyword().isNotEmpty()) {
        intentKeywordSource ?: "DEFAULT"
    } else if (selectedKeywordSource.isHaveValue()) {
        selectedKeywordSource!!
    } else {
        "DEFAULT"
    }

    override fun getSource(): String {
        return if (intentSource.isNullOrEmpty()) {
            ""
        } else {
            intentSource!!
        }
    }

    /**
     * Returns this activity, which skipLinkAndSaveKeywordCache passes to LinkSkipActivityManager.
     */
    override fun getActivity(): Activity {
        return this
    }


    /**
     * The first visible, added fragment whose tag names a direction; fragments with other tags are
     * skipped, and it is null when none qualifies, for example before the first commit runs.
     */
    private val currentDirection: RestaurantsSearchDirection?
        get() {
            supportFragmentManager.fragments.forEach {
                if (it.isVisible && it.isAdded) {
                    when (it.tag) {
                        RestaurantsSearchDirection.TYPE_RECOMMEND.name -> return RestaurantsSearchDirection.TYPE_RECOMMEND
                        RestaurantsSearchDirection.TYPE_ASSOCIATE.name -> return RestaurantsSearchDirection.TYPE_ASSOCIATE
                        RestaurantsSearchDirection.TYPE_RESULT.name -> return RestaurantsSearchDirection.TYPE_RESULT
                    }
                }
            }
            return null
        }

    /**
     * Returns false on recommendations so that back closes the activity. Otherwise it removes
     * entries up to and including the first one that differs from the visible page and shows that
     * page. With the earlier list, back from suggestions shows results and leaves
     * [TYPE_RECOMMEND]. If no entry differs or its fragment is not found, it returns false after
     * the entries are already removed.
     */
    private fun showLastFragment(): Boolean {
        if (currentDirection == RestaurantsSearchDirection.TYPE_RECOMMEND) return false
        if (fragmentsDirectionList.isNotEmpty()) {
            // Drop entries up to and including the first one that differs from the visible page
            var currentShowDirection: RestaurantsSearchDirection? = null
            val iterator = fragmentsDirectionList.iterator()
            while (iterator.hasNext()) {
                val direction = iterator.next()
                iterator.remove()
                if (currentDirection != direction) {
                    currentShowDirection = direction
                    break
                }
            }
            currentShowDirection?.let { showDirection ->
                val manager = supportFragmentManager
                val transition = manager.beginTransaction()
                if (currentDirection != null) {
                    manager.findFragmentByTag(currentDirection!!.name)?.let {
                        transition.hide(it)
                    }
                }

                val findFragment = manager.findFragmentByTag(showDirection.name)
                if (findFragment != null) {
                    transition.show(findFragment)
                    transition.commitAllowingStateLoss()
                    return true
                }
            }
        }
        return false
    }

    /**
     * Only when no earlier page can be shown does back fall through to the activity's default
     * behaviour.
     */
    override fun onBackPressed() {
        if (!showLastFragment()) {
            super.onBackPressed()
        }
    }

    override fun supportAutoSize(): Boolean = false

    /**
     * Trimmed text, so a box holding only spaces counts as empty for every check that uses it.
     */
    override fun getCurrentKeyword(): String {
        return mViewBinding.etSearchRestaurant.text?.toString()?.trim() ?: ""
    }

    /**
     * Applies only when the box has no value and both the hint and the intent keyword have values;
     * the hint is copied into the box with suggestions suppressed.
     */
    private fun changeKeywordHintToText() {
        if (mViewBinding.etSearchRestaurant.text.toString().isHaveValue()) return
        if (mViewBinding.etSearchRestaurant.hint?.toString().isHaveValue() && intentKeyword.isHaveValue()) {
            isNeedAssociation = false
            mViewBinding.etSearchRestaurant.setText(mViewBinding.etSearchRestaurant.hint.toString())
        }
    }

    companion object {
        // 默认配送方式
        private const val KEY_RESTAURANTS_DEFAULT_SHIPPING_TYPE = "KEY_RESTAURANTS_DEFAULT_SHIPPING_TYPE"

        // Link
        private const val KEY_RESTAURANTS_LINK = "KEY_RESTAURANTS_LINK"

        /**
         * This keyword is placed in the box as text or set as the hint, depending on the direction
         * and directSearch extras.
         */
        private const val KEY_RESTAURANTS_KEYWORD = "KEY_RESTAURANTS_KEYWORD"

        private const val KEY_RESTAURANTS_SEARCH_SOURCE = "KEY_RESTAURANTS_SEARCH_SOURCE"

        // Page shown first: TYPE_RECOMMEND or TYPE_RESULT
        private const val KEY_RESTAURANTS_SEARCH_DIRECTION = "KEY_RESTAURANTS_SEARCH_DIRECTION"

        // With a keyword, open the result page directly
        private const val KEY_RESTAURANTS_SEARCH_DIRECT_SEARCH = "KEY_RESTAURANTS_SEARCH_DIRECT_SEARCH"

        /**
         * Source tied to the intent keyword; getKeywordSource reports it while the box still
         * matches that keyword.
         */
        private const val KEY_RESTAURANT_MARQUEE_SOURCE = "KEY_RESTAURANT_MARQUEE_SOURCE"

        /**
         * All seven extras are always written. direction defaults to "TYPE_RECOMMEND", and because
         * directSearch defaults to null, a keyword alone does not open results.
         */
        fun startRestaurantsSearchActivity(context: Context, shippingType: String?,
                                           link: String? = "", keyword: String? = "", keywordSource: String? = "",
                                           source: String? = "", direction: String? = "TYPE_RECOMMEND", directSearch: Boolean? = null) {
            val vp: Pair<String, Any?> = KEY_RESTAURANTS_DEFAULT_SHIPPING_TYPE to shippingType
            val vp2: Pair<String, Any?> = KEY_RESTAURANTS_LINK to link
            val vp3: Pair<String, Any?> = KEY_RESTAURANTS_KEYWORD to keyword
            val vp4: Pair<String, Any?> = KEY_RESTAURANT_MARQUEE_SOURCE to keywordSource
            val vp5: Pair<String, Any?> = KEY_RESTAURANTS_SEARCH_SOURCE to source
            val vp6: Pair<String, Any?> = KEY_RESTAURANTS_SEARCH_DIRECTION to direction
            val vp7: Pair<String, Any?> = KEY_RESTAURANTS_SEARCH_DIRECT_SEARCH to directSearch
            val intent = context.createIntent<RestaurantsSearchActivity>(vp, vp2, vp3, vp4, vp5, vp6, vp7)
            context.startActivity(intent)
        }
    }
}
