package ca.jalvabex.android.web_frame;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import ca.jalvabex.android.web_frame.instrumentation.ActivityHybridInstrumentation;
import ca.jalvabex.android.web_frame.instrumentation.HybridCoreInstrumentation;
import ca.jalvabex.android.webview.AgentWebView;
import ca.jalvabex.android.webview.WebViewController;

/**
 * A hybrid page in its own activity: loads the intent's "url" in an {@link AgentWebView} wired to
 * the hybrid core through {@link #instrumentation}. Back goes back in the page's history first.
 */
public abstract class FTHybridWebActivity extends AppCompatActivity {
    public static final String KEY_URL = "url";
    public static final String KEY_EXTRA = "extra";

    protected HybridCoreInstrumentation instrumentation;
    protected WebLoadingDelegate mLoadingDelegate;
    protected AgentWebView mWebView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instrumentation = initHybridCoreInstrumentation();

        FrameLayout root = new FrameLayout(this);
        mWebView = new AgentWebView(this);
        root.addView(mWebView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ProgressBar progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        root.addView(progressBar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mLoadingDelegate = new WebLoadingDelegate(progressBar);
        setContentView(root);

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(getWebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mLoadingDelegate.onProgressChanged(newProgress);
            }
        });
        instrumentation.attachWebView(mWebView);

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
            }
        });

        String url = getIntent().getStringExtra(KEY_URL);
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    /**
     * The instrumentation this page runs with; subclasses give their own.
     */
    protected HybridCoreInstrumentation initHybridCoreInstrumentation() {
        return new ActivityHybridInstrumentation(this);
    }

    protected WebViewClient getWebViewClient() {
        return new FTHybridWebViewClient(mLoadingDelegate, instrumentation);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        instrumentation.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        instrumentation.onNewIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        instrumentation.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        instrumentation.onDestroy();
        WebViewController.onDestroy(mWebView);
        mWebView = null;
        super.onDestroy();
    }
}
