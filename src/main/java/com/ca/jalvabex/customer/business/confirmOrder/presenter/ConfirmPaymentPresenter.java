/*
 * Chooses how a confirmed order or a patch order gets paid, and carries out that choice.
 * routePayTypes reads pay_type from the order or its patch, then either opens the success screen
 * directly, opens a card-entry screen, or starts one of three payment use cases that report back
 * through a BizResultObserver. Each finished path starts a success, card or failure activity and
 * finishes the host, which is why the Context is cast to Activity. The order model is shared
 * state: it is set by a constructor or by routePayTypes, and getPaymentParams later reads it to
 * build the parameters that every screen and request receives. The host must forward
 * onActivityResult so the debit use case gets its result.
 */
package com.ca.jalvabex.customer.business.confirmOrder.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.android.pay.interac.DebitRequest;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.addcard.view.AddCardAndPayActivity;
import com.ca.jalvabex.customer.app.payment.model.DebitPayOptional;
import com.ca.jalvabex.customer.app.payment.model.OrderAndPatchIdBean;
import com.ca.jalvabex.customer.app.payment.usecase.AliPayUseCase;
import com.ca.jalvabex.customer.app.payment.usecase.AliPayVoucherRequest;
import com.ca.jalvabex.customer.app.payment.usecase.DebitPayUseCase;
import com.ca.jalvabex.customer.app.payment.usecase.WxPayUseCase;
import com.ca.jalvabex.customer.app.payment.usecase.WxPayVoucherRequest;
import com.ca.jalvabex.customer.app.payment.view.PayFailureActivity;
import com.ca.jalvabex.customer.app.payresult.activity.PaySuccessActivity;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.OrderDetailsBean;
import com.ca.jalvabex.customer.business.confirmOrder.iview.IConfirmPaymentView;
import com.ca.jalvabex.customer.business.confirmOrder.model.ConfirmOrderModel;
import com.ca.jalvabex.customer.business.confirmOrder.model.OrderDetailsModel;
import com.ca.jalvabex.customer.business.payment.OnlinePaySuccessActivity;
import com.ca.jalvabex.customer.common.mvp.BasePresenter;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.utils.Utils;

/**
 * V is bound to IConfirmPaymentView so getView() offers showLoadingDialog and
 * dismissLoadingDialog; getView() can be null, and each call here checks for that first.
 */
public class ConfirmPaymentPresenter<V extends IConfirmPaymentView> extends BasePresenter<V> {
    private Context context;
    /**
     * Set by the second constructor, filled from confirmOrderModel by routePayTypes(), and
     * overwritten by routePayTypes(OrderDetailsModel).
     */
    private OrderDetailsModel orderDetailsModel;
    /**
     * Only the first constructor sets this; it supplies both the order model and the isRenewMember
     * flag.
     */
    private ConfirmOrderModel confirmOrderModel;

    private AliPayUseCase aliPayUseCase;
    private WxPayUseCase wxPayUseCase;
    private DebitPayUseCase debitPayUseCase;

    /**
     * orderDetailsModel stays null here until routePayTypes() takes it from confirmOrderModel.
     */
    public ConfirmPaymentPresenter(LifecycleOwner owner, Context context, ConfirmOrderModel confirmOrderModel) {
        super(context);
        this.context = context;
        this.confirmOrderModel = confirmOrderModel;
        initUseCase(owner);
    }


    /**
     * confirmOrderModel stays null on this path, so routePayTypes() leaves the bean's
     * isRenewMember as it already is.
     */
    public ConfirmPaymentPresenter(LifecycleOwner owner, Context context, OrderDetailsModel orderDetailsModel) {
        super(context);
        this.context = context;
        this.orderDetailsModel = orderDetailsModel;
        initUseCase(owner);
    }

    /**
     * All three use cases are created up front, whichever payType is chosen later, so each field
     * is non-null once construction ends.
     */
    private void initUseCase(LifecycleOwner owner) {
        aliPayUseCase = new AliPayUseCase(owner);
        wxPayUseCase = new WxPayUseCase(owner);
        debitPayUseCase = new DebitPayUseCase(owner);
    }

    /**
     * 跳转去不同的支付方式
     */
    public void routePayTypes() {
        // Fills the model only when none was given, so a model passed to the second constructor is
        // never replaced here.
        if (null == this.orderDetailsModel && null != confirmOrderModel) {
            this.orderDetailsModel = confirmOrderModel.getOrderDetailsModel();
        }
        // Copies the renewal flag onto the bean so getPaymentParams and PaySuccessActivity both
        // see it.
        if (null != this.orderDetailsModel && null != this.orderDetailsModel.orderDetailsBean && null != confirmOrderModel) {
            this.orderDetailsModel.orderDetailsBean.isRenewMember = confirmOrderModel.isRenewMember;
        }
        routePayTypes(orderDetailsModel);
    }

    /**
     * 跳转去不同的支付方式
     */
    public void routePayTypes(OrderDetailsModel orderDetailsModel) {
        this.orderDetailsModel = orderDetailsModel;
        int payType = 0;
        // A patch order takes its pay_type from the patch bean; a normal order takes it from the
        // order bean.
        if (!orderDetailsModel.isPatchOrder()) {
            payType = orderDetailsModel.orderDetailsBean.pay_type;
        } else {
            payType = orderDetailsModel.getOrderPatchBean().pay_type;
        }

        // 未付金额不大于 0 时直接视为支付成功
        if (!orderDetailsModel.isPatchOrder() && orderDetailsModel.orderDetailsBean != null &&
                !TextUtils.isEmpty(orderDetailsModel.orderDetailsBean.unpaid_price) &&
                Double.parseDouble(orderDetailsModel.orderDetailsBean.unpaid_price) <= 0) {
            // For example, unpaid_price "0.00" or "-1" ends here even when pay_type is 2, so no
            // card screen opens; patch orders never take this shortcut.
            startOrderSuccessActivity();
            return;
        }
        // Built once for the three use-case paths; the success, card and failure screens each
        // build a fresh copy through getPaymentParams.
        OrderAndPatchIdBean bean = getPaymentParams();
        // 4 and 6 share the doWxPay path and 5 and 7 share doAlipay; any value not listed does
        // nothing, leaving the screen open.
        switch (payType) {
            case 0:// 无需支付
                startOrderSuccessActivity();
                break;
            case 1:// 借记卡支付
                doDebitPay(bean);
                break;
            case 2:// 信用卡支付
                openCreditPayment();
                break;
            // Does nothing: no screen opens, the host is not finished and no loading dialog is
            // shown.
            case 3:
                break;
            case 4:// 微信支付
            case 6:
                doWxPay(bean);
                break;
            case 5:    // alipay
            case 7: {
                doAlipay(bean);
                break;
            }
        }
    }

    // 跳转支付成功界面
    private void startOrderSuccessActivity() {
        // With no Context nothing is started and nothing is finished.
        if (context == null) {
            return;
        }
        // Normal orders go to PaySuccessActivity with the order id, an empty string and the
        // renewal flag; patch orders pass the whole parameter bean to OnlinePaySuccessActivity
        // under KEY_ORDER_MODEL_DATA.
        if (!orderDetailsModel.isPatchOrder()) {
            PaySuccessActivity.startPaySuccessActivity((Activity) context,
                    orderDetailsModel.orderDetailsBean.id,
                    "",
                    orderDetailsModel.orderDetailsBean.isRenewMember);
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelable("KEY_ORDER_MODEL_DATA", getPaymentParams());
            Intent intent = new Intent(context, OnlinePaySuccessActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
        ((Activity) context).finish();
    }

    // 跳转到信用卡支付界面
    private void openCreditPayment() {
        if (context == null) {
            return;
        }
        // With no model no card screen opens, but the host activity is still finished below.
        if (this.orderDetailsModel != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("KEY_ORDER_AND_PATCH_ID", getPaymentParams());
            Intent intent = new Intent(context, AddCardAndPayActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
        ((Activity) context).finish();
    }


    /**
     * With a null model the bean keeps only its defaults. A patch order whose orderPatchBean is
     * null falls into the else branch and reads the order bean, while isPatchOrder is still copied
     * as true. The amount is the patch amount for patches and unpaid_price for orders, and only
     * orders carry the renewal flag.
     */
    private OrderAndPatchIdBean getPaymentParams() {
        OrderAndPatchIdBean bean = new OrderAndPatchIdBean();
        if (this.orderDetailsModel != null) {
            if (orderDetailsModel.isPatchOrder() && this.orderDetailsModel.orderPatchBean != null) {
                bean.setIsPatchOrder(this.orderDetailsModel.isPatchOrder());
                bean.setOrderId(this.orderDetailsModel.orderPatchBean.order_id);
                bean.setPatchId(orderDetailsModel.orderPatchBean.id);
                bean.setIsMemberOrder(isMemberOrder(orderDetailsModel));
                bean.setAmount(this.orderDetailsModel.orderPatchBean.amount);
                bean.setSn(orderDetailsModel.orderPatchBean.sn);
                bean.setrId(orderDetailsModel.orderPatchBean.restaurant_id);
            } else {
                bean.setIsPatchOrder(this.orderDetailsModel.isPatchOrder());
                bean.setOrderId(this.orderDetailsModel.orderDetailsBean.id);
                // An empty patch id goes with every non-patch bean.
                bean.setPatchId("");
                bean.setIsMemberOrder(isMemberOrder(orderDetailsModel));
                bean.setAmount(this.orderDetailsModel.orderDetailsBean.unpaid_price);
                bean.setRenewMember(this.orderDetailsModel.orderDetailsBean.isRenewMember);
                bean.setSn(orderDetailsModel.orderDetailsBean.sn);
                bean.setrId(orderDetailsModel.orderDetailsBean.restaurant_id);
            }
        }
        return bean;
    }

    // member order
    private boolean isMemberOrder(OrderDetailsModel orderModel) {
        // Patch orders always count as non-member; a normal order counts as member when
        // prime_price converts to more than zero, with 0 as the fallback, so "12.5" gives true and
        // a value that cannot be converted gives false.
        boolean isBuyMember = false;
        if (null == orderModel) {
            return false;
        }
        if (!orderModel.isPatchOrder()) {
            if (orderModel.orderDetailsBean == null) {
                return false;
            }
            isBuyMember = Utils.convertToDouble(orderModel.orderDetailsBean.prime_price, 0) > 0;
        }
        return isBuyMember;
    }


    private void startOnlinePayFailureActivity() {
        if (context == null) {
            return;
        }
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                bundle.putParcelable("KEY_ORDER_AND_PATCH_ID", getPaymentParams());
                Intent intent = new Intent(context, PayFailureActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
                ((Activity) context).finish();
            }
        });
    }

    /**
     * 支付宝支付
     */
    private void doAlipay(OrderAndPatchIdBean bean) {
        if (getView() != null) {
            getView().showLoadingDialog();
        }

        // isPatch goes as 1 or 0, and the id is whichever one getOrderOrPatchId returns for the
        // bean.
        AliPayVoucherRequest request = new AliPayVoucherRequest.Builder()
                .setOrderId(bean.getOrderOrPatchId())
                .setIsPatch(bean.isPatchOrder() ? 1 : 0)
                .setSn(bean.getSn())
                .build();

        // Each error callback opens the failure screen and success opens the success screen; each
        // also dismisses the dialog, and onFinish dismisses it again, so dismissLoadingDialog can
        // run twice for one request.
        aliPayUseCase.execute(request, new BizResultObserver<Void, ExtraData>() {
            @Override
            protected void onBusinessError(int bizCode, String bizMsg, BaseResponse2<Void, ExtraData> response) {
                startOnlinePayFailureActivity();
                if (getView() != null) {
                    getView().dismissLoadingDialog();
                }
            }

            @Override
            protected void success(BaseResponse2<Void, ExtraData> response) {
                startOrderSuccessActivity();
                if (getView() != null) {
                    getView().dismissLoadingDialog();
                }
            }

            @Override
            protected void onApiError(int code, String msg, Throwable throwable) {
                startOnlinePayFailureActivity();
                if (getView() != null) {
                    getView().dismissLoadingDialog();
                }
            }

            @Override
            protected void onErrorToast(String toast) {
                // The super call keeps the base observer's toast handling before control moves to
                // the failure screen.
                super.onErrorToast(toast);
                startOnlinePayFailureActivity();

                if (getView() != null) {
                    getView().dismissLoadingDialog();
                }
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                if (getView() != null) {
                    getView().dismissLoadingDialog();
                }
            }

            @Override
            protected boolean isBizCommonToast(int bizCode) {
                // Returns true for every business code except this one constant, and the
                // observer's common-toast handling depends on that result.
                return bizCode != 0xFFFFFED4;
            }
        });
    }

    /**
     * 微信支付
     */
    private void doWxPay(OrderAndPatchIdBean bean) {
        if (getView() != null) {
            getView().showLoadingDialog();
        }

        // Built from the same bean fields as the doAlipay request: the id, 1 or 0 for patch, and
        // sn.
        WxPayVoucherRequest request = new WxPayVoucherRequest.Builder()
                .setOrderId(bean.getOrderOrPatchId())
                .setIsPatch(bean.isPatchOrder() ? 1 : 0)
                .setSn(bean.getSn())
                .build();
        // The callbacks match doAlipay's: failure screen on any error, success screen on success,
        // and the dialog dismissed in each case.
        wxPayUseCase.execute(request, new BizResultObserver<Void, ExtraData>() {
            @Override
            protected void onBusinessError(int bizCode, String bizMsg, BaseResponse2<Void, ExtraData> response) {
                startOnlinePayFailureActivity();
                if (getView() != null) {
                    getView().dismissLoadingDialog();
                }
            }

            @Override
            protected void success(BaseResponse2<Void, ExtraData> response) {
                startOrderSuccessActivity();
                if (getView() != null) {
                    getView().dismissLoadingDialog();
                }
            }

            @Override
            protected void onApiError(int code, String msg, Throwable throwable) {
                startOnlinePayFailureActivity();
                if (getView() != null) {
                    getView().dismissLoadingDialog();
                }
            }

            @Override
            protected void onErrorToast(String toast) {
                super.onErrorToast(toast);
                startOnlinePayFailureActivity();

                if (getView() != null) {
                    getView().dismissLoadingDialog();
                }
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                if (getView() != null) {
                    getView().dismissLoadingDialog();
                }
            }

            @Override
            protected boolean isBizCommonToast(int bizCode) {
                // Same rule as in doAlipay: only this one constant returns false.
                return bizCode != 0xFFFFFED4;
            }
        });
    }


    /**
     * 借记卡支付
     */
    private void doDebitPay(OrderAndPatchIdBean bean) {
        if (getView() != null) {
            getView().showLoadingDialog();
        }
        // URL, id and key come from the app config, and the user id comes from CacheManager for
        // the application context.
        DebitRequest request = new DebitRequest();
        request.setUrl(FTApplication.getConfig().getMonerisUrl());
        request.setMonerisId(FTApplication.getConfig().getMonerisId());
        request.setMonerisKey(FTApplication.getConfig().getMonerisKey());
        request.setUserId(String.valueOf(CacheManager.getUserId(FTApplication.getApp())));

        request.setTotal(bean.getAmount());
        // Underscores in sn become dots, so "A_12_3" is sent as "A.12.3"; the other two payment
        // requests send sn unchanged.
        request.setSn(bean.getSn().replace('_', '.'));
        // String.valueOf turns rId into text whatever its type.
        request.setrId(String.valueOf(bean.getrId()));

        // The optional bundles the payment parameters together with the request for the use case.
        DebitPayOptional optional = new DebitPayOptional(bean, request);
        // Unlike the other two paths this observer has no isBizCommonToast override, so the base
        // observer's default applies.
        debitPayUseCase.execute(optional, new BizResultObserver<Void, ExtraData>() {
            @Override
            protected void onBusinessError(int bizCode, String bizMsg, BaseResponse2<Void, ExtraData> response) {
                startOnlinePayFailureActivity();
                if (getView() != null) {
                    getView().dismissLoadingDialog();
                }
            }

            @Override
            protected void success(BaseResponse2<Void, ExtraData> response) {
                startOrderSuccessActivity();
                if (getView() != null) {
                    getView().dismissLoadingDialog();
                }
            }

            @Override
            protected void onApiError(int code, String msg, Throwable throwable) {
                startOnlinePayFailureActivity();
                if (getView() != null) {
                    getView().dismissLoadingDialog();
                }
            }

            @Override
            protected void onErrorToast(String toast) {
                super.onErrorToast(toast);
                startOnlinePayFailureActivity();

                if (getView() != null) {
                    getView().dismissLoadingDialog();
                }
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                if (getView() != null) {
                    getView().dismissLoadingDialog();
                }
            }
        });
    }

    /**
     * The host Activity must call this from its own onActivityResult; only requestCode and data
     * are passed on, and resultCode is dropped.
     */
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (debitPayUseCase != null) {
            debitPayUseCase.onPaymentResult(requestCode, data);
        }
    }
}
