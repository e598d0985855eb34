/*
 * Drives the membership screens. It fetches the membership offer and its description and QA lists
 * over HTTP GET, cancels a subscription with HTTP DELETE, and routes payment choices into the
 * order flow. Responses are written into the shared MemberCommonModel, and then the view is told
 * to refresh. The offer also rewrites the shared ConfirmOrderModel so the pending order uses
 * shipping type 20 and carries the membership price. Each request shows the loading dialog first
 * and dismisses it in both callbacks, and every view call is guarded by a null check on getView().
 */
package com.ca.jalvabex.customer.business.member.presenter;

import android.content.Context;
import android.text.TextUtils;

import ca.jalvabex.common.entity.UserServiceInfo;
import ca.jalvabex.common.utils.UserInfoHolder;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.CreateOrderBean;
import com.ca.jalvabex.customer.bean.MemberInfoBean;
import com.ca.jalvabex.customer.bean.MemberMessageBean;
import com.ca.jalvabex.customer.business.confirmOrder.model.ConfirmOrderModel;
import com.ca.jalvabex.customer.business.confirmOrder.model.CurrentShippingTypeModel;
import com.ca.jalvabex.customer.business.confirmOrder.model.OrderDetailsModel;
import com.ca.jalvabex.customer.business.member.iview.IMemberCommonView;
import com.ca.jalvabex.customer.business.member.model.MemberCommonModel;
import com.ca.jalvabex.customer.common.mvp.BasePresenter;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.library.okhttp3.OkHttpUtils;
import com.library.okhttp3.builder.GetBuilder;
import com.library.okhttp3.builder.OtherRequestBuilder;
import com.library.okhttp3.callback.BodyAndHeadersCallback;

import java.util.List;

import okhttp3.Headers;

public class MemberCommonPresenter<V extends IMemberCommonView> extends BasePresenter<V> {

    private Context context;

    private MemberCommonModel memberCommonModel;//memberDetails，MemberQa，MemberInfoBean

    private ConfirmOrderModel confirmOrderModel;//OrderDetailsModel

    /**
     * Both models are kept by reference and never created here, so the caller decides which
     * instances this presenter writes into and shares with others.
     */
    public MemberCommonPresenter(Context context, ConfirmOrderModel confirmOrderModel, MemberCommonModel memberCommonModel) {
        super(context);
        this.context = context;
        this.confirmOrderModel = confirmOrderModel;
        this.memberCommonModel = memberCommonModel;
    }

    /**
     * 请求会员相关信息
     */
    public void requestMember() {
        if (getView() != null) {
            getView().showLoadingDialog();
        }

        // The path is relative to the app's base URL. The body is parsed as a JSON array of
        // offers, and only its first element is used.
        final String url = FTApplication.getApp().getBaseUrl() + "prime";

        ((GetBuilder) ((GetBuilder) OkHttpUtils.get()
                .url(url))
                .headers(RequestUtils.assembleRequestHeaders()))
                .build(requestCallList)
                .execute(new BodyAndHeadersCallback() {

                    @Override
                    public void onFailed(Exception e, int id, String msg) {
                        CusToast.showToast(context, msg);
                        LogUtils.d(TAG, "请求\"会员相关信息\"数据 --error-- " + msg);
                        if (getView() != null) {
                            getView().dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onSuccess(String response, Headers headers, int id) {
                        // The dialog is dismissed before parsing, so an empty body or empty array
                        // still clears it but leaves the view untouched.
                        if (getView() != null) {
                            getView().dismissLoadingDialog();
                        }

                        if (!TextUtils.isEmpty(response)) {
                            LogUtils.d(TAG, "请求\"会员相关信息\"数据 --- " + response);

                            List<MemberInfoBean> memberInfoBeanList = JsonParseUtils.parseArrayJson(response, MemberInfoBean.class);

                            if (memberInfoBeanList != null && memberInfoBeanList.size() > 0) {
                                // Only element 0 is kept; if two offers come back, the second is
                                // ignored.
                                memberCommonModel.memberInfoBean = memberInfoBeanList.get(0);

                                // initMemberShippingType dereferences memberInfoBean, so it must
                                // run after this null check. It also runs before updateMemberView,
                                // so the order is already updated when the view redraws.
                                if (memberCommonModel.memberInfoBean != null) {
                                    //保存会员购买的信息 prime_price 并设置运送方式为 20
                                    initMemberShippingType();

                                    //更新视图
                                    if (getView() != null) {
                                        getView().updateMemberView();
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 请求会员的 desc和qa
     */
    public void requestMemberDescAndQa() {
        if (getView() != null) {
            getView().showLoadingDialog();
        }

        String url = FTApplication.getApp().getBaseUrl() + "prime/0";

        ((GetBuilder) ((GetBuilder) OkHttpUtils.get()
                .url(url))
                .headers(RequestUtils.assembleRequestHeaders()))
                .build(requestCallList)
                .execute(new BodyAndHeadersCallback() {

                    @Override
                    public void onFailed(Exception e, int id, String msg) {
                        CusToast.showToast(context, msg);
                        LogUtils.d(TAG, "请求\"会员详情和QA\"数据 --error-- " + msg);
                        if (getView() != null) {
                            getView().dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onSuccess(String response, Headers headers, int id) {
                        if (getView() != null) {
                            getView().dismissLoadingDialog();
                        }

                        // The body is logged before the emptiness check, so an empty body is
                        // logged but changes nothing else.
                        LogUtils.d(TAG, "请求\"会员详情和QA\"数据 --- " + response);

                        if (!TextUtils.isEmpty(response)) {
                            MemberMessageBean memberMessageBean = JsonParseUtils.parseObjectJson(response, MemberMessageBean.class);

                            // Both lists are replaced outright with the parsed values, not merged
                            // with earlier ones.
                            memberCommonModel.memberDetails = memberMessageBean.desc;

                            memberCommonModel.memberQa = memberMessageBean.qa;

                            if (getView() != null) {
                                getView().updateMemberDetailsAndQA();
                            }
                        }
                    }
                });
    }

    /**
     * The popup is shown only when the order details already carry a non-empty pay_type_list. A
     * null at any link of that chain falls through to the pre-order request instead.
     */
    public void selectPayType() {
        OrderDetailsModel orderDetailsModel = confirmOrderModel.getOrderDetailsModel();
        if (orderDetailsModel != null
                && orderDetailsModel.orderDetailsBean != null
                && orderDetailsModel.orderDetailsBean.pay_type_list != null
                && (!orderDetailsModel.orderDetailsBean.pay_type_list.isEmpty())) {//不为空

            if (getView() != null) {
                getView().showPayTypePopupWindow();
            }
        } else {
            //预下单
            if (getView() != null) {
                getView().getConfirmOrderPresenter().requestPreOrder();
            }
        }
    }

    /**
     * The chosen id is stored as a string on the pending order (3 becomes "3"). This write has to
     * come before requestCreateRealOrder is called.
     */
    public void selectPayTypeAndCreateOrder(int payTypeId) {
        confirmOrderModel.getCreateOrderBean().order.pay_type = String.valueOf(payTypeId);

        if (getView() != null) {
            getView().getConfirmOrderPresenter().requestCreateRealOrder();
        }
    }

    /**
     * 取消订阅会员
     */
    public void requestCancelSubscribeMember() {
        if (getView() != null) {
            getView().showLoadingDialog();
        }

        // DELETE on the subscription resource; the success body carries the new is_subscription
        // flag.
        String url = FTApplication.getApp().getBaseUrl() + "subscriptions/0";

        ((OtherRequestBuilder) ((OtherRequestBuilder) OkHttpUtils.delete()
                .url(url))
                .headers(RequestUtils.assembleRequestHeaders()))
                .build(requestCallList)
                .execute(new BodyAndHeadersCallback() {

                    @Override
                    public void onFailed(Exception e, int id, String msg) {
                        if (getView() != null) {
                            getView().dismissLoadingDialog();
                        }

                        CusToast.showToast(msg);
                    }

                    @Override
                    public void onSuccess(String response, Headers headers, int id) {
                        // The success toast is shown before the body is parsed, so it appears even
                        // if parsing fails.
                        CusToast.showToast(context, context.getString(R.string.subscribeMember_cancelSuccessful));

                        //{"is_subscription": 0}
                        String isSuscriptionStr = JsonParseUtils.getValueByKeyFromJson(response, "is_subscription");
                        // A missing or non-numeric is_subscription makes parseInt throw, and the
                        // empty catch leaves the cached UserServiceInfo unchanged.
                        try {
                            UserServiceInfo userServiceInfo = UserInfoHolder.getmInstance().getUserServiceBean();
                            if (userServiceInfo != null) {
                                userServiceInfo.setIs_subscription(Integer.parseInt(isSuscriptionStr));
                                // The updated object is put on the model and written back to
                                // UserInfoHolder. A body {"is_subscription": 0} sets the flag to
                                // 0, after which MemberCardView.setData hides the unsubscribe
                                // link.
                                memberCommonModel.userServiceInfo = userServiceInfo;

                                UserInfoHolder.getmInstance().setUserServiceBean(userServiceInfo);
                            }
                        } catch (Exception e) {
                        } finally {
                            // This runs whether or not parsing succeeded, so every success
                            // callback clears the dialog and redraws from whatever the model now
                            // holds.
                            if (getView() != null) {
                                //dismissloading
                                getView().dismissLoadingDialog();

                                //更新视图
                                getView().updateMemberView();
                            }
                        }
                    }
                });
    }

    /**
     * Precondition: memberInfoBean is non-null, as requestMember checks. Shipping type 20 is
     * written in three places: the model's current type, a fresh CurrentShippingTypeModel keyed 20
     * that replaces any earlier entry, and the order's shipping_type. The offer price is copied
     * into prime_price as a string.
     */
    private void initMemberShippingType() {
        //设置运送方式为 会员
        confirmOrderModel.currentShippingType = 20;
        confirmOrderModel.allShippingTypeModels.put(20,new CurrentShippingTypeModel());

        //保存 会员购买的信息 prime_price；设置运送方式为 20
        CreateOrderBean.OrderBean order = confirmOrderModel.getCreateOrderBean().order;
        order.prime_price = String.valueOf(memberCommonModel.memberInfoBean.price);
        order.shipping_type = 20;//设置运送类型
    }
}
