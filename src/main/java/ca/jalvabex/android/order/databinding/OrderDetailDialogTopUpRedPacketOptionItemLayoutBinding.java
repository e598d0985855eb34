/*
 * Binds one option item of the top-up red packet dialog: an image plus currency and price text
 * views inside a ConstraintLayout root. Each inflate overload creates a detached root, adds it to
 * a parent only on request, and hands it to bind. bind resolves the three views by id in order and
 * returns them with the cast root, or throws naming the first missing id.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

/**
 * Binding of order_detail_dialog_top_up_red_packet_option_item_layout. Its root must be a
 * ConstraintLayout; bind throws unless every view below is found.
 */
public final class OrderDetailDialogTopUpRedPacketOptionItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GlideImageViewCompat ivOptionItem;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvPrice;

  /**
   * Private, so instances come only from bind after all three views were found.
   */
  private OrderDetailDialogTopUpRedPacketOptionItemLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull GlideImageViewCompat ivOptionItem, @NonNull TextView tvCurrency, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.ivOptionItem = ivOptionItem;
    this.tvCurrency = tvCurrency;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A detached item with no parent, for callers that add it to a container themselves.
   */
  @NonNull
  public static OrderDetailDialogTopUpRedPacketOptionItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailDialogTopUpRedPacketOptionItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the item root; a non-null parent only supplies
    // layout parameters for it.
    View root = inflater.inflate(R.layout.order_detail_dialog_top_up_red_packet_option_item_layout, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must contain iv_option_item, tv_currency and tv_price among its descendants and be a
   * ConstraintLayout itself.
   */
  @NonNull
  public static OrderDetailDialogTopUpRedPacketOptionItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned before each lookup so that a break leaves the missing view's id in it; for
    // instance, tv_price's id when the image and currency were found but the price was not.
    missingId: {
      id = R.id.iv_option_item;
      GlideImageViewCompat ivOptionItem = ViewBindings.findChildViewById(rootView, id);
      if (ivOptionItem == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The cast happens after the lookups, so a root of the wrong type throws ClassCastException
      // only when all three views exist.
      return new OrderDetailDialogTopUpRedPacketOptionItemLayoutBinding((ConstraintLayout) rootView, ivOptionItem, tvCurrency, tvPrice);
    }
    // Converts the stored id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
