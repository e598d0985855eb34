/*
 * Renders an order-list row for an order being delivered, as row type 2 of the multi-type list
 * adapter. convert unwraps the OrderItemData payload and then either asks the map view for an
 * asynchronous map snapshot or shows a fallback photo. It then fills the text fields and progress
 * bar, and rebuilds the action buttons through addOptButtons and getItemOptButtonView. Holders are
 * reused across rows, so each holder keeps the map request it currently waits for and a
 * progress-animation flag stored as a view tag. Row taps and button taps both go to the single
 * listener set by setOnOrderOptClickListener.
 */
package com.ca.jalvabex.customer.app.orderlist.view.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.orderdetail.model.OrderDetailStatusInfoCardBean;
import com.ca.jalvabex.customer.app.orderdetail.widgets.OrderStatusProgressBar;
import com.ca.jalvabex.customer.app.orderlist.model.OrderListItemBean;
import com.ca.jalvabex.customer.bean.MapBoxBean;
import com.ca.jalvabex.customer.utils.DisplayUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.OrderListMapBoxView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

/**
 * Description: Order list delivering status ui
 */
public class OrderProcessDeliveringItemProvider extends BaseItemProvider<OrderListItemBean<?>, OrderProcessDeliveringItemProvider.Holder> {

    /**
     * Receives both row taps and action-button taps; while it is null, clicks are ignored.
     */
    private OnOrderItemClickListener mOptBtnClickListener;

    public void setOnOrderOptClickListener(OnOrderItemClickListener clickListener) {
        mOptBtnClickListener = clickListener;
    }

    @Override
    public void convert(Holder helper, OrderListItemBean<?> data, int position) {
        // Rows whose payload is not OrderItemData return here without touching the holder's views.
        if (!(data.getData() instanceof OrderListItemBean.OrderItemData)) {
            return;
        }
        OrderListItemBean.OrderItemData itemData = (OrderListItemBean.OrderItemData) data.getData();

        OrderListItemBean.OrderItemData.OrderItemMapBean mapBean = itemData.getMap();
        // The map view is shown before the snapshot arrives; the callback or the else branch hides
        // it again.
        helper.mMapView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(helper.mMapView, View.VISIBLE);

        //Show a map snapshot in the photo view when map info is available
        if (mapBean != null) {
            // Receiver and delivery positions become two markers, with 30 dp converted to pixels
            // passed as the last argument.
            MapBoxBean mapBoxBean = new MapBoxBean(itemData.getMap().getReceiver(), R.mipmap.ic_shipping_marker,
                    itemData.getMap().getDelivery(), R.mipmap.ic_delivery_marker, Utils.dip2px(mContext, 30));

            // Records which request this holder now waits for, so the callback below can compare
            // against it.
            helper.mPendingMapBox = mapBoxBean;
            helper.mMapView.setMapAsync(0, mapBoxBean, bitmap -> {
                // If the holder was rebound to another row, or to a row without a map, before the
                // snapshot arrived, mPendingMapBox no longer matches and this stale bitmap is
                // dropped instead of overwriting the newer row.
                if (helper.mPendingMapBox != mapBoxBean) {
                    return;
                }
                helper.mMapView.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(helper.mMapView, View.INVISIBLE);
                helper.mPhotoView.setVisibility(View.VISIBLE);
                helper.mPhotoView.setImageBitmap(bitmap);
            });
        } else {
            // Clearing the pending request makes any snapshot still in flight for a previous row
            // be discarded by its callback.
            helper.mPendingMapBox = null;
            helper.mMapView.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(helper.mMapView, View.INVISIBLE);
            helper.mPhotoView.setVisibility(View.VISIBLE);

            // Fallback photo is chosen in order: VIP, then help-me-buy, else the photo URL, so an
            // order that is both gets the VIP image.
            if (itemData.isVipOrder()) {
                helper.mPhotoView.setImageResource(R.mipmap.order_list_vip_photo);
            } else if (itemData.isHelpMeBuyOrder()) {
                helper.mPhotoView.setImageResource(R.mipmap.order_list_helpme_photo);
            } else {
                helper.mPhotoView.loadImageByUrl(itemData.getPhoto());
            }
        }

        helper.mShippingIcon.setImageResource(itemData.getShippingTypeIconRes());
        helper.mRestaurantName.setText(itemData.getName());
        helper.mStatusString.setText(itemData.getStatus_string());

        helper.mOrderStatusDes.setText(itemData.getOrderDesText());
        // The third argument is true until the bar's animation listener has fired for this holder,
        // and false on every bind after that.
        helper.mProgressBar.bindData(itemData.getProgress(), itemData.getProgress_node_list(), !helper.isStartAnimation());

        addOptButtons(helper, itemData, itemData.getButtons());
    }

    private void addOptButtons(OrderProcessDeliveringItemProvider.Holder helper, OrderListItemBean.OrderItemData itemData,
                               List<OrderDetailStatusInfoCardBean.StatusOptButton> buttons) {
        // A null or empty list hides the whole button group and returns before any buttons are
        // built.
        if (buttons == null || buttons.isEmpty()) {
            helper.mOptBtnGroup.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(helper.mOptBtnGroup, View.GONE);
            return;
        }
        helper.mOptBtnGroup.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(helper.mOptBtnGroup, View.VISIBLE);
        //Remove old buttons
        helper.mOptBtnGroup.removeAllViews();

        // The group was emptied above because holders are reused; each non-null entry then adds
        // one button in list order, so only this row's buttons show.
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Dynamically generate buttons
        for (OrderDetailStatusInfoCardBean.StatusOptButton item : buttons) {
            if (item == null) {
                continue;
            }
            View optButtonView = getItemOptButtonView(inflater, itemData, item);
            helper.mOptBtnGroup.addView(optButtonView);
        }
    }

    @SuppressLint("InflateParams")
    private View getItemOptButtonView(LayoutInflater inflater, OrderListItemBean.OrderItemData itemData, OrderDetailStatusInfoCardBean.StatusOptButton item) {
        // Inflating with a null root drops the layout params from the XML, which is why fixed
        // params are set below.
        TextView textView = (TextView) inflater.inflate(R.layout.order_list_item_opt_btn_item_layout, null);
        textView.setText(item.getTitle());
        textView.setSelected(item.isHighStyle());
        // The lambda captures this row's item and itemData, so onOptClick receives the action type
        // and order of the row the button was built for.
        textView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (mOptBtnClickListener != null) {
                mOptBtnClickListener.onOptClick(item.getActionType(), itemData);
            }
        });
        // Each button is 102 x 30 dp, converted to pixels for the current screen.
        LinearLayoutCompat.LayoutParams lp = new LinearLayoutCompat.LayoutParams(DisplayUtils.dp2px(mContext, 102), DisplayUtils.dp2px(mContext, 30));

        textView.setLayoutParams(lp);
        return textView;
    }

    @Override
    public void onClick(Holder helper, OrderListItemBean<?> data, int position) {
        // Default handling runs first; the listener then gets the order only when the payload is
        // OrderItemData.
        super.onClick(helper, data, position);
        if (mOptBtnClickListener != null && data.getData() instanceof OrderListItemBean.OrderItemData) {
            mOptBtnClickListener.onItemClick((OrderListItemBean.OrderItemData) data.getData());
        }
    }

    @Override
    public Holder createViewHolder(View root) {
        return new Holder(root);
    }

    @Override
    public int layout() {
        return R.layout.order_list_processing_delivering_status_item_layout;
    }

    @Override
    public int viewType() {
        // Separates this row type from the processing provider's 1 and the title provider's 0; the
        // adapter picks a provider for each row by this value.
        return 2;
    }

    /**
     * Caches the row's child views once per inflated row so convert does not search for them on
     * every bind.
     */
    protected class Holder extends BaseViewHolder {

        private OrderListMapBoxView mMapView;
        private GlideImageView mPhotoView;
        private ImageView mShippingIcon;
        private TextView mRestaurantName;
        private TextView mStatusString;
        private TextView mOrderStatusDes;
        private OrderStatusProgressBar mProgressBar;
        private LinearLayoutCompat mOptBtnGroup;
        /**
         * Bean of the latest snapshot request, or null when the row has no map; the async callback
         * reads it to detect stale results.
         */
        private MapBoxBean mPendingMapBox;

        public Holder(View parent) {
            super(parent);
            mMapView = parent.findViewById(R.id.map_view);
            mPhotoView = parent.findViewById(R.id.photo_iv);
            mShippingIcon = parent.findViewById(R.id.shipping_type_icon);
            mRestaurantName = parent.findViewById(R.id.restaurant_name_tv);
            mStatusString = parent.findViewById(R.id.status_string_tv);
            mOrderStatusDes = parent.findViewById(R.id.order_status_desc);
            mProgressBar = parent.findViewById(R.id.status_progress_bar);
            mOptBtnGroup = parent.findViewById(R.id.order_opt_btn_layout);

            //set animation tag
            mProgressBar.setTag(R.id.order_list_item_progress_anim_tag, false);
            // The tag starts false and becomes true once the progress animation callback fires;
            // nothing resets it, so a recycled holder keeps true.
            mProgressBar.setOnProgressAnimationListener(() -> mProgressBar.setTag(R.id.order_list_item_progress_anim_tag, true));
        }

        boolean isStartAnimation() {
            // The unboxing cast relies on the constructor having set a Boolean tag before any
            // bind.
            return (boolean) mProgressBar.getTag(R.id.order_list_item_progress_anim_tag);
        }
    }
}
