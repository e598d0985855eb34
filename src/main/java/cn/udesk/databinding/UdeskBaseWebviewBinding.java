/*
 * Binds udesk_base_webview, whose LinearLayout root is exposed twice, once through getRoot and
 * once as udeskWebviewRoot, next to the title bar found by id. inflate builds the tree from the
 * resource and hands it to bind; bind can also wrap an existing tree.
 */
package cn.udesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.udesk.R;
import cn.udesk.widget.UdeskTitleBar;

public final class UdeskBaseWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout udeskWebviewRoot;

  @NonNull
  public final UdeskTitleBar udesktitlebar;

  private UdeskBaseWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout udeskWebviewRoot, @NonNull UdeskTitleBar udesktitlebar) {
    this.rootView = rootView;
    this.udeskWebviewRoot = udeskWebviewRoot;
    this.udesktitlebar = udesktitlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UdeskBaseWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UdeskBaseWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.udesk_base_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UdeskBaseWebviewBinding bind(@NonNull View rootView) {
    // The root view itself is the webview container.
    LinearLayout udeskWebviewRoot = (LinearLayout) rootView;

    // Only the title bar needs a lookup, since the container is the root itself. A tree missing
    // udesktitlebar is therefore the one case that reaches the throw.
    int id;
    missingId: {
      id = R.id.udesktitlebar;
      UdeskTitleBar udesktitlebar = rootView.findViewById(id);
      if (udesktitlebar == null) {
        break missingId;
      }

      // The rootView and udeskWebviewRoot passed here are the same object, so changes made through
      // either field affect one view.
      return new UdeskBaseWebviewBinding((LinearLayout) rootView, udeskWebviewRoot, udesktitlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
