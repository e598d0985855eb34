/*
 * Holds typed references to the root ConstraintLayout and the five custom child views of the
 * merchant card layout, so callers don't need repeated findViewById calls. Both inflate overloads
 * end in bind. bind looks each child up by ID, then either builds the binding with all five views
 * or throws, naming the first ID it could not find. The fields are final and are set once in the
 * private constructor, so a binding never changes which views it refers to.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;

import com.ca.jalvabex.android.restaurant.list.views.RestaurantItemLabelsView;
import com.ca.jalvabex.android.restaurant.list.views.RestaurantItemNameViewV2;
import com.ca.jalvabex.android.restaurant.list.views.RestaurantItemRankAndPropagateView;
import com.ca.jalvabex.android.restaurant.list.views.SearchRestaurantItemInformationView;
import com.ca.jalvabex.android.restaurant.search.views.widgets.TakeAwayImageWidget;

/**
 * Binding of recommend_take_away_merchant_card_layout (TakeAwayMerchantCardView's content).
 */
public final class RecommendTakeAwayMerchantCardLayoutBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TakeAwayImageWidget imageWidget;

  @NonNull
  public final SearchRestaurantItemInformationView informationView;

  @NonNull
  public final RestaurantItemLabelsView labelsView;

  @NonNull
  public final RestaurantItemNameViewV2 nameView;

  @NonNull
  public final RestaurantItemRankAndPropagateView rankAndPropagateView;

  /**
   * Private, so bind is the only way to create an instance; that is what makes the non-null
   * annotations on the public fields hold.
   */
  private RecommendTakeAwayMerchantCardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TakeAwayImageWidget imageWidget,
      @NonNull SearchRestaurantItemInformationView informationView,
      @NonNull RestaurantItemLabelsView labelsView, @NonNull RestaurantItemNameViewV2 nameView,
      @NonNull RestaurantItemRankAndPropagateView rankAndPropagateView) {
    this.rootView = rootView;
    this.imageWidget = imageWidget;
    this.informationView = informationView;
    this.labelsView = labelsView;
    this.nameView = nameView;
    this.rankAndPropagateView = rankAndPropagateView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static RecommendTakeAwayMerchantCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendTakeAwayMerchantCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, and false keeps the inflater
    // from attaching. An attaching inflate returns the parent instead of the layout root, so
    // attaching is done by hand below and bind still receives the layout's own root.
    View root = inflater.inflate(R.layout.recommend_take_away_merchant_card_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendTakeAwayMerchantCardLayoutBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so when a lookup fails and control leaves the block, id still
    // holds the ID that was missing.
    int id;
    // Each null result breaks out of this labeled block to the throw below; only a run where all
    // five lookups succeed reaches the return.
    missingId: {
      id = R.id.image_widget;
      TakeAwayImageWidget imageWidget = ViewBindings.findChildViewById(rootView, id);
      if (imageWidget == null) {
        break missingId;
      }

      id = R.id.information_view;
      SearchRestaurantItemInformationView informationView = ViewBindings.findChildViewById(rootView, id);
      if (informationView == null) {
        break missingId;
      }

      id = R.id.labels_view;
      RestaurantItemLabelsView labelsView = ViewBindings.findChildViewById(rootView, id);
      if (labelsView == null) {
        break missingId;
      }

      id = R.id.name_view;
      RestaurantItemNameViewV2 nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.rank_and_propagate_view;
      RestaurantItemRankAndPropagateView rankAndPropagateView = ViewBindings.findChildViewById(rootView, id);
      if (rankAndPropagateView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new RecommendTakeAwayMerchantCardLayoutBinding((ConstraintLayout) rootView, imageWidget,
          informationView, labelsView, nameView, rankAndPropagateView);
    }
    // Turns the int ID into its resource name so the message is readable. For example, if
    // name_view is absent, the three earlier views were found, rank_and_propagate_view is never
    // searched, and the message names name_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
