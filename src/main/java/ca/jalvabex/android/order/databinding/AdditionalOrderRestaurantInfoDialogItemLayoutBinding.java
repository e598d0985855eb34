/*
 * Binds a list item layout rooted in a ConstraintLayout, with two text views and an image view.
 * The single-argument inflate delegates with no parent and no attach. The three-argument one
 * inflates, optionally attaches and calls bind. bind finds the three children in the order
 * content, icon, title and throws naming the first that is missing.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class AdditionalOrderRestaurantInfoDialogItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView promptContent;

  @NonNull
  public final AppCompatImageView promptIcon;

  @NonNull
  public final AppCompatTextView promptTitle;

  /**
   * Private, so instances come only from bind after every child has been found.
   */
  private AdditionalOrderRestaurantInfoDialogItemLayoutBinding(
      @NonNull ConstraintLayout rootView, @NonNull AppCompatTextView promptContent,
      @NonNull AppCompatImageView promptIcon, @NonNull AppCompatTextView promptTitle) {
    this.rootView = rootView;
    this.promptContent = promptContent;
    this.promptIcon = promptIcon;
    this.promptTitle = promptTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdditionalOrderRestaurantInfoDialogItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdditionalOrderRestaurantInfoDialogItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is null, as from the one-argument inflate, the root is inflated with no
    // container to derive layout params from.
    View root = inflater.inflate(R.layout.additional_order_restaurant_info_dialog_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdditionalOrderRestaurantInfoDialogItemLayoutBinding bind(@NonNull View rootView) {

    // After a failed lookup, id still holds that lookup's resource id. For example, if prompt_icon
    // is missing, the content lookup passes and id becomes R.id.prompt_icon. The exception then
    // names it without searching for prompt_title.
    int id;
    missingId: {
      id = R.id.prompt_content;
      AppCompatTextView promptContent = ViewBindings.findChildViewById(rootView, id);
      if (promptContent == null) {
        break missingId;
      }

      id = R.id.prompt_icon;
      AppCompatImageView promptIcon = ViewBindings.findChildViewById(rootView, id);
      if (promptIcon == null) {
        break missingId;
      }

      id = R.id.prompt_title;
      AppCompatTextView promptTitle = ViewBindings.findChildViewById(rootView, id);
      if (promptTitle == null) {
        break missingId;
      }

      return new AdditionalOrderRestaurantInfoDialogItemLayoutBinding((ConstraintLayout) rootView,
          promptContent, promptIcon, promptTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
