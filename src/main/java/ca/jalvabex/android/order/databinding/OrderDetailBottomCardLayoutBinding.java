/*
 * Binds a small card with a title and an option button. Like the gift-money card, it inflates its
 * views directly into a required parent and uses that parent as the root. bind finds the two views
 * by id or throws, naming the missing one.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class OrderDetailBottomCardLayoutBinding implements ViewBinding {
  private final View rootView;

  public final AppCompatTextView optionButton;

  public final AppCompatTextView title;

  private OrderDetailBottomCardLayoutBinding(View rootView,
      AppCompatTextView optionButton, AppCompatTextView title) {
    this.rootView = rootView;
    this.optionButton = optionButton;
    this.title = title;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * parent becomes the root of the binding, so it cannot be null; the inflated views are added to
   * it directly.
   */
  public static OrderDetailBottomCardLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.order_detail_bottom_card_layout, parent);
    // bind searches parent, not the returned view. Any other view already in parent that carries
    // option_button or title may be matched instead.
    return bind(parent);
  }

  public static OrderDetailBottomCardLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.option_button;
      AppCompatTextView optionButton = ViewBindings.findChildViewById(rootView, id);
      if (optionButton == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is stored as a plain View with no cast, so bind accepts any view that contains
      // both ids.
      return new OrderDetailBottomCardLayoutBinding(rootView, optionButton, title);
    }
    // Example: if option_button exists but title does not, the message names the title id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
