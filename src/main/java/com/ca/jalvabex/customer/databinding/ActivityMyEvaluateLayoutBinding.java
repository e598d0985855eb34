/*
 * Binds a layout with a title bar, a MagicIndicator and a ViewPager2 under a LinearLayout root.
 * inflate builds the view tree from the layout resource and passes it to bind. bind resolves the
 * three children by id in order and constructs the binding only when all three are present;
 * otherwise it throws with the missing id's resource name.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;
import com.library.kit.indicator.MagicIndicator;

public final class ActivityMyEvaluateLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CusToolBar cusTitle;

  @NonNull
  public final MagicIndicator miIndicator;

  @NonNull
  public final ViewPager2 viewPage;

  private ActivityMyEvaluateLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CusToolBar cusTitle, @NonNull MagicIndicator miIndicator,
      @NonNull ViewPager2 viewPage) {
    this.rootView = rootView;
    this.cusTitle = cusTitle;
    this.miIndicator = miIndicator;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyEvaluateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the caller must add getRoot() to a
    // hierarchy or set it as content itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyEvaluateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; whether the root is added to it is decided by
    // attachToParent below.
    View root = inflater.inflate(R.layout.activity_my_evaluate_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyEvaluateLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.cus_title;
      CusToolBar cusTitle = ViewBindings.findChildViewById(rootView, id);
      if (cusTitle == null) {
        break missingId;
      }

      id = R.id.mi_indicator;
      MagicIndicator miIndicator = ViewBindings.findChildViewById(rootView, id);
      if (miIndicator == null) {
        break missingId;
      }

      id = R.id.view_page;
      ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; with another root type this throws
      // ClassCastException instead of the NullPointerException used for missing children.
      return new ActivityMyEvaluateLayoutBinding((LinearLayout) rootView, cusTitle, miIndicator,
          viewPage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }
}
