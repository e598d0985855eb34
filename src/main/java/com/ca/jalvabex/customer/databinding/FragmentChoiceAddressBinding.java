/*
 * Wraps the inflated fragment_choice_address tree in an object holding its root and three typed
 * children. Both inflate overloads end in bind. bind looks up each child by id in a fixed order
 * and builds the instance through the private constructor, or it throws naming the first id it did
 * not find. The object holds only these final references, so a newly inflated tree needs a new
 * binding.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for fragment_choice_address. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class FragmentChoiceAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvPopularCitiesChoiceAddress;

  @NonNull
  public final TextView tvMyLocation;

  @NonNull
  public final TextView tvViewCitiesAll;

  private FragmentChoiceAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvPopularCitiesChoiceAddress, @NonNull TextView tvMyLocation,
      @NonNull TextView tvViewCitiesAll) {
    this.rootView = rootView;
    this.rvPopularCitiesChoiceAddress = rvPopularCitiesChoiceAddress;
    this.tvMyLocation = tvMyLocation;
    this.tvViewCitiesAll = tvViewCitiesAll;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout. bind casts the root to that class,
   * so a layout whose root is another class fails there with ClassCastException.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChoiceAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes produce no LayoutParams, and false keeps
    // the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChoiceAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_choice_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChoiceAddressBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in field order and stop at the first miss. If tv_my_location and
    // tv_view_cities_all are both absent, only tv_my_location is named.
    missingId: {
      id = R.id.rv_popular_cities_choice_address;
      // findChildViewById is generic, so the cast to RecyclerView happens at this assignment. A
      // view of another class under this id throws ClassCastException here rather than yielding
      // null.
      RecyclerView rvPopularCitiesChoiceAddress = ViewBindings.findChildViewById(rootView, id);
      if (rvPopularCitiesChoiceAddress == null) {
        break missingId;
      }

      id = R.id.tv_my_location;
      TextView tvMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvMyLocation == null) {
        break missingId;
      }

      id = R.id.tv_view_cities_all;
      TextView tvViewCitiesAll = ViewBindings.findChildViewById(rootView, id);
      if (tvViewCitiesAll == null) {
        break missingId;
      }

      return new FragmentChoiceAddressBinding((ConstraintLayout) rootView,
          rvPopularCitiesChoiceAddress, tvMyLocation, tvViewCitiesAll);
    }
    // getResourceName returns the full package:type/entry form, so the message ends in
    // :id/tv_view_cities_all when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
