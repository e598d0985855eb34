/*
 * Shows a web page whose URL and toolbar title arrive as intent extras, inside a DWebView with
 * JavaScript and zoom controls on. Navigations started by the page pass through a WebViewClient
 * that hands non-HTTP schemes to other apps, retitles the toolbar for the configured user
 * agreement and privacy policy pages, and reloads each HTTP link with a timestamp appended. Back
 * steps through web history before closing the screen.
 */
package com.ca.jalvabex.customer.business.h5;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.BaseActivity;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.widget.CusToolBar;

import wendu.dsbridge.DWebView;

public class CommonWebviewActivity extends BaseActivity implements CusToolBar.ClickListener {
    private DWebView webView;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_common_webview;
    }

    @Override
    protected void initView() {
        // Both extras are read once; the title may later be replaced inside
        // shouldOverrideUrlLoading.
        String title = getIntent().getStringExtra("KEY_COMMON_WEBVIEW_TITLE");
        String url = getIntent().getStringExtra("KEY_COMMON_WEBVIEW_URL");

        CusToolBar cusToolBar = findViewById(R.id.cus_title);
        cusToolBar.setBottomLineVisible(true);
        cusToolBar.setLeftImage(R.mipmap.ic_arrow_left_back);
        cusToolBar.setTitleClickListener(this);
        cusToolBar.setCenterTitle(title);

        webView = findViewById(R.id.web_view);
        WebSettings ws = webView.getSettings();
        if (ws != null) {
            ws.setJavaScriptEnabled(true);
            ws.setAllowFileAccess(false);
            ws.setBuiltInZoomControls(true);// 设置显示缩放按钮
        }
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null) {
                    return false;
                }
                try {
                    // Any scheme other than http or https, such as tel: or mailto:, is opened with
                    // ACTION_VIEW; if no app handles it, startActivity throws and the catch
                    // returns true, so the WebView stays on its page.
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }

                    // These matches use the URL exactly as clicked, before the timestamp is added,
                    // so the configured link must equal it character for character.
                    if (FTApplication.getConfig().getUserAgreement().equals(url)) {
                        cusToolBar.setCenterTitle(getResources().getString(R.string.login_privacy_terms));
                    }
                    if (FTApplication.getConfig().getPrivacyPolicy().equals(url)) {
                        cusToolBar.setCenterTitle(getResources().getString(R.string.login_privacy_policy));
                    }
                } catch (Exception e) {
                    return true;
                }
                // 强制刷新h5页面
                view.loadUrl(url + (url.contains("?") ? "&" : "?") + System.currentTimeMillis());
                // The page is reloaded with the current milliseconds as an extra query item, e.g.
                // /terms becomes /terms?<millis> and /terms?a=1 becomes /terms?a=1&<millis>;
                // returning true stops the WebView from also loading the bare URL.
                return true;
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onLeftClickCallback() {
        finish();
    }

    @Override
    public void onRightClickCallback() {

    }

    @Override
    public void onNotFastClickCallBack(View v) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back goes one page back in the WebView when it has history; otherwise the activity
        // finishes. Other keys fall through to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
