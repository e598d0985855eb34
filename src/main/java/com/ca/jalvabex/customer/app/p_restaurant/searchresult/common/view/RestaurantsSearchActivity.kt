/*
 * Routes callers to a restaurant search screen, then switches the concrete screen among recommend,
 * result and association fragments inside one container. The static starter sends shipping type
 * "0" to the pickup map. Otherwise it builds a Flutter route URL when the memory flag is on, or an
 * intent for the English or Chinese subclass chosen by the cached language. These carry extras
 * under the same keys that the intent-backed properties read back. initView registers back
 * handling and the view-model observers. initData picks the first fragment. attachFragment records
 * earlier result or recommend directions, which showLastFragment pops on back.
 */
package com.ca.jalvabex.customer.app.p_restaurant.searchresult.common.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.app.ft_flutter_util.FTFlutterUtil
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.base.view.theme.ThemeData
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.hybrid.RestaurantSearchHostFlutterFragmentActivity
import ca.jalvabex.common.ktx.IntentBooleanProperty
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.hideSoftKeyboard
import ca.jalvabex.common.ktx.isHaveValue
import ca.jalvabex.common.ktx.showToast
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.pickup.common.PickupMapRoute
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.view.ChRestaurantsSearchActivity
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.common.model.MerchantSearchArguments
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.en.view.EnRestaurantsSearchActivity
import com.ca.jalvabex.customer.app.restaurantssearch.contact.RestaurantsSearchContact
import com.ca.jalvabex.customer.app.restaurantssearch.observer.RestaurantSearchBannerWidgetModel
import com.ca.jalvabex.customer.app.restaurantssearch.observer.RestaurantSearchViewModel
import com.ca.jalvabex.customer.app.restaurantssearch.presenter.RestaurantsSearchPresenter
import com.ca.jalvabex.customer.app.restaurantssearch.track.SearchResultTracker
import com.ca.jalvabex.customer.app.restaurantssearch.view.fragment.RestaurantsAssociateFragment
import com.ca.jalvabex.customer.app.restaurantssearch.view.fragment.RestaurantsRecommendFragment
import com.ca.jalvabex.domain.logic.route.FlutterRoutePageEnums
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import io.flutter.embedding.android.FlutterActivityLaunchConfigs
import io.flutter.embedding.android.FlutterFragmentActivity

/**
 * 餐厅搜索父类activity 通用部分的搜索结果业务在这里处理
 */
abstract class RestaurantsSearchActivity<V : ViewBinding> :
    KTXSupportBaseActivity<V, RestaurantsSearchPresenter>(), RestaurantsSearchContact.View {

    companion object {

        /**
         * Passed to NewEngineInGroupIntentBuilder, so every Flutter search page opened here is
         * created in this shared engine group.
         */
        private const val ENGINE_GROUP_ID = "global_shared_engine_group"
        /**
         * These keys are written by the starter and read by the intentScene and intentThemeCode
         * delegates, so both sides must keep the same value.
         */
        private const val KEY_RESTAURANTS_SEARCH_SCENE = "scene"
        private const val KEY_RESTAURANTS_SEARCH_THEME_CODE = "theme_code"

        /**
         *
         * @param shippingType 类型，0：自取
         * @param link 指定配送链接
         * @param keyword 关键字
         * @param keywordSource 关键字来源
         * @param source 来源
         *
         * @param direction 显示页面
         * @param directSearch 直接执行搜索
         * @param trackSource 埋点来源
         *
         * @param themeCode 主题code
         * @param scene 场景
         */
        fun startRestaurantsSearchActivity(
            context: Context, shippingType: String?,
            link: String? = "", keyword: String? = "", keywordSource: String? = "",
            source: String? = "",
            direction: String? = RestaurantsSearchDirection.TYPE_RECOMMEND.name,
            directSearch: Boolean? = null,
            trackSource: String? = "",
            themeCode: String? = null,
            scene: String? = null
        ) {

            // Pickup leaves before any search screen is built; a null or blank source becomes
            // "pickup".
            if (shippingType == "0") {
                PickupMapRoute.getInstance()
                    .startPickupMapPage(context, source.takeIf { !it.isNullOrBlank() } ?: "pickup", link)
                return
            }

            // Only consulted when the Flutter flag is off; true selects the Chinese activity.
            val language = InternationalLanguageManager.getInstance().isCachedChineseLanguage(context)
            val intent: Intent

            // The Flutter branch takes priority over the language choice.
            if (ApplicationMemory.getInstance().isShowFlutterMerchantSearch()) {
                val arguments = MerchantSearchArguments.create(
                    shippingType = shippingType,
                    link = link,
                    keyword = keyword,
                    keywordSource = keywordSource,
                    source = source,
                    direction = direction,
                    directSearch = directSearch,
                    trackSource = trackSource,
                    themeCode = themeCode,
                    scene = scene,
                )
                // The engine group has to be prepared before an intent that creates an engine
                // inside it is built.
                FTFlutterUtil.initEngineGroupIfNeed(context)
                // The route is the MERCHANT_SEARCH path with every argument appended as a query
                // parameter by getFullUrl.
                intent =
                    FlutterFragmentActivity.NewEngineInGroupIntentBuilder(
                        RestaurantSearchHostFlutterFragmentActivity::class.java, ENGINE_GROUP_ID
                    ).initialRoute(getFullUrl(FlutterRoutePageEnums.MERCHANT_SEARCH.path, arguments.toMap()))
                        .backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.opaque)
                        .build(context)
            } else if (!language) {
                // The literal keys here must match the IntentStringProperty and
                // IntentBooleanProperty keys below; the Chinese branch repeats the same list.
                intent = Intent(context, EnRestaurantsSearchActivity::class.java).createIntent(
                    "KEY_RESTAURANTS_DEFAULT_SHIPPING_TYPE" to shippingType,
                    "KEY_RESTAURANTS_LINK" to link,
                    "KEY_RESTAURANTS_KEYWORD" to keyword,
                    "KEY_RESTAURANT_MARQUEE_SOURCE" to keywordSource,
                    "KEY_RESTAURANTS_SEARCH_SOURCE" to source,
                    "KEY_RESTAURANTS_SEARCH_DIRECTION" to direction,
                    "KEY_RESTAURANTS_SEARCH_DIRECT_SEARCH" to directSearch,
                    "KEY_RESTAURANTS_SEARCH_TRACK_SOURCE" to trackSource,
                    KEY_RESTAURANTS_SEARCH_THEME_CODE to themeCode,
                    KEY_RESTAURANTS_SEARCH_SCENE to scene,
                )
            } else {
                intent = Intent(context, ChRestaurantsSearchActivity::class.java).createIntent(
                    "KEY_RESTAURANTS_DEFAULT_SHIPPING_TYPE" to shippingType,
                    "KEY_RESTAURANTS_LINK" to link,
                    "KEY_RESTAURANTS_KEYWORD" to keyword,
                    "KEY_RESTAURANT_MARQUEE_SOURCE" to keywordSource,
                    "KEY_RESTAURANTS_SEARCH_SOURCE" to source,
                    "KEY_RESTAURANTS_SEARCH_DIRECTION" to direction,
                    "KEY_RESTAURANTS_SEARCH_DIRECT_SEARCH" to directSearch,
                    "KEY_RESTAURANTS_SEARCH_TRACK_SOURCE" to trackSource,
                    KEY_RESTAURANTS_SEARCH_THEME_CODE to themeCode,
                    KEY_RESTAURANTS_SEARCH_SCENE to scene,
                )
            }
            context.startActivity(intent)
        }

        /**
         * The home page's form: [resultTab] is the search source of the result page (e.g.
         * "whole_search"), [effect] the page to show (a RestaurantsSearchDirection name; anything
         * else opens the recommend page) and [isManualSearch] runs the keyword search at once.
         * No shipping type is given unless [shippingType] is passed.
         */
        fun startRestaurantsSearchActivity(
            context: Context,
            keyword: String?,
            keywordSource: String?,
            resultTab: String?,
            effect: String?,
            isManualSearch: Boolean,
            shippingType: String? = null
        ) {
            // Maps the home page's names onto the full form; link, trackSource, themeCode and
            // scene take their defaults. For example, effect "TYPE_RESULT" with isManualSearch
            // true arrives as direction TYPE_RESULT and directSearch true.
            startRestaurantsSearchActivity(
                context,
                shippingType,
                keyword = keyword,
                keywordSource = keywordSource,
                source = resultTab,
                direction = effect,
                directSearch = isManualSearch
            )
        }

        /**
         * A null or empty map returns the route unchanged. Otherwise each entry is appended, and
         * encoded, by Uri.Builder. For example, route "/search" with {keyword=pizza} gives
         * "/search?keyword=pizza".
         */
        private fun getFullUrl(route: String, params: Map<String, String?>?): String {
            return if (params.isNullOrEmpty()) {
                route
            } else {
                Uri.parse(route)
                    .buildUpon()
                    .apply {
                        for ((key, value) in params.entries) {
                            appendQueryParameter(key, value)
                        }
                    }
                    .build()
                    .toString()
            }
        }
    }

    /**
     * Assigned in initViewModel; reading it before initView has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: RestaurantSearchViewModel
    /**
     * Set to false before every programmatic setText in this class, so that filling the box does
     * not open the association list; subclasses read it.
     */
    protected var isNeedAssociation: Boolean = true       // 是否需要联想
    /**
     * Every keyword read and write in this class goes through this box, supplied by the subclass.
     */
    abstract val etSearchRestaurantView: EditText

    /**
     * Source of the last keyword picked from a view-model event; getKeywordSource uses it only
     * when the box text differs from the intent keyword.
     */
    protected var mKeywordSource: String? = "DEFAULT"
    /**
     * Back history, most recent first. Only TYPE_RESULT and TYPE_RECOMMEND are recorded, each at
     * most once.
     */
    private val fragmentsDirectionList = mutableListOf<RestaurantsSearchDirection>()

    /**
     * These delegates read the extras that the starter writes under the same key names.
     */
    protected val intentShippingType: String? by IntentStringProperty("KEY_RESTAURANTS_DEFAULT_SHIPPING_TYPE")               // 配送类型
    protected val intentLink: String? by IntentStringProperty("KEY_RESTAURANTS_LINK")         // 配送链接
    protected val intentKeyword: String? by IntentStringProperty("KEY_RESTAURANTS_KEYWORD")         // 传入的关键字
    private val intentKeywordSource: String? by IntentStringProperty("KEY_RESTAURANT_MARQUEE_SOURCE")      // 关键字来源
    private val intentSource: String? by IntentStringProperty("KEY_RESTAURANTS_SEARCH_SOURCE")       // 来源参数

    protected val intentDirection: String? by IntentStringProperty("KEY_RESTAURANTS_SEARCH_DIRECTION")         // 默认展示页面
    /**
     * Defaults to false when the extra is missing.
     */
    protected val intentDirectSearch: Boolean? by IntentBooleanProperty("KEY_RESTAURANTS_SEARCH_DIRECT_SEARCH", false)    // 是否可以直接进行关键字搜索
    private val intentTrackSource: String? by IntentStringProperty("KEY_RESTAURANTS_SEARCH_TRACK_SOURCE")             // 埋点来源

    private val intentThemeCode: String? by IntentStringProperty(KEY_RESTAURANTS_SEARCH_THEME_CODE)                 // 主题code，搜索结果带上入参
    private val intentScene: String? by IntentStringProperty(KEY_RESTAURANTS_SEARCH_SCENE)                  // 推荐页场景码

    /**
     * 推荐fragment，推荐fragment禁止返回
     * 搜索结果fragment
     * 联想fragment页面
     */
    enum class RestaurantsSearchDirection {
        // The names double as fragment tags and as the direction extra, so renaming a constant
        // changes both.
        TYPE_RECOMMEND,
        TYPE_RESULT,
        TYPE_ASSOCIATE,
    }

    override fun createViewBinding(): V {
        return childViewBinding
    }

    abstract val childViewBinding: V

    override fun createThemeData(): ThemeData {
        return ThemeData.Builder()
            .setFullScreen(true)
            .setDarkMode(true)
            .setWindowBackgroundStyle(-1)
            .setStatusBarBackgroundColor(getCompatColor(this, android.R.color.transparent))
            .build()
    }

    override fun createFactory(): IPresenter.Factory<RestaurantsSearchPresenter> {
        return IPresenter.Factory { RestaurantsSearchPresenter() }
    }

    override fun initView(savedInstanceState: Bundle?) {

        initBackPressed()
        initViewModel()
    }

    private fun initBackPressed() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {

            override fun handleOnBackPressed() {

                // Handle the back press event here
                resetTitleViewBackground()      // 重置标题栏背景
                // When no earlier fragment can be shown, the callback disables itself so that the
                // dispatcher passes the press on to the next handler, normally finishing the
                // activity. Without this the nested onBackPressed would call straight back into
                // this callback. The finally block re-enables it for later presses.
                if (!showLastFragment()) {
                    isEnabled = false
                    try {
                        onBackPressedDispatcher.onBackPressed()
                    } finally {
                        isEnabled = true
                    }
                }
            }
        })
    }

    override fun supportAutoSize(): Boolean {
        return false
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Repeats the starter's pickup redirect for intents that reach this activity directly, and
        // finishes so that this screen does not stay behind.
        if (getShippingType() == "0") {
            PickupMapRoute.getInstance().startPickupMapPage(this, getSource().takeIf { !it.isBlank() } ?: "pickup", getLink())
            finish()
            return
        }

        // 指定展示结果页，或可以直接搜索且关键字不为空时，展示结果页
        if (intentDirection != RestaurantsSearchDirection.TYPE_RESULT.name &&
            (!isNotNullOrEmptyOrBlank(intentKeyword) || intentDirectSearch != true)
        ) {
            // The result page opens if the direction is TYPE_RESULT, or if the keyword is
            // non-blank and directSearch is true. For example, TYPE_RECOMMEND with "pizza" and
            // true opens the result page; an empty keyword opens recommend.
            showRecommendFragment()
        } else {
            showResultFragment()

        }

        // The non-blank check is what lets the !! below hold.
        if (isNotNullOrEmptyOrBlank(intentTrackSource)) {
            // 上报grafana埋点事件
            getSupportPresenter().reportGrafanaMetric(intentTrackSource!!)
        }

        // Loads the configuration that getSearchWordLink later uses to build links for clicked
        // keywords.
        getSupportPresenter().getSearchWordLinkConfigData()
    }

    private fun initViewModel() {
        // ViewModelProvider(this) scopes the instance to this activity, so it outlives
        // configuration changes.
        viewModel = ViewModelProvider(this).get(RestaurantSearchViewModel::class.java)

        // 更新结果
        viewModel.showResultAndRequestRestaurantsListObserver(this) {
            // Restaurant-type results that carry an app link open the link directly. Other results
            // fill the box and go through skipSearchResultPage, but only when they have a keyword.
            if ((it.resultType == "restaurant" || it.resultType == "restaurant_activity_goods") &&
                isNotNullOrEmptyOrBlank(it.appLink)
            ) {
                skipLinkAndSaveKeywordCache(it.appLink!!, it.keyword)
            } else {
                // 不是带链接的商户类型时才需要填充
                if (!TextUtils.isEmpty(it.keyword)) {
                    // Cleared before replaceKeyword so that setting the text does not trigger
                    // association.
                    isNeedAssociation = false
                    mKeywordSource = it.controlSearchSource
                    replaceKeyword(it.keyword)
                    // A null trace id is sent as an empty string.
                    skipSearchResultPage(it.appLink, it.keyword, it.rTraceId ?: "")
                }
            }
        }

        // 展示联想关键字 请求结果地址
        viewModel.keywordClickObserver(this) {
            // The event's own link wins; if it is blank, the presenter builds one from the
            // keyword. If that is blank too, the in-page result fragment is shown.
            isNeedAssociation = false
            mKeywordSource = it.controlSearchSource     // 关键字存在，更新关键字来源
            replaceKeyword(it.keyword)

            // 默认使用返回数据中的跳转链接，没有时使用自己拼接的链接
            skipSearchResultPage(if (isNotNullOrEmptyOrBlank(it.appLink)) it.appLink else getSupportPresenter().getSearchWordLink(it.keyword), it.keyword)
        }

        // 需要保存跳转到详情页的关键字
        viewModel.saveHistoryKeywordObserver(this) {
            // A null or empty event value falls back to the trimmed box text. The chosen keyword
            // is both saved and pushed to the history view.
            val keyword = if (it == null || it.isEmpty()) getCurrentKeyword() else it
            getSupportPresenter().saveHistoryKeyword(keyword)
            viewModel.updateHistoryViewObservable(keyword)
        }

        // 外界修改搜索关键字
        viewModel.changeKeywordObserver(this) {
            // Unlike replaceKeyword, this leaves the cursor where setText puts it.
            isNeedAssociation = false
            etSearchRestaurantView.setText(it)
        }

        // 设置广告提示关键字配置
        viewModel.restaurantSearchBannerStatusObserver(this) {
            // The banner model may be null; each subclass decides how the title bar reacts.
            updateTitleViewBackground(it)
        }

        // 展示推荐页面
        viewModel.showRecommendObserver(this) {
            showRecommendFragment()
        }
    }

    /**
     * Subclasses style the title bar from banner data. resetTitleViewBackground runs on every back
     * press, before any fragment switch.
     */
    abstract fun updateTitleViewBackground(bannerInfo: RestaurantSearchBannerWidgetModel?)
    abstract fun resetTitleViewBackground()

    /**
     * A null keyword leaves the box untouched; otherwise the cursor moves to the end of the new
     * text.
     */
    private fun replaceKeyword(keyword: String?) {
        keyword?.let {
            etSearchRestaurantView?.setText(it)
            etSearchRestaurantView?.setSelection(it.length)
        }
    }

    /**
     * A non-blank link navigates away. Only the in-page branch uses rTraceId.
     */
    protected fun skipSearchResultPage(linkUrl: String?, keyword: String?, rTraceId: String = "") {
        if (isNotNullOrEmptyOrBlank(linkUrl)) {
            skipLinkAndSaveKeywordCache(linkUrl!!, keyword)
        } else {
            showResultFragment(rTraceId)
        }
    }

    /**
     * 跳到url的同时，将关键字保存，用于埋点，连续搜索次数统计
     */
    private fun skipLinkAndSaveKeywordCache(linkUrl: String, keyword: String?) {
        // Navigation happens first. A blank or null keyword is neither saved to history nor
        // tracked.
        LinkSkipActivityManager.skipActivity(getActivity(), linkUrl)
        keyword?.takeIf { isNotNullOrEmptyOrBlank(it) }?.let {
            viewModel.saveHistoryKeywordObservable(it)

            SearchResultTracker.getInstance().sendSearchWordRedirectEvent(it)
        }
    }

    /**
     * 展示搜索结果页，关键字为空时提示
     */
    private fun showResultFragment(rTraceId: String = "") {
        // The hint is copied in first, so an empty box with a hint still counts as a keyword. If
        // the box is still empty, a toast is shown and the current fragment stays.
        changeKeywordHintToText()
        if (getCurrentKeyword().isEmpty()) {
            showToast(this, getString(R.string.toastSearchRestaurants_contentEmpty))
            return
        }
        // After a search the box stops taking focus.
        etSearchRestaurantView.isFocusable = false

        // 更新结果
        viewModel.requestSearchResultListObservable(
            ResultListPageModel(
                shippingType = getShippingType(),
                link = getLink(),
                keyword = getCurrentKeyword(),
                keywordSource = getKeywordSource(),
                source = getSource(),
                themeCode = getThemeCode(),
                rTraceId = rTraceId
            )
        )
        // The request is posted before the result fragment is attached or shown.
        attachFragment(RestaurantsSearchDirection.TYPE_RESULT)
    }

    protected fun showAssociationFragment() {
        // Skips re-running the transaction while association is already showing.
        if (currentDirection == RestaurantsSearchDirection.TYPE_ASSOCIATE) return

        attachFragment(RestaurantsSearchDirection.TYPE_ASSOCIATE)
    }

    protected fun showRecommendFragment() {
        attachFragment(RestaurantsSearchDirection.TYPE_RECOMMEND)
    }

    /**
     * Moves the outgoing direction to the front. For example, [TYPE_RECOMMEND] with current
     * TYPE_RESULT becomes [TYPE_RESULT, TYPE_RECOMMEND]. Association is never recorded, so back
     * from it returns to whatever was shown before.
     */
    private fun addFragmentsDirectionList() {
        val currentDirection = currentDirection
        if (currentDirection != null && (currentDirection == RestaurantsSearchDirection.TYPE_RESULT || currentDirection == RestaurantsSearchDirection.TYPE_RECOMMEND)) {
            fragmentsDirectionList.remove(currentDirection)
            fragmentsDirectionList.add(0, currentDirection)
        }
    }

    /**
     * Must run addFragmentsDirectionList before the transaction commits, while currentDirection
     * still reports the outgoing fragment. Every fragment is hidden, then the one tagged with the
     * direction name is shown or added.
     */
    private fun attachFragment(direction: RestaurantsSearchDirection) {
        addFragmentsDirectionList()
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()

        // Hide all fragments first
        for (fragment in fragmentManager.fragments) {
            transaction.hide(fragment)
        }
        // Show the specific fragment if it exists, otherwise add it
        val fragment = fragmentManager.findFragmentByTag(direction.name)
        if (fragment == null || transaction.show(fragment) == null) {
            transaction.add(
                R.id.restaurants_search_container,
                createFragment(direction),
                direction.name
            )
        }
        // The commit is asynchronous and is allowed after state saving, at the risk of the change
        // being lost if the activity is restored.
        transaction.commitAllowingStateLoss()
    }

    /**
     * The recommend fragment gets the scene and theme code, association gets the shipping type,
     * and result gets only the fragment manager.
     */
    fun createFragment(direction: RestaurantsSearchDirection): Fragment {
        return when (direction) {
            RestaurantsSearchDirection.TYPE_RECOMMEND -> RestaurantsRecommendFragment.newInstance(supportFragmentManager, getScene(), getThemeCode())
            RestaurantsSearchDirection.TYPE_RESULT -> RestaurantsResultTakeOutParentFragment.newInstance(supportFragmentManager)
            RestaurantsSearchDirection.TYPE_ASSOCIATE -> RestaurantsAssociateFragment.newInstance(supportFragmentManager, getShippingType())
        }
    }

    override fun getShippingType(): String? {
        return intentShippingType
    }

    override fun getLink(): String {
        return intentLink ?: ""
    }

    override fun getKeyword(): String {
        return intentKeyword ?: ""
    }

    override fun getKeywordSource(): String {
        // Decision order: the box text equals the intent keyword and is non-empty, so the intent
        // source or "DEFAULT" is used; otherwise mKeywordSource if isHaveValue accepts it;
        // otherwise "DEFAULT". For example, intent "pizza" with box "sushi" uses mKeywordSource.
        if (intentKeyword == getCurrentKeyword() && getCurrentKeyword().isNotEmpty()) { // 外部直接带过来的关键字
            return intentKeywordSource ?: "DEFAULT"
        } else {
            if (isHaveValue(mKeywordSource)) // 有值时使用点击关键字带回的来源，否则为默认DEFAULT来源
                return mKeywordSource!!
        }
        return "DEFAULT"
    }

    override fun getSource(): String {
        return intentSource ?: ""
    }

    override fun getThemeCode(): String? {
        return intentThemeCode
    }

    private fun getScene(): String? {
        return intentScene
    }

    override fun getCurrentKeyword(): String {
        // Returns the trimmed box text, or "" when there is none.
        return etSearchRestaurantView?.text?.toString()?.trim() ?: ""
    }

    override fun getActivity(): Activity {
        return this
    }

    /**
     * 搜索框未输入内容时，将提示文字作为关键字填入
     */
    private fun changeKeywordHintToText() {
        // The hint is copied only when the box is empty, the hint has a value and the screen was
        // opened with a keyword.
        if (!isHaveValue(etSearchRestaurantView.text.toString()) && isHaveValue(etSearchRestaurantView.hint?.toString()) && isHaveValue(intentKeyword)) {
            // 避免填入后触发联想列表
            isNeedAssociation = false
            etSearchRestaurantView.setText(etSearchRestaurantView.hint.toString())
        }
    }

    /**
     * Returns the first visible, added fragment whose tag names a direction, or null. Because
     * commits are asynchronous, right after attachFragment this can still report the previous
     * fragment.
     */
    protected val currentDirection: RestaurantsSearchDirection?
        get() {
            val fragmentManager = supportFragmentManager
            for (fragment in fragmentManager.fragments) {
                if (fragment.isVisible && fragment.isAdded) {
                    fragment.tag?.let {
                        when (fragment.tag) {
                            RestaurantsSearchDirection.TYPE_RESULT.name -> return RestaurantsSearchDirection.TYPE_RESULT
                            RestaurantsSearchDirection.TYPE_ASSOCIATE.name -> return RestaurantsSearchDirection.TYPE_ASSOCIATE
                            RestaurantsSearchDirection.TYPE_RECOMMEND.name -> return RestaurantsSearchDirection.TYPE_RECOMMEND
                            else -> Unit
                        }
                    }
                }
            }
            return null // No fragment is visible
        }

    /**
     * Entries equal to the current direction are discarded until a different one is found, which
     * is then removed and shown. For example, with current TYPE_RESULT, [TYPE_RESULT,
     * TYPE_RECOMMEND] drops both and re-shows recommend. If the list runs out, false hands the
     * press to the default back handling.
     */
    private fun showLastFragment(): Boolean {
        if (currentDirection == RestaurantsSearchDirection.TYPE_RECOMMEND) return false // 推荐页禁止按返回跳转到其他搜索页面

        var nextDirection: RestaurantsSearchDirection? = null
        if (fragmentsDirectionList.isNotEmpty()) {
            val iterator = fragmentsDirectionList.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (currentDirection != item) {
                    iterator.remove() // Remove the next direction from the list
                    nextDirection = item // 当前不一样了的时候，就说明这就是要跳转的界面
                    break
                }
                // 当相同的时候，先将其移除
                iterator.remove()
            }
        }

        nextDirection?.let {
            val fragmentManager = supportFragmentManager
            val transaction = fragmentManager.beginTransaction()

            // Hide the current fragment
            currentDirection?.let { direction ->
                fragmentManager.findFragmentByTag(direction.name)?.let { transaction.hide(it) }
            }

            // Show the fragment for the given direction if it exists
            val fragment = fragmentManager.findFragmentByTag(it.name)
            // Returns true only once the fragment was found and the commit was made; a missing tag
            // falls through to false.
            if (fragment != null && transaction.show(fragment) != null) {
                transaction.commitAllowingStateLoss()
                return true // A fragment was successfully shown
            }
        }

        return false // Could not find the fragment to show
    }

    override fun onPause() {
        super.onPause()

        // 当前Activity暂停时，清空焦点
        etSearchRestaurantView?.clearFocus()
        hideSoftKeyboard(this, etSearchRestaurantView)
    }
}
