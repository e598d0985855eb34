package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;
import ca.jalvabex.android.widgets.marqueen.MarqueeView;

/**
 * Binding of the <merge> layout order_detail_alarm_card_layout: the parent passed to inflate is
 * the root, and every view below must be found under it.
 */
public final class OrderDetailAlarmCardLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MarqueeView mvAlarmView;

  private OrderDetailAlarmCardLayoutBinding(@NonNull View rootView,
      @NonNull MarqueeView mvAlarmView) {
    this.rootView = rootView;
    this.mvAlarmView = mvAlarmView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailAlarmCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.order_detail_alarm_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderDetailAlarmCardLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.mv_alarm_view;
      MarqueeView mvAlarmView = ViewBindings.findChildViewById(rootView, id);
      if (mvAlarmView == null) {
        break missingId;
      }

      return new OrderDetailAlarmCardLayoutBinding(rootView, mvAlarmView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
