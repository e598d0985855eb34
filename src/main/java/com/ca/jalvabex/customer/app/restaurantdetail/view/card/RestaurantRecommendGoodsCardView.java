/*
 * Shows a title and a horizontal strip of recommended (discount) goods that does not scroll
 * vertically. initData fills the adapter, or hides the card when the list is empty, and reports
 * the shown list to the listener. updateGoodsListByShopCart recomputes each good's in-cart count
 * from a cart snapshot on a background thread, changing the adapter's goods objects directly, then
 * redraws on the main thread. A newer update disposes the older one, and onDestroy disposes any
 * update still running. The same click listener is handed to both this card and its adapter.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.card;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.android.utils.CollectionUtils;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.DiscountGoodsListAdapter;
import com.ca.jalvabex.model.good.GoodsDetailsBean;
import com.ca.jalvabex.model.good.MiniShopCartBean;
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantBean;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 推荐商品列表：目前应用于折扣商品列表
 */
@Deprecated
public class RestaurantRecommendGoodsCardView extends LinearLayout {

    private DiscountGoodsListAdapter mGoodsListAdapter;
    private OnGoodsItemClickListener listener;
    private TextView mTitleView;
    /**
     * Holds the update in flight, if any, so a newer call or onDestroy can cancel it.
     */
    private Disposable mUpdateDisposable;

    public RestaurantRecommendGoodsCardView(Context context) {
        super(context);
        initViews(context);
    }

    public RestaurantRecommendGoodsCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public RestaurantRecommendGoodsCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public RestaurantRecommendGoodsCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.restaurant_detail_recommend_goods_list_layout, this, true);
        mTitleView = findViewById(R.id.recommend_title_view);
        RecyclerView recyclerView = findViewById(R.id.recommend_goods_list);
        // Refusing vertical scrolling leaves vertical gestures to the parent, while the strip
        // still scrolls horizontally.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL);
        dividerItemDecoration.setDrawable(getContext().getDrawable(R.drawable.common_divider_3dp));

        // Nested scrolling is off, so the strip does not take part in the parent's scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        recyclerView.addItemDecoration(dividerItemDecoration);

        recyclerView.setLayoutManager(layoutManager);
        mGoodsListAdapter = new DiscountGoodsListAdapter();
        recyclerView.setAdapter(mGoodsListAdapter);
    }

    /**
     * A null or empty list hides the card and returns before restaurantBean is used. Otherwise
     * restaurantBean must be non-null. The browse callback fires on every non-empty call,
     * including repeats with the same list.
     */
    public void initData(String title, List<GoodsDetailsBean> goodsList, RestaurantBean restaurantBean, int shipping) {
        if (CollectionUtils.checkCollectionEmpty(goodsList)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        mTitleView.setText(title);
        mGoodsListAdapter.setCouldCommitOrder(restaurantBean.couldCommitOrder(shipping));
        mGoodsListAdapter.setNewData(goodsList);
        if (listener != null) {
            listener.onRecommendViewBrowse(goodsList);
        }
    }

    /**
     * Disposing the older update also stops its loop at the next good, because the loop checks
     * isDisposed on each pass.
     */
    public void updateGoodsListByShopCart(MiniShopCartBean dataBean) {
        if (mUpdateDisposable != null && !mUpdateDisposable.isDisposed()) {
            mUpdateDisposable.dispose();
        }

        mUpdateDisposable = updateGoodsCount(dataBean);
    }

    private Disposable updateGoodsCount(MiniShopCartBean dataBean) {
        // Counts are computed on a single background thread, updating the adapter's goods objects in place. The
        // refresh runs on the main thread.
        return Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            // A null cart or an empty goods list ends with an error. The error consumer below does
            // nothing, so no refresh happens.
            if (dataBean == null) {
                emitter.onError(new Exception());
                emitter.onComplete();
                return;
            }

            List<MiniShopCartBean.CardItemsBean> cartItems = dataBean.getCardItems();
            List<GoodsDetailsBean> goodsList = mGoodsListAdapter.getData();
            if (CollectionUtils.checkCollectionEmpty(goodsList)) {
                emitter.onError(new Exception());
                emitter.onComplete();
                return;
            }
            // A disposed run returns without emitting, so counts already written stay but no
            // redraw is triggered.
            for (GoodsDetailsBean goods : goodsList) {
                if (emitter.isDisposed()) {
                    return;
                }
                if (goods == null) {
                    continue;
                }
                goods.setShowEstimated(dataBean.isShowEstimated());
                int existCount = 0;
                // Counts from all cart lines whose skuId equals the good's id are summed. Two
                // lines with counts 2 and 1 give 3. With no match the count is 0, so goods removed
                // from the cart are reset.
                if (!CollectionUtils.checkCollectionEmpty(cartItems)) {
                    for (MiniShopCartBean.CardItemsBean cartItem : cartItems) {
                        if (cartItem == null) {
                            continue;
                        }
                        if (TextUtils.equals(cartItem.getSkuId(), goods.getGoodsId())) {
                            existCount += (cartItem.getCount() == null ? 0 : cartItem.getCount());
                        }
                    }
                }
                goods.updateGoodsCount(existCount);
            }
            // A single emission triggers one full notifyDataSetChanged for all changed goods.
            emitter.onNext(true);
            emitter.onComplete();
        }).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    if (mGoodsListAdapter != null) {
                        mGoodsListAdapter.notifyDataSetChanged();
                    }
                }, throwable -> {
                }, () -> {
                });
    }

    /**
     * After this, no pending count update can reach the adapter.
     */
    public void onDestroy() {
        if (mUpdateDisposable != null && !mUpdateDisposable.isDisposed()) {
            mUpdateDisposable.dispose();
        }
    }

    /**
     * Only a listener set before initData receives the browse callback for that call.
     */
    public void setOnGoodsItemClickListener(OnGoodsItemClickListener listener) {
        this.listener = listener;
        this.mGoodsListAdapter.setOnGoodsItemClickListener(listener);
    }

    public interface OnGoodsItemClickListener {

        // 点击商品
        void onItemClick(GoodsDetailsBean goodsBean, int position, int[] clickLocation);

        // 点击goods skus属性按钮
        void onGoodsAttributeClick(GoodsDetailsBean goodsBean, int position, int[] clickLocation);

        // 添加预约时间
        void onGoodsAppointTimeClick(GoodsDetailsBean goodsBean);

        // 添加某个商品到购物车
        void onAddGoodsToCart(GoodsDetailsBean goodsBean, int position, int[] startLocation);

        // 从购物车减少某个商品
        void onReduceGoodsToCart(GoodsDetailsBean goodsBean, int position);

        // 推荐商品列表展示时回调
        void onRecommendViewBrowse(List<GoodsDetailsBean> goodsList);
    }
}
