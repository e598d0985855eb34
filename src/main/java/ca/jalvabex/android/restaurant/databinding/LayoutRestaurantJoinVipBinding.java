/*
 * Binds the two text views of a join-VIP layout that is inflated straight into a caller's parent.
 * The parent then serves as the root, so getRoot returns the caller's own ViewGroup rather than a
 * separate view. bind checks both views by id in order and throws a NullPointerException naming
 * the first one that is absent.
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

public final class LayoutRestaurantJoinVipBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView joinVipBtn;

  @NonNull
  public final AppCompatTextView joinVipInfo;

  private LayoutRestaurantJoinVipBinding(@NonNull View rootView,
      @NonNull AppCompatTextView joinVipBtn, @NonNull AppCompatTextView joinVipInfo) {
    this.rootView = rootView;
    this.joinVipBtn = joinVipBtn;
    this.joinVipInfo = joinVipInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRestaurantJoinVipBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with a message naming the argument, before the inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so the views already sit
    // inside parent when bind searches it.
    inflater.inflate(R.layout.layout_restaurant_join_vip, parent);
    // Binds against parent because it is the root the views were added to.
    return bind(parent);
  }

  @NonNull
  public static LayoutRestaurantJoinVipBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.join_vip_btn;
      AppCompatTextView joinVipBtn = ViewBindings.findChildViewById(rootView, id);
      if (joinVipBtn == null) {
        break missingId;
      }

      id = R.id.join_vip_info;
      AppCompatTextView joinVipInfo = ViewBindings.findChildViewById(rootView, id);
      if (joinVipInfo == null) {
        break missingId;
      }

      // rootView here is whatever view bind searched, which for inflate is the caller's parent.
      return new LayoutRestaurantJoinVipBinding(rootView, joinVipBtn, joinVipInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
