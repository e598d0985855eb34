/*
 * Binds four required views of the switch bar title layout: an image, two text views and a Space.
 * inflate attaches the layout to a parent and binds that parent. bind searches under the given
 * root for each ID in turn and throws naming the first one missing, so a returned binding always
 * has all four fields set.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class ChRestaurantDetailSwitchBarTitleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView switchBarBackToTop;

  @NonNull
  public final AppCompatTextView switchBarEvaluteNumber;

  /**
   * Space is the framework widget; it must still exist in the layout, since bind treats it as
   * required like the others.
   */
  @NonNull
  public final Space switchBarSpace;

  @NonNull
  public final AppCompatTextView switchBarTitle;

  private ChRestaurantDetailSwitchBarTitleBinding(@NonNull View rootView,
      @NonNull AppCompatImageView switchBarBackToTop,
      @NonNull AppCompatTextView switchBarEvaluteNumber, @NonNull Space switchBarSpace,
      @NonNull AppCompatTextView switchBarTitle) {
    this.rootView = rootView;
    this.switchBarBackToTop = switchBarBackToTop;
    this.switchBarEvaluteNumber = switchBarEvaluteNumber;
    this.switchBarSpace = switchBarSpace;
    this.switchBarTitle = switchBarTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the root passed to bind, which is the parent when the binding was created through
    // inflate.
    return rootView;
  }

  @NonNull
  public static ChRestaurantDetailSwitchBarTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null explicitly, because @NonNull is not enforced at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.ch_restaurant_detail_switch_bar_title, parent);
    return bind(parent);
  }

  @NonNull
  public static ChRestaurantDetailSwitchBarTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which ID is reported: if both switch_bar_space and switch_bar_title
      // are absent, the message names switch_bar_space.
      id = R.id.switch_bar_back_to_top;
      AppCompatImageView switchBarBackToTop = ViewBindings.findChildViewById(rootView, id);
      if (switchBarBackToTop == null) {
        break missingId;
      }

      id = R.id.switch_bar_evalute_number;
      AppCompatTextView switchBarEvaluteNumber = ViewBindings.findChildViewById(rootView, id);
      if (switchBarEvaluteNumber == null) {
        break missingId;
      }

      id = R.id.switch_bar_space;
      Space switchBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (switchBarSpace == null) {
        break missingId;
      }

      id = R.id.switch_bar_title;
      AppCompatTextView switchBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (switchBarTitle == null) {
        break missingId;
      }

      return new ChRestaurantDetailSwitchBarTitleBinding(rootView, switchBarBackToTop,
          switchBarEvaluteNumber, switchBarSpace, switchBarTitle);
    }
    // getResourceName turns the stored numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
