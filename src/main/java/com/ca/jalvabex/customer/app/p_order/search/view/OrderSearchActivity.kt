/*
 * Runs the order-history search screen: text typed in the search box is throttled and decides
 * whether one container shows a recommendation fragment or a result fragment. KeywordsInputWatcher
 * is both a TextWatcher on the box and the source of an RxJava stream, so each edit becomes a
 * trimmed string that reaches the main thread at most once per 300 ms window. currentDirection
 * tracks which fragment is on top and stops repeated transactions. Back presses and the back icon
 * first leave results for recommendations, then close the screen. Keywords from the view model and
 * from the search button go straight to results and drop the keyboard.
 */
package com.ca.jalvabex.customer.app.p_order.search.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.utils.toolbar.bang.NotchTools
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.base.view.theme.ThemeData
import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.ktx.hideSoftKeyboard
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.showSoftKeyboard
import com.ca.jalvabex.android.orders.list.observer.OrderHistorySearchViewModel
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.groupdelivery.track.OrderTrackUtil
import com.ca.jalvabex.customer.databinding.OrderSearchActivityLayoutBinding
import jalvabex.common.android.prompt.toast.FTToast
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.jetbrains.anko.sdk27.coroutines.onEditorAction

class OrderSearchActivity : KTXSupportBaseActivity<OrderSearchActivityLayoutBinding, BasePresenter<IView>>(), IView {
    /**
     * One instance serves both as the box's text listener and as the Observable.create source, so
     * edits emit only while the stream is subscribed.
     */
    private val textWatcher by lazy {
        KeywordsInputWatcher()
    }
    /**
     * Scoped to this activity; the keyword calls below all go through this instance.
     */
    private val orderSearchViewModule by lazy {
        ViewModelProvider(this)[OrderHistorySearchViewModel::class.java]
    }

    /**
     * Both lateinit fields are assigned in initSearchView, and onDestroy reads them, so
     * initSearchView has to have run before destruction.
     */
    private lateinit var afterTextChangedWatcher: TextWatcher
    private lateinit var inputDisposable: Disposable
    /**
     * Enabled from the start, so every system back goes through finishActivity instead of
     * finishing at once.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finishActivity()
        }
    }

    // 当前展示的页面
    private var currentDirection: String? = null

    override fun createThemeData(): ThemeData {
        return ThemeData.Builder().setFullScreen(true)
                .setDarkMode(true).setStatusBarBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
                .build()
    }

    override fun createViewBinding(): OrderSearchActivityLayoutBinding {
        return  OrderSearchActivityLayoutBinding.inflate(layoutInflater)
    }

    override fun createFactory(): IPresenter.Factory<BasePresenter<IView>>? {
        // The factory yields null, so this screen creates no presenter.
        return IPresenter.Factory<BasePresenter<IView>> { null }
    }

    override fun initView(savedInstanceState: Bundle?) {
        initSearchView()
        initBackPressed()
        initViewModule()
    }

    override fun initData(savedInstanceState: Bundle?) {
        displayRecommendFragment()
    }

    private fun initViewModule() {
        // textWatcher is detached while the shortcut keyword is written, so the write does not
        // also reach the throttled stream; afterTextChangedWatcher stays attached and still shows
        // the clear icon.
        orderSearchViewModule.shortcutKeywordObserver(this) {
            viewBinding.etOrderSearchSearchBox.let { editText ->
                editText.clearFocus()
                editText.removeTextChangedListener(textWatcher)
                editText.setText(it)
                editText.addTextChangedListener(textWatcher)
                displayResultFragment(it, true)
            }
        }
    }

    private fun initSearchView() {
        NotchTools.getFullScreenTools()
                .setStatusBar(this, viewBinding.llOrderSearchTitleView, true)

        viewBinding.ivOrderSearchBack.onNoDoubleClickListener {
            finishActivity()
        }
        // White search-box background with 18 dp rounded corners.
        viewBinding.clOrderSearchSearchBoxView.background = shapeDrawable {
            setColor(ContextCompat.getColor(this@OrderSearchActivity, R.color.common_color_FFFFFF))
            setCornerRadius(18f.dp2px())
        }
        viewBinding.etOrderSearchSearchBox.let { editText ->
            editText.requestFocus()
            editText.showSoftKeyboard()
            // Non-blank text shows the clear icon; blank text hides it and reopens the keyboard.
            afterTextChangedWatcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    s?.toString()?.takeIf { it.isNotNullOrEmptyOrBlank() }?.let {
                        viewBinding.ivOrderSearchCloseIcon.visibility = View.VISIBLE
                    } ?: let {
                        viewBinding.ivOrderSearchCloseIcon.visibility = View.GONE
                        editText.showSoftKeyboard()
                    }
                }

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) { }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) { }
            }
            editText.addTextChangedListener(afterTextChangedWatcher)
            editText.addTextChangedListener(textWatcher)

            // throttleLast keeps only the newest value per 300 ms window, e.g. typing p, pi, piz
            // within one window yields just piz. Blank text goes to recommendations, which returns
            // at once if they are already showing.
            inputDisposable = Observable.create(textWatcher)
                    .throttleLast(INTERVAL_TIME, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { keywords ->
                        if (keywords.isNullOrEmptyOrBlank()) {
                            displayRecommendFragment()
                        } else {
                            displayResultFragment(keywords.trim(), false)
                        }
                    }

            editText.imeOptions = EditorInfo.IME_ACTION_SEARCH
            // The keyboard's search key reuses the search button's click path, so both share the
            // empty-text toast and tracking.
            editText.onEditorAction { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    viewBinding.tvOrderSearchSearch.performClick()
                }
            }
        }
        // A non-blank keyword is saved before the box is cleared; the empty text then flows
        // through the stream and brings back recommendations.
        viewBinding.ivOrderSearchCloseIcon.onNoDoubleClickListener {
            val content = viewBinding.etOrderSearchSearchBox.text.toString()
            if (content.isNotNullOrEmptyOrBlank()) {
                orderSearchViewModule.saveKeywordObservable(content)
            }
            viewBinding.etOrderSearchSearchBox.setText("")
        }
        // 搜索事件
        viewBinding.tvOrderSearchSearch.onNoDoubleClickListener {
            val content = viewBinding.etOrderSearchSearchBox.text.toString()
            if (content.isNullOrEmptyOrBlank()) {
                FTToast.showToast(this, getString(R.string.toastSearchRestaurants_contentEmpty))
            } else {
                displayResultFragment(content, true)
                OrderTrackUtil.searchHistoricalOrdersSearchClick()
            }
        }
    }

    // 显示推荐搜索列表
    private fun displayRecommendFragment() {
        // currentDirection is set before the box is cleared below, so the empty string that
        // clearing emits through the stream hits this early return.
        if (currentDirection == RECOMMEND_TAG) {
            return
        } else {
            currentDirection = RECOMMEND_TAG
        }

        // Text still in the box is saved as a keyword before clearing. When the clear icon
        // triggered this, the box is already empty and nothing is saved twice.
        val content = viewBinding.etOrderSearchSearchBox.text.toString()
        if (content.isNotNullOrEmptyOrBlank()) {
            orderSearchViewModule.saveKeywordObservable(content)
        }
        viewBinding.etOrderSearchSearchBox.setText("")

        val fragmentManager = supportFragmentManager
        val tagFragment = fragmentManager.findFragmentByTag(RECOMMEND_TAG)

        // replace removes the container's other fragments, including the result fragment, and show
        // undoes the hide from displayResultFragment. A later search then builds a new result
        // fragment.
        if (tagFragment != null) {
            fragmentManager.beginTransaction().apply {
                replace(R.id.fl_order_search_container, tagFragment)
                show(tagFragment)
                commitAllowingStateLoss()
            }
        } else {
            fragmentManager.beginTransaction().apply {
                add(R.id.fl_order_search_container, createRecommendFragment(), RECOMMEND_TAG)
                commitAllowingStateLoss()
            }
        }
    }

    private fun createRecommendFragment(): Fragment {
        return OrderSearchRecommendFragment()
    }

    // 显示搜索结果列表
    private fun displayResultFragment(keywords: String, isClickSearch: Boolean) {
        val fragmentManager = supportFragmentManager
        val recommendResultFragment = fragmentManager.findFragmentByTag(RECOMMEND_TAG)
        val resultFragment = fragmentManager.findFragmentByTag(RESULT_TAG)
        // An existing result fragment gets the new keyword through the view model; a transaction
        // runs only when switching away from recommendations.
        if (resultFragment != null) {
            orderSearchViewModule.changeKeywordObservable(keywords)
            if (currentDirection != RESULT_TAG) {
                val trans = fragmentManager.beginTransaction()
                recommendResultFragment?.let {
                    trans.hide(it)
                }
                trans.show(resultFragment)
                trans.commitAllowingStateLoss()
                currentDirection = RESULT_TAG
            }
        } else {
            // A new result fragment receives its keyword through its arguments, while the view
            // model's keyword is reset to an empty string.
            orderSearchViewModule.changeKeywordObservable("")
            val trans = fragmentManager.beginTransaction()
            recommendResultFragment?.let {
                trans.hide(it)
            }
            trans.add(R.id.fl_order_search_container, createResultFragment(keywords), RESULT_TAG)
            trans.commitAllowingStateLoss()
            currentDirection = RESULT_TAG
        }
        // Only explicit searches drop focus and the keyboard; throttled typing keeps the box
        // active.
        if (isClickSearch) {
            inputViewLossFocus()
        }
    }

    private fun createResultFragment(keywords: String): Fragment {
        val fragmentManager = supportFragmentManager
        // The keyword is stored under the key keyWords, and the fragment is built through the
        // manager's fragmentFactory.
        val argument = bundleOf("keyWords" to keywords)

        (fragmentManager.fragmentFactory).also { factory ->
            return factory.instantiate(ClassLoader.getSystemClassLoader(), OrderSearchResultFragment::class.java.name).apply {
                arguments = argument
            } as OrderSearchResultFragment
        }
    }

    private fun inputViewLossFocus() {
        hideSoftKeyboard(this, viewBinding.etOrderSearchSearchBox)
        viewBinding.etOrderSearchSearchBox.clearFocus()
    }

    /**
     * Registered with this activity as lifecycle owner, and only while it is not finishing.
     */
    private fun initBackPressed() {
        if (!isFinishing) {
            onBackPressedDispatcher.addCallback(this, backPressedCallback)
        }
    }

    /**
     * From results, back returns to recommendations, which also clears the box; from
     * recommendations it hides the keyboard and finishes.
     */
    private fun finishActivity() {
        if (currentDirection == RESULT_TAG) {
            displayRecommendFragment()
        } else {
            hideSoftKeyboard(this, viewBinding.etOrderSearchSearchBox)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing ends the throttled stream so no fragment switch runs after destruction.
        inputDisposable.dispose()
        viewBinding.etOrderSearchSearchBox.removeTextChangedListener(afterTextChangedWatcher)
    }

    private inner class KeywordsInputWatcher : TextWatcher, ObservableOnSubscribe<String> {
        /**
         * Null until the stream subscribes; edits made before then are dropped, and after disposal
         * the isDisposed check drops them.
         */
        private var emitter: ObservableEmitter<String>? = null

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            emitter?.let {
                if (!it.isDisposed) {
                    // Null text is sent as an empty string, so the subscriber always receives a
                    // non-null value.
                    val content = s?.toString()?.trim() ?: ""
                    it.onNext(content)
                }
            }
        }

        override fun subscribe(e: ObservableEmitter<String>) {
            emitter = e
        }
    }

    companion object {
        /**
         * Throttle window in milliseconds for the keyword stream.
         */
        private const val INTERVAL_TIME = 300L
        private const val RECOMMEND_TAG = "RECOMMEND"
        private const val RESULT_TAG = "RESULT"

        /**
         * A null context starts nothing.
         */
        fun startOrderSearchActivity(ctx: Context?) {
            ctx?.let {
                ctx.startActivity(Intent(ctx, OrderSearchActivity::class.java).createIntent())
            }
        }
    }
}
