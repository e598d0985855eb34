/*
 * Renders the restaurant name and one inflated row per order item into a container. It asks the
 * confirm-order view to show a dialog when any item is flagged as appointed. updateView sets the
 * name and passes the goods list to initGoodsView, which clears the container and rebuilds each
 * row with getGoodsItemView. The isShowAppointGoods flag keeps the dialog to at most one request
 * per GoodsView instance, even across repeated updates.
 */
package com.ca.jalvabex.customer.app.order.customerview;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.order.ConfirmOrderContact;
import com.ca.jalvabex.customer.app.order.model.OrderEntity;
import com.ca.jalvabex.customer.app.order.model.OrderGoodsItemEntity;
import com.ca.jalvabex.customer.base.BaseCustomView;
import com.ca.jalvabex.customer.manager.EnglishManager;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

public class GoodsView extends BaseCustomView {
    /**
     * is_appoint value that marks an item as appointed.
     */
    private static final int IS_APPOINT_GOOD = 1;
    private TextView restaurantName;
    private LinearLayout allGoods;
    /**
     * Set once the dialog has been requested and never reset in this class.
     */
    private boolean isShowAppointGoods = false;

    public GoodsView(Context context) {
        super(context);
    }

    public GoodsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onNotFastClickCallBack(View v) {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.confirm_order_goods_view;
    }

    @Override
    protected void initView(View mView) {
        restaurantName = mView.findViewById(R.id.confirm_order_restaurant_name);
        allGoods = mView.findViewById(R.id.confirm_order_all_goods);
    }

    public void updateView(OrderEntity orderEntity, ConfirmOrderContact.View mView) {
        if (orderEntity == null) {
            return;
        }
        // When restaurants is null, the previously shown name stays.
        if (orderEntity.getRestaurants() != null) {
            restaurantName.setText(orderEntity.getRestaurants().getRestaurants_name());
        }
        initGoodsView(orderEntity.getGoods(), mView);
    }

    private void initGoodsView(List<OrderGoodsItemEntity> goods, ConfirmOrderContact.View mView) {
        // A null or empty list returns before removeAllViews, so rows from an earlier update
        // remain on screen.
        if (goods == null || goods.isEmpty()) {
            return;
        }
        allGoods.removeAllViews();
        boolean isAppointGood = false;
        for (OrderGoodsItemEntity good : goods) {
            // Null entries are skipped and add no row.
            if (good == null) {
                continue;
            }
            View view = getGoodsItemView(good);
            allGoods.addView(view);

            if (good.getIs_appoint() == IS_APPOINT_GOOD) {
                isAppointGood = true;
            }
        }

        // The dialog needs at least one appointed item, a non-null view, and no earlier request.
        // If mView is null the flag stays false, so a later update can still show it.
        if (!isAppointGood || mView == null || isShowAppointGoods) {
            return;
        }
        isShowAppointGoods = true;
        mView.showAppointGoodsDialog();
    }

    private View getGoodsItemView(OrderGoodsItemEntity goods) {
        // With a null root, attachToRoot is ignored and the inflated row is returned unattached;
        // allGoods.addView attaches it afterwards.
        View view = LayoutInflater.from(context).inflate(R.layout.confirm_order_item_good_view, null, true);
        ImageView iv_goods_logo = view.findViewById(R.id.iv_goods_confirm_order);
        int placeHolderImage = EnglishManager.INSTANCE.getGoodsPlaceHolderImage();
        // The same locale-dependent placeholder image is passed for both placeholder arguments.
        GlideUtils.getInstance().LoadContextRoundCenterCropBitmap(RequestUtils.assembleImageUrl(goods.getImage_url()), iv_goods_logo, 2, placeHolderImage, placeHolderImage);
        TextView tv_goods_numbers_confirm = view.findViewById(R.id.tv_goods_numbers_confirm);
        // Example: amount 1 stays plain "x1", while amount 3 turns "x3" into bold markup in colour
        // #FFAF16, which Html.fromHtml then parses.
        String goodAmount = "x" + goods.getAmount();
        if (goods.getAmount() > 1) {
            goodAmount = Utils.setTextBold(Utils.setTextColor("#FFAF16", goodAmount));
        }
        // Falls back to empty text if the formatting helpers return null.
        Spanned sp = goodAmount != null ? Html.fromHtml(goodAmount) : null;
        tv_goods_numbers_confirm.setText(sp != null ? sp : "");
        TextView tv_goods_name_confirm = view.findViewById(R.id.tv_goods_name_confirm);
        tv_goods_name_confirm.setText(goods.getName());
        TextView tv_goods_selected_attrs_confirm = view.findViewById(R.id.tv_goods_selected_attrs_confirm);
        // Gifts always show a fixed label in orange instead of attributes. Other items hide the
        // label when their attributes are empty.
        if (!goods.isGift()) {
            String selectedAttrs = goods.getAttrs();
            tv_goods_selected_attrs_confirm.setVisibility(TextUtils.isEmpty(selectedAttrs) ? View.GONE : View.VISIBLE);
            VdsAgent.onSetViewVisibility(tv_goods_selected_attrs_confirm, TextUtils.isEmpty(selectedAttrs) ? View.GONE : View.VISIBLE);
            tv_goods_selected_attrs_confirm.setText(selectedAttrs);
        } else {
            tv_goods_selected_attrs_confirm.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tv_goods_selected_attrs_confirm, View.VISIBLE);
            tv_goods_selected_attrs_confirm.setText(context.getResources().getString(R.string.confirm_order_lagniappe));
            tv_goods_selected_attrs_confirm.setTextColor(getResources().getColor(R.color.color_FFAF16));
        }

        TextView tv_goods_total_price_confirm = view.findViewById(R.id.tv_goods_total_price_confirm);
        // Each row is freshly inflated, so the orange price colour set for a gift never carries
        // over to other rows.
        if (goods.isGift()) {
            tv_goods_total_price_confirm.setTextColor(getResources().getColor(R.color.color_FFAF16));
        }
        tv_goods_total_price_confirm.setText(goods.getPrice());
        return view;
    }
}
