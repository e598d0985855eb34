/*
 * Binds one goods row of view type 3 in a multi-type list. convert hides the row when the bean has
 * no goods data. Otherwise it fills, in order, the photo, add/reduce control, name, VIP label,
 * price, tags, appointment time, estimated price and the row click. Click events go to the
 * OnGoodsViewClickListener set through the setter. couldCommitOrder is passed to the add/reduce
 * control on each bind. The two static helpers need only a view or holder and the data, so they
 * can be called without an instance. mDefaultNameColors keeps the name view's original colours
 * across recycled rows.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.goodsList;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.android.restaurant.detail.view.widgets.CouponAppliedPriceView;
import com.ca.jalvabex.android.restaurant.detail.view.widgets.CouponAppliedPriceViewModel;
import com.ca.jalvabex.android.restaurant.gooddetail.extension.GoodsDetailExtensionKtxKt;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean;
import com.ca.jalvabex.customer.app.restaurantdetail.preload.GoodsImagePreLoader;
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.OnGoodsViewClickListener;
import com.ca.jalvabex.customer.app.restaurantdetail.view.card.GoodAddAndReduceView;
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.GoodTagsView;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.VipLabelModule;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.VipLabelView;
import com.ca.jalvabex.model.good.GoodsDetailsBean;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

public class SpecialGoodsItemProvider extends BaseItemProvider<GoodsListViewTypeBean, BaseViewHolder> {

    /**
     * Defaults to true and is read on every bind, so a change takes effect only for rows bound
     * afterwards.
     */
    private boolean couldCommitOrder = true;

    protected final boolean couldCommitOrder() {
        return couldCommitOrder;
    }

    public void setCouldCommitOrder(boolean couldCommitOrder) {
        this.couldCommitOrder = couldCommitOrder;
    }

    /**
     * The row-click and appointment-time lambdas read this field when clicked. The add/reduce
     * listener instead captures the value passed in at bind time, so a listener set after binding
     * reaches that control only after a rebind.
     */
    private OnGoodsViewClickListener mViewClickListener;

    /**
     * Holds the name colours taken from the first bound name view. They are restored when a bean
     * has no nameColor, so a recycled view does not keep the custom colour of an earlier item.
     */
    private ColorStateList mDefaultNameColors;

    public void setOnGoodsViewClickListener(OnGoodsViewClickListener listener) {
        this.mViewClickListener = listener;
    }

    @Override
    public int viewType() {
        // The multi-type adapter routes items whose type is 3 to this provider.
        return 3;
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new BaseViewHolder(view);
    }

    @Override
    public int layout() {
        return R.layout.restaurant_detail_goods_special_item_layout;
    }

    @Override
    public void convert(BaseViewHolder helper, GoodsListViewTypeBean item, int position) {
        GoodsDetailsBean data = item.getGoodsData();
        // A missing goods bean hides the view but keeps the item in the list. VISIBLE is set again
        // below because the holder may be recycled from a hidden row.
        if (data == null) {
            helper.itemView.setVisibility(View.GONE);
            return;
        }
        helper.itemView.setVisibility(View.VISIBLE);
        initGoodsPhotoView(helper, data);
        initAddAndReduceView(helper.itemView, couldCommitOrder, data, position, mViewClickListener);
        initGoodsNameAndDesc(helper, data);
        initVipPriceLabel(helper, data);
        initGoodsPrice(helper, data);
        initGoodsTagLayout(helper, data);
        initAppointTimeGood(helper, data);
        initEstimatedPrice(helper, data);
        onItemViewClick(helper, data, position);
    }

    /**
     * A sold-out item shows the sold-out marker and hides the control without installing a
     * listener. Otherwise the control is initialised, and its add, reduce and attribute events are
     * forwarded to the given listener when it is non-null.
     */
    public static void initAddAndReduceView(View itemView, boolean couldCommitOrder, GoodsDetailsBean data, int position, OnGoodsViewClickListener mViewClickListener) {
        GoodAddAndReduceView addAndReduceView = itemView.findViewById(R.id.goods_add_and_reduce);
        if (data.isSellOut()) {
            itemView.findViewById(R.id.goods_sold_out).setVisibility(View.VISIBLE);
            addAndReduceView.setVisibility(View.GONE);
        } else {
            itemView.findViewById(R.id.goods_sold_out).setVisibility(View.GONE);
            addAndReduceView.initData(data, position, couldCommitOrder);
            addAndReduceView.setGoodAddAndReduceViewListener(new GoodAddAndReduceView.GoodAddAndReduceViewListener() {

                @Override
                public void onGoodsAddClick(View view, GoodsDetailsBean goodsDetailsBean, int position, int[] location) {
                    if (mViewClickListener != null) {
                        mViewClickListener.onGoodsAddClick(view, goodsDetailsBean, position, location);
                    }
                }

                @Override
                public void onGoodsReduceClick(View view, GoodsDetailsBean goodsDetailsBean, int position) {
                    if (mViewClickListener != null) {
                        mViewClickListener.onGoodsReduceClick(view, goodsDetailsBean, position);
                    }
                }

                @Override
                public void onAttributeClick(View view, boolean isClickAttribute) {
                    if (mViewClickListener != null) {
                        // The attribute callback ignores its isClickAttribute argument. It
                        // forwards the bound data and position with a null location.
                        mViewClickListener.onGoodsAttributesClick(view, data, position, null);
                    }
                }

            });
        }
    }

    private void onItemViewClick(BaseViewHolder helper, GoodsDetailsBean data, int position) {
        helper.itemView.setOnClickListener(v -> {
            if (mViewClickListener != null) {
                // Only main goods react to a row click; other items get a listener that does
                // nothing. The add/reduce view supplies the start location passed to the callback.
                if (data.isMainGoods()) {
                    GoodAddAndReduceView addAndReduceView = helper.getView(R.id.goods_add_and_reduce);
                    int[] startLocation = addAndReduceView.getStartLocation(data);
                    mViewClickListener.onGoodsItemViewClick(v, data, position, startLocation);
                }
            }
        });


    }

    private void initGoodsPhotoView(BaseViewHolder helper, GoodsDetailsBean data) {
        String photoUrl = data.getPhoto();
        GlideImageView photoView = helper.getView(R.id.goods_photo);
        // The same placeholder image is shown both while loading and on failure.
        photoView.setPlaceHolder(R.mipmap.ph_goods).setErrorHolder(R.mipmap.ph_goods).loadThumbnail(photoUrl);
        // 图片预加载
        GoodsImagePreLoader.INSTANCE.preload(photoView.getContext(), photoUrl);
    }

    private void initGoodsNameAndDesc(BaseViewHolder helper, GoodsDetailsBean data) {
        CharSequence text = GoodsDetailExtensionKtxKt.getGoodNamesCompat(data, mContext);
        helper.setText(R.id.goods_name, text);
        TextView nameView = helper.getView(R.id.goods_name);
        if (mDefaultNameColors == null) {
            mDefaultNameColors = nameView.getTextColors();
        }
        if (!TextUtils.isEmpty(data.getNameColor())) {
            // Color.parseColor throws IllegalArgumentException when the colour string cannot be
            // parsed.
            helper.setTextColor(R.id.goods_name, Color.parseColor(data.getNameColor()));
        } else {
            nameView.setTextColor(mDefaultNameColors);
        }
    }


    private void initVipPriceLabel(BaseViewHolder helper, GoodsDetailsBean data) {
        VipLabelView vipLabelView = helper.getView(R.id.vip_price_label);
        vipLabelView.updateViewWithData(new VipLabelModule(GoodsDetailExtensionKtxKt.getVipPriceTagInfo(data), data.getVipLimit()));
    }


    private void initGoodsPrice(BaseViewHolder helper, GoodsDetailsBean data) {
        SpannableStringBuilder price = GoodsDetailExtensionKtxKt.getRealPrice(data, 13, 18);
        String dashPrice = data.getDisplayDashPrice();
        boolean showDashPrice = !TextUtils.isEmpty(dashPrice);
        // BaseViewHolder.setGone shows the view when the flag is true and sets it GONE otherwise.
        // The dash price therefore appears only when it is non-empty.
        helper.setGone(R.id.goods_dash_price, showDashPrice);
        helper.setText(R.id.goods_dash_price, dashPrice);
        helper.setText(R.id.goods_price, price);

        TextView priceView = helper.getView(R.id.goods_price);
        priceView.setTextColor(GoodsDetailExtensionKtxKt.getPriceColor(data));
    }

    private void initGoodsTagLayout(BaseViewHolder helper, GoodsDetailsBean data) {
        GoodTagsView goodTagsView = helper.getView(R.id.goods_tags_layout);
        goodTagsView.updateTagView(data.getGoodsTags());

    }

    private void initAppointTimeGood(BaseViewHolder helper, GoodsDetailsBean data) {
        TextView tv_appoint_time = helper.getView(R.id.tv_appoint_time);
        LinearLayout ll_appoint_time = helper.getView(R.id.ll_appoint_time);
        ImageView iv_appoint_time_detail = helper.getView(R.id.iv_appoint_time_detail);
        // For rows that are not appointment items, both views are set GONE. A click listener left
        // from an earlier bind stays attached but cannot be reached while the view is hidden.
        if (data.isAppointTimeGood()) {

            tv_appoint_time.setVisibility(View.VISIBLE);
            ll_appoint_time.setVisibility(View.VISIBLE);
            ll_appoint_time.setOnClickListener(v -> {
                if (mViewClickListener != null) {
                    mViewClickListener.onGoodsAppointTimeClick(data);
                }
            });

        } else {
            tv_appoint_time.setVisibility(View.GONE);
            ll_appoint_time.setVisibility(View.GONE);
        }
    }

    /**
     * When isGoneEstimated is true the view is set GONE and takes no space. Otherwise it is bound
     * and then set VISIBLE or INVISIBLE from isShowEstimated, and INVISIBLE still keeps its space
     * in the layout.
     */
    public static void initEstimatedPrice(BaseViewHolder holder, GoodsDetailsBean data) {
        CouponAppliedPriceView estimatedPrice = holder.itemView.findViewById(R.id.goods_coupon_applied_view);
        if (data.isGoneEstimated()) {
            estimatedPrice.setVisibility(View.GONE);
            return;
        }
        CouponAppliedPriceViewModel itemModule = new CouponAppliedPriceViewModel(data.getCurrency(), data.getEstimatedPrice(), 11, 17);
        estimatedPrice.updateViewWithData(itemModule);
        estimatedPrice.setVisibility(data.isShowEstimated() ? View.VISIBLE : View.INVISIBLE);
    }

}
