/*
 * Bottom sheet that shows a coupon bundle from a DiscountPerceptionBean: a header, a horizontally
 * snapping coupon list, a receive button, an optional description, and a countdown while the
 * coupons are available. The caller must call bindData before the dialog builds its views. It then
 * drives the button through the receiveButton methods and pushes new state through updateView.
 * couponDtoBean is shared state: the adapter and getTypeResource read its redemption flag to grey
 * out cards, and the timer's onFinish changes its status and re-renders. User actions and the
 * timeout go to one OnDialogClickListener.
 */
package com.ca.jalvabex.customer.app.homev2.card;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.android.utils.CollectionUtils;
import ca.jalvabex.android.widgets.dialog.CustomBottomDialog;
import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.homev2.model.DiscountPerceptionBean;
import com.ca.jalvabex.customer.app.homev2.widgets.ReceiveLoadingButtonView;
import com.ca.jalvabex.customer.bean.CouponsBeanType;
import com.ca.jalvabex.customer.utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeReceiveCouponsDialog extends CustomBottomDialog {

    private TextView tvCategory, tvTitle;
    private RecyclerView rvCouponsList;
    private ReceiveLoadingButtonView receiveLoadingButtonView;
    private TextView tvCouponsDescribe;
    private ReceiveCouponsTimeView receiveTime;

    /**
     * Starts empty, but initView may replace it with the DTO's own list object. The adapter keeps
     * this same reference, so updateView changes it in place rather than reassigning it.
     */
    private List<DiscountPerceptionBean.CouponDtoBean.Coupon> couponsList = new ArrayList<>();
    private CouponsListAdapter adapter;
    private DiscountPerceptionBean.CouponDtoBean couponDtoBean;
    private DiscountPerceptionBean discountPerceptionBean;
    private ReceiveCouponsCountDownTimer receiveCouponsCountDownTimer;
    private AnimatorSet animatorSet;

    private OnDialogClickListener onDialogClickListener;

    public HomeReceiveCouponsDialog(Context context) {
        super(context);
    }

    public HomeReceiveCouponsDialog(Context context, OnDialogClickListener onDialogClickListener) {
        super(context);
        this.onDialogClickListener = onDialogClickListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_receive_coupons_dialog;
    }

    @Override
    protected void initView() {
        // Without a bound bean that holds a coupon DTO, the method stops before binding any view.
        // updateView and the button methods use those views, so they need bindData to have
        // supplied both first.
        if (discountPerceptionBean == null || discountPerceptionBean.getCouponDto() == null) {
            return;
        }
        couponDtoBean = discountPerceptionBean.getCouponDto();
        GlideImageView imgIcon = findViewById(R.id.img_icon);
        tvCategory = findViewById(R.id.tv_category);
        tvTitle = findViewById(R.id.tv_title);
        receiveTime = findViewById(R.id.receive_time);
        receiveLoadingButtonView = findViewById(R.id.receive_loading_button_view);
        tvCouponsDescribe = findViewById(R.id.tv_coupons_describe);
        imgIcon.setErrorHolder(0).setPlaceHolder(0)
                .loadImageByUrl(couponDtoBean.getIcon());
        tvCategory.setText(couponDtoBean.getCategory());
        tvTitle.setText(couponDtoBean.getTitle());

        if (couponDtoBean.getCouponList() != null) {
            couponsList = couponDtoBean.getCouponList();
        }
        initRecyclerView();

        receiveLoadingButtonView.updateView(discountPerceptionBean.getCouponDto());//显示领取优惠券按钮
        receiveLoadingButtonView.setOnClickListener(v -> { //领取按钮点击事件
            // Taps are passed on only while redemption has not ended.
            if (onDialogClickListener != null && !couponDtoBean.isCouponsRedemptionEnds()) {
                onDialogClickListener.onReceiveCouponClick(discountPerceptionBean);
            }
        });
        tvCouponsDescribe.setVisibility(!TextUtils.isEmpty(couponDtoBean.getDescription()) ? View.VISIBLE : View.GONE);//优惠券描述
        tvCouponsDescribe.setText(TextUtils.isEmpty(couponDtoBean.getDescription()) ? "" : Html.fromHtml(couponDtoBean.getDescription()));
        tvCouponsDescribe.setOnClickListener(v -> {//优惠券描述点击事件
            // The description tap is forwarded only once the coupons are no longer available;
            // while they are, it does nothing.
            if (onDialogClickListener != null && !couponDtoBean.isCouponsAvailable()) {
                onDialogClickListener.onCouponsDescribeClick(discountPerceptionBean);
            }
        });
        if (couponDtoBean.isCouponsAvailable()) {//优惠券时间可用
            startTimeCountDown(couponDtoBean.getCountDownTime());//开始倒计时
        }
        startInitAnimate();
    }

    private void initRecyclerView() {
        rvCouponsList = findViewById(R.id.rv_coupons_list);
        adapter = new CouponsListAdapter(couponsList);
        rvCouponsList.setAdapter(adapter);
        rvCouponsList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvCouponsList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildLayoutPosition(view);
                // Only the ends of the row are inset: position 0 gets 55 dp on the left, and with
                // at least two coupons the last one gets 40 dp on the right. With three coupons,
                // item 0 is offset left, item 2 right, and item 1 not at all. A single coupon gets
                // only the left inset.
                if (position == 0) {
                    outRect.set(Utils.dip2px(getContext(), 55), 0, 0, 0);
                } else if (!CollectionUtils.checkCollectionEmpty(couponsList) && couponsList.size() > 1) {
                    if (position + 1 == couponsList.size()) {
                        outRect.set(0, 0, Utils.dip2px(getContext(), 40), 0);
                    }
                }
            }
        });
        //滑动时按页对齐
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(rvCouponsList);
    }

    /**
     * Only stores the bean. initView reads it when it builds the views, and every listener
     * callback passes this bean on.
     */
    public void bindData(DiscountPerceptionBean discountPerceptionBean) {
        this.discountPerceptionBean = discountPerceptionBean;
    }

    private void startInitAnimate() {
        animatorSet = new AnimatorSet();
        // Each view fades from 0 to 1 over 1000 ms, staggered by start delay: title and timer at
        // 100 ms, category at 300, list at 500, button and description at 700. The last fade ends
        // at 1700 ms.
        animatorSet.playTogether(getViewAlphaAnimator(tvTitle, 100),
                getViewAlphaAnimator(receiveTime, 100),
                getViewAlphaAnimator(tvCategory, 300),
                getViewAlphaAnimator(rvCouponsList, 500),
                getViewAlphaAnimator(receiveLoadingButtonView, 700),
                getViewAlphaAnimator(tvCouponsDescribe, 700));
        animatorSet.start();
    }

    private ObjectAnimator getViewAlphaAnimator(View view, long offSetTime) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f);
        objectAnimator.setStartDelay(offSetTime);
        objectAnimator.setDuration(1000);
        return objectAnimator;
    }

    private void startTimeCountDown(long countDownTime) {
        // Any running timer is cancelled first so only one ticks at a time. A zero or negative
        // time hides the timer view and starts nothing.
        cancelTimeCountDown();
        if (countDownTime <= 0) {
            receiveTime.setVisibility(View.GONE);
            return;
        } else {
            receiveTime.setVisibility(View.VISIBLE);
        }
        // Ticks come every 1000 ms, so a 90000 ms countdown gives about 90 updates before
        // onFinish.
        receiveCouponsCountDownTimer = new ReceiveCouponsCountDownTimer(countDownTime, 1000);
        receiveCouponsCountDownTimer.start();
    }

    private void cancelTimeCountDown() {
        if (receiveCouponsCountDownTimer != null) {
            receiveCouponsCountDownTimer.cancel();
        }
    }

    /**
     * Once the coupons are received or redemption has ended, the timer view is hidden and the
     * countdown stopped. Otherwise a running countdown keeps going, and none is started here.
     */
    public void updateView(DiscountPerceptionBean.CouponDtoBean couponDtoBean) {
        if (couponDtoBean == null) {
            return;
        }
        this.couponDtoBean = couponDtoBean;
        // Copy first: after initView, couponsList may be this DTO's own list object, and clearing
        // it before copying would leave nothing to add back.
        List<DiscountPerceptionBean.CouponDtoBean.Coupon> newCoupons = couponDtoBean.getCouponList() == null ? null : new ArrayList<>(couponDtoBean.getCouponList());
        couponsList.clear();
        if (!CollectionUtils.checkCollectionEmpty(newCoupons)) {
            couponsList.addAll(newCoupons);
        }
        receiveLoadingButtonView.updateView(couponDtoBean);
        if (couponDtoBean.isCouponsReceived() || couponDtoBean.isCouponsRedemptionEnds()) {
            receiveTime.setVisibility(View.GONE);
            cancelTimeCountDown();
        }
        // The adapter holds couponsList itself, so the in-place update above plus this refresh
        // redraws the cards; convert also reads the new DTO's redemption flag.
        if (adapter != null) adapter.notifyDataSetChanged();
        tvCouponsDescribe.setVisibility(!TextUtils.isEmpty(couponDtoBean.getDescription()) ? View.VISIBLE : View.GONE);//优惠券描述
        tvCouponsDescribe.setText(TextUtils.isEmpty(couponDtoBean.getDescription()) ? "" : Html.fromHtml(couponDtoBean.getDescription()));
    }

    /**
     * Binds one coupon card. The grey colors depend on the dialog's current DTO having ended
     * redemption, not on the coupon itself.
     */
    private class CouponsListAdapter extends BaseQuickAdapter<DiscountPerceptionBean.CouponDtoBean.Coupon, BaseViewHolder> {

        public CouponsListAdapter(List<DiscountPerceptionBean.CouponDtoBean.Coupon> data) {
            super(R.layout.item_receive_coupons_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DiscountPerceptionBean.CouponDtoBean.Coupon item) {
            if (item == null) {
                return;
            }
            helper.setBackgroundRes(R.id.iv_coupons_type, getTypeResource(item.getCouponType()));
            helper.setText(R.id.tv_coupon_name, item.getTitle());
            helper.setTextColor(R.id.tv_coupon_name, couponDtoBean.isCouponsRedemptionEnds() ? getResources().getColor(R.color.color_B8B9BA) : getResources().getColor(R.color.color_333333));

            helper.setText(R.id.tv_coupon_description, item.getDescription());
            helper.setTextColor(R.id.tv_coupon_description, couponDtoBean.isCouponsRedemptionEnds() ? getResources().getColor(R.color.color_B8B9BA) : getResources().getColor(R.color.color_999999));
            helper.setGone(R.id.tv_coupon_description, !TextUtils.isEmpty(item.getDescription()));

            helper.setText(R.id.tv_restaurant_name, item.getShopName());
            helper.setTextColor(R.id.tv_restaurant_name, couponDtoBean.isCouponsRedemptionEnds() ? getResources().getColor(R.color.color_B8B9BA) : getResources().getColor(R.color.color_999999));
            helper.setGone(R.id.ll_restaurant_item, !TextUtils.isEmpty(item.getShopName()));
            helper.setGone(R.id.tv_coupons_percent, !item.isFixed());

            // Fixed coupons show their display price; the others show their percent value.
            if (item.isFixed()) {
                helper.setGone(R.id.tv_coupons_percent, false);
                helper.setText(R.id.tv_coupon_price, item.getDisplayPrice());
            } else {
                helper.setText(R.id.tv_coupon_price, item.getPercent());
            }
            helper.setTextColor(R.id.tv_coupon_price, couponDtoBean.isCouponsRedemptionEnds() ? getResources().getColor(R.color.color_B8B9BA) : getResources().getColor(R.color.color_FA4F45));
            helper.setTextColor(R.id.tv_coupons_percent, couponDtoBean.isCouponsRedemptionEnds() ? getResources().getColor(R.color.color_B8B9BA) : getResources().getColor(R.color.color_FA4F45));
        }
    }

    /**
     * Cash and platform type codes get their own card images, and every other code gets the
     * merchant image. Each has a grey variant that is used once redemption has ended.
     */
    private int getTypeResource(int couponType) {
        if (couponType == CouponsBeanType.TYPE_CASH.getTypeCode()) {//现金券
            if (couponDtoBean.isCouponsRedemptionEnds()) {
                return R.mipmap.bg_coupons_cash_grey;
            } else {
                return R.mipmap.bg_coupons_cash;
            }
        } else if (couponType == CouponsBeanType.TYPE_PLATFORM.getTypeCode()) {//平台券
            if (couponDtoBean.isCouponsRedemptionEnds()) {
                return R.mipmap.bg_coupons_platform_grey;
            } else {
                return R.mipmap.bg_coupons_platform;
            }
        } else {//商家券
            if (couponDtoBean.isCouponsRedemptionEnds()) {
                return R.mipmap.bg_coupons_merchants_grey;
            } else {
                return R.mipmap.bg_coupons_merchants;
            }
        }
    }

    private class ReceiveCouponsCountDownTimer extends CountDownTimer {

        public ReceiveCouponsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Repaints only while the timer view is visible, so ticks after updateView has hidden
            // it change nothing.
            if (receiveTime.getVisibility() == View.VISIBLE) {
                receiveTime.updateTime(millisUntilFinished);
            }
        }

        @Override
        public void onFinish() {
            // Sets button status 3 on the DTO and re-renders through updateView before telling the
            // listener, so the dialog shows the new state even when no listener is set.
            couponDtoBean.setButtonStatus(3);
            updateView(couponDtoBean);
            if (onDialogClickListener != null) {
                onDialogClickListener.onTimeOut(discountPerceptionBean);
            }
        }
    }

    /**
     * These three methods only delegate to the receive button, so they need initView to have bound
     * it.
     */
    public void receiveButtonLoading() {
        receiveLoadingButtonView.loadingStatus();
    }

    public void receiveButtonFinish() {
        receiveLoadingButtonView.finishStatus();
    }

    public void receiveButtonCancel() {
        receiveLoadingButtonView.cancelStatus();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the countdown and the fades when the dialog leaves the window, so neither keeps
        // calling into its views afterwards.
        cancelTimeCountDown();
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
    }

    /**
     * Each callback receives the bean given to bindData, not the DTO passed to updateView.
     */
    public interface OnDialogClickListener {
        void onCouponsDescribeClick(DiscountPerceptionBean discountPerceptionBean);

        void onReceiveCouponClick(DiscountPerceptionBean discountPerceptionBean);

        void onTimeOut(DiscountPerceptionBean discountPerceptionBean);
    }
}
