/*
 * Finds the deliverer head image and the two text views of the deliverer info card once, after
 * inflate has merged the layout into a parent. inflate requires a non-null parent, attaches the
 * layout's children to it, and passes that parent to bind. bind either returns all three
 * references or throws, naming the first missing id.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

/**
 * Binding of order_deliverer_info_card_layout (a merge layout): the root is the parent it was
 * inflated into.
 */
public final class OrderDelivererInfoCardLayoutBinding implements ViewBinding {
  private final View rootView;

  public final GlideImageViewCompat ivDelivererHead;

  public final AppCompatTextView tvDelivererName;

  public final AppCompatTextView tvDelivererComment;

  private OrderDelivererInfoCardLayoutBinding(View rootView, GlideImageViewCompat ivDelivererHead,
      AppCompatTextView tvDelivererName, AppCompatTextView tvDelivererComment) {
    this.rootView = rootView;
    this.ivDelivererHead = ivDelivererHead;
    this.tvDelivererName = tvDelivererName;
    this.tvDelivererComment = tvDelivererComment;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static OrderDelivererInfoCardLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A merge layout needs a parent to receive its children, so null is rejected before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value is ignored: with a parent given, inflation attaches the children and
    // returns the parent itself.
    inflater.inflate(R.layout.order_deliverer_info_card_layout, parent);
    return bind(parent);
  }

  public static OrderDelivererInfoCardLayoutBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it is the id that was not found, such
    // as R.id.tv_deliverer_name when the head image was found but the name was not.
    missingId: {
      id = R.id.iv_deliverer_head;
      GlideImageViewCompat ivDelivererHead = ViewBindings.findChildViewById(rootView, id);
      if (ivDelivererHead == null) {
        break missingId;
      }

      id = R.id.tv_deliverer_name;
      AppCompatTextView tvDelivererName = ViewBindings.findChildViewById(rootView, id);
      if (tvDelivererName == null) {
        break missingId;
      }

      id = R.id.tv_deliverer_comment;
      AppCompatTextView tvDelivererComment = ViewBindings.findChildViewById(rootView, id);
      if (tvDelivererComment == null) {
        break missingId;
      }

      return new OrderDelivererInfoCardLayoutBinding(rootView, ivDelivererHead, tvDelivererName,
          tvDelivererComment);
    }
    // Turns the int id into its resource name for the message; the lookups run in a fixed order,
    // so only the first missing view is reported even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
