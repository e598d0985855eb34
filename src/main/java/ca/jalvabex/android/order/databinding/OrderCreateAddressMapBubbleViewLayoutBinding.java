/*
 * Gives typed access to the three views of a merged layout: a ShadowFrameLayout and two TextViews.
 * inflate adds the layout's children straight into the caller's parent and hands that parent to
 * bind. bind looks up each child by id in a fixed order and builds the binding only when all three
 * are found; otherwise it throws, naming the first id it could not find. The fields are set once
 * in the private constructor and never change afterwards.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;
import ca.jalvabex.android.widgets.shadow.ShadowFrameLayout;

/**
 * Binding of the <merge> layout order_create_address_map_bubble_view_layout: the parent passed to
 * inflate is the root, and every view below must be found under it.
 */
public final class OrderCreateAddressMapBubbleViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as ShadowFrameLayout, so the view under address_name_shadow_layout must be that class or
   * a subclass. Otherwise the cast at the lookup site throws ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final ShadowFrameLayout addressNameShadowLayout;

  @NonNull
  public final TextView tvMapCenterAddressName;

  @NonNull
  public final TextView tvMapCenterAddressTag;

  private OrderCreateAddressMapBubbleViewLayoutBinding(@NonNull View rootView,
      @NonNull ShadowFrameLayout addressNameShadowLayout, @NonNull TextView tvMapCenterAddressName,
      @NonNull TextView tvMapCenterAddressTag) {
    this.rootView = rootView;
    this.addressNameShadowLayout = addressNameShadowLayout;
    this.tvMapCenterAddressName = tvMapCenterAddressName;
    this.tvMapCenterAddressTag = tvMapCenterAddressTag;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCreateAddressMapBubbleViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this check makes a null parent fail with a
    // NullPointerException named "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the children to parent, which a merge layout requires.
    // Calling inflate twice on one parent adds a second set of children alongside the first.
    inflater.inflate(R.layout.order_create_address_map_bubble_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderCreateAddressMapBubbleViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.address_name_shadow_layout;
      ShadowFrameLayout addressNameShadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressNameShadowLayout == null) {
        break missingId;
      }

      id = R.id.tv_map_center_address_name;
      TextView tvMapCenterAddressName = ViewBindings.findChildViewById(rootView, id);
      if (tvMapCenterAddressName == null) {
        break missingId;
      }

      id = R.id.tv_map_center_address_tag;
      TextView tvMapCenterAddressTag = ViewBindings.findChildViewById(rootView, id);
      if (tvMapCenterAddressTag == null) {
        break missingId;
      }

      return new OrderCreateAddressMapBubbleViewLayoutBinding(rootView, addressNameShadowLayout,
          tvMapCenterAddressName, tvMapCenterAddressTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
