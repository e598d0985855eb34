/*
 * Binds one order row for the list adapter. convert pulls OrderItemData out of the list bean,
 * fills the views cached in Holder, then rebuilds a row of action buttons from the data's button
 * list. Taps on the row (onClick) and on each button go to the OnOrderItemClickListener set
 * through setOnOrderOptClickListener. With no listener set, taps do nothing beyond the base class
 * handling.
 */
package com.ca.jalvabex.customer.app.orderlist.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.orderdetail.model.OrderDetailStatusInfoCardBean;
import com.ca.jalvabex.customer.app.orderlist.model.OrderListItemBean;
import com.ca.jalvabex.customer.utils.DisplayUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

import java.util.List;

public class OrderHistoryItemProvider extends BaseItemProvider<OrderListItemBean<?>, OrderHistoryItemProvider.Holder> {

    /**
     * Shared by the row click and every button click, and read at tap time, so a listener set
     * after binding still receives taps.
     */
    private OnOrderItemClickListener mOptBtnClickListener;

    @Override
    public int viewType() {
        // Rows reach this provider when the adapter's getViewType, which returns item.getType(),
        // equals 3.
        return 3;
    }

    @Override
    public int layout() {
        return R.layout.order_list_history_item_layout;
    }

    @Override
    public Holder createViewHolder(View view) {
        Holder holder= new Holder(view);
        return holder;
    }

    public void setOnOrderOptClickListener(OnOrderItemClickListener optClickListener) {
        mOptBtnClickListener = optClickListener;
    }

    @Override
    public void convert(Holder helper, OrderListItemBean<?> item, int position) {

        OrderListItemBean.OrderItemData orderItemData;
        // Binding needs OrderItemData; any other payload returns before any view is touched.
        if (item.getData() instanceof OrderListItemBean.OrderItemData) {
            orderItemData = (OrderListItemBean.OrderItemData) item.getData();
        } else {
            return;
        }

        //shipping type icon
        helper.mShippingIcon.setImageResource(orderItemData.getShippingTypeIconRes());

        //restaurant name
        helper.mRestuarantName.setText(orderItemData.getName());

        //status text
        helper.mOrderStatusText.setText(orderItemData.getStatus_string());

        // Help-me-buy is checked before VIP, so an order flagged as both shows the help-me-buy
        // image; only orders with neither flag load their photo from a URL.
        if (orderItemData.isHelpMeBuyOrder()) {
            helper.mPhotoIV.setImageResource(R.mipmap.order_list_helpme_photo);
        } else if (orderItemData.isVipOrder()){
            helper.mPhotoIV.setImageResource(R.mipmap.order_list_vip_photo);
        } else {
            helper.mPhotoIV.loadImageByUrl(orderItemData.getPhoto());
        }

        helper.mOrderProductTV.setText(orderItemData.getOrder_content());

        helper.mOrderPrice.setText(orderItemData.getPrice_text());
        helper.mOrderTime.setText(orderItemData.getOrderDesText());

        //opt button
        addOptButtons(helper, orderItemData, orderItemData.getButtons());

    }

    @Override
    public void onClick(Holder holder, OrderListItemBean<?> data, int position) {
        super.onClick(holder, data, position);

        // Runs after the base click handling and forwards only OrderItemData payloads, so rows
        // with other data never reach onItemClick.
        if (mOptBtnClickListener != null && data.getData() instanceof OrderListItemBean.OrderItemData) {
            mOptBtnClickListener.onItemClick((OrderListItemBean.OrderItemData)data.getData());
        }
    }

    /**
     * Rebuilds the button row on every bind; the group is hidden when the list is null or empty
     * and shown otherwise.
     */
    private void addOptButtons(Holder holder, OrderListItemBean.OrderItemData orderItemData, List<OrderDetailStatusInfoCardBean.StatusOptButton> buttons) {
        if (buttons == null || buttons.isEmpty()) {
            holder.mOptBtnGroup.setVisibility(View.GONE);
            return;
        }

        holder.mOptBtnGroup.setVisibility(View.VISIBLE);

        // Holders are recycled, so buttons added for a previous order must be removed or they
        // would pile up beside the new ones.
        holder.mOptBtnGroup.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(mContext);

        for (OrderDetailStatusInfoCardBean.StatusOptButton button: buttons) {

            // Null entries are skipped; a list holding only nulls leaves the group visible but
            // empty.
            if (button == null) {
                continue;
            }

            View view = getItemOptButtonView(holder, orderItemData, inflater, button);
            holder.mOptBtnGroup.addView(view);
        }
    }

    /**
     * Builds one button whose click reports this button's action type together with the order
     * bound in this pass.
     */
    private View getItemOptButtonView(Holder holder, OrderListItemBean.OrderItemData orderItemData, LayoutInflater inflater, OrderDetailStatusInfoCardBean.StatusOptButton button) {

        // Inflated without a parent, so size attributes on the layout root are not applied; the
        // explicit LayoutParams below set the size instead.
        TextView optButton = (TextView) inflater.inflate(R.layout.order_list_item_opt_btn_item_layout, null);
        optButton.setText(button.getTitle());
        // isHighStyle is carried by the view's selected state rather than by a separate style.
        optButton.setSelected(button.isHighStyle());

        // The lambda captures button and orderItemData, so a tap reports the values from the bind
        // that created this view.
        optButton.setOnClickListener(v -> {
            if (mOptBtnClickListener != null) {
                mOptBtnClickListener.onOptClick(button.getActionType(), orderItemData);
            }
        });

        // Fixed 102 x 30 dp, converted to pixels for the current display; the params type matches
        // the LinearLayoutCompat parent the button is added to.
        LinearLayoutCompat.LayoutParams lp = new LinearLayoutCompat.LayoutParams(DisplayUtils.dp2px(mContext, 102), DisplayUtils.dp2px(mContext, 30));
        optButton.setLayoutParams(lp);
        return optButton;
    }

    /**
     * Looks up each child view once when the holder is created, so convert only sets values on
     * cached references.
     */
    protected class Holder extends BaseViewHolder {

        private ImageView mShippingIcon;
        private TextView mRestuarantName;
        private TextView mOrderStatusText;
        private GlideImageView mPhotoIV;
        private TextView mOrderProductTV;
        private TextView mOrderPrice;
        private TextView mOrderTime;
        private LinearLayoutCompat mOptBtnGroup;

        public Holder(View view) {
            super(view);

            mShippingIcon = (ImageView) view.findViewById(R.id.shipping_type_icon);
            mRestuarantName = (TextView) view.findViewById(R.id.restaurant_name_tv);
            mOrderStatusText = (TextView) view.findViewById(R.id.order_status_tv);
            mPhotoIV = (GlideImageView) view.findViewById(R.id.restaurant_photo_iv);
            mOrderProductTV = (TextView) view.findViewById(R.id.product_name_list_tv);
            mOrderPrice = (TextView) view.findViewById(R.id.order_price_tv);
            mOrderTime = (TextView) view.findViewById(R.id.order_time_tv);
            mOptBtnGroup = (LinearLayoutCompat) view.findViewById(R.id.order_opt_btn_layout);
        }
    }
}
