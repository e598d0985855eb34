/*
 * Runs pick-up restaurant search results with a use case that requests search results and
 * recommendations together. When a search response sets isNeedRecommend, load-more switches to a
 * recommend-only use case. isLoadMoreForRecommend is the shared state: each search success writes
 * it, and loadMoreRestaurantList reads it to pick a use case. The same success handling sets page
 * to 2 for the recommend requests that follow. attachView must run before any request, because the
 * two use cases are created there.
 */
package com.ca.jalvabex.customer.app.restaurantssearch.presenter;

import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.pickupv2.PickUpContact;
import com.ca.jalvabex.customer.app.pickupv2.PickUpSearchContact;
import com.ca.jalvabex.customer.app.pickupv2.model.PickUpRestaurantsListBean;
import com.ca.jalvabex.customer.app.pickupv2.presenter.PickUpPresenter;
import com.ca.jalvabex.customer.app.pickupv2.usecase.PickUpRecommendRestaurantsListUseCase;
import com.ca.jalvabex.customer.app.pickupv2.usecase.PickUpRestaurantsListUseCase;
import com.ca.jalvabex.customer.app.pickupv2.usecase.PickUpSearchResultRestaurantsListUseCase;
import com.ca.jalvabex.customer.app.pickupv2.usecase.PickUpSingleRecommendRestaurantsListUseCase;
import com.ca.jalvabex.customer.app.restaurants.usecase.RestaurantListRequestEntity;
import com.ca.jalvabex.model.restaurant.list.RestaurantListSelectedFilterItems;

import java.util.ArrayList;
import java.util.List;

public class RestaurantsResultPickupPresenter extends PickUpPresenter implements PickUpSearchContact.Presenter {

    /**
     * Created in attachView and null until then; used by the first load, point-based loads,
     * refresh and non-recommend load-more.
     */
    protected PickUpSearchResultRestaurantsListUseCase pickUpSearchResultRestaurantsListUseCase;
    protected PickUpSingleRecommendRestaurantsListUseCase pickUpRecommendRestaurantsListUseCase;
    /**
     * Set from isNeedRecommend after each successful search-use-case response; recommend-only
     * load-more responses do not change it, so once true it stays true until the next search
     * response.
     */
    private boolean isLoadMoreForRecommend;

    @Override
    public void attachView(PickUpContact.View view) {
        super.attachView(view);
        // Both use cases share the view's context and page lifecycle owner.
        pickUpSearchResultRestaurantsListUseCase = new PickUpSearchResultRestaurantsListUseCase(view.getContext(), getView().getPageLifecycleOwner());
        pickUpRecommendRestaurantsListUseCase = new PickUpSingleRecommendRestaurantsListUseCase(view.getContext(), getView().getPageLifecycleOwner());
    }

    /**
     * 调用两个接口
     */
    @Override
    protected void requestRestsListInArea(PickUpRestaurantsListUseCase.Request request) {
        if (!checkViewExist()) {
            return;
        }
        // The recommend part of the request is built with isEmptyFilter true when no filters are
        // selected, which forces its isHaveFilter flag to false.
        PickUpSearchResultRestaurantsListUseCase.Request requestParameter = new
                PickUpSearchResultRestaurantsListUseCase.Request(request,
                getRecommendRequest(!request.isHaveSelectedFilters()));
        pickUpSearchResultRestaurantsListUseCase.setShowLoading(true);
        pickUpSearchResultRestaurantsListUseCase.execute(requestParameter, new RequestRestsListInAreaObserver(request.getLat(), request.getLng()) {
            @Override
            protected void success(BaseResponse2<PickUpRestaurantsListBean, ExtraData> bean) {
                // The base observer handles the list result first; the spell-check suggestion and
                // the recommend-mode switch are applied afterwards.
                super.success(bean);
                if (!checkViewExist()) {
                    return;
                }
                if (bean.getData() == null) {
                    return;
                }
                getView().showSpellCheck(bean.getData().getSpellCheckVo());
                isLoadMoreForRecommend = bean.getData().isNeedRecommend();
                if (isLoadMoreForRecommend) {
                    // Setting page to 2 makes getRecommendRequest send page "2" on the next
                    // recommend-only load-more; loadMoreEnd tells the view whether further pages
                    // exist.
                    page = 2;
                    getView().loadMoreEnd(!bean.getData().isHasNext());
                }
            }
        });
    }

    @Override
    protected void requestRestsListWithPoint(PickUpRestaurantsListUseCase.Request request, boolean isRemainListStatus) {
        // Same combined request as the area search, but kept on a point; isRemainListStatus is
        // passed to the observer.
        PickUpSearchResultRestaurantsListUseCase.Request requestParameter = new PickUpSearchResultRestaurantsListUseCase.Request(request, getRecommendRequest(!request.isHaveSelectedFilters()));
        pickUpSearchResultRestaurantsListUseCase.setShowLoading(true);
        pickUpSearchResultRestaurantsListUseCase.execute(requestParameter, new RequestRestsListWithPointObserver(request.getLat(), request.getLng(), isRemainListStatus) {
            @Override
            protected void success(BaseResponse2<PickUpRestaurantsListBean, ExtraData> bean) {
                super.success(bean);
                searchRestsListWithPointSuccess(bean);
            }
        });
    }

    /**
     * Shared success step for point-based search and refresh; it applies the same spell-check and
     * recommend-switch logic as the area search.
     */
    protected void searchRestsListWithPointSuccess(BaseResponse2<PickUpRestaurantsListBean, ExtraData> bean) {
        if (!checkViewExist()) {
            return;
        }
        if (bean.getData() == null) {
            return;
        }
        getView().showSpellCheck(bean.getData().getSpellCheckVo());
        isLoadMoreForRecommend = bean.getData().isNeedRecommend();
        if (isLoadMoreForRecommend) {
            page = 2;
            getView().loadMoreEnd(!bean.getData().isHasNext());
        }
    }

    @Override
    protected void refreshRestsListWithPoint(PickUpRestaurantsListUseCase.Request request) {
        PickUpSearchResultRestaurantsListUseCase.Request requestParameter = new PickUpSearchResultRestaurantsListUseCase.Request(request, getRecommendRequest(!request.isHaveSelectedFilters()));
        pickUpSearchResultRestaurantsListUseCase.setShowLoading(true);
        // A refresh never keeps the previous list status, so false is passed.
        pickUpSearchResultRestaurantsListUseCase.execute(requestParameter, new RequestRestsListWithPointObserver(request.getLat(), request.getLng(), false) {
            @Override
            protected void success(BaseResponse2<PickUpRestaurantsListBean, ExtraData> bean) {
                super.success(bean);
                searchRestsListWithPointSuccess(bean);
            }

            @Override
            protected void onBusinessError(int code, String message, BaseResponse2<PickUpRestaurantsListBean, ExtraData> response) {
                if (!checkViewExist()) {
                    return;
                }
                // Only business code 1130 is acted on: it shows a dialog with the shipping address
                // for these coordinates, then the error page. Other business codes do nothing
                // here.
                if (code == 1130) {
                    getView().showWechatIdDifferentDialog(getShippingAddress(request.getLat(), request.getLng()));
                    getView().showErrorPage();
                }
            }

            // This override and the four below return false to turn off the base observer's error
            // toast, login, captcha, server-error and common-toast handling for refresh.
            @Override
            protected boolean isErrorToast(int code) {
                return false;
            }

            @Override
            protected boolean isLoginError(int code) {
                return false;
            }

            @Override
            protected boolean isBusinessCaptchaError(int code) {
                return false;
            }

            @Override
            protected boolean isServerError(Throwable throwable) {
                return false;
            }

            @Override
            protected boolean isBizCommonToast(int code) {
                return false;
            }

            // Left empty, so API errors during refresh produce no reaction in this presenter.
            @Override
            protected void onApiError(int code, String message, Throwable e) {

            }
        });
    }

    @Override
    protected void loadMoreRestaurantList(PickUpRestaurantsListUseCase.Request request) {
        if (!checkViewExist()) {
            return;
        }
        if (this.isLoadMoreForRecommend) {
            //只调用推荐列表接口
            PickUpRecommendRestaurantsListUseCase.Request requestParameter = getRecommendRequest(!request.isHaveSelectedFilters());
            // Load-more runs without the loading indicator, unlike the first load and refresh.
            pickUpRecommendRestaurantsListUseCase.setShowLoading(false);
            pickUpRecommendRestaurantsListUseCase.execute(requestParameter, new LoadMoreRestaurantListObserver(request.getLat(), request.getLng()));
        } else {
            PickUpSearchResultRestaurantsListUseCase.Request requestParameter = new PickUpSearchResultRestaurantsListUseCase.Request(request, getRecommendRequest(!request.isHaveSelectedFilters()));
            pickUpSearchResultRestaurantsListUseCase.setShowLoading(false);
            pickUpSearchResultRestaurantsListUseCase.execute(requestParameter, new LoadMoreRestaurantListObserver(request.getLat(), request.getLng()) {
                @Override
                protected void success(BaseResponse2<PickUpRestaurantsListBean, ExtraData> bean) {
                    super.success(bean);
                    if (!checkViewExist()) {
                        return;
                    }
                    if (bean.getData() == null) {
                        return;
                    }
                    // A load-more through the search use case can also switch into recommend mode,
                    // resetting page to 2 just as the first load does.
                    isLoadMoreForRecommend = bean.getData().isNeedRecommend();
                    if (isLoadMoreForRecommend) {
                        page = 2;
                        getView().loadMoreEnd(!bean.getData().isHasNext());
                    }
                }
            });
        }
    }

    /**
     * 推荐列表请求参数
     */
    private PickUpRecommendRestaurantsListUseCase.Request getRecommendRequest(boolean isEmptyFilter) {
        // Shipping type is sent as "0", and page is the presenter's current page as a string.
        // isHaveFilter is true only when filters were selected and the view reports a filter; for
        // example, with no selected filters it is always false.
        return new PickUpRecommendRestaurantsListUseCase.Request()
                .setSource(getView().getSource())
                .setKeyword(getView().getKeyword())
                .setShippingType(String.valueOf(0))
                .setPage(String.valueOf(this.page))
                .setSessionId(this.sessionId)
                .setLink(getView().getLink())
                .setLocationBeanCenter(centerLocation)
                .setLocationBeanList(this.cornerLocations)
                .setItems(toSelectedFilterItems(getView().getSelectedItems()))
                .setControlSearchSource(getSubView().getResultControlSearchSource())
                .setIsHaveFilter(!isEmptyFilter && getView().isHaveFilter())
                .setRTraceId(getView().getRTraceId());
    }

    /**
     * The recommend request sends the selected filters as RestaurantListSelectedFilterItems, as the
     * ch pick-up search presenter does.
     */
    private static List<RestaurantListSelectedFilterItems> toSelectedFilterItems(List<RestaurantListRequestEntity.Items> items) {
        // A null input stays null. An empty list gives an empty list. Each item is copied field by
        // field, keeping code, ids and parameter in the same order.
        if (items == null) {
            return null;
        }
        List<RestaurantListSelectedFilterItems> selectedItems = new ArrayList<>();
        for (RestaurantListRequestEntity.Items item : items) {
            selectedItems.add(new RestaurantListSelectedFilterItems(item.getCode(), item.getIds(), item.getParameter()));
        }
        return selectedItems;
    }

    protected PickUpSearchContact.View getSubView() {
        // This cast assumes the attached view also implements PickUpSearchContact.View; any other
        // view fails with ClassCastException here.
        return (PickUpSearchContact.View) getView();
    }
}
