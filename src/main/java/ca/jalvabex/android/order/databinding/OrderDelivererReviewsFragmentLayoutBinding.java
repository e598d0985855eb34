/*
 * Binds the deliverer reviews screen, whose root holds three card views for deliverer info, reward
 * and tags. Either inflate overload creates the root without attaching it, optionally adds it to a
 * parent, and then calls bind. bind looks up the three cards by id and returns them together with
 * the root cast to ConstraintLayout. A missing card makes bind throw with the name of the first id
 * it could not find.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;

import com.ca.jalvabex.android.deliverer.view.card.DelivererGiftMoneyCardView;
import com.ca.jalvabex.android.deliverer.view.card.DelivererInfoCardView;
import com.ca.jalvabex.android.deliverer.view.card.DelivererTagCardView;

/**
 * Binding of order_deliverer_reviews_fragment_layout. Its root must be a ConstraintLayout; bind
 * throws unless every view below is found.
 */
public final class OrderDelivererReviewsFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DelivererInfoCardView delivererInfoCardView;

  @NonNull
  public final DelivererGiftMoneyCardView delivererRewardCardView;

  @NonNull
  public final DelivererTagCardView delivererTagCardView;

  private OrderDelivererReviewsFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull DelivererInfoCardView delivererInfoCardView, @NonNull DelivererGiftMoneyCardView delivererRewardCardView,
      @NonNull DelivererTagCardView delivererTagCardView) {
    this.rootView = rootView;
    this.delivererInfoCardView = delivererInfoCardView;
    this.delivererRewardCardView = delivererRewardCardView;
    this.delivererTagCardView = delivererTagCardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is created detached, and layout parameters
   * from the XML root are not resolved against any parent.
   */
  @NonNull
  public static OrderDelivererReviewsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDelivererReviewsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters for
    // parent's type while leaving the root detached, so the returned view is the layout's own root
    // rather than parent.
    View root = inflater.inflate(R.layout.order_deliverer_reviews_fragment_layout, parent, false);
    // Attaching happens here instead of during inflation, so root, not parent, is the view handed
    // to bind; with attachToParent true, parent must not be null or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view must be a ConstraintLayout containing all three cards; a view of another type passes
   * the lookups and then fails the cast below with ClassCastException.
   */
  @NonNull
  public static OrderDelivererReviewsFragmentLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order; after a break, id still holds the id of the card that was
    // missing.
    missingId: {
      id = R.id.deliverer_info_card_view;
      DelivererInfoCardView delivererInfoCardView = ViewBindings.findChildViewById(rootView, id);
      if (delivererInfoCardView == null) {
        break missingId;
      }

      id = R.id.deliverer_reward_card_view;
      DelivererGiftMoneyCardView delivererRewardCardView = ViewBindings.findChildViewById(rootView, id);
      if (delivererRewardCardView == null) {
        break missingId;
      }

      id = R.id.deliverer_tag_card_view;
      DelivererTagCardView delivererTagCardView = ViewBindings.findChildViewById(rootView, id);
      if (delivererTagCardView == null) {
        break missingId;
      }

      // The cast runs only after every card has been found, so a missing card is reported before a
      // wrong root type.
      return new OrderDelivererReviewsFragmentLayoutBinding((ConstraintLayout) rootView,
          delivererInfoCardView, delivererRewardCardView, delivererTagCardView);
    }
    // Produces a message such as "Missing required view with ID: " followed by the
    // package-qualified name of deliverer_tag_card_view when only that card is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
