/*
 * Binds the store title view layout, inflated straight into the caller's ViewGroup, to its three
 * TextViews and one ImageView. inflate attaches the content and passes the parent to bind, which
 * looks the four views up by id and throws a NullPointerException naming the first one it cannot
 * find.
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
 * Binding of the <merge> layout order_detail_store_title_view_layout: the parent passed to inflate
 * is the root, and every view below must be found under it.
 */
public final class OrderDetailStoreTitleViewLayoutBinding implements ViewBinding {
  /**
   * Set to the view bind was given; through inflate that is the caller's parent, which getRoot
   * then returns.
   */
  @NonNull
  private final View rootView;

  /**
   * Typed as TextView in bind, so the view with id cl_restaurant_name must be a TextView or bind
   * throws ClassCastException.
   */
  @NonNull
  public final TextView clRestaurantName;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvRestaurantName;

  @NonNull
  public final TextView tvTitle;

  private OrderDetailStoreTitleViewLayoutBinding(@NonNull View rootView,
      @NonNull TextView clRestaurantName, @NonNull ImageView ivArrow,
      @NonNull TextView tvRestaurantName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clRestaurantName = clRestaurantName;
    this.ivArrow = ivArrow;
    this.tvRestaurantName = tvRestaurantName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailStoreTitleViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit null check, as @NonNull is not enforced at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The non-null parent makes this overload attach the content; bind then reads the views from
    // parent.
    inflater.inflate(R.layout.order_detail_store_title_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderDetailStoreTitleViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order; the first null breaks out with id left at the missing view's id.
    missingId: {
      id = R.id.cl_restaurant_name;
      TextView clRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (clRestaurantName == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_name;
      TextView tvRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new OrderDetailStoreTitleViewLayoutBinding(rootView, clRestaurantName, ivArrow,
          tvRestaurantName, tvTitle);
    }
    // Example: with iv_arrow absent, the cl_restaurant_name lookup succeeds, the next break leaves
    // id at R.id.iv_arrow, and the message ends with that resource's full name; later views are
    // not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
