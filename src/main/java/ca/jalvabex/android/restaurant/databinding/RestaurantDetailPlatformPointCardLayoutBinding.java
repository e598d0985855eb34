/*
 * Binds a merged point-card layout. inflate adds the layout's children straight into the given
 * parent, then bind searches that parent for the left point container and the two point texts. The
 * binding keeps the parent as its root together with the three found views, and it is created only
 * when all three exist.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;

/**
 * Binding of the <merge> layout restaurant_detail_platform_point_card_layout: the parent passed to
 * inflate is the root, and every view below must be found under it.
 */
public final class RestaurantDetailPlatformPointCardLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout llLeftPointLayout;

  @NonNull
  public final TextView tvPointDesc;

  @NonNull
  public final TextView tvPointNumInfo;

  private RestaurantDetailPlatformPointCardLayoutBinding(@NonNull View rootView,
      @NonNull LinearLayout llLeftPointLayout, @NonNull TextView tvPointDesc,
      @NonNull TextView tvPointNumInfo) {
    this.rootView = rootView;
    this.llLeftPointLayout = llLeftPointLayout;
    this.tvPointDesc = tvPointDesc;
    this.tvPointNumInfo = tvPointNumInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantDetailPlatformPointCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // NonNull is only an annotation, so this check is what rejects a null parent at run time; a
    // merge layout has no root of its own to inflate into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.restaurant_detail_platform_point_card_layout, parent);
    // bind gets the parent rather than anything the layout returns, because the merged children
    // sit directly in it.
    return bind(parent);
  }

  @NonNull
  public static RestaurantDetailPlatformPointCardLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A null lookup leaves id on the view just tried, so the exception names the first view
    // missing in the order ll_left_point_layout, tv_point_desc, tv_point_num_info.
    missingId: {
      id = R.id.ll_left_point_layout;
      LinearLayout llLeftPointLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLeftPointLayout == null) {
        break missingId;
      }

      id = R.id.tv_point_desc;
      TextView tvPointDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPointDesc == null) {
        break missingId;
      }

      id = R.id.tv_point_num_info;
      TextView tvPointNumInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPointNumInfo == null) {
        break missingId;
      }

      return new RestaurantDetailPlatformPointCardLayoutBinding(rootView, llLeftPointLayout,
          tvPointDesc, tvPointNumInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
