/*
 * Inflates or adopts a LinearLayout-rooted tree and exposes a RecyclerView and a TextView from it.
 * Both inflate overloads end in bind, which finds the two ids in order, throws on the first
 * missing one and otherwise builds the binding through the private constructor.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Binding for fragment_search_association_layout (RestaurantsAssociateFragment).
 */
public final class FragmentSearchAssociationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSearchAssociation;

  @NonNull
  public final TextView tvSearchName;

  private FragmentSearchAssociationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvSearchAssociation, @NonNull TextView tvSearchName) {
    this.rootView = rootView;
    this.rvSearchAssociation = rvSearchAssociation;
    this.tvSearchName = tvSearchName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchAssociationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchAssociationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's LayoutParams; the view is added separately below, so
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_search_association_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchAssociationLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.rv_search_association;
      RecyclerView rvSearchAssociation = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchAssociation == null) {
        break missingId;
      }

      id = R.id.tv_search_name;
      TextView tvSearchName = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchName == null) {
        break missingId;
      }

      // Both views are non-null here; the cast needs the root view to be a LinearLayout, or it
      // throws ClassCastException.
      return new FragmentSearchAssociationLayoutBinding((LinearLayout) rootView, rvSearchAssociation,
          tvSearchName);
    }
    // Reached only after a break, with id naming the first missing view: if rv_search_association
    // is absent, tv_search_name is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
