/*
 * Holds the views of home_flutter_local_life_bubble_view: the root ConstraintLayout, an image
 * view, and two plain views for click and close. Both inflate overloads inflate without attaching
 * and then run bind, so a missing child fails the same way whichever entry point is used. With
 * attachToParent true, the root is added to parent afterwards, which needs a non-null parent.
 */
package ca.jalvabex.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import ca.jalvabex.common.ui.R;

/**
 * Binding of home_flutter_local_life_bubble_view. Its root must be a ConstraintLayout; bind throws
 * unless every view below is found.
 */
public final class HomeFlutterLocalLifeBubbleViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GlideImageViewCompat ivImage;

  @NonNull
  public final View vClick;

  @NonNull
  public final View vClose;

  private HomeFlutterLocalLifeBubbleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull GlideImageViewCompat ivImage, @NonNull View vClick, @NonNull View vClose) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.vClick = vClick;
    this.vClose = vClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFlutterLocalLifeBubbleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFlutterLocalLifeBubbleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_flutter_local_life_bubble_view, parent, false);
    // Adding the view only after inflating with attach false keeps root as the layout's own root.
    // Passing true to inflate would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFlutterLocalLifeBubbleViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so after a break id names the first view not
    // found. The checks run in the order ivImage, vClick, vClose.
    missingId: {
      id = R.id.iv_image;
      GlideImageViewCompat ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.v_click;
      View vClick = ViewBindings.findChildViewById(rootView, id);
      if (vClick == null) {
        break missingId;
      }

      id = R.id.v_close;
      View vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even after all
      // three children were found.
      return new HomeFlutterLocalLifeBubbleViewBinding((ConstraintLayout) rootView, ivImage, vClick,
          vClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
