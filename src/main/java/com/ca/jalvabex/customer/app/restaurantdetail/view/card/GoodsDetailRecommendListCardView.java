/*
 * Shows a titled two-column grid of recommended goods and keeps each item's cart count in step
 * with a mini shopping cart. Callers fill it through updateWithGoodsList, which hides the card for
 * an empty list. updateGoodsListWithMiniShopCartData then walks the adapter's current data and
 * sums the cart quantities whose SKU id matches each goods id. It writes that sum and the
 * estimated flag into each goods bean, then refreshes the list. The commit-order flag goes both to
 * the adapter and, through the nested adapter, to its item provider. onDestroy disposes pending
 * cart updates, and later cart updates are then ignored.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.card;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.android.utils.CollectionUtils;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean;
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.BasicGoodsListAdapter;
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.OnGoodsViewClickListener;
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.divider.RecycleGridDivider;
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.goodsList.SpecialGoodsItemProvider;
import com.ca.jalvabex.customer.utils.DisplayUtils;
import com.ca.jalvabex.model.good.GoodsDetailsBean;
import com.ca.jalvabex.model.good.MiniShopCartBean;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import j$.util.Objects;

import java.util.List;

/**
 * 属于各种商品列表通用的UI显示View
 */
public class GoodsDetailRecommendListCardView extends LinearLayout {

    protected TextView mTitleView;
    private RecyclerView mGoodsListView;
    /**
     * Field initialisers run after the super constructor and before initView, so the adapter
     * already exists when initView configures it.
     */
    private GoodsListAdapter mGoodsListAdapter = new GoodsListAdapter();

    /**
     * Holds every cart-update subscription. Once onDestroy disposes it, it stays disposed and cart
     * updates return at once.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();
    /**
     * The shared single thread starts each cart update, so no thread is made per view. The
     * matching itself runs on the main thread, one update at a time, in submission order.
     */
    private final Scheduler scheduler = Schedulers.single();

    private OnGoodsViewClickListener listener;

    public void setOnGoodsViewClickListener(OnGoodsViewClickListener listener) {
        this.listener = listener;
        mGoodsListAdapter.setOnGoodsViewClickListener(listener);
    }

    public GoodsDetailRecommendListCardView(Context context) {
        super(context);
        initView(context);
    }

    public GoodsDetailRecommendListCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GoodsDetailRecommendListCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    protected void initView(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.goods_detail_recommend_layout, this,true);
        mTitleView = findViewById(R.id.title);
        mGoodsListView = findViewById(R.id.goods_list_view);
        //添加divider
        mGoodsListView.addItemDecoration(new RecycleGridDivider(DisplayUtils.dp2px(getContext(), 15.0f)));
        mGoodsListView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mGoodsListAdapter.setSpanSizeLookup(
                (gridLayoutManager, position) -> {
                    // An out-of-range position falls back to a full row rather than risking an
                    // index error.
                    if (!CollectionUtils.checkPositionInCollection(mGoodsListAdapter.getData(), position)) {
                        //检测position是否在集合下标范围内 若不在则直接返回 正常跨度
                        return gridLayoutManager.getSpanCount();
                    }
                    GoodsListViewTypeBean viewTypeBean = mGoodsListAdapter.getData().get(position);
                    // Only type 3 entries share a row. A list of a header, a type 3 and a type 3
                    // lays out as the header across both spans, then the two type 3 entries side
                    // by side. A null entry also gets one span.
                    if (viewTypeBean != null && viewTypeBean.getType() != 3) {
                        //类型不为3的条目占满整行
                        return gridLayoutManager.getSpanCount();
                    }
                    return 1;
                });
        mGoodsListAdapter.finishInitialize();
        mGoodsListView.setAdapter(mGoodsListAdapter);
    }

    public String getTitleText() {
        return mTitleView.getText().toString();
    }

    /**
     * Reads the commit flag from the bean, so the bean must be non-null whenever the list is
     * non-empty. With an empty list the bean is never touched.
     */
    @Deprecated
    public final void updateWithGoodsList(GoodsDetailsBean goodsDetailsBean, String title, List<GoodsListViewTypeBean> goodsListViewTypeBeanList) {
        if (CollectionUtils.checkCollectionEmpty(goodsListViewTypeBeanList)) {
            setVisibility(View.GONE);
            return;
        }
        mTitleView.setText(title);
        setVisibility(View.VISIBLE);
        mGoodsListAdapter.setCouldCommitOrder(goodsDetailsBean.shouldCommitOrder());
        mGoodsListAdapter.setNewData(goodsListViewTypeBeanList);
    }

    /**
     * An empty list hides the card and leaves the old title and adapter data in place. Title and
     * data are replaced only for a non-empty list.
     */
    public final void updateWithGoodsList(boolean isShouldCommitOrder, String title, List<GoodsListViewTypeBean> goodsListViewTypeBeanList) {
        if (CollectionUtils.checkCollectionEmpty(goodsListViewTypeBeanList)) {
            setVisibility(View.GONE);
            return;
        }
        mTitleView.setText(title);
        setVisibility(View.VISIBLE);
        mGoodsListAdapter.setCouldCommitOrder(isShouldCommitOrder);
        mGoodsListAdapter.setNewData(goodsListViewTypeBeanList);
    }

    /**
     * A full refresh re-renders every visible item with the new flag without replacing the data.
     */
    public void updateGoodsCommitStatus(boolean shouldCommitOrder) {
        this.mGoodsListAdapter.setCouldCommitOrder(shouldCommitOrder);
        this.mGoodsListAdapter.notifyDataSetChanged();
    }


    public final void updateGoodsListWithMiniShopCartData(final MiniShopCartBean miniShopCartBean) {
        // A null cart or a destroyed view makes this a no-op.
        if (miniShopCartBean == null || disposable.isDisposed()) {
            return;
        }
        // The filter drops the whole update when the adapter has no data, and entries with no
        // goods data are skipped. Each goods bean passes through the map in list order.
        disposable.add(
            Observable.just(miniShopCartBean)
                  .observeOn(AndroidSchedulers.mainThread())
                  .filter(bean -> !CollectionUtils.checkCollectionEmpty(getData()))
                  .flatMap(bean -> Observable.fromIterable(getData()))
                  .map(GoodsListViewTypeBean::getGoodsData)
                  .filter(Objects::nonNull)
                  .map(bean -> {
                      // Sums over every cart line, so repeated SKUs add up. Lines A×2, B×1 and A×3
                      // give goods A a sum of 5. A goods with no matching line gets 0, which
                      // clears any old count. Null lines are skipped, and an empty cart sets every
                      // count to 0.
                      int sum = 0;
                      List<MiniShopCartBean.CardItemsBean> cardItemslist = miniShopCartBean.getCardItems();
                      if (!CollectionUtils.checkCollectionEmpty(cardItemslist)) {
                          for (MiniShopCartBean.CardItemsBean cardItemsBean : cardItemslist) {
                              if (cardItemsBean == null) {
                                  continue;
                              }
                              if (TextUtils.equals(cardItemsBean.getSkuId(), bean.getGoodsId())) {
                                  sum += cardItemsBean.getCount();
                              }
                          }
                      }
                      // The beans are changed in place inside the adapter's data, so a refresh
                      // shows the counts without calling setNewData.
                      bean.updateGoodsCount(sum);
                      bean.setShowEstimated(miniShopCartBean.isShowEstimated());
                      return bean;
                  })
                  .subscribeOn(scheduler)
                  .doOnComplete(() -> {
                      //刷新列表数据
                      if (mGoodsListAdapter != null) {
                          // Runs once after every item has been mapped, giving one refresh per
                          // cart update. It also runs when the data was empty and nothing was
                          // matched.
                          mGoodsListAdapter.notifyDataSetChanged();
                      }
                  })
                  .subscribe(bean -> { }, Throwable::printStackTrace)
        );
    }

    /**
     * After this, the view ignores cart data for good, but the list data and title stay as they
     * are.
     */
    public void onDestroy() {
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Both the span lookup and the cart matching read the list through the adapter.
     */
    public List<GoodsListViewTypeBean> getData() {
        return mGoodsListAdapter.getData();
    }

    /**
     * An adapter that draws goods through one SpecialGoodsItemProvider.
     */
    private static class GoodsListAdapter extends BasicGoodsListAdapter {

        private final SpecialGoodsItemProvider mGoodsItemProvider = new SpecialGoodsItemProvider();

        @Override
        public void registerItemProvider() {
            mProviderDelegate.registerProvider(mGoodsItemProvider);
            // The provider gets the click listener the adapter holds at registration time.
            mGoodsItemProvider.setOnGoodsViewClickListener(mGoodsItemViewClickListener);
        }

        @Override
        public void setCouldCommitOrder(boolean shouldCommitOrder) {
            // Keeps the base adapter's flag and the provider's flag the same, since the provider
            // draws the items.
            super.setCouldCommitOrder(shouldCommitOrder);
            mGoodsItemProvider.setCouldCommitOrder(shouldCommitOrder);
        }
    }
}
