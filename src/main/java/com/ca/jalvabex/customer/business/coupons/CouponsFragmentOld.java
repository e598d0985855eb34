/*
 * Shows the user's coupons in a list. With no CouponsEvent it fetches them from the coupons
 * endpoint; with one it takes the event's pre-sorted list for choosing a coupon at checkout. The
 * adapter shows couponsList, converted to CouponsBeanNew, and a footer toggles the unavailable
 * coupons in and out of it. Picking an available coupon at checkout checks its place ids against
 * the shipping address's place id before returning it to SelectCouponsActivity. setCouponsEvent
 * must run before initData, which reads the field to pick the mode.
 */
package com.ca.jalvabex.customer.business.coupons;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.analytics.growingio.event.GioBaseEventTracker;
import com.ca.jalvabex.customer.base.BaseFragment;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.CouponsBean;
import com.ca.jalvabex.customer.bean.CouponsBeanNew;
import com.ca.jalvabex.customer.bean.InviteFriendsBean;
import com.ca.jalvabex.customer.bean.PlaceholderBean;
import com.ca.jalvabex.customer.business.h5.H5InteractionWebActivity;
import com.ca.jalvabex.customer.events.CouponsEvent;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.manager.CouponsManager;
import com.ca.jalvabex.customer.manager.GeosManager;
import com.ca.jalvabex.customer.manager.PlaceholderViewManager;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.ca.jalvabex.customer.widget.dialog.DialogManager;
import com.ca.jalvabex.customer.widget.dialog.LoadingDialog;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.library.okhttp3.OkHttpUtils;
import com.library.okhttp3.callback.BodyAndHeadersCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;

import org.jetbrains.annotations.Nullable;

/**
 * Legacy coupons list fragment.
 */

public class CouponsFragmentOld extends BaseFragment {

    /**
     * Raw coupons received so far, appended batch by batch; the checkout click handler reads it by
     * adapter position.
     */
    private List<CouponsBean> coupons = new ArrayList<>();
    /**
     * Backing list handed to the adapter by reference, so it is changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    private List<CouponsBeanNew> couponsList = new ArrayList<>();
    /**
     * Coupons the converter marks not available; replaced on each refresh and added to or removed
     * from couponsList by the footer.
     */
    private List<CouponsBeanNew> unavailableCouponList = new ArrayList<>();
    private RecyclerView rvCoupons;
    private View rulesView;
    /**
     * Filter sent to the server; the value "owned" also selects the invite-friends placeholder and
     * enables the loading dialog.
     */
    private String tabFlag;
    private CouponsAdapterNew couponsAdapter;
    /**
     * Paging links parsed from the last response's headers, used for the next-page URL and the
     * all-loaded check.
     */
    private Map<String, String> pageInfoMap;
    /**
     * Null means browse mode; non-null means checkout mode, supplying the sorted coupons and the
     * shipping address.
     */
    private CouponsEvent couponsEvent;
    private View footerView;
    /**
     * Records whether the unavailable coupons are currently appended, so each footer click flips
     * between adding and removing them.
     */
    private boolean isFooterExpaned = false;

    /**
     * Both flags go into the arguments so they survive re-creation; only the tab flag is read back
     * in this class.
     */
    public static CouponsFragmentOld newInstance(String tabFlag, String onlyDisplayFlag) {
        CouponsFragmentOld fragment = new CouponsFragmentOld();
        Bundle args = new Bundle();
        args.putString("KEY_COUPONS_ONLY_DISPLAY_FLAG", onlyDisplayFlag);
        args.putString("KEY_COUPONS_TAB_FLAG", tabFlag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.fragment_coupons;
    }

    @Override
    protected void initView(View view) {
        rvCoupons = view.findViewById(R.id.rv_coupons);
        rulesView = view.findViewById(R.id.coupons_rules_rl);
        rvCoupons.setNestedScrollingEnabled(false);
        rvCoupons.setHasFixedSize(true);
        rvCoupons.setFocusable(false);
        rvCoupons.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void onNotFastClickCallBack(View v) {

    }

    @Override
    protected void initData(Bundle arguments, Bundle savedInstanceState) {
        // Read before the overload below, because the request filter and the empty-state choice
        // both depend on it.
        tabFlag = arguments.getString("KEY_COUPONS_TAB_FLAG");
        initData(couponsEvent);
    }

    public void setCouponsEvent(CouponsEvent couponsEvent) {
        this.couponsEvent = couponsEvent;
    }

    /**
     * @param event null: get my coupons, otherwise:get available coupons for place order.
     */
    private void initData(CouponsEvent event) {
        // The adapter receives couponsList itself, so later addAll and removeAll calls appear
        // after notifyDataSetChanged.
        couponsAdapter = new CouponsAdapterNew(context, GioBaseEventTracker.RUN_ERRAND_ORDER, couponsList);

        couponsAdapter.openLoadAnimation(1);
        // Inflated against the RecyclerView without attaching, so its layout params suit the list;
        // the adapter attaches it as the footer.
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_coupons_new, rvCoupons, false);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.lambdaOnClick(v);
                TextView tv = v.findViewById(R.id.text);
                ImageView iv = v.findViewById(R.id.image);
                // Collapsed appends the unavailable coupons after the available ones, and expanded
                // removes them. For example, 3 available and 2 unavailable give 5 rows when
                // expanded and 3 when collapsed.
                if (!isFooterExpaned) {
                    couponsList.addAll(unavailableCouponList);
                    tv.setText(getResources().getString(R.string.order_not_collape_use_coupon));
                    iv.setImageResource(R.drawable.coupon_arrow_down);
                    isFooterExpaned = true;
                } else {
                    couponsList.removeAll(unavailableCouponList);
                    tv.setText(getResources().getString(R.string.order_not_use_coupon));
                    iv.setImageResource(R.drawable.coupon_arrow_up);
                    isFooterExpaned = false;
                }
                couponsAdapter.notifyDataSetChanged();
            }

        });

        // Load-more is off, so the adapter never asks for pages on scroll; the loadMoreEnd and
        // loadMoreComplete calls below only update its state.
        couponsAdapter.setEnableLoadMore(false);
        couponsAdapter.setFooterView(footerView);
        // Rows become clickable only in checkout mode; in browse mode a tap does nothing.
        if (event != null) {
            //if for checkout, can use coupons
            couponsAdapter.setOnItemClickListener(position -> {
                CouponsBean couponsBean = coupons.get(position);
                // A sort_condition_available of 1 means the order meets the coupon's conditions;
                // any other value shows the not-usable toast.
                boolean couponsAvailable = couponsBean.sort_condition_available == 1;
                if (couponsAvailable) {
                    checkPlaceId(couponsBean);
                } else {
                    CusToast.showToast(context.getResources().getString(R.string.coupons_coupon_no_conditions));
                }
            });
        }
        rvCoupons.setAdapter(couponsAdapter);
        // Browse mode requests the first page; checkout mode shows the event's list at once with
        // no request.
        if (event == null) {
            requestCouponsList(tabFlag, true);
        } else {
            refreshCouponsListDisplay(event.sortedAllCouponsList);
        }
    }

    /**
     * check coupons shipping address matches with user selected address or not
     */
    private void checkPlaceId(CouponsBean couponsBean) {
        // A null list means the coupon has no place restriction, so it is returned straight away.
        List<String> couponsPlaceIds = CouponsManager.getCouponsPlaceIds(couponsBean);
        if (couponsPlaceIds == null) {
            returnCouponsData(couponsBean);
        } else {
            // A restricted coupon can't be matched without an address, so it is rejected with the
            // same toast.
            if (couponsEvent.shippingAddress == null) {
                CusToast.showToast(getString(R.string.coupons_coupon_no_conditions));
                return;
            }
            // The lookup answers through a callback; the coupon is returned only if the resolved
            // place id is in its list.
            GeosManager.INSTANCE.getFullAddressPlaceId(couponsEvent.shippingAddress.getFull_address(), new GeosManager.GeosListener() {
                @Override
                public void onPlaceId(@Nullable String placeId) {
                    if (couponsPlaceIds.contains(placeId)) {
                        returnCouponsData(couponsBean);
                    } else {
                        CusToast.showToast(getString(R.string.coupons_coupon_no_conditions));
                    }
                }
            });
        }
    }

    /**
     * Sends the chosen coupon back with result code 16386 and closes the activity; context must be
     * a SelectCouponsActivity or the casts throw.
     */
    private void returnCouponsData(CouponsBean couponsBean) {
        Intent intent = new Intent();
        intent.putExtra("KEY_SELECT_COUPONS_SELECTED", couponsBean);
        ((SelectCouponsActivity) context).setResult(16386, intent);
        ((SelectCouponsActivity) context).finish();
    }

    /**
     * request coupons list interface
     *
     * @param tab:         select my coupons or available coupons
     * @param firstLoaded: request the first page data, otherwise request the next page according to the pageinfo
     */
    private void requestCouponsList(String tab, boolean firstLoaded) {
        String url;
        if (firstLoaded) {
            showLoading();
            // The first page asks for at most 30 coupons. For example, tab "owned" gives
            // coupons?filter=owned&pageinfo={"limit":30} after the base URL.
            url = FTApplication.getApp().getBaseUrl() + "coupons?filter=" + tab + "&pageinfo={\"limit\":30}";
        } else {
            // Later pages follow the next link in pageInfoMap; an empty link means nothing is
            // left, so load-more ends and no request is sent.
            url = RequestUtils.getLinkNextPageUrl(pageInfoMap);
            if (TextUtils.isEmpty(url)) {
                couponsAdapter.loadMoreEnd(false);
                return;
            }
        }
        OkHttpUtils.get()
                .url(url)
                .headers(RequestUtils.assembleRequestHeaders())
                .build(requestCallList)
                .execute(new BodyAndHeadersCallback() {

                    @Override
                    public void onFailed(Exception e, int errorCode, String errorMessage) {
                        // Dismissed before the toast so the dialog from showLoading never outlives
                        // a failure.
                        dismissLoading();
                        CusToast.showToast(errorMessage);
                    }

                    @Override
                    public void onSuccess(String respone, Headers headers, int statusCode) {
                        dismissLoading();
                        // An empty body leaves the list, the paging state and the adapter
                        // untouched.
                        if (!TextUtils.isEmpty(respone)) {
                            // Paging info is replaced first so that the loaded check below uses
                            // this response's links.
                            pageInfoMap = RequestUtils.parseLinkPageInfo(headers);
                            List<CouponsBean> couponsList = JsonParseUtils.parseArrayJson(respone, CouponsBean.class);
                            refreshCouponsListDisplay(couponsList);
                            if (RequestUtils.isListLoaded(pageInfoMap)) {
                                couponsAdapter.loadMoreEnd(false);
                            } else {
                                couponsAdapter.loadMoreComplete();
                            }
                        }
                    }

                });
    }

    /**
     * Returns the cached invite-friends settings, or an empty bean when nothing is cached or
     * parsing yields null, so the result is never null.
     */
    public static InviteFriendsBean getInviteFriendsBean(Context context) {
        String jsonString = CacheManager.getInviteFriends(context);
        InviteFriendsBean inviteFriendsBean = null;
        if (!TextUtils.isEmpty(jsonString))
            inviteFriendsBean = JsonParseUtils.parseObjectJson(jsonString, InviteFriendsBean.class);
        if (inviteFriendsBean == null) {
            inviteFriendsBean = new InviteFriendsBean();
        }
        return inviteFriendsBean;
    }

    /**
     * refresh to display the coupons list
     *
     * @param couponsBeans coupons to append; empty shows a placeholder
     */
    private void refreshCouponsListDisplay(List<CouponsBean> couponsBeans) {
        // Null and empty both mean nothing to add; an empty view chosen by tabFlag is set instead.
        if (couponsBeans == null || couponsBeans.size() == 0) {
            //no coupons: show the placeholder
            if (TextUtils.equals(tabFlag, "owned")) {
                InviteFriendsBean inviteFriendsBean = getInviteFriendsBean(context);
                // The message is the inviteFriends_empty format filled with the price unit
                // followed by the fixed invite reward.
                String msg = String.format(context.getResources().getString(R.string.inviteFriends_empty), FTApplication.getConfig().getPriceUnit() + inviteFriendsBean.reward_fixed);
                // The placeholder's invite action opens the configured JS base URL plus /invite in
                // the web activity.
                PlaceholderViewManager placeholderView = new PlaceholderViewManager(context, new PlaceholderBean(7, msg), new PlaceholderViewManager.PlaceholderClass() {
                    @Override
                    public void inviteFriends() {
                        Bundle bundle = new Bundle();
                        bundle.putString("KEY_H5_WEBVIEW_URL", FTApplication.getConfig().getJsurl() + "/invite");
                        Intent intent = new Intent(context, H5InteractionWebActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
                couponsAdapter.setEmptyView(placeholderView);
            } else {
                PlaceholderViewManager placeholderView = new PlaceholderViewManager(context, new PlaceholderBean(6, context.getResources().getString(R.string.discount_coupon_empty_tips)), null);
                couponsAdapter.setEmptyView(placeholderView);
            }
        } else {
            coupons.addAll(couponsBeans);
            List<CouponsBeanNew> couponsBeanNewList = CouponBeanConvertor.convertOldToNew(context, couponsBeans);
            // The rules view is only ever made visible here, once a batch brings an available
            // coupon.
            if (!couponsBeanNewList.isEmpty()) {
                rulesView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(rulesView, View.VISIBLE);
            }
            couponsList.addAll(couponsBeanNewList);
            // Replaced, not appended, so the footer only toggles the unavailable coupons of the
            // latest batch.
            unavailableCouponList = CouponBeanConvertor.convertOldToNewNotAvailable(context, couponsBeans);
            // With no available coupons the unavailable ones are listed directly and the footer is
            // hidden, since there is nothing to expand.
            if(couponsBeanNewList.size() == 0){
                couponsList.addAll(unavailableCouponList);
                footerView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(footerView, View.GONE);
            }
            couponsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The dialog appears only for the owned tab and only while the fragment has an activity.
     */
    private void showLoading() {
        if (TextUtils.equals(tabFlag, "owned") && getActivity() != null) {
            DialogManager.getInstance().showProgressDialog(LoadingDialog.getDialog(getActivity()));
        }
    }

    /**
     * Uses the same tab check as showLoading, so only the owned tab dismisses the shared progress
     * dialog.
     */
    private void dismissLoading() {
        if (TextUtils.equals(tabFlag, "owned")) {
            DialogManager.getInstance().dismissProgressDialog();
        }
    }
}
