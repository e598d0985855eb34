/*
 * Shows one goods item from a restaurant, lets the user pick attribute options and a quantity, and
 * adds the result to the cart. The arguments carry the goods id and the restaurant, and initData
 * asks the presenter to load the detail, which calls back requestGoodsDetailSuccess or
 * requestGoodsDetailFailed. A successful load rebuilds the attribute list adapter, with a header
 * for the picture and text and a footer holding the quantity stepper. The quantity lives in count,
 * and the price labels are recomputed from it and from the adapter's selected options whenever
 * either changes, while scrolling the list fades the title bar in. Tapping the add-to-cart bar
 * checks the per-order limit and the tracked stock against what the cart already holds, and makes
 * the user complete any attribute group still under its minimum. It then writes the selection into
 * the cart, notifies the activity-scoped view models and pops this fragment off the back stack.
 */
package com.ca.jalvabex.customer.app.storedetails.view;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.common.base.view.BaseFragment;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.Restaurant.widgets.state.NetStateView;
import com.ca.jalvabex.customer.app.analytics.firebase.FireBaseUtils;
import com.ca.jalvabex.customer.app.analytics.firebase.event.FireBaseEventTracker;
import com.ca.jalvabex.customer.app.storedetails.adapter.GoodsChildItem;
import com.ca.jalvabex.customer.app.storedetails.adapter.GoodsDetailAdapter;
import com.ca.jalvabex.customer.app.storedetails.adapter.GoodsParentItem;
import com.ca.jalvabex.customer.app.storedetails.entity.GoodsDetailsBeanTidy;
import com.ca.jalvabex.customer.app.storedetails.entity.RestaurantsBeanTidy;
import com.ca.jalvabex.customer.app.storedetails.injection.component.DaggerStoreDetailsComponent;
import com.ca.jalvabex.customer.app.storedetails.injection.module.StoreDetailsModule;
import com.ca.jalvabex.customer.app.storedetails.iview.IGoodsDetailsView;
import com.ca.jalvabex.customer.app.storedetails.model.StoreDetailViewModel;
import com.ca.jalvabex.customer.app.storedetails.observer.MerchantInfoModel;
import com.ca.jalvabex.customer.app.storedetails.presenter.GoodsDetailsPresenter;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.GoodsDetailsBean;
import com.ca.jalvabex.customer.dao.cart.CartGoods;
import com.ca.jalvabex.customer.dto.CartDto;
import com.ca.jalvabex.customer.manager.RestaurantGoodsManager;
import com.ca.jalvabex.customer.manager.TimeCorrectManager;
import com.ca.jalvabex.customer.utils.BigDecimalUtils;
import com.ca.jalvabex.customer.utils.DateUtils;
import com.ca.jalvabex.customer.utils.FastClickUtils;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.ListUtilsHook;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.ca.jalvabex.customer.widget.LinearLayoutManagerWithScrollTop;
import com.ca.jalvabex.customer.widget.dialog.CusPopupDialog;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogDto;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogListener;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import ca.jalvabex.android.utils.toolbar.bang.NotchTools;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品详情页
 */
public class GoodsDetailsFragment extends BaseFragment<GoodsDetailsPresenter> implements IGoodsDetailsView,
        GoodsDetailAdapter.ChildItemClickListener {
    /**
     * Quantity chosen in the footer; it starts at max(min, 1) in displayNum and afterwards changes
     * only through computeAdd and computeReduce.
     */
    private int count = 0;
    private TextView dashPriceTv;
    private TextView sellPriceTv;
    private ConstraintLayout addToCartCl, addToCartPriceCl, soldOutCl;
    private TextView addToCartTextCl;
    private RecyclerView goodsDetailRv;
    private GoodsDetailAdapter goodsDetailAdapter;
    private TextView goodsNameTv, titleIv, mGoodsNumTV;
    private TextView requireTv;
    private TextView descTv, mContainTv;
    private TextView mPreOrderTextTv, mContainTextTv;
    private TextView mPreOrderTv;
    private ImageView reduceNumIv;
    private ImageView addNumIv;
    private TextView numTv;
    private View lineVw;
    private RelativeLayout headViewRl;
    private ImageView nameIconIv;
    private LinearLayoutManagerWithScrollTop linearLayoutManagerWithScrollTop;
    private View headView;
    /**
     * Unselected items reported by the adapter, refreshed on each add-to-cart tap before
     * expandOrCollapseItem and scrollToPosition read them.
     */
    private List<GoodsChildItem> goodsChildItems;
    private GoodsDetailsBeanTidy mGoodsDetail;
    private View footerView;
    private NetStateView netView;
    private String mGoodsId;
    /**
     * Title bar plus status bar height in pixels, set in initView.
     */
    private int diffScrollHeight;
    private float searchHeight;
    private StoreDetailViewModel viewModel;
    private RestaurantsBeanTidy mRestaurantsBeanTidy;
    private ImageView titleBackIv;
    private View titleBg;
    /**
     * Built in displayNum; its limited, is_stock and stock fields gate the add-to-cart tap.
     */
    private CartGoods mCartGoods;
    /**
     * Cart quantity for this goods plus count, recomputed in displayNum and on each add-to-cart
     * tap.
     */
    private int tmpCount;
    private List<MultiItemEntity> categoryData;
    private final String KEY_TEMPNUM = "KEY_TEMPNUM";
    private View headWhiteView;

    /**
     * Stores tmpCount under KEY_TEMPNUM next to whatever the base class saves; initData reads the
     * same key from the arguments bundle.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_TEMPNUM, tmpCount);
    }

    @Override
    protected void inject() {
        DaggerStoreDetailsComponent.builder().storeDetailsModule(
                new StoreDetailsModule(getContext()))
                .build().inject(this);
    }


    @Override
    protected int provideLayoutId() {
        return R.layout.fragment_goods_detail;
    }

    /**
     * Packs the goods id and the restaurant into the arguments under the keys that initData and
     * transformSelectAttrs read back.
     */
    public static GoodsDetailsFragment newInstance(String id, RestaurantsBeanTidy restaurantsBeanTidy) {
        GoodsDetailsFragment fragment = new GoodsDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_RESTAURANTS_DATA", restaurantsBeanTidy);
        bundle.putString("KEY_RESTAURANTS_GOODS_ID", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mRestaurantsBeanTidy = bundle.getParcelable("KEY_RESTAURANTS_DATA");
            mGoodsId = bundle.getString("KEY_RESTAURANTS_GOODS_ID");
            tmpCount = bundle.getInt(KEY_TEMPNUM);
        }
        // The restaurant id is sent as a string, or as "" when no restaurant was passed, and the
        // restaurant object goes to the presenter as well.
        mPresenter.loadGoodsDetail(mGoodsId, mRestaurantsBeanTidy == null ? "" : mRestaurantsBeanTidy.id + "",
                mRestaurantsBeanTidy);
        // Retrying from the error or empty state repeats exactly the same request.
        netView.setOnReloadListener(() -> mPresenter.loadGoodsDetail(mGoodsId, mRestaurantsBeanTidy == null ? "" : mRestaurantsBeanTidy.id + "",
                mRestaurantsBeanTidy));
        if (getActivity() != null) {
            // Scoped to the activity, so other fragments of the same activity get the same
            // instance, the one transformSelectAttrs posts the added goods id to.
            viewModel = new ViewModelProvider(getActivity()).get(StoreDetailViewModel.class);
        }
    }

    /**
     * Set by scrollToPosition when an add-to-cart tap was diverted to an unmet attribute group.
     */
    private boolean isScroll = false;
    /**
     * Running sum of the list's dy, reset to 0 whenever the list is at its top.
     */
    private int scrollY = 0;

    @Override
    protected void initView(View rootView) {
        // This is the 44dp title bar height in pixels. diffScrollHeight adds the status bar height
        // to it, giving the total height the bar covers, which is used as the layout manager's
        // scroll offset and as the name's top margin when there is no photo.
        searchHeight = Utils.dip2px(44);
        diffScrollHeight = (int) (searchHeight + NotchTools.getFullScreenTools().getStatusHeight(getActivity().getWindow()));
        addToCartCl = rootView.findViewById(R.id.fragment_goods_detail_to_cart_cl);
        addToCartPriceCl = rootView.findViewById(R.id.fragment_goods_detail_to_cart_price_cl);
        addToCartTextCl = rootView.findViewById(R.id.fragment_goods_detail_to_cart_text_cl);
        soldOutCl = rootView.findViewById(R.id.fragment_goods_detail_to_sold_out_cl);
        goodsDetailRv = rootView.findViewById(R.id.fragment_goods_detail_select_rv);
        mGoodsNumTV = rootView.findViewById(R.id.fragment_goods_detail_num_tv);
        dashPriceTv = rootView.findViewById(R.id.fragment_goods_detail_dash_price_tv);
        sellPriceTv = rootView.findViewById(R.id.fragment_goods_detail_sell_price_tv);
        titleBg = rootView.findViewById(R.id.search_bg);
        titleBackIv = rootView.findViewById(R.id.fragment_goods_back_iv);
        titleIv = rootView.findViewById(R.id.fragment_goods_title_tv);
        titleBackIv.setOnClickListener(view -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });
        netView = rootView.findViewById(R.id.net_view);
        goodsDetailRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Resetting at the top keeps the summed dy from drifting away from zero, so the
                // title bar background returns to fully transparent there.
                if (!goodsDetailRv.canScrollVertically(-1)) {
                    scrollY = 0;
                    scrollListener(scrollY);
                } else {
                    scrollY += dy;
                    scrollListener(scrollY);
                }

            }
        });
        addToCartCl.setOnClickListener(v -> {

            // Repeated quick taps are dropped, and a sold-out item cannot be added.
            if (FastClickUtils.isFastClick()) {
                return;
            }

            if (mGoodsDetail.isSoldOut()) {
                return;
            }
            // The checks count what is already in the cart for this goods id plus the quantity
            // picked here. For example, 3 in the cart plus 2 picked with limited 4 gives 5 and
            // shows the limit toast. The limit applies only when limited is above zero, and stock
            // only when is_stock is nonzero.
            tmpCount = CartDto.querySingleGoodsNumberByGoodsId(Integer.parseInt(mGoodsId)) + count;

            if (mCartGoods.limited > 0 && (tmpCount > mCartGoods.limited)) {
                CusToast.showToast(getResources().getString(R.string.goods_eachOrderLimitUpperTip));
                return;
            }
            if (mCartGoods.is_stock != 0 && ((tmpCount > mCartGoods.stock))) {

                CusToast.showToast(getResources().getString(R.string.goods_eachOrderStockTip_limt));

                return;
            }

            goodsChildItems = goodsDetailAdapter.getUnSelectGoodsDetail();
            Utils.removeDuplicateList(goodsChildItems);
            expandOrCollapseItem();
            // When a required group is unmet, scrollToPosition sets isScroll and nothing is added;
            // the else branch then clears the flag so the next tap checks again.
            scrollToPosition();
            if (!isScroll) {
                GoodsDetailsBeanTidy goodsDetailsBean = new GoodsDetailsBeanTidy();
                GoodsDetailsBeanTidy tidy = mGoodsDetail;
                // Records each value's index within its attribute, so transformSelectAttrs can key
                // the cart map by it after the value lists are filtered.
                for (int i = 0; i < mGoodsDetail.attrs.size(); i++) {
                    for (int j = 0; j < mGoodsDetail.attrs.get(i).values.size(); j++) {
                        mGoodsDetail.attrs.get(i).values.get(j).position = j;
                    }
                }
                // Marks values and their attribute as selected by matching names: the attribute
                // name against the selected item's parent title, and the value name against the
                // item's title. Values with a null name are skipped.
                for (int i = 0; i < tidy.attrs.size(); i++) {
                    for (int j = 0; j < goodsDetailAdapter.getSelectGoodsDetail().size(); j++) {
                        if (tidy.attrs.get(i).name.equals(goodsDetailAdapter.getSelectGoodsDetail().get(j).getGoodsParentItem().getmTitle())) {
                            int size = tidy.attrs.get(i).values.size();
                            for (int k = 0; k < size; k++) {
                                if (tidy.attrs.get(i).values.get(k).name != null) {
                                    if (tidy.attrs.get(i).values.get(k).name.equals(goodsDetailAdapter.getSelectGoodsDetail().get(j).getmTitle())) {
                                        tidy.attrs.get(i).values.get(k).isSelect = (true);
                                        tidy.attrs.get(i).isSelect = (true);
                                    }
                                }
                            }
                        }
                    }
                }

                List<GoodsDetailsBean.AttrsBean> attrsBeanList = new ArrayList<>();
                // A list holding only true serves as the predicate, so contains keeps exactly the
                // entries whose isSelect equals true.
                List<Boolean> isSelectBooleanList = new ArrayList<>();
                isSelectBooleanList.add(true);
                List<GoodsDetailsBean.AttrsBean> search = Utils.filter(tidy.attrs, new ListUtilsHook<GoodsDetailsBean.AttrsBean>() {
                    @Override
                    public boolean test(GoodsDetailsBean.AttrsBean attrsBean) {
                        return isSelectBooleanList.contains(attrsBean.isSelect);
                    }
                });
                for (int i = 0; i < search.size(); i++) {
                    List<Boolean> isSelectBooleans = new ArrayList<>();
                    isSelectBooleans.add(true);
                    // Replaces each kept attribute's values list with only its selected values.
                    search.get(i).values = Utils.filter(search.get(i).values, new ListUtilsHook<GoodsDetailsBean.AttrsBean.ValuesBean>() {
                        @Override
                        public boolean test(GoodsDetailsBean.AttrsBean.ValuesBean valuesBean) {
                            return isSelectBooleans.contains(valuesBean.isSelect);
                        }
                    });
                }
                tidy.selected_attrs = search;
                // The quantity is read from the footer's text, which the add and reduce handlers
                // keep equal to count.
                tidy.numbers = Integer.parseInt(numTv.getText().toString());
                transformSelectAttrs(tidy, search);
                if (mRestaurantsBeanTidy != null && mGoodsDetail != null) {
                    // Reports the add to the analytics tracker with the restaurant and goods ids.
                    FireBaseUtils.initGrowingIo(FireBaseEventTracker.clickAddToCart(
                            mRestaurantsBeanTidy.id, mGoodsDetail.id, "0"));
                }
            } else {
                // The tap that triggered the scroll and toast adds nothing; clearing the flag lets
                // the following tap run the checks afresh.
                isScroll = false;
            }


        });
        // Applies the notch tool's status bar handling to the back icon; the cast requires the
        // host context to be an Activity.
        NotchTools.getFullScreenTools().setStatusBar(((Activity) getContext()), titleBackIv, true);
    }

    /**
     * Converts the selected attributes into cart attributes and adds the goods to the cart.
     */
    private void transformSelectAttrs(GoodsDetailsBeanTidy goodsDetail, List<GoodsDetailsBean.AttrsBean> newlyAddAllAttr) {
        // Builds a map from attribute id to a map from value index to name, price and purchase
        // price, keeping insertion order. For example, a selected value at index 2 of attribute 7
        // ends up under "7" and then "2". With an empty list the assignment inside the loop never
        // runs, so selected_attrs keeps the list the caller set.
        Map<String, Map<String, CartGoods.SelectedAttrsBean>> mFinalSelectAttrMap = new LinkedHashMap<>();
        for (int i = 0; i < newlyAddAllAttr.size(); i++) {
            GoodsDetailsBean.AttrsBean attrsBean = newlyAddAllAttr.get(i);
            Map<String, CartGoods.SelectedAttrsBean> mCartAttrsMap = new LinkedHashMap<>();
            for (int j = 0; j < attrsBean.values.size(); j++) {
                GoodsDetailsBean.AttrsBean.ValuesBean valuesBean = attrsBean.values.get(j);
                CartGoods.SelectedAttrsBean selectedAttrsBean = new CartGoods.SelectedAttrsBean();
                selectedAttrsBean.name = valuesBean.name;
                selectedAttrsBean.price = valuesBean.price;
                selectedAttrsBean.purchase_price = valuesBean.purchase_price;
                mCartAttrsMap.put(String.valueOf(attrsBean.values.get(j).position),
                        selectedAttrsBean);
            }
            mFinalSelectAttrMap.put(String.valueOf(attrsBean.id), mCartAttrsMap);
            goodsDetail.selected_attrs = mFinalSelectAttrMap;
        }
        // Through the callback, the quantity already in the cart for this goods is added to the
        // picked quantity before the cart entry is updated; for example, 2 already there plus 3
        // picked stores 5.
        CartDto.getCartGoodsNumber(goodsDetail, goodsNumbers -> {
            goodsDetail.numbers = goodsNumbers + goodsDetail.numbers;
            CartDto.updateCartGoods(newlyAddAllAttr, goodsDetail, mRestaurantsBeanTidy, cartGoodsId -> {
                // Publishes the goods id from the arguments to the shared view model; postValue is
                // allowed off the main thread.
                if (viewModel != null && getArguments() != null) {
                    viewModel.getAddToCartGoodId().postValue(Integer.valueOf(getArguments().getString("KEY_RESTAURANTS_GOODS_ID")));
                }
                // Everything below needs the activity, so this stops if the fragment was detached
                // by the time the cart update reported back.
                if (getActivity() == null) {
                    return;
                }
                MerchantInfoModel merchantInfoModel = ViewModelProviders.of(getActivity()).get(MerchantInfoModel.class);
                merchantInfoModel.goodsDetailsObservable(goodsDetail);
                StoreDetailViewModel viewModel = new ViewModelProvider(getActivity()).get(StoreDetailViewModel.class);
                if (getActivity() != null) {
                    // Pops this page off the back stack synchronously, then calls hintSearchGoods
                    // on the view model.
                    getActivity().getSupportFragmentManager().popBackStackImmediate();
                    viewModel.hintSearchGoods();
                }

            });
        });
    }

    private void scrollListener(int scrollY) {
        this.scrollY = scrollY;
        // The ratio is scroll divided by twice the bar height. Example with searchHeight 132 px:
        // scrollY 66 gives 0.25, so the background alpha is 0.25, the icon and title alpha is
        // 0.75, the back icon is white and the title is hidden. scrollY 198 gives 0.75, so the
        // background alpha is 0.75, the alpha is 0.25, the icon is black and the title is shown.
        float scrollRadio = scrollY / (searchHeight * 2);
        titleBg.setAlpha(getScrollAlpha(scrollRadio));
        boolean isLargeThanHalf = (double) scrollRadio > 0.5;
        float alpha;
        if (isLargeThanHalf) {
            alpha = scrollRadio - 0.5f;
        } else {
            alpha = 1 - scrollRadio;
        }
        // Without the photo header (headViewRl GONE), the back icon stays fully opaque and black
        // whatever the scroll.
        titleBackIv.setAlpha(headViewRl.getVisibility() == View.GONE ? 1 : getScrollAlpha(alpha));
        titleIv.setAlpha(getScrollAlpha(alpha));
        titleBackIv.setImageResource(!isLargeThanHalf && headViewRl.getVisibility() != View.GONE ? R.mipmap.ic_store_detail_back_white : R.mipmap.ic_store_detail_back_black);
        titleIv.setVisibility(isLargeThanHalf ? View.VISIBLE : View.GONE);
    }

    /**
     * Takes the absolute value and caps it at 1; for example, a ratio of 2 gives a background
     * alpha of 1 and an icon alpha of 1 rather than 1.5.
     */
    private float getScrollAlpha(float alpha) {
        alpha = Math.abs(alpha);
        if (alpha > 1) {
            alpha = 1;
        }
        return alpha;
    }

    /**
     * Scrolls to the first unselected item whose group has a nonzero minimum and a rule flag that
     * expandOrCollapseItem left false, then shows a toast and sets isScroll. Only that first group
     * is handled.
     */
    private void scrollToPosition() {
        for (int i = 0; i < goodsChildItems.size(); i++) {
            if (goodsChildItems.get(i).getmMin() != 0) {
                if (!goodsChildItems.get(i).getGoodsParentItem().ismIsRule()) {
                    // The target is one past the parent's adapter position, the same offset
                    // expandOrCollapseItem uses when expanding.
                    goodsDetailRv.smoothScrollToPosition(goodsDetailAdapter.getParentPosition(goodsChildItems.get(i).getGoodsParentItem()) + 1);
                    CusToast.showToast(getResources().getString(R.string.goods_eachOrderSelect_limt));
                    isScroll = true;
                    break;
                }
            }
        }
    }

    /**
     * For each unselected item in a group with a nonzero minimum, sets the group's rule flag to
     * whether enough of its options are selected, and expands the group if not. With no selections
     * at all, every such group is unmet. Example: min 2 with one option selected in that group
     * sets the flag true on the match, then back to false because 1 < 2, and the group expands.
     */
    private void expandOrCollapseItem() {
        for (int i = 0; i < goodsChildItems.size(); i++) {
            int goodsChildItemsMin = goodsChildItems.get(i).getmMin();
            if (goodsChildItemsMin != 0) {
                if (goodsDetailAdapter.getSelectGoodsDetail().isEmpty()) {
                    if (!goodsChildItems.get(i).getGoodsParentItem().isExpanded()) {
                        goodsChildItems.get(i).getGoodsParentItem().setmIsRule(false);
                        goodsDetailAdapter.expand(goodsDetailAdapter.getParentPosition(goodsChildItems.get(i).getGoodsParentItem()) + 1, true);
                    }
                    goodsChildItems.get(i).getGoodsParentItem().setmIsRule(false);
                } else {
                    String goodsTitle = goodsChildItems.get(i).getGoodsParentItem().getmTitle();
                    int selectedCount = 0;
                    for (int j = 0; j < goodsDetailAdapter.getSelectGoodsDetail().size(); j++) {
                        // Groups are matched by title, so groups with the same title share one
                        // count.
                        if (goodsDetailAdapter.getSelectGoodsDetail().get(j).getGoodsParentItem().getmTitle().equals(goodsTitle)) {
                            goodsChildItems.get(i).getGoodsParentItem().setmIsRule(true);
                            selectedCount++;
                        }
                    }
                    if (selectedCount < goodsChildItemsMin) {
                        if (!goodsChildItems.get(i).getGoodsParentItem().isExpanded()) {
                            goodsDetailAdapter.expand(goodsDetailAdapter.getParentPosition(goodsChildItems.get(i).getGoodsParentItem()) + 1, true);
                            goodsChildItems.get(i).getGoodsParentItem().setmIsRule(false);
                        }
                        goodsChildItems.get(i).getGoodsParentItem().setmIsRule(false);
                    }

                }
            }
        }
        // Redraws all rows so the expanded groups and the flag changes show.
        goodsDetailAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadingPage() {
        netView.loadingState();
    }

    @Override
    public void requestGoodsDetailSuccess(GoodsDetailsBeanTidy goodsDetailsBean) {
        // A null result shows the empty state and leaves any previous detail in place.
        if (goodsDetailsBean == null) {
            netView.emptyState();
            return;
        }
        netView.successState();
        mGoodsDetail = goodsDetailsBean;
        // 转化数据
        categoryData = handleData(goodsDetailsBean.attrs);
        // 刷新UI
        refreshLayout(categoryData, mGoodsDetail);
        // Must run after refreshLayout, which finds numTv in the footer and sets the starting
        // quantity.
        computePrice(numTv.getText().toString());
    }

    /**
     * Each successful load builds a new layout manager, adapter, header and footer, then expands
     * every attribute group.
     */
    private void refreshLayout(List<MultiItemEntity> categoryData, GoodsDetailsBeanTidy goodsDetailsBean) {
        linearLayoutManagerWithScrollTop = new LinearLayoutManagerWithScrollTop(getActivity());
        linearLayoutManagerWithScrollTop.setDiffScroll(diffScrollHeight);
        linearLayoutManagerWithScrollTop.setSmoothScrollbarEnabled(true);
        goodsDetailRv.setLayoutManager(linearLayoutManagerWithScrollTop);
        goodsDetailAdapter = new GoodsDetailAdapter(categoryData, mRestaurantsBeanTidy);
        goodsDetailRv.setAdapter(goodsDetailAdapter);
        goodsDetailAdapter.setChildItemClickListener(this);
        initHeaderAndFooterView(goodsDetailsBean);
        initHeaderAndFooterData(goodsDetailsBean);
        displayNum();
        goodsDetailAdapter.expandAll();
    }

    private void initHeaderAndFooterView(GoodsDetailsBeanTidy goodsDetailsBeanTidy) {
        // Inflated with the list as parent for its layout params but not attached; the adapter
        // owns both views as header and footer rows.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_good_detail_headview, goodsDetailRv,
                false);
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_good_detail_footerview,
                goodsDetailRv, false);
        goodsDetailAdapter.addHeaderView(headView);
        goodsDetailAdapter.addFooterView(footerView);
        headViewRl = headView.findViewById(R.id.rl_big_image_layout_details);
        headWhiteView = headView.findViewById(R.id.v_white);
        nameIconIv = headView.findViewById(R.id.big_image_details_iv);
        goodsNameTv = headView.findViewById(R.id.fragment_goods_detail_name_tv);
        requireTv = headView.findViewById(R.id.fragment_goods_detail_require_tv);
        descTv = headView.findViewById(R.id.fragment_goods_detail_desc_tv);
        lineVw = headView.findViewById(R.id.fragment_goods_detail_line_vw);
        mPreOrderTextTv = headView.findViewById(R.id.fragment_goods_detail_preOrderText_tv);
        mPreOrderTv = headView.findViewById(R.id.fragment_goods_detail_preOrder_tv);
        mContainTextTv = headView.findViewById(R.id.fragment_goods_detail_containText_tv);
        mContainTv = headView.findViewById(R.id.fragment_goods_detail_contain_tv);
        reduceNumIv = footerView.findViewById(R.id.fragment_goods_detail_reduce_iv);
        addNumIv = footerView.findViewById(R.id.fragment_goods_detail_add_iv);
        numTv = footerView.findViewById(R.id.fragment_goods_detail_num_tv);
        //判断是否售罄
        addToCartCl.setVisibility(View.VISIBLE);
        // Sold-out goods hide the price block and the quantity footer and turn the bar into a
        // sold-out label; the click handler also refuses sold-out goods.
        if (goodsDetailsBeanTidy.isSoldOut()) {
            addToCartPriceCl.setVisibility(View.GONE);
            addToCartTextCl.setText(getResources().getString(R.string.goods_soldout));
            addToCartCl.setBackgroundResource(R.drawable.bg_good_details_sold_out);
            footerView.setVisibility(View.GONE);
        } else {
            addToCartCl.setBackgroundResource(R.drawable.bg_good_details_cart);
            addToCartPriceCl.setVisibility(View.VISIBLE);
            footerView.setVisibility(View.VISIBLE);
            addToCartTextCl.setText(getResources().getString(R.string.goods_addtocart));
        }

    }

    private void initHeaderAndFooterData(GoodsDetailsBeanTidy goodsDetailsBeanTidy) {
        if (!TextUtils.isEmpty(goodsDetailsBeanTidy.photo)) {
            headViewRl.setVisibility(View.VISIBLE);
            headWhiteView.setVisibility(View.VISIBLE);
            // 展示图片
            GlideUtils.getInstance().LoadContextBitmap(RequestUtils.assembleImageUrl(goodsDetailsBeanTidy.photo),
                    nameIconIv, R.mipmap.icon_placeholder, R.mipmap.icon_placeholder);
        } else {
            // Without a photo, the name is pushed down by the title bar height so it is not drawn
            // under the bar, and the back icon is set black and fully opaque.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) goodsNameTv.getLayoutParams();
            layoutParams.topMargin = (diffScrollHeight);
            goodsNameTv.setLayoutParams(layoutParams);
            titleBackIv.setImageResource(R.mipmap.ic_store_detail_back_black);
            titleBackIv.setAlpha(1.0f);

        }
        goodsNameTv.setText(goodsDetailsBeanTidy.name);
        titleIv.setText(goodsDetailsBeanTidy.name);


        if (goodsDetailsBeanTidy.isPresellGood()) {
            mPreOrderTextTv.setVisibility(View.VISIBLE);
            mPreOrderTv.setVisibility(View.VISIBLE);
            // For presell goods with is_appoint set, the label shows the days between the arrival
            // time and the corrected current time; the arrival timestamp is divided by 1000 before
            // the comparison.
            if (goodsDetailsBeanTidy.is_appoint != 0) {
                long timeStamp = DateUtils.convertIsoTimeToTimeStamp(goodsDetailsBeanTidy.arrived_at) / 1000;
                long diffDay = DateUtils.getDaysByTwoTimestamp(timeStamp, Long.parseLong(TimeCorrectManager.getCorrectedTime()));
                mPreOrderTextTv.setText(String.format("Estimate delivery in %d days", diffDay));
            }
        } else {
            mPreOrderTextTv.setVisibility(View.GONE);
            mPreOrderTv.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(goodsDetailsBeanTidy.unit)) {
            mContainTv.setVisibility(View.GONE);
            mContainTextTv.setVisibility(View.GONE);
        } else {
            mContainTv.setVisibility(View.VISIBLE);
            mContainTextTv.setVisibility(View.VISIBLE);
            mContainTextTv.setText(goodsDetailsBeanTidy.unit);
        }
        if (TextUtils.isEmpty(goodsDetailsBeanTidy.desc)) {
            descTv.setVisibility(View.GONE);
        } else {
            descTv.setText(goodsDetailsBeanTidy.desc);
        }
        if (TextUtils.isEmpty(goodsDetailsBeanTidy.getGoodsDetailsInfo())) {
            requireTv.setVisibility(View.GONE);
        } else {
            requireTv.setText(goodsDetailsBeanTidy.getGoodsDetailsInfo());
        }
        // The divider is hidden only when the requirement, presell and unit rows are all hidden;
        // the description is not part of the check.
        if (requireTv.getVisibility() == View.GONE && mPreOrderTextTv.getVisibility() == View.GONE && mContainTextTv.getVisibility() == View.GONE) {
            lineVw.setVisibility(View.GONE);
        }
    }

    /**
     * The starting quantity is max(min, 1): min 0 or 1 gives 1, and min 3 gives 3. Because that
     * value is the floor, the reduce button starts greyed and unclickable.
     */
    private void displayNum() {
        int min = mGoodsDetail.min;
        int limited = mGoodsDetail.limited;
        int isStock = mGoodsDetail.is_stock;
        int stock = mGoodsDetail.stock;
        numTv.setText(String.valueOf(Math.max(min, 1)));
        count = Math.max(min, 1);
        if (Math.max(min, 1) == 1 || Math.max(min, 1) == min) {
            reduceNumIv.setImageResource(R.mipmap.icon_reduce_unselect);
            reduceNumIv.setClickable(false);
        } else {
            reduceNumIv.setImageResource(R.mipmap.icon_reduce);
            reduceNumIv.setClickable(true);
        }
        // Cart-side copy of the loaded detail; its limit and stock fields are what the add-to-cart
        // tap checks.
        mCartGoods = CartDto.convertGoodsDetailsBeanToCartGoods(mGoodsDetail);
        LogUtils.d("cardgoods", JsonParseUtils.parseObjectToJson(mCartGoods));
        // tmpCount, the cart quantity plus the picked quantity, is handed to the adapter along
        // with the cart goods.
        tmpCount = CartDto.querySingleGoodsNumberByGoodsId(Integer.parseInt(mGoodsId)) + count;
        goodsDetailAdapter.setCarGoods(mCartGoods, tmpCount);
        mCartGoods.numbers = count;
        // min, limited, isStock and stock are captured from the detail loaded now. The add handler
        // updates count through computeAdd, greys the reduce button at the floor and refreshes the
        // number and price.
        addNumIv.setOnClickListener(view -> {
            int num = computeAdd(mGoodsDetail, min, limited, isStock, stock);
            if (num == 1 || num == min) {
                reduceNumIv.setImageResource(R.mipmap.icon_reduce_unselect);
                reduceNumIv.setClickable(false);
            } else {
                reduceNumIv.setImageResource(R.mipmap.icon_reduce);
                reduceNumIv.setClickable(true);
            }
            numTv.setText(String.valueOf(num));
            computePrice(String.valueOf(num));
        });
        reduceNumIv.setOnClickListener(view -> {
            int num = computeReduce(min);
            // The reduce button is disabled once the count reaches min when min is above 1, and at
            // 1 otherwise.
            if (min > 1) {
                if (min == num) {
                    reduceNumIv.setImageResource(R.mipmap.icon_reduce_unselect);
                    reduceNumIv.setClickable(false);
                } else {
                    reduceNumIv.setImageResource(R.mipmap.icon_reduce);
                    reduceNumIv.setClickable(true);
                }
            } else {
                if (1 == num) {
                    reduceNumIv.setImageResource(R.mipmap.icon_reduce_unselect);
                    reduceNumIv.setClickable(false);
                } else {
                    reduceNumIv.setImageResource(R.mipmap.icon_reduce);
                    reduceNumIv.setClickable(true);
                }
            }
            numTv.setText(String.valueOf(num));
            computePrice(String.valueOf(num));
        });
    }

    /**
     * Sum of the raw prices of the selected options, skipping empty ones, or "0" when nothing is
     * selected; for example, "1.5" and "2" give 3.5. It is paired with the line price.
     */
    private String getAllPrice() {
        if (goodsDetailAdapter.getSelectGoodsDetail().isEmpty()) {
            return "0";
        }
        String price = "0";
        for (int i = 0; i < goodsDetailAdapter.getSelectGoodsDetail().size(); i++) {
            if (!TextUtils.isEmpty(goodsDetailAdapter.getSelectGoodsDetail().get(i).getmPrice())) {
                price = BigDecimalUtils.add(price, goodsDetailAdapter.getSelectGoodsDetail().get(i).getmPrice(), 2);
            }
        }
        return price;
    }

    /**
     * Same sum, but each option price first passes through computeSellPrice for this restaurant;
     * it is paired with the real price.
     */
    private String getSelectPrice() {
        if (goodsDetailAdapter.getSelectGoodsDetail().isEmpty()) {
            return "0";
        }
        String price = "0";
        for (int i = 0; i < goodsDetailAdapter.getSelectGoodsDetail().size(); i++) {
            if (!TextUtils.isEmpty(goodsDetailAdapter.getSelectGoodsDetail().get(i).getmPrice())) {
                String selectPrice = RestaurantGoodsManager.getInstance().computeSellPrice(goodsDetailAdapter.getSelectGoodsDetail().get(i).getmPrice(), mRestaurantsBeanTidy);
                price = BigDecimalUtils.add(price, selectPrice, 2);
            }
        }
        return price;
    }

    /**
     * Each label is the unit price times the quantity plus the options total times the quantity.
     * For example, line price 12, options 2.5 and quantity 2 give 24 + 5 = 29, shown struck
     * through. The struck-through label appears only when getLinePrice is non-empty. Any
     * exception, such as a non-numeric quantity, stops the update and is only logged.
     */
    private void computePrice(String size) {
        try {
            if (!TextUtils.isEmpty(mGoodsDetail.getLinePrice())) {
                dashPriceTv.setVisibility(View.VISIBLE);
                dashPriceTv.setText(String.format("%s%s", FTApplication.getConfig().getPriceUnit(),
                        BigDecimalUtils.add(BigDecimalUtils.mul(mGoodsDetail.getLinePrice(), size, 2), BigDecimalUtils.mul(getAllPrice(), size, 2), 2)));
                dashPriceTv.getPaint().setFlags(dashPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            String sellPrice = String.format("%s%s", FTApplication.getConfig().getPriceUnit(),
                    BigDecimalUtils.add(BigDecimalUtils.mul(mGoodsDetail.getRealPrice(), size, 2), BigDecimalUtils.mul(getSelectPrice(), size, 2), 2));
            sellPriceTv.setText(sellPrice);
        } catch (Exception e) {
            LogUtils.d("error", e.getMessage());
        }
    }

    /**
     * Decrements unless count already equals a positive min, then floors at max(min, 1). For example, min
     * 3 with count 5 gives 4, and with count 3 stays 3.
     */
    private int computeReduce(int min) {
        // Example with min 0: count 1 drops to 0, and the floor puts it back to 1.
        if (min <= 0 || count != min) {
            count--;
        }
        count = Math.max(count, Math.max(min, 1));
        return count;
    }

    /**
     * When the goods have attrs and the attribute check fails, returns count without changing it.
     * Past the per-order limit or tracked stock, shows a toast and keeps count. For example,
     * limited 5 with count 5 stays 5.
     */
    private int computeAdd(GoodsDetailsBeanTidy mGoodsDetail, int min, int limited, int isStock, int stock) {
        List<GoodsDetailsBean.AttrsBean> attrs = mGoodsDetail.attrs;
        if (attrs != null && attrs.size() > 0) {
            boolean b = RestaurantGoodsManager.getInstance().checkAttrsGoodsCount(getActivity(), mGoodsDetail, 1, null);
            if (!b) {
                return count;
            }
        }
        // These checks use count alone, not what is already in the cart. For example, with
        // is_stock set, stock 4 and count 4, tempNum is 5, so the stock toast shows and the count
        // stays at 4.
        int tempNum = count + 1;
        if (limited > 0 && tempNum > limited) {
            CusToast.showToast(getActivity().getString(R.string.goods_eachOrderLimitUpperTip));
            return count;
        }
        if (isStock != 0 && tempNum > stock) {
            CusToast.showToast(getActivity().getString(R.string.goods_eachOrderStockTip_limt));
            return count;
        }
        count = tempNum;
        return count;
    }


    @Override
    public void requestGoodsDetailFailed(String errorMsg) {
        // The reload listener set in initData retries from this state.
        netView.errorState();
    }

    @Override
    public void click() {
        computePrice(numTv.getText().toString());
    }

    /**
     * 把传递的参数转化为多类型的数据
     */
    private List<MultiItemEntity> handleData(List<GoodsDetailsBean.AttrsBean> list) {
        // Each attribute becomes an expandable parent carrying its id, name, min, max, index and a
        // false rule flag. Each value becomes an unselected child holding the parent's min and
        // max, the group index, the whole attribute list and its parent. A null values list gives
        // a parent without children, and the output order follows the input.
        List<MultiItemEntity> res = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            GoodsDetailsBean.AttrsBean category = list.get(i);
            String name = category.name;
            String attId = String.valueOf(category.id);
            int min = category.min;
            int max = category.max;
            boolean isrule = false;
            GoodsParentItem item = new GoodsParentItem(attId, name, min, max, i, isrule, true);
            List<GoodsDetailsBean.AttrsBean.ValuesBean> categoryItems = category.values;
            if (categoryItems != null) {
                for (int j = 0; j < categoryItems.size(); j++) {
                    GoodsDetailsBean.AttrsBean.ValuesBean categoryItem = categoryItems.get(j);
                    String title = categoryItem.name;
                    String price = categoryItem.price;
                    String purchase_price = categoryItem.purchase_price;
                    boolean isSelect = false;
                    GoodsChildItem categoryItemBean = new GoodsChildItem(title, price, purchase_price, isSelect, item.getmMin(), item.getmMax(), i, list, item);
                    item.addSubItem(categoryItemBean);
                }
            }
            res.add(item);
        }


        return res;
    }

    @Override
    public FragmentActivity getPageActivity() {
        return getActivity();
    }

    @Override
    public void updateAddShippingCartPrice(String minGoodsDesc, String shippingCostDesc) {
    }

    @Override
    public void updateGoodsCount(int param) {
        mGoodsNumTV.setText(String.valueOf(param));
    }

    /**
     * Does nothing when the activity is finishing; otherwise shows a one-button dialog with the
     * message, whose confirm callback does nothing.
     */
    private void limitedHintDialog(String errorMessage) {
        if (getActivity().isFinishing()) {
            return;
        }
        PopupDialogDto dto = PopupDialogDto.createOneDescOneButton(errorMessage, getActivity().getString(R.string.dialogBtn_iSee));
        CusPopupDialog.show(getActivity(),
                dto, new PopupDialogListener() {
                    @Override
                    public void onConfirmClickListener() {
                    }
                });
    }

    public interface CartGoodsListListener {
        void onCartListCloseClick();
    }
}
