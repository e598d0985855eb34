/*
 * Binds the single countdown text view of a layout that is inflated straight into a caller's
 * parent instead of under a root of its own. inflate adds the layout's views to the parent and
 * then hands that parent to bind. The binding's root is therefore the parent, and the text view is
 * looked up among its descendants. A missing text view ends in an exception naming its id.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class AdditionalOrderPursuitCountdownViewLayoutBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate, or whatever view was passed to bind, not a view created
   * from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView pursuitCountdownText;

  private AdditionalOrderPursuitCountdownViewLayoutBinding(@NonNull View rootView,
      @NonNull AppCompatTextView pursuitCountdownText) {
    this.rootView = rootView;
    this.pursuitCountdownText = pursuitCountdownText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdditionalOrderPursuitCountdownViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A parent is required because the inflated views are added to it and it becomes the binding's
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent at once, which is why this method
    // offers no attach flag.
    inflater.inflate(R.layout.additional_order_pursuit_countdown_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static AdditionalOrderPursuitCountdownViewLayoutBinding bind(@NonNull View rootView) {

    int id;
    missingId: {
      id = R.id.pursuit_countdown_text;
      AppCompatTextView pursuitCountdownText = ViewBindings.findChildViewById(rootView, id);
      if (pursuitCountdownText == null) {
        break missingId;
      }

      return new AdditionalOrderPursuitCountdownViewLayoutBinding(rootView, pursuitCountdownText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
