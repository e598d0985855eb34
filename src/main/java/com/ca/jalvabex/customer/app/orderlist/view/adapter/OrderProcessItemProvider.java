/*
 * Renders an order-list row for an order in progress, as row type 1. convert unwraps the
 * OrderItemData payload and shows a photo chosen by order kind. It then branches: unpaid orders
 * hide the progress bar and show a minutes:seconds payment countdown in the status text, while
 * other orders show the status string and bind the progress bar. Action buttons are rebuilt on
 * every bind, and row and button taps go to the one listener set through
 * setOnOrderOptClickListener. The holder formats the countdown and keeps a progress-animation flag
 * as a view tag, so reused rows can tell whether the bar has already animated.
 */
package com.ca.jalvabex.customer.app.orderlist.view.adapter;

import android.text.Html;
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
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.utils.DateUtils;
import com.ca.jalvabex.customer.utils.DisplayUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

/**
 * Description: Order list processing status ui
 */
public class OrderProcessItemProvider extends BaseItemProvider<OrderListItemBean<?>, OrderProcessItemProvider.Holder> {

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

        // VIP is checked before help-me-buy, so an order that is both gets the VIP image.
        if (itemData.isVipOrder()) {
            helper.mPhotoView.setImageResource(R.mipmap.order_list_vip_photo);
        } else if (itemData.isHelpMeBuyOrder()) {
            helper.mPhotoView.setImageResource(R.mipmap.order_list_helpme_photo);
        } else {
            helper.mPhotoView.loadImageByUrl(itemData.getPhoto());
        }

        helper.mShippingIcon.setImageResource(itemData.getShippingTypeIconRes());
        helper.mRestaurantName.setText(itemData.getName());
        // For unpaid orders the status line shows the countdown instead of getStatus_string.
        if (itemData.isUnPaidOrder()) {
            helper.mProgressBar.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(helper.mProgressBar, View.GONE);
            // Remaining time is the deadline minus the current timestamp, read as milliseconds by
            // the formatter; a passed deadline gives a non-positive value, which prints as 00:00.
            long countdownTs = itemData.getCountdown_time_interval() - DateUtils.getRealTimestamp();
            helper.updateUnPaidCountDownText(countdownTs);
        } else {
            helper.mStatusString.setText(itemData.getStatus_string());
            helper.mProgressBar.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(helper.mProgressBar, View.VISIBLE);
            // The third argument is true until the bar's animation listener has fired for this
            // holder, and false on every bind after that.
            helper.mProgressBar.bindData(itemData.getProgress(), itemData.getProgress_node_list(), !helper.isStartAnimation());
        }

        // Set in both branches, after the status line has been chosen.
        helper.mOrderStatusDes.setText(itemData.getOrderDesText());

        addOptButtons(helper, itemData, itemData.getButtons());
    }

    private void addOptButtons(Holder helper, OrderListItemBean.OrderItemData itemData,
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
        for (OrderDetailStatusInfoCardBean.StatusOptButton item : buttons) {
            if (item == null) {
                continue;
            }
            View optButtonView = getItemOptButtonView(inflater, itemData, item);
            helper.mOptBtnGroup.addView(optButtonView);
        }
    }

    @Override
    public Holder createViewHolder(View root) {
        return new Holder(root);
    }

    private View getItemOptButtonView(LayoutInflater inflater, OrderListItemBean.OrderItemData itemData,
                                      OrderDetailStatusInfoCardBean.StatusOptButton item) {
        // Inflating with a null root drops the layout params from the XML, which is why fixed 102
        // x 30 dp params are set below.
        TextView textView = (TextView) inflater.inflate(R.layout.order_list_item_opt_btn_item_layout, null);
        textView.setText(item.getTitle());
        textView.setSelected(item.isHighStyle());
        // The listener captures this row's item and itemData, so onOptClick receives the action
        // type and order of the row the button was built for.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mOptBtnClickListener != null) {
                    mOptBtnClickListener.onOptClick(item.getActionType(), itemData);
                }
            }
        });
        LinearLayoutCompat.LayoutParams lp = new LinearLayoutCompat.LayoutParams(
                DisplayUtils.dp2px(mContext, 102),
                DisplayUtils.dp2px(mContext, 30));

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
    public int layout() {
        return R.layout.order_list_processing_item_layout;
    }

    @Override
    public int viewType() {
        // Separates this row type from the delivering provider's 2 and the title provider's 0; the
        // adapter picks a provider for each row by this value.
        return 1;
    }

    protected class Holder extends BaseViewHolder {

        private GlideImageView mPhotoView;
        private ImageView mShippingIcon;
        private TextView mRestaurantName;
        private TextView mStatusString;
        private TextView mOrderStatusDes;
        private OrderStatusProgressBar mProgressBar;
        private LinearLayoutCompat mOptBtnGroup;
        private TextView mTakeOutTimeUpdatedLabel;

        public Holder(View parent) {
            super(parent);
            mPhotoView = parent.findViewById(R.id.photo_iv);
            mShippingIcon = parent.findViewById(R.id.shipping_type_icon);
            mRestaurantName = parent.findViewById(R.id.restaurant_name_tv);
            mStatusString = parent.findViewById(R.id.status_string_tv);
            mOrderStatusDes = parent.findViewById(R.id.order_status_desc);
            mProgressBar = parent.findViewById(R.id.status_progress_bar);
            mOptBtnGroup = parent.findViewById(R.id.order_opt_btn_layout);
            mTakeOutTimeUpdatedLabel = parent.findViewById(R.id.takeout_time_updated_label);

            //Animation tag
            mProgressBar.setTag(R.id.order_list_item_progress_anim_tag, false);
            // The tag starts false and becomes true once the progress animation callback fires;
            // nothing resets it, so a recycled holder keeps true.
            mProgressBar.setOnProgressAnimationListener(() -> mProgressBar.setTag(R.id.order_list_item_progress_anim_tag, true));
        }

        public void updateUnPaidCountDownText(long countDownMilliSec) {
            mStatusString.setText(getOrderUnPayCountDownDesc(countDownMilliSec));
        }

        protected CharSequence getOrderUnPayCountDownDesc(long countDownMilliSec) {
            // Non-positive input gives 0; otherwise whole minutes, e.g. 125000 ms gives 2.
            int minutes = countDownMilliSec <= 0 ? 0 : (int) countDownMilliSec / (60 * 1000);
            // Seconds left over after whole minutes, e.g. 125000 % 60000 = 5000, giving 5, so the
            // text becomes "02:05".
            int seconds = countDownMilliSec <= 0 ? 0 : (int) (countDownMilliSec % (60 * 1000) / 1000);

            // Pads each part to two digits; 100 minutes or more print all their digits.
            String time = (minutes < 10 ? "0" + minutes : String.valueOf(minutes)) + ":" + (seconds < 10 ? "0" + seconds : String.valueOf(seconds));
            // The time is placed into a localized format string, and the result is parsed as HTML
            // so markup in that string styles the text.
            String countDownText = String.format(FTApplication.getApp().getString(R.string.order_list_item_countdown_regex), time);
            return Html.fromHtml(countDownText);
        }

        boolean isStartAnimation() {
            // The unboxing cast relies on the constructor having set a Boolean tag before any
            // bind.
            return (boolean) mProgressBar.getTag(R.id.order_list_item_progress_anim_tag);
        }
    }
}
