/*
 * Shows an order's status history as a RecyclerView list in a bottom dialog with dragging turned
 * off. bindData copies the entries into the dialog's own list, and initView later sizes the list
 * from that count. Data bound before the view is created therefore decides whether the list is
 * fixed at 394dp or wraps its content. The inner adapter expands n entries into 2n+1 rows: a blank
 * padding row at each end, one title-and-time row per entry, and one schedule row after every
 * entry except the last. Row icons and text colours follow each entry's processing, complete or
 * other status.
 */
package com.ca.jalvabex.customer.app.orderdetail.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.android.utils.CollectionUtils;
import ca.jalvabex.android.widgets.dialog.CustomBottomDialog;
import ca.jalvabex.android.widgets.dialog.xpopup.XPopup;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.orderdetail.model.OrderDetailStatusTrackBean;
import com.ca.jalvabex.customer.utils.DisplayUtils;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatEnum;

import java.util.ArrayList;
import java.util.List;

//订单状态跟踪
public class OrderStatusTrackDialog extends CustomBottomDialog {
    /**
     * The dialog owns this list and only clears and refills it, so the adapter reads it directly
     * and it is never null.
     */
    private List<OrderDetailStatusTrackBean> status = new ArrayList<>();
    private TrackingStatusAdapter adapter = new TrackingStatusAdapter();
    private RecyclerView mTrackingList;
    /**
     * At 8 or more entries the list gets a fixed height instead of wrapping. For example, 8
     * entries make 17 rows at 394dp, while 7 entries wrap.
     */
    private static final int MAX = 8;

    public OrderStatusTrackDialog(Context context) {
        super(context);
    }

    public void bindData(List<OrderDetailStatusTrackBean> statusTrackBeanList) {
        status.clear();
        // A null argument leaves the list empty. Otherwise the element references are copied, so
        // later changes to the caller's list do not reach the dialog.
        status.addAll(statusTrackBeanList == null ? new ArrayList<>() : statusTrackBeanList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_detail_status_track_dialog;
    }

    @Override
    protected void initView() {
        ImageView closeIv = findViewById(R.id.close_iv);
        mTrackingList = findViewById(R.id.tracking_list);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mTrackingList.setLayoutManager(manager);
        mTrackingList.setAdapter(adapter);
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        LinearLayout.LayoutParams statusLayoutParams ;
        if((status == null ? 0: status.size()) >= MAX){
            statusLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DisplayUtils.dp2px(getContext(), 394f));
        }else{
            statusLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        mTrackingList.setLayoutParams(statusLayoutParams);
    }

    @Override
    protected XPopup.Builder configXPopup(XPopup.Builder builder) {
        builder.enableDrag(false);
        return super.configXPopup(builder);
    }

    private class TrackingStatusAdapter
            extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * View type codes. SPACE rows hold an entry's schedule text in a DescribeHolder, PADDING
         * rows are blank 24dp views in a SpaceHolder, and NORMAL rows hold the title, time and
         * icon.
         */
        private static final int SPACE = 1;
        private static final int PADDING = 2;
        private static final int NORMAL = 0;


        @NonNull @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == SPACE) {
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(
                                R.layout.order_detail_status_track_dialog_space_item,
                                parent,
                                false);
                return new DescribeHolder(itemView);
            } else if (viewType == NORMAL) {
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(
                                R.layout.order_detail_status_track_dialog_normal_item,
                                parent,
                                false);
                return new TrackStatusHolder(itemView);
            } else if (viewType == PADDING) {
                TextView padding = new TextView(parent.getContext());
                padding.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        DisplayUtils.dp2px(parent.getContext(), 24)
                ));
                return new SpaceHolder(padding);
            }
            // getItemViewType returns only the three codes above, so this line is not reached.
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Integer division maps each title row at 2k+1 and the schedule row at 2k+2 to entry
            // k. The padding rows map to entry 0 (since -1/2 is 0 in Java) and to entry n-1, but
            // their SpaceHolder matches neither branch below.
            int statusIndex = (position - 1) / 2;
            if (!CollectionUtils.checkPositionInCollection(status, statusIndex))
                return;
            OrderDetailStatusTrackBean info = status.get(statusIndex);
            if (info == null) return;
            if (holder instanceof TrackStatusHolder) {
                TrackStatusHolder item = (TrackStatusHolder) holder;
                item.mStatusTV.setText(info.getTitle());
                item.mTimeTV.setText(info.getTime());
                // Processing is checked before complete, here and in convertTextColor, so an entry
                // reporting both is drawn as the current step.
                if (info.isProcessingStatus()) {
                    item.mStatusTV.setTextStyleCompat(TextStyleCompatEnum.BOLD);
                    item.mIcon.setImageDrawable(
                            ContextCompat.getDrawable(getContext(),
                                    R.drawable.order_detail_track_status_dialog_current_icon));
                } else if (info.isCompleteStatus()) {
                    item.mStatusTV.setTextStyleCompat(TextStyleCompatEnum.NORMAL);
                    item.mIcon.setImageDrawable(
                            ContextCompat.getDrawable(getContext(),
                                    R.drawable.order_detail_track_status_dialog_last_icon));
                } else {
                    item.mStatusTV.setTextStyleCompat(TextStyleCompatEnum.NORMAL);
                    item.mIcon.setImageDrawable(
                            ContextCompat.getDrawable(getContext(),
                                    R.drawable.order_detail_track_status_dialog_next_icon));
                }
                item.mStatusTV.setTextColor(convertTextColor(info));
            } else if (holder instanceof DescribeHolder) {
                DescribeHolder item = ((DescribeHolder) holder);
                // Visibility is set on every bind because holders are recycled. A null or empty
                // schedule hides the text and returns before its colour or text is touched.
                item.tvSchedule.setVisibility(TextUtils.isEmpty(info.getSchedule()) ? View.GONE : View.VISIBLE);
                if (item.tvSchedule.getVisibility() != View.VISIBLE) {
                    return;
                }
                item.tvSchedule.setTextColor(convertTextColor(info));
                item.tvSchedule.setText(info.getSchedule());
            }
        }

        /**
         * 根据状态信息返回对应的状态字体颜色。
         *
         * @param info 状态信息。
         * @return 颜色
         */
        private int convertTextColor(OrderDetailStatusTrackBean info) {
            if (info.isProcessingStatus()) {
                return ContextCompat.getColor(getContext(), R.color.common_color_13c2c2);
            } else if (info.isCompleteStatus()) {
                return ContextCompat.getColor(getContext(), R.color.common_color_333333);
            } else {
                return ContextCompat.getColor(getContext(), R.color.common_color_999999);
            }
        }

        @Override public int getItemViewType(int position) {

            // Padding is checked first because the last position, 2n, is even and would otherwise
            // become a schedule row. Example with 3 entries: positions 0 and 6 are padding, 1, 3
            // and 5 are titles, and 2 and 4 are schedules.
            if (position == 0 || position == status.size() * 2
            ) {
                return PADDING;
            }
            return (position % 2) == 0 ? SPACE : NORMAL;
        }

        @Override public int getItemCount() {
            // An empty list produces no rows at all, not just the two padding rows.
            return (status == null || status.size() == 0) ? 0 : (status.size() *
                    2 + 1);
        }

        private class TrackStatusHolder extends RecyclerView.ViewHolder {
            private ImageView mIcon;
            private AppCompatTextView mStatusTV;
            private AppCompatTextView mTimeTV;

            public TrackStatusHolder(@NonNull View itemView) {
                super(itemView);
                mIcon = itemView.findViewById(R.id.status_icon);
                mStatusTV = itemView.findViewById(R.id.status_str);
                mTimeTV = itemView.findViewById(R.id.status_time);
            }
        }

        private class SpaceHolder extends RecyclerView.ViewHolder {
            public SpaceHolder(@NonNull View itemView) {
                super(itemView);
            }
        }

        private class DescribeHolder extends RecyclerView.ViewHolder {
            private final AppCompatTextView tvSchedule;

            public DescribeHolder(@NonNull View itemView) {
                super(itemView);
                tvSchedule = itemView.findViewById(R.id.tv_schedule);
            }
        }
    }
}
