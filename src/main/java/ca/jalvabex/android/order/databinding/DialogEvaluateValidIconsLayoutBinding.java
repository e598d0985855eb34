/*
 * Binds the icon and description children of a merge-rooted layout onto the ViewGroup they are
 * inflated into. inflate puts the layout's children directly under the caller's parent and then
 * binds that parent. As a result, getRoot returns the caller's own view, not a root owned by the
 * layout.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ca.jalvabex.android.order.R;

/**
 * Binding of the merge layout dialog_evaluate_valid_icons_layout, inflated into the custom view that is its parent.
 */
public final class DialogEvaluateValidIconsLayoutBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind, with no cast, so any View type is accepted as the
   * root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDesc;

  private DialogEvaluateValidIconsLayoutBinding(@NonNull View rootView,
      @NonNull ImageView ivIcon,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEvaluateValidIconsLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A merge layout has no root of its own and needs a parent to inflate into. A null parent is
    // rejected here with a NullPointerException whose message is the argument name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, this two-argument inflate attaches the inflated children to it.
    // iv_icon and tv_desc therefore become descendants of parent.
    inflater.inflate(R.layout.dialog_evaluate_valid_icons_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static DialogEvaluateValidIconsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. If iv_icon is absent, tv_desc is never searched and the
    // message names iv_icon.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new DialogEvaluateValidIconsLayoutBinding(rootView, ivIcon, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
