/*
 * Shows a home screen where a server-driven template of sections sits as a header above a paged
 * restaurant list, and hides that template while any filter is active. analysisHomeTemplateJson
 * clears the header container and passes each template item to dispatchDataTemplate, which reads
 * its "type" and adds a matching section view. isShowHomeTemplate reads the filter bar's
 * selection; chooseItemClick uses it to reset scrolling, header, app bar, swipe refresh and paging
 * before refreshing the list. homeTemplateState and restaurantListState are shared between the
 * list callbacks and the template parser: while the template can show, an empty or failed list is
 * only recorded, and showAbnormalPage shows it once the template turns out empty.
 */
package com.ca.jalvabex.customer.app.home.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.Restaurant.common.RestaurantListFgtContact;
import com.ca.jalvabex.customer.app.Restaurant.common.RestaurantListFragment;
import com.ca.jalvabex.customer.app.Restaurant.common.net.RestaurantListRequestParams;
import com.ca.jalvabex.customer.app.Restaurant.common.presenter.RestaurantListFragmentPresenter;
import com.ca.jalvabex.customer.app.Restaurant.model.CategoryBean;
import com.ca.jalvabex.customer.app.Restaurant.model.RestaurantBean;
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils;
import com.ca.jalvabex.customer.app.analytics.growingio.event.GioBaseEventTracker;
import com.ca.jalvabex.customer.app.home.HomeContact;
import com.ca.jalvabex.customer.app.main.entity.EnBannerBean;
import com.ca.jalvabex.customer.app.main.entity.EnDiscountMerchantsBean;
import com.ca.jalvabex.customer.app.main.entity.EnEntranceBean;
import com.ca.jalvabex.customer.app.main.entity.EnRecommendedDishesBean;
import com.ca.jalvabex.customer.app.main.entity.EnSeparatorBean;
import com.ca.jalvabex.customer.app.main.entity.EnTopCategoriesBean;
import com.ca.jalvabex.customer.app.main.observer.MainViewModel;
import com.ca.jalvabex.customer.app.main.view.EnDiscountMerchantView;
import com.ca.jalvabex.customer.app.main.view.EnEntranceView;
import com.ca.jalvabex.customer.app.main.view.EnHomeBannerView;
import com.ca.jalvabex.customer.app.main.view.EnRecommendedDishesView;
import com.ca.jalvabex.customer.app.main.view.EnSeparatorView;
import com.ca.jalvabex.customer.app.main.view.EnTopCategoriesView;
import com.ca.jalvabex.customer.app.main.view.EnWelfareView;
import com.ca.jalvabex.customer.app.main.view.SimpleDividerItemDecoration;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.WelfareBean;
import com.ca.jalvabex.customer.business.gioTracker.EnHomeEventTracker;
import com.ca.jalvabex.customer.business.gioTracker.EnScreeningSortingEventTracker;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.widget.LinearLayoutManagerWithScrollTop;

import java.util.List;

import okhttp3.RequestBody;

public class EnHomeTemplateFragment extends RestaurantListFragment {
    /**
     * Receives navigation callbacks from the section views and app bar changes; it can be null, so
     * setAppBarStatus and the welfare click check it first.
     */
    protected HomeContact.View listener;
    /**
     * An entrance section is only added when it has at least this many details; for example, 2
     * details means no entrance view.
     */
    protected final int ENTRANCE_MIN_COUNT = 3;
    /**
     * Holds EMPTY or SERVER_ERROR, recorded by showEmptyPage or showServerErrorPage when the list
     * result was kept behind the template; it is only assigned in those two methods.
     */
    protected String restaurantListState;
    /**
     * Sent as the request's source value for every list page.
     */
    protected final String ALL_RESTAURANT = "all_restaurant";
    protected final String EMPTY = "EMPTY";
    protected final String SERVER_ERROR = "SERVER_ERROR";
    protected View homeTemplateView;
    protected LinearLayout templateViewContainer;
    protected TextView restaurantListTitle;
    /**
     * Kept as a field so restaurantListScrollToTop can jump back to the first position, where the
     * template header sits.
     */
    protected LinearLayoutManagerWithScrollTop mManager;
    protected final String HOME_TEMPLATE_EMPTY = "HOME_TEMPLATE_EMPTY";
    protected final String HOME_TEMPLATE_NORMAL = "HOME_TEMPLATE_NORMAL";
    /**
     * Null until analysisHomeTemplateJson runs. Null is not HOME_TEMPLATE_EMPTY, so a list failure
     * that arrives before the template is deferred rather than shown.
     */
    protected String homeTemplateState;

    protected void setListener(HomeContact.View listener) {
        this.listener = listener;
    }

    @Override
    public void initRecyclerView(View view) {
        super.initRecyclerView(view);
        homeTemplateView = View.inflate(getContext(), R.layout.header_home_template_en, null);
        templateViewContainer = homeTemplateView.findViewById(R.id.ll_home_template_container);
        restaurantListTitle = homeTemplateView.findViewById(R.id.tv_restaurant_list_title);
        // Adding the template as an adapter header makes it scroll together with the restaurant
        // rows.
        mListAdapter.addHeaderView(homeTemplateView);

        //set this later, so mListAdapter know headView info
        mManager = new LinearLayoutManagerWithScrollTop(getContext());
        mRecyclerView.setLayoutManager(mManager);
        mRecyclerView.setAdapter(mListAdapter);
    }

    @Override
    public void updateRestaurantList(String sessionId, List<RestaurantBean> restaurantList) {
        super.updateRestaurantList(sessionId, restaurantList);
        if (mListAdapter.getData() != null && mListAdapter.getData().size() > 0) {
            showRestaurantListTitleView();
        }

        hideSearchAddress(true);

        //gio 浏览
        gioBrowseStatistics(restaurantList);
    }

    @Override
    public RequestBody getRestaurantListRequestBody() {
        // Builds page pageNum with 20 items, the selected longitude and latitude, the current
        // shipping type and the default-params flag. It hands the builder to appendRequestParams
        // before converting it to the HTTP body, so overrides can add fields.
        RestaurantListRequestParams.Builder builder = RestaurantListRequestParams.create()
                .setPage(pageNum)
                .setDefaultParameter(userDefaultParams)
                .setLimit(20)
                .setSessionId(sessionId)
                .setLocation(FTApplication.getConfig().getSelectedLongitude(), FTApplication.getConfig().getSelectedLatitude())
                .setItems(createItems())
                .setShippingType(shippingType)
                .setSource(ALL_RESTAURANT);
        appendRequestParams(builder);
        return builder.build().convert();
    }

    @Override
    public void appendRestaurantList(String sessionId, List<RestaurantBean> restaurantList) {
        // Later pages reuse the browse tracking; the page number reported there is pageNum minus
        // one, so pageNum 3 is sent as "2".
        super.appendRestaurantList(sessionId, restaurantList);
        //gio 浏览
        gioBrowseStatistics(restaurantList);
    }

    @Override
    protected void gioClickStatistical(RestaurantBean restaurantBean, RestaurantBean.GoodsItem goodsItem) {
        // A click without a restaurant sends no event, because the event needs the restaurant id.
        if (restaurantBean == null) {
            return;
        }
        EnHomeEventTracker.Companion.getInstance().sendENHomeAllRestsListClickEvent(String.valueOf(restaurantBean.id));
    }

    @Override
    public void chooseViewClick(String viewPosition) {
        // Reports which filter control was tapped, tagged with the home screen mark.
        EnScreeningSortingEventTracker.Companion.getInstance().sendENSortFilterIconClickSelectEvent(viewPosition, EnScreeningSortingEventTracker.Events.HOME.getMark());
    }

    @Override
    public void chooseItemClick(CategoryBean itemKey) {
        setUserDefaultParamsFalse();
        restaurantListScrollToTop();
        setAppBarStatus();
        showOrHideHomeTemplate();
        setSwipeRefreshLayout();
        resetPageNumWithSessionId();
        mPresenter.refreshRestaurantList(true);
        gioSortFilter(itemKey, EnScreeningSortingEventTracker.Events.HOME.getMark());
    }

    @Override
    public void showEmptyPage() {
        // When the template is not known to be empty and no filter is active, the template stays
        // visible over an empty list and EMPTY is recorded for showAbnormalPage. Otherwise the
        // base empty page appears and hideSearchAddress gets true.
        if (!TextUtils.equals(homeTemplateState, HOME_TEMPLATE_EMPTY) && isShowHomeTemplate()) {
            mLoadingDialog.dismiss();
            mRecyclerView.setVisibility(View.VISIBLE);
            restaurantListState = EMPTY;
        } else {
            super.showEmptyPage();
            hideSearchAddress(true);
        }
    }

    @Override
    public void showServerErrorPage() {
        // Same rule as showEmptyPage, but it records SERVER_ERROR and passes false to
        // hideSearchAddress when the base error page is shown.
        if (!TextUtils.equals(homeTemplateState, HOME_TEMPLATE_EMPTY) && isShowHomeTemplate()) {
            mLoadingDialog.dismiss();
            mRecyclerView.setVisibility(View.VISIBLE);
            restaurantListState = SERVER_ERROR;
        } else {
            super.showServerErrorPage();
            hideSearchAddress(false);
        }
    }

    /**
     * Casts the presenter, so mPresenter must be a RestaurantListFragmentPresenter here or a
     * ClassCastException follows. The presenter turns the rows into ids and reports them through
     * the callback.
     */
    protected void gioBrowseStatistics(List<RestaurantBean> restaurantList) {
        ((RestaurantListFragmentPresenter) mPresenter).getRestIdList(restaurantList, new RestaurantListFgtContact.RestIdListCallBack() {
            @Override
            public void onRestIdList(List<String> restIdList) {
                EnHomeEventTracker.Companion.getInstance().sendENHomeAllRestsListViewEvent(restIdList, String.valueOf(pageNum-1));
            }
        });
    }

    protected void hideSearchAddress(Boolean isShow) {
        // The view model is scoped to the host activity, so the flag reaches views outside this
        // fragment.
        MainViewModel viewModel = ViewModelProviders.of(getActivity()).get(MainViewModel.class);
        if (viewModel != null) {
            viewModel.searchAddressObservable(isShow);
        }
    }

    protected void setSwipeRefreshLayout() {
        // Swipe-to-refresh follows the template: the flag is true only when no filter is active.
        Boolean isShow = isShowHomeTemplate();
        MainViewModel viewModel = ViewModelProviders.of(getActivity()).get(MainViewModel.class);
        if (viewModel != null) {
            viewModel.swipeRefreshLayoutObservable(isShow);
        }
    }

    protected void setUserDefaultParamsFalse() {
        userDefaultParams = false;
    }

    /**
     * Acts only once the template is known to be empty, and then shows whichever list state was
     * deferred earlier; with neither EMPTY nor SERVER_ERROR recorded it does nothing.
     */
    protected void showAbnormalPage() {
        if (TextUtils.equals(homeTemplateState, HOME_TEMPLATE_EMPTY)) {
            if (TextUtils.equals(restaurantListState, EMPTY)) {
                super.showEmptyPage();
                hideSearchAddress(true);
            } else if (TextUtils.equals(restaurantListState, SERVER_ERROR)) {
                super.showServerErrorPage();
                hideSearchAddress(false);
            }
        }
    }

    /**
     * A non-empty list marks the template normal and clears the container, so a repeated call
     * replaces the sections instead of stacking them. Items are dispatched in list order, so
     * section order follows the server's order, and one page-view event is sent per call. A null
     * or empty list marks the template empty and shows any deferred list page.
     */
    protected void analysisHomeTemplateJson(List<Object> homeTemplate) {
        if (homeTemplate != null && homeTemplate.size() != 0) {
            homeTemplateState = HOME_TEMPLATE_NORMAL;
            mRecyclerView.setVisibility(View.VISIBLE);
            if (null != templateViewContainer) {
                templateViewContainer.removeAllViews();
            }
            for (Object object : homeTemplate) {
                dispatchDataTemplate(JsonParseUtils.parseObjectToJson(object));
            }
            EnHomeEventTracker.Companion.getInstance().sendENHomePageViewEvent();
        } else {
            homeTemplateState = HOME_TEMPLATE_EMPTY;
            showAbnormalPage();
        }
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new SimpleDividerItemDecoration(getContext());
    }

    /**
     * The whole header, list title included, is GONE while a filter is active and visible
     * otherwise.
     */
    protected void showOrHideHomeTemplate() {
        boolean isShowTemplate = isShowHomeTemplate();
        if (null != homeTemplateView) {
            homeTemplateView.setVisibility(isShowTemplate ? View.VISIBLE : View.GONE);
        }
    }

    protected void setAppBarStatus() {
        // Returns early while the template shows, so the listener is only ever told false, when a
        // filter hides the template.
        if (isShowHomeTemplate()) {
            return;
        }

        if (null != listener) {
            listener.setAppBarStatus(isShowHomeTemplate());
        }
    }

    protected void restaurantListScrollToTop() {
        if (mManager != null) {
            mManager.scrollToPositionWithOffset(0, 0);
        }
    }

    protected void showRestaurantListTitleView() {
        restaurantListTitle.setVisibility(View.VISIBLE);
    }

    /**
     * With no filter bar, the template always shows. Categories that are null or have no items are
     * skipped.
     */
    protected boolean isShowHomeTemplate() {
        if (mChooseView == null) {
            return  true;
        }

        List<CategoryBean> categoryBeans = mChooseView.getData();
        if (categoryBeans != null && categoryBeans.size() != 0) {
            for (CategoryBean category : categoryBeans) {
                if (category == null || category.items == null || category.items.size() == 0) {
                    continue;
                }

                boolean isRadiogroupCategory = category.isRadioCategory();
                for (CategoryBean.Item item : category.items) {
                    // In a radio category, a mustCheck item must stay selected: A(mustCheck,
                    // selected) keeps the template, but A unselected returns false. Any other
                    // selected item, including a mustCheck item in a non-radio category, counts as
                    // an active filter and returns false.
                    if (item.mustCheck && isRadiogroupCategory) {
                        if (!item.selected) {
                            return false;
                        }
                    } else if (item.selected) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    protected void dispatchDataTemplate(String jsonStr) {
        Context context = getContext();
        String typeValue = JsonParseUtils.getValueByKeyFromJson(jsonStr, "type");
        // Each case parses the JSON into its own bean and adds a view only when the needed data is
        // present; types matching no case add nothing.
        switch (typeValue) {
            case "entranceEn": {
                EnEntranceBean entranceBean = JsonParseUtils.parseObjectJson(jsonStr, EnEntranceBean.class);
                if (null != entranceBean && null != entranceBean.value && null != entranceBean.value.detail) {
                    // Example: an entrance with 2 details is dropped, and one with 3 or more is
                    // added.
                    if (entranceBean.value.detail.size() >= ENTRANCE_MIN_COUNT) {
                        EnEntranceView entranceView = new EnEntranceView(context);
                        entranceView.initData(entranceBean, listener);
                        addView(entranceView);
                    }
                }
                break;
            }
            case "homeBannerEn": {
                EnBannerBean homeBannerBean = JsonParseUtils.parseObjectJson(jsonStr, EnBannerBean.class);
                if (null != homeBannerBean && null != homeBannerBean.value && null != homeBannerBean.value.detail) {
                    EnHomeBannerView bannerView = new EnHomeBannerView(context);
                    bannerView.initData(homeBannerBean, listener);
                    addView(bannerView);
                }
                break;
            }
            case "welfareEn": {
                WelfareBean welfareBean = JsonParseUtils.parseObjectJson(jsonStr, WelfareBean.class);
                // Only the first detail's text is used, so the section needs a non-empty text
                // there. A tap opens the coupon screen when a listener exists and logs a click,
                // while adding the view logs a view event.
                if (welfareBean != null && welfareBean.getValue() != null && welfareBean.getValue().getDetail() != null &&
                        !welfareBean.getValue().getDetail().isEmpty() && welfareBean.getValue().getDetail().get(0) != null &&
                        !TextUtils.isEmpty(welfareBean.getValue().getDetail().get(0).getText())) {
                    EnWelfareView welfareView = new EnWelfareView(context);
                    welfareView.initData(welfareBean.getValue().getDetail().get(0).getText(), () -> {
                        if (listener != null) {
                            listener.goToDisplayCouponsActivity();
                        }
                        GrowingIOUtils.initGrowingIo(GioBaseEventTracker.homeOffersReminderClick());
                    });
                    addView(welfareView);
                    GrowingIOUtils.initGrowingIo(GioBaseEventTracker.homeOffersReminderView());
                }
                break;
            }
            // Both types share one bean and view. An empty server title is replaced by a localized
            // default chosen by type, and typeValue is passed on so the view can tell them apart.
            case "discount":
            case "popularCommodity": {
                EnRecommendedDishesBean dishesBean = JsonParseUtils.parseObjectJson(jsonStr, EnRecommendedDishesBean.class);
                if (null != dishesBean && null != dishesBean.value && null != dishesBean.value.detail &&
                        !dishesBean.value.detail.isEmpty()) {
                    EnRecommendedDishesView dishesView = new EnRecommendedDishesView(context);
                    if (TextUtils.isEmpty(dishesBean.value.title)) {
                        if (TextUtils.equals(typeValue, "discount")) {
                            dishesBean.value.title = context.getResources().getString(R.string.home_discount);
                        } else if (TextUtils.equals(typeValue, "popularCommodity")) {
                            dishesBean.value.title = context.getResources().getString(R.string.home_hotThisWeek);
                        }
                    }
                    dishesView.initData(dishesBean, typeValue, listener);
                    addView(dishesView);
                }
                break;
            }
            case "restaurantClass": {
                EnTopCategoriesBean categoriesBean = JsonParseUtils.parseObjectJson(jsonStr, EnTopCategoriesBean.class);
                if (null != categoriesBean && null != categoriesBean.value && null != categoriesBean.value.detail &&
                        !categoriesBean.value.detail.isEmpty()) {
                    EnTopCategoriesView categoriesView = new EnTopCategoriesView(context);
                    categoriesView.initData(categoriesBean, listener);
                    addView(categoriesView);
                }
                break;
            }
            // Three merchant types share one view; the type string is passed to initData to
            // distinguish them.
            case "discountMerchantsEn":
            case "preferentialMerchants":
            case "categoryMerchants": {
                EnDiscountMerchantsBean discountMerchantsBean = JsonParseUtils.parseObjectJson(jsonStr, EnDiscountMerchantsBean.class);
                if (null != discountMerchantsBean && null != discountMerchantsBean.value && null != discountMerchantsBean.value.detail &&
                        !discountMerchantsBean.value.detail.isEmpty()) {
                    EnDiscountMerchantView discountMerchantView = new EnDiscountMerchantView(context);
                    discountMerchantView.initData(discountMerchantsBean, typeValue, listener);
                    addView(discountMerchantView);
                }
                break;
            }
            case "separator": {
                EnSeparatorBean separatorBean = JsonParseUtils.parseObjectJson(jsonStr, EnSeparatorBean.class);
                // A separator is added only with a width greater than zero; a width of 0 adds
                // nothing.
                if (null != separatorBean && null != separatorBean.value && 0 < separatorBean.value.width) {
                    EnSeparatorView separatorView = new EnSeparatorView(context);
                    separatorView.initData(separatorBean);
                    addView(separatorView);
                }
                break;
            }
        }
    }

    protected void addView(View view) {
        // Views are dropped silently if the container does not exist yet, which is the case until
        // initRecyclerView has run.
        if (null != templateViewContainer && null != view) {
            templateViewContainer.addView(view);
        }
    }
}
