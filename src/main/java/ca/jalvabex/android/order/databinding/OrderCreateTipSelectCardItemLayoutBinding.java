/*
 * Wraps order_create_tip_select_card_item_layout, whose whole tree is one text view: bind performs
 * no id lookups and only casts the given view to the imported AppCompatTextView, which getRoot
 * then returns.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import ca.jalvabex.android.order.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

/**
 * View binding for order_create_tip_select_card_item_layout: the root and the views its callers use, all non-null after bind.
 */
public final class OrderCreateTipSelectCardItemLayoutBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private OrderCreateTipSelectCardItemLayoutBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCreateTipSelectCardItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderCreateTipSelectCardItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A given parent only shapes the root's LayoutParams; addView attaches it, so bind still gets
    // the text view. A null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.order_create_tip_select_card_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderCreateTipSelectCardItemLayoutBinding bind(@NonNull View rootView) {
    // null gives NullPointerException("rootView"); a view of any other class gives
    // ClassCastException on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new OrderCreateTipSelectCardItemLayoutBinding((AppCompatTextView) rootView);
  }
}
