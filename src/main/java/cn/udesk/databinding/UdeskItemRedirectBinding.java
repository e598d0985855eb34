/*
 * Binds the udesk_item_redirect layout: its LinearLayout root plus a single TextView found by
 * udesk_redirect_msg. Use inflate to create the tree or bind to wrap an existing one; both return
 * a holder whose fields are set once.
 */
package cn.udesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.udesk.R;

public final class UdeskItemRedirectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same view as rootView; the root is cast rather than searched for.
   */
  @NonNull
  public final LinearLayout udeskItemRedirect;

  @NonNull
  public final TextView udeskRedirectMsg;

  private UdeskItemRedirectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout udeskItemRedirect, @NonNull TextView udeskRedirectMsg) {
    this.rootView = rootView;
    this.udeskItemRedirect = udeskItemRedirect;
    this.udeskRedirectMsg = udeskRedirectMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UdeskItemRedirectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UdeskItemRedirectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.udesk_item_redirect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UdeskItemRedirectBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing view is reported by its id.
    int id;
    missingId: {
      // Requires the root to be a LinearLayout, else ClassCastException.
      LinearLayout udeskItemRedirect = (LinearLayout) rootView;

      id = R.id.udesk_redirect_msg;
      TextView udeskRedirectMsg = rootView.findViewById(id);
      if (udeskRedirectMsg == null) {
        break missingId;
      }

      return new UdeskItemRedirectBinding((LinearLayout) rootView, udeskItemRedirect,
          udeskRedirectMsg);
    }
    // With only one lookup, reaching this line always means udesk_redirect_msg was not found under
    // the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
