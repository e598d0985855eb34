/*
 * Binds the web page screen to typed view references. inflate loads payment_activity_webview and
 * may attach it to a parent; bind then finds the toolbar, the StateLayout and the WebView in that
 * order. Unlike most screens here, its root is a LinearLayout. A missing id stops the search with
 * a NullPointerException naming that id.
 */
package ca.jalvabex.android.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.payment.R;
import ca.jalvabex.android.statelayout.StateLayout;

import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;

public final class PaymentActivityWebviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CusToolBar cusTitle;

    @NonNull
    public final StateLayout paymentWebState;

    @NonNull
    public final WebView webView;

    /**
     * Private, so bind is the only path in and guarantees all three views are non-null.
     */
    private PaymentActivityWebviewBinding(@NonNull LinearLayout rootView,
                                          @NonNull CusToolBar cusTitle, @NonNull StateLayout paymentWebState,
                                          @NonNull WebView webView) {
        this.rootView = rootView;
        this.cusTitle = cusTitle;
        this.paymentWebState = paymentWebState;
        this.webView = webView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaymentActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so a given parent only provides layout params, and the root is
        // added explicitly below instead.
        View root = inflater.inflate(R.layout.payment_activity_webview, parent, false);
        // Requires a non-null parent when true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentActivityWebviewBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, after a break, it names the view that was not found.
        int id;
        missingId:
        {
            id = R.id.cus_title;
            CusToolBar cusTitle = ViewBindings.findChildViewById(rootView, id);
            if (cusTitle == null) {
                break missingId;
            }

            id = R.id.payment_web_state;
            StateLayout paymentWebState = ViewBindings.findChildViewById(rootView, id);
            if (paymentWebState == null) {
                break missingId;
            }

            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the root is a LinearLayout, which matches
            // the type returned by getRoot.
            return new PaymentActivityWebviewBinding((LinearLayout) rootView, cusTitle,
                    paymentWebState, webView);
        }
        // Reached only when a lookup returned null. getResourceName gives the readable name of the
        // last id tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
