/*
 * Binds the views of restaurant_preferred_bottom_dialog_layout to typed, final fields so callers
 * reach them without repeated id lookups. Either inflate overload builds the view tree and hands
 * its root to bind. bind then finds the close icon, three RestaurantPreferredDialogItemView rows
 * and two text views by id, and passes them to the private constructor. A missing id ends bind
 * with a NullPointerException, so any binding it returns holds all of its views. The root
 * LinearLayout also fills preferredDialogRoot.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurantdetail.view.dialog.RestaurantPreferredDialogItemView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class RestaurantPreferredBottomDialogLayoutBinding implements ViewBinding {
  /**
   * The inflated LinearLayout that getRoot returns. bind casts the passed view to this type, so a
   * root of another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Same object as the root: bind takes it by casting rootView rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout preferredDialogRoot;

  @NonNull
  public final RestaurantPreferredDialogItemView preferredPerformanceView;

  @NonNull
  public final RestaurantPreferredDialogItemView preferredReputationView;

  @NonNull
  public final RestaurantPreferredDialogItemView preferredServiceView;

  @NonNull
  public final AppCompatTextView tvKnown;

  @NonNull
  public final AppCompatTextView tvLearnMore;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private RestaurantPreferredBottomDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull LinearLayout preferredDialogRoot,
      @NonNull RestaurantPreferredDialogItemView preferredPerformanceView,
      @NonNull RestaurantPreferredDialogItemView preferredReputationView,
      @NonNull RestaurantPreferredDialogItemView preferredServiceView,
      @NonNull AppCompatTextView tvKnown, @NonNull AppCompatTextView tvLearnMore) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.preferredDialogRoot = preferredDialogRoot;
    this.preferredPerformanceView = preferredPerformanceView;
    this.preferredReputationView = preferredReputationView;
    this.preferredServiceView = preferredServiceView;
    this.tvKnown = tvKnown;
    this.tvLearnMore = tvLearnMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is created without parent layout parameters and stays
   * detached.
   */
  @NonNull
  public static RestaurantPreferredBottomDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so the parent only supplies layout parameters, then adds
   * the root itself when asked. A true flag with a null parent fails at addView with a
   * NullPointerException.
   */
  @NonNull
  public static RestaurantPreferredBottomDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.restaurant_preferred_bottom_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root in both the attached and detached cases, so the fields are the
    // same either way.
    return bind(root);
  }

  @NonNull
  public static RestaurantPreferredBottomDialogLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each step sets id before its lookup, so when a break leaves this block, id names the view
    // that was missing. For example, with tv_known absent, the checks pass the icon and the three
    // item views, then stop with id holding R.id.tv_known.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Needs no null check because it is rootView itself. It runs before the item lookups, so a
      // root that is not a LinearLayout fails here.
      LinearLayout preferredDialogRoot = (LinearLayout) rootView;

      id = R.id.preferred_performance_view;
      RestaurantPreferredDialogItemView preferredPerformanceView = ViewBindings.findChildViewById(rootView, id);
      if (preferredPerformanceView == null) {
        break missingId;
      }

      id = R.id.preferred_reputation_view;
      RestaurantPreferredDialogItemView preferredReputationView = ViewBindings.findChildViewById(rootView, id);
      if (preferredReputationView == null) {
        break missingId;
      }

      id = R.id.preferred_service_view;
      RestaurantPreferredDialogItemView preferredServiceView = ViewBindings.findChildViewById(rootView, id);
      if (preferredServiceView == null) {
        break missingId;
      }

      id = R.id.tv_known;
      AppCompatTextView tvKnown = ViewBindings.findChildViewById(rootView, id);
      if (tvKnown == null) {
        break missingId;
      }

      id = R.id.tv_learn_more;
      AppCompatTextView tvLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnMore == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views.
      return new RestaurantPreferredBottomDialogLayoutBinding((LinearLayout) rootView, ivClose,
          preferredDialogRoot, preferredPerformanceView, preferredReputationView,
          preferredServiceView, tvKnown, tvLearnMore);
    }
    // getResourceName gives the package:type/entry form, such as one ending in id/tv_known, so the
    // message shows a readable name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
