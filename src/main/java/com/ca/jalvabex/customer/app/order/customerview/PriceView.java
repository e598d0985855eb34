/*
 * Renders the price section of an order confirmation. updateView takes an OrderEntity and fills
 * three areas in turn: fee rows from the settlement list, discount rows from the discounts list,
 * and a summary with an extra description, an optional explanation icon and the subtotal. Each row
 * is inflated from its own layout and appended to a LinearLayout that is cleared first, so the new
 * list replaces the old one. A tap on a question icon opens a HintDialog built from a
 * PromptDescEntity and sends a tracking event that carries the new-user promo flag.
 */
package com.ca.jalvabex.customer.app.order.customerview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ca.jalvabex.common.ui.glide.GlideUtils;
import ca.jalvabex.common.widgets.dialog.hint.HintDialog;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.order.model.OrderDiscountsItemEntity;
import com.ca.jalvabex.customer.app.order.model.OrderEntity;
import com.ca.jalvabex.customer.app.order.model.OrderSettlementItemEntity;
import com.ca.jalvabex.customer.app.order.model.OrderSummaryEntity;
import com.ca.jalvabex.customer.app.order.model.PromptDescEntity;
import com.ca.jalvabex.customer.base.BaseCustomView;
import com.ca.jalvabex.customer.business.gioTracker.OrderEventTracker;
import com.ca.jalvabex.domain.logic.request.RequestUtils;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

import java.util.List;

@Deprecated
public class PriceView extends BaseCustomView {
    private LinearLayout priceExpenditure;//支出列表
    private LinearLayout priceDiscounts;//优惠列表
    private AppCompatTextView favorableInterpretation;//优惠解释
    private ImageView priceExplain;//优惠解释
    private AppCompatTextView totalPrice;//金额总计
    private View discountsLine;
    private View expenditureLine;
    private AppCompatTextView mExtraDesc;
    /**
     * Read when a question icon is tapped, not when rows are built, so calling setNewUsersPromo
     * after updateView still changes the events sent from rows already on screen.
     */
    private boolean isNewUsersPromo = false;//是否新用户优惠

    public PriceView(Context context) {
        super(context);
    }

    public PriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PriceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.confirm_order_price_view;
    }

    @Override
    protected void initView(View view) {
        priceExpenditure = view.findViewById(R.id.confirm_order_price_expenditure);
        priceDiscounts = view.findViewById(R.id.confirm_order_price_discounts);
        favorableInterpretation = view.findViewById(R.id.confirm_order_favorable_interpretation);
        priceExplain = view.findViewById(R.id.confirm_order_price_explain);
        totalPrice = view.findViewById(R.id.confirm_order_total_price);
        expenditureLine = view.findViewById(R.id.confirm_order_price_expenditure_line);
        discountsLine = view.findViewById(R.id.confirm_order_price_discounts_line);
        mExtraDesc = view.findViewById(R.id.extra_desc);
    }

    public void setNewUsersPromo(boolean newUsersPromo) {
        isNewUsersPromo = newUsersPromo;
    }

    @Override
    public void onNotFastClickCallBack(View v) {

    }

    /**
     * A null entity returns at once, so the price section keeps whatever it showed before;
     * otherwise fees, discounts and summary are rebuilt in that order.
     */
    public void updateView(OrderEntity orderEntity) {
        if (orderEntity == null) return;
        initPriceView(orderEntity);
        initDiscountsView(orderEntity);
        initPreferentialDoubt(orderEntity);
    }

    /**
     * Each settlement item becomes one row: three items give three rows, with the separator and
     * container shown. A null or empty list skips the clearing step and only sets both views to
     * GONE, so earlier rows stay in the hidden container.
     */
    private void initPriceView(OrderEntity orderEntity) {
        if (orderEntity == null) return;
        List<OrderSettlementItemEntity> priceBeans = orderEntity.getSettlement_info();
        boolean isPriceListHasItems = priceBeans != null && !priceBeans.isEmpty();

        if (isPriceListHasItems) {
            priceExpenditure.removeAllViews();
            // Falls back to an empty string when the order has no restaurant data, so the row
            // builder always gets a non-null id.
            String restId = "";
            if (orderEntity.getRestaurants() != null) {
                restId = orderEntity.getRestaurants().getRestaurants_id();
            }
            for (OrderSettlementItemEntity priceBean : priceBeans) {
                View view = getPriceDetailView(priceBean, restId, orderEntity.getShipping_type());
                priceExpenditure.addView(view);
            }
        }
        // The separator and the container share one flag, so the line never shows without rows
        // beneath it.
        expenditureLine.setVisibility(isPriceListHasItems ? VISIBLE : GONE);
        priceExpenditure.setVisibility(isPriceListHasItems ? VISIBLE : GONE);
    }

    /**
     * Inflated with a null root, so the attachToRoot argument has no effect and the row takes the
     * container's default layout params when it is added.
     */
    private View getPriceDetailView(OrderSettlementItemEntity bean, String restId, int shippingType) {
        View view = LayoutInflater.from(context).inflate(R.layout.confirm_order_price_detail_view, null, true);
        AppCompatTextView title = view.findViewById(R.id.confirm_order_price_detail_title);
        ImageView explain = view.findViewById(R.id.confirm_order_price_detail_explain);
        AppCompatTextView price = view.findViewById(R.id.confirm_order_price_detail_price);
        // The listener is attached even for a null bean and checks the bean again at tap time; the
        // shipping type and the promo flag go into the tracking event.
        explain.setOnClickListener(v -> {
            if (bean != null && bean.getDesc() != null) {
                PromptDescEntity helpInfo = bean.getDesc();
                showQuestionDialog(helpInfo.getButton(), helpInfo.getTitle(), helpInfo.getContent());
                OrderEventTracker.Companion.getInstance()
                        .sendOrderConfirmPageFeeQMClickEvent(helpInfo.getTitle(), shippingType, isNewUsersPromo);
            }
        });
        if (bean != null) {
            title.setText(bean.getTitle());
            final PromptDescEntity desc = bean.getDesc();
            // The icon shows only when desc exists and its title is non-empty. A desc with an
            // empty title hides the icon, although the click handler would still accept it.
            boolean isHasPriceExplain = desc != null && !TextUtils.isEmpty(desc.getTitle());
            explain.setVisibility(isHasPriceExplain ? VISIBLE : GONE);
            price.setText(bean.getAmount());
        }
        return view;
    }

    /**
     * Follows the same pattern as the fee list: a non-empty list clears and rebuilds the rows,
     * while an empty or null list only hides the separator and the container.
     */
    private void initDiscountsView(OrderEntity orderEntity) {
        if (orderEntity == null) return;
        List<OrderDiscountsItemEntity> discountsBeans = orderEntity.getDiscounts();
        boolean isDiscountsListHasItems = discountsBeans != null && !discountsBeans.isEmpty();

        if (isDiscountsListHasItems) {
            priceDiscounts.removeAllViews();
            for (OrderDiscountsItemEntity discountsBean : discountsBeans) {
                View view = getDiscountsDetailView(discountsBean);
                priceDiscounts.addView(view);
            }
        }
        discountsLine.setVisibility(isDiscountsListHasItems ? VISIBLE : GONE);
        priceDiscounts.setVisibility(isDiscountsListHasItems ? VISIBLE : GONE);
    }

    /**
     * The extra description is shown only when it is non-empty. Its text is set even when the view
     * is hidden.
     */
    private void initPreferentialDoubt(OrderEntity orderEntity) {
        mExtraDesc.setVisibility(TextUtils.isEmpty(orderEntity.getPriceExtraDesc()) ? GONE : VISIBLE);
        mExtraDesc.setText(orderEntity.getPriceExtraDesc());

        // With no summary, the explanation text, the icon and the total all keep their previous
        // values.
        if (orderEntity != null && orderEntity.getSummary() != null) {
            OrderSummaryEntity.QuestionEntity question = orderEntity.getSummary().getQuestion();
            if (question != null) {
                favorableInterpretation.setText(question.getContent());
                // The lambda captures question and orderEntity, so the dialog and the event use
                // the data from this call until updateView installs a new listener.
                priceExplain.setOnClickListener(view -> {
                    if (question.getDesc() != null) {
                        PromptDescEntity helpInfo = question.getDesc();
                        showQuestionDialog(helpInfo.getButton(), helpInfo.getTitle(), helpInfo.getContent());
                        if (orderEntity.getRestaurants() != null) {
                            String restId = orderEntity.getRestaurants().getRestaurants_id();
                        }
                        OrderEventTracker.Companion.getInstance()
                                .sendOrderConfirmPageFeeQMClickEvent(helpInfo.getTitle(), orderEntity.getShipping_type(), isNewUsersPromo);
                    }
                });
            }
            boolean isHasContent = question != null && !TextUtils.isEmpty(question.getContent());
            favorableInterpretation.setVisibility(isHasContent ? VISIBLE : GONE);
            // Text and icon visibility are decided separately: a question with empty content but a
            // desc hides the text and shows the icon.
            priceExplain.setVisibility(question != null && question.getDesc() != null ? VISIBLE : GONE);
            totalPrice.setText(orderEntity.getSummary().getOrder_sub_amount());
        }
    }

    /**
     * The exclusive label hides when empty. The icon URL goes through
     * RequestUtils.assembleImageUrl before Glide loads it into the row.
     */
    private View getDiscountsDetailView(OrderDiscountsItemEntity bean) {
        View view = LayoutInflater.from(context).inflate(R.layout.confirm_order_offers_details_view, null, true);
        ImageView icon = view.findViewById(R.id.confirm_order_offers_details_icon);
        AppCompatTextView title = view.findViewById(R.id.confirm_order_offers_details_title);
        AppCompatTextView price = view.findViewById(R.id.confirm_order_offers_details_price);
        AppCompatTextView exclusiveTv = view.findViewById(R.id.confirm_order_exclusive);
        if (bean != null) {
            title.setText(bean.getTitle());
            price.setText(bean.getAmount());
            exclusiveTv.setText(bean.getExclusive());
            exclusiveTv.setVisibility(TextUtils.isEmpty(bean.getExclusive()) ? GONE : VISIBLE);
            GlideUtils.getInstance().loadContextBitmap(
                    getContext(), RequestUtils.assembleImageUrl(bean.getIcon_url()), icon);
        }
        return view;
    }

    /**
     * Casts the view's context to Activity, so this view must be inflated with an Activity context
     * or a tap throws ClassCastException. The items list is passed to the dialog as it is.
     */
    private void showQuestionDialog(String btnName, String title, List<HintDialog.Builder.Item> items) {
        new HintDialog.Builder(((Activity) context))
                .setButton(btnName)
                .setTitle(title)
                .setItems(items)
                .show();
    }


}
