/*
 * Builds the two-address block of an order detail screen from an OrderDetailsBean. The constructor
 * inflates the layout into this view and fills the start and end titles, addresses and contact
 * lines according to shipping_type. For shipping_type 3 it also shows a goods note; once laid out,
 * a note that wraps is collapsed to one ellipsized line. Its container then becomes clickable, so
 * onClick can expand and refold it, with isFolding keeping the current state between clicks.
 */
package com.ca.jalvabex.customer.business.order.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.OrderDetailsBean;
import com.ca.jalvabex.customer.bean.PickupPointsBean;
import com.ca.jalvabex.customer.utils.Utils;

@SuppressLint("ViewConstructor")
public class RunErrandAddress extends LinearLayout implements View.OnClickListener {

    private Context context;
    private OrderDetailsBean orderDetailsBean;

    private RelativeLayout rlUserMarkLayout;
    private TextView tvAddressStart, tvUserMark;
    private ImageView ivFoldingUserMark;
    /**
     * False while the note is collapsed; onClick reads it to choose the next state and then flips
     * it.
     */
    private boolean isFolding = false;

    public RunErrandAddress(Context context, OrderDetailsBean orderDetailsBean) {
        super(context);
        this.context = context;
        this.orderDetailsBean = orderDetailsBean;
        initView();
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        // Passing this with attach set to true makes the inflated views children of this layout,
        // so lookups on the returned view find them.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_address_take_delivery, this, true);
        tvAddressStart = view.findViewById(R.id.tv_address_start_run_errand);
        TextView tvPhoneStart = view.findViewById(R.id.tv_phone_start_run_errand);
        TextView tvTitleStart = view.findViewById(R.id.tv_title_start_run_errand);
        TextView tvAddressEnd = view.findViewById(R.id.tv_address_end_run_errand);
        TextView tvPhoneEnd = view.findViewById(R.id.tv_phone_end_run_errand);
        TextView tvTitleEnd = view.findViewById(R.id.tv_title_end_run_errand);
        rlUserMarkLayout = view.findViewById(R.id.rl_user_mark_layout_run_errand);
        tvUserMark = view.findViewById(R.id.tv_user_mark_run_errand);

        int shipping_type = orderDetailsBean.shipping_type;
        // Only types 4 and 3 are handled; any other value leaves the layout's own titles, texts
        // and visibility as inflated.
        if (4 == shipping_type) {
            rlUserMarkLayout.setVisibility(View.GONE);
            tvTitleStart.setText(R.string.runErrand_sendAnAddress);
            tvTitleEnd.setText(R.string.runErrand_receivesAnAddress);

            PickupPointsBean pickup_address = orderDetailsBean.pickup_address;
            // With no pickup_address the start address and phone keep their layout defaults, while
            // the end side is still filled from the bean.
            if (pickup_address != null) {
                tvAddressStart.setText(orderDetailsBean.pickup_address.address);
                // Name and mobile are joined with one space; string concatenation turns a null
                // part into the text "null".
                tvPhoneStart.setText(pickup_address.name + " " + pickup_address.mobile);
            }
            tvAddressEnd.setText(orderDetailsBean.address);
            tvPhoneEnd.setText(orderDetailsBean.name + " " + orderDetailsBean.mobile);

        } else if (3 == shipping_type) {
            rlUserMarkLayout.setVisibility(View.VISIBLE);
            initUserMarkViews(orderDetailsBean, view);

            tvTitleStart.setText(R.string.runErrand_shippingAddress);
            tvTitleEnd.setText(R.string.runErrand_buyAddress);

            tvAddressStart.setText(orderDetailsBean.address);
            tvPhoneStart.setText(orderDetailsBean.name + " " + orderDetailsBean.mobile);

            String extra_address = orderDetailsBean.extra_address;
            // extra_address is inserted into the string resource with String.format and the result
            // is parsed as HTML, so markup in the resource is rendered as styling.
            tvAddressEnd.setText(Html.fromHtml(
                    String.format(context.getResources().getString(R.string.runErrand_buyNearBusinessDistrict), extra_address)));
            // For type 3 only the end phone is hidden; the end side shows just the formatted text.
            tvPhoneEnd.setVisibility(View.GONE);
        }
    }

    private void initUserMarkViews(OrderDetailsBean orderDetailsBean, View view) {
        tvUserMark = view.findViewById(R.id.tv_user_mark_run_errand);
        tvUserMark.setText(orderDetailsBean.errand_goods);
        ivFoldingUserMark = view.findViewById(R.id.iv_user_mark_folding_run_errand);
        // Capping the height at 24dp keeps the note from showing several lines before the posted
        // check below measures and collapses it.
        tvUserMark.setMaxHeight(Utils.dip2px(context, 24));

        // Posted so it runs after layout, when getLineCount reflects the actual wrapped text
        // rather than a TextView that has not been laid out yet.
        tvUserMark.post(new Runnable() {
            @Override
            public void run() {
                if (tvUserMark.getLineCount() > 1) {
                    tvUserMark.setMaxLines(1);
                    tvUserMark.setEllipsize(TextUtils.TruncateAt.END);
                    // The click listener is attached only here, so a note that fits on one line
                    // never reacts to taps.
                    rlUserMarkLayout.setOnClickListener(RunErrandAddress.this);
                    ivFoldingUserMark.setVisibility(View.VISIBLE);
                } else {
                    ivFoldingUserMark.setVisibility(View.GONE);
                }
                tvUserMark.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Collapsed to expanded sets unlimited lines, no ellipsis and the up arrow; the else
        // branch restores one ellipsized line and the down arrow.
        if (v.getId() == R.id.rl_user_mark_layout_run_errand) {
            if (!isFolding) {
                ivFoldingUserMark.setImageResource(R.mipmap.ic_arrow_up_gray);
                tvUserMark.setMaxLines(Integer.MAX_VALUE);
                tvUserMark.setEllipsize(null);
            } else {
                ivFoldingUserMark.setImageResource(R.mipmap.ic_arrow_down_gray);
                tvUserMark.setMaxLines(1);
                tvUserMark.setEllipsize(TextUtils.TruncateAt.END);
            }
            isFolding = !isFolding;
        }
    }
}
