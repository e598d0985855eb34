/*
 * Holds the single status text view of its layout. inflate attaches the layout to a parent and
 * binds that parent; bind returns a binding only if tv_restaurant_status is found under the root,
 * and otherwise throws with that ID's resource name.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class ChRestaurantDetailStatusViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView tvRestaurantStatus;

  private ChRestaurantDetailStatusViewBinding(@NonNull View rootView,
      @NonNull AppCompatTextView tvRestaurantStatus) {
    this.rootView = rootView;
    this.tvRestaurantStatus = tvRestaurantStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view given to bind, which after inflate is the caller's parent.
    return rootView;
  }

  @NonNull
  public static ChRestaurantDetailStatusViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.ch_restaurant_detail_status_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ChRestaurantDetailStatusViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so any missing-view failure reports tv_restaurant_status; a view
      // of another class under this ID causes a ClassCastException instead.
      id = R.id.tv_restaurant_status;
      AppCompatTextView tvRestaurantStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantStatus == null) {
        break missingId;
      }

      return new ChRestaurantDetailStatusViewBinding(rootView, tvRestaurantStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
