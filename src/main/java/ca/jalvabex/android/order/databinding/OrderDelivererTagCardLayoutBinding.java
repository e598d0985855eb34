/*
 * Caches the title text view and the flexbox tag container of the deliverer tag card after inflate
 * merges the layout into a non-null parent. bind searches that parent for both views in order and
 * throws, naming the first one it cannot find.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;

import com.google.android.flexbox.FlexboxLayout;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

/**
 * Binding of order_deliverer_tag_card_layout (a merge layout): the root is the parent it was
 * inflated into.
 */
public final class OrderDelivererTagCardLayoutBinding implements ViewBinding {
  private final View rootView;

  public final AppCompatTextView tvDelivererTagTitle;

  public final FlexboxLayout flDelivererTags;

  private OrderDelivererTagCardLayoutBinding(View rootView, AppCompatTextView tvDelivererTagTitle,
      FlexboxLayout flDelivererTags) {
    this.rootView = rootView;
    this.tvDelivererTagTitle = tvDelivererTagTitle;
    this.flDelivererTags = flDelivererTags;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static OrderDelivererTagCardLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // Rejects null because the merged children need a parent to go into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the children to parent; the returned parent is not needed, since bind receives
    // parent directly.
    inflater.inflate(R.layout.order_deliverer_tag_card_layout, parent);
    return bind(parent);
  }

  public static OrderDelivererTagCardLayoutBinding bind(View rootView) {
    int id;
    // id is set before each search so the error below names the missing view, for example
    // R.id.fl_deliverer_tags when the title was found but the container was not.
    missingId: {
      id = R.id.tv_deliverer_tag_title;
      AppCompatTextView tvDelivererTagTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDelivererTagTitle == null) {
        break missingId;
      }

      id = R.id.fl_deliverer_tags;
      FlexboxLayout flDelivererTags = ViewBindings.findChildViewById(rootView, id);
      if (flDelivererTags == null) {
        break missingId;
      }

      return new OrderDelivererTagCardLayoutBinding(rootView, tvDelivererTagTitle, flDelivererTags);
    }
    // Only reached through a break, so id is always the id of a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
