/*
 * Runs a goods search screen that swaps a history fragment and a result fragment inside one
 * container, with currentDirection recording which one is showing. Searches start from the search
 * button, the keyboard's search action, or a history keyword relayed through the shared view
 * model. A non-blank keyword is pushed into the view model, and the first search also switches to
 * results. Clearing the input shows history again. Back from results returns to history, and back
 * from history closes the screen. Keywords to be saved pass back through the view model to the
 * presenter for storage and to the history view for display.
 */
package com.ca.jalvabex.customer.app.p_goods.search.view

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.inputmethod.EditorInfo
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.utils.toolbar.bang.NotchTools
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.base.view.theme.ThemeData
import ca.jalvabex.common.ktx.addEditorActionListener
import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.hideSoftKeyboard
import ca.jalvabex.common.ktx.IntentParcelableArrayListProperty
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.showSoftKeyboard
import ca.jalvabex.common.ktx.showToast
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.common.FanDealsGoodsTrackUtils
import com.ca.jalvabex.customer.app.p_goods.group.model.FanDealsGoodsFilterBean
import com.ca.jalvabex.customer.app.p_goods.search.FanDealsGoodsSearchContact
import com.ca.jalvabex.customer.app.p_goods.search.model.FanDealsGoodsSearchDirection
import com.ca.jalvabex.customer.app.p_goods.search.model.FanDealsSearchResultModule
import com.ca.jalvabex.customer.app.p_goods.search.observer.FanDealsGoodsSearchViewModel
import com.ca.jalvabex.customer.app.p_goods.search.presenter.FanDealsGoodsSearchPresenter
import com.ca.jalvabex.customer.app.p_goods.search.view.fragment.FanDealsGoodsSearchHistoryFragment
import com.ca.jalvabex.customer.app.p_goods.search.view.fragment.FanDealsSearchResultFragment
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.FanDealsActivityGoodsSearchLayoutBinding

class FanDealsGoodsSearchActivity : KTXSupportBaseActivity<FanDealsActivityGoodsSearchLayoutBinding, FanDealsGoodsSearchPresenter>(),
    FanDealsGoodsSearchContact.View {
    /**
     * Assigned in initViewModule. searchKeyword and the observers depend on it.
     */
    private lateinit var viewModel: FanDealsGoodsSearchViewModel
    /**
     * Also the fragment tag that attachFragment hides before showing the next fragment. It starts
     * as HISTORY, matching the first attach in initData.
     */
    private var currentDirection: FanDealsGoodsSearchDirection = FanDealsGoodsSearchDirection.HISTORY

    /**
     * Read from the intent extra under the same key that startFanDealsGoodsSearchActivity writes.
     * Both keys must stay in sync.
     */
    private var categoryFilterType: String? by IntentStringProperty("categoryFilterType")

    private var filterList: ArrayList<FanDealsGoodsFilterBean> by IntentParcelableArrayListProperty("categoryFilterList")

    /**
     * Builds an 18dp rounded white rectangle with a 1dp stroke. Colors come from the application
     * context because this initializer runs while the activity is being constructed.
     */
    private val clSearchBoxDrawable: GradientDrawable = shapeDrawable {
        setCornerRadius(ca.jalvabex.android.common.dp2px(18f))
        setStroke(
            ca.jalvabex.android.common.dp2px(1),
            getCompatColor(FTApplication.getApp(), R.color.common_color_FF5501)
        )
        setColor(ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_FFFFFF))
        setShape(GradientDrawable.RECTANGLE)
    }

    companion object {
        /**
         * Either argument may be null. Both are still passed under the keys read by the property
         * delegates above.
         */
        fun startFanDealsGoodsSearchActivity(
            context: Context,
            categoryFilterType: String? = null,
            filterList: List<FanDealsGoodsFilterBean>? = null
        ) {
            context.startActivity(Intent(context, FanDealsGoodsSearchActivity::class.java).createIntent(
                "categoryFilterType" to categoryFilterType,
                "categoryFilterList" to filterList
            ))
        }
    }

    // Back from the result page returns to the history page instead of closing
    private inner class GoodsSearchBackPressedCallback : OnBackPressedCallback(true) {
        /**
         * Enabled for the activity's whole lifetime, so every system back press goes through
         * finishActivity.
         */
        override fun handleOnBackPressed() {
            finishActivity()
        }
    }

    override fun createThemeData(): ThemeData {
        return ThemeData.Builder().setFullScreen(true)
            .setDarkMode(true)
            .setStatusBarBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
            .build()
    }

    override fun createViewBinding(): FanDealsActivityGoodsSearchLayoutBinding {
        return FanDealsActivityGoodsSearchLayoutBinding.inflate(layoutInflater)
    }

    override fun createFactory(): IPresenter.Factory<FanDealsGoodsSearchPresenter> {
        return IPresenter.Factory { FanDealsGoodsSearchPresenter() }
    }



    /**
     * Listeners registered in initSearchView only fire after this returns. By then initViewModule
     * has set viewModel.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initTitleView()
        initSearchView()
        initViewModule()
        initOnBackPressed()
    }

    /**
     * On a fresh start no fragment exists under the HISTORY tag, so attachFragment only adds the
     * history fragment.
     */
    override fun initData(savedInstanceState: Bundle?) {
        attachFragment(FanDealsGoodsSearchDirection.HISTORY)
    }

    private fun initTitleView() {
        NotchTools.getFullScreenTools().setStatusBar(this, viewBinding.llSearchTitle, true)
        viewBinding.ivSearchLeftBack.onNoDoubleClickListener {
            finishActivity()
        }
    }

    private fun initSearchView() {
        viewBinding.clSearchBox.background = clSearchBoxDrawable
        viewBinding.tvSearchBtn.onNoDoubleClickListener {
            searchKeyword(null)
        }
        viewBinding.etSearchHideInfo.addEditorActionListener(EditorInfo.IME_ACTION_SEARCH) {
            searchKeyword(null)
        }
        viewBinding.etSearchHideInfo.showSoftKeyboard()
        // Empty input hides the clear icon and returns to history. Any text shows the clear icon.
        supportPresenter.monitorInputBoxChanges(viewBinding.etSearchHideInfo) {
            if (it.isEmpty()) {
                viewBinding.ivSearchClose.visibility = GONE
                attachFragment(FanDealsGoodsSearchDirection.HISTORY)
            } else {
                viewBinding.ivSearchClose.visibility = VISIBLE
            }
        }
        viewBinding.ivSearchClose.onNoDoubleClickListener {
            viewBinding.etSearchHideInfo.setText("")
            attachFragment(FanDealsGoodsSearchDirection.HISTORY)
        }
    }

    /**
     * Uses a non-blank keyword argument (a clicked history item) and writes it into the input. A
     * null or blank argument falls back to the input text. For example, clicking history "shoes"
     * fills the box, sends "shoes" to the view model, shows results, hides the keyboard and fires
     * the tracker.
     */
    private fun searchKeyword(keyword: String?) {
        val text: String
        if (keyword.isNotNullOrEmptyOrBlank()) {
            // The result module is built from the input text when the result fragment is first
            // created, so the box must hold the keyword before attachFragment runs.
            viewBinding.etSearchHideInfo.setText(keyword!!)
            text = keyword
        } else {
            text = viewBinding.etSearchHideInfo.text.toString()
        }

        if (text.isNullOrEmptyOrBlank()) {
            showToast(this, getString(R.string.toastSearchRestaurants_contentEmpty))
            return
        }
        
        viewModel.changeKeyWordObservable(text)
        // When results are already showing, only the view model update happens. The keyboard stays
        // open and the tracker does not fire again.
        if (currentDirection==FanDealsGoodsSearchDirection.RESULT) return
        attachFragment(FanDealsGoodsSearchDirection.RESULT)
        hideSoftKeyboard(this, viewBinding.etSearchHideInfo)
        viewBinding.etSearchHideInfo.clearFocus()
        FanDealsGoodsTrackUtils.fanDealsSearchButtonClickTracker();
    }

    private fun initViewModule() {
        // Scoped to this activity, so it outlives configuration changes.
        viewModel = ViewModelProvider(this)[FanDealsGoodsSearchViewModel::class.java]
        viewModel.clickHistoryKeyWordObserver(this) {
            searchKeyword(it)
        }
        // A keyword to save is persisted by the presenter and then sent back to refresh the
        // history view.
        viewModel.saveKeyWordObserver(this) {
            supportPresenter.saveHistoryKeyword(this, it)
            viewModel.updateHistoryKeyWordViewObservable(it)
        }
    }

    /**
     * Each fragment is added once and afterwards only hidden or shown, so it keeps its state.
     * createFragment therefore runs only the first time a direction appears.
     */
    private fun attachFragment(direction: FanDealsGoodsSearchDirection) {
        supportFragmentManager.beginTransaction().run {
            supportFragmentManager.findFragmentByTag(currentDirection.type)?.let {
                hide(it)
            }
            supportFragmentManager.findFragmentByTag(direction.type)?.let {
                show(it)
            } ?: add(R.id.fl_search_container, createFragment(direction), direction.type)
            // Allows committing after state is saved without throwing, though such a change can be
            // lost if the activity is recreated.
            commitAllowingStateLoss()
        }
        // Updated only after the transaction, so the hide step above uses the fragment that was
        // showing before this call.
        currentDirection = direction
    }

    fun createFragment(direction: FanDealsGoodsSearchDirection): Fragment {
        return when (direction) {
            FanDealsGoodsSearchDirection.HISTORY -> FanDealsGoodsSearchHistoryFragment()
            // The result fragment receives the search text and filters from the moment it is first
            // created.
            FanDealsGoodsSearchDirection.RESULT -> FanDealsSearchResultFragment.newInstance(supportFragmentManager, getFanDealsSearchResultModule())
        }
    }

    private fun getFanDealsSearchResultModule(): FanDealsSearchResultModule {
        // Taken from the input box, not from the view model.
        val searchKey = viewBinding.etSearchHideInfo.text.toString()
        return FanDealsSearchResultModule(searchKey, categoryFilterType,filterList)
    }

    private fun initOnBackPressed() {
        onBackPressedDispatcher.addCallback(this, GoodsSearchBackPressedCallback())
    }

    /**
     * Shared by the toolbar back icon and system back. From results it switches to history instead
     * of closing the screen.
     */
    private fun finishActivity() {
        if (currentDirection == FanDealsGoodsSearchDirection.RESULT) {
            attachFragment(FanDealsGoodsSearchDirection.HISTORY)
            return
        }
        finish()
    }

    override fun supportAutoSize(): Boolean {
        return false
    }
}
