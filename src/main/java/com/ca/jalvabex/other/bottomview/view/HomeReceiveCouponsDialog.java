/*
 * Shows a discount-reminder coupon bundle as a bottom dialog. It has a header, a horizontally
 * paged coupon list, a receive button, an optional description link and a countdown to the coupon
 * end time. showDialog passes the model through the fragment arguments and registers a
 * fragment-result listener under a random key. The dialog reports "receive" clicks and countdown
 * "timeout" back through publish on that key rather than holding the caller's listener. The host
 * pushes new coupon state in with updateView and drives the button through receiveButtonLoading,
 * receiveButtonFinish and receiveButtonCancel. A dialog restored from saved state closes itself,
 * and onDismiss removes the result and listener for its key.
 */
package com.ca.jalvabex.other.bottomview.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.os.BundleCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.android.login.FTLoginUnifyManager;
import ca.jalvabex.android.other.R;
import com.ca.jalvabex.customer.databinding.HomeReceiveCouponsDialogBinding;
import ca.jalvabex.android.utils.CollectionUtils;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import ca.jalvabex.common.html.FTHtmlCompat;
import ca.jalvabex.common.utils.UserInfoHolder;
import ca.jalvabex.common.utils.Utils;

import com.ca.jalvabex.model.home.CouponButtonStatus;
import com.ca.jalvabex.customer.bean.CouponsBeanType;
import com.ca.jalvabex.model.home.DiscountReminderCouponDtoModel;
import com.ca.jalvabex.model.home.DiscountReminderCouponModel;
import com.ca.jalvabex.model.home.DiscountReminderModel;
import com.ca.jalvabex.other.OtherServiceHelper;
import com.ca.jalvabex.other.bottomview.track.HomeDiscountPerceptionGioUtils;
import com.ca.jalvabex.other.bottomview.utils.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

import jalvabex.common.android.prompt.dialog.BaseBottomDialog;
import jalvabex.common.android.prompt.dialog.DialogConfig;
import jalvabex.common.android.prompt.dialog.DialogContentSize;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class HomeReceiveCouponsDialog extends BaseBottomDialog<HomeReceiveCouponsDialogBinding> {

    private AppCompatTextView tvCategory;
    private AppCompatTextView tvTitle;
    /**
     * Current coupon payload, replaced by updateView. The adapter, the click handlers and the
     * timer's onFinish all read it, so it must be set before any of them run.
     */
    private DiscountReminderCouponDtoModel couponDtoBean;
    /**
     * The same list instance is handed to the adapter in initRecyclerView. updateView mutates it
     * in place with clear and addAll and never reassigns it, so the adapter keeps seeing the
     * current coupons.
     */
    private List<DiscountReminderCouponModel> couponsList = new ArrayList<>();
    private AppCompatTextView tvCouponsDescribe;
    private ReceiveCouponCountdownView receiveTime;
    private ReceiveLoadingButtonView receiveLoadingButtonView;
    private RecyclerView rvCouponsList;

    private ReceiveCouponsCountDownTimer receiveCouponsCountDownTimer;
    private AnimatorSet animatorSet;
    private CouponsListAdapter adapter;

    /**
     * Read from the arguments in initView. Its id goes into every published result, and while it
     * is null updateView returns without doing anything.
     */
    private DiscountReminderModel mDiscountReminderModel;

    /**
     * Returns null without showing when the manager has saved its state or is destroyed, because
     * showing a DialogFragment after state is saved throws. A fresh UUID makes each call's key
     * unique, so results of two dialogs cannot reach the wrong listener.
     */
    public static HomeReceiveCouponsDialog showDialog(FragmentManager fragmentManager, LifecycleOwner owner, DiscountReminderModel model, OnDialogClickListener listener) {
        if (fragmentManager.isStateSaved() || fragmentManager.isDestroyed()) {
            return null;
        }

        final String resultKey = "HomeReceiveCouponsDialog:" + UUID.randomUUID();

        // Bound to the owner's lifecycle, so results are delivered only while it is at least
        // STARTED. A "receive" or "timeout" result calls the listener and returns with the
        // registration still in place, so later results from the same dialog still arrive. Any
        // other action removes the registration.
        fragmentManager.setFragmentResultListener(resultKey, owner, (requestKey, result) -> {
            String action = result.getString("action");
            if ("receive".equals(action)) {
                listener.onReceiveCouponClick(result.getString("id"));
                return;
            } else if ("timeout".equals(action)) {
                listener.onTimeOut(result.getString("id"));
                return;
            }
            fragmentManager.clearFragmentResultListener(resultKey);
        });

        HomeReceiveCouponsDialog dialog = new HomeReceiveCouponsDialog();

        // Model and key travel in the arguments so a recreated fragment still has them. publish
        // and onDismiss read the key back from here.
        Bundle arguments = new Bundle();
        arguments.putParcelable("model", model);
        arguments.putString("result_key", resultKey);
        dialog.setArguments(arguments);

        // The result key also serves as the fragment tag.
        dialog.show(fragmentManager, resultKey);
        return dialog;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // A non-null saved state means the fragment is being recreated rather than freshly shown.
        // It sets the "discarded" flag in its arguments and dismisses without requiring state to
        // be committable.
        if (savedInstanceState != null) {
            requireArguments().putBoolean("discarded", true);
            dismissAllowingStateLoss();
        }
    }

    @Override
    protected HomeReceiveCouponsDialogBinding createViewBinding(@NonNull LayoutInflater inflater) {
        return HomeReceiveCouponsDialogBinding.inflate(inflater);
    }

    @Override
    protected void configure(@NonNull DialogConfig config) {
        // Fixed 444dp content height converted to pixels; configWindow later grows the root by the
        // bottom system inset.
        config.setContentHeight(new DialogContentSize.Fixed(Utils.dip2px(requireContext(), 444)));
    }

    @Override
    protected void configWindow(Window window) {
        super.configWindow(window);
        // Adds the bottom inset of the navigation bar or display cutout to 444dp. For example,
        // 444dp at 2x density is 888px, and a 96px bar inset gives 984px. Layout params are only
        // reassigned when the height actually changes, and the insets are returned unconsumed so
        // child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(requireView(), (v, insets) -> {
            int sysInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars() | WindowInsetsCompat.Type.displayCutout()).bottom;
            ViewGroup.LayoutParams layoutParams = getViewBinding().getRoot().getLayoutParams();
            int targetHeight = Utils.dip2px(requireContext(), 444) + sysInsets;
            if (layoutParams.height != targetHeight) {
                layoutParams.height = targetHeight;
                getViewBinding().getRoot().setLayoutParams(layoutParams);
            }
            return insets;
        });
        // Forces an insets dispatch so the listener runs once immediately.
        ViewCompat.requestApplyInsets(requireView());
    }

    /**
     * Sends the action and the reminder id (null without a model) to the parent manager under the
     * argument key, where the listener from showDialog dispatches on the action string. A newer
     * result for the same key replaces one not yet delivered.
     */
    private void publish(String action) {
        Bundle result = new Bundle();
        result.putString("action", action);
        result.putString("id", mDiscountReminderModel == null ? null : mDiscountReminderModel.getId());

        getParentFragmentManager().setFragmentResult(requireArguments().getString("result_key"), result);
    }

    @Override
    protected void initView() {
        // The model is read from the arguments on every view creation, so a recreated view shows
        // any payload stored there by updateView.
        mDiscountReminderModel = BundleCompat.getParcelable(requireArguments(), "model", DiscountReminderModel.class);
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{ContextCompat.getDrawable(requireContext(), R.drawable.home_bottom_receive_coupons_dialog_bg)});
        // Insets the background 43dp from the top, leaving that strip of the root without it.
        layerDrawable.setLayerInset(0, 0, Utils.dip2px(requireContext(), 43), 0, 0);
        getViewBinding().getRoot().setBackground(layerDrawable);

        // Without a coupon payload only the background is set. The view fields stay null, so
        // updateView and the button methods skip their view work, and no countdown or animation
        // starts.
        if (mDiscountReminderModel == null || mDiscountReminderModel.getCouponDto() == null) {
            return;
        }

        couponDtoBean = mDiscountReminderModel.getCouponDto();

        GlideImageViewCompat imageView = getViewBinding().getRoot().findViewById(R.id.img_icon);
        tvCategory = getViewBinding().getRoot().findViewById(R.id.tv_category);
        tvTitle = getViewBinding().getRoot().findViewById(R.id.tv_title);
        receiveTime = getViewBinding().getRoot().findViewById(R.id.receive_time);
        receiveLoadingButtonView = getViewBinding().getRoot().findViewById(R.id.receive_loading_button_view);
        tvCouponsDescribe = getViewBinding().getRoot().findViewById(R.id.tv_coupons_describe);

        imageView.loadThumbnail(Utils.assembleImageUrl(couponDtoBean.getIcon()), 85, null, null, null);
        tvCategory.setText(couponDtoBean.getCategory());
        tvTitle.setText(couponDtoBean.getTitle());

        // Copied so that clearing couponsList later never touches the model's own list; a null
        // list becomes empty.
        couponsList = couponDtoBean.getCouponList() == null ? new ArrayList<>() : new ArrayList<>(couponDtoBean.getCouponList());

        initRecyclerView();

        receiveLoadingButtonView.updateView(mDiscountReminderModel.getCouponDto());
        // Available coupons publish "receive"; received coupons open the coupon's link. Each path
        // sends its own tracking event, and any other status makes the click do nothing.
        receiveLoadingButtonView.setOnClickListener(v -> {

            if (mDiscountReminderModel != null) {
                if (couponDtoBean.isCouponsAvailable()) {
                    publish("receive");

                    HomeDiscountPerceptionGioUtils.INSTANCE.reportCouponCollectPageCollectButtonClick(mDiscountReminderModel.getId(), mDiscountReminderModel.getUserGroup());
                } else if (couponDtoBean.isCouponsReceived()) {
                    OtherServiceHelper.INSTANCE.startLinkSkip(getContext(), couponDtoBean.getLinkToUrl());

                    HomeDiscountPerceptionGioUtils.INSTANCE.reportCouponCollectPageReceivedButtonClick(mDiscountReminderModel.getId(), mDiscountReminderModel.getUserGroup());
                }
            }
        });
        tvCouponsDescribe.setVisibility(TextUtils.isEmpty(couponDtoBean.getDescription()) ? View.GONE : View.VISIBLE);
        // The description is rendered as HTML; empty text hides the view and clears it.
        tvCouponsDescribe.setText(TextUtils.isEmpty(couponDtoBean.getDescription()) ? "" : Html.fromHtml(couponDtoBean.getDescription()));
        // A logged-in user goes to the coupons screen, and the tracking event fires only when
        // redemption has ended. Otherwise login is started.
        tvCouponsDescribe.setOnClickListener(v -> {
            if (UserInfoHolder.getmInstance().isLogin()) {
                OtherServiceHelper.INSTANCE.startDisplayCouponsActivity(getContext());
                if (couponDtoBean.isCouponsRedemptionEnds()) {
                    HomeDiscountPerceptionGioUtils.INSTANCE.reportCouponCollectPageTextLinkClick(mDiscountReminderModel.getId(), mDiscountReminderModel.getUserGroup());
                }
            } else {
                FTLoginUnifyManager.getInstance().startLogin(getContext());
            }
        });
        // The countdown runs only for available coupons with an end time. DateUtils turns the end
        // time into remaining milliseconds, and zero or less just hides the timer view.
        if (couponDtoBean.isCouponsAvailable() && couponDtoBean.getEndTime() != null) {
            startTimeCountDown(DateUtils.INSTANCE.getCountDownTime(couponDtoBean.getEndTime()));
        }
        startInitAnimate();
    }

    private void initRecyclerView() {
        rvCouponsList = getViewBinding().getRoot().findViewById(R.id.rv_coupons_list);
        adapter = new CouponsListAdapter(couponsList);

        rvCouponsList.setAdapter(adapter);
        rvCouponsList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvCouponsList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // The first card gets a 55dp left offset; the last card of a list longer than one
                // gets a 40dp right offset. With three coupons, position 0 gets 55dp left, 1
                // nothing and 2 40dp right. A single coupon gets only the left offset, because
                // position 0 takes the first branch.
                int childLayoutPosition = parent.getChildLayoutPosition(view);
                if (childLayoutPosition == 0) {
                    outRect.set(Utils.dip2px(getContext(), 55), 0, 0, 0);
                } else if (!CollectionUtils.checkCollectionEmpty(couponsList) && couponsList.size() > 1 && (childLayoutPosition + 1 == couponsList.size())) {
                    outRect.set(0, 0, Utils.dip2px(getContext(), 40), 0);
                }
            }
        });
        // Scrolling settles on one card at a time.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(rvCouponsList);
    }

    private void startInitAnimate() {
        animatorSet = new AnimatorSet();
        // All fades start together but the delays stagger them: title and timer at 100ms, category
        // at 300ms, list at 500ms, button and description at 700ms. Each lasts 1000ms, so the last
        // ends at 1700ms.
        animatorSet.playTogether(
                getViewAlphaAnimator(tvTitle, 100),
                getViewAlphaAnimator(receiveTime, 100),
                getViewAlphaAnimator(tvCategory, 300),
                getViewAlphaAnimator(rvCouponsList, 500),
                getViewAlphaAnimator(receiveLoadingButtonView, 700),
                getViewAlphaAnimator(tvCouponsDescribe, 700));
        animatorSet.start();
    }

    private ObjectAnimator getViewAlphaAnimator(View v, long delay) {
        final ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(v, "alpha", 0, 1);
        alphaAnimator.setStartDelay(delay);
        alphaAnimator.setDuration(1000);
        return alphaAnimator;
    }

    private void startTimeCountDown(long millisecond) {
        // Any running timer is cancelled first, so only one countdown ticks at a time. The new one
        // ticks every 1000ms.
        cancelTimeCountDown();
        if (millisecond <= 0) {
            receiveTime.setVisibility(View.GONE);
        } else {
            receiveTime.setVisibility(View.VISIBLE);
            receiveCouponsCountDownTimer = new ReceiveCouponsCountDownTimer(millisecond, 1L * 1000);
            receiveCouponsCountDownTimer.start();
        }
    }

    private void cancelTimeCountDown() {
        if (receiveCouponsCountDownTimer != null) {
            receiveCouponsCountDownTimer.cancel();
        }
    }

    /**
     * The new payload is always stored in the model and the arguments. The views are only
     * refreshed while the dialog's view exists and its views have been bound.
     */
    public void updateView(DiscountReminderCouponDtoModel couponDtoBean) {
        if (couponDtoBean == null || mDiscountReminderModel == null) {
            return;
        }

        // Written into the model and stored again in the arguments so a recreated view starts from
        // the newest state.
        mDiscountReminderModel.setCouponDto(couponDtoBean);
        requireArguments().putParcelable("model", mDiscountReminderModel);

        this.couponDtoBean = couponDtoBean;
        if (getView() != null && receiveLoadingButtonView != null) {
            List<DiscountReminderCouponModel> list = couponDtoBean.getCouponList() == null ? new ArrayList<>() : new ArrayList<>(couponDtoBean.getCouponList());
            // Clear-then-add keeps the adapter's list instance; a null or empty coupon list leaves
            // it empty.
            couponsList.clear();
            if (!CollectionUtils.checkCollectionEmpty(couponDtoBean.getCouponList())) {
                couponsList.addAll(list);
            }

            receiveLoadingButtonView.updateView(couponDtoBean);
            // Received or ended coupons stop and hide the countdown. An available status does not
            // restart it here.
            if (couponDtoBean.isCouponsReceived() || couponDtoBean.isCouponsRedemptionEnds()) {
                receiveTime.setVisibility(View.GONE);
                cancelTimeCountDown();
            }
            // A full refresh is needed because each card's colors and backgrounds depend on the
            // redemption-ends status, not only on its own item.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            tvCouponsDescribe.setVisibility(TextUtils.isEmpty(couponDtoBean.getDescription()) ? View.GONE : View.VISIBLE);
            tvCouponsDescribe.setText(TextUtils.isEmpty(couponDtoBean.getDescription()) ? "" : FTHtmlCompat.INSTANCE.fromHtml(couponDtoBean.getDescription(), 0));
        }
    }

    /**
     * Chooses a card background by comparing the coupon type with the cash and platform codes;
     * every other code gets the merchant background. Each has a grey variant used once redemption
     * has ended.
     */
    private int getTypeResource(Integer type) {
        if (type == CouponsBeanType.TYPE_CASH.getTypeCode()) {
            if (couponDtoBean.isCouponsRedemptionEnds()) {
                return R.drawable.home_bg_coupons_cash_grey;
            } else {
                return R.drawable.home_bg_coupons_cash;
            }
        } else if (type == CouponsBeanType.TYPE_PLATFORM.getTypeCode()) {
            if (couponDtoBean.isCouponsRedemptionEnds()) {
                return R.drawable.home_bg_coupons_platform_grey;
            } else {
                return R.drawable.home_bg_coupons_platform;
            }
        } else {
            if (couponDtoBean.isCouponsRedemptionEnds()) {
                return R.drawable.home_bg_coupons_merchants_grey;
            } else {
                return R.drawable.home_bg_coupons_merchants;
            }
        }
    }

    /**
     * Each button-state method acts only while the view exists and its views are bound, so calls
     * made after the view is cleared are ignored.
     */
    public void receiveButtonLoading() {
        if (getView() != null && receiveLoadingButtonView != null) {
            receiveLoadingButtonView.loadingStatus();
        }
    }

    public void receiveButtonFinish() {
        if (getView() != null && receiveLoadingButtonView != null) {
            receiveLoadingButtonView.finishStatus();
        }
    }

    public void receiveButtonCancel() {
        if (getView() != null && receiveLoadingButtonView != null) {
            receiveLoadingButtonView.cancelStatus();
        }
    }

    @Override
    protected void onClearContentView(@NonNull View contentView) {
        // Stops the countdown and fades and drops every view reference. After this, updateView and
        // the button methods skip view work until initView runs again.
        cancelTimeCountDown();

        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }

        if (rvCouponsList != null) {
            rvCouponsList.setAdapter(null);
        }
        adapter = null;
        tvCategory = null;
        tvTitle = null;
        receiveTime = null;
        receiveLoadingButtonView = null;
        tvCouponsDescribe = null;
        rvCouponsList = null;

        // Detaches the insets listener installed in configWindow from this view.
        ViewCompat.setOnApplyWindowInsetsListener(requireView(), null);

        super.onClearContentView(contentView);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        // Removes any undelivered result and the listener for this dialog's key, so the host hears
        // nothing more from it after dismissal.
        String resultKey = requireArguments().getString("result_key");
        getParentFragmentManager().clearFragmentResult(resultKey);
        getParentFragmentManager().clearFragmentResultListener(resultKey);
    }

    private class CouponsListAdapter extends BaseQuickAdapter<DiscountReminderCouponModel, BaseViewHolder> {

        public CouponsListAdapter(@Nullable List<DiscountReminderCouponModel> data) {
            super(R.layout.item_receive_coupons_layout, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, DiscountReminderCouponModel item) {
            if (item == null) {
                return;
            }
            helper.setBackgroundRes(R.id.iv_coupons_type, getTypeResource(item.getCouponType()));
            helper.setText(R.id.tv_coupon_name, item.getTitle());
            helper.setTextColor(R.id.tv_coupon_name, couponDtoBean.isCouponsRedemptionEnds() ? getResources().getColor(R.color.common_color_B8B9BA) : getResources().getColor(R.color.color_333333));
            helper.setText(R.id.tv_coupon_description, item.getDescription());
            helper.setTextColor(R.id.tv_coupon_description, couponDtoBean.isCouponsRedemptionEnds() ? getResources().getColor(R.color.common_color_B8B9BA) : getResources().getColor(R.color.color_999999));
            helper.setGone(R.id.tv_coupon_description, !TextUtils.isEmpty(item.getDescription()));
            helper.setText(R.id.tv_restaurant_name, item.getShopName());
            helper.setTextColor(R.id.tv_restaurant_name, couponDtoBean.isCouponsRedemptionEnds() ? getResources().getColor(R.color.common_color_B8B9BA) : getResources().getColor(R.color.color_999999));
            helper.setGone(R.id.ll_restaurant_item, !TextUtils.isEmpty(item.getShopName()));
            helper.setGone(R.id.tv_coupons_percent, !item.isFixedCompat());
            if (item.isFixedCompat()) {
                helper.setGone(R.id.tv_coupons_percent, false);
                helper.setText(R.id.tv_coupon_price, item.getDisplayPrice());
            } else {
                helper.setText(R.id.tv_coupon_price, item.getPercent());
            }
            helper.setTextColor(R.id.tv_coupon_price, couponDtoBean.isCouponsRedemptionEnds() ? getResources().getColor(R.color.common_color_B8B9BA) : getResources().getColor(R.color.common_color_FA4F45));
            helper.setTextColor(R.id.tv_coupons_percent, couponDtoBean.isCouponsRedemptionEnds() ? getResources().getColor(R.color.common_color_B8B9BA) : getResources().getColor(R.color.common_color_FA4F45));
        }
    }

    private class ReceiveCouponsCountDownTimer extends CountDownTimer {

        public ReceiveCouponsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The countdown view only updates while it is visible.
            if (receiveTime.getVisibility() == View.VISIBLE) {
                receiveTime.updateViewWithData(millisUntilFinished);
            }
        }

        @Override
        public void onFinish() {
            // Marks the payload as redemption-ended, then reuses updateView to grey the cards,
            // hide the timer and update the button before reporting "timeout" with the reminder
            // id.
            couponDtoBean.setButtonStatus(CouponButtonStatus.COUPONS_REDEMPTION_ENDS.getStatus());
            updateView(couponDtoBean);

            publish("timeout");
        }
    }

    /**
     * Called from the result listener registered in showDialog. The id is the reminder's id, or
     * null when the dialog had no model.
     */
    public interface OnDialogClickListener {
        void onReceiveCouponClick(String id);

        void onTimeOut(String id);
    }

}
