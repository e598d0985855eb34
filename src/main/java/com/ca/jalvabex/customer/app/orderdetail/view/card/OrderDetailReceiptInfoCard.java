/*
 * Fills an inflated receipt card from an OrderDetailReceiptInfoCardBean: a title row, a list of
 * item rows, a fee breakdown and a total. bindData is the entry point. It hides the card for a
 * null model, sets the shared title and price views, then builds either goods rows or label/value
 * rows depending on orderType, and finally rebuilds the settlement and discount rows. Click
 * listeners are installed once at construction. They keep the expanded or folded state only in the
 * selected flag of two arrow views and change child visibility from it. Most visibility changes
 * are repeated to VdsAgent.onSetViewVisibility so the GrowingIO tracking agent sees them.
 */
package com.ca.jalvabex.customer.app.orderdetail.view.card;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.LinearLayoutCompat;

import ca.jalvabex.android.utils.CollectionUtils;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.orderdetail.model.OrderDetailReceiptInfoCardBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

/**
 * Children are not declared in XML by the caller. Every constructor inflates the card's own layout
 * into itself, so the card works from code or from a layout file.
 */
public class OrderDetailReceiptInfoCard extends LinearLayout {

    /**
     * Kept from initViews and reused by every row builder, so rows are inflated with the card's
     * own context.
     */
    private LayoutInflater mInflater;

    // 头部餐厅信息
    private View mRestInfoView;
    private ImageView mRestIcon;
    private TextView mRestNameTV;
    private ImageView mResturantArrowIcon;


    // 中部费用详情
    private LinearLayoutCompat mDiscountListView; // 折扣列表
    /**
     * Shown and hidden together with mDiscountListView; both follow the selected state of
     * mExpandIV.
     */
    private View mDiscountDivider;
    private TextView mDiscountLabelTV;
    private TextView mDiscountValueTV;
    private TextView mTotalPriceTV;
    /**
     * Its selected state means the fee breakdown is collapsed: selected hides the discount list
     * and divider, unselected shows them.
     */
    private ImageView mExpandIV;

    // 帅选费用详情之前的List，包括自提、舍友、堂食或者配送的商品列表
    private LinearLayoutCompat mProductListView;

    // 是否收起展开更多商品布局
    private View mProductMoreLayout;
    private TextView mMoreProductTV;
    /**
     * Its selected state is the only record of whether the goods list is expanded; the fold and
     * expand methods set it and the click handler reads it.
     */
    private ImageView mMoreProductArrowIV;

    /**
     * All four constructors end in initViews, so the child view fields are never null after
     * construction, whichever path inflates the card.
     */
    public OrderDetailReceiptInfoCard(Context context) {
        super(context);
        initViews(context);
    }

    public OrderDetailReceiptInfoCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public OrderDetailReceiptInfoCard(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * The four-argument LinearLayout super constructor exists only from API 21, hence the
     * annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public OrderDetailReceiptInfoCard(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * Inflating with attachToRoot true makes the layout's views children of this card, so the
     * findViewById calls below must come after the inflate.
     */
    private void initViews(Context context) {
        mInflater = LayoutInflater.from(context);
        mInflater.inflate(R.layout.order_detail_receipt_info_card_layout, this, true);
        mRestInfoView = findViewById(R.id.restaurant_view);
        mRestIcon = findViewById(R.id.rest_icon);
        mRestNameTV = findViewById(R.id.restaurant_name_tv);
        mProductListView = findViewById(R.id.product_list_ll);

        mDiscountDivider = findViewById(R.id.discount_divider_view);
        mDiscountListView = findViewById(R.id.settlement_discount_ll);
        mDiscountLabelTV = findViewById(R.id.discount_label_tv);
        mDiscountValueTV = findViewById(R.id.discount_tv);
        mTotalPriceTV = findViewById(R.id.total_price_tv);
        mExpandIV = findViewById(R.id.expand_iv);

        mProductMoreLayout = findViewById(R.id.product_expand_layout);
        mMoreProductTV = findViewById(R.id.tv_show_more_order_detail);
        mMoreProductArrowIV = findViewById(R.id.iv_show_more_order_details);
        mResturantArrowIcon = findViewById(R.id.arrow_icon);
        // Toggles the goods list between its first three rows and all rows; the layout holding
        // this button is shown only when there are more than three rows.
        mProductMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mMoreProductArrowIV.isSelected()) {
                    // 已经展开了,那么点击后进行收起
                    foldProductList();
                } else {
                    // 收起状态,点击后进入展开状态
                    expandProductList();
                }

            }
        });

        // The listener field is read at click time, so setOnRestaurantClickListener may be called
        // before or after bindData; with no listener the click does nothing.
        mRestInfoView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (mRestaurantClickListener != null) {
                mRestaurantClickListener.onClick();
            }
        });

        // The selected flag is flipped first and visibility is derived from the new value.
        // bindData leaves the icon selected and the list hidden, so the first tap shows the
        // breakdown and the next one hides it.
        mExpandIV.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            v.setSelected(!v.isSelected());
            mDiscountDivider.setVisibility(v.isSelected() ? GONE : VISIBLE);
            VdsAgent.onSetViewVisibility(mDiscountDivider, v.isSelected() ? GONE : VISIBLE);
            mDiscountListView.setVisibility(v.isSelected() ? GONE : VISIBLE);
            VdsAgent.onSetViewVisibility(mDiscountListView, v.isSelected() ? GONE : VISIBLE);
        });

    }

    /**
     * Rebuilds the whole card on each call, so it can be called again with a new model. Order
     * matters: initCommonViews marks mExpandIV selected, which matches initDiscountListViews
     * hiding the list at the end.
     */
    public void bindData(int orderType, OrderDetailReceiptInfoCardBean model) {
        if (model == null) {
            setVisibility(GONE);
            VdsAgent.onSetViewVisibility(this, GONE);
            return;
        }
        setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(this, VISIBLE);

        initCommonViews(model);

        // These three order types get plain label/value rows without restaurant icons. Any other
        // value, for example 1, falls to the goods list branch.
        if (orderType == 3 ||
                orderType == 4 ||
                orderType == 20) {
            initOtherTypeViews(model);
        } else {
            initDeliveryTypeViews(model);
        }

        initDiscountListViews(model);
    }

    /**
     * The discount label and value are shown or hidden together, and the value text is set only
     * when hasDiscountsPrice is true.
     */
    private void initCommonViews(OrderDetailReceiptInfoCardBean model) {
        // 顶部标题文案
        mRestNameTV.setText(model.getTitle());

        // 费用详情通用
        final boolean hasDiscountPrice = model.hasDiscountsPrice();
        mDiscountLabelTV.setVisibility(hasDiscountPrice ? VISIBLE : GONE);
        VdsAgent.onSetViewVisibility(mDiscountLabelTV, hasDiscountPrice ? VISIBLE : GONE);
        if (hasDiscountPrice) {
            mDiscountValueTV.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(mDiscountValueTV, VISIBLE);
            mDiscountValueTV.setText(model.getDiscountsPrice());
        } else {
            mDiscountValueTV.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(mDiscountValueTV, GONE);
        }

        mTotalPriceTV.setText(model.getTotalPrice());
        // Resets the breakdown to collapsed on every bind, matching the hidden list left by
        // initDiscountListViews.
        mExpandIV.setSelected(true);

    }

    /**
     * 此处初始化 集合已经详细的View布局
     */
    private void initDeliveryTypeViews(OrderDetailReceiptInfoCardBean model) {
        // Shows again the icons that initOtherTypeViews hides, in case the same card was earlier
        // bound with one of the other order types.
        mRestIcon.setVisibility(VISIBLE);
        mResturantArrowIcon.setVisibility(VISIBLE);
        List<OrderDetailReceiptInfoCardBean.GoodsItem> productList = model.getGoods();
        if (productList == null || productList.size() == 0) {
            mProductListView.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(mProductListView, GONE);
            return;
        } else {
            mProductListView.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(mProductListView, VISIBLE);
        }
        // Clears rows from an earlier bind so they are not duplicated.
        mProductListView.removeAllViews();
        for (OrderDetailReceiptInfoCardBean.GoodsItem productItem : productList) {
            View contentView = getProductItemView(mInflater, productItem);
            if (contentView == null) {
                continue;
            }
            mProductListView.addView(contentView);
        }
        // Counts rows actually added, not list entries, because null items are skipped. Example:
        // five goods with one null give four rows, so the list folds and shows rows 0 to 2.
        boolean needConcealMoreInfo = mProductListView.getChildCount() > 3;
        mProductMoreLayout.setVisibility(needConcealMoreInfo ? VISIBLE : GONE);
        VdsAgent.onSetViewVisibility(mProductMoreLayout, needConcealMoreInfo ? VISIBLE : GONE);

        // Folding happens on every bind, so a list the user had expanded starts folded again after
        // rebinding.
        if (needConcealMoreInfo) {
            foldProductList();
        }

    }


    /**
     * 展开供餐项List
     */
    private void expandProductList() {
        mMoreProductArrowIV.setSelected(true);
        mMoreProductTV.setText(R.string.order_pakeUp);
        int childCount = mProductListView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = mProductListView.getChildAt(i);
            childAt.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(childAt, VISIBLE);
        }
    }

    /**
     * 收起供餐项list
     */
    private void foldProductList() {
        mMoreProductArrowIV.setSelected(false);
        mMoreProductTV.setText(R.string.order_more);
        int childCount = mProductListView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = mProductListView.getChildAt(i);
            childAt.setVisibility(i < 3 ? VISIBLE : GONE);
            VdsAgent.onSetViewVisibility(childAt, i < 3 ? VISIBLE : GONE);
        }
    }

    /**
     * These rows are never folded, so the expand control and both header icons are hidden.
     */
    private void initOtherTypeViews(OrderDetailReceiptInfoCardBean model) {
        mRestIcon.setVisibility(GONE);
        mResturantArrowIcon.setVisibility(GONE);
        mProductMoreLayout.setVisibility(GONE);
        VdsAgent.onSetViewVisibility(mProductMoreLayout, GONE);
        List<OrderDetailReceiptInfoCardBean.PickupCardItemBean> contentList = model.getContentList();
        if (contentList == null || contentList.size() == 0) {
            mProductListView.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(mProductListView, GONE);
            return;
        }
        // Old rows are cleared before the list is made visible, so stale rows from another order
        // type never show.
        mProductListView.removeAllViews();
        mProductListView.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(mProductListView, VISIBLE);
        for (OrderDetailReceiptInfoCardBean.PickupCardItemBean contentItem : contentList) {
            View contentView = getOtherProductItemView(mInflater, contentItem);
            if (contentView == null) {
                continue;
            }
            mProductListView.addView(contentView);
        }
    }

    /**
     * The list and divider are hidden first and stay hidden after binding. If both lists are
     * empty, the method returns before rebuilding, so the expand icon has no new rows to reveal.
     */
    private void initDiscountListViews(OrderDetailReceiptInfoCardBean model) {
        List<OrderDetailReceiptInfoCardBean.SettlementInfoItem> settlementInfoList = model.getSettlementInfo();
        List<OrderDetailReceiptInfoCardBean.DiscountsItem> discountList = model.getDiscounts();
        mDiscountListView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mDiscountListView, View.GONE);
        mDiscountDivider.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mDiscountDivider, View.GONE);
        if (CollectionUtils.checkCollectionEmpty(settlementInfoList)
                && CollectionUtils.checkCollectionEmpty(discountList)) {
            return;
        }

        // Settlement rows are always added before discount rows; both use the same row layout.
        mDiscountListView.removeAllViews();
        if (settlementInfoList != null && settlementInfoList.size() > 0) {
            for (OrderDetailReceiptInfoCardBean.SettlementInfoItem settlementInfoItem : settlementInfoList) {
                View contentView = getSettlementItemView(mInflater, settlementInfoItem);
                if (contentView == null) {
                    continue;
                }
                mDiscountListView.addView(contentView);
            }
        }

        if (discountList != null && discountList.size() > 0) {
            for (OrderDetailReceiptInfoCardBean.DiscountsItem discountsItem : discountList) {
                View contentView = getDiscountItemView(mInflater, discountsItem);
                if (contentView == null) {
                    continue;
                }
                mDiscountListView.addView(contentView);
            }
        }
    }

    /**
     * Protected so a subclass can supply its own goods row. The row is inflated without a parent,
     * so its layout params are set explicitly to full width and wrapped height before it is added.
     */
    protected View getProductItemView(LayoutInflater inflater, OrderDetailReceiptInfoCardBean.GoodsItem productItem) {
        if (productItem == null) {
            return null;
        }
        View view = inflater.inflate(R.layout.order_detail_receipt_info_card_product_item_layout, null);
        TextView productCountTV = view.findViewById(R.id.product_count_tv);
        TextView productNameTV = view.findViewById(R.id.product_name_tv);
        TextView productPriceTV = view.findViewById(R.id.product_price_tv);
        TextView productAttrsTV = view.findViewById(R.id.product_attrs_tv);
        productCountTV.setText(productItem.getGoods_count_str());
        // The count view is marked selected only when more than one unit was ordered, so the
        // layout's state-based styling can tell single items from multiples.
        productCountTV.setSelected(productItem.getGoodsCount() > 1);
        productNameTV.setText(productItem.getGoodsName());
        productPriceTV.setText(productItem.getGoodsPrice());
        // The attribute line is hidden when the attributes are null or empty, so rows without
        // options take no extra height.
        productAttrsTV.setVisibility(TextUtils.isEmpty(productItem.getGoodsAttrs()) ? GONE : VISIBLE);
        VdsAgent.onSetViewVisibility(productAttrsTV, TextUtils.isEmpty(productItem.getGoodsAttrs()) ? GONE : VISIBLE);
        productAttrsTV.setText(productItem.getGoodsAttrs());
        view.setLayoutParams(
                new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                        LinearLayoutCompat.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Builds a plain label/value row from the item's title and value. A null item yields null, and
     * the caller skips it.
     */
    private View getOtherProductItemView(LayoutInflater inflater, OrderDetailReceiptInfoCardBean.PickupCardItemBean item) {
        if (item == null) {
            return null;
        }
        View view = inflater.inflate(R.layout.order_detail_card_item_layout, null);
        TextView labelTv = view.findViewById(R.id.label);
        TextView valueTv = view.findViewById(R.id.value);
        labelTv.setText(item.getTitle());
        valueTv.setText(item.getValue());
        view.setLayoutParams(
                new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                        LinearLayoutCompat.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * The description line is always hidden, and the value is left unselected so it is styled
     * apart from discount rows, which are selected.
     */
    private View getSettlementItemView(LayoutInflater inflater, OrderDetailReceiptInfoCardBean.SettlementInfoItem item) {
        if (item == null) {
            return null;
        }

        View view = inflater.inflate(R.layout.order_detail_receipt_info_card_price_item_layout, null);
        TextView descTv = view.findViewById(R.id.price_desc_tv);
        TextView labelTv = view.findViewById(R.id.price_label);
        TextView valueTv = view.findViewById(R.id.price_value_tv);
        descTv.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(descTv, View.GONE);
        labelTv.setText(item.getTitle());
        valueTv.setText(item.getAmount());
        valueTv.setSelected(false);
        view.setLayoutParams(
                new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                        LinearLayoutCompat.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * The description is shown only when it is non-empty. The value is marked selected, which is
     * the only difference in styling from settlement rows.
     */
    private View getDiscountItemView(LayoutInflater inflater, OrderDetailReceiptInfoCardBean.DiscountsItem item) {
        if (item == null) {
            return null;
        }

        View view = inflater.inflate(R.layout.order_detail_receipt_info_card_price_item_layout, null);
        TextView descTv = view.findViewById(R.id.price_desc_tv);
        TextView labelTv = view.findViewById(R.id.price_label);
        TextView valueTv = view.findViewById(R.id.price_value_tv);
        descTv.setText(item.getDesc());
        descTv.setVisibility(TextUtils.isEmpty(item.getDesc()) ? View.GONE : View.VISIBLE);
        VdsAgent.onSetViewVisibility(descTv, TextUtils.isEmpty(item.getDesc()) ? View.GONE : View.VISIBLE);
        labelTv.setText(item.getTitle());
        valueTv.setText(item.getAmount());
        valueTv.setSelected(true);
        view.setLayoutParams(
                new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                        LinearLayoutCompat.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * May stay null; the restaurant row click checks for null before calling it.
     */
    private OnRestaurantClickListener mRestaurantClickListener;

    public void setOnRestaurantClickListener(OnRestaurantClickListener restaurantClickListener) {
        mRestaurantClickListener = restaurantClickListener;
    }

    public interface OnRestaurantClickListener {
        void onClick();
    }
}
