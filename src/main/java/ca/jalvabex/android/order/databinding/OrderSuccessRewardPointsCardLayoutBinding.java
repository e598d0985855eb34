package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;
import com.ca.jalvabex.android.orders.complete.view.widgets.OrderSuccessRewardPointsMultiCardView;
import com.ca.jalvabex.android.orders.complete.view.widgets.OrderSuccessRewardPointsSingleCardView;

/**
 * Binding of the <merge> layout order_success_reward_points_card_layout: the parent passed to
 * inflate is the root, and every view below must be found under it.
 */
public final class OrderSuccessRewardPointsCardLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final OrderSuccessRewardPointsMultiCardView cvMultiPointsCard;

  @NonNull
  public final OrderSuccessRewardPointsSingleCardView cvSinglePointsCard;

  private OrderSuccessRewardPointsCardLayoutBinding(@NonNull View rootView,
      @NonNull OrderSuccessRewardPointsMultiCardView cvMultiPointsCard,
      @NonNull OrderSuccessRewardPointsSingleCardView cvSinglePointsCard) {
    this.rootView = rootView;
    this.cvMultiPointsCard = cvMultiPointsCard;
    this.cvSinglePointsCard = cvSinglePointsCard;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderSuccessRewardPointsCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.order_success_reward_points_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderSuccessRewardPointsCardLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.cv_multi_points_card;
      OrderSuccessRewardPointsMultiCardView cvMultiPointsCard = ViewBindings.findChildViewById(rootView, id);
      if (cvMultiPointsCard == null) {
        break missingId;
      }

      id = R.id.cv_single_points_card;
      OrderSuccessRewardPointsSingleCardView cvSinglePointsCard = ViewBindings.findChildViewById(rootView, id);
      if (cvSinglePointsCard == null) {
        break missingId;
      }

      return new OrderSuccessRewardPointsCardLayoutBinding(rootView, cvMultiPointsCard,
          cvSinglePointsCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
