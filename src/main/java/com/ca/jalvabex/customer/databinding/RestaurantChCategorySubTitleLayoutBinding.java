/*
 * Binds restaurant_ch_category_sub_title_layout, a ConstraintLayout root with one required title
 * text view. inflate creates the tree and calls bind. bind also works on an existing view: it
 * finds the title by id, throws a NullPointerException with the id's resource name if it is
 * missing, and otherwise wraps root and title in a new binding.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class RestaurantChCategorySubTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView title;

  private RestaurantChCategorySubTitleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantChCategorySubTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent and no attaching; the caller decides where getRoot()
    // is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantChCategorySubTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the LayoutParams from parent; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.restaurant_ch_category_sub_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantChCategorySubTitleLayoutBinding bind(@NonNull View rootView) {
    // The lookup searches rootView's descendants for the id. A null result means the layout lacks
    // a view with that id.
    int id = R.id.title;
    AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a ConstraintLayout for this cast to succeed.
    return new RestaurantChCategorySubTitleLayoutBinding((ConstraintLayout) rootView, title);
  }
}
