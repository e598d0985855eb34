/*
 * Binds layout_fragment_home_reload, whose LinearLayout root holds one text view looked up by id.
 * bind returns the binding or throws, naming the missing id.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Binding for layout_fragment_home_reload: the root LinearLayout and its reload text.
 */
public final class LayoutFragmentHomeReloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLoadAgainHome;

  private LayoutFragmentHomeReloadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvLoadAgainHome) {
    this.rootView = rootView;
    this.tvLoadAgainHome = tvLoadAgainHome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentHomeReloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentHomeReloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. With attachToParent true and parent null, addView below
    // throws NullPointerException after inflation.
    View root = inflater.inflate(R.layout.layout_fragment_home_reload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentHomeReloadBinding bind(@NonNull View rootView) {
    int id;
    // The lookup searches beneath rootView only. When the view is absent, the block is left early
    // with id kept for the message.
    missingId: {
      id = R.id.tv_load_again_home;
      TextView tvLoadAgainHome = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadAgainHome == null) {
        break missingId;
      }

      // The root is cast after the lookup. A root that is not a LinearLayout therefore fails here
      // with ClassCastException even when the text view exists.
      return new LayoutFragmentHomeReloadBinding((LinearLayout) rootView, tvLoadAgainHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
