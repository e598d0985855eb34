/*
 * Backs a RecyclerView list of delivery time slots from OrderDeliveryTimeEntity.TimeItemEntity
 * items and keeps the selected flag on those same items. bindData swaps in the list and redraws
 * it, and onBindViewHolder turns each item's fields into view visibility, text and selected state.
 * A click on a row that is not yet selected sets that row's item as the only selected one and
 * redraws. Every click, selected or not, is then passed to the registered
 * OnDayTimeSelectChangedListener.
 */
package com.ca.jalvabex.customer.app.order.view.timedialog;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.order.model.OrderDeliveryTimeEntity;

import java.util.List;

/**
 * Description : 日期选择列表Adapter
 */
public class OrderDeliveryTimeDayTimeListAdapter extends RecyclerView.Adapter<OrderDeliveryTimeDayTimeListAdapter.ViewHolder> {

    /**
     * Holds the caller's list itself, not a copy, so setting the selected flags here also changes
     * the caller's items.
     */
    private List<OrderDeliveryTimeEntity.TimeItemEntity> timeItemEntities;

    /**
     * The list can stay null, and getItemCount then reports zero rows.
     */
    public void bindData(List<OrderDeliveryTimeEntity.TimeItemEntity> dayTimeInfos) {
        this.timeItemEntities = dayTimeInfos;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_confirm_delivery_time_dailog_time_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final OrderDeliveryTimeEntity.TimeItemEntity item = timeItemEntities.get(position);
        // A null entry still takes up a row, but its views keep whatever an earlier bind left on
        // them.
        if (item == null) {
            return;
        }
        // The label row is shown only when time_type is non-empty, so an empty string hides it
        // just like null does.
        String timeLabel = item.getTime_type();
        if (TextUtils.isEmpty(timeLabel)) {
            holder.mTimeLabelTV.setVisibility(View.GONE);
        } else {
            holder.mTimeLabelTV.setVisibility(View.VISIBLE);
            holder.mTimeLabelTV.setText(timeLabel);
        }

        holder.mSpeedIcon.setVisibility(item.isExpressTime() ? View.VISIBLE : View.GONE);
        boolean isSelected = item.isSelected();

        // Setting selected on both the row and the time text lets the color selector set in
        // ViewHolder change the text color with no extra code.
        holder.itemView.setSelected(isSelected);
        holder.mTimeTV.setSelected(isSelected);
        holder.mTimeTV.setText(item.getTime());

        //是否显示selector icon

        holder.mTimeSelectorIcon.setSelected(isSelected);
        // INVISIBLE rather than GONE keeps the icon's space, so the time text does not move when
        // the selection changes.
        if (!isSelected) {
            holder.mTimeSelectorIcon.setVisibility(View.INVISIBLE);
        } else {
            holder.mTimeSelectorIcon.setVisibility(View.VISIBLE);
            holder.mTimeSelectorIcon.setImageResource(R.drawable.common_icon_pay_type_selected);
        }

        // The divider and the description text are shown or hidden together, keyed on
        // timeListTitle.
        String timeListTitle = item.getTimeListTitle();
        if (TextUtils.isEmpty(timeListTitle)) {
            holder.mTimeDividerView.setVisibility(View.GONE);
            holder.mTimeDescTV.setVisibility(View.GONE);
        } else {
            holder.mTimeDividerView.setVisibility(View.VISIBLE);
            holder.mTimeDescTV.setVisibility(View.VISIBLE);
            holder.mTimeDescTV.setText(timeListTitle);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's selected state comes from item.isSelected(), so this branch runs only
                // for a row not yet chosen, which avoids a needless full redraw.
                if (!v.isSelected()) {
                    notifyViewChanged(position);
                }

                // The listener is told on every click, including a repeat click on a row that is
                // already selected.
                if (listener != null) {
                    listener.onSelected(item);
                }
            }
        });
    }


    /**
     * Makes the item at position the only selected one. For example, with three items and position
     * 2, the flags become false, false, true, and then every row is rebound.
     */
    private void notifyViewChanged(int position) {
        for (OrderDeliveryTimeEntity.TimeItemEntity item : timeItemEntities) {
            int i = timeItemEntities.indexOf(item);
            if (item != null) {
                item.setIsSelected(i == position);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return timeItemEntities == null ? 0 : timeItemEntities.size();
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTimeLabelTV, mTimeTV, mTimeDescTV;
        private ImageView mTimeSelectorIcon, mSpeedIcon;
        private View mTimeDividerView;

        public ViewHolder(View itemView) {
            super(itemView);
            mTimeLabelTV = itemView.findViewById(R.id.tv_describe_appoint_time);
            mTimeTV = itemView.findViewById(R.id.time_tv);
            mSpeedIcon = itemView.findViewById(R.id.iv_rapid_delivery);
            mTimeDescTV = itemView.findViewById(R.id.time_desc_tv);
            mTimeDividerView = itemView.findViewById(R.id.time_desc_divider);
            mTimeSelectorIcon = itemView.findViewById(R.id.indicator_icon);

            Resources resources = itemView.getResources();
            // The text color comes from a selector resource and follows mTimeTV's selected state,
            // which onBindViewHolder sets.
            ColorStateList states = resources.getColorStateList(R.color.order_confirm_delivery_time_dialog_time_item_color_selector);
            mTimeTV.setTextColor(states);
        }
    }


    /**
     * 时间选择回调
     */
    private OnDayTimeSelectChangedListener listener;

    public void setOnDayTimeSelectChangedListener(OnDayTimeSelectChangedListener listener) {
        this.listener = listener;
    }

    public interface OnDayTimeSelectChangedListener {
        void onSelected(OrderDeliveryTimeEntity.TimeItemEntity entity);
    }
}
