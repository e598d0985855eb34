/*
 * Shows one web page in a WebView set up from intent extras. initView reads the flags, prepares
 * the window, title bar and settings, and installs a client; initData then loads the URL.
 * isShowLoading ties the two together: the dialog opened in initData is closed when a page
 * finishes or when the activity is destroyed. Non-web links go to other apps, and back steps
 * through page history before leaving.
 */
package com.ca.jalvabex.customer.business.h5;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.BaseActivity;
import com.ca.jalvabex.customer.widget.CusToolBar;
import com.ca.jalvabex.customer.widget.dialog.DialogManager;
import com.ca.jalvabex.customer.widget.dialog.LoadingDialog;

import wendu.dsbridge.DWebView;

/**
 * A web page opened from a link, a banner or a pop-up. The intent extras say what it shows:
 * KEY_H5_WEBVIEW_URL the page, KEY_H5_WEBVIEW_TITLE its title, KEY_H5_WEBVIEW_LUCENCY a
 * transparent page without a title bar (laid over the screen below, as the red-envelope pop-up),
 * KEY_H5_WEBVIEW_LOADING whether a loading dialog shows until the page has loaded (default yes),
 * KET_H5_WEBVIEW_FULL_SCREEN full screen.
 */
public class H5InteractionWebActivity extends BaseActivity implements CusToolBar.ClickListener {

    private DWebView webView;
    private CusToolBar cusToolBar;
    /**
     * Set from the extras in initView and read by initData and onPageFinished. initView must run
     * first, or the loading dialog would never show.
     */
    private boolean isShowLoading;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_common_webview;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("KEY_H5_WEBVIEW_TITLE");
        boolean isLucency = intent.getBooleanExtra("KEY_H5_WEBVIEW_LUCENCY", false);
        boolean isFullScreen = intent.getBooleanExtra("KET_H5_WEBVIEW_FULL_SCREEN", false);
        isShowLoading = intent.getBooleanExtra("KEY_H5_WEBVIEW_LOADING", true);

        if (isFullScreen) {
            // Hides the status bar for this window only.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        cusToolBar = findViewById(R.id.cus_title);
        webView = findViewById(R.id.web_view);
        if (isLucency) {
            cusToolBar.setVisibility(View.GONE);
            // Without this, the WebView's default white background would cover a transparent page.
            webView.setBackgroundColor(Color.TRANSPARENT);
        } else {
            cusToolBar.setBottomLineVisible(true);
            cusToolBar.setLeftImage(R.mipmap.ic_arrow_left_back);
            cusToolBar.setTitleClickListener(this);
            cusToolBar.setCenterTitle(title);
        }

        WebSettings settings = webView.getSettings();
        if (settings != null) {
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setAllowFileAccess(false);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null) {
                    return false;
                }
                // Other schemes (tel:, mailto:, app links) go to the app that handles them.
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    // If no app handles the scheme, the exception is only printed. The link is
                    // still reported as handled, so the WebView does not try to load it.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // Returning false lets the WebView load http and https links itself, which keeps
                // them in this page's history for the back key.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (isShowLoading) {
                    DialogManager.getInstance().dismissProgressDialog();
                }
                // The page's own title is used only when no title extra was given. In transparent
                // mode the toolbar is hidden, so this has no visible effect.
                if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(view.getTitle())) {
                    cusToolBar.setCenterTitle(view.getTitle());
                }
            }
        });
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("KEY_H5_WEBVIEW_URL");
        if (TextUtils.isEmpty(url)) {
            // With no URL there is nothing to show, so the activity closes before any dialog
            // opens.
            finish();
            return;
        }
        if (isShowLoading) {
            DialogManager.getInstance().showProgressDialog(LoadingDialog.getDialog(this));
        }
        webView.loadUrl(url);
    }

    @Override
    public void onLeftClickCallback() {
        finish();
    }

    @Override
    public void onRightClickCallback() {
    }

    @Override
    public void onNotFastClickCallBack(View view) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the page's own history.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Closes the dialog in case the activity ends before the page finishes loading, then frees
        // the WebView before the base class tears down.
        DialogManager.getInstance().dismissProgressDialog();
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
