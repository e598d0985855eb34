package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.common.ui.widgets.NonSwipeViewPager;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.main.view.widgets.MainModuleTabView;

/**
 * Typed handles for fragment_wm_home_layout. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class FragmentWmHomeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainModuleTabView tabMainModule;

  @NonNull
  public final NonSwipeViewPager viewPage;

  private FragmentWmHomeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainModuleTabView tabMainModule, @NonNull NonSwipeViewPager viewPage) {
    this.rootView = rootView;
    this.tabMainModule = tabMainModule;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWmHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWmHomeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_wm_home_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWmHomeLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tab_main_module;
      MainModuleTabView tabMainModule = ViewBindings.findChildViewById(rootView, id);
      if (tabMainModule == null) {
        break missingId;
      }

      id = R.id.view_page;
      NonSwipeViewPager viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      return new FragmentWmHomeLayoutBinding((ConstraintLayout) rootView, tabMainModule, viewPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
