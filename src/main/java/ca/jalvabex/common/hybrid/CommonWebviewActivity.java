/*
 * Hosts a full-screen web page whose title and URL come from the launching Intent, set up by
 * startWebView and read back in initView. The toolbar shows the title, and its left button closes
 * the page. The system back action first walks back through the WebView history and closes the
 * page only when no history is left. Link navigation stays inside the WebView for http and https
 * URLs; any other scheme is passed to another app through an ACTION_VIEW intent.
 */
package ca.jalvabex.common.hybrid;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.OnBackPressedCallback;

import ca.jalvabex.android.web_frame.IWebUrlConfig;
import ca.jalvabex.common.base.view.SupportThemeActivity;

import com.ca.jalvabex.hybrid.R;
import com.ca.jalvabex.hybrid.R.color;
import com.ca.jalvabex.hybrid.R.id;
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;

/**
 * <pre>
 *      desc   : 通用活动页H5实现
 * </pre>
 */
public class CommonWebviewActivity extends SupportThemeActivity implements CusToolBar.ClickListener {
    /**
     * Extra keys written by startWebView and read by initView, so both sides must use the same
     * constants.
     */
    private static final String KEY_COMMON_WEB_VIEW_TITLE = "KEY_COMMON_WEBVIEW_TITLE";
    private static final String KEY_COMMON_WEB_VIEW_URL = "KEY_COMMON_WEBVIEW_URL";


    /**
     * Puts the title and URL into the Intent as extras and starts this activity from the caller's
     * context.
     */
    public static void startWebView(Context context, String url,String title) {
        Intent intent = new Intent(context, CommonWebviewActivity.class);
        intent.putExtra(KEY_COMMON_WEB_VIEW_TITLE,title);
        intent.putExtra(KEY_COMMON_WEB_VIEW_URL,url);
        context.startActivity(intent);
    }

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hybrid_act_common_webview_layout);
        // initView must run before initBackPressed, because the back callback reads the webView
        // field that initView assigns.
        initView();
        initBackPressed();
    }

    private void initBackPressed() {
        // The callback is created enabled and is tied to this activity's lifecycle, so every back
        // press comes here rather than to the default finish.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
    }


    private void initView() {
        String title = getIntent().getStringExtra(KEY_COMMON_WEB_VIEW_TITLE);
        String url = getIntent().getStringExtra(KEY_COMMON_WEB_VIEW_URL);

        CusToolBar cusTitle = findViewById(id.cus_title);
        cusTitle.setBottomLineVisible(true);
        cusTitle.setLeftImage(R.mipmap.ic_arrow_left_back);
        cusTitle.setTitleClickListener(this);
        cusTitle.setCenterTitle(title);
        cusTitle.setBgColor(getResources().getColor(color.color_FFFFFF));

        webView = findViewById(id.web_view);
        WebSettings webSettings = webView.getSettings();
        if (webSettings != null) {
            webSettings.setJavaScriptEnabled(true);
            webSettings.setAllowFileAccess(true);
            webSettings.setBuiltInZoomControls(true);
        }
        // If a URL config is registered, it rewrites the URL before loading; otherwise the raw
        // extra is loaded as is.
        IWebUrlConfig webUrlConfig = ServiceRegistryJavaExtension.INSTANCE.getWebUrlConfig();
        String mFormattedUrl = webUrlConfig != null ? webUrlConfig.format(url) : url;
        webView.loadUrl(mFormattedUrl);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false for a null URL lets the WebView handle the load itself.
                if (url == null) {
                    return false;
                }
                try {
                    // Non-http(s) schemes are handed off to other apps
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        // Clearing the component and selector and adding the BROWSABLE category
                        // means the intent can only resolve through browsable filters of other
                        // apps. If starting it throws, for example because no app handles the
                        // scheme, the URL is silently dropped.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return true;
                }
                // http and https links load in this same view, which keeps them in the back
                // history used by the back callback.
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public void onLeftClickCallback() {
        finish();
    }

    @Override
    public void onRightClickCallback() {

    }
}
