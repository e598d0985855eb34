/*
 * Binds the home screen layout: a LinearLayout root holding a title bar and a frame container.
 * inflate creates the layout and can attach it to a parent; bind then finds both children by id.
 * The result exposes them as typed fields, and getRoot returns the root.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;

import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;

public final class OrderDelivererHomeActivityLayoutBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root view; passing any other root type to bind
   * throws ClassCastException.
   */
  private final LinearLayout rootView;

  public final FrameLayout containerLayout;

  public final CusToolBar titleBar;

  private OrderDelivererHomeActivityLayoutBinding(LinearLayout rootView,
      FrameLayout containerLayout, CusToolBar titleBar) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.titleBar = titleBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static OrderDelivererHomeActivityLayoutBinding inflate(
      LayoutInflater inflater) {
    // No parent, so layout params from a parent are not applied and the view is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  public static OrderDelivererHomeActivityLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout's own root rather than the
    // parent. When attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.order_deliverer_home_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OrderDelivererHomeActivityLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.container_layout;
      FrameLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CusToolBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Both children were found; the root is cast here, which is the point where a
      // non-LinearLayout root would fail.
      return new OrderDelivererHomeActivityLayoutBinding((LinearLayout) rootView, containerLayout,
          titleBar);
    }
    // id names whichever of the two lookups failed last, either container_layout or title_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
