/*
 * Hosts a restaurant page made of a shipping-type tab bar, a sticky goods-category card and one
 * child fragment per shipping type inside restaurant_container. A RestaurantViewModel shared at
 * activity scope supplies the restaurant detail and pushes events that drive the card, the tab bar
 * offset and tab switches. initData builds the first child with a replace. Later switches hide the
 * old child and add or show the new one, found by a tag equal to the shipping type number. The
 * inner Factory builds each child from values in the arguments bundle written by getInstance. A
 * brand recommendation is queried on first load and on each tab click, and its dialog is shown
 * only if the tab still matches.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import ca.jalvabex.android.utils.CollectionUtils;
import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.view.SupportBaseFragment;
import ca.jalvabex.common.utils.Utils;

import com.ca.jalvabex.android.restaurant.detail.view.fragment.RestaurantBrandRecommendDialogFragment;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils;
import com.ca.jalvabex.customer.app.analytics.growingio.event.RestaurantGioEventTracker;
import com.ca.jalvabex.customer.app.groupdelivery.track.GroupDeliveryTrackUtil;
import com.ca.jalvabex.customer.app.restaurantdetail.RestaurantParentContact;
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsScrollBean;
import com.ca.jalvabex.customer.app.restaurantdetail.observer.RestaurantViewModel;
import com.ca.jalvabex.customer.app.restaurantdetail.presenter.RestaurantOrderPresenter;
import com.ca.jalvabex.customer.app.restaurantdetail.view.card.RestaurantGoodsCategoryCardView;
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.ShippingTypeMagicTabView;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.RestaurantExtensionKtxKt;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.observer.RestaurantShippingTypeChangeSubscription;
import com.ca.jalvabex.customer.widget.popupwindow.GoodsClassifyPopupWindow;
import com.ca.jalvabex.model.restaurant.detail.BrandRecommendModel;
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailBean;
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailDiscountBean;
import com.ca.jalvabex.model.restaurant.detail.GoodsCategoryBean;
import com.ca.jalvabex.model.restaurant.detail.ShippingTypeDocsBean;

import java.util.List;

public class RestaurantOrderFragment extends SupportBaseFragment<RestaurantOrderPresenter> implements RestaurantParentContact.View {

    protected ShippingTypeMagicTabView shippingTypeMagicTabView;
    protected RestaurantGoodsCategoryCardView mCategoryCardView;
    /**
     * Shipping type of the visible tab. It starts from the argument in initData and is reassigned
     * only at the end of changeToNewShippingType, so it still holds the old type until that
     * method's last step.
     */
    protected int selectShippingType;
    /**
     * Restaurant detail read from the view model in initData. It is null before then or when the
     * view model has none, and getRestaurantId returns an empty string in that case.
     */
    protected ChRestaurantDetailBean data;
    /**
     * An inner-class instance, so create can read this fragment's arguments and data through its
     * getters.
     */
    private final Factory sFactory = new Factory();

    private static final String KEY_IS_MODIFY_GOODS = "KEY_IS_MODIFY_GOODS";
    protected RestaurantViewModel restaurantViewModel;

    /**
     * Set to true only after a recommendation dialog is shown, and passed to isShowBrandRecommend
     * on every later query.
     */
    private boolean isBrandRecommendShowed = false;//是否第一次前置品牌推荐展示

    /**
     * Same as the full overload, with a null pursuitSessionId.
     */
    public static RestaurantOrderFragment getInstance(String targetId, String sn, String rTraceId, String gTraceId, boolean isModifyGoods, boolean automaticPurchaseGood,
                                                      String automaticPurchaseSuccessToast, int shippingType, boolean isFromAgainOrder) {
        return getInstance(targetId, sn, rTraceId, gTraceId, isModifyGoods, automaticPurchaseGood, automaticPurchaseSuccessToast, shippingType, isFromAgainOrder, null);
    }

    /**
     * Every parameter goes into the arguments bundle under a literal key that the getters below
     * read again. Renaming a key therefore means changing both places. shippingType becomes the
     * first selected tab.
     */
    public static RestaurantOrderFragment getInstance(String targetId, String sn, String rTraceId, String gTraceId, boolean isModifyGoods, boolean automaticPurchaseGood,
                                                      String automaticPurchaseSuccessToast, int shippingType, boolean isFromAgainOrder, String pursuitSessionId) {
        RestaurantOrderFragment instance = new RestaurantOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_good_id", targetId);
        bundle.putString("key_r_trace_id", rTraceId);
        bundle.putString("key_g_trace_id", gTraceId);
        bundle.putString("key_sn", sn);
        bundle.putBoolean(KEY_IS_MODIFY_GOODS, isModifyGoods);
        bundle.putBoolean("key_automatic_purchase", automaticPurchaseGood);
        bundle.putString("key_automatic_purchase_success_toast", automaticPurchaseSuccessToast);
        bundle.putInt("key_shipping_type", shippingType);
        bundle.putBoolean("key_is_from_again_order", isFromAgainOrder);
        bundle.putString("pursuitSessionId", pursuitSessionId);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected IPresenter.Factory<RestaurantOrderPresenter> createFactory() {
        // Presenter instances are built through the constructor reference.
        return RestaurantOrderPresenter::new;
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.fragment_restaurant_parent_layout;
    }

    @Override
    public void onAttach(Context context) {
        // onAttach runs before the fragment's view exists, so restaurantViewModel is set before
        // view setup and initData read it.
        super.onAttach(context);
        //初始化viewmodel
        initViewModule();
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        initMagicTabView(rootView);
        initCategoryInfoView(rootView);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // When the view model has no detail yet, only selectShippingType is set, and the tab bar
        // and container stay empty.
        data = restaurantViewModel.getRestaurantDetailData();
        selectShippingType = getDefaultShippingType();
        if (data == null) {
            return;
        }
        initMagicTabView();
        addShippingTypeFragment(data);
    }

    protected void initViewModule() {
        // Scoping to the activity returns the same RestaurantViewModel instance that the activity
        // and sibling fragments get.
        restaurantViewModel = new ViewModelProvider(requireActivity()).get(RestaurantViewModel.class);

        // These observers are bound to the activity's lifecycle, not the view's, so they can fire
        // while this fragment has no view. Each one checks getView() first so it never touches
        // released widgets.
        restaurantViewModel.getCategoryBeanListData().observe(requireActivity(), data -> {
            if (getView()==null) {
                return;
            }

            mCategoryCardView.initData(data);
        });

        restaurantViewModel.getScrollToSelectedCategoryData().observe(requireActivity(), data -> {
            if (getView()==null) {
                return;
            }

            mCategoryCardView.setCurrentIndex(data);
        });
        restaurantViewModel.getChangeToNewShippingType().observe(requireActivity(), data -> {
            if (getView()==null) {
                return;
            }

            changeToNewShippingType(data);
        });

        restaurantViewModel.getShowContentPageView().observe(requireActivity(),data->{
            if (getView()==null) {
                return;
            }

            mCategoryCardView.setVisibility(data ? View.VISIBLE : View.GONE);
        });

        restaurantViewModel.getUpdateMagicTabViewData().observe(requireActivity(), data -> {
            if (getView()==null) {
                return;
            }

            updateMagicTabView(data);
        });
        restaurantViewModel.getOnScrollCategoryChangedData().observe(requireActivity(), data -> {
            if (getView()==null) {
                return;
            }

            if (data!= null) {
                int verticalOffSet = data.getVerticalOffset();
                // The card appears once the list has scrolled past 50dp. For example, at density 3
                // the threshold is 150px, so an offset of 200 shows it and 100 hides it.
                boolean showCardView = verticalOffSet > Utils.dip2px(getActivity(), 50.0F);
                mCategoryCardView.setVisibilityCompat(showCardView);
                setShippingTypeMagicTabViewOffSet(verticalOffSet);
            }
        });

        restaurantViewModel.getOnScrollGroupPurchaseChangedData().observe(requireActivity(), data -> {
            if (getView()==null) {
                return;
            }

            // Group-purchase scrolling always hides the category card and only moves the tab bar.
            mCategoryCardView.setVisibilityCompat(false);
            setShippingTypeMagicTabViewOffSet(data);
        });

        restaurantViewModel.takeOutBackToTopDataObserver().observe(requireActivity(), data -> {
            if (getView()==null) {
                return;
            }
            // A back-to-top event also resets the category card to its first entry.
            mCategoryCardView.scrollToPosition(0);
        });
    }

    private void initMagicTabView() {
        // Builds the same (type, docs) pair that the view model's update events carry, so one
        // method renders both cases.
        Pair<Integer, List<ShippingTypeDocsBean>> pair = new Pair<>(selectShippingType, data.getShippingTypeDocsList(selectShippingType));
        updateMagicTabView(pair);
        //查询品牌推荐内容
        queryBrandRecommendInfo(pair.first);
    }

    /**
     * Slides the tab bar up with the list, clamped to its own height. For example, with height 120
     * an offset of 80 gives setY(-80), and 300 gives setY(-120). Nothing moves while the bar is
     * hidden.
     */
    private void setShippingTypeMagicTabViewOffSet(int verticalOffSet){
        if(shippingTypeMagicTabView.getVisibility() != View.VISIBLE){
            return;
        }
        int offset = verticalOffSet >= shippingTypeMagicTabView.getMeasuredHeight() ? shippingTypeMagicTabView.getMeasuredHeight() : verticalOffSet;
        shippingTypeMagicTabView.setY(-offset);
    }

    /**
     * 第一次添加ship tab 的页面
     */
    private void addShippingTypeFragment(ChRestaurantDetailBean data) {
        // getChildFragmentManager throws when the fragment is not attached, so the transaction is
        // skipped instead.
        if (!isAdded()) {
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Clears any existing children, such as ones restored by the system, so only one child
        // remains. The tag is the type as a string so changeShippingTypeFragment can find it
        // later.
        removeAllFragments(transaction);
        Fragment fragmentNew = sFactory.create(selectShippingType);
        transaction.replace(R.id.restaurant_container, fragmentNew, String.valueOf(selectShippingType));
        // Does not throw if state was already saved, but the change can then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    private void removeAllFragments(FragmentTransaction transaction) {
        if (!isAdded()) {
            return;
        }
        List<Fragment> list = getChildFragmentManager().getFragments();
        // An empty list means there is nothing to remove, and null entries are skipped below.
        if (CollectionUtils.checkCollectionEmpty(list)) {
            return;
        }
        for (Fragment fragment : list) {
            if (fragment != null) {
                transaction.remove(fragment);
            }
        }
    }

    /**
     * A tab click only broadcasts the new type and checks for a recommendation. It neither swaps
     * child fragments nor changes selectShippingType here.
     */
    private void clickChangeShippingType(int newShippingType) {
        //通知所有观察者配送方式已变更
        RestaurantShippingTypeChangeSubscription.Companion.getInstance().notifyDataChanged(newShippingType);
        //查询是否需要展示品牌推荐内容
        queryBrandRecommendInfo(newShippingType);
    }

    /**
     * 查询品牌推荐接口
     */
    private void queryBrandRecommendInfo(int type){
        // Nothing is queried before the detail has loaded.
        if(data == null){
            return;
        }
        //品牌是否属于推荐范围
        boolean isBrandCanShow =
                RestaurantExtensionKtxKt.isShowBrandRecommend(
                        isBrandRecommendShowed,
                        data.getBrandId(),
                        type,
                        isFromAgainOrder(),
                        data.getShippingTypeDocsList(type),
                        false
                );
        String restaurantId = data.getRestaurantId();
        // The presenter is called only when the extension function allows it and the restaurant id
        // is non-empty.
        if(!TextUtils.isEmpty(restaurantId) && isBrandCanShow){
            getSupportPresenter().queryBrandRecommendInfo(restaurantId, type);
        }
    }

    @Override
    public void showBrandRecommendInfoDialog(BrandRecommendModel brandModel) {
        // Results for another tab are dropped. For example, a model for type 2 that arrives after
        // the user switched to type 1 is ignored.
        if(brandModel == null || selectShippingType != brandModel.getShippingTypeCompat()){
            return;
        }
        if(data != null){
            RestaurantBrandRecommendDialogFragment.Companion.showDialog(
                    getParentFragmentManager(),
                    data.getRestaurantId(),
                    data.getRTraceId(),
                    brandModel
            );
            // Marked only when a dialog was actually requested, and this flag is fed back into
            // later isShowBrandRecommend calls.
            isBrandRecommendShowed = true;
        }
    }

    protected void changeToNewShippingType(int newShippingType) {
        // Runs while selectShippingType still holds the old type, which identifies the child
        // fragment to hide.
        changeShippingTypeFragment(selectShippingType, newShippingType);
        shippingTypeMagicTabView.smoothToIndexWithAnima(data.getShippingTypeDocsList(newShippingType), newShippingType);

        // Resets scroll state for the new tab: the list goes back to position 0, the card is
        // hidden, and the bar is restored to y 0, undoing setShippingTypeMagicTabViewOffSet.
        restaurantViewModel.moveToDesignatedSpotData(0);
        mCategoryCardView.setVisibility(View.GONE);
        shippingTypeMagicTabView.setY(0);

        restaurantViewModel.reviewGetShippingTypeData(newShippingType);
        groupDeliveryTabClickTrack(newShippingType);
        GrowingIOUtils.initGrowingIo(RestaurantGioEventTracker.restTabClick(getRestaurantId(), String.valueOf(newShippingType)));
        // Updated last, so the steps above still see the old value in this field.
        selectShippingType = newShippingType;
    }

    /**
     * Unlike the initial replace, hide and show keep earlier children and their state alive. A
     * child is created only the first time its type is chosen.
     */
    protected void changeShippingTypeFragment(int oldShippingType, int newShippingType) {
        if (!isAdded()) {
            return;
        }
        Fragment fragmentShow = getChildFragmentManager().findFragmentByTag(String.valueOf(oldShippingType));
        Fragment fragmentNew = getChildFragmentManager().findFragmentByTag(String.valueOf(newShippingType));
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (fragmentShow != null) {
            transaction.hide(fragmentShow);
        }
        if (fragmentNew == null) {
            Fragment fragmentCreate = sFactory.create(newShippingType);
            transaction.add(R.id.restaurant_container, fragmentCreate, String.valueOf(newShippingType));
        } else {
            transaction.show(fragmentNew);
        }
        transaction.commitAllowingStateLoss();
    }

    protected void initMagicTabView(View rootView) {
        shippingTypeMagicTabView = rootView.findViewById(R.id.change_shipping_type_indicator);
        // Tab clicks are routed to clickChangeShippingType.
        shippingTypeMagicTabView.setOnShippingTypeChangeListener(this::clickChangeShippingType);
    }

    private void groupDeliveryTabClickTrack(int shippingType){
        // Tracking is sent only for types 12 and 13.
        if(13 == shippingType || 12 == shippingType){
            GroupDeliveryTrackUtil.INSTANCE.restaurantDetailGroupDeliveryTabClick();
        }
    }


    protected void initCategoryInfoView(View rootView) {
        mCategoryCardView = rootView.findViewById(R.id.category_card);

        mCategoryCardView.setOnGoodsCategoryClickListener(new RestaurantGoodsCategoryCardView.OnGoodsCategoryClickListener() {
            @Override
            public void onCategoryItemClick(GoodsCategoryBean bean) {
                // A null category is ignored, so no app bar change or scroll request is made.
                if(bean == null){
                    return;
                }
                // Collapses the app bar, then asks for a scroll to the category, passing the
                // current type, the category id and the card's measured height.
                restaurantViewModel.appBarSetExpanded(false);
                int cardViewHeight = mCategoryCardView.getMeasuredHeight();
                GoodsScrollBean data = new GoodsScrollBean(selectShippingType, bean.getId(), cardViewHeight);
                restaurantViewModel.smoothToPosition(data);
            }

            @Override
            public void onMoreCategoryClick(List<GoodsCategoryBean> data, String focusUid) {
                // The popup's selection triggers the same collapse-and-scroll as a direct category
                // click. The analytics event is sent when the popup opens, not when a choice is
                // made.
                new GoodsClassifyPopupWindow(getContext()).showPopupWindow(mCategoryCardView, data, focusUid, foucsUid -> {
                    //列表滚动
                    restaurantViewModel.appBarSetExpanded(false);
                    int cardViewHeight = mCategoryCardView.getMeasuredHeight();
                    GoodsScrollBean data1 = new GoodsScrollBean(selectShippingType, foucsUid, cardViewHeight);
                    restaurantViewModel.smoothToPosition(data1);
                }
                );
                GrowingIOUtils.initGrowingIo(RestaurantGioEventTracker.restAllCategoriesIconClick(getRestaurantId()));
            }
        });
    }

    private int getDefaultShippingType() {
        if (getArguments() != null) {
            // Defaults to type 1 both when there are no arguments and when the key is absent.
            int shippingType = getArguments().getInt("key_shipping_type", 1);
            return shippingType;
        } else{
            return 1;
        }
    }

    public void updateMagicTabView(Pair<Integer, List<ShippingTypeDocsBean>> data) {
        // The pair carries the type first and the docs second, but the view method takes them in
        // reverse order.
        shippingTypeMagicTabView.initViewWithRestaurant(data.second,data.first);
    }

    @Override
    public boolean isModifyGoods() {
        if (getArguments() != null) {
            return getArguments().getBoolean(KEY_IS_MODIFY_GOODS, false);
        }
        return false;
    }

    @Override
    public boolean isAutomaticPurchaseGood() {
        if (getArguments() != null) {
            return getArguments().getBoolean("key_automatic_purchase", false);
        }
        return false;
    }

    /**
     * Reads the flag and clears it in the arguments. Only the first child built by Factory
     * therefore receives true. For example, with an argument of true the first create passes true
     * and every later one passes false.
     */
    private boolean consumeAutomaticPurchaseGood() {
        boolean isAutomatic = isAutomaticPurchaseGood();
        if (isAutomatic && getArguments() != null) {
            getArguments().putBoolean("key_automatic_purchase", false);
        }

        return isAutomatic;
    }

    private String getAutomaticPurchaseSuccessToast() {
        if (getArguments() != null) {
            return getArguments().getString("key_automatic_purchase_success_toast");
        }
        return null;
    }

    @Override
    public String getRestaurantId() {
        if (data != null) {
            return data.getRestaurantId();
        }
        return "";
    }

    @Override
    public String getGoodId() {
        if (getArguments() != null) {
            return getArguments().getString("key_good_id");
        }
        return "";
    }

    @Override
    public String getSn() {
        // If the argument is present but the key is missing, getString returns null.
        // TextUtils.isEmpty treats that as empty, so the fallback below runs.
        String sn = "";
        if (getArguments() != null) {
            sn = getArguments().getString("key_sn");
        }
        if (TextUtils.isEmpty(sn)) {
            // Falls back to the bulk sn in the view model's current value. If that is absent too,
            // the result stays empty or null.
            ChRestaurantDetailDiscountBean priceChange =  restaurantViewModel.getUpdateAttributeBeanData().getValue();
            if(priceChange != null && priceChange.getBulk() != null){
                sn = priceChange.getBulk().getSn();
            }
        }
        return sn;
    }

    private String getPursuitSessionId() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return null;
        }
        return arguments.getString("pursuitSessionId");
    }

    @Override
    public String getRTraceId() {
        if (getArguments() != null) {
            return getArguments().getString("key_r_trace_id");
        }
        return "";
    }

    @Override
    public String getGTraceId() {
        if (getArguments() != null) {
            return getArguments().getString("key_g_trace_id");
        }
        return "";
    }

    @Override
    public String getSnByShippingType(int shippingType){
        // Only types 12 and 13 receive an sn, and every other type gets an empty string.
        return (12 == shippingType || 13 == shippingType)? getSn() : "";
    }

    private boolean isFromAgainOrder(){
        if (getArguments() != null) {
            return getArguments().getBoolean("key_is_from_again_order", false);
        }
        return false;
    }

    /**
     * Builds the child fragment for a shipping type from this fragment's arguments and data.
     */
    private class Factory {

        public Fragment create(int shippingType) {

            // Type 99 gets a GroupPurchaseFragment. Every other type gets a RestaurantFragment,
            // which also consumes the automatic-purchase flag.
            if (shippingType == 99) {
                return GroupPurchaseFragment.Companion.newInstance(getRestaurantId(), getRTraceId(), shippingType);
            } else {
                return RestaurantFragment.newInstance(
                        getGoodId(),
                        getSnByShippingType(shippingType),
                        getRTraceId(),
                        getGTraceId(),
                        shippingType,
                        true,
                        isModifyGoods(),
                        consumeAutomaticPurchaseGood(),
                        getAutomaticPurchaseSuccessToast(),
                        getPursuitSessionId()
                );
            }
        }
    }
}
