/*
 * initPriceView clears the layout, then inflates one fee row per settlement item and after them
 * one discount row per discount, both in list order. A fee row shows its explain icon only when
 * its description has a title, and tapping the icon opens a HintDialog built from that
 * description. A discount row loads its icon from an assembled URL and shows the exclusive label
 * only when the label has text. The view holds no data itself, so each call rebuilds it
 * completely.
 */
package com.ca.jalvabex.customer.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.jalvabex.common.ui.glide.GlideUtils;
import ca.jalvabex.common.widgets.dialog.hint.HintDialog;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.order.model.OrderDiscountsItemEntity;
import com.ca.jalvabex.customer.app.order.model.OrderSettlementItemEntity;
import com.ca.jalvabex.customer.app.order.model.PromptDescEntity;
import com.ca.jalvabex.customer.utils.RequestUtils;

import java.util.List;

/**
 * 价格明细：先列出各项费用(结算列表)，再列出各项优惠。行的样式同确认订单页的价格视图
 * (confirm_order_price_detail_view、confirm_order_offers_details_view)；带说明的费用项可点开说明。
 */
public class CusPriceDetailsView extends LinearLayout {

    public CusPriceDetailsView(@NonNull Context context) {
        super(context);
        // All three constructors set vertical orientation, so rows stack however the view is
        // created.
        setOrientation(VERTICAL);
    }

    public CusPriceDetailsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public CusPriceDetailsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /**
     * Replaces the rows shown: one row per settlement item, then one per discount. Either list
     * may be null or empty.
     */
    public void initPriceView(@Nullable List<OrderSettlementItemEntity> settlementList,
                              @Nullable List<OrderDiscountsItemEntity> discountsList) {
        // Clearing first makes a repeated call replace the rows instead of appending to them.
        removeAllViews();
        if (settlementList != null) {
            for (OrderSettlementItemEntity bean : settlementList) {
                // Null entries are skipped, so no row is inflated without data.
                if (bean != null) {
                    addView(getPriceDetailView(bean));
                }
            }
        }
        if (discountsList != null) {
            for (OrderDiscountsItemEntity bean : discountsList) {
                if (bean != null) {
                    addView(getDiscountsDetailView(bean));
                }
            }
        }
    }

    private View getPriceDetailView(@NonNull OrderSettlementItemEntity bean) {
        // Passing this as parent with attachToRoot false gives the row LinearLayout params, and
        // addView attaches it later.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.confirm_order_price_detail_view, this, false);
        TextView title = view.findViewById(R.id.confirm_order_price_detail_title);
        ImageView explain = view.findViewById(R.id.confirm_order_price_detail_explain);
        TextView price = view.findViewById(R.id.confirm_order_price_detail_price);
        title.setText(bean.getTitle());
        price.setText(bean.getAmount());
        final PromptDescEntity desc = bean.getDesc();
        // A description without a title gives the dialog no heading, so its icon is hidden and
        // gets no click listener.
        boolean hasExplain = desc != null && !TextUtils.isEmpty(desc.getTitle());
        explain.setVisibility(hasExplain ? VISIBLE : GONE);
        if (hasExplain) {
            // desc is captured per row, so each icon opens its own row's description.
            explain.setOnClickListener(v -> showQuestionDialog(desc));
        }
        return view;
    }

    private View getDiscountsDetailView(@NonNull OrderDiscountsItemEntity bean) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.confirm_order_offers_details_view, this, false);
        ImageView icon = view.findViewById(R.id.confirm_order_offers_details_icon);
        TextView title = view.findViewById(R.id.confirm_order_offers_details_title);
        TextView price = view.findViewById(R.id.confirm_order_offers_details_price);
        TextView exclusive = view.findViewById(R.id.confirm_order_exclusive);
        title.setText(bean.getTitle());
        price.setText(bean.getAmount());
        exclusive.setText(bean.getExclusive());
        // GONE rather than INVISIBLE, so an empty label takes no space in the row.
        exclusive.setVisibility(TextUtils.isEmpty(bean.getExclusive()) ? GONE : VISIBLE);
        // The server's icon_url goes through RequestUtils.assembleImageUrl, and the result is
        // loaded into this row's icon.
        GlideUtils.getInstance().loadContextBitmap(getContext(), RequestUtils.assembleImageUrl(bean.getIcon_url()), icon);
        return view;
    }

    /**
     * The context this view holds must be an Activity, as for the confirm-order price view.
     */
    private void showQuestionDialog(PromptDescEntity desc) {
        // With any context other than an Activity, this cast throws ClassCastException when the
        // icon is tapped, not when the row is built.
        new HintDialog.Builder((Activity) getContext())
                .setButton(desc.getButton())
                .setTitle(desc.getTitle())
                .setItems(desc.getContent())
                .show();
    }
}
