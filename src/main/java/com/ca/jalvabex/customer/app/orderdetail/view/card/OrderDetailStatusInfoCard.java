/*
 * Builds the order-detail status card by inflating one layout and filling its sections from a
 * single bindData call: top-up red packet, pin code, meal guide, status title with an optional
 * unpaid countdown, description, tags, premium delivery note, progress bar and a four-column grid
 * of action buttons. Clicks and the countdown are passed out through the nested listener
 * interfaces, which the host sets before binding. The sections share view state, so bindData runs
 * them in a fixed order: the red packet card's visibility feeds the pin code model, and the status
 * row's visibility feeds the description styling.
 */
package com.ca.jalvabex.customer.app.orderdetail.view.card;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.android.utils.CollectionUtils;

import com.ca.jalvabex.android.orders.detail.views.cards.OrderTopUpRedPacketBean;
import com.ca.jalvabex.android.orders.detail.views.cards.OrderTopUpRedPacketCardView;
import com.ca.jalvabex.android.orders.detail.views.dialogs.OrderDetailPinCodeDialog;
import com.ca.jalvabex.android.orders.detail.views.dialogs.PinCodeDialogModel;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.im.helper.IMSdkHelper;
import com.ca.jalvabex.customer.app.orderdetail.model.OrderDetailDeliveryImInfoBean;
import com.ca.jalvabex.customer.app.orderdetail.model.OrderDetailStatusInfoCardBean;
import com.ca.jalvabex.customer.app.orderdetail.model.OrderDetailStatusTrackBean;
import com.ca.jalvabex.customer.app.orderdetail.view.adapter.StatusBtnAdapter;
import com.ca.jalvabex.customer.app.orderdetail.widgets.OrderStatusProgressBar;
import com.ca.jalvabex.customer.app.p_order.common.ktx.ViewFragmentManagerKtxKt;
import com.ca.jalvabex.customer.app.p_order.common.widget.OrderTagsView;
import com.ca.jalvabex.customer.app.p_order.detail.view.widgets.OrderPickupMealGuideCardLayout;
import com.ca.jalvabex.customer.app.p_order.detail.view.widgets.OrderPickupMealGuideCardModel;
import com.ca.jalvabex.customer.app.p_order.detail.view.widgets.OrderPinCodeLayout;
import com.ca.jalvabex.customer.app.p_order.detail.view.widgets.OrderPinCodeModel;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.utils.DateUtils;
import com.ca.jalvabex.model.order.common.ExtraLabelBean;
import com.ca.jalvabex.customer.app.orderdetail.OrderStatusEnums;
import com.ca.jalvabex.model.order.detail.OrderDetailAddDeliveryRewardVo;
import com.ca.jalvabex.model.order.detail.OrderDetailPinCodeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情页 状态卡片信息
 */
public class OrderDetailStatusInfoCard extends LinearLayout {
    private ImageView mAlarmIcon;
    private ImageView ivRapidDelivery;
    private View mOrderStatusView;
    private OrderStatusProgressBar mProgressBar;
    private RecyclerView rvOptBtn;
    private TextView mDescTV;
    private TextView mStatusStringTV;
    private View mDivider;
    private ImageView mOrderStatusTrackImageView;
    /**
     * Kept from initViews, though only the inflate call there uses it.
     */
    private LayoutInflater mInflater;
    /**
     * Created once with an empty list and reused; each button bind swaps in new data instead of
     * creating a new adapter.
     */
    private StatusBtnAdapter statusBtnAdapter;
    private OrderPinCodeLayout mPinCodeLayout;

    private OnTrackingStatusClickListener mTrackingStatusClickListener;
    private OnStatusOptButtonClickListener mOptBtnClickListener;

    /**
     * Owns the actual countdown timer; this view only asks it to cancel or start and takes ticks
     * back through updateUnPayStatusString.
     */
    private OnCountDownTimerListener mCountDownTimerListener;

    private OrderTagsView orderTagsView;
    private OrderTopUpRedPacketCardView mTopUpRedPacketView;
    private OnTopUpRedPacketClickListener mTopUpRedPacketClickListener;

    private OrderPickupMealGuideCardLayout mealGuideCardLayout;

    /**
     * Every constructor inflates the layout itself, so the card works whether it is built in code
     * or from XML.
     */
    public OrderDetailStatusInfoCard(Context context) {
        super(context);
        initViews(context);
    }

    public OrderDetailStatusInfoCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public OrderDetailStatusInfoCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public OrderDetailStatusInfoCard(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * Must run before any bind method, because every section method uses the view references found
     * here.
     */
    private void initViews(Context context) {
        mInflater = LayoutInflater.from(context);
        mInflater.inflate(R.layout.order_detail_status_info_card_layout, this, true);

        mStatusStringTV = findViewById(R.id.status_str_tv);
        mAlarmIcon = findViewById(R.id.alarm_icon);
        mDescTV = findViewById(R.id.desc_tv);
        mProgressBar = findViewById(R.id.status_progress_view);
        mDivider = findViewById(R.id.divider_view);
        rvOptBtn = findViewById(R.id.status_opt_layout);
        ivRapidDelivery = findViewById(R.id.iv_rapid_delivery);
        mOrderStatusView = findViewById(R.id.order_status_view);
        mOrderStatusTrackImageView = findViewById(R.id.tracking_list_iv);
        orderTagsView = findViewById(R.id.order_tags_view);
        statusBtnAdapter = new StatusBtnAdapter(getContext() ,new ArrayList<>());
        rvOptBtn.setAdapter(statusBtnAdapter);
        mPinCodeLayout = findViewById(R.id.pin_code_view);
        mealGuideCardLayout = findViewById(R.id.meal_guide_view);
        mTopUpRedPacketView = findViewById(R.id.top_up_red_packet_view);
        // Forwards the red packet card's two actions to whatever listener is set at click time, so
        // setting the listener after init still works.
        mTopUpRedPacketView.setOnTopUpRedPacketClickListener(new OrderTopUpRedPacketCardView.OnTopUpRedPacketClickListener() {
            @Override
            public void onTopUpRedPacket() {
                if(mTopUpRedPacketClickListener != null) {
                    mTopUpRedPacketClickListener.onTopUpRedPacketClick();
                }
            }

            @Override
            public void onClose() {
                if(mTopUpRedPacketClickListener != null) {
                    mTopUpRedPacketClickListener.onCloseTopRedPacketClick();
                }
            }
        });
    }

    public void setOnTopUpRedPacketClickListener(OnTopUpRedPacketClickListener listener) {
        this.mTopUpRedPacketClickListener = listener;
    }

    public void setOnTrackingStatusClickListener(OnTrackingStatusClickListener listener) {
        this.mTrackingStatusClickListener = listener;
    }

    public void setOnStatusOptButtonClickListener(OnStatusOptButtonClickListener listener) {
        this.mOptBtnClickListener = listener;
    }

    public void setOnCountDownTimerListener(OnCountDownTimerListener listener) {
        this.mCountDownTimerListener = listener;
    }

    /**
     * A null card bean hides the whole card and skips every section, so stale content from an
     * earlier bind stays hidden rather than updated. Call again on each refresh; every section
     * re-reads its own input.
     */
    public void bindData(final int orderStatus,
                         final OrderDetailStatusInfoCardBean statusInfoCardBean,
                         List<OrderDetailStatusTrackBean> trackNodeList,
                         final OrderDetailDeliveryImInfoBean orderDetailDeliveryImInfoBean,
                         String premiumDeliveryDesc,
                         OrderDetailPinCodeEntity pinCodeEntity,
                         OrderDetailAddDeliveryRewardVo addDeliveryRewardVo) {
        if (statusInfoCardBean == null) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);

        // Runs before initPinCodeLayout, which reads the red packet card's visibility to build its
        // model.
        initTopUpRedPacketLayout(addDeliveryRewardVo);

        initPinCodeLayout(pinCodeEntity);

        initMealGuideLayout(statusInfoCardBean.getGuideInfo());

        // Must precede initStatusDescView, which styles the description from the status row
        // visibility decided here.
        initStatusString(orderStatus, statusInfoCardBean.getStatusString(), statusInfoCardBean.getCountdownTimeInterval());
        initStatusDescView(statusInfoCardBean.isShowIcon(), statusInfoCardBean.getDescString(), statusInfoCardBean.getIsExpress(), orderStatus);

        initBatchDescView(statusInfoCardBean.getExtraLabel());

        initPremiumDeliveryDesc(premiumDeliveryDesc);

        initProgressDialogEnter(statusInfoCardBean, trackNodeList);

        initStatusProgressView(statusInfoCardBean.getProgressNodeList(), statusInfoCardBean.getProgress());

        // Buttons first get their unread-message red point, then the grid is rebuilt.
        initOptButtonsView(convertButtons(statusInfoCardBean.getButtons(), orderDetailDeliveryImInfoBean));
    }

    /**
     * 初始化充值红包卡片
     *
     * @param addDeliveryRewardVo
     */
    private void initTopUpRedPacketLayout(OrderDetailAddDeliveryRewardVo addDeliveryRewardVo) {
        // A null reward passes null through, leaving it to the red packet card to decide how to
        // show an empty state.
        OrderTopUpRedPacketBean orderTopUpRedPacketBean = addDeliveryRewardVo == null ? null :
                new OrderTopUpRedPacketBean(addDeliveryRewardVo.getTitle(), addDeliveryRewardVo.getButtonText());
        mTopUpRedPacketView.updateViewWithData(orderTopUpRedPacketBean);
    }

    /**
     * 初始化 pin code layout
     */
    private void initPinCodeLayout(OrderDetailPinCodeEntity pinCodeEntity) {
        // Null hides the pin code section; the early return also leaves any earlier click listener
        // in place.
        if (pinCodeEntity == null) {
            mPinCodeLayout.setVisibility(GONE);
            return;
        }
        mPinCodeLayout.setOnClickListener(view -> {
            // Checked at click time, so a pin code without dialog data shows but does nothing when
            // tapped.
            if (pinCodeEntity.getDialog() == null) {
                return;
            }
            OrderDetailPinCodeDialog.Companion.showPinCodeDialog(ViewFragmentManagerKtxKt.findHostFragmentManager(this), new PinCodeDialogModel(
                    pinCodeEntity.getDialog().getTitle(), pinCodeEntity.getDialog().getList()
            ));
        });

        // The last flag tells the pin code layout whether the red packet card above it is showing.
        mPinCodeLayout.updateViewWithData(new OrderPinCodeModel(pinCodeEntity.getCode(), pinCodeEntity.isHideCode(),
                pinCodeEntity.getDialog() != null, mTopUpRedPacketView.getVisibility() == VISIBLE));
    }

    /**
     * 初始化取餐指南layout
     * @param extraLabelBean
     */
    private void initMealGuideLayout(ExtraLabelBean extraLabelBean) {
        // Null hides the guide; otherwise only the label content is passed on.
        if (extraLabelBean == null) {
            mealGuideCardLayout.setVisibility(GONE);
            return;
        }
        mealGuideCardLayout.updateViewWithData(new OrderPickupMealGuideCardModel(extraLabelBean.getContent()));
    }

    /**
     * 初始化 加强投递标签描述
     *
     * @param premiumDeliveryDesc
     */
    private void initPremiumDeliveryDesc(String premiumDeliveryDesc) {
        // Looked up on every call rather than cached; an empty or null description hides the whole
        // premium delivery layout.
        View premiumDeliveryLayout = findViewById(R.id.premium_delivery_layout);
        if (TextUtils.isEmpty(premiumDeliveryDesc)) {
            premiumDeliveryLayout.setVisibility(GONE);
            return;
        }

        premiumDeliveryLayout.setVisibility(VISIBLE);
        TextView premiumDescTV = findViewById(R.id.premium_delivery_desc_tv);
        premiumDescTV.setText(premiumDeliveryDesc);
    }

    /**
     * 初始化批次标签描述
     *
     * @param extraLabelBeanList
     */
    private void initBatchDescView(List<ExtraLabelBean> extraLabelBeanList) {
        // Passes the list as is, including null, so the tags view decides how to show an empty
        // list.
        orderTagsView.updateExtraLabelView(extraLabelBeanList);
    }

    /**
     * 转换buttons, 给联系外卖员按钮加红点
     *
     * @param optButtons
     * @param orderDetailDeliveryImInfoBean
     */
    private List<OrderDetailStatusInfoCardBean.StatusOptButton> convertButtons(List<OrderDetailStatusInfoCardBean.StatusOptButton> optButtons, OrderDetailDeliveryImInfoBean orderDetailDeliveryImInfoBean) {
        // An empty or null list becomes null, which initOptButtonsView treats as no buttons and
        // hides the grid.
        if (CollectionUtils.checkCollectionEmpty(optButtons)) {
            return null;
        }
        List<OrderDetailStatusInfoCardBean.StatusOptButton> buttons = new ArrayList<>();
        //设置联系外卖按钮未读消息
        for (OrderDetailStatusInfoCardBean.StatusOptButton button : optButtons) {
            // Only contact-delivery buttons with a non-empty IM session id get a red point, set
            // when the session has at least one unread message. Other buttons keep the red point
            // state they already carry.
            if (button.isContactDelivery() && orderDetailDeliveryImInfoBean != null &&
                    !TextUtils.isEmpty(orderDetailDeliveryImInfoBean.getSessionId())) {
                button.setRedPoint(IMSdkHelper.getInstance().getUnreadMessageForSession(
                        orderDetailDeliveryImInfoBean.getSessionId()) > 0);
            }

            // The same button objects are added, so the red point change is also visible through
            // the caller's list.
            buttons.add(button);
        }
        return buttons;
    }

    /**
     * 初始化 状态描述
     *
     * @param statusString
     */
    private void initStatusString(final int orderStatus, final String statusString, final long timeInterVal) {
        // Stops any running countdown first, so rebinding never leaves an old timer updating the
        // title.
        if (mCountDownTimerListener != null) {
            mCountDownTimerListener.cancel();
        }

        // Only status M5 shows a countdown; timeInterVal is treated as an absolute deadline.
        // Example: a deadline 90000 ms after now gives "01:30" and starts a timer ticking every
        // 1000 ms; a past deadline shows "00:00" and starts none.
        if (orderStatus == OrderStatusEnums.STATUS_ENUM_M5.value) {
            long millisUntilFinished = timeInterVal - DateUtils.getRealTimestamp();
            updateUnPayStatusString(millisUntilFinished);
            if (mCountDownTimerListener != null && millisUntilFinished > 0) {
                mCountDownTimerListener.onStart(millisUntilFinished, 1000);
            }
        } else {
            mStatusStringTV.setText(statusString);
        }
        // Visibility follows statusString even for M5, so an empty status string hides the row
        // while the countdown text is still set.
        mOrderStatusView.setVisibility(TextUtils.isEmpty(statusString) ? View.GONE : View.VISIBLE);
    }

    /**
     * Also called by the countdown owner on each tick; the null check keeps calls made before
     * inflation harmless.
     */
    public void updateUnPayStatusString(long millisUntilFinished) {
        if (mStatusStringTV != null) {
            mStatusStringTV.setText(getOrderUnPayCountDownDesc(millisUntilFinished));
        }
    }

    /**
     * 获取待支付 倒计时 structure
     *
     * @param millisUntilFinished
     * @return
     */
    protected CharSequence getOrderUnPayCountDownDesc(long millisUntilFinished) {
        // Zero or negative time clamps both parts to zero. Example: 125000 ms gives 125000 / 60000
        // = 2 minutes.
        int minute = millisUntilFinished <= 0 ? 0 : (int) millisUntilFinished / (1000 * 60);
        // Seconds come from the remainder within the minute: 125000 % 60000 = 5000, divided by
        // 1000 gives 5, so the text is "02:05".
        int second = millisUntilFinished <= 0 ? 0 : (int) (millisUntilFinished % (1000 * 60)) / 1000;

        //倒计时字符串
        String countDownDesc = String.format(FTApplication.getApp().getString(R.string.order_list_item_countdown_regex)
                , (minute < 10 ? "0" + minute : String.valueOf(minute)) + ":" + (second < 10 ? "0" + second : String.valueOf(second)));
        // The format resource is parsed as HTML, so it may carry markup such as colour around the
        // time.
        return Html.fromHtml(countDownDesc);
    }

    /**
     * The arrow icon and the row's clickability both follow isShowArrow, so the track dialog opens
     * only when the arrow shows.
     */
    private void initProgressDialogEnter(OrderDetailStatusInfoCardBean statusInfoCardBean, List<OrderDetailStatusTrackBean> trackNodeList) {
        boolean isShowTrackDialogEnter = statusInfoCardBean.isShowArrow();
        mOrderStatusTrackImageView.setVisibility(isShowTrackDialogEnter ? View.VISIBLE : View.GONE);

        // The listener captures this bind's track list, so a tap always reports the list from the
        // latest bind.
        mOrderStatusView.setOnClickListener(v -> {
            //弹出 进度信息弹窗
            if (mTrackingStatusClickListener != null) {
                mTrackingStatusClickListener.onShowTrackDialog(trackNodeList);
            }
        });
        // Set after the listener, which makes the row clickable.
        mOrderStatusView.setClickable(isShowTrackDialogEnter);
    }

    /**
     * 初始化状态 描述
     *
     * @param isShowAlarmIcon 是否显示alarm icon
     * @param desc            状态描述
     */
    private void initStatusDescView(boolean isShowAlarmIcon, String desc, int isExpress, int orderStatus) {
        // Each flag sets visibility both ways, so a rebind clears icons shown for an earlier
        // order.
        if (isShowAlarmIcon) {
            mAlarmIcon.setVisibility(View.VISIBLE);
        } else {
            mAlarmIcon.setVisibility(View.GONE);
        }
        // The rapid delivery icon needs isExpress equal to 1 and a status outside the three
        // history statuses.
        if (isExpress==1&&!isHistoryOrder(orderStatus)){
            ivRapidDelivery.setVisibility(View.VISIBLE);
        }else {
            ivRapidDelivery.setVisibility(View.GONE);
        }
        mDescTV.setText(desc);

        //根据状态视图的显示与否 而变换样式
        final boolean isHasProgressStatusBar = mOrderStatusView.getVisibility() == View.VISIBLE;
        // With the status row showing, the description is 14 with the lighter 666666 colour;
        // without it, the description becomes the headline at 16 with 333333 and fake bold.
        float textSize = isHasProgressStatusBar ? 14 : 16;
        mDescTV.setTextSize(textSize);

        int textColor = getResources().getColor(isHasProgressStatusBar ? R.color.common_color_666666 : R.color.common_color_333333);
        mDescTV.setTextColor(textColor);

        mDescTV.getPaint().setFakeBoldText(!isHasProgressStatusBar);
    }

    /**
     * Statuses 9, M1 and M2 count as history; only the rapid delivery icon uses this.
     */
    private boolean isHistoryOrder(int status) {
        return OrderStatusEnums.STATUS_ENUM_9.value == status ||
                OrderStatusEnums.STATUS_ENUM_M1.value == status||
                OrderStatusEnums.STATUS_ENUM_M2.value == status;
    }

    /**
     * 初始化进度条 视图
     *
     * @param progressNodes
     * @param progress
     */
    protected void initStatusProgressView(List<Integer> progressNodes, float progress) {
        // A null or empty node list hides the bar and the progress value is ignored.
        if (progressNodes == null || progressNodes.size() == 0) {
            mProgressBar.setVisibility(GONE);
            return;
        }

        mProgressBar.setVisibility(VISIBLE);
        mProgressBar.bindData(progress, progressNodes);
    }

    /**
     * 处理操作按钮是否需有红点（未读消息）
     */
    public void updateOptButtonsView(List<OrderDetailStatusInfoCardBean.StatusOptButton> optButtons, final OrderDetailDeliveryImInfoBean orderDetailDeliveryImInfoBean) {
        // Lets the host refresh only the red points, such as after new IM messages, without
        // rebinding the whole card.
        initOptButtonsView(convertButtons(optButtons, orderDetailDeliveryImInfoBean));
    }

    /**
     * 初始化操作按钮集合
     *
     * @param optButtons
     */
    protected void initOptButtonsView( List<OrderDetailStatusInfoCardBean.StatusOptButton> optButtons) {
        // Hides the divider with the grid, so an empty button list leaves no stray line.
        if (optButtons == null || optButtons.isEmpty()) {
            mDivider.setVisibility(GONE);
            rvOptBtn.setVisibility(GONE);
            return;
        }
        mDivider.setVisibility(VISIBLE);
        rvOptBtn.setVisibility(VISIBLE);
        // Turned off so the grid does not scroll on its own inside the page.
        rvOptBtn.setNestedScrollingEnabled(false);
        rvOptBtn.setHasFixedSize(true);
        rvOptBtn.setFocusable(false);

        // Four buttons per row; a new layout manager is set on every call.
        GridLayoutManager layoutManager =  new GridLayoutManager(getContext(), 4);
        rvOptBtn.setLayoutManager(layoutManager);
        statusBtnAdapter.setNewData(optButtons);
        // The click listener is set again on each bind and replaces the previous one.
        statusBtnAdapter.setOnItemClickListener((adapter,view,position)->{
            // Checks the position is inside the adapter's current data and the item is a button
            // before casting, so a stale click position is ignored.
            if (CollectionUtils.checkPositionInCollection(adapter.getData(),position)&&adapter.getData().get(position) instanceof OrderDetailStatusInfoCardBean.StatusOptButton){
                OrderDetailStatusInfoCardBean.StatusOptButton statusOptButton= (OrderDetailStatusInfoCardBean.StatusOptButton) adapter.getData().get(position);
                if (mOptBtnClickListener != null && statusOptButton != null) {
                    // isStyle is true for any style except -1.
                    mOptBtnClickListener.onBtnClick(statusOptButton.getActionType(),statusOptButton.getStyle()!=-1, statusOptButton.getTitle());
                }
            }
        });
    }


    /**
     * 展示 轨迹 详情 监听
     */
    public interface OnTrackingStatusClickListener {
        /**
         * Receives the track list captured at the last bind when the status row is tapped.
         */
        void onShowTrackDialog(List<OrderDetailStatusTrackBean> trackNodeList);
    }

    /**
     * 操作按钮 点击 监听
     */
    public interface OnStatusOptButtonClickListener {
        /**
         * actionType and title come from the tapped button; isStyle is its style flag converted to
         * a boolean.
         */
        void onBtnClick(int actionType,boolean isStyle, String title);
    }

    /**
     * 倒计时 监听
     */
    public interface OnCountDownTimerListener {
        /**
         * total is the remaining milliseconds and inteval the tick period, always 1000 from this
         * view.
         */
        void onStart(long total, long inteval);

        /**
         * Called at the start of each status bind, even when no countdown follows.
         */
        void cancel();
    }

    /**
     * Receives the red packet card's main action and its close action.
     */
    public interface OnTopUpRedPacketClickListener {
        void onTopUpRedPacketClick();

        void onCloseTopRedPacketClick();
    }
}
