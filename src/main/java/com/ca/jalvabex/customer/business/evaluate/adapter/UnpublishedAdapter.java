/*
 * Binds each OrderDetailsBean into an order-history row. The row shows the creation time, the
 * price with the configured unit, the restaurant photo and name, and the status text. It also
 * exposes three click targets that report to OrderNextStatusListener: the status button sends the
 * row position, the header sends restaurant_id, and the footer sends the order id. Whenever the
 * restaurant or its photo is missing, the image is cleared, so a recycled row does not keep the
 * previous order's picture. Every click checks for a null listener first, so the adapter also
 * works without one.
 */
package com.ca.jalvabex.customer.business.evaluate.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.OrderDetailsBean;
import com.ca.jalvabex.customer.utils.DateUtils;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.PictureUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

public class UnpublishedAdapter extends BaseQuickAdapter<OrderDetailsBean, BaseViewHolder> {
    private Context context;
    private OrderNextStatusListener listener;

    public UnpublishedAdapter(Context context, List<OrderDetailsBean> myReleaseds, OrderNextStatusListener listener) {
        super(R.layout.item_order_history, myReleaseds);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final OrderDetailsBean item) {
        final ImageView photo = holder.getView(R.id.iv_goods_photo_order);
        holder.setText(R.id.tv_time_order, DateUtils.convertLongFormatToPattern(item.created_at, "yyyy-MM-dd HH:mm"));
        // The unit string is concatenated directly with item.price before formatting, so unit U
        // and price 12 put "U12" into the evaluate_totalPrice pattern.
        holder.setText(R.id.tv_price_order, String.format(context.getResources().getString(R.string.evaluate_totalPrice), FTApplication.getConfig().getPriceUnit() + item.price));
        if (item.restaurant != null) {
            if (!TextUtils.isEmpty(item.restaurant.photo)) {
                // The rounding radius is 2, and placeholders of 61 by 35 are used for both loading
                // and error.
                GlideUtils.getInstance().LoadContextRoundCenterCropBitmap(RequestUtils.assembleImageUrl(item.restaurant.photo), photo, 2,
                        PictureUtils.getPlaceholderPic(61, 35), PictureUtils.getPlaceholderPic(61, 35));
            } else {
                // Clearing cancels any pending Glide load for this view, so an older request
                // finishing late cannot fill a recycled row. Setting the drawable to null then
                // blanks the image.
                Glide.with(FTApplication.getApp()).clear(photo);
                photo.setImageDrawable(null);
            }
            holder.setText(R.id.tv_goods_name_order, item.restaurant.name);

        } else {
            Glide.with(FTApplication.getApp()).clear(photo);
            photo.setImageDrawable(null);
            // The name is reset to empty for the same recycling reason.
            holder.setText(R.id.tv_goods_name_order, "");
        }
        holder.setText(R.id.tv_order_status, item.status_string);

        TextView orderStatusBtn = holder.getView(R.id.tv_order_status_btn);
        // Listeners are replaced on every bind. Each new one captures the current item, so a click
        // never reports a previous row's ids.
        orderStatusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                // The click is reported to VdsAgent for analytics before the listener is called.
                VdsAgent.onClick(this, view);
                if (listener != null) {
                    // The position is read at click time. The top and bottom handlers instead use
                    // the item captured at bind time.
                    listener.onOrderNextStatusClick(holder.getLayoutPosition());
                }
            }
        });

        RelativeLayout topUnpublished = holder.getView(R.id.rl_top_unpublished);
        topUnpublished.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (listener != null) {
                    listener.onClickTop(item.restaurant_id);
                }
            }
        });

        LinearLayout bottomUnpublished = holder.getView(R.id.ll_bottom_unpublished);
        bottomUnpublished.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (listener != null) {
                    listener.onClickBottom(item.id);
                }
            }
        });

    }

    /**
     * The caller receives a position for the status button, and entity ids for the header and
     * footer areas.
     */
    public interface OrderNextStatusListener {

        void onOrderNextStatusClick(int position);

        void onClickTop(int restaurantId);

        void onClickBottom(int orderId);

    }
}
