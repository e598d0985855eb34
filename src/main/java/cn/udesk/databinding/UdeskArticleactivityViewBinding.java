/*
 * Holds typed references for the article screen layout under a LinearLayout root: a WebView for
 * help content, a loading indicator, a subject text and a title bar. inflate reads
 * udesk_articleactivity_view and passes the new tree to bind. bind resolves the four ids one after
 * another and builds the holder only if none is missing. The same bind also works on a tree
 * inflated by other code.
 */
package cn.udesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.udesk.R;
import cn.udesk.widget.UdeskLoadingView;
import cn.udesk.widget.UdeskTitleBar;

public final class UdeskArticleactivityViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView udeskHelpContentWebview;

  @NonNull
  public final UdeskLoadingView udeskLoading;

  @NonNull
  public final TextView udeskSubject;

  @NonNull
  public final UdeskTitleBar udesktitlebar;

  private UdeskArticleactivityViewBinding(@NonNull LinearLayout rootView,
      @NonNull WebView udeskHelpContentWebview, @NonNull UdeskLoadingView udeskLoading,
      @NonNull TextView udeskSubject, @NonNull UdeskTitleBar udesktitlebar) {
    this.rootView = rootView;
    this.udeskHelpContentWebview = udeskHelpContentWebview;
    this.udeskLoading = udeskLoading;
    this.udeskSubject = udeskSubject;
    this.udesktitlebar = udesktitlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UdeskArticleactivityViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout parameters from a container and is left
    // unattached; the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UdeskArticleactivityViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.udesk_articleactivity_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UdeskArticleactivityViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out to report its resource name.
    int id;
    // Lookups stop at the first null. If both the loading view and the title bar were absent, only
    // udesk_loading would be reported, because the block exits before the title bar is searched.
    missingId: {
      id = R.id.udesk_help_content_webview;
      WebView udeskHelpContentWebview = rootView.findViewById(id);
      if (udeskHelpContentWebview == null) {
        break missingId;
      }

      id = R.id.udesk_loading;
      UdeskLoadingView udeskLoading = rootView.findViewById(id);
      if (udeskLoading == null) {
        break missingId;
      }

      id = R.id.udesk_subject;
      TextView udeskSubject = rootView.findViewById(id);
      if (udeskSubject == null) {
        break missingId;
      }

      id = R.id.udesktitlebar;
      UdeskTitleBar udesktitlebar = rootView.findViewById(id);
      if (udesktitlebar == null) {
        break missingId;
      }

      // The cast expects a LinearLayout at the top of the layout. Another root type throws
      // ClassCastException instead of the missing-view error below.
      return new UdeskArticleactivityViewBinding((LinearLayout) rootView, udeskHelpContentWebview,
          udeskLoading, udeskSubject, udesktitlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
