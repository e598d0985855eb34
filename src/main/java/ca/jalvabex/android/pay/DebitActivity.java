/*
 * Hosts a WebView that runs the debit payment page and returns its outcome to the caller as an
 * activity result. onCreate inflates the layout, initView sets up the title, the cancel button and
 * the WebView, and initData then loads the bundled debit.html page. Once that page finishes
 * loading, its submit function is called with the JSON from the "data" extra. A navigation to a
 * URL containing "success" or "cancel" ends the activity, with that word in the "result" extra
 * under DebitPay's result code.
 */
package ca.jalvabex.android.pay;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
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

public class DebitActivity extends AppCompatActivity {

    private WebView debitWebview;
    /**
     * Makes the submit happen only once: onPageFinished can run after every page load, but the
     * request must be injected into the first load only.
     */
    private boolean isFirst=true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_debit);

        initView();

        initData();

    }

    private void initView(){

        ((TextView)findViewById(R.id.tv_debit)).setText(R.string.title_confirmDebit);

        ((Button)findViewById(R.id.btn_left_debit)).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Cancel sends "cancel" with the debit result code rather than RESULT_CANCELED, so
                // DebitPay reaches onError through its string check.
                DebitActivity.this.setResult(DebitPay.DEBIT_PAY_RESULT_CODE,new Intent().putExtra("result", "cancel"));
                DebitActivity.this.finish();
            }
        });

        debitWebview =findViewById(R.id.wv_debit);

        WebView.setWebContentsDebuggingEnabled(true);


        WebSettings settings = debitWebview.getSettings();
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);  //优先使用缓存，没有缓存时从网络获取
        settings.setUseWideViewPort(true);//支持 viewport 宽度设置
        // JavaScript must be on for the injected submit call and the page's own script to run.
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小

        settings.setDomStorageEnabled(true);    // 开启 DOM storage API 功能
        // This replaces the mode set above, since only the last setCacheMode call takes effect, so
        // the page is fetched without using the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);    //不使用缓存，只从网络获取数据


        debitWebview.setHapticFeedbackEnabled(false);

        debitWebview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back first steps through the WebView history. Returning false when there is none
                // lets the activity handle Back, which finishes it with RESULT_CANCELED because no
                // result was set.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (debitWebview.canGoBack()) {
                        debitWebview.goBack();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private void initData(){


        // JSON of the DebitRequest put here by DebitPay; when it is null, no page is loaded at
        // all.
        final String data = getIntent().getStringExtra("data");



        debitWebview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

            }

            @Override
            public void onPageFinished(WebView view, String url) {

                // Empty data skips the submit even though the page still loads, because an empty
                // string passes the null check below.
                if((!TextUtils.isEmpty(data)) && isFirst ){
                    isFirst=false;

                    // The JSON is inlined as the argument, so for data {"a":1} the page runs
                    // submit({"a":1}) and receives a JavaScript object, not a string.
                    String find = "javascript:submit("+ data+ ")";
                    view.loadUrl(find);
                    VdsAgent.loadUrl((View) view, find);

                }


            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // success is tested first, so a URL containing both words, such as
                // ...?success&cancel, reports success. Returning false lets the WebView go on
                // loading the URL in every case.
                if(!TextUtils.isEmpty(url) && (url.contains("success") || url.contains("cancel"))){
                    String result="";
                    if(url.contains("success"))
                        result= "success";
                    else if(url.contains("cancel"))
                        result= "cancel";
                    DebitActivity.this.setResult(DebitPay.DEBIT_PAY_RESULT_CODE,new Intent().putExtra("result", result));
                    DebitActivity.this.finish();
                }

                return false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

                super.onReceivedSslError(view, handler, error);
            }

        });

        // Only the local asset page is loaded directly; the request reaches it later through
        // submit in onPageFinished.
        if (null != data) {
            debitWebview.loadUrl("file:///android_asset/" + "debit.html");
            VdsAgent.loadUrl((View) debitWebview, "file:///android_asset/" + "debit.html");

        }


    }

}
