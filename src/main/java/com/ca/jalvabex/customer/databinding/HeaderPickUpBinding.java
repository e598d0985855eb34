/*
 * Gives typed access to the header_pick_up layout: its root LinearLayout, a PickUpHeaderShadowView
 * and a SpellCheckView. Both inflate overloads build the tree and pass its root to bind, which
 * looks up each child by id and throws if one is absent, so a returned instance always holds all
 * three views.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.pickupv2.widgets.PickUpHeaderShadowView;
import com.ca.jalvabex.customer.app.restaurants.view.widgets.SpellCheckView;

public final class HeaderPickUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PickUpHeaderShadowView pickUpHeaderView;

  @NonNull
  public final SpellCheckView vSpellCheck;

  private HeaderPickUpBinding(@NonNull LinearLayout rootView,
      @NonNull PickUpHeaderShadowView pickUpHeaderView, @NonNull SpellCheckView vSpellCheck) {
    this.rootView = rootView;
    this.pickUpHeaderView = pickUpHeaderView;
    this.vSpellCheck = vSpellCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderPickUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderPickUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root's LayoutParams match it, and attaching is
    // left to addView, so bind always receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.header_pick_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderPickUpBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id on the first missing view;
    // for example, if v_spell_check is absent, the message ends with that id's full resource name.
    missingId: {
      id = R.id.pick_up_header_view;
      PickUpHeaderShadowView pickUpHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (pickUpHeaderView == null) {
        break missingId;
      }

      id = R.id.v_spell_check;
      SpellCheckView vSpellCheck = ViewBindings.findChildViewById(rootView, id);
      if (vSpellCheck == null) {
        break missingId;
      }

      return new HeaderPickUpBinding((LinearLayout) rootView, pickUpHeaderView, vSpellCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
