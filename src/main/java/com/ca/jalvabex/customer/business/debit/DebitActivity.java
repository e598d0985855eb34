/*
 * A payment screen that hosts a bundled HTML page in a WebView and hands it the order and gateway
 * settings as JSON. initData picks the order fields, initWebView adds the gateway settings from
 * the app config and serializes everything with Gson, and setData installs the WebViewClient
 * before loading the asset. When the page finishes loading the first time, its JavaScript submit
 * function is called with that JSON. Later navigations are watched for "success" or "cancel" in
 * the URL. A success re-fetches the order and opens a success or failure screen depending on
 * pay_status; cancel, the toolbar back button and the system back all open the failure screen.
 */
package com.ca.jalvabex.customer.business.debit;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.BaseActivity;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.OrderDetailsBean;
import com.ca.jalvabex.customer.bean.OrderPatchBean;
import com.ca.jalvabex.customer.business.confirmOrder.model.OrderDetailsModel;
import com.ca.jalvabex.customer.business.payment.OnlinePayFailureActivity;
import com.ca.jalvabex.customer.business.payment.OnlinePaySuccessActivity;
import com.ca.jalvabex.customer.business.payment.OrderSuccessActivity;
import com.ca.jalvabex.customer.manager.OrderManager;
import com.ca.jalvabex.customer.utils.Logger;
import com.ca.jalvabex.customer.widget.CusToolBar;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.ca.jalvabex.customer.widget.dialog.DialogManager;
import com.ca.jalvabex.customer.widget.dialog.LoadingDialog;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.HashMap;

public class DebitActivity extends BaseActivity implements CusToolBar.ClickListener {

    /**
     * The WebView hosting the payment page; configured in initView and given its client and first
     * URL in setData.
     */
    private WebView wvDebit;
    /**
     * Order read from the intent in initData; it is passed on to every result screen and sent to
     * OrderManager when the order is refreshed.
     */
    private OrderDetailsModel orderDetailsModel;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_debit;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        CusToolBar cusToolBar = findViewById(R.id.toolBar);
        cusToolBar.setCenterTitle(R.string.title_confirmDebit);
        cusToolBar.setTitleClickListener(this);
        wvDebit = findViewById(R.id.wv_debit);
        WebSettings webSetting = wvDebit.getSettings();
        // 设置缓存模式（LOAD_CACHE_ELSE_NETWORK优先使用缓存，否则使用网络加载）
        webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSetting.setUseWideViewPort(true);// 设置webView推荐使用的窗口，使html界面自适应屏幕
        webSetting.setJavaScriptEnabled(true);
        webSetting.setLoadWithOverviewMode(true);//设置webview加载的页面的模式，缩放至屏幕的大小
        webSetting.setDomStorageEnabled(true);//DOM Storage,此行如果不设置，有些网页点击不了，无法填密码
        // Because this call comes after the earlier setCacheMode call, LOAD_NO_CACHE is the mode
        // the WebView ends up with.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);//加载不缓存
        wvDebit.setHapticFeedbackEnabled(false);
        // On back-key down with WebView history, the listener steps back a page and consumes the
        // event; otherwise it returns false and the activity's onBackPressed runs, which leads to
        // the failure screen.
        wvDebit.setOnKeyListener(new View.OnKeyListener() {// webview can go back
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (wvDebit.canGoBack()) {
                        wvDebit.goBack();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Makes sure submit is injected only after the first onPageFinished, so later page loads
     * inside the WebView do not submit the payment again.
     */
    private boolean isFirst = true;

    @Override
    protected void initData() {
        // The caller must put the order model under this key, because isPatchOrder is called on it
        // without a null check.
        orderDetailsModel = getIntent().getParcelableExtra("KEY_ORDER_MODEL_DATA");
        String orderSn;
        String userId;
        String amount;
        String restaurantId;
        // Patch orders charge the patch bean's amount; normal orders charge unpaid_price. In both
        // cases the restaurant id is passed on and ends up as the "note" field.
        if (orderDetailsModel.isPatchOrder()) {
            OrderPatchBean orderPatchBean = orderDetailsModel.getOrderPatchBean();
            orderSn = orderPatchBean.sn;
            userId = String.valueOf(orderPatchBean.user_id);
            amount = orderPatchBean.amount;
            restaurantId = String.valueOf(orderPatchBean.restaurant_id);
        } else {
            OrderDetailsBean orderDetailsBean = orderDetailsModel.orderDetailsBean;
            orderSn = orderDetailsBean.sn;
            userId = String.valueOf(orderDetailsBean.user_id);
            amount = orderDetailsBean.unpaid_price;
            restaurantId = String.valueOf(orderDetailsBean.restaurant_id);
        }
        initWebView(orderSn, userId, amount, restaurantId);

    }

    /**
     * Builds one flat string map and turns it into a JSON object, for example
     * {"order_id":"AB.12","cust_id":"7","charge_total":"20.00",...}, then passes it to setData.
     * HashMap order does not matter, because the page reads the values by key.
     */
    private void initWebView(String orderId, String custId, String totalPrice, String note) {
        String json;
        HashMap<String, String> map = new HashMap<>();
        map.put("url", FTApplication.getConfig().getMonerisUrl());
        map.put("ps_store_id", FTApplication.getConfig().getMonerisId());
        map.put("hpp_key", FTApplication.getConfig().getMonerisKey());
        // Each underscore becomes a dot, so an order number "AB_12_3" is sent as "AB.12.3".
        orderId = orderId.replace('_', '.');
        map.put("order_id", orderId);
        map.put("cust_id", custId);
        map.put("charge_total", totalPrice);
        map.put("note", note);
        json = new Gson().toJson(map);
        setData(json);
    }

    /**
     * The client must be set before loadUrl so the first onPageFinished reaches it. The data
     * string is captured by the anonymous client and used there.
     */
    private void setData(String data) {


        wvDebit.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Passing the call to the default implementation cancels the load when a
                // certificate error occurs.
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Injects the JSON as a JavaScript object literal, for example
                // javascript:submit({"order_id":"AB.12",...}), so the asset page's submit function
                // receives it directly.
                if (!TextUtils.isEmpty(data) && isFirst) {
                    isFirst = false;
                    //Called when the FP Input containes data
                    String jsFunction = "javascript:submit(" + data + ")";
                    view.loadUrl(jsFunction);
                    // Reports the same URL to the VdsAgent SDK after the real load.
                    VdsAgent.loadUrl((View) view, jsFunction);
                }
                Logger.e(TAG, "onPageFinished");
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                Logger.e(TAG, "加载失败 " + " " + error.toString());
            }

            // Matches substrings anywhere in the URL. "success" is checked first, so a URL that
            // contains both words takes the success path. Returning true keeps the WebView from
            // loading the URL.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.e("debit", "url拦截：" + url);
                // When the result page url loads
                if (!TextUtils.isEmpty(url) && url.contains("success")) {
                    requestOrderDetails();
                    return true;
                }else if (!TextUtils.isEmpty(url) && url.contains("cancel")){
                    startOnlinePayFailureActivity(orderDetailsModel);
                    return true;
                }
                return false;
            }
        });

        // Loads the bundled asset page; submitting the data waits for onPageFinished above.
        if (!TextUtils.isEmpty(data)) {
            wvDebit.loadUrl("file:///android_asset/debit.html");
            VdsAgent.loadUrl((View) wvDebit, "file:///android_asset/debit.html");
        }

    }

    /**
     * The toolbar's left button counts as leaving the payment, so the failure screen is shown.
     */
    @Override
    public void onLeftClickCallback() {
        startOnlinePayFailureActivity(orderDetailsModel);
    }

    @Override
    public void onRightClickCallback() {

    }


    @Override
    public void onNotFastClickCallBack(View view) {

    }

    /**
     * Asks the server for the current order state after the gateway reports success, instead of
     * trusting the redirect. A progress dialog stays up until the request answers. On failure, a
     * toast shows the error and the user stays on this page.
     */
    private void requestOrderDetails() {
        DialogManager.getInstance().showProgressDialog(LoadingDialog.getDialog(this));
        OrderManager.getInstance().requestOrderDetails(orderDetailsModel,
                new OrderManager.OrderDetailsRequestListener() {
                    @Override
                    public void onSuccess(OrderDetailsModel orderDetailsModel) {
                        // This parameter hides the field, so the refreshed model is what is
                        // checked and passed on.
                        if (!orderDetailsModel.isPatchOrder()) {
                            // Any pay_status of 1 or more counts as paid: for example 1 opens
                            // OrderSuccessActivity, while 0 or a missing bean opens the failure
                            // screen.
                            if (orderDetailsModel.orderDetailsBean != null && orderDetailsModel.orderDetailsBean.pay_status >= 1) {
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("KEY_ORDER_MODEL_DATA", orderDetailsModel);
                                startActivity(OrderSuccessActivity.class, bundle);
                                finish();
                            } else {
                                startOnlinePayFailureActivity(orderDetailsModel);
                            }
                        } else {
                            // Patch orders go to OnlinePaySuccessActivity instead of
                            // OrderSuccessActivity when paid.
                            if (orderDetailsModel.getOrderPatchBean() != null){
                                if (orderDetailsModel.getOrderPatchBean().pay_status >= 1){
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable("KEY_ORDER_MODEL_DATA", orderDetailsModel);
                                    startActivity(OnlinePaySuccessActivity.class, bundle);
                                    finish();
                                }else {
                                    startOnlinePayFailureActivity(orderDetailsModel);
                                }
                            }else {
                                startOnlinePayFailureActivity(orderDetailsModel);
                            }
                        }
                        DialogManager.getInstance().dismissProgressDialog();
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        CusToast.showToast(errorMsg);
                        DialogManager.getInstance().dismissProgressDialog();
                    }
                });
    }

    /**
     * super.onBackPressed finishes this screen first, and then the failure screen is started with
     * the original order model.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startOnlinePayFailureActivity(orderDetailsModel);
    }

    /**
     * Finishing after the start removes the payment page from the back stack, so returning from
     * the failure screen does not reopen it.
     */
    private void startOnlinePayFailureActivity(OrderDetailsModel model) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_ORDER_MODEL_DATA", model);
        startActivity(OnlinePayFailureActivity.class, bundle);
        finish();
    }
}
