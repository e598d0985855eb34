package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

/**
 * Typed handles for activity_main_v2_module_item_layout. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class ActivityMainV2ModuleItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvModuleTabTag;

  @NonNull
  public final AppCompatTextView tvModuleTabTitle;

  private ActivityMainV2ModuleItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvModuleTabTag, @NonNull AppCompatTextView tvModuleTabTitle) {
    this.rootView = rootView;
    this.tvModuleTabTag = tvModuleTabTag;
    this.tvModuleTabTitle = tvModuleTabTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainV2ModuleItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainV2ModuleItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main_v2_module_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainV2ModuleItemLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tv_module_tab_tag;
      TextView tvModuleTabTag = ViewBindings.findChildViewById(rootView, id);
      if (tvModuleTabTag == null) {
        break missingId;
      }

      id = R.id.tv_module_tab_title;
      AppCompatTextView tvModuleTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvModuleTabTitle == null) {
        break missingId;
      }

      return new ActivityMainV2ModuleItemLayoutBinding((ConstraintLayout) rootView, tvModuleTabTag,
          tvModuleTabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
