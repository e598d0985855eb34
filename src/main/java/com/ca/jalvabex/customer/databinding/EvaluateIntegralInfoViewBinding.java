/*
 * Binds the evaluate_integral_info_view layout, an arrow image and a text view under a
 * ConstraintLayout root, into final fields. Both inflate overloads end in bind, which looks up the
 * arrow and then the text by id. It throws NullPointerException naming the first one that is
 * absent.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class EvaluateIntegralInfoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView evaluateIntegralArrow;

  /**
   * This AppCompatTextView is the project's common widget class imported from its own package, not
   * the androidx class of the same simple name.
   */
  @NonNull
  public final AppCompatTextView evaluateIntegralInfo;

  private EvaluateIntegralInfoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView evaluateIntegralArrow,
      @NonNull AppCompatTextView evaluateIntegralInfo) {
    this.rootView = rootView;
    this.evaluateIntegralArrow = evaluateIntegralArrow;
    this.evaluateIntegralInfo = evaluateIntegralInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluateIntegralInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvaluateIntegralInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps root as the inflated view. If
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.evaluate_integral_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluateIntegralInfoViewBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error below.
    int id;
    missingId: {
      id = R.id.evaluate_integral_arrow;
      // Only the root's descendants are searched, so an id placed on the root itself would not be
      // found here.
      ImageView evaluateIntegralArrow = ViewBindings.findChildViewById(rootView, id);
      if (evaluateIntegralArrow == null) {
        break missingId;
      }

      id = R.id.evaluate_integral_info;
      AppCompatTextView evaluateIntegralInfo = ViewBindings.findChildViewById(rootView, id);
      if (evaluateIntegralInfo == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other type fails the cast with ClassCastException.
      return new EvaluateIntegralInfoViewBinding((ConstraintLayout) rootView, evaluateIntegralArrow,
          evaluateIntegralInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
