/*
 * Holds typed references to the two text views of a cost tip dialog item, a title and a content
 * text under a ConstraintLayout root. Both inflate overloads end in bind, which checks the content
 * view first and the title view second. bind builds an instance only when both are found;
 * otherwise it throws a NullPointerException naming the first one missing.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class RestaurantCostTipDialogItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so instances are built only by bind after both lookups succeed.
   */
  private RestaurantCostTipDialogItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantCostTipDialogItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Returns a detached item without parent layout params; the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantCostTipDialogItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params from parent without
    // adding it; the next lines add it if requested.
    View root = inflater.inflate(R.layout.restaurant_cost_tip_dialog_item_layout, parent, false);
    // With attachToParent true, parent must be non-null, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantCostTipDialogItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out lands on the error path with id set to the failed lookup; if both views are
    // absent, tv_content is the one named, since it is checked first.
    missingId: {
      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new RestaurantCostTipDialogItemLayoutBinding((ConstraintLayout) rootView, tvContent,
          tvTitle);
    }
    // getResourceName turns the numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
