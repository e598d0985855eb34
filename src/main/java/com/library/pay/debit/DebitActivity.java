/*
 * Shows a debit-card payment page in a WebView by loading a bundled HTML page. Once that page has
 * loaded, it passes the order JSON from the launching intent into the page's submit function, then
 * watches later navigations for URLs containing "success" or "cancel". Each such outcome ends the
 * activity with DebitPay.RESULT_CODE and a "result" extra of "success" or "cancel", which
 * DebitPay.onResult reads. Leaving through the system back key instead ends with the default
 * canceled result.
 */
package com.library.pay.debit;

import android.content.Intent;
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
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.library.pay.R;

/**
 * 借记卡支付页面
 */
public class DebitActivity extends AppCompatActivity {

    private WebView debitWebview;
    /**
     * Guards onPageFinished so the submit script runs only after the first finished page, not
     * again after the payment page navigates.
     */
    private boolean isFirst = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debit);
        initView();
        initData();
    }

    private void initView() {
        TextView tvDebitTitle = findViewById(R.id.tv_debit);
        tvDebitTitle.setText(R.string.title_confirmDebit);

        ((Button) findViewById(R.id.btn_left_debit)).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The header button reports "cancel" with RESULT_CODE, unlike the system back key,
                // which leaves the default canceled code.
                setResult(DebitPay.RESULT_CODE, new Intent().putExtra("result", "cancel"));
                finish();
            }
        });
        debitWebview = findViewById(R.id.wv_debit);
        WebSettings webSettings = debitWebview.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setUseWideViewPort(true);
        // JavaScript is needed for the submit call injected in onPageFinished.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);//手动适应屏幕
        webSettings.setDomStorageEnabled(true);
        // This second setCacheMode call overrides the one above, so the cache is not used.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        debitWebview.setHapticFeedbackEnabled(false);

        debitWebview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back moves through the WebView history while there is any. At the first page it
                // returns false, and the activity handles back itself.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && debitWebview.canGoBack()) {
                    debitWebview.goBack();
                    return true;
                }
                return false;
            }
        });
    }

    private void initData() {
        // This is the JSON string put by DebitPay.doPay; if it is absent, no page is loaded at
        // all.
        final String data = getIntent().getStringExtra("data");
        debitWebview.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //默认拒绝
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {   //判断当前版本号
                    WebSettings webSettings = view.getSettings();
                    // On API 21 and later, mixed HTTP content is also blocked before the SSL error
                    // cancels the load.
                    webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                }
                handler.cancel();

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A URL containing both words counts as success because that check comes first.
                // Returning false still lets the WebView load the URL while the activity finishes.
                if (!TextUtils.isEmpty(url) && (url.contains("success") || url.contains("cancel"))) {
                    //通过回调callback通知VC 处理
                    String resultString = "";
                    if (url.contains("success")) {
                        resultString = "success";
                        //支付成功，关闭本页面
                        setResult(DebitPay.RESULT_CODE, new Intent().putExtra("result", resultString));
                        finish();
                    } else if (url.contains("cancel")) {
                        resultString = "cancel";
                        //支付取消，关闭本页面
                        setResult(DebitPay.RESULT_CODE, new Intent().putExtra("result", resultString));
                        finish();
                    }
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (!TextUtils.isEmpty(data) && isFirst) {
                    isFirst = false;
                    // The JSON is inserted as the literal argument, e.g. data {"amount":10} gives
                    // javascript:submit({"amount":10}).
                    String urlScript = "javascript:submit(" + data + ")";

                    view.loadUrl(urlScript);
                    VdsAgent.loadUrl((View) view, urlScript);
                }
            }

        });

        if (data != null) {
            debitWebview.loadUrl("file:///android_asset/debit.html");
            VdsAgent.loadUrl((View) debitWebview, "file:///android_asset/debit.html");
        }
    }

}
