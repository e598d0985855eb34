/*
 * Shows delivery-time types as titles with an indicator and an optional description. It holds the
 * caller's list itself, not a copy, so a tap on an unselected title rewrites the selected flags on
 * the caller's entities. After the tap only that entry is selected, all rows are redrawn and the
 * tapped entity goes to OnTitleIndicatorChangedListener.
 */
package com.ca.jalvabex.customer.app.order.view.timedialog;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.order.model.OrderDeliverMultiTimeEntity;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

import java.util.List;

public class OrderDeliveryTimeTypeAdapter extends RecyclerView.Adapter<OrderDeliveryTimeTypeAdapter.TimeTypeHolder> {

    private List<OrderDeliverMultiTimeEntity> timeEntityList;
    private OnTitleIndicatorChangedListener listener;

    /**
     * Stores the reference without copying and redraws all rows; null shows an empty list.
     */
    public void bindData(List<OrderDeliverMultiTimeEntity> timeEntityList) {
        this.timeEntityList = timeEntityList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TimeTypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_confirm_delivery_time_dialog_title_item, parent, false);
        OrderDeliveryTimeTypeAdapter.TimeTypeHolder holder = new OrderDeliveryTimeTypeAdapter.TimeTypeHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull TimeTypeHolder holder, int position) {
        OrderDeliverMultiTimeEntity timeEntity = timeEntityList.get(position);
        if (timeEntity == null) {
            return;
        }
        holder.mTimeTitleView.setText(timeEntity.getTitle());
        // The selected flag draws the title in fake bold and also sets the indicator and row
        // selected states.
        holder.mTimeTitleView.getPaint().setFakeBoldText(timeEntity.isSelected());
        holder.mIndicatorView.setSelected(timeEntity.isSelected());
        String title_desc = timeEntity.getTitle_desc();
        if (TextUtils.isEmpty(title_desc)) {
            holder.mTitleDescView.setVisibility(View.GONE);
        } else {
            holder.mTitleDescView.setVisibility(View.VISIBLE);
            holder.mTitleDescView.setText(title_desc);
        }
        holder.itemView.setSelected(timeEntity.isSelected());
        // A tap on the already selected row does nothing. The position captured here stays correct
        // because every change calls notifyDataSetChanged, which rebinds all rows.
        holder.itemView.setOnClickListener(view -> {
            if (!holder.itemView.isSelected()) {
                notifyViewStateChanged(position);
                if (listener != null) {
                    listener.onChanged(timeEntity);
                }
            }
        });
    }

    /**
     * Each entity's position is found with indexOf. Example: with three types and a tap on
     * position 2, the third becomes selected and the first two are cleared; the listener is called
     * after these flags are set.
     */
    private void notifyViewStateChanged(int position) {
        for (OrderDeliverMultiTimeEntity timeEntity : timeEntityList) {
            if (timeEntity == null) {
                continue;
            }
            if (position == timeEntityList.indexOf(timeEntity)) {
                timeEntity.setSelected(true);
            } else {
                timeEntity.setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A list not yet bound counts as empty.
        return timeEntityList == null ? 0 : timeEntityList.size();
    }

    protected class TimeTypeHolder extends RecyclerView.ViewHolder {
        protected AppCompatTextView mTimeTitleView;
        protected View mIndicatorView;
        protected AppCompatTextView mTitleDescView;

        public TimeTypeHolder(View itemView) {
            super(itemView);
            mTimeTitleView = itemView.findViewById(R.id.title_tv);
            mIndicatorView = itemView.findViewById(R.id.indicator_view);
            mTitleDescView = itemView.findViewById(R.id.title_desc_tv);
        }
    }

    public interface OnTitleIndicatorChangedListener {
        void onChanged(OrderDeliverMultiTimeEntity deliveryMultiTimeEntity);
    }

    public void setOnTitleIndicatorChangedListener(OnTitleIndicatorChangedListener listener) {
        this.listener = listener;
    }

}
