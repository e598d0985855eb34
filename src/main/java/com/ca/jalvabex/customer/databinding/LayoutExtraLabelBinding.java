/*
 * Binds the layout_extra_label layout, whose LinearLayout root holds one required info TextView.
 * inflate builds the layout and passes its root to bind, which resolves that single child and
 * throws if it is absent. getRoot hands back the same root.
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

public final class LayoutExtraLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView extraLabelInfo;

  private LayoutExtraLabelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView extraLabelInfo) {
    this.rootView = rootView;
    this.extraLabelInfo = extraLabelInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExtraLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExtraLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_extra_label, parent, false);
    // parent is required when attachToParent is true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExtraLabelBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.extra_label_info;
      TextView extraLabelInfo = ViewBindings.findChildViewById(rootView, id);
      if (extraLabelInfo == null) {
        break missingId;
      }

      return new LayoutExtraLabelBinding((LinearLayout) rootView, extraLabelInfo);
    }
    // With a single lookup, id can only be R.id.extra_label_info when this is reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
