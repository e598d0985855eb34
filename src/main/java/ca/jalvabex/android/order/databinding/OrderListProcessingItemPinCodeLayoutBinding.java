/*
 * Binds a small three-view layout that is inflated directly into a supplied parent, which then
 * acts as the binding's root. inflate adds the views to the parent and passes it to bind. bind
 * finds each view by id and throws an exception naming the first view it cannot find.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class OrderListProcessingItemPinCodeLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView pinCodeTv;

  @NonNull
  public final AppCompatImageView takeNumberCopyIv;

  private OrderListProcessingItemPinCodeLayoutBinding(@NonNull View rootView,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView pinCodeTv,
      @NonNull AppCompatImageView takeNumberCopyIv) {
    this.rootView = rootView;
    this.icon = icon;
    this.pinCodeTv = pinCodeTv;
    this.takeNumberCopyIv = takeNumberCopyIv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListProcessingItemPinCodeLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The parent is mandatory: it receives the inflated views and becomes the root passed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.order_list_processing_item_pin_code_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderListProcessingItemPinCodeLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it identifies the missing view for
    // the exception message below.
    int id;
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.pin_code_tv;
      AppCompatTextView pinCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeTv == null) {
        break missingId;
      }

      id = R.id.take_number_copy_iv;
      AppCompatImageView takeNumberCopyIv = ViewBindings.findChildViewById(rootView, id);
      if (takeNumberCopyIv == null) {
        break missingId;
      }

      // Only reached once all three lookups returned non-null views; getRoot will then return the
      // parent given to inflate.
      return new OrderListProcessingItemPinCodeLayoutBinding(rootView, icon, pinCodeTv,
          takeNumberCopyIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
