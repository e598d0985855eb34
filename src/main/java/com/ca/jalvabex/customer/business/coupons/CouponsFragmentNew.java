/*
 * Lets the user pick a coupon while confirming an order. The order request from the arguments goes
 * to the presenter, which answers with a SparseArray: a message at key 0 and two coupon lists at
 * keys 1 and 2. List 1 is shown first, and a footer either adds list 2 or collapses back to list
 * 1. Tapping a usable coupon sets it as the result of the hosting SelectCouponsActivity and
 * finishes it. A promoted coupon first needs confirmation in a dialog that shows the key-0
 * message, kept in mTostMessage between the refresh and the click.
 */
package com.ca.jalvabex.customer.business.coupons;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.common.base.view.BaseFragment;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.analytics.growingio.event.GioBaseEventTracker;
import com.ca.jalvabex.customer.app.order.usecase.request.OrderRequestEntity;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.base.injection.DaggerFragmentComponent;
import com.ca.jalvabex.customer.base.injection.FragmentModule;
import com.ca.jalvabex.customer.bean.CouponsBeanNew;
import com.ca.jalvabex.customer.bean.InviteFriendsBean;
import com.ca.jalvabex.customer.bean.PlaceholderBean;
import com.ca.jalvabex.customer.business.gioTracker.OrderEventTracker;
import com.ca.jalvabex.customer.business.h5.H5InteractionWebActivity;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.manager.PlaceholderViewManager;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.ca.jalvabex.customer.widget.dialog.CusPopupDialog;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.ca.jalvabex.customer.widget.dialog.DialogManager;
import com.ca.jalvabex.customer.widget.dialog.LoadingDialog;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogDto;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogListener;

import java.util.ArrayList;
import java.util.List;

public class CouponsFragmentNew extends BaseFragment<CouponsPresenterNew> implements ICouponsNewView {

    private RecyclerView rvCoupons;
    private CouponsAdapterNew couponsAdapter;
    private List<CouponsBeanNew> couponsList = new ArrayList<>();
    /**
     * Argument key shared by newInstance and init.
     */
    private static final String ORDER_REQUEST = "orderRequestDetails";
    /**
     * Set in onAttach; used for injection, the layout manager, the adapter, dialogs and the casts
     * to SelectCouponsActivity.
     */
    private Context context;
    private RelativeLayout clCoupon;
    private View footerView;
    private ImageView ivArrow;

    /**
     * Parcels the order request so that init can read it back and pass it to the presenter.
     */
    public static CouponsFragmentNew newInstance(OrderRequestEntity orderRequestDetails) {
        CouponsFragmentNew fragment = new CouponsFragmentNew();
        Bundle args = new Bundle();
        args.putParcelable(ORDER_REQUEST, orderRequestDetails);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void inject() {
        // Builds the component with the context field, which onAttach sets before calling super.
        DaggerFragmentComponent.builder()
                .fragmentModule(new FragmentModule(context))
                .build()
                .inject(this);
    }

    @Override
    protected void initData() {
        // init uses rvCoupons, so it relies on initView having already found the view.
        init();
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.fragment_coupons;
    }


    private void init() {
        rvCoupons.setNestedScrollingEnabled(false);
        rvCoupons.setHasFixedSize(true);
        rvCoupons.setFocusable(false);
        rvCoupons.setLayoutManager(new LinearLayoutManager(context));
        // Without arguments nothing is requested, and no adapter is ever attached to the list.
        if (getArguments() != null) {
            OrderRequestEntity orderRequestDetails = getArguments().getParcelable(ORDER_REQUEST);
            mPresenter.requestMyCoupons(orderRequestDetails);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Assigned before super.onAttach runs, so the field is already set for any base-class work
        // done there.
        this.context = context;
        super.onAttach(context);
    }

    @Override
    protected void initView(View view) {
        rvCoupons = view.findViewById(R.id.rv_coupons);
        clCoupon = view.findViewById(R.id.coupons_rules_rl);
        // The rules link reports through the order-confirm tracker, then opens the rules page in
        // the in-app web view.
        clCoupon.setOnClickListener(view1 -> {
            OrderEventTracker.Companion.getInstance().sendOrderConfirmPageAllCouponRulesClickEvent();

            Bundle bundle = new Bundle();
            bundle.putString("KEY_H5_WEBVIEW_URL", getResources().getString(R.string.coupons_rules_web_url));
            bundle.putString("KEY_H5_WEBVIEW_TITLE", getResources().getString(R.string.coupons_rules_web_title));
            bundle.putBoolean("KEY_H5_WEBVIEW_LOADING", false);
            Intent intent = new Intent(context, H5InteractionWebActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        });
    }

    @Override
    public void showLoading() {
        // Unlike the tabbed coupon list there is no tab test here; only a detached fragment, with
        // a null activity, skips the dialog.
        if (getActivity() != null) {
            DialogManager.getInstance().showProgressDialog(LoadingDialog.getDialog(getActivity()));
        }
    }

    @Override
    public void dismissLoading() {
        DialogManager.getInstance().dismissProgressDialog();
    }

    /**
     * 邀请好友配置
     */
    public static InviteFriendsBean getInviteFriendsBean(Context context) {
        InviteFriendsBean obj = null;
        String inviteFriendsStr = CacheManager.getInviteFriends(context);

        if (!TextUtils.isEmpty(inviteFriendsStr)) {
            obj = JsonParseUtils.parseObjectJson(inviteFriendsStr, InviteFriendsBean.class);
        }
        if (obj == null) {
            obj = new InviteFriendsBean();
        }
        return obj;
    }

    @Override
    public void refreshCouponsListDisplay(SparseArray<Object> dataList) {
        // The invite placeholder is built on every refresh, even when the lists turn out to have
        // items and it is never shown.
        InviteFriendsBean inviteFriendsBean = getInviteFriendsBean(context);
        String rewardFixedStr = String.format(context.getResources().getString(R.string.inviteFriends_empty),
                FTApplication.getConfig().getPriceUnit() + inviteFriendsBean.reward_fixed);
        PlaceholderViewManager placeholderView = new PlaceholderViewManager(context,
                new PlaceholderBean(7, rewardFixedStr),
                new PlaceholderViewManager.PlaceholderClass() {
                    @Override
                    public void inviteFriends() {
                        Bundle bundle = new Bundle();
                        bundle.putString("KEY_H5_WEBVIEW_URL",
                                FTApplication.getConfig().getJsurl() + "/invite");
                        Intent intent = new Intent(context, H5InteractionWebActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });//无数据
        try {
            // Copies keys 1 and 2 into a typed array through unchecked casts; a value of another
            // type throws ClassCastException, which the catch below absorbs.
            SparseArray<List<CouponsBeanNew>> coupons = new SparseArray();
            coupons.put(1, (List<CouponsBeanNew>) dataList.get(1));
            coupons.put(2, (List<CouponsBeanNew>) dataList.get(2));
            mTostMessage = (String) dataList.get(0);
            // Runs before the emptiness check, so the adapter receiving the empty view is the one
            // just created.
            initAdapter(couponsList, coupons);
            // The placeholder is shown and the rules row hidden when both lists are null or both
            // are empty.
            if (dataList == null ||
                    ((coupons.get(1) == null && coupons.get(2) == null) ||
                            (coupons.get(1).size() == 0 && coupons.get(2).size() == 0))) {
                couponsAdapter.setEmptyView(placeholderView);
                clCoupon.setVisibility(View.GONE);
                return;
            }
            couponsAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            // Any failure, including a bad cast, is only logged with its message; the screen keeps
            // whatever state was reached before it.
            LogUtils.d("tag", e.getMessage());
        }
    }

    /**
     * Description text for the promoted-coupon dialog, taken from key 0 of the last refresh.
     */
    private String mTostMessage;

    /**
     * Each call inflates a new footer and builds a new adapter that replaces the previous one, so
     * the footer's click handler always refers to this call's lists.
     */
    private void initAdapter(List<CouponsBeanNew> couponsList, SparseArray<List<CouponsBeanNew>> data) {
        clCoupon.setVisibility(View.VISIBLE);
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_coupons_new, rvCoupons, false);
        ivArrow = (ImageView) footerView.findViewById(R.id.image);
        TextView view = (TextView) footerView.findViewById(R.id.text);
        footerView.setOnClickListener(view1 -> {
            // Expands when fewer items are shown than both lists hold, and collapses otherwise:
            // with 3 items in list 1 and 2 in list 2, the first tap adds 2 to make 5 and the next
            // tap brings it back to 3.
            if (couponsAdapter.getData().size() < (data.get(2).size() + data.get(1).size())) {
                couponsAdapter.addData(data.get(2));
                ivArrow.setImageResource(R.drawable.coupon_arrow_down);
                view.setText(getResources().getString(R.string.order_not_collape_use_coupon));
            } else {
                ivArrow.setImageResource(R.drawable.coupon_arrow_up);
                couponsAdapter.replaceData(data.get(1));
                view.setText(getResources().getString(R.string.order_not_use_coupon));
            }
        });
        couponsList.clear();
        // With list 1 empty, list 2 is shown directly and both the footer and the rules row are
        // hidden; otherwise list 1 is shown and the footer appears only when list 2 has items.
        if (data.get(1).isEmpty()) {
            footerView.setVisibility(View.GONE);
            clCoupon.setVisibility(View.GONE);
            if (!data.get(2).isEmpty()) {
                couponsList.addAll(data.get(2));
            }
        } else {
            couponsList.addAll(data.get(1));
            if (data.get(2).isEmpty()) {
                footerView.setVisibility(View.GONE);
            } else {
                footerView.setVisibility(View.VISIBLE);
            }
        }
        couponsAdapter = new CouponsAdapterNew(context, GioBaseEventTracker.CONFORM_ORDER, couponsList);
        couponsAdapter.openLoadAnimation(1);
        couponsAdapter.addFooterView(footerView);

        // Load-more is off because both lists come in a single response.
        couponsAdapter.setEnableLoadMore(false);
        rvCoupons.setAdapter(couponsAdapter);
        couponsAdapter.setmOnItemClick(onItemActionClick);
    }

    /**
     * An unusable coupon only shows a toast; a promoted one asks for confirmation first; any other
     * coupon is returned at once under KEY_SELECT_COUPONS_SELECTED with result code 16386.
     */
    CouponsAdapterNew.OnItemClick onItemActionClick = (item) -> {
        if (!item.isCanUse()) {
            CusToast.showToast(getString(R.string.coupons_coupon_no_conditions));
            return;
        }
        if (item.getPromoted()) {
            CusPopupDialog.show(context, PopupDialogDto.createOneTitleOneDescTwoButton(getResources().getString(R.string.order_coupon_dialog_title),
                 mTostMessage,
                    getResources().getString(R.string.coupons_code_continue_use),
                    getResources().getString(R.string.coupons_code_next_time)), new PopupDialogListener() {
                @Override
                public void onConfirmClickListener() {
                    // Confirming returns the same result as the direct path; cancelling does
                    // nothing and leaves the picker open.
                    Intent intent = new Intent();
                    intent.putExtra("KEY_SELECT_COUPONS_SELECTED", item);
                    ((SelectCouponsActivity) context).setResult(16386, intent);
                    ((SelectCouponsActivity) context).finish();
                }

                @Override
                public void onCancelClickListener() {

                }
            });
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("KEY_SELECT_COUPONS_SELECTED", item);
        ((SelectCouponsActivity) context).setResult(16386, intent);
        ((SelectCouponsActivity) context).finish();
    };
}
