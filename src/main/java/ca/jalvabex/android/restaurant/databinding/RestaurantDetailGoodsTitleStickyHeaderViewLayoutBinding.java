package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;

/**
 * Binding of the <merge> layout restaurant_detail_goods_title_sticky_header_view_layout: the
 * parent passed to inflate is the root, and every view below must be found under it.
 */
public final class RestaurantDetailGoodsTitleStickyHeaderViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivShowTips;

  @NonNull
  public final TextView title;

  private RestaurantDetailGoodsTitleStickyHeaderViewLayoutBinding(@NonNull View rootView,
      @NonNull ImageView ivShowTips, @NonNull TextView title) {
    this.rootView = rootView;
    this.ivShowTips = ivShowTips;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantDetailGoodsTitleStickyHeaderViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.restaurant_detail_goods_title_sticky_header_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RestaurantDetailGoodsTitleStickyHeaderViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_show_tips;
      ImageView ivShowTips = ViewBindings.findChildViewById(rootView, id);
      if (ivShowTips == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RestaurantDetailGoodsTitleStickyHeaderViewLayoutBinding(rootView, ivShowTips,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
