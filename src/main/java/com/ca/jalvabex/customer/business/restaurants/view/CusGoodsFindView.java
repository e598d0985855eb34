/*
 * Shows a search overlay for one restaurant's goods. Submitted keywords go to the host through
 * CartGoodsFindViewListener, and the host sends result pages back through
 * refreshReachGoodsAdapter. search() starts a fresh query with isRefresh true. The adapter's
 * load-more callback asks for the next page with the last submitted keyword and isRefresh false.
 * The goods list is held here, passed to GoodsSingleAdapter, and changed in place by the refresh,
 * count-sync and clear methods, each followed by an adapter notification.
 */
package com.ca.jalvabex.customer.business.restaurants.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.GoodsDetailsBean;
import com.ca.jalvabex.customer.bean.PlaceholderBean;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.business.gioTracker.StoreDetailsEventTracker;
import com.ca.jalvabex.customer.business.restaurants.ListFromType;
import com.ca.jalvabex.customer.business.restaurants.activity.RestaurantsActivity;
import com.ca.jalvabex.customer.business.restaurants.adapter.GoodsSingleAdapter;
import com.ca.jalvabex.customer.dao.cart.CartGoods;
import com.ca.jalvabex.customer.manager.PlaceholderViewManager;
import com.ca.jalvabex.customer.manager.RestaurantManager;
import com.ca.jalvabex.customer.utils.Utils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import ca.jalvabex.android.utils.toolbar.bang.NotchTools;

import java.util.ArrayList;

/**
 * 搜索
 */

@SuppressLint("ViewConstructor")
public class CusGoodsFindView extends FrameLayout implements View.OnClickListener {

    private Context context;
    private EditText etSearchContent;
    /**
     * Backing list passed to the adapter; every change made here is followed by a notify call so
     * the rows match it.
     */
    private ArrayList<GoodsDetailsBean> cartGoodsList = new ArrayList<>();
    private GoodsSingleAdapter cartAdapter;
    private CartGoodsFindViewListener listener;
    public interface CartGoodsFindViewListener {
        void clickTopLeftBack();

        /**
         * Called with isRefresh true for a new search and with false when the list asks for
         * another page.
         */
        void getFindGoodsData(String keyword, boolean isRefresh);
    }

    /**
     * Last keyword set by search(). Load-more reuses it rather than the field's current text, so
     * typing without submitting does not change paging.
     */
    private String keywords;
    private RestaurantsBean restaurantsBean;
    private RestaurantsActivity.GoodsAdapterClickListener goodsAdapterClickListener;

    /**
     * Builds the whole view at once. listener handles back clicks and data requests, while
     * listener1 is passed straight to the adapter.
     */
    public CusGoodsFindView(@NonNull Context context, RestaurantsBean restaurantsBean, CartGoodsFindViewListener listener,
                            RestaurantsActivity.GoodsAdapterClickListener listener1) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.restaurantsBean = restaurantsBean;
        this.goodsAdapterClickListener = listener1;
        initView();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        // With attachToRoot true, inflate returns this view itself. The touch listener that
        // follows therefore consumes every touch on the overlay, so touches do not fall through to
        // views behind it.
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_cus_goods_find, this, true);

        // 拦截点击事件
        rootView.setOnTouchListener((v, event) -> true);

        View toolLayout = rootView.findViewById(R.id.ll_top_goods_find);
        // Fits the top bar to the status bar; the cast throws if the view was created with a
        // non-Activity context.
        NotchTools.getFullScreenTools().setStatusBar(((Activity) context), toolLayout, true);

        rootView.findViewById(R.id.v_search).setOnClickListener(this);
        rootView.findViewById(R.id.iv_close_btn_search_restaurant).setOnClickListener(this);
        rootView.findViewById(R.id.v_top_left_back).setOnClickListener(this);
        etSearchContent = rootView.findViewById(R.id.et_search_restaurant);
        etSearchContent.setHint(context.getResources().getString(R.string.restaurant_search_good_name));
        // textWatcher is a field initialiser, which runs before the constructor body calls
        // initView, so it is already set here.
        etSearchContent.addTextChangedListener(textWatcher);
        // Hands search() to the utility as its callback, giving a second way to start a search
        // besides the v_search button.
        Utils.editTextSeachClick(etSearchContent,3, new Utils.EditTextSeachClickListener() {
            @Override
            public void click() {
                search();
            }
        });

        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Brings up the keyboard on the search field once the view is built.
                Utils.popUpKeyboard(etSearchContent);
            }
        });

        RecyclerView recyclerView = rootView.findViewById(R.id.rv_search_goods);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        cartAdapter = new GoodsSingleAdapter(context, restaurantsBean, false, cartGoodsList, goodsAdapterClickListener);
        cartAdapter.setListType(ListFromType.SEARCH_PAGE.getType());
        // Paging does nothing until a non-empty keyword has been submitted, so a fresh overlay
        // never requests data on its own.
        cartAdapter.setOnLoadMoreListener(() -> {
            if (!TextUtils.isEmpty(keywords))
                listener.getFindGoodsData(keywords, false);

        }, recyclerView);
        recyclerView.setAdapter(cartAdapter);

        // The footer is added with its end-of-list text hidden.
        View footView = LayoutInflater.from(context).inflate(R.layout.layout_restaurant_footer,
                recyclerView, false);
        TextView tv_end = footView.findViewById(R.id.tv_load_end);
        tv_end.setVisibility(GONE);
        VdsAgent.onSetViewVisibility(tv_end, GONE);
        cartAdapter.addFooterView(footView);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Shows the clear icon only while the field holds text. Emptying the field, by typing
            // or by the close button, hides it again.
            if (!TextUtils.isEmpty(s.toString())) {
                View closeView = findViewById(R.id.iv_close_search_restaurant);
                closeView.setVisibility(VISIBLE);
                VdsAgent.onSetViewVisibility(closeView, VISIBLE);
            } else {
                View closeView = findViewById(R.id.iv_close_search_restaurant);
                closeView.setVisibility(GONE);
                VdsAgent.onSetViewVisibility(closeView, GONE);
            }
        }
    };


    public void refreshSingleItemGoods(GoodsDetailsBean goodsDetailsBean, CartGoods cartGoods) {
        // A negative position means the goods are not among the current results, and nothing
        // changes.
        int position = RestaurantManager.getInstance().getPositionByGoodsListData(cartGoods, cartGoodsList);
        if (position >= 0) {
            // Only the count is copied over, and only that one row is redrawn.
            cartGoodsList.get(position).numbers = goodsDetailsBean.numbers;
            if (cartAdapter != null) {
                cartAdapter.notifyItemChanged(position);
            }
        }
    }


    /**
     * 共享配送刷新列表
     */
    public void sharedDeliveryRefreshAllList() {
        // Sets bulk delivery status to 1 when present, then redraws every row. The adapter was
        // built with this same restaurantsBean, which is read here without a null check.
        if (null != restaurantsBean.bulk_delivery) {
            restaurantsBean.bulk_delivery.status = 1;
        }
        if (cartAdapter != null) {
            cartAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets every result's count to zero and redraws the whole list; it relies on cartAdapter,
     * which the constructor always creates.
     */
    public void clearNumbers() {
        for (int i = 0; i < cartGoodsList.size(); i++) {
            cartGoodsList.get(i).numbers = 0;
        }
        cartAdapter.notifyDataSetChanged();
    }


    /**
     * Applies one page of results. Example: a refresh with an empty list clears the rows, ends
     * paging and shows the empty placeholder, while a later page that comes back empty only ends
     * paging and keeps the existing rows.
     */
    public void refreshReachGoodsAdapter(ArrayList<GoodsDetailsBean> list, boolean isRefresh, boolean isEnd) {
        if (isRefresh) {
            // A refresh drops the old results first, so even an empty answer leaves the list
            // empty.
            cartGoodsList.clear();
        }
        if (list == null || list.size() == 0) {
            cartAdapter.loadMoreEnd(false);
            if (isRefresh) {
                cartAdapter.notifyDataSetChanged();
                PlaceholderViewManager placeholderViewManager = new PlaceholderViewManager(context, new PlaceholderBean(1, context.getResources().getString(R.string.emptyView_goods)), null);
                cartAdapter.setEmptyView(placeholderViewManager);
            }
            return;
        }
        cartGoodsList.addAll(list);
        cartAdapter.notifyDataSetChanged();

        // isEnd stops further load-more calls; otherwise the loading state is reset so the next
        // page can be requested.
        if (isEnd) {
            cartAdapter.loadMoreEnd(false);
        } else {
            cartAdapter.loadMoreComplete();
        }
    }

    private void search() {
        // The paging keyword is stored before the empty check, so submitting empty text sets it to
        // empty and stops load-more requests.
        keywords = etSearchContent.getText().toString();
        if (TextUtils.isEmpty(keywords)) {
            return;
        }
        // Only a non-empty keyword reaches the host and the tracking event.
        listener.getFindGoodsData(keywords, true);
        // gio 搜索事件
        StoreDetailsEventTracker.Companion.getInstance()
                .sendSearchGoodsEvent(StoreDetailsEventTracker.Events.SEARCH_GOODS_KEYWORD.getMark(),
                        restaurantsBean, keywords);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Reports the click to the GrowingIO SDK before handling it.
        VdsAgent.onClick(this, view);
        if (view.getId() == R.id.v_search) {
            search();
        } else if (view.getId() == R.id.iv_close_btn_search_restaurant) {
            // Emptying the field also fires the text watcher. keywords keeps its value, so
            // load-more still uses the last submitted term.
            etSearchContent.setText("");
            View closeView = findViewById(R.id.iv_close_search_restaurant);
            closeView.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(closeView, GONE);
        } else if (view.getId() == R.id.v_top_left_back) {
            listener.clickTopLeftBack();
        }
    }
}
