/*
 * Drives a pick-up restaurant screen that shows results on a map and in a list. It loads
 * categories and filters, then loads restaurants either inside a map area (a center plus a closed
 * ring of corners) or around a single point, and pages through further results. Every fresh search
 * resets the shared paging state (page, sessionId) and stores the search center and corners. Each
 * successful response advances page and stores the returned sessionId, which later load-more calls
 * send back along with the stored center and corners. attachView must run before any request
 * method because it creates the use cases, and every observer checks that a view is still attached
 * before touching it.
 */
package com.ca.jalvabex.customer.app.pickupv2.presenter;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import ca.jalvabex.android.utils.CollectionUtils;
import ca.jalvabex.android.widgets.dialog.impl.PromptDialog;
import ca.jalvabex.android.widgets.dialog.xpopup.core.BasePopupView;
import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.common.net.observer.RefreshResultObserver;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_main.home.ch.usecase.ChRestaurantFilterUseCase;
import com.ca.jalvabex.customer.app.p_restaurant.loadingpage.en.usecase.RestaurantFilterUseCase;
import com.ca.jalvabex.customer.app.pickupv2.PickUpContact;
import com.ca.jalvabex.customer.app.pickupv2.model.LocationBean;
import com.ca.jalvabex.customer.app.pickupv2.model.PickUpRestaurantsListBean;
import com.ca.jalvabex.customer.app.pickupv2.usecase.PickUpRestaurantsListUseCase;
import com.ca.jalvabex.customer.app.restaurants.Constants;
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantFilterBean;
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantListItemBean;
import com.ca.jalvabex.customer.app.restaurants.model.ui.UIModuleBean;
import com.ca.jalvabex.customer.app.restaurantssearch.model.CategoryBean;
import com.ca.jalvabex.customer.app.restaurantssearch.usecase.CategoryUseCase;
import com.ca.jalvabex.customer.dao.address.ShippingAddress;
import com.ca.jalvabex.customer.dao.cities.CityEntity;
import com.jalvabex.ca.map.model.MapLatLng;
import com.jalvabex.ca.map.utils.MapUtils;
import com.jalvabex.ca.permission.FTPermissionManager;
import com.jalvabex.ca.permission.dialog.OnRequestPermissionListener;
import com.jalvabex.ca.permission.model.LocationData;
import com.jalvabex.ca.permission.model.PermissionData;

import java.util.ArrayList;
import java.util.List;

/**
 * 用来处理Pickup
 */
public class PickUpPresenter extends BasePresenter<PickUpContact.View> implements PickUpContact.Presenter{

    /**
     * First page number; every fresh search resets page to this, so the first request of a search
     * always sends page "1".
     */
    protected static final int PAGE_NUM = 1;
    /**
     * Both fine and coarse location permissions, passed together to FTPermissionManager in
     * requestLocationPermission.
     */
    public static final String[] LOCATION_PERMISSION = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Business error code that the list observers handle themselves: they open
     * showWechatIdDifferentDialog, and their isBizCommonToast returns false for this code only.
     */
    public static final int WECHAT_ID_DIFFERENT_ERROR = 1130;

    /**
     * The four use cases are created in attachView and bound to the view's lifecycle owner; they
     * are null until then, so request methods must not be called before attachView.
     */
    protected CategoryUseCase categoryUseCase;
    protected PickUpRestaurantsListUseCase pickUpRestaurantsListUseCase;
    protected RestaurantFilterUseCase enRestaurantFilterUseCase;
    protected ChRestaurantFilterUseCase chRestaurantFilterUseCase;


    /**
     * 加载第几页
     */
    public int page = PAGE_NUM;

    /**
     * Built lazily on the first showPermissionDialog call and reused on every later call.
     */
    protected PromptDialog mPermissionDialog;

    /**
     * Session id from the last successful list response; it is cleared to an empty string (not
     * null) on reset and sent only with load-more requests.
     */
    public String sessionId;
    //搜索区域的中心点与边界坐标
    protected LocationBean centerLocation;
    /**
     * Five-point closed ring after an area search, or null after a point search; load-more sends
     * whichever is stored.
     */
    protected List<LocationBean> cornerLocations;

    @Override
    public void attachView(PickUpContact.View view) {
        // super.attachView runs first so the view is registered; the use cases are then built from
        // the same view's lifecycle owner, and the list use case also from its context.
        super.attachView(view);
        categoryUseCase = new CategoryUseCase(view.getPageLifecycleOwner());
        pickUpRestaurantsListUseCase = new PickUpRestaurantsListUseCase(view.getContext(), view.getPageLifecycleOwner());
        enRestaurantFilterUseCase = new RestaurantFilterUseCase(view.getPageLifecycleOwner());
        chRestaurantFilterUseCase = new ChRestaurantFilterUseCase(view.getPageLifecycleOwner());
    }

    @Override
    public int getSelectedPosition(List<RestaurantListItemBean> restaurantList, String oldRestsId) {
        // A null or empty list yields 0, the same result as a list whose match is at the first
        // position.
        if (CollectionUtils.checkCollectionEmpty(restaurantList)) return 0;
        int selectedPosition = 0;
        // Linear scan for the first non-null item whose id equals oldRestsId. Example: ids [a, b,
        // c] with oldRestsId "b" gives 1; "z" finds nothing and falls back to 0. TextUtils.equals
        // treats two nulls as equal, so a null oldRestsId matches the first item whose id is null.
        for (int position = 0; position < restaurantList.size(); position++) {
            RestaurantListItemBean restaurant = restaurantList.get(position);
            if (restaurant == null) continue;
            if (TextUtils.equals(oldRestsId, restaurant.getRestaurantId())) {
                selectedPosition = position;
                break;
            }
        }
        return selectedPosition;
    }

    /**
     * 重置分页请求参数
     */
    protected void resetRequestInfo() {
        page = PAGE_NUM;
        // Empty string rather than null, so a load-more request after a reset still carries a
        // non-null session id.
        sessionId = "";
    }

    @Override
    public void requestCategory() {
        // The view builds the category request; a successful response is forwarded to
        // initCategory.
        if (!checkViewExist()) return;
        CategoryUseCase.Request request = getView().createCategoryRequest();
        categoryUseCase.execute(request, new RequestPickUpCategoryObserver());
    }

    /**
     * 请求分类
     */
    protected class RequestPickUpCategoryObserver extends BizResultObserver<CategoryBean, ExtraData> {
        /**
         * Business and API failures are ignored, so the category UI keeps whatever it showed
         * before.
         */
        @Override
        protected void onBusinessError(int code, String errMsg, BaseResponse2<CategoryBean, ExtraData> result) {

        }

        @Override
        protected void success(BaseResponse2<CategoryBean, ExtraData> result) {
            if (checkViewExist()) {
                getView().initCategory(result.getData());
            }
        }

        @Override
        protected void onApiError(int code, String errMsg, Throwable throwable) {

        }
    }

    @Override
    public void requestFilters() {
        // Filters are loaded only through the English filter use case.
        requestEnFilter();
    }

    /**
     * 请求英文过滤器数据
     */
    private void requestEnFilter(){
        // getView() is dereferenced without a checkViewExist guard, so a view must be attached
        // when requestFilters is called.
        RestaurantFilterUseCase.Request request = getView().createFilterRequest();
        // Filters load in the background without the loading indicator.
        enRestaurantFilterUseCase.setShowLoading(false);
        enRestaurantFilterUseCase.execute(request, new RequestPickUpFilterObserver());
    }

    /**
     * 请求过滤器条件
     */
    protected class RequestPickUpFilterObserver extends BizResultObserver<List<RestaurantFilterBean>, ExtraData> {
        /**
         * As with categories, failures leave the filter UI unchanged; only success calls
         * initFilter.
         */
        @Override
        protected void onBusinessError(int code, String errMsg, BaseResponse2<List<RestaurantFilterBean>, ExtraData> result) {

        }

        @Override
        protected void success(BaseResponse2<List<RestaurantFilterBean>, ExtraData> result) {
            if (checkViewExist()){
                getView().initFilter(result.getData());
            }
        }

        @Override
        protected void onApiError(int code, String errMsg, Throwable throwable) {

        }

    }

    @Override
    public void requestRestsListInArea(MapLatLng centerLocation,
                                       MapLatLng topLeftLocation, MapLatLng topRightLocation,
                                       MapLatLng lowerLeftLocation, MapLatLng lowerRightLocation) {
        if (!checkViewExist()) return;
        // If any of the five points is missing, the method returns before resetting anything, so
        // the previous page, session and stored area stay as they were.
        if (centerLocation == null || topLeftLocation == null || topRightLocation == null
                || lowerLeftLocation == null || lowerRightLocation == null) return;

        // Must run before the request is built: it resets page to 1, which the request reads, and
        // clears sessionId.
        resetCardList();

        LocationBean centerLocationBean = new LocationBean(centerLocation.getLatitude(), centerLocation.getLongitude());
        // Corners are added clockwise: top-left, top-right, lower-right, lower-left.
        List<LocationBean> cornerLocationBeans = new ArrayList<>();
        LocationBean topLeftBean = new LocationBean(topLeftLocation.getLatitude(), topLeftLocation.getLongitude());
        cornerLocationBeans.add(topLeftBean);
        LocationBean topRightBean = new LocationBean(topRightLocation.getLatitude(), topRightLocation.getLongitude());
        cornerLocationBeans.add(topRightBean);
        LocationBean lowerRightBean = new LocationBean(lowerRightLocation.getLatitude(), lowerRightLocation.getLongitude());
        cornerLocationBeans.add(lowerRightBean);
        LocationBean lowerLeftBean = new LocationBean(lowerLeftLocation.getLatitude(), lowerLeftLocation.getLongitude());
        cornerLocationBeans.add(lowerLeftBean);

        // 回到起点以闭合区域
        LocationBean hasCloseLocationBean = new LocationBean(topLeftLocation.getLatitude(), topLeftLocation.getLongitude());
        // Repeating top-left closes the polygon, so the list always holds five points with the
        // first equal to the last.
        cornerLocationBeans.add(hasCloseLocationBean);

        // Stored so that loadMoreRestaurantList can request further pages for the same area
        // without the map's coordinates.
        this.centerLocation = centerLocationBean;
        this.cornerLocations = cornerLocationBeans;

        // Shipping type is always "0", and page is "1" here because resetCardList ran just before.
        PickUpRestaurantsListUseCase.Request request = new PickUpRestaurantsListUseCase
                .Request()
                .setSource(getView().getSource())
                .setLink(getView().getLink())
                .setKeyword(getView().getKeyword())
                .setShippingType(String.valueOf(0))
                .setItems(getView().getSelectedItems())
                .setLocationBeanCenter(centerLocationBean)
                .setLocationBeanList(cornerLocationBeans)
                .setSubPageType(getView().getSubPageType())
                .setControlSearchSource(getView().getResultControlSearchSource())
                .setPage(String.valueOf(page))
                .setRTraceId(getView().getRTraceId());
        requestRestsListInArea(request);
    }

    /**
     * 请求区域数据
     * @param request 请求参数
     */
    protected void requestRestsListInArea(PickUpRestaurantsListUseCase.Request request) {
        // A fresh area search shows the loading indicator, unlike load-more.
        pickUpRestaurantsListUseCase.setShowLoading(true);
        // The observer receives the coordinates read back from the request, so an error dialog can
        // build a ShippingAddress for that spot.
        pickUpRestaurantsListUseCase.execute(request, new RequestRestsListInAreaObserver(request.getLat(),request.getLng()));
    }

    /**
     * 请求区域数据
     */
    public class RequestRestsListInAreaObserver extends BizResultObserver<PickUpRestaurantsListBean, ExtraData> {

        /**
         * Captured at request time and used only for the address shown in the error dialog.
         */
        private final double lat;
        private final double lng;

        public RequestRestsListInAreaObserver(double lat, double lng) {
            this.lat = lat;
            this.lng = lng;
        }

        @Override
        protected void onBusinessError(int code, String errMsg, BaseResponse2<PickUpRestaurantsListBean, ExtraData> result) {
            // For the special code the dialog opens and the error page is shown; any other
            // business code only shows the error page, and isBizCommonToast returns true for it.
            if (checkViewExist()) {
                if (code == WECHAT_ID_DIFFERENT_ERROR) {
                    getView().showWechatIdDifferentDialog(getShippingAddress(lat, lng));
                }
                getView().showErrorPage();
            }
        }

        @Override
        protected boolean isBizCommonToast(int code) {
            // Returns false only for WECHAT_ID_DIFFERENT_ERROR, because that code already gets its
            // own dialog.
            return code != WECHAT_ID_DIFFERENT_ERROR;
        }

        @Override
        protected void success(BaseResponse2<PickUpRestaurantsListBean, ExtraData> result) {
            // Missing data and an empty module list both end on the error page, with page and
            // sessionId left unchanged.
            if (!checkViewExist()) return;
            if (result.getData() == null) {
                getView().showErrorPage();
                return;
            }
            if (CollectionUtils.checkCollectionEmpty(result.getData().getUiModuleBeans())) {
                getView().showErrorPage();
            } else {
                // Advances paging only on a non-empty result. Example: after a reset page is 1,
                // this success makes it 2, and the next load-more asks for page "2".
                page += 1;
                sessionId = result.getData().getSessionId();

                // false replaces the list rather than keeping its previous state; markers go to
                // updateMapMarkers, while point searches use updateMapInArea.
                getView().enUpdateRestaurantListView(result.getData().getUiModuleBeans(), false);
                getView().updateMapMarkers(result.getData().getMarkersList());
                // loadMoreEnd(true) when the server reports no next page, which stops further
                // paging.
                getView().loadMoreEnd(!result.getData().isHasNext());
                getView().saveKeyword(isHaveSearchResult(result.getData().getUiModuleBeans()));
            }
        }

        @Override
        protected void onApiError(int code, String errMsg, Throwable throwable) {
            // Network or API failures show the error page as well.
            if (checkViewExist()) {
                getView().showErrorPage();
            }
        }
    }

    /**
     * 是否有搜索结果
     */
    private boolean isHaveSearchResult(List<UIModuleBean> restaurants){
            // Returns false for a null or empty list, or as soon as any non-null module has the
            // SEARCH_EMPTY type, and true otherwise. Example: [restaurant, SEARCH_EMPTY] gives
            // false, [restaurant, restaurant] gives true. The result decides saveKeyword.
            if (CollectionUtils.checkCollectionEmpty(restaurants)){
                return false;
            }else{
                for (UIModuleBean uiModuleBean : restaurants) {
                    if (uiModuleBean == null) continue;
                    if ( uiModuleBean.getType() == Constants.InformationFlowItemType.SEARCH_EMPTY.getTypeValue()){
                        return false;
                    }
                }
            }
            return true;
    }


    @Override
    public void requestRestsListWithPoint(MapLatLng point) {
        // Keeps the selected filters (emptyFilter false).
        requestRestsListWithPoint(point, false);
    }

    /**
     * 根据位置点来请求商店列表，调用该接口前提是拿到当前位置
     */
    @Override
    public void requestRestsListWithPointRemainListStatus(MapLatLng point) {
        // Same as a normal point search with filters kept, except that true is passed through to
        // enUpdateRestaurantListView so the list view keeps its current state.
        if (!checkViewExist()) return;
        if (point == null) return;
        resetCardList();
        PickUpRestaurantsListUseCase.Request request = getPickUpRestaurantsListRequest(point, false);
        requestRestsListWithPoint(request, true);
    }

    @Override
    public void requestRestsListWithPoint(MapLatLng point, boolean emptyFilter) {
        // Guard order matters: resetCardList below calls getView(), so the view check must come
        // first.
        if (!checkViewExist()) return;
        if (point == null) return;

        // Reset before getPickUpRestaurantsListRequest, which reads page; with emptyFilter true
        // the request sends null items and ignores the selected filters.
        resetCardList();
        PickUpRestaurantsListUseCase.Request pickUpRequest = getPickUpRestaurantsListRequest(point, emptyFilter);
        requestRestsListWithPoint(pickUpRequest, false);
    }

    /**
     * 重置列表的卡片
     */
    private void resetCardList(){
        // Shared by every fresh search; it calls getView() directly, so callers check that the
        // view exists first.
        resetRequestInfo();
        getView().hiddenComponent();
    }

    /**
     * 根据位置点来请求商店列表，调用该接口前提是拿到当前位置
     * @param pickUpRequest 请求参数
     */
    protected void requestRestsListWithPoint(PickUpRestaurantsListUseCase.Request pickUpRequest, boolean remainListStatus) {
        pickUpRestaurantsListUseCase.setShowLoading(true);
        // The observer carries the request's coordinates for the error dialog and the
        // remainListStatus flag for the success path.
        pickUpRestaurantsListUseCase.execute(pickUpRequest, new RequestRestsListWithPointObserver(pickUpRequest.getLat(), pickUpRequest.getLng(), remainListStatus));
    }

    /**
     * 根据位置点来请求商店列表，调用该接口前提是拿到当前位置
     */
    public class RequestRestsListWithPointObserver extends BizResultObserver<PickUpRestaurantsListBean, ExtraData> {

        /**
         * Coordinates for the error dialog's address; isRemainListStatus is forwarded unchanged to
         * restsListWithPointSuccess.
         */
        private final double lat;
        private final double lng;
        private final boolean isRemainListStatus;

        public RequestRestsListWithPointObserver(double lat, double lng, boolean isRemainListStatus) {
            this.lat = lat;
            this.lng = lng;
            this.isRemainListStatus = isRemainListStatus;
        }

        @Override
        protected void onBusinessError(int code, String errMsg, BaseResponse2<PickUpRestaurantsListBean, ExtraData> result) {

            // Same handling as the area observer: the dialog opens for the special code, and the
            // error page is shown for every business error.
            if (checkViewExist()) {
                if (code== WECHAT_ID_DIFFERENT_ERROR){
                    getView().showWechatIdDifferentDialog(getShippingAddress(lat, lng));
                }
                getView().showErrorPage();
            }
        }

        @Override
        protected boolean isBizCommonToast(int code) {
            return code != WECHAT_ID_DIFFERENT_ERROR;
        }

        @Override
        protected void success(BaseResponse2<PickUpRestaurantsListBean, ExtraData> result) {
            // Shares its success handling with refreshRestsListWithPoint through
            // restsListWithPointSuccess.
            restsListWithPointSuccess(result, isRemainListStatus);
        }

        @Override
        protected void onApiError(int code, String errMsg, Throwable throwable) {
            if (checkViewExist()) {
                getView().showErrorPage();
            }
        }
    }

    @Override
    public void refreshRestsListWithPoint(MapLatLng location) {
        // Same flow as a point search with filters kept, but the response goes through a
        // RefreshResultObserver instead of a BizResultObserver.
        if (!checkViewExist()) return;
        if (location == null) return;

        resetCardList();
        PickUpRestaurantsListUseCase.Request pickUpRequest = getPickUpRestaurantsListRequest(location, false);
        refreshRestsListWithPoint(pickUpRequest);
    }


    /**
     * 刷新列表
     * @param pickUpRequest 刷新参数
     */
    protected void refreshRestsListWithPoint(PickUpRestaurantsListUseCase.Request pickUpRequest) {
        pickUpRestaurantsListUseCase.setShowLoading(true);
        // Anonymous observer that captures pickUpRequest to build the dialog address; only
        // onBusinessError and success are overridden here.
        pickUpRestaurantsListUseCase.execute(pickUpRequest, new RefreshResultObserver<PickUpRestaurantsListBean, ExtraData>() {

            @Override
            protected void onBusinessError(int code, String errMsg, BaseResponse2<PickUpRestaurantsListBean, ExtraData> result) {
                // Only the special code is handled in this override: it shows the dialog and then
                // the error page. Other business codes leave the view unchanged here.
                if (checkViewExist() && code == WECHAT_ID_DIFFERENT_ERROR) {
                    getView().showWechatIdDifferentDialog(getShippingAddress(pickUpRequest.getLat(), pickUpRequest.getLng()));
                    getView().showErrorPage();
                }
            }

            @Override
            protected void success(BaseResponse2<PickUpRestaurantsListBean, ExtraData> result) {
                // A refresh never keeps the list status, so it passes false.
                restsListWithPointSuccess(result, false);
            }
        });
    }

    @Override
    public void clickCurrentLocation(FragmentActivity activity) {
        // Three outcomes: location already available leads to getCurrentLocation; device location
        // service off leads to the settings prompt dialog; service on but permission missing leads
        // to a runtime permission request.
        if (!checkViewExist()) return;
        if (MapUtils.INSTANCE.isCanGetCurrentLocation(activity)) {
            // 当前已经有权限
            getView().getCurrentLocation();
        } else {
            if (!MapUtils.INSTANCE.isOpenPhoneLocationServer(activity)) {
                //没有打开手机定位服务
                showPermissionDialog(activity);
            } else {
                requestLocationPermission(activity);
            }
        }
    }

    private void requestLocationPermission(FragmentActivity activity){
        // A new manager is created on each call; only onSuccess acts, and it fetches the location
        // if a view is still attached. Failure and completion do nothing.
        FTPermissionManager ftPermissionManager = new FTPermissionManager();
        // The permission pair is sent together with the explanation string used by the settings
        // dialog; the last argument is passed as null.
        ftPermissionManager.request(activity.getSupportFragmentManager(), new LocationData(LOCATION_PERMISSION, activity.getString(R.string.address_location_permission_dialog_content)), new OnRequestPermissionListener() {
            @Override
            public void onSuccess(PermissionData data) {
                if (getView() != null) {
                    getView().getCurrentLocation();
                }
            }

            @Override
            public void onFailed(PermissionData data, int errorCode, String errorMsg) {

            }

            @Override
            public void onComplete(PermissionData data) {

            }
        },null);
    }

    @Override
    public void loadMoreRestaurantList() {
        if (!checkViewExist()) return;
        // Needs a center stored by an earlier area or point search; without one, nothing is
        // requested.
        if (centerLocation == null){
            return ;
        }

        // Reuses the stored center and corners (corners are null after a point search), the
        // current page and the sessionId; this is the only request that sets a session id.
        PickUpRestaurantsListUseCase.Request request = new PickUpRestaurantsListUseCase.Request()
                .setSource(getView().getSource())
                .setLink(getView().getLink())
                .setKeyword(getView().getKeyword())
                .setShippingType(String.valueOf(0))
                .setItems(getView().getSelectedItems())
                .setLocationBeanCenter(centerLocation)
                .setLocationBeanList(cornerLocations)
                .setPage(String.valueOf(page))
                .setSessionId(sessionId)
                .setRTraceId(getView().getRTraceId());

        loadMoreRestaurantList(request);
    }

    /**
     * 加载分页数据
     * @param request 分页参数
     */
    protected void loadMoreRestaurantList(PickUpRestaurantsListUseCase.Request request) {
        // Paging runs without the loading indicator, so the list stays interactive.
        pickUpRestaurantsListUseCase.setShowLoading(false);
        pickUpRestaurantsListUseCase.execute(request, new LoadMoreRestaurantListObserver(request.getLat(), request.getLng()));
    }

    /**
     * 加载分页数据
     */
    public class LoadMoreRestaurantListObserver extends BizResultObserver<PickUpRestaurantsListBean, ExtraData> {

        private final double lat;
        private final double lng;

        public LoadMoreRestaurantListObserver(double lat, double lng) {
            this.lat = lat;
            this.lng = lng;
        }

        @Override
        protected void onBusinessError(int code, String errMsg, BaseResponse2<PickUpRestaurantsListBean, ExtraData> result) {
            // Unlike fresh searches, failures here never show the error page: the list already
            // shown stays, and loadMoreEnd(true) stops further paging. The special code also opens
            // the dialog.
            if (checkViewExist()) {
                if (code==WECHAT_ID_DIFFERENT_ERROR){
                    getView().showWechatIdDifferentDialog(getShippingAddress(lat, lng));
                }
                getView().loadMoreEnd(true);
            }
        }

        @Override
        protected boolean isBizCommonToast(int code) {
            return code != WECHAT_ID_DIFFERENT_ERROR;
        }

        @Override
        protected void success(BaseResponse2<PickUpRestaurantsListBean, ExtraData> result) {
            // Null data or an empty page ends paging. Otherwise page and sessionId advance, the
            // modules are appended, and paging stops when there is no next page. Example: page 2
            // returns data with hasNext false, so page becomes 3 and loadMoreEnd(true) is called.
            if (!checkViewExist()) return;
            if (result.getData() == null) {
                getView().loadMoreEnd(true);
                return;
            }
            if (CollectionUtils.checkCollectionEmpty(result.getData().getUiModuleBeans())) {
                getView().loadMoreEnd(true);
            } else {
                page += 1;
                sessionId = result.getData().getSessionId();

                getView().enLoadMoreRestaurantList(result.getData().getUiModuleBeans());
                getView().loadMoreEnd(!result.getData().isHasNext());
            }
        }

        @Override
        protected void onApiError(int code, String errMsg, Throwable throwable) {
            if (checkViewExist()) {
                // An API failure also stops paging without clearing the list.
                getView().loadMoreEnd(true);
            }
        }
    }

    protected PickUpRestaurantsListUseCase.Request getPickUpRestaurantsListRequest(MapLatLng point, boolean isEmptyFilter) {
        // Side effect: stores the point as centerLocation and clears cornerLocations, so a later
        // load-more sends only the center. The request reads page, so callers reset first.
        LocationBean locationBean = new LocationBean(point.getLatitude(), point.getLongitude());
        centerLocation = locationBean;
        cornerLocations = null;

        return new PickUpRestaurantsListUseCase.Request()
                    .setSource(getView().getSource())
                    .setLink(getView().getLink())
                    .setKeyword(getView().getKeyword())
                    .setShippingType(String.valueOf(0))
                    .setItems(isEmptyFilter ? null : getView().getSelectedItems())
                    .setLocationBeanCenter(locationBean)
                    .setSubPageType(getView().getSubPageType())
                    .setControlSearchSource(getView().getResultControlSearchSource())
                    .setPage(String.valueOf(page))
                    .setRTraceId(getView().getRTraceId());
    }

    /**
     * 列表更新后续操作
     */
    protected void restsListWithPointSuccess(BaseResponse2<PickUpRestaurantsListBean, ExtraData> result, boolean remainListStatus) {
        // Shared success path for point searches and refreshes. It matches the area observer
        // except that markers go to updateMapInArea and remainListStatus is forwarded to the list
        // update.
        if (!checkViewExist()) return;
        if (result.getData() == null) {
            getView().showErrorPage();
            return;
        }

        if (CollectionUtils.checkCollectionEmpty(result.getData().getUiModuleBeans())) {
            getView().showErrorPage();
        } else {
            // Increments only when modules are present, as in the other success handlers, so a
            // failed or empty response does not skip a page.
            page += 1;
            sessionId = result.getData().getSessionId();

            getView().enUpdateRestaurantListView(result.getData().getUiModuleBeans(),remainListStatus);
            getView().updateMapInArea(result.getData().getMarkersList());
            getView().loadMoreEnd(!result.getData().isHasNext());
            getView().saveKeyword(isHaveSearchResult(result.getData().getUiModuleBeans()));
        }
    }


    /**
     * 显示权限对话框
     */
    protected void showPermissionDialog(Activity activity) {
        // The dialog is built once with the activity of the first call, and its button lambdas
        // keep that activity for all later showings.
        if (mPermissionDialog == null) {
            mPermissionDialog = new PromptDialog.Builder()
                    .setContent(activity.getString(R.string.address_location_permission_dialog_content))
                    .setTitle(activity.getString(R.string.address_location_permission_prompt_layout_title))
                    .setRightButton(activity.getString(R.string.address_location_permission_dialog_allow), (view, button) -> {
                        mPermissionDialog.dismissDialog();
                        // Re-checked when the button is clicked: if the device location service is
                        // still off, its settings screen opens; otherwise the app's permission
                        // settings open.
                        if (!MapUtils.INSTANCE.isOpenPhoneLocationServer(activity)) {
                            MapUtils.INSTANCE.startLocationServerSettingActivity(activity);
                        } else {
                            MapUtils.INSTANCE.startPermissionSettingActivity(activity);
                        }
                    })
                    .setLeftButton(activity.getString(R.string.address_location_permission_dialog_disallow), (view, button) -> {
                        // Declining only dismisses; no location request follows.
                        mPermissionDialog.dismissDialog();
                    })
                    .build(activity);
        }
        // Shown on every call, whether the dialog was just built or reused.
        mPermissionDialog.showDialog();
    }

    /**
     * 从集合中获取restaurantId相同的bean
     * @param concentrationRestsList 集合
     * @param restaurantId 商店id
     * @return item
     */
    @Override
    public RestaurantListItemBean getRestaurantListItemBean(List<RestaurantListItemBean> concentrationRestsList, String restaurantId){
        // Returns null for an empty list or when no id matches; the first matching non-null item
        // wins. TextUtils.equals makes a null restaurantId match an item whose id is null.
        if (CollectionUtils.checkCollectionEmpty(concentrationRestsList)) return null;
        RestaurantListItemBean itemBean = null;
        for (RestaurantListItemBean listItemBean : concentrationRestsList) {
            if (listItemBean == null || listItemBean == null) continue;
            String destinationRestaurantId = listItemBean.getRestaurantId();
            if (TextUtils.equals(restaurantId, destinationRestaurantId)){
                itemBean = listItemBean;
                break;
            }
        }
        return itemBean;
    }

    /**
     * 获取信息流中的商店
     * @param informationList 信息流
     * @return 商店
     */
    @Override
    public List<RestaurantListItemBean> getRestaurantList(List<UIModuleBean> informationList){
        // Always returns a new list, empty for null or empty input. Each module adds at most one
        // item: normal restaurant data takes precedence over restaurant-goods data, and modules
        // with neither are skipped. Example: [normal A, goods B, banner] gives [A, B].
        List<RestaurantListItemBean> destinationList = new ArrayList<>();
        if (CollectionUtils.checkCollectionEmpty(informationList)) return destinationList;
        for (UIModuleBean uiModuleBean : informationList) {
            if (uiModuleBean == null){
                continue;
            }

            if (uiModuleBean.getNormalRestaurantModuleData()!= null && uiModuleBean.getNormalRestaurantModuleData().getData()!= null){
                destinationList.add(uiModuleBean.getNormalRestaurantModuleData().getData());
            }else if (uiModuleBean.getRestaurantGoodsData()!= null && uiModuleBean.getRestaurantGoodsData().getData()!= null){
                destinationList.add(uiModuleBean.getRestaurantGoodsData().getData());
            }
        }
        return destinationList;
    }

    /**
     * 根据经纬度获取ShippingAddress
     * @param lat 坐标
     * @param lng 坐标
     * @return ShippingAddress
     */
    public ShippingAddress getShippingAddress(double lat,double lng){
        // Wraps a CityEntity whose only fields set are the given latitude and longitude; used for
        // the dialog shown on the special error code.
        ShippingAddress shippingAddress = new ShippingAddress();
        CityEntity cityEntity = covertData(lat,lng);
        shippingAddress.setData(cityEntity);
        return shippingAddress;
    }

    /**
     * @return 转换数据
     */
    protected CityEntity covertData(double lat, double lng){
        // Every other CityEntity field keeps its default value.
        CityEntity cityEntity = new CityEntity();
        cityEntity.lat = lat;
        cityEntity.lng = lng;
        return cityEntity;
    }

    @Override
    public boolean checkViewExist() {
        // True while a view is attached; callbacks check it because a response can arrive after
        // the view is gone.
        return getView() != null;
    }
}
