/*
 * Hosts an order detail page built from prebuilt section views, each placed by its type. The title
 * overlay goes into a fixed container and a standalone normal title bar into its own holder. The
 * map and the content sections go into the scrolling LinearLayout in list order. With a title view
 * present, a scroll listener fades the title between its transparent and normal bars and records
 * scrollY and isOpen; with a map present, a touch listener reads those same fields to snap the
 * card fully open or closed when the finger lifts. Later calls insert deliverer and sharing cards
 * into the same LinearLayout at a chosen index. The context must be an Activity, because its
 * window is read for the status bar height.
 */
package com.ca.jalvabex.customer.business.order.viewsPond;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.AdsBean;
import com.ca.jalvabex.customer.bean.DelivererBean;
import com.ca.jalvabex.customer.bean.OrderDetailsBean;
import com.ca.jalvabex.customer.business.order.activity.OrderDetailsActivity;
import com.ca.jalvabex.customer.business.order.view.OrderDetailsAddressAndPriceView;
import com.ca.jalvabex.customer.business.order.view.OrderDetailsAfhalenView;
import com.ca.jalvabex.customer.business.order.view.OrderDetailsDeliverView;
import com.ca.jalvabex.customer.business.order.view.OrderDetailsGoodsAndPriceView;
import com.ca.jalvabex.customer.business.order.view.OrderDetailsInfoView;
import com.ca.jalvabex.customer.business.order.view.OrderDetailsInvitFriendsView;
import com.ca.jalvabex.customer.business.order.view.OrderDetailsMapView;
import com.ca.jalvabex.customer.business.order.view.OrderDetailsMemberView;
import com.ca.jalvabex.customer.business.order.view.OrderDetailsPhotosView;
import com.ca.jalvabex.customer.business.order.view.OrderDetailsShippingView;
import com.ca.jalvabex.customer.business.order.view.OrderDetailsStatusView;
import com.ca.jalvabex.customer.business.order.view.OrderDetailsTitleNormalView;
import com.ca.jalvabex.customer.business.order.view.OrderDetailsTitleTransparencyView;
import com.ca.jalvabex.customer.business.order.view.OrderDetailsTitleView;
import com.ca.jalvabex.customer.manager.OrderManager;
import com.ca.jalvabex.customer.utils.Utils;
import ca.jalvabex.android.utils.toolbar.bang.NotchTools;

import java.util.List;

@SuppressLint("ViewConstructor")
public class OrderDetailsView extends RelativeLayout {

    private Context context;
    private List<View> viewList;
    private OrderDetailsActivity.OrderDetailsListener listener;
    private NestedScrollView nvsOrderScroll;

    /**
     * Set when the list holds a map; it switches the fade distance from a fixed 190dp to one based
     * on OrderManager.getMapHeight().
     */
    private boolean isHaveMap = false;
    private float margnTop;

    /**
     * yLast holds the Y of the last ACTION_DOWN, and yDistance the absolute drag length computed
     * on ACTION_UP.
     */
    private float yLast, yDistance, xLast, xDistance;
    /**
     * True when the card is at its top, open position; written both by the scroll listener and by
     * the touch listener's snapping.
     */
    private boolean isOpen = true;
    /**
     * Last vertical offset seen by the scroll listener; stays 0 if no title view registered that
     * listener.
     */
    private int scrollY;

    /**
     * Null unless the view list contained an OrderDetailsMapView.
     */
    public OrderDetailsMapView orderDetailsMapView = null;
    public OrderDetailsAfhalenView orderDetailsAfhalenView;
    private LinearLayout llContainer;

    /**
     * Handed to the map view. On a map touch it tells the activity listener and stops the scroll
     * view and its ancestors from intercepting, so the drag moves the map instead of scrolling the
     * page.
     */
    private MoveListener moveListener = new MoveListener() {
        @Override
        public void onTouchMap() {
            if (null != listener) {
                listener.setGoogleMapOnTouch(true);
            }
            if (null != nvsOrderScroll) {
                nvsOrderScroll.requestDisallowInterceptTouchEvent(true);
            }
        }

        @Override
        public void onTouchBottom() {

        }
    };

    public OrderDetailsView(Context context, List<View> viewList, OrderDetailsActivity.OrderDetailsListener listener) {
        super(context);
        this.context = context;
        this.viewList = viewList;
        this.listener = listener;
        initView();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_order_details, this, true);
        RelativeLayout rlContainer = view.findViewById(R.id.rl_container_order_detail);
        llContainer = view.findViewById(R.id.ll_container_order_detail);
        // Looked up on this view rather than the inflated one; both search the same tree because
        // the layout was attached to this.
        nvsOrderScroll = findViewById(R.id.nsv_scroll_order_details);

        RelativeLayout rlTitlenormal = view.findViewById(R.id.rl_title_normal);
        // Checks run in order, so a view matching several types lands in the first matching
        // branch, and views of any other type are not added at all.
        for (View v : viewList) {
            if (v instanceof OrderDetailsTitleView) {
                OrderDetailsTitleView orderDetailsTitle = (OrderDetailsTitleView) v;
                // The scroll listener is registered only when a title view exists.
                orderDetailsMonitorScroll(nvsOrderScroll, orderDetailsTitle);

                rlContainer.addView(v);
            } else if (v instanceof OrderDetailsMapView) {
                isHaveMap = true;
                orderDetailsMapView = (OrderDetailsMapView) v;
                orderDetailsMapView.setMoveListener(moveListener);
                llContainer.addView(orderDetailsMapView);

                // Snapping on touch is installed only when a map is in the list.
                nvsOrderScrollOntouch(nvsOrderScroll);
            } else if (v instanceof OrderDetailsTitleNormalView) {
                rlTitlenormal.addView(v);
            } else if (v instanceof ImageView) {
                llContainer.addView(v);
            } else if (v instanceof OrderDetailsStatusView) {
                llContainer.addView(v);
            } else if (v instanceof OrderDetailsGoodsAndPriceView) {
                llContainer.addView(v);
            } else if (v instanceof OrderDetailsShippingView) {
                llContainer.addView(v);
            } else if (v instanceof OrderDetailsMemberView) {
                llContainer.addView(v);
            } else if (v instanceof OrderDetailsInfoView) {
                llContainer.addView(v);
            } else if (v instanceof OrderDetailsAddressAndPriceView) {
                llContainer.addView(v);
            } else if (v instanceof OrderDetailsPhotosView) {
                llContainer.addView(v);
            } else if (v instanceof OrderDetailsAfhalenView) {
                orderDetailsAfhalenView = (OrderDetailsAfhalenView) v;
                llContainer.addView(v);
            }
        }
    }

    /**
     * 监听滑动效果
     */
    private void orderDetailsMonitorScroll(NestedScrollView scrollView, OrderDetailsTitleView orderDetailsTitle) {
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {

            // Stored for the touch listener, which decides snapping from this offset.
            this.scrollY = scrollY;

            // Fade distance base: 190dp without a map, otherwise the map height less 90dp.
            int mapHeight = Utils.dip2px(context, 190);
            if (isHaveMap) {
                mapHeight = (OrderManager.getMapHeight() - Utils.dip2px(context, 90));
            }
            if (scrollY > Utils.dip2px(FTApplication.getApp(), 2)) {
                // Worked example at density 1 without a map: mapHeight 190 minus a 25 pixel status
                // bar and 45 leaves a divisor of 120, so scrollY 60 gives alpha 0.5 and scrollY
                // 200 gives 1.67, which is clamped to 1 below.
                float alpha = (float) scrollY / (mapHeight - NotchTools.getFullScreenTools().getStatusHeight(((Activity) context).getWindow()) - Utils.dip2px(context, 45));
                orderDetailsTitle.setBackgroundColor(FTApplication.getApp().getResources().getColor(R.color.color_FFFFFF));

                OrderDetailsTitleNormalView titleNormal = orderDetailsTitle.getTopBarNormal();
                titleNormal.setVisibility(View.VISIBLE);
                OrderDetailsTitleTransparencyView titleTransfer = orderDetailsTitle.getTopBar();
                titleTransfer.setVisibility(View.GONE);

                orderDetailsTitle.setAlpha(alpha > 1 ? 1 : alpha);
            } else {
                // Within 2dp of the top the title goes transparent, the transparent bar replaces
                // the normal one, and full opacity is restored.
                orderDetailsTitle.setBackgroundColor(FTApplication.getApp().getResources().getColor(R.color.color_00000000));
                OrderDetailsTitleNormalView titleNormal = orderDetailsTitle.getTopBarNormal();
                titleNormal.setVisibility(View.GONE);
                OrderDetailsTitleTransparencyView titleTransfer = orderDetailsTitle.getTopBar();
                titleTransfer.setVisibility(View.VISIBLE);

                orderDetailsTitle.setAlpha(1);
            }

//            卡片滚动
            if (scrollY < Utils.dip2px(FTApplication.getApp(), 2)) {
                isOpen = true;
            } else if (scrollY > (getTooltipHeight() - Utils.dip2px(FTApplication.getApp(), 2))) {
                isOpen = false;
            }
        });
    }

    /**
     * 设置卡片手势滑动到一半时自动滑动效果
     */
    @SuppressLint("ClickableViewAccessibility")
    private void nvsOrderScrollOntouch(NestedScrollView nvsOrderScroll) {
        nvsOrderScroll.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        yLast = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        float currentY = event.getY();
                        yDistance = Math.abs(currentY - yLast);
                        // Acts only while the card is above its fully closed offset; past it the
                        // event is passed on and normal scrolling applies.
                        if (scrollY < getTooltipHeight()) {
                            int stepHeight = 0;
                            // A drag longer than 30 pixels toggles the card whatever its
                            // direction: closed scrolls back to 0, open scrolls down to the
                            // tooltip height.
                            if (yDistance > 30) {
                                if (!isOpen) {
                                    stepHeight = -scrollY;
                                    isOpen = true;
                                } else {
                                    stepHeight = getTooltipHeight() - scrollY;
                                    isOpen = false;
                                }
                            } else {
                                // Short drags snap to the nearer end, but scrollY 0 falls into the
                                // else branch. Example with tooltip height 230: scrollY 100 is
                                // below 115, so step -100 opens; scrollY 150 gives step 80 and
                                // closes; scrollY 0 gives step 230 and closes.
                                if (scrollY > 0 && scrollY < getTooltipHeight() / 2) {
                                    stepHeight = -scrollY;
                                    isOpen = true;
                                } else {
                                    stepHeight = getTooltipHeight() - scrollY;
                                    isOpen = false;
                                }
                            }
                            nvsOrderScroll.fling(stepHeight);
                            nvsOrderScroll.smoothScrollBy(0, stepHeight);
                            // Returning true consumes the ACTION_UP, so the scroll view's own
                            // handling of the lift is skipped.
                            return true;
                        }
                        break;
                }
                return false;
            }
        });
    }

    /**
     * 获取卡片可拖动的距离
     */
    private int getTooltipHeight() {
        // Map height minus 90dp, the status bar, 45dp and 10dp. Example at density 1: mapHeight
        // 400 and a 25 pixel status bar give 400-90-25-45-10 = 230 pixels.
        return (OrderManager.getMapHeight() - Utils.dip2px(context, 90))
                - NotchTools.getFullScreenTools().getStatusHeight(((Activity) context).getWindow())
                - Utils.dip2px(context, 45) - Utils.dip2px(context, 10);
    }

    /**
     * Pushes the count to both bars of every title view and to any standalone normal title bar; a
     * null list is ignored.
     */
    public void setUnreadCount(int count) {
        if (null == viewList) {
            return;
        }
        for (View v : viewList) {
            if (v instanceof OrderDetailsTitleView) {
                OrderDetailsTitleView orderDetailsTitle = (OrderDetailsTitleView) v;

                OrderDetailsTitleNormalView titleNormal = orderDetailsTitle.getTopBarNormal();
                titleNormal.setUnreadCount(count);
                OrderDetailsTitleTransparencyView titleTransfer = orderDetailsTitle.getTopBar();
                titleTransfer.setUnreadCount(count);

            } else if (v instanceof OrderDetailsTitleNormalView) {
                OrderDetailsTitleNormalView titleNormal = (OrderDetailsTitleNormalView) v;
                titleNormal.setUnreadCount(count);
            }
        }
    }

    /**
     * 显示配送员卡片
     */
    public OrderDetailsDeliverView getDeliverCard(int index, DelivererBean delivererBean, OrderDetailsBean orderDetailsBean, boolean isShowChat) {

        // The card is returned even when llContainer is null, and is then attached nowhere. Index
        // -1 appends, and ViewGroup throws for an index beyond the current child count.
        OrderDetailsDeliverView orderDetailsDeliverView = new OrderDetailsDeliverView(context, delivererBean, orderDetailsBean, isShowChat);
        if (null != llContainer) {
            llContainer.addView(orderDetailsDeliverView, index);
        }

        return orderDetailsDeliverView;
    }

    //    谷歌地图触摸监听
    public interface MoveListener {
        /**
         * Implemented above by moveListener, which hands the gesture to the map.
         */
        void onTouchMap();

        /**
         * The implementation in this view does nothing.
         */
        void onTouchBottom();
    }

    /**
     * 获取订单完成分享View
     */
    public OrderDetailsInvitFriendsView getOrderDetailsInvitFriendsView(int index, AdsBean adsBean){
        // Same insertion rule as getDeliverCard: added at index when the container exists,
        // returned either way.
        OrderDetailsInvitFriendsView orderDetailsInvitFriendsView = new OrderDetailsInvitFriendsView(context, adsBean);
        if (null != llContainer) {
            llContainer.addView(orderDetailsInvitFriendsView, index);
        }
        return orderDetailsInvitFriendsView;
    }
}
