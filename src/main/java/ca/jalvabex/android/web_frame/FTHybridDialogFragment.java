package ca.jalvabex.android.web_frame;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import ca.jalvabex.android.web_frame.instrumentation.DialogFragmentHybridInstrumentation;
import ca.jalvabex.android.web_frame.instrumentation.HybridCoreInstrumentation;
import ca.jalvabex.android.webview.AgentWebView;
import ca.jalvabex.android.webview.WebViewController;

import com.ca.jalvabex.hybrid.R;

/**
 * A hybrid page in a full-screen, transparent dialog: loads the "url" argument in the web view
 * {@link #getWebView(View)} puts into the container_layout, wired to the hybrid core through
 * {@link #instrumentation}.
 */
public class FTHybridDialogFragment extends DialogFragment {
    public static final String KEY_URL = "url";
    public static final String KEY_EXTRA = "extra";

    protected HybridCoreInstrumentation instrumentation;
    protected AgentWebView mWebView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instrumentation = initHybridCoreInstrumentation();
    }

    protected HybridCoreInstrumentation initHybridCoreInstrumentation() {
        return new DialogFragmentHybridInstrumentation(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setId(R.id.container_layout);
        root.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mWebView = getWebView(view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(getWebViewClient());
        instrumentation.attachWebView(mWebView);
        Bundle arguments = getArguments();
        String url = arguments == null ? null : arguments.getString(KEY_URL);
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    /**
     * The web view of the page, added to the container_layout of {@code view}.
     */
    protected AgentWebView getWebView(View view) {
        AgentWebView webView = new AgentWebView(requireContext());
        FrameLayout container = view.findViewById(R.id.container_layout);
        container.addView(webView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return webView;
    }

    protected WebViewClient getWebViewClient() {
        return new FTHybridWebViewClient(null, instrumentation);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        instrumentation.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        instrumentation.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroyView() {
        instrumentation.onDestroy();
        WebViewController.onDestroy(mWebView);
        mWebView = null;
        super.onDestroyView();
    }
}
