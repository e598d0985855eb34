/*
 * Binds each GoodsDetailsBean to one recommend-goods row layout. The row shows photo, name,
 * colored price, struck-through dash price, tags, either the appointment-time strip or a badge
 * marker, the add/reduce control and an estimated-price area. Every tap goes to one
 * RestaurantRecommendGoodsCardView.OnGoodsItemClickListener, which is read when the click happens,
 * so rows bound earlier pick up a listener set later. couldCommitOrder is passed to the add/reduce
 * control on each bind.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ca.jalvabex.android.utils.NoDoubleClickListener;
import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.android.restaurant.gooddetail.extension.GoodsDetailExtensionKtxKt;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean;
import com.ca.jalvabex.customer.app.restaurantdetail.view.card.GoodAddAndReduceView;
import com.ca.jalvabex.customer.app.restaurantdetail.view.card.GoodsEstimatedPriceView;
import com.ca.jalvabex.customer.app.restaurantdetail.view.card.RestaurantRecommendGoodsCardView;
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.GoodTagsView;
import com.ca.jalvabex.customer.widget.StrickTextView;
import com.ca.jalvabex.model.good.GoodsDetailsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜品适配器
 */
@Deprecated
public class DiscountGoodsListAdapter extends BaseQuickAdapter<GoodsDetailsBean, DiscountGoodsListAdapter.Holder> {
    /**
     * Null means all row, appointment and cart clicks are dropped.
     */
    private RestaurantRecommendGoodsCardView.OnGoodsItemClickListener listener;

    /**
     * Defaults to false here, unlike BasicGoodsListAdapter. A change affects only rows bound
     * afterwards, because the value is passed into initData during binding.
     */
    private boolean couldCommitOrder;

    public void setCouldCommitOrder(boolean couldCommitOrder) {
        this.couldCommitOrder = couldCommitOrder;
    }

    public DiscountGoodsListAdapter() {
        // Every row uses this one layout, and Holder looks up its views by id.
        super(R.layout.restaurant_detail_recommend_goods_iem_layout);
    }

    @Override
    protected void convert(final Holder holder, final GoodsDetailsBean goodsBean) {

        // Rows are recycled, so a new listener is set on each bind to capture this row's goodsBean
        // instead of an earlier item's.
        holder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (listener != null) {
                    // The start location is worked out from the add/reduce view at click time, not
                    // at bind time.
                    int[] startLocation = holder.goodAddAndReduceView.getStartLocation(goodsBean);
                    // getLayoutPosition is read at click time, so it reflects any list changes
                    // made after binding.
                    listener.onItemClick(goodsBean, holder.getLayoutPosition(), startLocation);
                }
            }
        });

        final GlideImageView mGoodsPhoto = holder.mGoodsPhoto;
        // The same placeholder image covers both loading and failure.
        mGoodsPhoto.setErrorHolder(R.mipmap.ph_goods)
                .setPlaceHolder(R.mipmap.ph_goods)
                .loadThumbnail(goodsBean.getPhoto());
        holder.mGoodsName.setText(goodsBean.getName());
        holder.mGoodsPrice.setText(goodsBean.getDisplayPrice());
        holder.mGoodsPrice.setTextColor(GoodsDetailExtensionKtxKt.getPriceColor(goodsBean));
        holder.mGoodsDashPrice.setText(goodsBean.getDisplayDashPrice());
        // Visibility checks the raw dash price while the text uses the display form. INVISIBLE
        // keeps the space, so price rows stay aligned whether or not a dash price is present.
        holder.mGoodsDashPrice.setVisibility(TextUtils.isEmpty(goodsBean.getDashPrice()) ? View.INVISIBLE : View.VISIBLE);
        // A fresh list without null entries, and empty when the bean has no tags, so updateTagView
        // always gets a non-null list.
        List<StyleTagsBean> goodsTags = new ArrayList<>();
        List<StyleTagsBean> originGoodsTags = goodsBean.getGoodsTags();
        if (originGoodsTags != null) {
            for (StyleTagsBean originGoodsTag : originGoodsTags) {
                if (originGoodsTag != null) {
                    goodsTags.add(originGoodsTag);
                }
            }
        }
        holder.mGoodsTagLayout.updateTagView(goodsTags);

        // Must run before nothing else sets mGoodsMarker, because it decides the marker: it hides
        // the marker itself or calls initGoodsMarker.
        initAppointTimeGood(holder, goodsBean);
        // The position passed here is the one at bind time. It is what the add and reduce
        // callbacks later report.
        initAddAndReduceView(holder, holder.goodAddAndReduceView, goodsBean, holder.getLayoutPosition());
        initEstimatedPrice(holder,goodsBean);
    }

    /*
     * 菜品类型标识
     */
    private void initGoodsMarker(Holder helper, GoodsDetailsBean item) {
        // Called only when the appointment strip is hidden, so the badge and the strip never show
        // together.
        if (item == null) return;
        String url = item.getBadges();
        // An empty or null badge URL hides the marker, so a recycled row does not keep an earlier
        // item's badge.
        if (TextUtils.isEmpty(url)) {
            helper.mGoodsMarker.setVisibility(View.GONE);
            return;
        }
        helper.mGoodsMarker.setVisibility(View.VISIBLE);
        helper.mGoodsMarker.setScaleType(ImageView.ScaleType.FIT_CENTER);
        helper.mGoodsMarker.setErrorHolder(0).setPlaceHolder(0).loadImageSource(url);
    }

    private void initEstimatedPrice(Holder holder,GoodsDetailsBean data){
        // Removing the child views as well means the next bind that shows the price area builds a
        // fresh GoodsEstimatedPriceView.
        if (data.isGoneEstimated()){
            // 隐藏全部
            holder.goodsEstimatedContainerView.setVisibility(View.GONE);
            holder.goodsEstimatedContainerView.removeAllViews();
        }else {
            holder.goodsEstimatedContainerView.setVisibility(View.VISIBLE);
            // 显示内容
            if (holder.goodsEstimatedContainerView.getChildCount()>0){
                // 已添加
                //控制价格预估view可见还是不可见，不可见时仍占着位置
                for (int i = 0; i < holder.goodsEstimatedContainerView.getChildCount(); i++) {
                    View childAt = holder.goodsEstimatedContainerView.getChildAt(i);
                    if (childAt instanceof GoodsEstimatedPriceView) {
                        ((GoodsEstimatedPriceView) childAt).bindData(data);
                    }
                    // Each child is switched between VISIBLE and INVISIBLE, not GONE, so the space
                    // is kept even when no estimate is shown.
                    childAt.setVisibility(data.isShowEstimated() ? View.VISIBLE:View.INVISIBLE);
                }
            }else {
                // 未添加
                GoodsEstimatedPriceView storterView = new GoodsEstimatedPriceView(holder.itemView.getContext());
                // The view is bound and its visibility set before it is added, so it appears in
                // the right state on first layout.
                storterView.bindData(data);
                storterView.setVisibility(data.isShowEstimated() ? View.VISIBLE:View.INVISIBLE);
                holder.goodsEstimatedContainerView.addView(storterView);
            }
        }
    }

    /**
     * 预约时间可点
     *
     * @param helper
     * @param item
     */
    private void initAppointTimeGood(Holder helper, GoodsDetailsBean item) {
        TextView mGoodsAppointTime = helper.getView(R.id.tv_appoint_time);
        LinearLayout mLlAppointTime = helper.getView(R.id.ll_appoint_time);
        // The appointment strip and the badge marker are mutually exclusive: this branch hides the
        // marker, and the else branch shows the badge instead.
        if (item.isShowGoodTime()) {
            TextView mTvAppointTimeWarning = helper.getView(R.id.tv_appoint_time_warning);
            if (helper.itemView.getContext() != null) {
                // Appointment-only goods get appoint_time_war, and all others get
                // appoint_time_selling.
                mTvAppointTimeWarning.setText(helper.itemView.getContext().getString(
                        item.isAppointTimeGood() ? R.string.appoint_time_war : R.string.appoint_time_selling));
            }
            mGoodsAppointTime.setVisibility(View.VISIBLE);
            mLlAppointTime.setVisibility(View.VISIBLE);
            helper.mGoodsMarker.setVisibility(View.GONE);
            // Set only when the strip is shown. In the other branch the strip is GONE, so an older
            // listener cannot be tapped.
            mLlAppointTime.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onGoodsAppointTimeClick(item);
                }
            });
        } else {
            mGoodsAppointTime.setVisibility(View.GONE);
            mLlAppointTime.setVisibility(View.GONE);
            initGoodsMarker(helper, item);
        }
    }

    /**
     * 购物车操作
     */
    private void initAddAndReduceView(Holder holder, GoodAddAndReduceView goodAddAndReduceView, GoodsDetailsBean data, int position) {
        // Gets couldCommitOrder again on each bind, along with the bind-time position.
        goodAddAndReduceView.initData(data, position, couldCommitOrder);
        goodAddAndReduceView.setGoodAddAndReduceViewListener(new GoodAddAndReduceView.GoodAddAndReduceViewListener() {
            @Override
            public void onGoodsAddClick(View view, GoodsDetailsBean data, int position, int[] startPosition) {
                if (listener != null) {
                    // Add reports the position and start location supplied by the control, while
                    // the attribute click below works them out itself at click time.
                    listener.onAddGoodsToCart(data, position, startPosition);
                }
            }

            @Override
            public void onGoodsReduceClick(View view, GoodsDetailsBean data, int position) {
                if (listener != null) {
                    listener.onReduceGoodsToCart(data, position);
                }
            }

            @Override
            public void onAttributeClick(View view, boolean isGoodsItemClick) {
                if (listener != null) {
                    int[] startPosition = holder.goodAddAndReduceView.getStartLocation(data);
                    // Uses the current layout position and a freshly computed start location.
                    listener.onGoodsAttributeClick(data, holder.getLayoutPosition(), startPosition);
                }
            }
        });
    }

    public void setOnGoodsItemClickListener(RestaurantRecommendGoodsCardView.OnGoodsItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the row's fixed views once when the holder is created, so binding does not search
     * the tree again.
     */
    public static class Holder extends BaseViewHolder {
        private final GlideImageView mGoodsPhoto;
        private final TextView mGoodsName;
        private final TextView mGoodsPrice;
        private final StrickTextView mGoodsDashPrice;
        private final GoodTagsView mGoodsTagLayout;
        private final GlideImageView mGoodsMarker;
        private final GoodAddAndReduceView goodAddAndReduceView;
        private final FrameLayout goodsEstimatedContainerView;



        /**
         * Each cast must match the view type in the layout, or creating the holder throws
         * ClassCastException.
         */
        public Holder(View view) {
            super(view);
            mGoodsPhoto = (GlideImageView) view.findViewById(R.id.goods_photo);
            mGoodsName = (TextView) view.findViewById(R.id.goods_name);
            mGoodsPrice = (TextView) view.findViewById(R.id.goods_price);
            mGoodsDashPrice = (StrickTextView) view.findViewById(R.id.goods_dash_price);
            mGoodsTagLayout = (GoodTagsView) view.findViewById(R.id.goods_tags_layout);
            mGoodsMarker = (GlideImageView) view.findViewById(R.id.mark_icon);
            goodAddAndReduceView = (GoodAddAndReduceView) view.findViewById(R.id.goods_add_and_reduce);
            goodsEstimatedContainerView = (FrameLayout) view.findViewById(R.id.goods_estimated_price);
        }
    }
}
