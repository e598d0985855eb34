/*
 * The English search screen for restaurants. It supplies its own layout and search bar, and
 * connects the bar's callbacks to the base activity's recommend, association and result views.
 * initView may reset the title background, then lets the base class set up, then calls
 * initSearchView. initSearchView attaches the listener, watches typed text, and applies the
 * keyword and direction from the launch intent. The isNeedAssociation flag, which lives in the
 * base class, lets the watcher skip one text change that the code made itself. Title colours
 * depend on the ApplicationMemory optimization switch and on the banner's type and expand state.
 */
package com.ca.jalvabex.customer.app.p_restaurant.searchresult.en.view

import android.os.Bundle
import android.widget.EditText

import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.utils.toolbar.StatusBarUtils
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.getInflater

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.common.view.AppbarLayoutExpandStatus
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.common.view.RestaurantsSearchActivity
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.en.widgets.EnRestaurantsSearchSearchListener
import com.ca.jalvabex.customer.app.restaurantssearch.observer.RestaurantSearchBannerWidgetModel
import com.ca.jalvabex.customer.app.restaurantssearch.observer.RestaurantSearchKeywordBean
import com.ca.jalvabex.customer.app.restaurantssearch.presenter.RestaurantsSearchPresenter
import com.ca.jalvabex.customer.app.restaurantssearch.view.widgets.RestaurantSearchBannerType
import com.ca.jalvabex.customer.databinding.RestaurantsSearchEnFragmentLayoutBinding

import org.jetbrains.anko.topPadding

class EnRestaurantsSearchActivity: RestaurantsSearchActivity<RestaurantsSearchEnFragmentLayoutBinding>() {
    /**
     * Each read of this getter inflates a new binding instead of returning a stored one.
     */
    override val childViewBinding: RestaurantsSearchEnFragmentLayoutBinding get() {
        return RestaurantsSearchEnFragmentLayoutBinding.inflate(this.getInflater())
    }

    /**
     * The background is reset here only when the optimization switch is on. Otherwise the title
     * keeps its layout background until updateTitleViewBackground or a search-bar callback changes
     * it. The search bar is wired after the base setup.
     */
    override fun initView(savedInstanceState: Bundle?) {
        if (ApplicationMemory.getInstance().isShowSearchPageOptimization) {
            resetTitleViewBackground()
        }
        super.initView(savedInstanceState)
        initSearchView()
    }

    /**
     * With the switch on, false gives a white bar with an F1F1F1 box. With it off, the bar is set
     * to a plain white drawable built from a colour resource.
     */
    override fun resetTitleViewBackground() {
        if (ApplicationMemory.getInstance().isShowSearchPageOptimization) {
            viewBinding.vSearchView.updateDailySpecialOfferBackground(false)
        } else {
            viewBinding.vSearchView.background = ContextCompat.getDrawable(this, R.color.common_color_FFFFFF)
        }
    }

    /**
     * This is the same EditText that the presenter's input watcher and the focus helper below act
     * on.
     */
    override val etSearchRestaurantView: EditText get() {
        return mViewBinding.vSearchView.getEtSearchRestaurantView()
    }

    override fun updateTitleViewBackground(bannerInfo: RestaurantSearchBannerWidgetModel?) {
        if (ApplicationMemory.getInstance().isShowSearchPageOptimization) {
            // This is true only while results are shown, the banner is the daily special offer and
            // the banner is not collapsed. A null banner makes the type check fail, so the value
            // is false. When true, the bar turns F5F5F5 with a white box.
            val showBlackBg = currentDirection == RestaurantsSearchDirection.TYPE_RESULT &&
                    bannerInfo?.bannerType == RestaurantSearchBannerType.SEARCH_BANNER_DAILY_SPECIAL_OFFER.type &&
                    bannerInfo.bannerExpandStatus != AppbarLayoutExpandStatus.COLLAPSED
            viewBinding.vSearchView.updateDailySpecialOfferBackground(showBlackBg)
        } else {
            // With the switch off, a null banner leaves the current background untouched.
            if (bannerInfo != null) {
                if (bannerInfo.bannerType == RestaurantSearchBannerType.SEARCH_BANNER_DAILY_SPECIAL_OFFER.type) {
                    // Only the EXPANDED state gets the title image. Any other status, including
                    // collapsed, falls through to plain white.
                    if (bannerInfo.bannerExpandStatus == AppbarLayoutExpandStatus.EXPANDED) {
                        viewBinding.vSearchView.setBackgroundResource(R.drawable.restaurant_search_result_titlebar_bg_icon)
                        // Returning here skips the white assignment below, which would otherwise
                        // overwrite the image.
                        return
                    }
                    viewBinding.vSearchView.background = ContextCompat.getDrawable(this, R.color.common_color_FFFFFF)
                } else {
                    viewBinding.vSearchView.background = ContextCompat.getDrawable(this, R.color.common_color_FFFFFF)
                }
            }
        }
    }

    private fun initSearchView() {
        // The bar is padded by the status-bar height so its content starts below the status bar.
        val statusHeight = StatusBarUtils.getStatusBarHeight(this)
        viewBinding.vSearchView.topPadding = statusHeight
        viewBinding.vSearchView.setEnRestaurantsSearchSearchListener(object : EnRestaurantsSearchSearchListener {
            override fun onSearchBackClick() {
                onBackPressedDispatcher.onBackPressed()
            }

            // Tapping the field leaves result mode and requests associations for the current text.
            // Nothing happens if the text is empty or association mode is already showing.
            override fun onSearchInfoClick() {
                if (getCurrentKeyword().isEmpty()) return
                if (currentDirection == RestaurantsSearchDirection.TYPE_ASSOCIATE) return

                resetTitleViewBackground()
                showEditFocusable()
                showAssociationFragment()
                viewModel.requestAssociateList(RestaurantSearchKeywordBean(getCurrentKeyword()))
            }

            override fun onEditTextSearchClick() {
                onSearchClick()
            }

            // The search view has already cleared the text before calling this. Here only the
            // background and focus are restored.
            override fun onCloseClick() {
                resetTitleViewBackground()
                showEditFocusable()
            }

        })
        (supportPresenter as RestaurantsSearchPresenter).monitorInputBoxChanges(etSearchRestaurantView) { keyword ->
            viewBinding.vSearchView.updateCloseIconVisible(keyword.isNotNullOrEmptyOrBlank())
            // Empty text always shows recommendations. It also re-arms association, so the next
            // typed text requests suggestions.
            if (keyword.isEmpty()) {
                // Empty search box to display recommended data
                showRecommendFragment()
                isNeedAssociation = true
            } else {
                if (isNeedAssociation) {
                    // In result mode, typed changes don't switch views, and the flag stays as it
                    // is.
                    if (currentDirection == RestaurantsSearchDirection.TYPE_RESULT) return@monitorInputBoxChanges
                    showAssociationFragment()
                    viewModel.requestAssociateList(RestaurantSearchKeywordBean(getCurrentKeyword()))
                } else {
                    isNeedAssociation = true
                }
            }
        }

        // The screen opens straight into results when the direction is TYPE_RESULT, or when the
        // keyword is not blank and intentDirectSearch is true. For example, keyword "pizza" with
        // direct search sets the text with no association request. In every other case the keyword
        // is only a hint and the field gets focus.
        if ((intentDirection == "TYPE_RESULT") || (intentKeyword.isNotNullOrEmptyOrBlank() && intentDirectSearch == true)) {
            // The flag is cleared before setText, so the watcher doesn't treat this text as typing
            // if it reports the change.
            isNeedAssociation = false
            etSearchRestaurantView.setText(intentKeyword)
            etSearchRestaurantView.hint = intentKeyword
        } else {
            if (intentKeyword.isNotNullOrEmptyOrBlank()) etSearchRestaurantView.hint = intentKeyword
            showEditFocusable()
        }
    }

    /**
     * The keyboard search action and the search button both end here. The click is tagged as a
     * DEFAULT source, and the result page opens with the presenter's link for the current text.
     */
    private fun onSearchClick() {
        mKeywordSource = "DEFAULT"
        val searchWordLink = supportPresenter.getSearchWordLink(getCurrentKeyword())
        skipSearchResultPage(searchWordLink, getCurrentKeyword())
    }

    /**
     * Requesting focus fires the search view's focus listener, which shows the soft keyboard.
     */
    private fun showEditFocusable() {
        etSearchRestaurantView.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
        }
    }
}
