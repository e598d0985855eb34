/*
 * Wraps a discount tag item whose root is a ConstraintLayout holding a frame, an icon and a text
 * view. Both inflate overloads create the view detached, add it to the parent only when asked, and
 * pass the new root to bind. bind looks up the three children in order and throws on the first one
 * missing.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;

/**
 * Binding of discout_tags_item_layout. Its root must be a ConstraintLayout; bind throws unless
 * every view below is found.
 */
public final class DiscoutTagsItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flDiscountTag;

  @NonNull
  public final ImageView ivTagIcon;

  @NonNull
  public final TextView tvDiscount;

  private DiscoutTagsItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flDiscountTag, @NonNull ImageView ivTagIcon,
      @NonNull TextView tvDiscount) {
    this.rootView = rootView;
    this.flDiscountTag = flDiscountTag;
    this.ivTagIcon = ivTagIcon;
    this.tvDiscount = tvDiscount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoutTagsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoutTagsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it build the root's layout parameters while
    // inflate still returns the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.discout_tags_item_layout, parent, false);
    if (attachToParent) {
      // A true flag requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoutTagsItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.fl_discount_tag;
      FrameLayout flDiscountTag = ViewBindings.findChildViewById(rootView, id);
      if (flDiscountTag == null) {
        break missingId;
      }

      id = R.id.iv_tag_icon;
      ImageView ivTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTagIcon == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      // The cast runs only after all three children are found; a root of any other class throws
      // ClassCastException here.
      return new DiscoutTagsItemLayoutBinding((ConstraintLayout) rootView, flDiscountTag, ivTagIcon,
          tvDiscount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
