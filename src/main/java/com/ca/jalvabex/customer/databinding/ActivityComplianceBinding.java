/*
 * Binds the compliance layout, a LinearLayout holding a CusToolBar and two RelativeLayout rows, to
 * typed fields. inflate builds the tree from activity_compliance and hands it to bind. bind looks
 * up the title, the privacy row and the terms row in that order and throws an error naming the
 * first one that is absent. The two rows are only exposed here; bind attaches no listeners to
 * them.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;

public final class ActivityComplianceBinding implements ViewBinding {
  /**
   * The root stays private; getRoot returns it typed as LinearLayout rather than as a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CusToolBar cusTitle;

  @NonNull
  public final RelativeLayout privacyRl;

  @NonNull
  public final RelativeLayout termsRl;

  private ActivityComplianceBinding(@NonNull LinearLayout rootView, @NonNull CusToolBar cusTitle,
      @NonNull RelativeLayout privacyRl, @NonNull RelativeLayout termsRl) {
    this.rootView = rootView;
    this.cusTitle = cusTitle;
    this.privacyRl = privacyRl;
    this.termsRl = termsRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComplianceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComplianceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The parent still supplies layout params,
    // and the addView below attaches only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_compliance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComplianceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cus_title;
      CusToolBar cusTitle = ViewBindings.findChildViewById(rootView, id);
      if (cusTitle == null) {
        break missingId;
      }

      id = R.id.privacy_rl;
      RelativeLayout privacyRl = ViewBindings.findChildViewById(rootView, id);
      if (privacyRl == null) {
        break missingId;
      }

      id = R.id.terms_rl;
      RelativeLayout termsRl = ViewBindings.findChildViewById(rootView, id);
      if (termsRl == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed, so no field of the resulting binding is
      // null.
      return new ActivityComplianceBinding((LinearLayout) rootView, cusTitle, privacyRl, termsRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
