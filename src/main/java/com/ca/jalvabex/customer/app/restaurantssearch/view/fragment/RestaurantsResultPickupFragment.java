/*
 * Shows the pickup restaurant list for a search result by reusing the PickUpFragment list and
 * swapping in a search-specific presenter, analytics and keyword handling. Starting values come
 * from the arguments Bundle built by newInstance. Later searches arrive through the
 * activity-scoped RestaurantSearchViewModel or a tapped spell-check suggestion. Each of these
 * updates keyword and controlSearchSource and then calls resetFilterAndRestsList to reload. The
 * getters prefer the field values and fall back to the Bundle when a field is null or empty, so
 * callers read the newest non-empty value.
 */
package com.ca.jalvabex.customer.app.restaurantssearch.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import ca.jalvabex.common.ui.widgets.falling.FallingPopViewHelper;

import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils;
import com.ca.jalvabex.customer.app.analytics.growingio.event.GioBaseEventTrackerV2;
import com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.presenter.ChPickUpSearchResultPresenter;
import com.ca.jalvabex.customer.app.pickupv2.PickUpSearchContact;
import com.ca.jalvabex.customer.app.pickupv2.view.fragment.PickUpFragment;
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantBean;
import com.ca.jalvabex.customer.app.restaurants.model.SpellCheckVoBean;
import com.ca.jalvabex.customer.app.restaurants.view.InformationFlowViewAnalyticsListener;
import com.ca.jalvabex.customer.app.restaurantssearch.observer.RestaurantSearchViewModel;
import com.ca.jalvabex.customer.app.restaurantssearch.presenter.RestaurantsResultPickupPresenter;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.manager.LinkSkipActivityManager;
import com.ca.jalvabex.domain.logic.route.context.FragmentRouteContext;
import com.ca.jalvabex.model.coupon.FallingPopViewPageSource;

import java.util.Map;

/**
 * 餐厅搜索结果的PickupFragment
 */
public class RestaurantsResultPickupFragment extends PickUpFragment implements PickUpSearchContact.View {

    /**
     * Bundle key holding the initial search source; getControlSearchSource and
     * getResultControlSearchSource fall back to it whenever the field is null or empty.
     */
    protected static final String KEY_CONTROL_SEARCH_SOURCE = "key_control_search_source";

    /**
     * Current search source, which overrides the argument value while it is non-empty.
     */
    protected String controlSearchSource;

    /**
     * Trace id copied from the latest view-model search bean and returned by getRTraceId; it is
     * null until such a bean arrives.
     */
    protected String rTraceId;

    protected RestaurantSearchViewModel restaurantSearchViewModel;

    /**
     * Packs the five values under fixed Bundle keys; key_keyword is read back by getKeyword and
     * KEY_CONTROL_SEARCH_SOURCE by the source getters.
     */
    public static RestaurantsResultPickupFragment newInstance(String homeUrl, String controlSearchSource,
                                                              String keyword, String fromType, String source) {
        RestaurantsResultPickupFragment fragment = new RestaurantsResultPickupFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_link", homeUrl);
        bundle.putString(KEY_CONTROL_SEARCH_SOURCE, controlSearchSource);
        bundle.putString("key_keyword", keyword);
        bundle.putString("key_from_type", fromType);
        bundle.putString("key_source", source);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void inject() {
        super.inject();
        // The configuration flag picks the presenter; assigning it after super.inject() makes this
        // the presenter left in mPresenter.
        if (FTApplication.getConfig().getJumpCNHome()) {
            mPresenter = new ChPickUpSearchResultPresenter();
        } else {
            mPresenter = new RestaurantsResultPickupPresenter();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Registers the falling pop-up for this fragment under the search page source type; the
        // link handler opens a non-empty url through LinkSkipActivityManager with "1" as its extra
        // argument and ignores empty ones.
        FallingPopViewHelper.Companion.bindFallingPopUpView(
                new FragmentRouteContext(this, null),
                () -> false,
                FallingPopViewPageSource.FALLING_PAGE_SEARCH_SELF::getType,
                url -> {
                    if (!TextUtils.isEmpty(url)) {
                        LinkSkipActivityManager.getInstance().skipActivity(requireActivity(), url,
                                String.valueOf(1));
                    }
                    // The handler must return a value, so it returns null once the url has been
                    // handled.
                    return null;
                },
                () -> true,
                () -> false
        );
        // Scoped to the activity, so this fragment shares one view model instance with other
        // components that ask the same activity for it.
        restaurantSearchViewModel = new ViewModelProvider(getActivity()).get(RestaurantSearchViewModel.class);
        restaurantSearchViewModel.requestRestaurantsListObserver(this, bean -> {
            keyword = bean.getKeyword();
            controlSearchSource = bean.getControlSearchSource();
            rTraceId = bean.getRTraceId();
            // Each new search bean replaces keyword, source and trace id before the list is reset,
            // so the reload runs with the new search.
            resetFilterAndRestsList();
            // Clears the bean's source after the reload call, so later reads of
            // getControlSearchSource fall back to the Bundle value instead of keeping this one.
            controlSearchSource = "";
            return null;
        });
    }

    @Override
    protected InformationFlowViewAnalyticsListener getRestsListViewViewBrowseListener() {
        return new InformationFlowViewAnalyticsListener<>("2");
    }

    @Override
    protected ReportTrackerScrollListener getTrackerEventScrollListener() {
        return new ReportTrackerScrollListener() {
            @Override
            protected String trackerEvent() {
                return "PICK_UP_SEARCH_RESULT";
            }

            @Override
            protected Map<String, String> createEventData(RestaurantBean data, String typeFrom) {
                Map<String, String> eventData = super.createEventData(data, typeFrom);
                // Adds the current search source to each scroll-tracking event under
                // controlSource, using the same fallback as getControlSearchSource.
                eventData.put("controlSource", RestaurantsResultPickupFragment.this.getControlSearchSource());
                return eventData;
            }
        };
    }

    @Override
    protected void restaurantClickGioEvent(String shippingType, String restaurantId, String goodsID, int position, String subPageType) {
        // Reports a list click with "2" as the first field and the position converted to text; for
        // example, position 3 is sent as "3".
        GrowingIOUtils.initGrowingIo(
                GioBaseEventTrackerV2.restListClick(
                        "2",
                        subPageType,
                        shippingType,
                        restaurantId,
                        goodsID,
                        String.valueOf(position)
                )
        );
    }

    /**
     * 更新搜索来源并重新请求list数据
     */
    public void requestRestsListWithPoint(String controlSearchSource) {
        // Unlike the view-model path, this source is kept after the reload, so it stays in effect
        // for later getter calls until it is replaced.
        this.controlSearchSource = controlSearchSource;
        resetFilterAndRestsList();
    }

    @Override
    public String getControlSearchSource() {
        // TextUtils.isEmpty treats null and "" alike, so either one falls through to the argument;
        // with no arguments Bundle the result is "".
        if (!TextUtils.isEmpty(controlSearchSource)) {
            return controlSearchSource;
        } else {
            return getArguments() != null ? getArguments().getString(KEY_CONTROL_SEARCH_SOURCE) : "";
        }
    }

    @Override
    public String getResultControlSearchSource() {
        // Same lookup as getControlSearchSource, kept as a separate override of the view contract.
        if (!TextUtils.isEmpty(controlSearchSource)) {
            return controlSearchSource;
        } else {
            return getArguments() != null ? getArguments().getString(KEY_CONTROL_SEARCH_SOURCE) : "";
        }
    }

    @Override
    public String getRTraceId() {
        return rTraceId;
    }

    @Override
    public void saveKeyword(boolean isHaveSearchResult) {
        // Saves history only when a view model exists and the search returned results; a search
        // with no results leaves history unchanged.
        if (restaurantSearchViewModel != null && isHaveSearchResult) {
            restaurantSearchViewModel.saveHistoryKeywordObservable("");
        }
    }

    @Override
    public void showSpellCheck(SpellCheckVoBean spellCheckVo) {
        // Tapping the suggestion pushes a non-empty corrected keyword into the view model, then
        // switches keyword and source to the suggestion's values and reloads the list.
        spellCheckView.initData(spellCheckVo, () -> {
            if (spellCheckVo != null && !TextUtils.isEmpty(spellCheckVo.getKeyword())) {
                restaurantSearchViewModel.changeKeywordObservable(spellCheckVo.getKeyword());
            }
            keyword = spellCheckVo.getKeyword();
            controlSearchSource = spellCheckVo.getSpellCheckControlSource();
            resetFilterAndRestsList();
        });
    }

    @Override
    public String getKeyword() {
        // Returns the field while it is non-empty, otherwise the keyword from the arguments, or ""
        // when there are no arguments.
        if (!TextUtils.isEmpty(keyword)) {
            return keyword;
        } else {
            return getArguments() != null ? getArguments().getString("key_keyword") : "";
        }
    }

    @Override
    protected void refreshPage() {
        // No request is made while the fragment is hidden; isRefreshPage records that a refresh is
        // owed.
        if (isVisible()) {
            mPresenter.refreshRestsListWithPoint(locationLatLng);
        } else {
            isRefreshPage = true;
        }
    }
}
