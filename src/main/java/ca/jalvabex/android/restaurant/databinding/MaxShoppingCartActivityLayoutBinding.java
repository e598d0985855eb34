/*
 * Holds typed references to the max shopping cart screen layout, whose root is a ConstraintLayout.
 * The screen includes a back-to-top image, a RecyclerView, a ViewStub and a toolbar. Both inflate
 * overloads end in bind, which looks up the four views in a fixed order and builds the instance
 * only when all of them are found. Otherwise it throws a NullPointerException naming the first
 * missing view.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;

import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;

public final class MaxShoppingCartActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivToTop;

  @NonNull
  public final RecyclerView rlMaxShoppingCart;

  /**
   * A ViewStub removes itself from its parent when inflated, so this field keeps referring to the
   * stub and not to the view that replaces it.
   */
  @NonNull
  public final ViewStub skeletonView;

  @NonNull
  public final CusToolBar toolbarMaxCart;

  private MaxShoppingCartActivityLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivToTop, @NonNull RecyclerView rlMaxShoppingCart,
      @NonNull ViewStub skeletonView, @NonNull CusToolBar toolbarMaxCart) {
    this.rootView = rootView;
    this.ivToTop = ivToTop;
    this.rlMaxShoppingCart = rlMaxShoppingCart;
    this.skeletonView = skeletonView;
    this.toolbarMaxCart = toolbarMaxCart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaxShoppingCartActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root is returned detached and without layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaxShoppingCartActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attach is false here and is done by hand below when
    // requested.
    View root = inflater.inflate(R.layout.max_shopping_cart_activity_layout, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaxShoppingCartActivityLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed check breaks to the error path, where id still holds the lookup that failed.
    missingId: {
      id = R.id.iv_to_top;
      AppCompatImageView ivToTop = ViewBindings.findChildViewById(rootView, id);
      if (ivToTop == null) {
        break missingId;
      }

      id = R.id.rl_max_shopping_cart;
      RecyclerView rlMaxShoppingCart = ViewBindings.findChildViewById(rootView, id);
      if (rlMaxShoppingCart == null) {
        break missingId;
      }

      // bind has to run while the stub is still in the tree, because after the stub is inflated
      // this lookup no longer finds it and bind throws.
      id = R.id.skeleton_view;
      ViewStub skeletonView = ViewBindings.findChildViewById(rootView, id);
      if (skeletonView == null) {
        break missingId;
      }

      id = R.id.toolbar_max_cart;
      CusToolBar toolbarMaxCart = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMaxCart == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException at this point.
      return new MaxShoppingCartActivityLayoutBinding((ConstraintLayout) rootView, ivToTop,
          rlMaxShoppingCart, skeletonView, toolbarMaxCart);
    }
    // getResourceName turns the failed integer id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
