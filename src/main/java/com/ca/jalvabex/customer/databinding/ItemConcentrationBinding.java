/*
 * Gives callers typed references to the five required child views of item_concentration, whose
 * root is a ConstraintLayout. The inflate overloads inflate the layout, add it to the parent only
 * when asked, and hand the root to bind. bind either returns a complete binding or throws with the
 * resource name of the first view it cannot find.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout;
import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurants.view.widgets.RestaurantInformationView;

public final class ItemConcentrationBinding implements ViewBinding {
  /**
   * ConstraintLayout because bind casts its argument to that type before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RestaurantInformationView concentrationInfoView;

  @NonNull
  public final TextView concentrationName;

  @NonNull
  public final GlideImageView concentrationPhoto;

  @NonNull
  public final MaterialTagFlowLayout concentrationTagFlow;

  /**
   * Same type as concentrationTagFlow; the two are told apart only by their separate ids in bind.
   */
  @NonNull
  public final MaterialTagFlowLayout rankTagFlowLayout;

  private ItemConcentrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RestaurantInformationView concentrationInfoView,
      @NonNull TextView concentrationName, @NonNull GlideImageView concentrationPhoto,
      @NonNull MaterialTagFlowLayout concentrationTagFlow,
      @NonNull MaterialTagFlowLayout rankTagFlowLayout) {
    this.rootView = rootView;
    this.concentrationInfoView = concentrationInfoView;
    this.concentrationName = concentrationName;
    this.concentrationPhoto = concentrationPhoto;
    this.concentrationTagFlow = concentrationTagFlow;
    this.rankTagFlowLayout = rankTagFlowLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConcentrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the returned root is unattached and has no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConcentrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached. Attaching is done separately by addView, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_concentration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConcentrationBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so that the failure path can name the missing view.
    int id;
    missingId: {
      id = R.id.concentration_info_view;
      // Returns null if no descendant of the root has this id, which ends the block at once.
      RestaurantInformationView concentrationInfoView = ViewBindings.findChildViewById(rootView, id);
      if (concentrationInfoView == null) {
        break missingId;
      }

      id = R.id.concentration_name;
      TextView concentrationName = ViewBindings.findChildViewById(rootView, id);
      if (concentrationName == null) {
        break missingId;
      }

      id = R.id.concentration_photo;
      GlideImageView concentrationPhoto = ViewBindings.findChildViewById(rootView, id);
      if (concentrationPhoto == null) {
        break missingId;
      }

      id = R.id.concentration_tag_flow;
      MaterialTagFlowLayout concentrationTagFlow = ViewBindings.findChildViewById(rootView, id);
      if (concentrationTagFlow == null) {
        break missingId;
      }

      id = R.id.rank_tag_flow_layout;
      MaterialTagFlowLayout rankTagFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (rankTagFlowLayout == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; a root that is not a ConstraintLayout makes
      // the cast throw ClassCastException.
      return new ItemConcentrationBinding((ConstraintLayout) rootView, concentrationInfoView,
          concentrationName, concentrationPhoto, concentrationTagFlow, rankTagFlowLayout);
    }
    // Converts the integer id into its resource name, so the exception identifies the absent view
    // by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
