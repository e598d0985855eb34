package com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.view

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.EditText

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.utils.toolbar.StatusBarUtils
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.showSoftKeyboard
import ca.jalvabex.common.utils.Utils

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.common.view.AppbarLayoutExpandStatus
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.common.view.RestaurantsSearchActivity
import com.ca.jalvabex.customer.app.restaurantssearch.observer.RestaurantSearchBannerWidgetModel
import com.ca.jalvabex.customer.app.restaurantssearch.observer.RestaurantSearchKeywordBean
import com.ca.jalvabex.customer.app.restaurantssearch.presenter.RestaurantsSearchPresenter
import com.ca.jalvabex.customer.app.restaurantssearch.view.widgets.RestaurantSearchBannerType
import com.ca.jalvabex.customer.databinding.ChRestaurantsSearchActivityLayoutBinding

import org.jetbrains.anko.topPadding

/**
 * Restaurant search in Chinese: the common search flow of RestaurantsSearchActivity (recommend,
 * association and result pages) under a plain search bar (back, search box, clear, search button).
 */
class ChRestaurantsSearchActivity : RestaurantsSearchActivity<ChRestaurantsSearchActivityLayoutBinding>() {
    override val childViewBinding: ChRestaurantsSearchActivityLayoutBinding get() {
        return ChRestaurantsSearchActivityLayoutBinding.inflate(this.getInflater())
    }

    override val etSearchRestaurantView: EditText get() {
        return mViewBinding.etSearchRestaurant
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initSearchView()
    }

    override fun resetTitleViewBackground() {
        viewBinding.llTitleBarLayout.background = ContextCompat.getDrawable(this, R.color.common_color_FFFFFF)
    }

    /**
     * A fully expanded daily special offer banner gets the title bar image; any other banner gives
     * white. A null banner leaves the background as it is.
     */
    override fun updateTitleViewBackground(bannerInfo: RestaurantSearchBannerWidgetModel?) {
        if (bannerInfo == null) return
        if (bannerInfo.bannerType == RestaurantSearchBannerType.SEARCH_BANNER_DAILY_SPECIAL_OFFER.type &&
            bannerInfo.bannerExpandStatus == AppbarLayoutExpandStatus.EXPANDED
        ) {
            viewBinding.llTitleBarLayout.setBackgroundResource(R.drawable.restaurant_search_result_titlebar_bg_icon)
        } else {
            resetTitleViewBackground()
        }
    }

    private fun initSearchView() {
        viewBinding.llTitleBarLayout.topPadding = StatusBarUtils.getStatusBarHeight(this)

        // The keyboard is hidden before navigating back so it does not stay open.
        viewBinding.ivLeftBackTitle.onNoDoubleClickListener {
            Utils.hideSoftKeyboard(etSearchRestaurantView)
            onBackPressedDispatcher.onBackPressed()
        }
        // Tapping the box on another page reopens association for the keyword in it.
        etSearchRestaurantView.onNoDoubleClickListener {
            if (getCurrentKeyword().isEmpty()) return@onNoDoubleClickListener
            if (currentDirection == RestaurantsSearchDirection.TYPE_ASSOCIATE) return@onNoDoubleClickListener

            resetTitleViewBackground()
            showEditFocusable()
            showAssociationFragment()
            viewModel.requestAssociateList(RestaurantSearchKeywordBean(getCurrentKeyword()))
        }
        // Focus drives the keyboard: gaining focus shows it and losing focus hides it.
        etSearchRestaurantView.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                etSearchRestaurantView.showSoftKeyboard()
            } else {
                Utils.hideSoftKeyboard(etSearchRestaurantView)
            }
        }
        etSearchRestaurantView.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                onSearchClick()
                true
            } else {
                false
            }
        }
        viewBinding.tvSearch.onNoDoubleClickListener {
            onSearchClick()
        }
        // Text is cleared first, so the text watcher shows the recommend page.
        viewBinding.ivCloseSearchRestaurant.onNoDoubleClickListener {
            etSearchRestaurantView.setText("")
            resetTitleViewBackground()
            showEditFocusable()
        }

        (supportPresenter as RestaurantsSearchPresenter).monitorInputBoxChanges(etSearchRestaurantView) { keyword ->
            viewBinding.ivCloseSearchRestaurant.isVisible = keyword.isNotNullOrEmptyOrBlank()
            if (keyword.isEmpty()) {
                // Empty search box to display recommended data
                showRecommendFragment()
                isNeedAssociation = true
            } else {
                // A false flag skips association once, for text set from code below, and then
                // re-arms itself. On the result page typing opens no association list.
                if (isNeedAssociation) {
                    if (currentDirection == RestaurantsSearchDirection.TYPE_RESULT) return@monitorInputBoxChanges
                    showAssociationFragment()
                    viewModel.requestAssociateList(RestaurantSearchKeywordBean(getCurrentKeyword()))
                } else {
                    isNeedAssociation = true
                }
            }
        }

        // The flag must be cleared before setText, or prefilling the keyword would open the
        // association list over the result page.
        if ((intentDirection == "TYPE_RESULT") || (intentKeyword.isNotNullOrEmptyOrBlank() && intentDirectSearch == true)) {
            isNeedAssociation = false
            etSearchRestaurantView.setText(intentKeyword)
            etSearchRestaurantView.hint = intentKeyword
        } else {
            if (intentKeyword.isNotNullOrEmptyOrBlank()) etSearchRestaurantView.hint = intentKeyword
            showEditFocusable()
        }
    }

    private fun onSearchClick() {
        mKeywordSource = "DEFAULT"
        val searchWordLink = supportPresenter.getSearchWordLink(getCurrentKeyword())
        skipSearchResultPage(searchWordLink, getCurrentKeyword())
    }

    /**
     * Gaining focus shows the soft keyboard through the focus listener.
     */
    private fun showEditFocusable() {
        etSearchRestaurantView.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
        }
    }
}
