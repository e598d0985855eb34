/*
 * Inflates or wraps the act_common_webview layout and exposes its root LinearLayout, its
 * CusToolBar and its WebView as typed fields. Both inflate overloads end in bind, so any creation
 * path looks up the same two children and fails the same way when one is absent. A binding can
 * only be built through these static methods, because the constructor is private.
 */
package ca.jalvabex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.toolbar.CusToolBar;
import ca.jalvabex.common.R;

public final class ActCommonWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CusToolBar cusTitle;

  @NonNull
  public final WebView webView;

  private ActCommonWebviewBinding(@NonNull LinearLayout rootView, @NonNull CusToolBar cusTitle,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.cusTitle = cusTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCommonWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the layout is inflated standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCommonWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the layout's own root, not
    // the parent; attaching is then done by hand. With attachToParent true the parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.act_common_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCommonWebviewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cus_title;
      CusToolBar cusTitle = ViewBindings.findChildViewById(rootView, id);
      if (cusTitle == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActCommonWebviewBinding((LinearLayout) rootView, cusTitle, webView);
    }
    // Turns the numeric id kept from the failed lookup into its resource name so the exception
    // says which child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
