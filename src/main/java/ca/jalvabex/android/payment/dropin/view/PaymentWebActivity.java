/*
 * Shows one web page in a WebView under a title bar, started either for a result or with an
 * optional scheme URL. A progress view covers the page until a load finishes. Link clicks are
 * routed three ways: a URL containing the scheme URL is handed to the system and the screen
 * closes; any other non-http(s) URL is handed to the system while the page stays open; http(s)
 * links load in the same view. The back key and the left title button both close the screen.
 */
package ca.jalvabex.android.payment.dropin.view;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import ca.jalvabex.android.payment.R;
import ca.jalvabex.android.payment.util.ViewApplyThemeInsetsDelegate;
import ca.jalvabex.android.statelayout.StateLayout;

import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;

public class PaymentWebActivity extends AppCompatActivity implements CusToolBar.ClickListener {

    private WebView webView;
    private StateLayout stateLayout;
    private String schemeUrl;
    /**
     * Extra keys shared by both start methods and initView.
     */
    public static final String PAYMENT_KEY_WEB_URL = "key_url";
    public static final String PAYMENT_KEY_WEB_TITLE = "key_title";
    public static final String PAYMENT_KEY_WEB_SCHEME_URL = "key_scheme_url";

    /**
     * An empty URL starts nothing. This variant sets no scheme URL, so only the non-http rule can
     * hand links off.
     */
    public static void start(Activity context, String webUrl, String title,int requestCode) {
        if (TextUtils.isEmpty(webUrl)) {
            return;
        }
        Intent intent = new Intent(context, PaymentWebActivity.class);
        intent.putExtra(PAYMENT_KEY_WEB_URL, webUrl);
        intent.putExtra(PAYMENT_KEY_WEB_TITLE, title);
        context.startActivityForResult(intent,requestCode);
    }

    /**
     * 如果不需要回调的时候走此处
     *
     * @param context
     * @param webUrl
     * @param title
     * @param schemeUrl
     */
    public static void start(Context context, String webUrl, String title,String schemeUrl) {
        // For callers that need no result. A context that is an Application gets NEW_TASK, because
        // it has no task to start into.
        if (TextUtils.isEmpty(webUrl)) {
            return;
        }
        Intent intent = new Intent(context, PaymentWebActivity.class);
        intent.putExtra(PAYMENT_KEY_WEB_URL, webUrl);
        intent.putExtra(PAYMENT_KEY_WEB_TITLE, title);
        intent.putExtra(PAYMENT_KEY_WEB_SCHEME_URL,schemeUrl);
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_activity_webview);
        initView();
    }

    private void initView() {
        String title = getIntent().getStringExtra(PAYMENT_KEY_WEB_TITLE);
        CusToolBar cusToolBar = findViewById(R.id.cus_title);
        cusToolBar.setBottomLineVisible(true);
        cusToolBar.setTitleClickListener(this);
        cusToolBar.setCenterTitle(title);
        cusToolBar.setBgColor(getResources().getColor(R.color.payment_color_FFFFFF));
        ViewApplyThemeInsetsDelegate.INSTANCE.applySystemBarInsets(cusToolBar.getContent(),true,false);
        stateLayout = findViewById(R.id.payment_web_state);
        // The progress view stays until onPageFinished. With an empty URL no WebView is set up, so
        // it never goes away.
        stateLayout.showProgressView();
        String url = getIntent().getStringExtra(PAYMENT_KEY_WEB_URL);
        schemeUrl = getIntent().getStringExtra(PAYMENT_KEY_WEB_SCHEME_URL);
        if (!TextUtils.isEmpty(url)) {
            webView = findViewById(R.id.web_view);
            WebSettings webSettings = webView.getSettings();
            if(webSettings!=null){
                // JavaScript is enabled while access to local files from the page is turned off.
                webSettings.setJavaScriptEnabled(true);
                webSettings.setAllowFileAccess(false);
                webSettings.setAllowFileAccessFromFileURLs(false);
                webSettings.setAllowUniversalAccessFromFileURLs(false);
                webSettings.setBuiltInZoomControls(true);
            }
            webView.loadUrl(url);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (url == null) return false;
                    try {
                        if (!TextUtils.isEmpty(schemeUrl) && url.contains(schemeUrl)){
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                            finish();
                            return true;
                        } else if (!url.startsWith("http://") && !url.startsWith("https://")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            return true;
                        }
                    } catch (Exception e) {
                        // If starting the outside activity fails, for example because no app
                        // handles the URL, the link is swallowed so the WebView does not try to
                        // load it.
                        return true;
                    }
                    // http(s) links are loaded in this view and reported as handled.
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Runs after every page load; only the first call changes what is shown.
                    stateLayout.showContentView();
                }
            });
        }
    }

    @Override
    public void onLeftClickCallback() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen instead of stepping back through web history. Every other key
        // returns false without calling the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onRightClickCallback() {

    }
}
