/*
 * Holds direct references to one item's icon and discount text, so callers can set them without
 * repeated lookups. Either inflate overload builds the view tree from the layout resource and
 * hands its root to bind. bind looks up both children and fails fast if one is absent. Callers
 * keep the returned object, use getRoot for the view to place on screen, and fill content through
 * the two public fields.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

/**
 * Binding of identity_tags_publicize_item_layout. Its root must be a ConstraintLayout; bind throws
 * unless every view below is found.
 */
public final class IdentityTagsPublicizeItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GlideImageViewCompat ivLeftIcon;

  @NonNull
  public final TextView tvDiscount;

  private IdentityTagsPublicizeItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull GlideImageViewCompat ivLeftIcon, @NonNull TextView tvDiscount) {
    this.rootView = rootView;
    this.ivLeftIcon = ivLeftIcon;
    this.tvDiscount = tvDiscount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdentityTagsPublicizeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdentityTagsPublicizeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive the root's layout params from parent
    // without adding it. Attaching happens separately below, so bind always receives the item's
    // own root.
    View root = inflater.inflate(R.layout.identity_tags_publicize_item_layout, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; the one-argument overload
      // passes false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdentityTagsPublicizeItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id tried, so after a break it names the first child not found. For
    // example, if the icon is found but tv_discount is missing, the message is "Missing required
    // view with ID: <package>:id/tv_discount".
    missingId: {
      id = R.id.iv_left_icon;
      GlideImageViewCompat ivLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftIcon == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new IdentityTagsPublicizeItemLayoutBinding((ConstraintLayout) rootView, ivLeftIcon,
          tvDiscount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
